package com.taldenor.stdev;

/**
 * Listen for objects removed from model.  If an object
 * is put in the property table of a model, then you can
 * receive notice of deletions.
 */

public interface RemoveListener {

	/**
	 * Called for each instance removed from a population whose model holds this listener as a
	 * property.
	 */
	void removeNotify(EntityInstance obj);

}
