/*
 * Represents one whole instance of a combined entity domain as an array of records, each an
 * instance of one static supertype domain. Casting and type tests search these records, so
 * setRecords must be called before castTo or isa.
 */
package com.taldenor.stdev;

class ComplexInstance extends EntityInstanceBase {
  final DynamicEntityDomain domain;
  EntityInstance[] recs;	

  ComplexInstance(DynamicEntityDomain ed) {
    domain = ed;
  }

  void setRecords(EntityInstance[] bits) {
    this.recs = bits;
  }

  public Domain domain() { return domain; }

  public EntityDomain getLocalDomain() { return domain; }

  public EntityInstance getFinalObject() { return this; }

  public boolean isView() { return false; }

  public EntityInstance castTo(Domain d) throws EntityCastException {
    if (! (d instanceof EntityDomain) )
      throw new EntityCastException(domain, d);

    if (d == domain)
      return this;

    // A null class, as a dynamic domain returns, skips the class test and asks each record's
    // static domain to cast instead; the first record that matches or casts wins.
    Class d_class = d.domainClass();
    for (int i = 0; i < recs.length; i++) {
      EntityInstance bit = recs[i];
      if (d_class != null && d_class.isAssignableFrom(bit.getClass())) {
        return bit;
      } else {
        try {
          return ((StaticEntityDomain)bit.getLocalDomain()).castTo((EntityDomain)d, bit);
        } catch (EntityCastException e) {
          // Nope. We'll keep looking.
        }
      }
    }
    throw new EntityCastException(domain, d);
  }

  public EntityInstance castTo(Class c) 
    throws EntityCastException, DomainNotFoundException {
      return castTo((EntityDomain)Domain.forClass(c));
    }

  public boolean isa(Domain d) {
    if (!(d instanceof EntityDomain)) return false;  // Cannot have an entity that is an aggregate
    for (int i = 0; i < recs.length; i++) {
      if (recs[i].getLocalDomain().typeIsa(d))
        return true;
    }
    return false;
  }
}
