/*
 * Registers one PrimitiveDomain per Java class standing for an EXPRESS primitive, and defines the
 * value each type uses to mean null. findDomain maps a class to its domain, and the isNull
 * overloads test values against those null markers.
 */
package com.taldenor.stdev;

import com.taldenor.stdev.keystone.ExpBoolean;
import com.taldenor.stdev.keystone.Logical;

import java.util.HashMap;

/**
 * Registry of the domains for primitive types.
 * EXPRESS primitive types map to java classes.
 * <p>
 * Each primitive type can be retrieved by the constant
 * PrimitiveDomain values.
 * @see Domain
 * @see java.lang.String
 */

public class Primitives {

	// Map of classes to PrimitiveDomains
	private static final HashMap prims = new HashMap();

	// Register the primitive with the maps
	private static PrimitiveDomain addClass(PrimitiveDomain dom) {
		prims.put(dom.domainClass(), dom);
		return dom;
	}

	/**
	 * These constants rely on prims being declared above them, since static fields initialize in
	 * textual order; placed first, addClass would see a null map.
	 */
	public static  final PrimitiveDomain BOOLEAN = 
		addClass(new PrimitiveDomain(ExpBoolean.class));
	public static final ExpBoolean NULL_BOOLEAN = null;

	public static  final PrimitiveDomain STRING = 
		addClass(new PrimitiveDomain(String.class));
	public static final String NULL_STRING = null;

	public static  final PrimitiveDomain REAL = 
		addClass(new PrimitiveDomain(double.class));
	public static final double NULL_REAL = Double.NaN;

	public static  final PrimitiveDomain INTEGER = 
		addClass(new PrimitiveDomain(int.class));
	public static final int NULL_INTEGER = Integer.MIN_VALUE ;

	public static  final PrimitiveDomain LOGICAL = 
		addClass(new PrimitiveDomain(Logical.class));
	public static final Logical NULL_LOGICAL = null;

	public static PrimitiveDomain findDomain(Class cls)
	throws DomainNotFoundException {
		// A boxed Double or Integer misses the map, which holds double.class and int.class, so the
		// lookup retries with the primitive class; Integer.class thus finds INTEGER.
		PrimitiveDomain dom = (PrimitiveDomain)prims.get(cls);
		if (dom == null) {
			if (cls == Double.class) {
				cls = double.class;
			} else if (cls == Integer.class) {
				cls = int.class;
			}
			dom = (PrimitiveDomain)prims.get(cls);
		}
		if (dom == null)
			throw new DomainNotFoundException(cls);
		return dom;
	}

	/**
	 * Null, NaN doubles and Integer.MIN_VALUE count as null; other types, including a non-null
	 * ExpBoolean, never do.
	 */
	public static boolean isNull(Object value) {
		if (value == null)
			return true;
		if (value instanceof Double) {
			double f = ((Double) value).doubleValue();
			return Double.isNaN(f);
		}
		if (value instanceof Integer) {
			int i = ((Integer) value).intValue();
			return i == NULL_INTEGER;
		}
		return false;
	}

	public static boolean isNull(int i)
	{
		return (i == NULL_INTEGER);
	}

	public static boolean isNull(double f)
	{
		return Double.isNaN(f);
	}
	
	private Primitives() {
	}
}
