/*
 * Keeps a two-way mapping between entity instances and BigInteger ids, exposed as a read-only map
 * sorted by id. Every lookup or assignment first resolves an instance with getFinalObject, so both
 * maps key on the final object. getId hands out a new id on request in one of two modes and
 * records it through setId, which rejects a taken id or an already numbered instance. The populate
 * methods number instances from a set, a population's folders or a model's user populations;
 * forModel keeps one table per model as a model property, and removeNotify drops a removed
 * instance's entry.
 */
package com.taldenor.stdev.p21;

import com.taldenor.stdev.EntityExtent;
import com.taldenor.stdev.EntityInstance;
import com.taldenor.stdev.Model;
import com.taldenor.stdev.PopulationBase;
import com.taldenor.stdev.RemoveListener;
import com.taldenor.stdev.STDevRuntimeException;

import java.math.BigInteger;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TreeMap;

public class EntityIDTable extends AbstractMap implements RemoveListener  {

    // Members //////////////////////////////////////////////////////////////////

    private TreeMap id2obj;
    private HashMap obj2id;
    /**
     * Last id handed out in insert mode; null means none yet, and setInsert clears it so the next
     * search starts again.
     */
    private BigInteger search_start;
    /**
     * When true, new ids fill gaps upward from search_start; when false, they go one past the
     * highest id in use.
     */
    private boolean insert_id;

    // Constructors /////

    public EntityIDTable() {
        id2obj = new TreeMap();
        obj2id = new HashMap();
        insert_id = false;
    }

    // Methods //////////////////////////////////////////////////////////////////

    private void setInsert(boolean insert) {
        insert_id = insert;
        search_start = null;
    }

    public BigInteger getId(EntityInstance eo,
                            boolean autoset) {
        // Resolving first gives one id to the same underlying instance, whichever handle is
        // passed.
        eo = eo.getFinalObject();

        BigInteger id = (BigInteger)obj2id.get(eo);
        if (id != null)
            return id;

        if (!autoset)
            return null;

        if (insert_id) {
            //first time in uses 1 as its EID
            if(search_start == null) {
                id = BigInteger.ONE;
            } else {
                id = search_start.add(BigInteger.ONE);
            }
            
            //we try to insert of if there is something in the way,
            //we start at the next one after the collision
            Set existing = id2obj.tailMap(search_start).keySet();
            for(Iterator it = existing.iterator(); it.hasNext();) {
                BigInteger item = (BigInteger) it.next();
                if(id.compareTo(item) < 0) {
                    break;
                } else {
                    id = item.add(BigInteger.ONE);
                }
            }

            search_start = id;

        } else {//one past the highest id in use
            BigInteger lastID;
            try {
                lastID = (BigInteger)id2obj.lastKey();
            } catch ( NoSuchElementException e ) {
                lastID = null;
            }
  
            if ( lastID == null ) {
                // An empty table starts at 10; otherwise the highest id 42 gives 43, so gaps below
                // the top are never reused in this mode.
                id = BigInteger.TEN;
            } else {
                id = lastID.add(BigInteger.ONE);
            }
        }
  
        // The id was chosen free and eo had no id, so either duplicate here is unexpected and is
        // rethrown unchecked.
        try {
            setId(id, eo);
        } catch (DuplicateEIDException e) {
            throw new STDevRuntimeException("Unexpected exception",e);
        } catch (DuplicateInstanceException e) {
            throw new STDevRuntimeException("Unexpected exception",e);
        }
        return id;
    }

    public BigInteger getId(EntityInstance eo) {
        return getId(eo, false);
    }

    public EntityInstance getInstance(BigInteger id) {
        return ( EntityInstance) id2obj.get(id);
    }

    /**
     * Accepts both "#42" and "42"; any other text makes the BigInteger constructor throw
     * NumberFormatException.
     */
    public EntityInstance getInstance(String id) {
        if (id.startsWith("#"))
            id = id.substring(1);
        return getInstance(new BigInteger(id));
    }

    public void setId(BigInteger id, EntityInstance eo)
            throws DuplicateEIDException, DuplicateInstanceException {
        EntityInstance feo = eo.getFinalObject();
        // Both checks run before either put, so a rejected call leaves the two maps unchanged and
        // still inverse.
        EntityInstance old = (EntityInstance)id2obj.get(id);
        if (old != null) {
            throw new DuplicateEIDException(id);
        }
        if (obj2id.get(feo) != null) {
            throw new DuplicateInstanceException(feo);
        }
        id2obj.put(id, feo);
        obj2id.put(feo, id);
    }

    public void removeInstance(EntityInstance eo) {
        EntityInstance feo = eo.getFinalObject();
        BigInteger id = ( BigInteger ) obj2id.get( feo );
        if ( id != null ) {
            // Removing both directions together keeps each map the inverse of the other.
            obj2id.remove( feo );
            id2obj.remove( id );
        }
    }

    /* callback for EntityInstance removal */
    public void removeNotify(EntityInstance eo) {
        removeInstance(eo.getFinalObject());
    }

    public void populate(Set eos)  {
        for(Iterator it = eos.iterator(); it.hasNext();) {
            getId((EntityInstance)it.next(),true);
        }
    }

    public void populate(PopulationBase data) {
        Iterator it=data.getFolders().iterator();
        while (it.hasNext()) {
            populate((EntityExtent) it.next());
        }
    }

    public void populate(Model model) {
        Iterator it=model.getPopulations().iterator();
        while (it.hasNext()) {
            PopulationBase pop = (PopulationBase)it.next();
            // Only user populations are numbered.
            if (pop.isUser()) {
                populate(pop);
            }
        }
    }

    public static EntityIDTable forModel(Model m, boolean add_instances) {
        // Keyed by the class object, so repeated calls share one table; repopulating keeps
        // existing ids and numbers only new instances.
        EntityIDTable eot = (EntityIDTable)m.getProperty(EntityIDTable.class);
        if ( eot == null ) {
            eot = new EntityIDTable();
            m.addProperty( EntityIDTable.class,eot );
        }
        if (add_instances)
            eot.populate(m);

        return eot;
    }
    public static EntityIDTable forModel(Model m) {
        return forModel(m,false);
    }

    // Overrides ////////////////////////////////////////////////////////////////

    public Set entrySet() {
        // Backed by the TreeMap, so entries iterate in ascending id order and reflect later
        // changes made through setId, getId or removeInstance.
        return Collections.unmodifiableSet(id2obj.entrySet());
    }
}
