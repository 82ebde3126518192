/*
 * Describes COLORED to the runtime: colour_ATT reads and writes the colour of any Colored. DOMAIN
 * links the interface to CLSColored for standalone instances and to PARTColored for the record
 * inside a complex instance. ENTITY is their common base and reports DOMAIN as the local domain.
 */
package com.taldenor.schemas.sketch;

import com.taldenor.stdev.EntityInstance;

/**
 * Entity interface of COLORED, a subtype of SHAPE with an enumeration.
 */
public interface Colored
        extends Shape {
    final static public com.taldenor.stdev.Attribute colour_ATT =
        new com.taldenor.stdev.Attribute()
        {
            // The slot holds one of Color's static values.
            public Class slotClass() { return Color.class; }
            public Class getOwnerClass() { return Colored.class; }
            public String getName() { return "Colour"; }
            public Object get(EntityInstance obj) { return ((Colored)obj).getColour(); }
            public void set(EntityInstance obj, Object val) { ((Colored)obj).setColour((Color) val); }
        };

    public void setColour(Color value);

    public Color getColour();

    /**
     * The single local attribute comes after SHAPE's name in the full list.
     */
    final static public com.taldenor.stdev.StaticEntityDomain DOMAIN =
            new com.taldenor.stdev.StaticEntityDomain(
                    Colored.class, CLSColored.class, PARTColored.class,
                    new com.taldenor.stdev.Attribute[] { colour_ATT }, null);

    /**
     * Both CLSColored and PARTColored extend this, so both report DOMAIN.
     */
    abstract class ENTITY
            extends com.taldenor.stdev.EntityInstanceImpl
            implements Colored {
        public com.taldenor.stdev.EntityDomain getLocalDomain() {
            return DOMAIN;
        }

        ENTITY(com.taldenor.stdev.EntityInstance isq$) {
            super(isq$);
        }
    }
}
