package com.taldenor.schemas.sketch;

/**
 * Concrete Shape that keeps its value in a field.
 */
public class CLSShape
    extends Shape.ENTITY
{
    private java.lang.String valName;

    public CLSShape ( com.taldenor.stdev.EntityInstance isq$ )
    {
        super(isq$);
    }

    public void setName ( java.lang.String val ) { this.valName = val; }

    public java.lang.String getName ( ) { return this.valName; }
}
