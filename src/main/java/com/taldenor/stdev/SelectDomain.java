package com.taldenor.stdev;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Domain for a select type.  This is the schema-defined domain, not the
 * base class of all selects.
 */

public class SelectDomain
	extends Domain {
    private final Class cls;
    private SelectionBase[] selections;
    private Set           selection_types;
    
    /**
       Returns true only if the domain is the same object.
       SelectDomains have no subtypes beyond themselves.
    */
    public boolean typeIsa(Domain domain)
    {
	return this==domain;
    }

    /**
       Create a select domain associated with the given class.
       @param cls is an interface to a select.
    */
    public SelectDomain(Class cls)
    { this.cls = cls; }

    /**
       Return a new array of static selections for this domain.
     */
    public SelectionBase[] getSelections()
	throws SchemaStructureException
    { if(selections==null) {
	    // Built once, on the first call. findSelection reads selection_types, so it must call
	    // getSelections before using it.
	    selection_types = new TreeSet(String.CASE_INSENSITIVE_ORDER);
	    ArrayList l = new ArrayList();
	    Field flds[] = cls.getDeclaredFields();
	    for(int idx=0;idx<flds.length;idx++) {
		Field f=flds[idx];
		int mods = f.getModifiers();
		// Only static final fields whose type is a SelectionBase count as selections. A field that
		// reflection cannot read fails with SchemaStructureException.
		if( (mods&Modifier.FINAL)!=0 &&
		    (mods&Modifier.STATIC)!=0 &&
		    SelectionBase.class.isAssignableFrom(f.getType())) {
		    SelectionBase s;
		    try {
			s = (SelectionBase)f.get(null);}
		    catch(IllegalAccessException e)
		    { throw new SchemaStructureException(e); }
		    l.add(s);
		    // Every name that appears in any selection path is recorded here. findSelection drops
		    // requested names that are not in this set.
		    selection_types.addAll(Arrays.asList(s.getPath()));
		}
	    }

	    // Shorter paths sort first, and findSelection returns the first match, so the most general
	    // selection wins. The sort is stable, so ties keep field order.
	    Collections.sort(l,new Comparator() {
		    public int compare(Object a, Object b) {
			int alen = ((SelectionBase)a).getPath().length;
			int blen = ((SelectionBase)b).getPath().length;
			return (alen-blen);
		    }});
	    
	    selections = new SelectionBase[l.size()];
	    l.toArray(selections); }

	// The clone lets callers reorder their own array without disturbing the cached order. The
	// selection objects themselves are shared.
	return (SelectionBase[])selections.clone(); }

    /**
       Find an appropriate selection that contains the given types from
       the given domain.
    */
    public SelectionBase findSelection(List types, Domain domain)
    { SelectionBase sels[] = getSelections();
	ArrayList tgt = new ArrayList();
	// A null list is treated as empty. An empty target matches the first selection whose slot
	// suits the domain.
	int len = (types==null)?0:types.size();
	for(int idx=0;idx<len;idx++) {
	    String tn=(String)types.get(idx);
	    
	    // This lookup ignores case, as matches does.
	    if(selection_types.contains(tn))
		tgt.add(tn); }
		
	for(int idx=0;idx<sels.length;idx++) {
	    SelectionBase s = sels[idx];
	    if(s.matches(tgt,domain))
		return s;}
	
	// Null means no selection fits.
	return null; }

    /**
       Find an appropriate selection that contains the given types from
       the given domain.
    */
    public SelectionBase findSelection(String types[],Domain domain)
    { return findSelection(Arrays.asList(types),domain); }    

    /**
       Find an appropriate selection that contains the given types.
       Equivalent to findSelection(types,null)
       @see findSelection(String[],Domain)
    */
    public SelectionBase findSelection(List types)
    { return findSelection(types,null); }    

    /**
       Find an appropriate selection that contains the given types.
       Equivalent to findSelection(types,null)
       @see findSelection(List,Domain)
    */
    public SelectionBase findSelection(String types[])
    { return findSelection(types,null); }

    /**
       Returns the fundamental implementation class of this domain.
    */
    protected Class domainClass(){
	return cls;
    }

    public boolean isSelect()
    { return true; }
}
