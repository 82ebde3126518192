/*
 * Holds the entity instances of one schema within a model, stored in folders keyed by each
 * instance's exact domain. addInstance and removeInstance keep these folders in step, creating a
 * folder on first add and dropping it once it is empty. Removals notify the model so that its
 * listeners hear of them. Extents view a domain together with its subtypes over the same folders,
 * and iteration chains the folders through PopulationIterator.
 */
package com.taldenor.stdev;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * A collection of <code>EntityInstance</code> objects.
 * 
 * @see EntityInstance
 */

public abstract class PopulationBase extends AbstractSet implements EntityInstanceSet {

	private final Model model;
	// Folders indexed by exact domain.
	private final HashMap folders;

	protected PopulationBase(Model m,Object n) {
		model = m;
		sect_id = n;
		folders = new HashMap();
	}

	public abstract SchemaBase getSchema();

	/**
	 * Returns the containing model.
	 */
	public final Model getModel() { return model; }

	//
	// Sector identifier, typically a String
	private final Object sect_id;
	public final Object getIdentifier() {
		return sect_id;
	}

	/**
	 * True for the default population with a null id and for string-named ones; any other
	 * identifier type counts as non-user.
	 */
	public boolean isUser()
	{
		return (sect_id == null || sect_id instanceof String);
	}

	/**
	 * The schema check comes first, so a foreign entity never reaches the folders.
	 */
	public final synchronized void addInstance(EntityInstance obj)
	throws TypeException {
		EntityDomain dom = (EntityDomain)obj.domain();
		if ( !dom.isInSchema(getSchema())) {
			throw new TypeException("Entity is not in schema");
		}
		Folder fld = (Folder)getFolder(dom);
		if (fld == null) {
			fld = new Folder(this,dom);
			folders.put(dom,fld);
		}
		fld.add(obj);
		return;
	}

	/**
	 * Called after the object has left its folder. An empty folder is dropped, so getFolder
	 * returns null for a domain with no instances.
	 */
	final synchronized void removeNotify(EntityInstance obj,Folder fld) {
		model.removeNotify(obj);
		if (fld.size() == 0)
			folders.remove(fld.domain());
		return;
	}

	public final synchronized void removeInstance(EntityInstance obj)
	throws ModelMemberException  {
		final Folder fld = (Folder)getFolder((EntityDomain)obj.domain());
		if (fld == null)
			throw new ModelMemberException("No folder exists to remove object");
		fld.remove(obj);
		removeNotify(obj,fld);
		return;
	}

	/**
	 * Resolves a view to its root object before looking up the folder for the root's domain.
	 */
	public final boolean contains(EntityInstance obj) {
		obj = obj.getFinalObject();
		final Folder fld = (Folder)getFolder((EntityDomain)obj.domain());
		if (fld == null) return false;
		return fld.contains(obj);
	}

	/**
	 * Returns the extent of a given domain.
	 */
	public final EntityExtent getExtent(EntityDomain dom) {
		return new Extent(this,dom);
	}

	/**
	 * Returns the folder of a given domain.
	 */
	public final EntityExtent getFolder(EntityDomain dom) {
		return (EntityExtent)folders.get(dom);
	}

	/**
	 * Returns a collection of all folders.
	 */
	public final Collection getFolders() {
		return folders.values();
	}

	public final Iterator iterator() {
		return new PopulationIterator(folders.values());
	}

	public final synchronized int size() {
		int i = 0;
		Iterator iter = getFolders().iterator();
		while (iter.hasNext()) {
			Folder fld = (Folder)iter.next();
			i += fld.size();
		}
		return i;
	}

	/**
	 * A null domain from the chain gives null rather than a new instance.
	 */
	public final EntityInstance newInstance(List chain) {
		EntityDomain edom = EntityDomain.domain(chain);
		if (edom == null) return null;
		return edom.newInstance(this);
	}

	public final EntityInstance newInstance(EntityDomain[] chain) {
		EntityDomain edom = EntityDomain.domain(chain);
		if (edom == null) return null;
		return edom.newInstance(this);
	}

	public final EntityInstance newInstance(EntityDomain edom) {
		return edom.newInstance(this);
	}

}
