/*
 * Iterates a population by treating each key directly as the folder to walk.
 */
package com.taldenor.stdev;

import java.util.Collection;

class PopulationIterator extends FolderSetIterator {

	public PopulationIterator(Collection folders) {
		super(folders);
	}
	
	protected EntityExtent nextFolder(Object key) {
		return (EntityExtent)key;
	}
}
