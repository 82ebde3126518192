/*
 * Concrete Section_language entity keeping a section String and a default language String, which
 * Section_language's two Attribute objects read and write through these accessors.
 */
package com.taldenor.schemas.header_section_schema;

public class CLSSection_language
    extends Section_language.ENTITY
{
    /**
     * Fields start null and take any value, null included, without checks.
     */
    private java.lang.String valSection;
    private java.lang.String valDefault_language;

    public CLSSection_language ( com.taldenor.stdev.EntityInstance isq$ )
    {
        super(isq$);
    }

    public void setSection ( java.lang.String val )
    {
        this.valSection = val;
    }

    public java.lang.String getSection ( )
    {
        return this.valSection;
    }

    public void setDefault_language ( java.lang.String val )
    {
        this.valDefault_language = val;
    }

    public java.lang.String getDefault_language ( )
    {
        return this.valDefault_language;
    }
}
