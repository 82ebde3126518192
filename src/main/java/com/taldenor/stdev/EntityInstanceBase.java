package com.taldenor.stdev;

import com.taldenor.stdev.keystone.Aggregate;
import java.util.Iterator;

/*package*/ abstract class EntityInstanceBase implements EntityInstance {

  public Object clone()
    throws CloneNotSupportedException {
      return super.clone();
    }


  /**
   * Equality means belonging to the same whole, so a record and its ComplexInstance compare equal.
   */
  public boolean equals(Object obj) {
    if (this == obj) return true; // They are the same object.
    if ( (obj instanceof EntityInstance) == false) return false; // They are different types.
    EntityInstance a = getFinalObject();
    EntityInstance b = ((EntityInstance)obj).getFinalObject();
    return a == b;  // Equal if both belong to the same whole object.
  }

  /**
   * The root's identity hash, so a view hashes like its whole, as equals requires.
   */
  public int hashCode() {
    return System.identityHashCode(getFinalObject());
  }

  /**
   * Looks only at the current selection. Entity values compare by identity, and aggregate values
   * are searched recursively.
   */
  private boolean uses(Select s) {
    if (s == null) return false;
    SelectionBase slot = s.selection();
    Domain sd = slot.slotDomain();
    if (sd instanceof EntityDomain) {
      return this == slot.getValue(s);
    } else if (sd instanceof AggregateDomain) {
      return uses((Aggregate)slot.getValue(s));
    }
    return false;
  }

  /**
   * Nested aggregates and selects are searched recursively. Entity elements use contains, which
   * depends on the aggregate's own comparison rather than identity.
   */
  private boolean uses(Aggregate a) {
    if (a == null) return false;

    AggregateDomain ad = (AggregateDomain)a.domain();
    Domain ed = ad.getElementDomain();

    if (ed instanceof EntityDomain) {
      return a.contains(this);
    } else if (ed instanceof AggregateDomain) {
      for (Iterator iter = a.iterator(); iter.hasNext(); ) {
        if (uses((Aggregate)iter.next())) return true;
      }
    } else if (ed instanceof SelectDomain) {
      for (Iterator iter = a.iterator(); iter.hasNext(); ) {
        if (uses((Select)iter.next())) return true;
      }
    }
    return false;
  }

  /**
   * Only entity, select and aggregate slots can refer to this. Any other slot type returns false.
   */
  private boolean uses(EntityInstance who, Attribute how) {
    // getValue reads the record of who that holds the slot, so a complex whole works too.
    if (how.isEntity()) {
      return how.getValue(who) == this;
    } else if (how.isSelect()) {
      return uses((Select)how.getValue(who));
    } else if (how.isAggregate()) {
      return uses((Aggregate)how.getValue(who));
    }
    return false;
  }

  
  /**
   * Candidates must be of dom, when given, and of the attribute's owner before the slot is
   * inspected. The result is a new set and pop is only read.
   */
  public EntityInstanceSet usedin(EntityInstanceSet pop, EntityDomain dom, Attribute attr) {
    StaticEntityDomain local = attr.getOwner();
    EntityInstanceSet out = new GenericEntityInstanceSet();

    for (Iterator iter = pop.iterator(); iter.hasNext(); ) {
      EntityInstance candidate = (EntityInstance)iter.next();
      // a null domain places no restriction on the instance type
      if ((dom == null || candidate.isa(dom)) && candidate.isa(local) &&
          uses(candidate, attr))
        out.add(candidate);
    }

    return out;
  }

  public EntityInstanceSet usedin(EntityInstanceSet pop, Attribute attr) {
    return usedin(pop, null, attr);
  }
}
