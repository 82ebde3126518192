/*
 * Views all instances of a domain and its known subtypes by reading each subtype's folder in the
 * population, holding no instances itself.
 */
package com.taldenor.stdev;

/**
 * An extent of instances for a given domain in a population section.
 * (Not copies)
 */

class Extent extends EntityExtent {

	Extent(PopulationBase sect, EntityDomain dom) {
		super(sect,dom);
	}

	public EntityInstanceSetIterator extentIterator() {
		final EntityDomain[] subp = dom.getAllKnownSubtypes();
		return new ExtentIterator(sect,subp);
	}

	/**
	 * Subtypes without a folder add nothing, so folders holding 2 and 3 instances give 5.
	 */
	public synchronized int size() {
		int sz = 0;
		final EntityDomain[] subp = dom.getAllKnownSubtypes();
		for (int ii = 0; ii < subp.length; ii++) {
			EntityExtent ext = sect.getFolder(subp[ii]);
			if (ext != null)
				sz += ext.size();
		}
		return sz;
	}

	/**
	 * Returns at the first non-empty folder instead of summing every size.
	 */
	public synchronized boolean isEmpty() {
		final EntityDomain[] subp = dom.getAllKnownSubtypes();
		for (int ii = 0; ii < subp.length; ii++) {
			EntityExtent ext = sect.getFolder(subp[ii]);
			if (ext != null && ext.size() > 0) 
				return false;
		}
		return true;
	}

}
