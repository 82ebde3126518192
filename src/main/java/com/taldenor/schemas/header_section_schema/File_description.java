/*
 * Declares the File_description entity type: one Attribute object per value gives its name, slot
 * type and reflective get and set over any instance, DOMAIN gathers them with the implementing
 * class CLSFile_description, and the nested ENTITY base ties every instance to that DOMAIN.
 * Generic code can thus read or write both values without knowing the concrete class, provided the
 * object passed in implements File_description.
 */
package com.taldenor.schemas.header_section_schema;

import com.taldenor.stdev.EntityInstance;

public interface File_description
        extends com.taldenor.stdev.EntityInstance {
    /**
     * SCOPE
     *  Entity File_description References Attribute Description
     */
    final static public com.taldenor.stdev.Attribute description_ATT =
        new com.taldenor.stdev.Attribute()
        {
            public Class slotClass()
            {
                return com.taldenor.stdev.keystone.ListString.class;
            }

            public Class getOwnerClass()
            {
                return File_description.class;
            }

            public String getName()
            {
                return "Description";
            }

            // The cast throws ClassCastException when obj does not implement File_description;
            // otherwise it delegates to the instance's getter.
            public Object get(EntityInstance obj)
            {
                return ((File_description)obj).getDescription();
            }

            // The value is cast to ListString, so a value of another type fails with
            // ClassCastException before the setter runs, while null passes through and is stored.
            public void set(EntityInstance obj, Object val)
            {
                ((File_description)obj).setDescription((com.taldenor.stdev.keystone.ListString) val);
            }
        };

    public void setDescription
        (com.taldenor.stdev.keystone.ListString value);

    public com.taldenor.stdev.keystone.ListString getDescription();

    /**
     * SCOPE
     *  Entity File_description References Attribute Implementation_level
     */
    final static public com.taldenor.stdev.Attribute implementation_level_ATT =
        new com.taldenor.stdev.Attribute()
        {
            public Class slotClass()
            {
                // Must agree with the parameter type of setImplementation_level, since set casts
                // incoming values to String.
                return String.class;
            }

            public Class getOwnerClass()
            {
                return File_description.class;
            }

            public String getName()
            {
                return "Implementation_level";
            }

            public Object get(EntityInstance obj)
            {
                return ((File_description)obj).getImplementation_level();
            }

            public void set(EntityInstance obj, Object val)
            {
                ((File_description)obj).setImplementation_level((String) val);
            }
        };

    public void setImplementation_level
        (java.lang.String value);

    public java.lang.String getImplementation_level();


    /**
     * Interface fields are initialized in textual order and the array reads the attribute fields
     * by simple name, so this declaration must stay below them.
     */
    final static public com.taldenor.stdev.StaticEntityDomain DOMAIN =
            new com.taldenor.stdev.StaticEntityDomain(
                    File_description.class,
                    CLSFile_description.class,
null,
                    new com.taldenor.stdev.Attribute[] {
        description_ATT
        ,
        implementation_level_ATT
                    },
                    null
            );
    /**
     * Nested in an interface this class is implicitly public and static; its package-private
     * constructor restricts subclasses to this package, such as CLSFile_description.
     */
    abstract class ENTITY
            extends com.taldenor.stdev.EntityInstanceImpl
            implements File_description {
        public com.taldenor.stdev.EntityDomain getLocalDomain() {
            return DOMAIN;
        }

        ENTITY(com.taldenor.stdev.EntityInstance isq$) {
            super(isq$);
        }
    }
}
