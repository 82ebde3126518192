/*
 * Common contract for instances: each reports its domain and supports cloning.
 */
package com.taldenor.stdev;

public interface Instance extends Cloneable {
	Domain domain();
	Object clone() throws CloneNotSupportedException;
}
