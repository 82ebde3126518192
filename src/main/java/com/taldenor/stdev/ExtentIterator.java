/*
 * Walks each subtype's folder in turn; a subtype with no folder yields an EmptyExtent, so
 * iteration passes over it instead of failing on null.
 */
package com.taldenor.stdev;

import java.util.Arrays;

class ExtentIterator extends FolderSetIterator {

	final PopulationBase pop;
	
	public ExtentIterator(PopulationBase pop, EntityDomain[] subp) {
		super(Arrays.asList(subp));
		this.pop = pop;
	}
	
	protected EntityExtent nextFolder(Object key) {
		EntityDomain sub = (EntityDomain)key;
		EntityExtent folder = pop.getFolder(sub);
		if (folder == null) folder = new EmptyExtent(pop, sub);
		return folder;
	}
}
