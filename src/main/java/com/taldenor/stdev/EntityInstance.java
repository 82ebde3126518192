package com.taldenor.stdev;

/**
 * Shared contract for simple instances, complex wholes and the records inside them. In
 * EntityInstanceBase, equality compares getFinalObject(), so a record and its whole are equal.
 * castTo moves between views of one whole and may return a different object each time.
 */
public interface EntityInstance extends Instance {
  /** This will return the receiver if it is not a composition.
   For an instance with multiple parts, this will return the whole.
   You cannot, however, "drill-down" with this method. **/
  EntityInstance getFinalObject() ;

  /** Returns the EntityDomain which represents an instance of this type.
      If the instance type is a part (i.e. instance(1)+instance(2)),
      the resulting domain will represent the supertype of that part,
      in this case, the domain for instance(1) instead of the domain
      that specifies the type for all parts (i.e. instance(1)+instance(2)) */
  EntityDomain getLocalDomain() ;


  /**
   * Cast this instances to an instance that is assignable to the
   * passed domain.  If that functionality is not supported by this
   * class, return null.  If this operation succeeds it is up to the
   * implementation to either supply the views that have been
   * requested by the prior calls, or provide this instance again.  If
   * this instance can be promoted to the desired type by the
   * implementation then the subsequent EntityInstance returned does
   * not need to support the same chain of casting back to the
   * original instance as prior views, ie subsequent
   * castTo(getLocalDomain) does not necessarily need to return this
   * instance.
   */
  EntityInstance castTo(Domain dom) 
    throws EntityCastException ;

  /**
   * Return true if this instance is a superclass of the passed
   * domain or this domain.
   * 
   * @param dom The domain to test for.
   */
  boolean isa(Domain dom) ;

  /**
   * Returns true if this instance, after casting with castTo, still
   * supports refers to the same aggregate(s).  If true, the instance
   * still likely supports API that contain other interface views that
   * behave as if they were cast from one another, ie casting a parent
   * with a child will alter the parents state to reflect the edited
   * view.
   */
  boolean isView();

  /**
   * Returns all entity instance in this set that are children of the 
   * passed EntityDomain in dom, of the type of this class,
   * and that make use of this instance in the passed attribute attr.
   * @param pop The population to scan.
   * @param dom The domain that the desired instances are a sub-type of.
   * @param attr The attribute of any instance that the desired instance would reference this instance in.
   * @return any instance in input set that is a subtype of this and makes attr reference this
   */
  EntityInstanceSet usedin(EntityInstanceSet pop, EntityDomain dom, Attribute attr);

  /**
   * Same as usedin(pop, dom, attr) with no restriction on the domain.
   */
  EntityInstanceSet usedin(EntityInstanceSet pop, Attribute attr);

}
