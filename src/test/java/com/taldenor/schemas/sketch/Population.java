/*
 * The SKETCH population. Each factory builds a standalone instance with a null argument and
 * registers it through addInstance before returning it, so new instances are counted in size and
 * can be found by contains.
 */
package com.taldenor.schemas.sketch;

/**
 * Population for this schema. Each factory registers the new entity here.
 */
public class Population
    extends com.taldenor.stdev.PopulationBase
{
    /**
     * Ties this population to the single SKETCH schema object.
     */
    public com.taldenor.stdev.SchemaBase getSchema()
    {
        return Schema.SCHEMA;
    }

    public Population(com.taldenor.stdev.Model model, Object key)
    {
        super(model, key);
    }

    /**
     * Builds an instance with no complex owner and adds it to this population.
     */
    public Shape newShape()
    {
        Shape x = new CLSShape ( null );
        this.addInstance ( x );
        return x;
    }

    public Circle newCircle()
    {
        Circle x = new CLSCircle ( null );
        this.addInstance ( x );
        return x;
    }

    public Colored newColored()
    {
        Colored x = new CLSColored ( null );
        this.addInstance ( x );
        return x;
    }

    /**
     * Drawing is created like the shapes, with no supertype record.
     */
    public Drawing newDrawing()
    {
        Drawing x = new CLSDrawing ( null );
        this.addInstance ( x );
        return x;
    }
}
