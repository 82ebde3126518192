package com.taldenor.stdev;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Contains all of the global information
 * for a particular model.
 */

public class Model {

	// Population spaces keyed by identifier
	private final HashMap sections = new HashMap();

	// Arbitrary properties the user might wish to attach.
	private final HashMap props = new HashMap();

	private SchemaBase def_schema;

	// create model with default schema for no-name spaces
        public Model(SchemaBase schema) {
		def_schema = schema;
	}

	// Create an empty model
        public Model() {
	}

	/**
	 * Identifiers are unique within a model, and null names the default population. The schema
	 * creates the population, and it is registered only after creation returns.
	 */
	public synchronized PopulationBase newPopulation(SchemaBase sch,Object nm) throws DuplicatePopulationIDException {
		if (sections.get(nm) != null)
			throw new DuplicatePopulationIDException();
		PopulationBase sct = sch.newPopulation(this,nm);
		sections.put(nm,sct);
		return sct;
	}

	/**
	 * Removing through the values view also drops the map entry. Populations are sets, and two
	 * with the same members are equal, so the match is by identity.
	 */
	public synchronized void removePopulation(PopulationBase sct) {
		getPopulations().removeIf(p -> p == sct);
		return;
	}

	public synchronized void removePopulation(Object id) {
		removePopulation(getPopulation(id));
		return;
	}

	public synchronized Collection getPopulations() {
		return sections.values();
	}

	/**
	 * The default population has the null identifier and is created on first request when a
	 * default schema exists. Without a default schema this returns null. The duplicate case cannot
	 * arise, since the same lock holds across the lookup and the creation.
	 */
	public synchronized PopulationBase getPopulation() {
		PopulationBase sct = getPopulation(null);
		if (sct == null && def_schema != null) {
			try {
				sct = newPopulation(def_schema,null);
			} catch (DuplicatePopulationIDException e) {
				throw new ShouldNotHappenException(e);
			}
		}
		return sct;
	}

	public synchronized PopulationBase getPopulation(Object id) {
		return (PopulationBase)sections.get(id);
	}

	/**
	 * Adds an arbitrary property to a model.
	 * 
	 * @param key Key to identify the property.
	 * @param val The object containing the property data. This object may be
	 * a RemoveListener in order to receive callbacks when objects are removed.
	 */
	public synchronized void addProperty(Object key, Object val) {
		props.put(key, val);
		return;
	}

	/**
	 * Retrieves a property added to a Model.
	 * 
	 * @param key Identifies the property to return.
	 * @return The property or null if they key is not found.
	 */
	public Object getProperty(Object key) {
		return props.get(key);
	}

	public synchronized void removeProperty(Object key) {
		props.remove(key);
	}

	public synchronized Set propertyKeys() {
		return props.keySet();
	}

	//
	// distribute removal notification
	synchronized void removeNotify(EntityInstance obj) {
		Iterator itr = props.values().iterator();
		while (itr.hasNext()) {
			Object val = itr.next();
			if (val instanceof RemoveListener) {
				((RemoveListener)val).removeNotify(obj);
			}
		}
	}

}
