package com.taldenor.schemas.sketch;

/**
 * The CIRCLE record of a complex instance: it holds its local values and reaches the SHAPE values
 * through the supertype record it was built with.
 */
public class PARTCircle
    extends Circle.ENTITY
{
    private final Shape superShape;
    private double valRadius = com.taldenor.stdev.Primitives.NULL_REAL;
    private Shape valCentre;

    public PARTCircle ( com.taldenor.stdev.EntityInstance isq$, Shape superShape )
    {
        super(isq$);
        this.superShape = superShape;
    }

    public void setName ( java.lang.String val ) { superShape.setName(val); }

    public java.lang.String getName ( ) { return superShape.getName(); }

    public void setRadius ( double val ) { this.valRadius = val; }

    public double getRadius ( ) { return this.valRadius; }

    public void setCentre ( Shape val ) { this.valCentre = val; }

    public Shape getCentre ( ) { return this.valCentre; }
}
