/*
 * Describes DRAWING, an entity with no supertype, to the runtime. Each of the five attribute
 * objects casts the instance to Drawing and calls one getter or setter, so attribute access by
 * name ends in the CLSDrawing fields. The attributes cover an aggregate, a select, a primitive
 * integer and two truth types, and DOMAIN lists them in declaration order.
 */
package com.taldenor.schemas.sketch;

import com.taldenor.stdev.EntityInstance;
import com.taldenor.stdev.keystone.ExpBoolean;
import com.taldenor.stdev.keystone.Logical;

/**
 * Entity interface of DRAWING: a list of shapes, a TAG select, an integer, a logical and a
 * boolean.
 */
public interface Drawing
        extends com.taldenor.stdev.EntityInstance {
    /**
     * The value is the whole ListShape; elements are not checked here.
     */
    final static public com.taldenor.stdev.Attribute items_ATT =
        new com.taldenor.stdev.Attribute()
        {
            // A reference from inside this list counts for usedin, as the tests show.
            public Class slotClass() { return ListShape.class; }
            public Class getOwnerClass() { return Drawing.class; }
            public String getName() { return "Items"; }
            public Object get(EntityInstance obj) { return ((Drawing)obj).getItems(); }
            public void set(EntityInstance obj, Object val) { ((Drawing)obj).setItems((ListShape) val); }
        };

    public void setItems(ListShape value);

    public ListShape getItems();

    /**
     * Holds a Tag wrapper, not the shape or string itself; usedin still finds a shape wrapped in a
     * Shape_value.
     */
    final static public com.taldenor.stdev.Attribute tag_ATT =
        new com.taldenor.stdev.Attribute()
        {
            // Declared as the abstract Tag, so any of its three value classes fits.
            public Class slotClass() { return Tag.class; }
            public Class getOwnerClass() { return Drawing.class; }
            public String getName() { return "Tag"; }
            public Object get(EntityInstance obj) { return ((Drawing)obj).getTag(); }
            public void set(EntityInstance obj, Object val) { ((Drawing)obj).setTag((Tag) val); }
        };

    public void setTag(Tag value);

    public Tag getTag();

    /**
     * The only primitive slot of this entity: get boxes the int into an Integer and set unboxes
     * it, so set expects an Integer.
     */
    final static public com.taldenor.stdev.Attribute layer_ATT =
        new com.taldenor.stdev.Attribute()
        {
            // int.class, not Integer.class, marks the slot as primitive.
            public Class slotClass() { return int.class; }
            public Class getOwnerClass() { return Drawing.class; }
            public String getName() { return "Layer"; }
            public Object get(EntityInstance obj) { return Integer.valueOf(((Drawing)obj).getLayer()); }
            public void set(EntityInstance obj, Object val) { ((Drawing)obj).setLayer(((Integer) val).intValue()); }
        };

    public void setLayer(int value);

    public int getLayer();

    /**
     * Logical and ExpBoolean pass through unchanged, with no boxing.
     */
    final static public com.taldenor.stdev.Attribute visible_ATT =
        new com.taldenor.stdev.Attribute()
        {
            public Class slotClass() { return Logical.class; }
            public Class getOwnerClass() { return Drawing.class; }
            public String getName() { return "Visible"; }
            public Object get(EntityInstance obj) { return ((Drawing)obj).getVisible(); }
            public void set(EntityInstance obj, Object val) { ((Drawing)obj).setVisible((Logical) val); }
        };

    public void setVisible(Logical value);

    public Logical getVisible();

    /**
     * Same shape as visible_ATT but typed with the two-valued ExpBoolean.
     */
    final static public com.taldenor.stdev.Attribute locked_ATT =
        new com.taldenor.stdev.Attribute()
        {
            public Class slotClass() { return ExpBoolean.class; }
            public Class getOwnerClass() { return Drawing.class; }
            public String getName() { return "Locked"; }
            public Object get(EntityInstance obj) { return ((Drawing)obj).getLocked(); }
            public void set(EntityInstance obj, Object val) { ((Drawing)obj).setLocked((ExpBoolean) val); }
        };

    public void setLocked(ExpBoolean value);

    public ExpBoolean getLocked();

    /**
     * The third argument is null, as for Shape; unlike CIRCLE and COLORED, this entity names no
     * PART class.
     */
    final static public com.taldenor.stdev.StaticEntityDomain DOMAIN =
            new com.taldenor.stdev.StaticEntityDomain(
                    Drawing.class, CLSDrawing.class, null,
                    new com.taldenor.stdev.Attribute[] {
                        items_ATT, tag_ATT, layer_ATT, visible_ATT, locked_ATT
                    }, null);

    /**
     * Common base of CLSDrawing, reporting DOMAIN as its local domain.
     */
    abstract class ENTITY
            extends com.taldenor.stdev.EntityInstanceImpl
            implements Drawing {
        public com.taldenor.stdev.EntityDomain getLocalDomain() {
            return DOMAIN;
        }

        ENTITY(com.taldenor.stdev.EntityInstance isq$) {
            super(isq$);
        }
    }
}
