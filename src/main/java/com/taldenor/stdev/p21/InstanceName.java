package com.taldenor.stdev.p21;

import java.math.BigInteger;
import java.util.List;

/**
 * A reference #n to an instance not read yet, with the select path it was read under.
 */
class InstanceName {
    final BigInteger val;
    final List path;

    InstanceName(BigInteger val, List path) {
        this.val = val;
        this.path = path;
    }
}
