/*
 * Signals a syntax error at a given line, with a message or a wrapped cause.
 */
package com.taldenor.stdev.p21;

public class SyntaxException extends P21Exception {
    public SyntaxException(String message, int line) { super(message, line); }
    public SyntaxException(Exception parent, int line) { super(parent, line); }
}
