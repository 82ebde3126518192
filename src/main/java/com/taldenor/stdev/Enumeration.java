package com.taldenor.stdev;

/**
 * Base of all EXPRESS enumeration values. Each value is held in a static field of its
 * enumeration class, typed as that class; the field name is the value's tag. The class exposes
 * its EnumerationDomain as a static DOMAIN.
 */
public abstract class Enumeration implements Instance {

	public Domain domain() {
		try {
			return Domain.forClass(getClass());
		} catch (DomainNotFoundException e) {
			throw new SchemaStructureException(e);
		}
	}

	/**
	 * The tag of this value, as its EnumerationDomain finds it.
	 */
	public String getName() {
		return ((EnumerationDomain)domain()).tagOf(this);
	}

	/**
	 * Values are compared with ==, so a value is its own copy.
	 */
	public Object clone() {
		return this;
	}
}
