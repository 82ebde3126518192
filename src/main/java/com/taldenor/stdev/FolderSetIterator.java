/*
 * Chains the iterators of a sequence of folders into one, with subclasses mapping each key to its
 * folder. It fetches one instance ahead so that hasNext can skip empty folders.
 */
package com.taldenor.stdev;

import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

abstract class FolderSetIterator extends EntityInstanceSetIterator {

	private final Iterator subtype_itor;
	private EntityInstanceSetIterator folder_itor;
	private EntityInstance next;

	protected abstract EntityExtent nextFolder(Object key);
	
	public FolderSetIterator(Collection subtypes) {
		subtype_itor = subtypes.iterator();
	}
	
	/**
	 * Loads next from the first folder that still has instances, advancing through keys as needed;
	 * returns false once the keys run out.
	 */
	private boolean peekNext() {
		if (next != null)
			return true;
		for (;;) {
			if (folder_itor != null && folder_itor.hasNext())
				break;
			if ( !subtype_itor.hasNext())
				return false;
			Object key = subtype_itor.next();
			folder_itor = nextFolder(key).extentIterator();
		}
		if (folder_itor != null) {
			this.next = folder_itor.nextInstance();
			return true;
		}
		return false;
	}

	public EntityInstance nextInstance() {
		peekNext();
		if (next == null)
			throw new NoSuchElementException("At the end of extent");
		EntityInstance val = next;
		// Clearing next makes the following peek fetch a fresh instance.
		next = null;
		return val;
	}

	public boolean hasNext() {
		return peekNext();
	}

	/**
	 * Delegates to the current folder's iterator; before any folder is reached there is nothing to
	 * remove.
	 */
	public void remove() {
		if (folder_itor == null)
			throw new IllegalStateException();
		folder_itor.remove();
		return;
	}
}
