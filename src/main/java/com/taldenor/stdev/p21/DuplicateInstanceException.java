package com.taldenor.stdev.p21;

import com.taldenor.stdev.EntityInstance;
import com.taldenor.stdev.STDevException;

/**
 * An instance that already has an id was given another.
 */
public class DuplicateInstanceException extends STDevException {
    public DuplicateInstanceException(EntityInstance inst) {
        super("Instance of " + inst.domain().getName() + " already has an id");
    }
}
