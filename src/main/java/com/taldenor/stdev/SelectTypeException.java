package com.taldenor.stdev;

/**
 * Attempt to use a select as the incorrect type
 */
public class SelectTypeException
extends STDevRuntimeException
{
    /**
     * The select that was accessed through a selection it does not hold.
     */
    private Select obj;
    
    public SelectTypeException(Select obj)
    { super("Attempt to access select as a type it is not");
        this.obj = obj; }

    public Select getSelect()
    { return obj; }

}
