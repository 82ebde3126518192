/*
 * Concrete File_population entity holding three attribute values in plain fields that
 * File_population's Attribute objects read and write through these accessors.
 */
package com.taldenor.schemas.header_section_schema;

public class CLSFile_population
    extends File_population.ENTITY
{
    private java.lang.String valGoverning_schema;
    private java.lang.String valDetermination_method;
    /**
     * Unlike the two String fields this is a SetString, matching the slot class
     * governed_sections_ATT declares, so the setter must receive that type.
     */
    private com.taldenor.stdev.keystone.SetString valGoverned_sections;

    public CLSFile_population ( com.taldenor.stdev.EntityInstance isq$ )
    {
        super(isq$);
    }

    public void setGoverning_schema ( java.lang.String val )
    {
        this.valGoverning_schema = val;
    }

    public java.lang.String getGoverning_schema ( )
    {
        return this.valGoverning_schema;
    }

    public void setDetermination_method ( java.lang.String val )
    {
        this.valDetermination_method = val;
    }

    public java.lang.String getDetermination_method ( )
    {
        return this.valDetermination_method;
    }

    /**
     * Stores the reference without copying; null is accepted and returned by the getter.
     */
    public void setGoverned_sections ( com.taldenor.stdev.keystone.SetString val )
    {
        this.valGoverned_sections = val;
    }

    public com.taldenor.stdev.keystone.SetString getGoverned_sections ( )
    {
        return this.valGoverned_sections;
    }
}
