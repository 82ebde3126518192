package com.taldenor.stdev;

import java.lang.reflect.Field;
import java.util.WeakHashMap;

/**
 * Base of all type descriptors. Identity checks such as == Primitives.BOOLEAN rely on each class
 * mapping to one Domain object.
 */
public abstract class Domain {
	Domain() {}

	/**
	 * Class-to-domain cache. Keys are weakly held, so an entry can disappear once its class is
	 * otherwise unreachable and is then rebuilt on the next lookup.
	 */
	private static final WeakHashMap cls2domain = new WeakHashMap();

	/** Get the domain for a given class.
			If the class is an instance class, then we return the DOMAIN; attribute.
			Otherwise, we will use the Primitives.findDomain() method.
	**/
	static Domain forClass(Class c) throws DomainNotFoundException {
		Domain d;

		d = (Domain)cls2domain.get(c);
		if (d != null) return d;
		
		// Instance classes must expose a public static DOMAIN field. A missing, inaccessible or
		// failing field is a schema structure error, not DomainNotFoundException.
		if (Instance.class.isAssignableFrom(c)) {
			try {
				Field f = c.getField("DOMAIN");
				// The receiver is null because DOMAIN is static.
				d = (Domain)f.get(null);
			} catch (NoSuchFieldException e) {
				throw new SchemaStructureException(e);
			} catch (IllegalAccessException e) {
				throw new SchemaStructureException(e);
			} catch (java.lang.ExceptionInInitializerError e) {
				throw new SchemaStructureException(e);
			}
		} else {
	    d = Primitives.findDomain(c);
		}
		// Caching makes repeated lookups for one class return the same object.
		cls2domain.put(c,d);
    return d;
  }

	abstract Class domainClass() ;

	/** Tests whether this is a sub-domain of some other domain.
		Works for all types, including primitive ones.
	**/
	public abstract boolean typeIsa(Domain other) ;

	private String name;

	/**
	 * The name is the simple class name in upper case, computed once. For example "a.b.Point"
	 * gives "POINT", and a name without dots is used whole.
	 */
	public String getName() {
		if (name == null) {
			String tmp = domainClass().getName();
      int idx = tmp.lastIndexOf('.');
      tmp = tmp.substring(idx+1);
			name = tmp.toUpperCase();
		}
		return name;
	}

	/** Checks if this domain is a boolean type.
		When this is "true", the domainClass of this domain will be Boolean.
		Most of the time, I expect that you will use isBoolean. **/
	public boolean isBoolean() { return false; }

	/** Checks if this domain is a logical type.
		When this is "true", the domainClass of this domain will be Logical.
		Most of the time, I expect that you will use isBoolean. **/
	public boolean isLogical() { return false; }

	/** Checks if this domain is a entity type.
		When this is "true", the domainClass of this domain will be a non-abstract exemplar, in the
		static world, an interface otherwise (though we may chose to support an anonymous interface, at some point). **/
	public boolean isEntity() { return false; }

	/** Checks if this domain is a enumeration. **/
	public boolean isEnumeration() { return false; }

	/** Checks if this domain is a select type.
		When this is "true", the domainClass of this domain will be a class
		which derives from Select. **/
	public boolean isSelect() { return false; }

	/** Checks if this domain is an aggregate type.
		When this is "true", the domainClass of this domain will be a class
		which derives from Aggregate. **/
		public boolean isAggregate() { return false; }

	/** Checks if the domain is a sub-type of real numbers.
			This is a "quick-and-dirty" method for testing if a value in this domain
			will support the doubleValue() method call.
			If isReal() is true, then isEnumeration(), isInteger(), and isLogical() will return false.
	**/
	public boolean isReal() { return false; }

	/** Checks if the slotType of this class is Integer (or derived from it).
			This is a "quick-and-dirty" method for testing if a value in this domain
			will support the intValue() method call.
			If isInteger() is true, then isReal() will return false. **/
		public boolean isInteger() { return false; }

	/** Checks if the slotType of this class is String (or derived from it).
			This is a "quick-and-dirty" method for testing if a value in this domain
			will support the toString() method call.
	**/
	public boolean isString() { return false; }

}
