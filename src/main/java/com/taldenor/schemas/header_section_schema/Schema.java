/*
 * Holds the single schema object for these header entities and static factories for each of its
 * six entity types. newPopulation makes a Population bound to this schema, whose instance
 * factories register new entities, whereas the static factories here only construct entities and
 * add them to no population.
 */
package com.taldenor.schemas.header_section_schema;

public class Schema
        extends com.taldenor.stdev.SchemaBase {
    /**
     * Private, so SCHEMA is the only instance; Population.getSchema returns it.
     */
    private Schema() {
    }

    public final static Schema SCHEMA = new Schema();
    /**
     * Each call returns a fresh Population; model and key are forwarded unchanged.
     */
    public com.taldenor.stdev.PopulationBase newPopulation(com.taldenor.stdev.Model model, Object key) {
        return new Population(model, key);
    }

    /**
     * The no-argument form passes null to the entity constructor, the same value Population's
     * registering factories use.
     */
    public static File_description newFile_description() {
        return new CLSFile_description(null);
    }

    public static File_description newFile_description(com.taldenor.stdev.EntityInstance isq$) {
        return new CLSFile_description(isq$);
    }

    public static File_name newFile_name() {
        return new CLSFile_name(null);
    }

    public static File_name newFile_name(com.taldenor.stdev.EntityInstance isq$) {
        return new CLSFile_name(isq$);
    }

    public static File_schema newFile_schema() {
        return new CLSFile_schema(null);
    }

    public static File_schema newFile_schema(com.taldenor.stdev.EntityInstance isq$) {
        return new CLSFile_schema(isq$);
    }

    public static File_population newFile_population() {
        return new CLSFile_population(null);
    }

    public static File_population newFile_population(com.taldenor.stdev.EntityInstance isq$) {
        return new CLSFile_population(isq$);
    }

    public static Section_language newSection_language() {
        return new CLSSection_language(null);
    }

    public static Section_language newSection_language(com.taldenor.stdev.EntityInstance isq$) {
        return new CLSSection_language(isq$);
    }

    public static Section_context newSection_context() {
        return new CLSSection_context(null);
    }

    public static Section_context newSection_context(com.taldenor.stdev.EntityInstance isq$) {
        return new CLSSection_context(isq$);
    }
}
