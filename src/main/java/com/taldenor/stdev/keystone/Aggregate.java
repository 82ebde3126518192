package com.taldenor.stdev.keystone;

import com.taldenor.stdev.AggregateDomain;
import com.taldenor.stdev.EntityCastException;
import com.taldenor.stdev.EntityDomain;
import com.taldenor.stdev.EntityInstance;
import com.taldenor.stdev.Instance;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * The base class of all aggregate types in the keystone schema.
 * This abstract class implements the EDL Aggregate abstraction via
 * java.util.List.
 */
public abstract class Aggregate extends AbstractList implements Instance, List {

    /**
     * Elements are stored here. AbstractList builds iteration, add(Object) and the other list
     * operations on get, size, set, add and remove.
     */
    private final List impl = new ArrayList();
    private final Class el_type;

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * el_type is the Java class that every non-null element must be an instance of once it has
     * passed castElement.
     */
    protected Aggregate(Class el_type) {
        this.el_type = el_type;
    }

    /**
     * Returns the element at the specified position in this list.
     */
    public Object get(int index) {
        return impl.get(index);
    }

    /**
     * Returns the number of elements in this list.
     */
    public int size() {
        return impl.size();
    }

    /**
     * Returns null unchanged, or the element itself if it is already an el_type. An entity is cast
     * to this aggregate's element domain. Anything else throws ClassCastException naming el_type.
     */
    private Object castElement(Object o) {
        if (o == null) {
            return null;
        }
        if (el_type.isInstance(o)) {
            return o;
        }
        // Only an entity stored into an entity aggregate is converted. If castTo fails, control
        // falls through to the ClassCastException below.
        if (o instanceof EntityInstance && EntityInstance.class.isAssignableFrom(el_type)) {
            // Cast the entity to the domain that this aggregate holds.
            EntityDomain ed = (EntityDomain) ((AggregateDomain)domain()).getElementDomain();
            EntityInstance ei = (EntityInstance)o;
            try {
                return ei.castTo(ed);
            } catch (EntityCastException e) {}
        }
        throw new ClassCastException(el_type.getName());
    }

    /**
     * Replaces the element at the specified position in this list with the
     * specified element. The element will be castTo to the correct type before
     * it is set, if possible, otherwise an exception is thrown, for example if
     * an Integer is added to an Aggregate of simple entity instances.
     */
    public Object set(int index, Object element) {
        Object e = castElement(element);
        return impl.set(index, e);
    }

    /**
     * Inserts the specified element at the specified position in this list. The
     * element will be castTo to the correct type before it is set, if possible,
     * otherwise an exception is thrown, for example if an Integer is added to
     * an Aggregate of simple entity instances.
     */
    public void add(int index, Object element) {
        Object e = castElement(element);
        impl.add(index, e);
    }

    /**
     * Remove the element at index.
     *
     * @param index position of element to be removed
     */
    public Object remove(int index) {
        return impl.remove(index);
    }
}
