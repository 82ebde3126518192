/*
 * Signals a schema-level error tied to a line number, carrying a message or a wrapped cause.
 */
package com.taldenor.stdev.p21;

public class SchemaException extends P21Exception {
    public SchemaException(String message, int line) {
        super(message, line);
    }
    public SchemaException(Exception parent, int line) {
        super(parent, line);
    }
}
