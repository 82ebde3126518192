/*
 * Wraps a generated entity interface, its implementation class and an optional part class, and
 * builds instances and casts through reflection. The constructor looks up the constructors and
 * then registers this domain with each supertype read from the part constructor's parameters, so
 * those supertype domains must already be findable through forClass. newInstance builds a bare
 * instance, newPart builds one from a leading part plus supertype instances, and castTo calls a
 * matching "as" method on the interface. Supertypes and cast methods are found on first use and
 * cached.
 */
package com.taldenor.stdev;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Entity domain backed by statically generated classes.
 */
public final class StaticEntityDomain
extends EntityDomain
{
	private final Class iface;
	private final Class impl;
	private final Class part;
	private final Attribute local_atts[];
	private final Attribute redeclared_atts[];
	private final Constructor impl_ctor;
	private final Constructor part_ctor;
	/**
	 * Parameter list used to find the implementation constructor that takes exactly one
	 * EntityInstance.
	 */
	private static final Class ctor_args[] = {EntityInstance.class};

	/**
	 * Membership is decided by identity between the interface's package and the package of the
	 * schema object's class.
	 */
	public boolean isInSchema(SchemaBase schema)
    { return iface.getPackage()==schema.getClass().getPackage(); }


	public StaticEntityDomain(Class iface, Class impl, Class part,
	                          Attribute local_atts[], Attribute redeclared_atts[])
	throws SchemaStructureException
	{
		this.iface = iface;
		this.impl = impl;
		this.part = part;
		this.local_atts = local_atts;
		this.redeclared_atts = redeclared_atts;

		try
		{
			// A missing one-argument public constructor raises NoSuchMethodException, and a part
			// class with no public constructor makes the [0] index fail; both become
			// SchemaStructureException. When the part class has several public constructors, which
			// one comes first is not fixed.
			this.impl_ctor = this.impl.getConstructor(ctor_args);
			if(this.part==null) this.part_ctor=null;
			else this.part_ctor = this.part.getConstructors()[0];
		}
		catch(ArrayIndexOutOfBoundsException e)
		{
			throw new SchemaStructureException(e);
		}
		catch(NoSuchMethodException e)
		{
			throw new SchemaStructureException(e);
		}

		// This must come after part_ctor is set, because getLocalSupertypes reads its parameter
		// types.
		StaticEntityDomain parents[]=getLocalSupertypes();
		for(int idx=0;idx<parents.length;idx++)
			parents[idx].addSubtype(this);
	}

	/**
	 returns the underlying class that this domain wraps.
	 */
	protected Class domainClass(){
		return iface;
	}

	/**
	 * Filled by each subtype's constructor through addSubtype.
	 */
	private List known_subtypes = new ArrayList();
	private StaticEntityDomain local_supers[];
	private Method castors[];

	protected void addSubtype(EntityDomain sub)
	{
		known_subtypes.add(sub);
	}

	public EntityDomain[] getKnownSubtypes()
	{
		EntityDomain result[] = new EntityDomain[known_subtypes.size()];
		known_subtypes.toArray(result);
		return result;
	}

    public boolean isComplex()
    { return false; }

	public Attribute[] getLocalAttributes()
	{
		return (Attribute[])local_atts.clone();
	}

	public StaticEntityDomain[] getLocalSupertypes()
	throws SchemaStructureException
	{
		// Parameter 0 of the part constructor is the part itself, and each later parameter names a
		// supertype. For example, parameters (EntityInstance, A, B) give two supertypes, the
		// domains of A and B. A domain that is not a StaticEntityDomain fails the cast and becomes
		// SchemaStructureException.
		if(local_supers==null) try{
			if(part_ctor==null)
				local_supers = new StaticEntityDomain[0];
			else
			{
				Class parts[]=part_ctor.getParameterTypes();
				local_supers = new StaticEntityDomain[parts.length-1];
				for(int idx=1;idx<parts.length;idx++){
                    try
                    { local_supers[idx-1] = (StaticEntityDomain)forClass(parts[idx]); }
                    catch(ClassCastException e)
                    { throw new SchemaStructureException(e); }
                }
			}}
		catch(DomainNotFoundException e) { throw new SchemaStructureException(e); }

		// The copy keeps callers from changing the cached array.
		return (StaticEntityDomain[])local_supers.clone();
	}

	EntityInstance newInstance(EntityInstance part)
	throws SchemaStructureException, TypeException
	{
		Object args[] = { part };
		try {
			return (EntityInstance)impl_ctor.newInstance(args); }
		catch(IllegalArgumentException e)
		{ throw new TypeException(e); }
		catch(IllegalAccessException e)
		{ throw new SchemaStructureException(e); }
		catch(InvocationTargetException e)
		{ throw new SchemaStructureException(e); }
		catch(InstantiationException e)
		{ throw new SchemaStructureException(e); }
	}

	public EntityInstance newInstance(PopulationBase pop)
	throws SchemaStructureException
	{ EntityInstance result = newInstance((EntityInstance)null);
		if(pop!=null) pop.addInstance(result);
		return result;}

	EntityInstance newPart(PopulationBase pop, EntityInstance part,
	                       EntityInstance part_list[])
	throws SchemaStructureException, TypeException
	{
		if(part_ctor==null) {
			throw new TypeException("Entity has no supertypes");
		}

		// The argument order must match the part constructor: the part first, then one instance
		// per supertype in parameter order. A wrong count or type shows up as
		// IllegalArgumentException and becomes TypeException.
		ArrayList args = new ArrayList();
		args.add(part);
		args.addAll(Arrays.asList(part_list));

		Object arg_arr[] = args.toArray();

		try {
			return (EntityInstance)part_ctor.newInstance(arg_arr); }
		catch(IllegalArgumentException e)
		{ throw new TypeException(e); }
		catch(IllegalAccessException e)
		{ throw new SchemaStructureException(e); }
		catch(InvocationTargetException e)
		{ throw new SchemaStructureException(e); }
		catch(InstantiationException e)
		{ throw new SchemaStructureException(e); }
	}

	EntityInstance castTo(EntityDomain target, EntityInstance part)
	throws EntityCastException, SchemaStructureException
	{
		// Built once: public interface methods whose names start with "as" and whose return type
		// is a kind of EntityInstance.
		if(castors==null) {
			List tmp_l = new ArrayList();
			Method meths[]=iface.getMethods();
			for(int idx=0;idx<meths.length;idx++) {
				Method meth=meths[idx];

				Class rettype = meth.getReturnType();
				if(!EntityInstance.class.isAssignableFrom(rettype))
					continue;

				if(meth.getName().startsWith("as"))
					tmp_l.add(meth);
			}

			castors = new Method[tmp_l.size()];
			tmp_l.toArray(castors);
		}

		Class tgt_cls = target.domainClass();
		// The first castor whose return type fits the target class wins. getMethods gives no fixed
		// order, so when several fit, the chosen one is not fixed. A null target class matches
		// nothing and ends in EntityCastException.
		for(int idx=0;idx<castors.length;idx++) {
			Method meth=castors[idx];
			if(tgt_cls!=null && tgt_cls.isAssignableFrom(meth.getReturnType()))
				try {
					return (EntityInstance)meth.invoke(part, null); }
				catch(IllegalAccessException e)
				{ throw new SchemaStructureException(e); }
				catch(InvocationTargetException e)
				{ throw new SchemaStructureException(e); }
		}

		throw new EntityCastException(this,target);
	}

    public Set getAllRedeclaredAttributes()
    { if(all_redecls==null) {
            // The superclass call fills all_redecls. Local redeclarations are added only on this
            // first call, and callers get a read-only view.
            super.getAllRedeclaredAttributes();
            if(redeclared_atts!=null)
                all_redecls.addAll(Arrays.asList(redeclared_atts)); }

        return Collections.unmodifiableSet(all_redecls); }
}
