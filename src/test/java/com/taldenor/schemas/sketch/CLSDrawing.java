/*
 * A test implementation of DRAWING whose five values live in private fields. The Drawing attribute
 * objects read and write them through these accessors, boxing or unboxing the int layer on the
 * way.
 */
package com.taldenor.schemas.sketch;

import com.taldenor.stdev.keystone.ExpBoolean;
import com.taldenor.stdev.keystone.Logical;

/**
 * Concrete Drawing. The layer starts unset, the other values null.
 */
public class CLSDrawing
    extends Drawing.ENTITY
{
    private ListShape valItems;
    private Tag valTag;
    /**
     * An int cannot hold null, so the layer starts at the integer unset marker; the tests see a
     * null written through layer_ATT come back as Integer.MIN_VALUE.
     */
    private int valLayer = com.taldenor.stdev.Primitives.NULL_INTEGER;
    /**
     * Logical and ExpBoolean are object types, so these two start as plain null.
     */
    private Logical valVisible;
    private ExpBoolean valLocked;

    public CLSDrawing ( com.taldenor.stdev.EntityInstance isq$ )
    {
        super(isq$);
    }

    public void setItems ( ListShape val ) { this.valItems = val; }

    public ListShape getItems ( ) { return this.valItems; }

    public void setTag ( Tag val ) { this.valTag = val; }

    public Tag getTag ( ) { return this.valTag; }

    public void setLayer ( int val ) { this.valLayer = val; }

    public int getLayer ( ) { return this.valLayer; }

    public void setVisible ( Logical val ) { this.valVisible = val; }

    public Logical getVisible ( ) { return this.valVisible; }

    public void setLocked ( ExpBoolean val ) { this.valLocked = val; }

    public ExpBoolean getLocked ( ) { return this.valLocked; }
}
