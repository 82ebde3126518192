/*
 * Gathers the entity instances reachable from an entity aggregate into a hash set, descending
 * through aggregates of aggregates. The set is filled once in the constructor, so later changes to
 * the source aggregate are not seen, and duplicates collapse by equals and hashCode.
 */
package com.taldenor.stdev.keystone;

import com.taldenor.stdev.AggregateDomain;
import com.taldenor.stdev.Domain;
import com.taldenor.stdev.EntityDomain;
import com.taldenor.stdev.EntityInstanceSet;

import java.util.AbstractSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

class EntSet extends AbstractSet implements EntityInstanceSet {

        final Set set = new HashSet();

        private void init(AggregateObject a) {
            final Domain eltDomain = ((AggregateDomain) a.domain()).getElementDomain();
            if (eltDomain instanceof EntityDomain) {
                set.addAll(a);
            } else if (eltDomain instanceof AggregateDomain) {
                final Iterator it = a.iterator();
                while (it.hasNext()) {
                    // Each nested element must be an AggregateObject, or this cast throws
                    // ClassCastException.
                    init((AggregateObject) it.next());
                }
            }
        }

        EntSet(AggregateObject a) {
            init(a);
        }

        public Iterator iterator() {
            return set.iterator();
        }

        public int size() {
            return set.size();
        }
    }
