/*
 * Declares the Section_language entity type with two String attributes, each exposed as an
 * Attribute object that names itself, reports owner and slot type, and forwards get or set to the
 * interface accessors after casting. DOMAIN pairs them with CLSSection_language, and ENTITY makes
 * each instance report that DOMAIN.
 */
package com.taldenor.schemas.header_section_schema;

import com.taldenor.stdev.EntityInstance;

public interface Section_language
        extends com.taldenor.stdev.EntityInstance {
    /**
     * SCOPE
     *  Entity Section_language References Attribute Section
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
                // The owner is Section_language, which separates this Section attribute from the
                // one of the same name in Section_context.
                return Section_language.class;
            }

            public String getName()
            {
                return "Section";
            }

            public Object get(EntityInstance obj)
            {
                return ((Section_language)obj).getSection();
            }

            // The object must implement Section_language and the value must be a String or null,
            // or a ClassCastException is thrown.
            public void set(EntityInstance obj, Object val)
            {
                ((Section_language)obj).setSection((String) val);
            }
        };

    public void setSection
        (java.lang.String value);

    public java.lang.String getSection();

    /**
     * SCOPE
     *  Entity Section_language References Attribute Default_language
     */
    final static public com.taldenor.stdev.Attribute default_language_ATT =
        new com.taldenor.stdev.Attribute()
        {
            public Class slotClass()
            {
                // Both attributes here use String slots, so set casts to String for each.
                return String.class;
            }

            public Class getOwnerClass()
            {
                return Section_language.class;
            }

            public String getName()
            {
                return "Default_language";
            }

            public Object get(EntityInstance obj)
            {
                return ((Section_language)obj).getDefault_language();
            }

            public void set(EntityInstance obj, Object val)
            {
                ((Section_language)obj).setDefault_language((String) val);
            }
        };

    public void setDefault_language
        (java.lang.String value);

    public java.lang.String getDefault_language();


    /**
     * Kept after both attributes because interface fields initialize in textual order and the
     * array reads them by simple name.
     */
    final static public com.taldenor.stdev.StaticEntityDomain DOMAIN =
            new com.taldenor.stdev.StaticEntityDomain(
                    Section_language.class,
                    CLSSection_language.class,
null,
                    new com.taldenor.stdev.Attribute[] {
        section_ATT
        ,
        default_language_ATT
                    },
                    null
            );
    abstract class ENTITY
            extends com.taldenor.stdev.EntityInstanceImpl
            implements Section_language {
        public com.taldenor.stdev.EntityDomain getLocalDomain() {
            return DOMAIN;
        }

        /**
         * Package-private: only classes in this package can extend ENTITY.
         */
        ENTITY(com.taldenor.stdev.EntityInstance isq$) {
            super(isq$);
        }
    }
}
