/*
 * Aggregate of Integer elements with int accessors that box on write and unbox on read.
 */
package com.taldenor.stdev.keystone;

public abstract class AggregateInteger extends Aggregate {

    public AggregateInteger() {
        super(Integer.class);
    }
    
    /**
     * A null element stored through the Object methods makes this unboxing throw
     * NullPointerException.
     */
    public int getValue(int index) {
        return ((Integer)get(index)).intValue();
    }

    public void set(int index, int value) {
        set(index, new Integer(value));
    }

    public void add(int index, int value) {
        add(index, new Integer(value));
    }

    /**
     * Appends at the end through the inherited one-argument add, which still runs the element
     * check.
     */
    public void add(int value) {
        add(new Integer(value));
    }
    
    
}
