/*
 * Describes CIRCLE to the runtime: each attribute object reads or writes one slot of any Circle,
 * and DOMAIN ties the interface to CLSCircle for standalone instances and to PARTCircle for a
 * record inside a complex instance. ENTITY is the shared base of both classes and reports DOMAIN
 * as the local domain.
 */
package com.taldenor.schemas.sketch;

import com.taldenor.stdev.EntityInstance;

/**
 * Entity interface of CIRCLE, a subtype of SHAPE with a real and a reference to a SHAPE.
 */
public interface Circle
        extends Shape {
    /**
     * get boxes the double into a Double, and set unboxes it, so set expects a Double.
     */
    final static public com.taldenor.stdev.Attribute radius_ATT =
        new com.taldenor.stdev.Attribute()
        {
            public Class slotClass() { return double.class; }
            public Class getOwnerClass() { return Circle.class; }
            // Lookups by name ignore case; the tests find this attribute as "radius".
            public String getName() { return "Radius"; }
            public Object get(EntityInstance obj) { return Double.valueOf(((Circle)obj).getRadius()); }
            public void set(EntityInstance obj, Object val) { ((Circle)obj).setRadius(((Double) val).doubleValue()); }
        };

    public void setRadius(double value);

    public double getRadius();

    final static public com.taldenor.stdev.Attribute centre_ATT =
        new com.taldenor.stdev.Attribute()
        {
            // The slot takes any Shape, so a subtype such as a Circle can be stored as the centre.
            public Class slotClass() { return Shape.class; }
            public Class getOwnerClass() { return Circle.class; }
            public String getName() { return "Centre"; }
            public Object get(EntityInstance obj) { return ((Circle)obj).getCentre(); }
            public void set(EntityInstance obj, Object val) { ((Circle)obj).setCentre((Shape) val); }
        };

    public void setCentre(Shape value);

    public Shape getCentre();

    /**
     * PARTCircle's constructor names the one supertype, SHAPE.
     */
    final static public com.taldenor.stdev.StaticEntityDomain DOMAIN =
            new com.taldenor.stdev.StaticEntityDomain(
                    Circle.class, CLSCircle.class, PARTCircle.class,
                    new com.taldenor.stdev.Attribute[] { radius_ATT, centre_ATT }, null);

    /**
     * Base of CLSCircle and PARTCircle; either one answers DOMAIN as its local domain, whichever
     * record it is.
     */
    abstract class ENTITY
            extends com.taldenor.stdev.EntityInstanceImpl
            implements Circle {
        public com.taldenor.stdev.EntityDomain getLocalDomain() {
            return DOMAIN;
        }

        ENTITY(com.taldenor.stdev.EntityInstance isq$) {
            super(isq$);
        }
    }
}
