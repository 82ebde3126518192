package com.taldenor.stdev;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Domain for an anonymous combination of supertypes. It has no Java class, its instances are
 * always ComplexInstance, and it has no local attributes or subtypes.
 */
final class DynamicEntityDomain extends EntityDomain {

  final static EntityDomain[] null_subs = new EntityDomain[0];
  final static Attribute[] null_atts = new Attribute[0];

  final StaticEntityDomain[] supers;
  final Set super_set;
  private StaticEntityDomain[] supers_whole;
  private StaticEntityDomain[] supers_part;
  private StaticEntityDomain[][] part_args;
  private String name;

  DynamicEntityDomain(List supers_only) {
    supers = new StaticEntityDomain[supers_only.size()];
    supers_only.toArray(supers);
    // Sorting by name, ignoring case, makes the same combination give the same order and name
    // whatever the input order. For example {B, a} gives "a+B".
    Arrays.sort(supers, new Comparator(){
      public int compare(Object o1, Object o2) {
        EntityDomain d1 = (EntityDomain)o1;
        EntityDomain d2 = (EntityDomain)o2;
        return d1.getName().compareToIgnoreCase(d2.getName());
      }
    });
    // Set form of supers, used to decide which built pieces become records of the whole.
    super_set = new HashSet(Arrays.asList(supers));
  }

  public boolean isInSchema(SchemaBase in_schema) {
    // return true if any of the super-types are in the schema.
    for (int i = 0; i < supers.length; i++) {
      if (supers[i].isInSchema(in_schema))
        return true;
    }
    return false;
  }

  public StaticEntityDomain[] getLocalSupertypes() { return supers; }

  public boolean isComplex() { return true; }

  public EntityDomain[] getKnownSubtypes() {
    return null_subs;
  }


  public Attribute[] getLocalAttributes() { return null_atts; }

  public EntityInstance newInstance(PopulationBase sect) throws SchemaStructureException {
    // The split into whole and part types is computed on the first instance and then reused.
    if (supers_whole == null) resolveParts();

    ComplexInstance x = new ComplexInstance(this);
    Map published = new HashMap();
    List parts = new ArrayList();

    // Whole instances are built first and published by domain, so the parts built next can reach
    // them.
    for (int i = 0; i < supers_whole.length; i++) {
      StaticEntityDomain ed = supers_whole[i];
      EntityInstance bit = ed.newInstance(x);

      published.put(ed, bit);
      // Only requested supertypes become records. Intermediate types exist only in published.
      if (super_set.contains(ed))
        parts.add(bit);
    }

    for (int i = 0; i < supers_part.length; i++) {
      StaticEntityDomain ed = supers_part[i];
      StaticEntityDomain[] superz = ed.getLocalSupertypes();
      StaticEntityDomain[] args = part_args[i];

      EntityInstance[] bit_superz = new EntityInstance[args.length];
      for (int j = 0; j < args.length; j++) {
        // Each part receives views of already-built providers, cast to its local supertypes in
        // declared order. supers_part must therefore list providers before the parts that use
        // them.
        bit_superz[j] = ((EntityInstance)published.get(args[j])).castTo(superz[j]);
        if (bit_superz[j] == null)
          throw new SchemaStructureException("Bad complex part ordering");
      }

      EntityInstance bit = ed.newPart(sect, x, bit_superz);

      published.put(ed, bit);
      if (super_set.contains(ed))
        parts.add(bit);
    }

    EntityInstance[] recs = new EntityInstance[parts.size()];
    parts.toArray(recs);
    x.setRecords(recs);

    // The whole is registered only after every record exists.
    sect.addInstance(x);
    return x;
  }

  /**
   * Splits supers so that shared supertypes are built once. A type whose ancestor is already
   * provided becomes a part, built from its local supertypes. Any other type is built whole and
   * becomes the provider for all its ancestors.
   */
  private void resolveParts() {
    // Step 1: Merge instances in such a way we can have minimum number of views
    Set wanted = new HashSet(Arrays.asList(supers));
    Map resolved = new HashMap();
    List all = new ArrayList();

    // a. anything already resolved (as whole) doesn't need to be added
    while (wanted.isEmpty() == false) {
      Iterator iter = wanted.iterator();
      StaticEntityDomain one = (StaticEntityDomain)iter.next();
      iter.remove();
      if (resolved.get(one) != null)
        continue;  // already provided, as a whole or as a part

      StaticEntityDomain[] all_supers = one.getAllSupertypes();

      // check if any super-type of this one is already in the set
      boolean need_super = false;
      for (int j = 0; j < all_supers.length && need_super == false; j++) {
        SuperUsage already = (SuperUsage)resolved.get(all_supers[j]);
        if (already != null)
          need_super = true;
      }
      if (need_super) {
        // make note that it's needed as a part, then recurse on its supers
        resolved.put(one, new SuperUsage(one, true));
        StaticEntityDomain[] part_supers = one.getLocalSupertypes();
        for (int j = 0; j < part_supers.length; j++) {
          SuperUsage already = (SuperUsage)resolved.get(part_supers[j]);
          if (already == null)
            wanted.add(part_supers[j]);
        }
      } else {
        // mark it as resolved, and somewhere there is a place for it
        SuperUsage su = new SuperUsage(one, false);
        all.add(one);
        resolved.put(one, su);
        for (int j = 0; j < all_supers.length; j++)
          resolved.put(all_supers[j], su);
      }
    }

    // Now we have a hash-table of all supers, with the "providing" SuperUsage.
    // Some of these will be parts, some complete instances.

    this.supers_part = new PartResolver(resolved).resolve();
    // part_args[i][j] is the type whose instance supplies the j-th local supertype of part i.
    this.part_args = new StaticEntityDomain[supers_part.length][];
    for (int i = 0; i < supers_part.length; i++) {
      StaticEntityDomain[] juniors = supers_part[i].getLocalSupertypes();
      part_args[i] = new StaticEntityDomain[juniors.length];
      for (int j = 0; j < juniors.length; j++) {
        SuperUsage su = (SuperUsage)resolved.get(juniors[j]);
        part_args[i][j] = su.provider;
      }
    }

    this.supers_whole = new StaticEntityDomain[all.size()];
    all.toArray(supers_whole);
  }


  /**
   * There is no Java class. getName is overridden below because Domain.getName would dereference
   * this.
   */
  public Class domainClass() { return null; }

  /* (non-Javadoc)
   * @see com.taldenor.stdev.Domain#getName()
   */
  public String getName() {
    // Built from the sorted supertype names, for example A and B give "A+B".
    if (name == null) {
      StringBuffer result = new StringBuffer();
      for (int i = 0; i < supers.length; i++) {
        if (i > 0) result.append('+');
        result.append(supers[i].getName());
      }

      name = result.toString();
    }
    return name;
  }
} // DynamicEntityDomain
