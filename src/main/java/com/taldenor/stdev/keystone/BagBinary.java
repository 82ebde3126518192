/*
 * Binary aggregate whose domain() returns the single static DOMAIN built from BagBinary.class.
 */
package com.taldenor.stdev.keystone;

import com.taldenor.stdev.AggregateDomain;
import com.taldenor.stdev.Domain;

public class BagBinary extends AggregateBinary
{
  public final static AggregateDomain DOMAIN = 
    new AggregateDomain (BagBinary.class);

   /**
    * Every BagBinary instance returns the same DOMAIN object.
    */
   public Domain domain() 
   { return DOMAIN; }

}
