/*
 * A test implementation of CIRCLE for an instance that stands alone. It keeps the inherited SHAPE
 * name and its own radius and centre in private fields, and the Circle attribute objects reach
 * them through these getters and setters.
 */
package com.taldenor.schemas.sketch;

/**
 * Concrete Circle holding its own and its supertype's values. The radius starts unset.
 */
public class CLSCircle
    extends Circle.ENTITY
{
    private java.lang.String valName;
    /**
     * Starts at the unset marker for reals rather than 0, so a new circle reads as having no
     * radius.
     */
    private double valRadius = com.taldenor.stdev.Primitives.NULL_REAL;
    private Shape valCentre;

    /**
     * Population's factories pass null here.
     */
    public CLSCircle ( com.taldenor.stdev.EntityInstance isq$ )
    {
        super(isq$);
    }

    public void setName ( java.lang.String val ) { this.valName = val; }

    public java.lang.String getName ( ) { return this.valName; }

    public void setRadius ( double val ) { this.valRadius = val; }

    public double getRadius ( ) { return this.valRadius; }

    public void setCentre ( Shape val ) { this.valCentre = val; }

    public Shape getCentre ( ) { return this.valCentre; }
}
