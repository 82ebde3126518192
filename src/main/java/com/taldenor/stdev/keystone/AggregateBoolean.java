/*
 * Aggregate holding ExpBoolean elements, with typed get, set and add overloads.
 */
package com.taldenor.stdev.keystone;

public abstract class AggregateBoolean extends Aggregate {

    public AggregateBoolean() {
        super(ExpBoolean.class);
    }
    
    public ExpBoolean getValue(int index) {
        return (ExpBoolean)get(index);
    }

    /**
     * The Object cast selects the inherited checked set rather than recursing into this overload.
     */
    public void set(int index, ExpBoolean value) {
        set(index, (Object) value);
    }

    public void add(int index, ExpBoolean value) {
        add(index, (Object) value);
    }
}
