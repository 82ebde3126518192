package com.taldenor.schemas.sketch;

import com.taldenor.stdev.EntityInstance;

/**
 * A small caller's schema for the tests: SHAPE with its subtypes CIRCLE and COLORED, and DRAWING,
 * which holds a list of shapes, a select, an integer, a logical and a boolean.
 */
public class Schema
        extends com.taldenor.stdev.SchemaBase {
    private Schema() {
    }

    public final static Schema SCHEMA = new Schema();

    public com.taldenor.stdev.PopulationBase newPopulation(com.taldenor.stdev.Model model, Object key) {
        return new Population(model, key);
    }

    public static Shape newShape(EntityInstance isq$) {
        return new CLSShape(isq$);
    }

    public static Circle newCircle(EntityInstance isq$) {
        return new CLSCircle(isq$);
    }

    public static Colored newColored(EntityInstance isq$) {
        return new CLSColored(isq$);
    }

    public static Drawing newDrawing(EntityInstance isq$) {
        return new CLSDrawing(isq$);
    }
}
