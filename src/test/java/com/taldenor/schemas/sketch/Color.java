package com.taldenor.schemas.sketch;

/**
 * The COLOR enumeration. Each value's tag is the name of its field.
 */
public class Color
    extends com.taldenor.stdev.Enumeration
{
    public static final com.taldenor.stdev.EnumerationDomain DOMAIN =
        new com.taldenor.stdev.EnumerationDomain(Color.class);

    public static final Color RED = new Color();
    public static final Color GREEN = new Color();
    public static final Color BLUE = new Color();

    private Color() {}
}
