package com.taldenor.stdev;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * A base class for an EXPRESS schema.  Maintains information
 * about the entities in a schema.
 * 
 * @see EntityDomain
 */

public abstract class SchemaBase {

	// map name(String) to entity classes, and entity classes to EntityDomains
	private Map classes = new HashMap();
	
	/**
	 * Schema classes are loaded from this prefix plus the lower-cased schema name. For example,
	 * "Foo" loads com.taldenor.schemas.foo.Schema.
	 */
	static final String schema_prefix = "com.taldenor.schemas.";

	// Attempt to dynamically load a schema
	public static SchemaBase forName(String schemaName)
	throws SchemaNotFoundException, SchemaStructureException {
		String clname = schema_prefix+schemaName.toLowerCase()+".Schema";
		Class cls;
		try {
			cls = Class.forName(clname);
		} catch (ClassNotFoundException e) {
			throw new SchemaNotFoundException(schemaName,e);
		}

		try {
			// The class must expose a public static SCHEMA field holding the schema instance.
			Field fld = cls.getField("SCHEMA");
			return (SchemaBase)fld.get(null);
		} catch (NoSuchFieldException e) {
			throw new SchemaStructureException(e);
		} catch (IllegalAccessException e) {
			throw new SchemaStructureException(e);
		}
	}

	// Register entity classes returned by single-argument "new" methods
	protected SchemaBase() {
		// Only methods declared on the subclass itself are scanned. Those named new..., returning
		// an EntityInstance type and taking exactly one parameter register their return class;
		// other parameter counts are ignored.
		Method[] meths = getClass().getDeclaredMethods();
		for (int ii = 0; ii < meths.length; ++ii) {
			Method mth = meths[ii];
			Class[] prms = mth.getParameterTypes();
			String name = mth.getName();
			if ( !name.startsWith("new"))
				continue;
			Class rtcls = mth.getReturnType();
			if ( !EntityInstance.class.isAssignableFrom(rtcls))
				continue;
			String ename = getEntityName(rtcls);
			switch (prms.length) {
			case 1:
				classes.put(ename,rtcls);
			}
		}
	}

	// Implemented by subclasses to control what new populations
	// will have.
	protected abstract PopulationBase newPopulation(Model m, Object id);

	/**
	 * Retrieves the name of this schema.
	 * @return The EXPRESS schema name, upper case.
	 */
	public String getName() {
		// For example, the package com.taldenor.schemas.foo gives "FOO".
		String pkg = getClass().getPackage().getName();
		int dot = pkg.lastIndexOf('.');
		return pkg.substring(dot+1).toUpperCase();
	}

	public EntityDomain findEntityDomain(String nm)
	throws DomainNotFoundException, SchemaStructureException {
		// Lookup is case-insensitive. The domain is resolved on first request and cached in the
		// same map, keyed by class.
		String lnm = nm.toLowerCase();
		Class nmcls = (Class)classes.get(lnm);
		if (nmcls == null)
			throw new DomainNotFoundException(nm);
		EntityDomain eld = (EntityDomain)classes.get(nmcls);
		if (eld == null) {
			try {
				eld = (EntityDomain)Domain.forClass(nmcls);
				classes.put(nmcls,eld);
			} catch (ClassCastException e) {
				throw new SchemaStructureException(e);
			}
		}
		return eld;
	}

	/**
	 * Simple class name in lower case. For example, a.b.Cartesian_point gives "cartesian_point".
	 */
	private String getEntityName(Class cls) {
		String nm = cls.getName();
		int dot = nm.lastIndexOf('.');
		return nm.substring(dot+1).toLowerCase();
	}
}
