/*
 * The TAG select. Each of the three value classes wraps one kind of value and names its
 * SelectionBase through selection(). The SelectionBase objects are built from those classes and
 * from a path of type names, so they must be created after DOMAIN.
 */
package com.taldenor.schemas.sketch;

import com.taldenor.stdev.SelectionBase;

/**
 * The TAG select: a SHAPE, a LABEL (a defined type of STRING) or a COLOR. DOMAIN comes first,
 * since each SelectionBase reads it while being built.
 */
public abstract class Tag
    extends com.taldenor.stdev.Select
{
    public static final com.taldenor.stdev.SelectDomain DOMAIN =
        new com.taldenor.stdev.SelectDomain(Tag.class);

    /**
     * The SHAPE choice has an empty path, while LABEL and COLOR each carry their type name; the
     * empty braces make each SelectionBase an anonymous subclass.
     */
    public static final SelectionBase SHAPE_SEL =
        new SelectionBase(Shape_value.class, new String[0]) {};
    public static final SelectionBase LABEL_SEL =
        new SelectionBase(Label_value.class, new String[] {"LABEL"}) {};
    public static final SelectionBase COLOR_SEL =
        new SelectionBase(Color_value.class, new String[] {"COLOR"}) {};

    public com.taldenor.stdev.Domain domain() { return DOMAIN; }

    /**
     * Wraps a shape reference; usedin looks inside this wrapper when it checks tag_ATT.
     */
    public static class Shape_value extends Tag {
        private final Shape val;
        public Shape_value(Shape val) { this.val = val; }
        public Shape getShape() { return val; }
        public SelectionBase selection() { return SHAPE_SEL; }
    }

    /**
     * LABEL is a defined type of STRING, so the string is kept directly.
     */
    public static class Label_value extends Tag {
        private final String val;
        public Label_value(String val) { this.val = val; }
        public String getLabel() { return val; }
        public SelectionBase selection() { return LABEL_SEL; }
    }

    /**
     * Wraps one of Color's static values.
     */
    public static class Color_value extends Tag {
        private final Color val;
        public Color_value(Color val) { this.val = val; }
        public Color getColor() { return val; }
        public SelectionBase selection() { return COLOR_SEL; }
    }
}
