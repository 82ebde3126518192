/*
 * Orders the domains marked as parts so that each one follows its own part supertypes, using a
 * depth-first walk over the usage map. resolve() returns that order as an array.
 */
package com.taldenor.stdev;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

class PartResolver {

	final Map info;
	final List part_order = new ArrayList();
	final Set parts_seen = new HashSet();

	PartResolver(Map resolved) {
		info = resolved;
	}

	StaticEntityDomain[] resolve() {
		Iterator itr = info.entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry entry = (Map.Entry)itr.next();
			EntityDomain dom = (EntityDomain)entry.getKey();
			SuperUsage usage = (SuperUsage)entry.getValue();
			resolve(dom,usage);
		}
		StaticEntityDomain[] result = new StaticEntityDomain[part_order.size()];
		part_order.toArray(result);
		return result;
	}

	/**
	 * A domain is marked seen only after its supertypes are visited, and a non-part domain is
	 * marked but not listed. For part C whose part supertype B has part supertype A, the order is
	 * A, B, C. Each supertype needs an entry in info, because its usage is read without a null
	 * check.
	 */
	void resolve(EntityDomain dom,SuperUsage usage) {

		if (parts_seen.contains(dom))
			return;

		if (!usage.part) {
			parts_seen.add(dom);
			return;
		}

		StaticEntityDomain[] local_supers = dom.getLocalSupertypes();
		for (int ii = 0; ii < local_supers.length; ++ii) {
			StaticEntityDomain super_dom = local_supers[ii];
			usage = (SuperUsage)info.get(super_dom);
			resolve(super_dom,usage);
		}

		parts_seen.add(dom);
		part_order.add(dom);

		return;
	}
}
