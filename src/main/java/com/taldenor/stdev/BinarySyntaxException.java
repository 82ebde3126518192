/*
 * Defines an STDevException subclass whose sole constructor passes its message string to the
 * parent.
 */
package com.taldenor.stdev;

public class BinarySyntaxException extends STDevException {
    public BinarySyntaxException(String str) { super(str); }
}
