/*
 * Declares the File_name entity type, whose seven attributes are each exposed as an Attribute
 * object that reports its name, owner and slot type and reads or writes the value through the
 * interface's getter and setter. DOMAIN groups these attributes with CLSFile_name as the
 * implementing class, and ENTITY makes each instance return that DOMAIN. Every Attribute get and
 * set casts the object to File_name and set also casts the value, so a mismatched object or value
 * type fails with ClassCastException.
 */
package com.taldenor.schemas.header_section_schema;

import com.taldenor.stdev.EntityInstance;

public interface File_name
        extends com.taldenor.stdev.EntityInstance {
    /**
     * SCOPE
     *  Entity File_name References Attribute Name
     */
    final static public com.taldenor.stdev.Attribute name_ATT =
        new com.taldenor.stdev.Attribute()
        {
            // slotClass names the value type set will cast to; for Name that is String.
            public Class slotClass()
            {
                return String.class;
            }

            public Class getOwnerClass()
            {
                return File_name.class;
            }

            public String getName()
            {
                return "Name";
            }

            // get casts obj to File_name before calling getName, so passing an entity of another
            // type throws ClassCastException rather than returning null.
            public Object get(EntityInstance obj)
            {
                return ((File_name)obj).getName();
            }

            // Casting a non-String value throws ClassCastException; a null value passes the cast
            // and is handed to setName.
            public void set(EntityInstance obj, Object val)
            {
                ((File_name)obj).setName((String) val);
            }
        };

    /**
     * Declared abstract here; CLSFile_name stores the value in a field.
     */
    public void setName
        (java.lang.String value);

    public java.lang.String getName();

    /**
     * SCOPE
     *  Entity File_name References Attribute Time_stamp
     */
    final static public com.taldenor.stdev.Attribute time_stamp_ATT =
        new com.taldenor.stdev.Attribute()
        {
            // Time_stamp is declared as a plain String, so no date format is checked at this
            // level; whatever string the setter gets is kept.
            public Class slotClass()
            {
                return String.class;
            }

            public Class getOwnerClass()
            {
                return File_name.class;
            }

            public String getName()
            {
                return "Time_stamp";
            }

            public Object get(EntityInstance obj)
            {
                return ((File_name)obj).getTime_stamp();
            }

            public void set(EntityInstance obj, Object val)
            {
                ((File_name)obj).setTime_stamp((String) val);
            }
        };

    public void setTime_stamp
        (java.lang.String value);

    public java.lang.String getTime_stamp();

    /**
     * SCOPE
     *  Entity File_name References Attribute Author
     */
    final static public com.taldenor.stdev.Attribute author_ATT =
        new com.taldenor.stdev.Attribute()
        {
            // Author is a ListString rather than a String, so set expects a ListString and get
            // returns one typed only as Object.
            public Class slotClass()
            {
                return com.taldenor.stdev.keystone.ListString.class;
            }

            public Class getOwnerClass()
            {
                return File_name.class;
            }

            public String getName()
            {
                return "Author";
            }

            public Object get(EntityInstance obj)
            {
                return ((File_name)obj).getAuthor();
            }

            // The cast to ListString fails for a plain String value, which is the slot type of
            // most other File_name attributes; callers must choose the value type from slotClass.
            public void set(EntityInstance obj, Object val)
            {
                ((File_name)obj).setAuthor((com.taldenor.stdev.keystone.ListString) val);
            }
        };

    public void setAuthor
        (com.taldenor.stdev.keystone.ListString value);

    public com.taldenor.stdev.keystone.ListString getAuthor();

    /**
     * SCOPE
     *  Entity File_name References Attribute Organization
     */
    final static public com.taldenor.stdev.Attribute organization_ATT =
        new com.taldenor.stdev.Attribute()
        {
            // Same ListString slot type as Author, but a separate attribute with separate storage.
            public Class slotClass()
            {
                return com.taldenor.stdev.keystone.ListString.class;
            }

            public Class getOwnerClass()
            {
                return File_name.class;
            }

            public String getName()
            {
                return "Organization";
            }

            public Object get(EntityInstance obj)
            {
                return ((File_name)obj).getOrganization();
            }

            // Like author_ATT.set, this casts both the object and the value before delegating to
            // setOrganization.
            public void set(EntityInstance obj, Object val)
            {
                ((File_name)obj).setOrganization((com.taldenor.stdev.keystone.ListString) val);
            }
        };

    public void setOrganization
        (com.taldenor.stdev.keystone.ListString value);

    public com.taldenor.stdev.keystone.ListString getOrganization();

    /**
     * SCOPE
     *  Entity File_name References Attribute Preprocessor_version
     */
    final static public com.taldenor.stdev.Attribute preprocessor_version_ATT =
        new com.taldenor.stdev.Attribute()
        {
            // Preprocessor_version, Originating_system and Authorisation all use String slots with
            // the same cast pattern as Name.
            public Class slotClass()
            {
                return String.class;
            }

            public Class getOwnerClass()
            {
                return File_name.class;
            }

            public String getName()
            {
                return "Preprocessor_version";
            }

            public Object get(EntityInstance obj)
            {
                return ((File_name)obj).getPreprocessor_version();
            }

            public void set(EntityInstance obj, Object val)
            {
                ((File_name)obj).setPreprocessor_version((String) val);
            }
        };

    public void setPreprocessor_version
        (java.lang.String value);

    public java.lang.String getPreprocessor_version();

    /**
     * SCOPE
     *  Entity File_name References Attribute Originating_system
     */
    final static public com.taldenor.stdev.Attribute originating_system_ATT =
        new com.taldenor.stdev.Attribute()
        {
            public Class slotClass()
            {
                return String.class;
            }

            public Class getOwnerClass()
            {
                return File_name.class;
            }

            public String getName()
            {
                return "Originating_system";
            }

            public Object get(EntityInstance obj)
            {
                return ((File_name)obj).getOriginating_system();
            }

            // Delegates to setOriginating_system after casting; nothing here checks the value's
            // content.
            public void set(EntityInstance obj, Object val)
            {
                ((File_name)obj).setOriginating_system((String) val);
            }
        };

    public void setOriginating_system
        (java.lang.String value);

    public java.lang.String getOriginating_system();

    /**
     * SCOPE
     *  Entity File_name References Attribute Authorisation
     */
    final static public com.taldenor.stdev.Attribute authorisation_ATT =
        new com.taldenor.stdev.Attribute()
        {
            public Class slotClass()
            {
                return String.class;
            }

            public Class getOwnerClass()
            {
                return File_name.class;
            }

            public String getName()
            {
                return "Authorisation";
            }

            public Object get(EntityInstance obj)
            {
                return ((File_name)obj).getAuthorisation();
            }

            public void set(EntityInstance obj, Object val)
            {
                ((File_name)obj).setAuthorisation((String) val);
            }
        };

    public void setAuthorisation
        (java.lang.String value);

    public java.lang.String getAuthorisation();


    /**
     * The attribute array lists all seven attributes in declaration order; it must stay below
     * their declarations because interface fields initialize in textual order and a forward read
     * by simple name does not compile.
     */
    final static public com.taldenor.stdev.StaticEntityDomain DOMAIN =
            new com.taldenor.stdev.StaticEntityDomain(
                    File_name.class,
                    CLSFile_name.class,
null,
                    new com.taldenor.stdev.Attribute[] {
        name_ATT
        ,
        time_stamp_ATT
        ,
        author_ATT
        ,
        organization_ATT
        ,
        preprocessor_version_ATT
        ,
        originating_system_ATT
        ,
        authorisation_ATT
                    },
                    null
            );
    /**
     * Base for CLSFile_name: implicitly public and static as a member of an interface, it answers
     * getLocalDomain with DOMAIN and leaves attribute storage to its subclass.
     */
    abstract class ENTITY
            extends com.taldenor.stdev.EntityInstanceImpl
            implements File_name {
        /**
         * Every instance, of whatever subclass, reports the same shared DOMAIN.
         */
        public com.taldenor.stdev.EntityDomain getLocalDomain() {
            return DOMAIN;
        }

        /**
         * Package-private, so only classes in this package can extend ENTITY; the argument goes
         * straight to EntityInstanceImpl.
         */
        ENTITY(com.taldenor.stdev.EntityInstance isq$) {
            super(isq$);
        }
    }
}
