package com.taldenor.stdev.p21;

import com.taldenor.stdev.STDevException;

/**
 * Root of the errors found while reading a Part 21 file. The message carries the line number.
 */
public class P21Exception extends STDevException {

    public P21Exception(String message, int line) {
        super("line " + line + ": " + message);
    }

    public P21Exception(Exception parent, int line) {
        super("line " + line + ": " + parent.getMessage(), parent);
    }
}
