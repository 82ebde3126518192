/*
 * A LIST OF SHAPE aggregate whose elements are stored through the base class and read back typed
 * by getValue.
 */
package com.taldenor.schemas.sketch;

/**
 * LIST OF SHAPE.
 */
public class ListShape
    extends com.taldenor.stdev.keystone.AggregateObject
{
    public static final com.taldenor.stdev.AggregateDomain DOMAIN =
        new com.taldenor.stdev.AggregateDomain(ListShape.class);

    /**
     * Passes the element class up to the base class.
     */
    public ListShape() { super(Shape.class); }

    /**
     * The cast fails with ClassCastException if the element is not a Shape.
     */
    public Shape getValue(int index) { return (Shape) get(index); }

    public com.taldenor.stdev.Domain domain() { return DOMAIN; }
}
