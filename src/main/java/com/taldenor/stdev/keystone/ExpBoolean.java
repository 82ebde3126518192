/*
 * Two-valued boolean with exactly two shared instances, compared by identity; the private
 * constructor prevents any others.
 */
package com.taldenor.stdev.keystone;

/**
 * Represents expressions with boolean values.
 */
public class ExpBoolean {
	public static final ExpBoolean TRUE = new ExpBoolean();
	public static final ExpBoolean FALSE = new ExpBoolean();

	// Make the constructor private.
	private ExpBoolean() {}
	
	public static ExpBoolean fromBoolean(boolean v) {
		if (v) return TRUE;
		return FALSE;
	}
	
	public boolean booleanValue() {
		// Only FALSE gives false, so TRUE yields true.
		if (this == FALSE) return false;
		return true;
	}
	
	/**
	 * Maps onto the matching Logical constant; UNKNOWN is never returned here.
	 */
	public Logical logicalValue() {
		if (this == FALSE) return Logical.FALSE;
		return Logical.TRUE;
	}
	
	public String toString() {
		if (this == TRUE) return "true";
		return "false";
	}
}
