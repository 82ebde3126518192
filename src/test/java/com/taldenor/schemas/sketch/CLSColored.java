/*
 * A test implementation of COLORED for an instance that stands alone. It keeps the inherited SHAPE
 * name and its own colour in fields, which colour_ATT and name_ATT reach through the accessors.
 */
package com.taldenor.schemas.sketch;

/**
 * Concrete Colored holding its own and its supertype's values.
 */
public class CLSColored
    extends Colored.ENTITY
{
    /**
     * Null until set, like the colour.
     */
    private java.lang.String valName;
    private Color valColour;

    public CLSColored ( com.taldenor.stdev.EntityInstance isq$ )
    {
        super(isq$);
    }

    public void setName ( java.lang.String val ) { this.valName = val; }

    public java.lang.String getName ( ) { return this.valName; }

    public void setColour ( Color val ) { this.valColour = val; }

    public Color getColour ( ) { return this.valColour; }
}
