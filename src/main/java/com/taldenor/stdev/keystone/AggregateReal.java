/*
 * Aggregate of Double elements with double accessors that box on write and unbox on read.
 */
package com.taldenor.stdev.keystone;

public abstract class AggregateReal extends Aggregate {

    public AggregateReal() {
        super(Double.class);
    }
    
    /**
     * A null element stored through the Object methods makes this unboxing throw
     * NullPointerException.
     */
    public double getValue(int index) {
        return ((Double)get(index)).doubleValue();
    }

    public void set(int index, double value) {
        set(index, new Double(value));
    }

    public void add(int index, double value) {
        add(index, new Double(value));
    }

    public void add(double value) {
        add(new Double(value));
    }
}
