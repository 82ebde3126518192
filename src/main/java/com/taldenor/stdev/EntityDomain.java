package com.taldenor.stdev;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

/**
 * Base of entity types. Supertype and attribute lists are collected lazily and cached in fields.
 */
public abstract class EntityDomain extends Domain {
  StaticEntityDomain[] all_supers;
  private Attribute[] all_atts;
  protected Set all_redecls; // Set of all redeclared attributes


  protected EntityDomain() {}


  /** Creates a new instance of this entity in the specified PopulationBase. */
  public abstract EntityInstance newInstance(PopulationBase pop);

  /** Creates a new instance of this entity, passing a null population. */
  public EntityInstance newInstance() {
    return newInstance(null);
  }

  public abstract StaticEntityDomain[] getLocalSupertypes() ;

  public abstract boolean isInSchema(SchemaBase smod) ;

  /**
   * Order is each local supertype's ancestors, then that supertype, with no repeats and without
   * this domain. For example, C with supers A and B, both below X, gives X, A, B.
   */
  public StaticEntityDomain[] getAllSupertypes() {
    if (all_supers == null) {
      StaticEntityDomain[] local = getLocalSupertypes();
      List s = new ArrayList();

      for (int i = 0; i < local.length; i++) {
        StaticEntityDomain[] local_s = local[i].getAllSupertypes() ;
        for (int j = 0; j < local_s.length; j++) {
          StaticEntityDomain dom = local_s[j];
          if (s.contains(dom) == false)
            s.add(dom);
        }

        if (s.contains(local[i]) == false)
          s.add(local[i]);
      }

      all_supers = new StaticEntityDomain[s.size()];
      s.toArray(all_supers);
    }
    // A clone is returned so callers cannot change the cache.
    return (StaticEntityDomain[])all_supers.clone();
  }

  public abstract Attribute[] getLocalAttributes() ;

  /**
   * Supertype attributes come first, in getAllSupertypes order, then local ones. Same-named
   * attributes are not merged, so getAttribute returns the earliest match.
   */
  private void initAllAtts() {
    if (all_atts != null) return;

    StaticEntityDomain[] superz = getAllSupertypes();
    List s = new ArrayList();

    for (int i = 0; i < superz.length; i++) {
      Attribute[] local_s = superz[i].getLocalAttributes() ;
      for (int j = 0; j < local_s.length; j++) {
        s.add(local_s[j]);
      }
    }

    Attribute[] local = getLocalAttributes();
    for (int i = 0; i < local.length; i++) {
      s.add(local[i]);
    }

    all_atts = new Attribute[s.size()];
    s.toArray(all_atts);
  }


  public Attribute[] getAllAttributes() {
    if (all_atts == null)
      initAllAtts();
    return (Attribute[])all_atts.clone();
  }

  /** Finds an attribute in this domain with the specified name.
            The name must match ignoring upper/lower case. If
            the domain has a attribute with that name, it is returned.
            If no match is found, null is returned.
  **/
  public Attribute getAttribute(String name) {
    if (all_atts == null)
      initAllAtts();

    for (int i = 0; i < all_atts.length; i++) {
      Attribute a = all_atts[i];
      if (a.getName().equalsIgnoreCase(name))
        return a;
    }

    return null;
  }

  /** Finds an attribute local to this domain with the specified name.
            The name must match ignoring upper/lower case. If
            the domain has a attribute with that name, it is returned.
            If no match is found, null is returned.
            This method checks only the attributes declared in this domain.
            To check all supertypes, use getAttribute() instead.
  **/
  public Attribute getLocalAttribute(String name) {
    Attribute[]  atts = getLocalAttributes();

    for (int i = 0; i < atts.length; i++) {
      Attribute a = atts[i];
      if (a.getName().equalsIgnoreCase(name)) {
        return a;
      }
    }

    return null;
  }

  /* (non-Javadoc)
   * @see com.taldenor.stdev.Domain#typeIsa(com.taldenor.stdev.Domain)
   */
  public boolean typeIsa(Domain other) {
    // A domain is a subtype of itself and of each ancestor. Non-entity domains never match.
    if ((other instanceof EntityDomain) == false)
      return false;

    if (other == this)
      return true;

    StaticEntityDomain[] sed = getAllSupertypes();
    for (int i = 0; i < sed.length; i++) {
      if (sed[i] == other)
        return true;
    }

    return false;
  }

  /**
   * The class must map to an entity domain, otherwise the cast throws ClassCastException.
   */
  boolean typeIsa(Class cls)
    throws DomainNotFoundException {
      return typeIsa((EntityDomain)Domain.forClass(cls));
    }

  public abstract EntityDomain[] getKnownSubtypes();

  public abstract boolean isComplex() ;

  /**
   * Returns this domain, all known subtypes, and any subtypes of those.
   */
  public EntityDomain[] getAllKnownSubtypes() {
    // The result starts with this, followed by subtypes depth first. The set drops types reached
    // twice through diamond hierarchies.
    EntityDomain[] direct = getKnownSubtypes();
    Set s = new LinkedHashSet();
    s.add(this);

    for (int i = 0; i < direct.length; i++) {
      EntityDomain subz = direct[i];
      if (s.contains(subz) == false) {
        s.addAll(Arrays.asList(subz.getAllKnownSubtypes()));
      }
    }

    EntityDomain[] all = new EntityDomain[s.size()];
    s.toArray(all);
    return all;
  }

  /** Returns the most specific possible EntityDomain for
      an anonymous multi-supertyped instance.
      Returns null if the list is empty.
      @param supers List of supertypes.
  **/
  public static EntityDomain domain(List supers) {
    // Reduces the list to its most specific types, then looks for a declared subtype whose local
    // supertypes are exactly those. If none is found, a new dynamic domain is made.
    List real_supers = new ArrayList();
    int num_supers = supers.size();

    if (num_supers == 0)
      return null;

    for (int i = 0; i < num_supers; i++) {
      boolean skip = false;
      EntityDomain thistype = (EntityDomain)supers.get(i);
      // if any of the existing types is a supertype of this one, skip this one.
      // otherwise, drop existing java class from above array if this one isa it.
      for (ListIterator iter = real_supers.listIterator();
           iter.hasNext(); ) {
        EntityDomain other = (EntityDomain)iter.next();
        if (other == thistype) {
          skip = true; // an exact repeat adds nothing
          break;
        } else if (thistype.typeIsa(other)) {
          iter.remove();
        } else if (other.typeIsa(thistype)) {
          skip = true;
          break;
        }
      } // for other interfaces
      if (!skip)
        real_supers.add(thistype);
    } // for each interface

    // Ok. If all went well, then we now have a set of EntityDomains
        // which are all distinct.
    // We can now pick one to ask its subtypes.
    // We assume that all subtypes of one must be subtypes of all others.

    int num_real = real_supers.size();
    // Only the known subtypes of the first remaining type are searched.
    EntityDomain entity = (EntityDomain)real_supers.get(0);
    if (num_real == 1)
      return entity;

    EntityDomain[] subs = entity.getKnownSubtypes();
    for (int i = 0; i < subs.length; i++) {
      EntityDomain plausible = subs[i];
      StaticEntityDomain[] sed = plausible.getLocalSupertypes();
      if (num_real != sed.length)
        continue;  // Nope. Too long or too short.

      // Now we check that all candidates types are present.
      boolean all_present = true;
      for (int j = 0; j < num_real && all_present; j++) {
        if (real_supers.contains(sed[j]) == false) {
          // Not found. That means this won't work.
          all_present = false;
        }
      }

      // If all_present is still true, then it is.
      if (all_present)
        return plausible;
    }

    // Entities of this type are always complex
    return new DynamicEntityDomain(real_supers);
  }

  public static EntityDomain domain(EntityDomain[] supers) {
    return domain(Arrays.asList(supers));
  }

  /** Returns an unmodifiable set of the redeclared attributes collected
      from the local supertypes of this domain. The set is computed once
      and cached, so if you call this method while building a schema model
      where not all redeclared attributes have been set, it might return
      an incomplete set. */
  public Set getAllRedeclaredAttributes() {
    // Only the local supertypes' sets are gathered here. The result is kept in all_redecls, which
    // subclasses can also fill.
    if (all_redecls == null) {
      all_redecls = new HashSet();

      StaticEntityDomain[] superz = getLocalSupertypes();
      for (int i = 0; i < superz.length; i++) {
        all_redecls.addAll(superz[i].getAllRedeclaredAttributes());
      }
    }
    // Callers get a read-only view of the cached set.
    return Collections.unmodifiableSet(all_redecls);
  }

  /** Returns true if the specified attribute has been explicitly redeclared. */
  public boolean isAttributeRedeclared(Attribute attr) {
    Set redeclared = getAllRedeclaredAttributes();
    return redeclared.contains(attr);
  }

  /* (non-Javadoc)
   * @see com.taldenor.stdev.Domain#isEntity()
   */
  public boolean isEntity() {
    return true;
  }

}
