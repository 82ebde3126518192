/*
 * Concrete Section_context entity keeping a section String and a ListString of context identifiers
 * in plain fields, reached by Section_context's Attribute objects through these accessors.
 */
package com.taldenor.schemas.header_section_schema;

public class CLSSection_context
    extends Section_context.ENTITY
{
    /**
     * Both fields start null; the setters store the given reference unchecked.
     */
    private java.lang.String valSection;
    private com.taldenor.stdev.keystone.ListString valContext_identifiers;

    public CLSSection_context ( com.taldenor.stdev.EntityInstance isq$ )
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

    public void setContext_identifiers ( com.taldenor.stdev.keystone.ListString val )
    {
        this.valContext_identifiers = val;
    }

    public com.taldenor.stdev.keystone.ListString getContext_identifiers ( )
    {
        return this.valContext_identifiers;
    }
}
