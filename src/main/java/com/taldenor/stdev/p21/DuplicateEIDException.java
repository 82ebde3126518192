package com.taldenor.stdev.p21;

import com.taldenor.stdev.STDevException;

import java.math.BigInteger;

/**
 * An instance id is already in use.
 */
public class DuplicateEIDException extends STDevException {
    public DuplicateEIDException(BigInteger id) {
        super("Duplicate instance id #" + id);
    }
}
