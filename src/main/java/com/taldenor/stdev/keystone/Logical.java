package com.taldenor.stdev.keystone;

/**
 * Represents expressions with logical values. In EXPRESS, expressions of type
 * BOOLEAN can have values of "TRUE" or "FALSE". Expressions of type LOGICAL 
 * can have values of "TRUE", "FALSE" or "UNKNOWN".
 */
public class Logical {
	/**
	 * These three are the only instances, since the constructor is private, so compare them with
	 * ==.
	 */
	public static final Logical TRUE = new Logical();
	public static final Logical FALSE = new Logical();
	public static final Logical UNKNOWN = new Logical();

	private Logical() {}
	
	/**
	 * Never returns UNKNOWN.
	 */
	public static Logical fromBoolean(boolean v) {
		if (v) return Logical.TRUE;
		return Logical.FALSE;
	}
	
	public boolean booleanValue() {
		if (this == FALSE) return false;
		if (this == TRUE) return true;
		// UNKNOWN is treated as true.
		return true;
	}
	
	public String toString() {
		if (this == TRUE) return "true";
		if (this == FALSE) return "false";
		return "unknown";
	}
}
