/*
 * Builds header entities for a population created from a model and key, offering two factories for
 * each of the six entity types. The no-argument factories build the entity with a null constructor
 * argument and register it through addInstance, while the overloads taking an EntityInstance only
 * build the entity and leave registering it to the caller. getSchema ties every population of this
 * class to the single Schema.SCHEMA.
 */
package com.taldenor.schemas.header_section_schema;

import com.taldenor.stdev.EntityInstance;

public class Population
    extends com.taldenor.stdev.PopulationBase
{
    public com.taldenor.stdev.SchemaBase getSchema()
    {
        return Schema.SCHEMA;
    }

    /**
     * Both arguments go unchanged to PopulationBase; Schema.newPopulation calls this constructor.
     */
    public Population(com.taldenor.stdev.Model model, Object key)
    {
        super(model, key);
    }

    public File_description newFile_description()
    {
        // x is registered only after construction; returning it lets the caller set its attributes
        // afterwards.
        File_description x = new CLSFile_description ( null );
        this.addInstance ( x );
        return x;
    }

    /**
     * Unlike the no-argument form, the result is not passed to addInstance here.
     */
    public File_description newFile_description( EntityInstance isq$ )
    {
        return new CLSFile_description(isq$);
    }

    public File_name newFile_name()
    {
        File_name x = new CLSFile_name ( null );
        this.addInstance ( x );
        return x;
    }

    public File_name newFile_name( EntityInstance isq$ )
    {
        return new CLSFile_name(isq$);
    }

    public File_schema newFile_schema()
    {
        File_schema x = new CLSFile_schema ( null );
        this.addInstance ( x );
        return x;
    }

    public File_schema newFile_schema( EntityInstance isq$ )
    {
        return new CLSFile_schema(isq$);
    }

    public File_population newFile_population()
    {
        File_population x = new CLSFile_population ( null );
        this.addInstance ( x );
        return x;
    }

    public File_population newFile_population( EntityInstance isq$ )
    {
        return new CLSFile_population(isq$);
    }

    public Section_language newSection_language()
    {
        Section_language x = new CLSSection_language ( null );
        this.addInstance ( x );
        return x;
    }

    public Section_language newSection_language( EntityInstance isq$ )
    {
        return new CLSSection_language(isq$);
    }

    public Section_context newSection_context()
    {
        Section_context x = new CLSSection_context ( null );
        this.addInstance ( x );
        return x;
    }

    public Section_context newSection_context( EntityInstance isq$ )
    {
        return new CLSSection_context(isq$);
    }
}
