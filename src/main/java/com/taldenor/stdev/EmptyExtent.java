/*
 * An extent that never has instances: its iterator has no next element, and its size is zero
 * whatever population and domain it holds.
 */
package com.taldenor.stdev;

class EmptyExtent extends Extent {

  public EmptyExtent(PopulationBase sect, EntityDomain ed) {
    super(sect, ed);
  }
  public EntityInstanceSetIterator extentIterator() {
    return new EntityInstanceSetIterator() {
      public EntityInstance nextInstance() {
        return null;
      }

      /* (non-Javadoc)
       * @see com.taldenor.stdev.EntityInstanceSetIterator#hasNext()
       */
      public boolean hasNext() {
        return false;
      }
    };
  }

  /* (non-Javadoc)
   * @see com.taldenor.stdev.Extent#size()
   */
  public int size() {
    return 0;
  }

}
