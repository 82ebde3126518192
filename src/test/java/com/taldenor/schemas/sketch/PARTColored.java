package com.taldenor.schemas.sketch;

/**
 * The COLORED record of a complex instance; the SHAPE values live in the supertype record.
 */
public class PARTColored
    extends Colored.ENTITY
{
    private final Shape superShape;
    private Color valColour;

    public PARTColored ( com.taldenor.stdev.EntityInstance isq$, Shape superShape )
    {
        super(isq$);
        this.superShape = superShape;
    }

    public void setName ( java.lang.String val ) { superShape.setName(val); }

    public java.lang.String getName ( ) { return superShape.getName(); }

    public void setColour ( Color val ) { this.valColour = val; }

    public Color getColour ( ) { return this.valColour; }
}
