package com.taldenor.stdev.p21;

import com.taldenor.stdev.Attribute;
import com.taldenor.stdev.EntityInstance;

/**
 * An attribute whose value is a reference to be resolved once the whole file is read.
 */
class FwdRefAttr {
    final InstanceName id;
    final EntityInstance inst;
    final Attribute attr;
    final int lineno;

    FwdRefAttr(InstanceName id, EntityInstance inst, Attribute attr, int lineno) {
        this.id = id;
        this.inst = inst;
        this.attr = attr;
        this.lineno = lineno;
    }
}
