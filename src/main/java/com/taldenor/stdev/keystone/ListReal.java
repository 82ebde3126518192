package com.taldenor.stdev.keystone;

import com.taldenor.stdev.AggregateDomain;
import com.taldenor.stdev.Domain;

/**
 * Concrete Double aggregate; all instances report one static AggregateDomain made from this class.
 */
public class ListReal extends AggregateReal {

    public static final AggregateDomain DOMAIN = new AggregateDomain(ListReal.class);

    public Domain domain() {
        return DOMAIN;
    }
}
