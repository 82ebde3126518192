/*
 * Concrete File_name entity that stores its seven attribute values in plain fields; File_name's
 * Attribute objects call these getters and setters, and Population and Schema create it with an
 * argument passed straight to the superclass.
 */
package com.taldenor.schemas.header_section_schema;

public class CLSFile_name
    extends File_name.ENTITY
{
    /**
     * Every field starts null and keeps the exact reference a setter receives; no setter copies,
     * trims or validates, so null or an empty string is stored as is.
     */
    private java.lang.String valName;
    private java.lang.String valTime_stamp;
    /**
     * Author and Organization are ListString values while the other five are String, matching the
     * slotClass each attribute in File_name reports.
     */
    private com.taldenor.stdev.keystone.ListString valAuthor;
    private com.taldenor.stdev.keystone.ListString valOrganization;
    private java.lang.String valPreprocessor_version;
    private java.lang.String valOriginating_system;
    private java.lang.String valAuthorisation;

    /**
     * Passes its argument unchanged to the File_name.ENTITY constructor, which is package-private,
     * so this class must stay in this package.
     */
    public CLSFile_name ( com.taldenor.stdev.EntityInstance isq$ )
    {
        super(isq$);
    }

    public void setName ( java.lang.String val )
    {
        this.valName = val;
    }

    public java.lang.String getName ( )
    {
        return this.valName;
    }

    public void setTime_stamp ( java.lang.String val )
    {
        this.valTime_stamp = val;
    }

    public java.lang.String getTime_stamp ( )
    {
        return this.valTime_stamp;
    }

    public void setAuthor ( com.taldenor.stdev.keystone.ListString val )
    {
        this.valAuthor = val;
    }

    public com.taldenor.stdev.keystone.ListString getAuthor ( )
    {
        return this.valAuthor;
    }

    public void setOrganization ( com.taldenor.stdev.keystone.ListString val )
    {
        this.valOrganization = val;
    }

    public com.taldenor.stdev.keystone.ListString getOrganization ( )
    {
        return this.valOrganization;
    }

    public void setPreprocessor_version ( java.lang.String val )
    {
        this.valPreprocessor_version = val;
    }

    public java.lang.String getPreprocessor_version ( )
    {
        return this.valPreprocessor_version;
    }

    public void setOriginating_system ( java.lang.String val )
    {
        this.valOriginating_system = val;
    }

    public java.lang.String getOriginating_system ( )
    {
        return this.valOriginating_system;
    }

    public void setAuthorisation ( java.lang.String val )
    {
        this.valAuthorisation = val;
    }

    public java.lang.String getAuthorisation ( )
    {
        return this.valAuthorisation;
    }
}
