/*
 * Holds one domain's instances within a population, in insertion order, and hands out a
 * FolderIterator over them.
 */
package com.taldenor.stdev;

import java.util.LinkedHashSet;

/**
 * A loose collection of objects inside a population section.  Not sorted.
 */

class Folder extends EntityExtent  {

	private final LinkedHashSet objs = new LinkedHashSet();

	Folder(PopulationBase sect, EntityDomain dom) {
		super(sect,dom);
	}

	public PopulationBase getPopulationBase() { return sect; }
	
	public EntityDomain domain() {
		return dom;
	}
	
	public EntityInstanceSetIterator extentIterator() {
		return new FolderIterator(objs.iterator(),getPopulationBase(),this);
	}

	public int size() {
		return objs.size();
	}

	/**
	 * The domain must match exactly, so a subtype instance needs its own folder; the set rejects
	 * duplicates.
	 */
	synchronized void add(EntityInstance obj) throws ModelMemberException {
		if (obj.domain() != dom)
			throw new ModelMemberException("Object in not in domain of extent");
		if (!objs.add(obj))
			throw new ModelMemberException("Duplicate object in PopulationBase");
	}

	/**
	 * Does not notify the population; removeInstance does that afterwards.
	 */
	void remove(EntityInstance obj) throws ModelMemberException {
		if (!objs.remove(obj))
			throw new ModelMemberException("Object not in PopulationBase");
		return;
	}

}
