package com.taldenor.stdev;

/**
 * Super for all EXPRESS select instances.
 * Instances of this type can be returned, but not created.
 */

public abstract class Select implements Instance {

        /**
         * Looks up the <code>SelectionBase</code> class of a select type
         * @return SelectionBase for the class
         */
	public abstract SelectionBase selection();

	/**
	 * Shallow copy through Object.clone. This works because Instance extends Cloneable.
	 */
	public Object clone()
	throws CloneNotSupportedException {
		return super.clone();
	}
}
