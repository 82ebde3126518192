/*
 * A set of one entity domain's instances in a population; subclasses supply extentIterator, which
 * the plain iterator returns, so AbstractSet's operations are built on it.
 */
package com.taldenor.stdev;

import java.util.AbstractSet;
import java.util.Iterator;

public abstract class EntityExtent extends AbstractSet implements EntityInstanceSet {
  protected final PopulationBase sect;
  protected final EntityDomain dom;

  protected EntityExtent(PopulationBase sect, EntityDomain dom) {
    this.sect = sect;
    this.dom = dom;
  }

  public PopulationBase getPopulation() { return sect; }
  
  public EntityDomain domain() { return dom; }

  public Iterator iterator() {
    return extentIterator();
  }

  public abstract EntityInstanceSetIterator extentIterator();
}
