package com.taldenor.stdev;

import com.taldenor.stdev.keystone.Aggregate;

/**
 * Domain for one aggregate class. Its identity and element type both come from the class passed
 * in.
 */
public class AggregateDomain extends Domain {

	Class cls;

  Class domainClass() { return cls; }

  public AggregateDomain(Class cls) {
    this.cls = cls;
  }

	/** The element class is the return type of getValue(int). **/
	Class getElementClass() throws SchemaStructureException {
    try {
      Class[] argTypes = {int.class};
      // Reflection on getValue(int) gives the element type. An aggregate class without that method
      // is reported as a schema structure error.
      return cls.getMethod("getValue", argTypes).getReturnType();
    } catch (NoSuchMethodException e) {
      throw new SchemaStructureException(e);
    }
	}

	/** Returns the domain of the individual items in the aggregate. **/
	public Domain getElementDomain() {
    try {
      return forClass(getElementClass());
    } catch (DomainNotFoundException e) {
      throw new SchemaStructureException(e);
    }
	}

	/** Creates a new empty instance of this aggregate domain. */
	public Aggregate newInstance() throws SchemaStructureException {
    try {
      // The class needs an accessible no-argument constructor. Failures are rethrown unchecked.
      return (Aggregate)cls.newInstance();
    } catch (InstantiationException e) {
      throw new SchemaStructureException(e);
    } catch (IllegalAccessException e) {
      throw new SchemaStructureException(e);
    }
	}

  /**
   * Aggregate domains match only themselves. There is no subtyping between them.
   */
  public boolean typeIsa(Domain dom) {
    return this==dom;
  }

  public boolean isAggregate() { return true; }
}
