/*
 * Iterates one folder and, on removal, tells the population so model listeners hear of it and an
 * emptied folder is dropped.
 */
package com.taldenor.stdev;

import java.util.Iterator;

class FolderIterator extends EntityInstanceSetIterator {

	private final Iterator itor;
	/**
	 * Last returned instance, which remove needs in order to report which object left.
	 */
	private EntityInstance current;
	private final PopulationBase sect;
	private final Folder folder;

	public FolderIterator(Iterator itor,PopulationBase sect,Folder folder) {
		this.itor = itor;
		this.sect = sect;
		this.folder = folder;
	}

	public EntityInstance nextInstance() {
		current = (EntityInstance)itor.next();
		return current;
	}

	public boolean hasNext() {
		return itor.hasNext();
	}

	public void remove() {
		itor.remove();
		sect.removeNotify(current,folder);
		return;
	}
	
}
