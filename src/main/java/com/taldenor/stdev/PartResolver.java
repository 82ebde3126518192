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

	PartResolver(Map tblp) {
		info = tblp;
	}

	/**
	 * Orders part domains so that each part supertype precedes the domains that use it. Non-part
	 * domains are marked seen but left out of the result.
	 */
	StaticEntityDomain[] resolve() {
		Iterator itr = info.entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry itm = (Map.Entry)itr.next();
			EntityDomain eldom = (EntityDomain)itm.getKey();
			SuperUsage hlp = (SuperUsage)itm.getValue();
			resolve(eldom,hlp);
		}
		StaticEntityDomain[] rslt = new StaticEntityDomain[part_order.size()];
		part_order.toArray(rslt);
		return rslt;
	}

	/**
	 * Depth-first over local supertypes. parts_seen keeps any domain from being visited or listed
	 * twice.
	 */
	void resolve(EntityDomain eldom,SuperUsage hlp) {

		if (parts_seen.contains(eldom))
			return;

		if (!hlp.part) {
			parts_seen.add(eldom);
			return;
		}

		StaticEntityDomain[] lsprs = eldom.getLocalSupertypes();
		for (int ii = 0; ii < lsprs.length; ++ii) {
			StaticEntityDomain sprdom = lsprs[ii];
			hlp = (SuperUsage)info.get(sprdom);
			resolve(sprdom,hlp);
		}

		parts_seen.add(eldom);
		part_order.add(eldom);

		return;
	}
}
