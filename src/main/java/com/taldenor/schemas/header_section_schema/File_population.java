/*
 * Declares the File_population entity type with three attributes, each an Attribute object that
 * names itself, reports its slot type and owner, and reads or writes the value through the
 * interface accessors after casting. DOMAIN bundles them with CLSFile_population as implementing
 * class, and ENTITY makes every instance report that DOMAIN. Two attributes hold String values and
 * one holds a SetString, so generic code must check slotClass before calling set.
 */
package com.taldenor.schemas.header_section_schema;

import com.taldenor.stdev.EntityInstance;

public interface File_population
        extends com.taldenor.stdev.EntityInstance {
    /**
     * SCOPE
     *  Entity File_population References Attribute Governing_schema
     */
    final static public com.taldenor.stdev.Attribute governing_schema_ATT =
        new com.taldenor.stdev.Attribute()
        {
            public Class slotClass()
            {
                return String.class;
            }

            public Class getOwnerClass()
            {
                return File_population.class;
            }

            public String getName()
            {
                return "Governing_schema";
            }

            public Object get(EntityInstance obj)
            {
                // The obj argument must implement File_population; any other entity makes this
                // cast throw ClassCastException.
                return ((File_population)obj).getGoverning_schema();
            }

            // A non-String val throws ClassCastException at the cast; null is passed on to the
            // setter unchanged.
            public void set(EntityInstance obj, Object val)
            {
                ((File_population)obj).setGoverning_schema((String) val);
            }
        };

    public void setGoverning_schema
        (java.lang.String value);

    public java.lang.String getGoverning_schema();

    /**
     * SCOPE
     *  Entity File_population References Attribute Determination_method
     */
    final static public com.taldenor.stdev.Attribute determination_method_ATT =
        new com.taldenor.stdev.Attribute()
        {
            public Class slotClass()
            {
                return String.class;
            }

            public Class getOwnerClass()
            {
                return File_population.class;
            }

            public String getName()
            {
                // Determination_method follows the same String slot and cast pattern as
                // Governing_schema.
                return "Determination_method";
            }

            public Object get(EntityInstance obj)
            {
                return ((File_population)obj).getDetermination_method();
            }

            public void set(EntityInstance obj, Object val)
            {
                ((File_population)obj).setDetermination_method((String) val);
            }
        };

    public void setDetermination_method
        (java.lang.String value);

    public java.lang.String getDetermination_method();

    /**
     * SCOPE
     *  Entity File_population References Attribute Governed_sections
     */
    final static public com.taldenor.stdev.Attribute governed_sections_ATT =
        new com.taldenor.stdev.Attribute()
        {
            // The only set-typed slot in this type: set casts values to SetString, so a value that
            // is not a SetString fails with ClassCastException.
            public Class slotClass()
            {
                return com.taldenor.stdev.keystone.SetString.class;
            }

            public Class getOwnerClass()
            {
                return File_population.class;
            }

            public String getName()
            {
                return "Governed_sections";
            }

            public Object get(EntityInstance obj)
            {
                return ((File_population)obj).getGoverned_sections();
            }

            // The cast happens before setGoverned_sections runs, so a wrong type leaves the stored
            // value unchanged.
            public void set(EntityInstance obj, Object val)
            {
                ((File_population)obj).setGoverned_sections((com.taldenor.stdev.keystone.SetString) val);
            }
        };

    public void setGoverned_sections
        (com.taldenor.stdev.keystone.SetString value);

    public com.taldenor.stdev.keystone.SetString getGoverned_sections();


    /**
     * Must stay after the three attribute fields because interface fields initialize in textual
     * order and the array reads them by simple name.
     */
    final static public com.taldenor.stdev.StaticEntityDomain DOMAIN =
            new com.taldenor.stdev.StaticEntityDomain(
                    File_population.class,
                    CLSFile_population.class,
null,
                    new com.taldenor.stdev.Attribute[] {
        governing_schema_ATT
        ,
        determination_method_ATT
        ,
        governed_sections_ATT
                    },
                    null
            );
    /**
     * Implicitly public and static as an interface member; CLSFile_population extends it and
     * supplies the field storage.
     */
    abstract class ENTITY
            extends com.taldenor.stdev.EntityInstanceImpl
            implements File_population {
        public com.taldenor.stdev.EntityDomain getLocalDomain() {
            return DOMAIN;
        }

        /**
         * Package-private constructor, so subclasses must live in this package.
         */
        ENTITY(com.taldenor.stdev.EntityInstance isq$) {
            super(isq$);
        }
    }
}
