/*
 * Declares the File_schema entity type with one ListString attribute, exposed as an Attribute
 * object whose get and set cast the entity to File_schema and the value to ListString before
 * calling the interface accessors. DOMAIN pairs that single attribute with CLSFile_schema, and
 * ENTITY makes each instance report that DOMAIN.
 */
package com.taldenor.schemas.header_section_schema;

import com.taldenor.stdev.EntityInstance;

public interface File_schema
        extends com.taldenor.stdev.EntityInstance {
    /**
     * SCOPE
     *  Entity File_schema References Attribute Schema_identifiers
     */
    final static public com.taldenor.stdev.Attribute schema_identifiers_ATT =
        new com.taldenor.stdev.Attribute()
        {
            public Class slotClass()
            {
                return com.taldenor.stdev.keystone.ListString.class;
            }

            public Class getOwnerClass()
            {
                return File_schema.class;
            }

            public String getName()
            {
                return "Schema_identifiers";
            }

            public Object get(EntityInstance obj)
            {
                return ((File_schema)obj).getSchema_identifiers();
            }

            // A value that is not a ListString fails the cast with ClassCastException before the
            // setter is reached; null passes.
            public void set(EntityInstance obj, Object val)
            {
                ((File_schema)obj).setSchema_identifiers((com.taldenor.stdev.keystone.ListString) val);
            }
        };

    public void setSchema_identifiers
        (com.taldenor.stdev.keystone.ListString value);

    public com.taldenor.stdev.keystone.ListString getSchema_identifiers();


    /**
     * The one-element array still has to follow schema_identifiers_ATT, since interface fields
     * initialize in textual order.
     */
    final static public com.taldenor.stdev.StaticEntityDomain DOMAIN =
            new com.taldenor.stdev.StaticEntityDomain(
                    File_schema.class,
                    CLSFile_schema.class,
null,
                    new com.taldenor.stdev.Attribute[] {
        schema_identifiers_ATT
                    },
                    null
            );
    abstract class ENTITY
            extends com.taldenor.stdev.EntityInstanceImpl
            implements File_schema {
        public com.taldenor.stdev.EntityDomain getLocalDomain() {
            return DOMAIN;
        }

        /**
         * Package-private, so only classes in this package can extend ENTITY.
         */
        ENTITY(com.taldenor.stdev.EntityInstance isq$) {
            super(isq$);
        }
    }
}
