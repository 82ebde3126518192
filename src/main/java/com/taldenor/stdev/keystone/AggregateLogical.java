/*
 * Aggregate holding Logical elements, with typed get, set and add overloads.
 */
package com.taldenor.stdev.keystone;

public abstract class AggregateLogical extends Aggregate{

    public AggregateLogical() {
        super(Logical.class);
    }
    
    public Logical getValue(int index) {
        return (Logical)get(index);
    }

    /**
     * The Object cast routes to the inherited checked set instead of this overload.
     */
    public void set(int index, Logical value) {
        set(index, (Object) value);
    }

    public void add(int index, Logical value) {
        add(index, (Object) value);
    }
}
