/*
 * Singleton descriptor of the keystone schema that refuses to create populations.
 */
package com.taldenor.stdev.keystone;

import com.taldenor.stdev.Model;
import com.taldenor.stdev.PopulationBase;
import com.taldenor.stdev.SchemaBase;
import com.taldenor.stdev.TypeException;

/**
 * This class represents the "keystone" schema.
 */
public class Schema extends SchemaBase {

    private Schema() {

    }

    public static final Schema SCHEMA = new Schema();

    @Override
    public PopulationBase newPopulation(Model m, Object args) throws TypeException {
        // Always throws, so no population can be built from this schema, whatever model or
        // arguments are passed.
        throw new TypeException("Cannot create instance of keystone");
    }
}
