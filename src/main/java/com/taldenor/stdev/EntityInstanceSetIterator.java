/*
 * Base iterator whose next delegates to the typed nextInstance, and whose remove is refused unless
 * a subclass overrides it.
 */
package com.taldenor.stdev;

import java.util.Iterator;

public abstract class EntityInstanceSetIterator implements Iterator {

    public abstract EntityInstance nextInstance();

    public Object next() { return nextInstance(); }
    
    public void remove() { throw new UnsupportedOperationException(); }

}
