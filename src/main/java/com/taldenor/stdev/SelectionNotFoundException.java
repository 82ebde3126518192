package com.taldenor.stdev;

/**
   Thrown when we are expecting to find a particular select sub type
   but it's not there.
*/

public class SelectionNotFoundException
extends STDevException
{
    /**
     * Carries only a fixed message, with no detail of the selection.
     */
    public SelectionNotFoundException()
    { super("Selection was not found"); }
    
}
