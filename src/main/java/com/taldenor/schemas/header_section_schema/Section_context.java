/*
 * Declares the Section_context entity type with two attributes, a String section and a ListString
 * of context identifiers, each exposed as an Attribute object that reports its name, owner and
 * slot type and forwards get or set to the interface accessors after casting. DOMAIN pairs these
 * attributes with CLSSection_context, and ENTITY makes each instance report that DOMAIN.
 */
package com.taldenor.schemas.header_section_schema;

import com.taldenor.stdev.EntityInstance;

public interface Section_context
        extends com.taldenor.stdev.EntityInstance {
    /**
     * SCOPE
     *  Entity Section_context References Attribute Section
     */
    final static public com.taldenor.stdev.Attribute section_ATT =
        new com.taldenor.stdev.Attribute()
        {
            public Class slotClass()
            {
                return String.class;
            }

            public Class getOwnerClass()
            {
                return Section_context.class;
            }

            public String getName()
            {
                // Section_language also has an attribute named Section; the two are separate
                // Attribute objects with different owner classes, so getOwnerClass tells them
                // apart.
                return "Section";
            }

            public Object get(EntityInstance obj)
            {
                return ((Section_context)obj).getSection();
            }

            // A non-String val throws ClassCastException; null passes and is stored by the setter.
            public void set(EntityInstance obj, Object val)
            {
                ((Section_context)obj).setSection((String) val);
            }
        };

    public void setSection
        (java.lang.String value);

    public java.lang.String getSection();

    /**
     * SCOPE
     *  Entity Section_context References Attribute Context_identifiers
     */
    final static public com.taldenor.stdev.Attribute context_identifiers_ATT =
        new com.taldenor.stdev.Attribute()
        {
            public Class slotClass()
            {
                return com.taldenor.stdev.keystone.ListString.class;
            }

            public Class getOwnerClass()
            {
                return Section_context.class;
            }

            public String getName()
            {
                return "Context_identifiers";
            }

            public Object get(EntityInstance obj)
            {
                return ((Section_context)obj).getContext_identifiers();
            }

            // The value must be a ListString; otherwise the cast throws before
            // setContext_identifiers runs.
            public void set(EntityInstance obj, Object val)
            {
                ((Section_context)obj).setContext_identifiers((com.taldenor.stdev.keystone.ListString) val);
            }
        };

    public void setContext_identifiers
        (com.taldenor.stdev.keystone.ListString value);

    public com.taldenor.stdev.keystone.ListString getContext_identifiers();


    /**
     * Must stay below both attribute fields, since interface fields initialize in textual order
     * and the array reads them by simple name.
     */
    final static public com.taldenor.stdev.StaticEntityDomain DOMAIN =
            new com.taldenor.stdev.StaticEntityDomain(
                    Section_context.class,
                    CLSSection_context.class,
null,
                    new com.taldenor.stdev.Attribute[] {
        section_ATT
        ,
        context_identifiers_ATT
                    },
                    null
            );
    abstract class ENTITY
            extends com.taldenor.stdev.EntityInstanceImpl
            implements Section_context {
        public com.taldenor.stdev.EntityDomain getLocalDomain() {
            return DOMAIN;
        }

        /**
         * Package-private, so only classes of this package, such as CLSSection_context, can extend
         * ENTITY.
         */
        ENTITY(com.taldenor.stdev.EntityInstance isq$) {
            super(isq$);
        }
    }
}
