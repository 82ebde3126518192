/*
 * Concrete File_schema entity holding its single Schema_identifiers list, which
 * File_schema.schema_identifiers_ATT reads and writes through these accessors; the value starts
 * null and is stored as given.
 */
package com.taldenor.schemas.header_section_schema;

public class CLSFile_schema
    extends File_schema.ENTITY
{
    private com.taldenor.stdev.keystone.ListString valSchema_identifiers;

    public CLSFile_schema ( com.taldenor.stdev.EntityInstance isq$ )
    {
        super(isq$);
    }

    public void setSchema_identifiers ( com.taldenor.stdev.keystone.ListString val )
    {
        this.valSchema_identifiers = val;
    }

    public com.taldenor.stdev.keystone.ListString getSchema_identifiers ( )
    {
        return this.valSchema_identifiers;
    }
}
