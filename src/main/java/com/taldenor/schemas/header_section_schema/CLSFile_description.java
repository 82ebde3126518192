/*
 * Concrete File_description entity that keeps its two attribute values in plain fields, read and
 * written by the interface's Attribute objects through these getters and setters.
 */
package com.taldenor.schemas.header_section_schema;

public class CLSFile_description
    extends File_description.ENTITY
{
    /**
     * Both fields start null and hold whatever reference a setter was given, with no copy or
     * check.
     */
    private com.taldenor.stdev.keystone.ListString valDescription;
    private java.lang.String valImplementation_level;

    public CLSFile_description ( com.taldenor.stdev.EntityInstance isq$ )
    {
        super(isq$);
    }

    public void setDescription ( com.taldenor.stdev.keystone.ListString val )
    {
        this.valDescription = val;
    }

    public com.taldenor.stdev.keystone.ListString getDescription ( )
    {
        return this.valDescription;
    }

    public void setImplementation_level ( java.lang.String val )
    {
        this.valImplementation_level = val;
    }

    public java.lang.String getImplementation_level ( )
    {
        return this.valImplementation_level;
    }
}
