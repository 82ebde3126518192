package com.taldenor.stdev;

/**
   Helper runtime exception for paths that should never be reached
   due to preconditions or assertions.
*/
public class ShouldNotHappenException
extends STDevRuntimeException
{
    /**
     * Wraps a checked exception so it can be thrown unchecked.
     */
    public ShouldNotHappenException(Exception e)
    { super(e); }
}
