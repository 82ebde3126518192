/*
 * Binary-typed base for aggregate kinds: passes Binary.class up to Aggregate and casts stored
 * elements back to Binary.
 */
package com.taldenor.stdev.keystone;

public abstract class AggregateBinary extends Aggregate
{
  public AggregateBinary() { super(Binary.class); }

  /**
   * The cast throws ClassCastException if the element at index is not a Binary.
   */
  public Binary getValue(int index)
  { return (Binary) get(index); }


  public void set (int i, Binary x) {
    super.set (i, x);
  }

  public void add (int i, Binary x) {
    super.add (i, x);
  }
}
