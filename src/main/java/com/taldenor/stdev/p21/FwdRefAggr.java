package com.taldenor.stdev.p21;

import com.taldenor.stdev.keystone.Aggregate;

/**
 * An aggregate element whose value is a reference to be resolved once the whole file is read.
 */
class FwdRefAggr {
    final InstanceName id;
    final Aggregate agg;
    final int index;
    final int lineno;

    FwdRefAggr(InstanceName id, Aggregate agg, int index, int lineno) {
        this.id = id;
        this.agg = agg;
        this.index = index;
        this.lineno = lineno;
    }
}
