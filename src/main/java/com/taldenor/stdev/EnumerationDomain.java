package com.taldenor.stdev;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A domain that represents an EXPRESS enumeration.
 * Keeps track of the possible enumerations, and is
 * able to convert strings to enumerations.
 */

public class EnumerationDomain extends Domain {

	final Class domcls;
	private volatile HashMap enums;

	public EnumerationDomain(Class cls) {
		this.domcls = cls;
	}
	
	public boolean typeIsa(Domain dom) {
		return this == dom;
	}
	
	protected Class domainClass() {
		return domcls;
	}

	/**
	 * Builds the tag-to-value map once, on the first lookup. It reads the domain class's fields
	 * whose type is that class, and the field name becomes the tag. A null value means the class
	 * is malformed.
	 */
	private void init() throws SchemaStructureException {
		if (enums != null)
			return;
		HashMap map = new HashMap();
		Field[] flds = domcls.getDeclaredFields();
		for (int ii = 0; ii < flds.length; ii++) {
			Field fld = flds[ii];
			if (fld.getType() != domcls) continue;
			String tag = fld.getName();
			Enumeration val;
			try {
				val = (Enumeration)fld.get(null);
			} catch (IllegalAccessException e) {
				throw new SchemaStructureException(e);
			}
			if (val == null)
				throw new SchemaStructureException("Got null enum value");
			map.put(tag,val);
		}
		enums = map;
	}

	/**
	 * Retrieves the enumeration object with the given string.
	 * @param tag The string value of the enumeration member.
	 * @return The enumeration or null if this enumeration value does not exist.
	 */
	public Enumeration forName(String tag) {
		// Exact, case-sensitive match against the Java field names. An unknown tag gives null.
		init();
		return (Enumeration)enums.get(tag);
	}

	/**
	 * The tag under which forName finds the given value, or null if this domain holds no such
	 * value.
	 */
	String tagOf(Enumeration val) {
		init();
		for (Iterator it = enums.entrySet().iterator(); it.hasNext();) {
			Map.Entry ent = (Map.Entry)it.next();
			if (ent.getValue() == val)
				return (String)ent.getKey();
		}
		return null;
	}

        public boolean isEnumeration()
        {
            return true;
        }
}
