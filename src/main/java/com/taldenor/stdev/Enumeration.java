package com.taldenor.stdev;

import java.lang.reflect.Field;

/**
 * Base of all EXPRESS enumeration values. Each value is held in a static field of its
 * enumeration class, typed as that class; the field name is the value's tag. The class exposes
 * its EnumerationDomain as a static DOMAIN.
 */
public abstract class Enumeration implements Instance {

	private String name;

	public Domain domain() {
		try {
			return Domain.forClass(getClass());
		} catch (DomainNotFoundException e) {
			throw new SchemaStructureException(e);
		}
	}

	/**
	 * The tag of this value: the name of the static field of the enumeration class that holds it.
	 */
	public String getName() {
		if (name == null) {
			Class cls = domain().domainClass();
			Field[] flds = cls.getDeclaredFields();
			try {
				for (int ii = 0; ii < flds.length && name == null; ii++) {
					if (flds[ii].getType() == cls && flds[ii].get(null) == this)
						name = flds[ii].getName();
				}
			} catch (IllegalAccessException e) {
				throw new SchemaStructureException(e);
			}
		}
		return name;
	}

	/**
	 * Values are compared with ==, so a value is its own copy.
	 */
	public Object clone() {
		return this;
	}

	public String toString() {
		return getName();
	}
}
