package com.taldenor.stdev;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
   Base class for all selections.
*/

public abstract class SelectionBase {
    final SelectDomain owner;
    private final Class imp;
    private final String path[];
    private final String ctor;
    private Method accessor;
    private Constructor cons;


    protected SelectionBase(Class imp,String path[])
    { this.imp=imp;
	this.path=path;
	
	// Each path name is capitalised and the results are joined; for example
	// {"LENGTH_MEASURE","label"} gives "Length_measureLabel". An empty name throws at charAt(0).
	StringBuffer sb = new StringBuffer();
	for(int idx=0;idx<path.length;idx++) {
	    String s=path[idx];
	    sb.append(Character.toUpperCase(s.charAt(0)));
	    sb.append(s.substring(1).toLowerCase());
	}
	ctor=sb.toString();

	try{
	    // imp must be nested in a class whose domain is a registered SelectDomain; otherwise
	    // construction fails.
	    owner = (SelectDomain)Domain.forClass(imp.getDeclaringClass());}
	catch(DomainNotFoundException e)
	{ throw new SchemaStructureException(e); }
    }

    boolean matches(List types,Domain domain)
    { if(cons==null) init();
	Class ctor_cls=(cons.getParameterTypes())[0];
	
	// A null domain skips the slot type check.
	if((domain!=null) && !domain.typeIsa(slotDomain())) return false;
	int len=types.size();
	// The given types must be a prefix of path, compared ignoring case. Supplying more types than
	// the path has never matches.
	if(path.length < types.size()) return false;
	for(int idx=0;idx<len;idx++) {
	    if(!path[idx].equalsIgnoreCase((String)types.get(idx)))
		return false; }
	return true; 
    }

    private void init()
	throws SchemaStructureException
    { int idx,len;
	Method meths[] = imp.getDeclaredMethods();
	len=meths.length;
	for(idx=0;idx<len;idx++) {
	    Method meth = meths[idx];
	    // The first declared method whose name starts with "get" becomes the accessor. imp is
	    // expected to declare only one such method.
	    if(meth.getName().startsWith("get")) {
		accessor=meth;
		break; }}

	if(accessor==null)
	    throw new SchemaStructureException("Cannot find accessor");

	Constructor conses[] = imp.getConstructors();
	// Exactly one public constructor is required. It takes the value the select holds.
	if(conses.length!=1)
	    throw new SchemaStructureException("Excepting exactly one ctor for selection");

	cons=conses[0]; }
	    
    /**
       Get a list of select names that must appear in a select to 
       choose this one.  Only a leading part of the path needs to
       appear in the matching select.
    */
    public String[] getPath()
    {return path;}

    String getCtorName()
    { return ctor; }
    

    /**
       Returns the type of values found in select of this kind.
    */
    public Domain slotDomain()
	throws SchemaStructureException
    { if(accessor==null) init();
	try{ return Domain.forClass(accessor.getReturnType()); }
	catch(DomainNotFoundException e)
	{ throw new SchemaStructureException(e); }
    }

    /**
       Get the actual value of a select.
    */
    public Object getValue(Select sel)
	throws SchemaStructureException, SelectTypeException
    { if(accessor==null) init();
	try{
	    // If sel is not an instance of imp, invoke raises IllegalArgumentException, which is
	    // reported as SelectTypeException.
	    return accessor.invoke(sel, null); }
	catch(IllegalArgumentException _e) {
	    throw new SelectTypeException(sel); }
	catch(IllegalAccessException e) {
	    throw new SchemaStructureException(e); }
	catch(InvocationTargetException e) {
	    throw new SchemaStructureException(e); }
    }

    /**
       Create a new instance of a select using this selection child 
       of the select to hold val.
    */
    public Select newInstance(Object val)
	throws SchemaStructureException, TypeException
    { if(cons==null) init();

	// Handle entity->complex case.
	if(val instanceof EntityInstance) {
	    EntityInstance einst = (EntityInstance)val;
	    Domain ty = slotDomain();
	    // Entity values are first cast to the slot's entity domain, so the constructor receives
	    // the view it declares.
	    val=einst.castTo(ty);
	}
    
	try{ return (Select)cons.newInstance(val); }
	catch(IllegalArgumentException e)
	{ throw new TypeException(e); }
	catch(IllegalAccessException e)
	{ throw new SchemaStructureException(e); }
	catch(InstantiationException e)
	{ throw new SchemaStructureException(e); }
	catch(InvocationTargetException e)
	{ throw new SchemaStructureException(e); }
	catch(ExceptionInInitializerError e)
	{ throw new SchemaStructureException(e); }
	catch(ClassCastException e)
	{ throw new SchemaStructureException(e); }
    }
    
}
