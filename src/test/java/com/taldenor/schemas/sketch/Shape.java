/*
 * Describes SHAPE, the root entity of the test schema. name_ATT reaches getName and setName on any
 * Shape, including CIRCLE and COLORED instances, since both extend this interface. DOMAIN binds
 * the interface to CLSShape, and ENTITY gives that class its local domain.
 */
package com.taldenor.schemas.sketch;

import com.taldenor.stdev.EntityInstance;

/**
 * Entity interface of SHAPE, the root entity, with one string.
 */
public interface Shape
        extends com.taldenor.stdev.EntityInstance {
    final static public com.taldenor.stdev.Attribute name_ATT =
        new com.taldenor.stdev.Attribute()
        {
            // Plain String: null means unset.
            public Class slotClass() { return String.class; }
            public Class getOwnerClass() { return Shape.class; }
            public String getName() { return "Name"; }
            // Works on any Shape; in a complex instance the cast lands on a record that sees the
            // single shared SHAPE record, so all views see the same name.
            public Object get(EntityInstance obj) { return ((Shape)obj).getName(); }
            public void set(EntityInstance obj, Object val) { ((Shape)obj).setName((String) val); }
        };

    public void setName(java.lang.String value);

    public java.lang.String getName();

    /**
     * Shape has no supertype and names no PART class; its one attribute comes first in every
     * subtype's full list.
     */
    final static public com.taldenor.stdev.StaticEntityDomain DOMAIN =
            new com.taldenor.stdev.StaticEntityDomain(
                    Shape.class, CLSShape.class, null,
                    new com.taldenor.stdev.Attribute[] { name_ATT }, null);

    /**
     * Base of CLSShape, reporting DOMAIN as its local domain.
     */
    abstract class ENTITY
            extends com.taldenor.stdev.EntityInstanceImpl
            implements Shape {
        public com.taldenor.stdev.EntityDomain getLocalDomain() {
            return DOMAIN;
        }

        ENTITY(com.taldenor.stdev.EntityInstance isq$) {
            super(isq$);
        }
    }
}
