/*
 * Aggregate holding String elements, with typed get, set and add overloads.
 */
package com.taldenor.stdev.keystone;

public abstract class AggregateString extends Aggregate {

    public AggregateString() {
        super(String.class);
    }
    
    public String getValue(int index) {
        return (String)get(index);
    }

    /**
     * The Object cast routes to the inherited checked set instead of this overload.
     */
    public void set(int index, String value) {
        set(index, (Object) value);
    }

    public void add(int index, String value) {
        add(index, (Object) value);
    }
}
