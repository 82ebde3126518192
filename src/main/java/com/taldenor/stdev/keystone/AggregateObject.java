package com.taldenor.stdev.keystone;

import com.taldenor.stdev.EntityInstanceSet;

/**
 * Helper class for implementing Aggregate instances of entities.
 */
public abstract class AggregateObject extends Aggregate {
    
    public AggregateObject(Class c) {
        super(c);
    }

    /**
     * Builds a fresh set each call, so later changes to this list are not reflected.
     */
    public EntityInstanceSet getInstances() {
        return new EntSet(this);
    }
}
