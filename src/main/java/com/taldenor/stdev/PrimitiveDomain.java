package com.taldenor.stdev;

/**
 * A domain for a primitive type.
 * EXPRESS primitive types map to java classes.
 * <p>
 * Each primitive type can be retrieved by a static constant.  For
 * example {@link Primitives#REAL REAL}.
 * @see Domain
 * @see java.lang.String
 */

public class PrimitiveDomain extends Domain {

	Class cls;

	protected Class domainClass() {
		return cls;
	}
	
	/**
	 * A primitive domain matches only itself. There is no subtyping between primitives.
	 */
	public boolean typeIsa(Domain dom) {
		if (this == dom) return true;
		return false;
	}
	
	PrimitiveDomain(Class cls) {
		this.cls = cls;
	}

	/**
	 * Identity comparisons against the constants registered in Primitives.
	 */
	public boolean isBoolean() {
		return this == Primitives.BOOLEAN;
	}

	public boolean isLogical() {
		return this == Primitives.LOGICAL;
	}


	public boolean isReal() {
		return this == Primitives.REAL;
	}

	public boolean isInteger() {
		return this == Primitives.INTEGER;
	}

	public boolean isString() {
		return this == Primitives.STRING;
	}
}
