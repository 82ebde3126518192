package com.taldenor.stdev;

/**
 * Subclasses supply the slot class, the owner class and the raw get/set. The methods here add
 * domain lookup, casting and null handling.
 */
public abstract class Attribute {
	private StaticEntityDomain	owner;

	protected Attribute() {}

	public abstract Class slotClass() ;

	/** Get the domain of this attribute. **/
	public Domain slotDomain() {
		try {
			// Any lookup failure becomes an unchecked SchemaStructureException, so callers never
			// see DomainNotFoundException.
			return Domain.forClass(slotClass());		
		} catch (Exception e) {
			throw new SchemaStructureException(e);
    }
	}

  protected abstract Object get(EntityInstance inst);
  protected abstract void set(EntityInstance inst, Object v);

	protected abstract Class getOwnerClass() ;

	/** Get the domain in which this attribute is defined. 
      This will be unique as long as we are concerned only with proper attributes. **/
	public StaticEntityDomain getOwner() {
		// The owner is resolved once and cached. An owner class whose domain is not a
		// StaticEntityDomain is reported as a schema error rather than a ClassCastException.
		if (owner == null)
		try {
			owner = (StaticEntityDomain)Domain.forClass(getOwnerClass());
		} catch (DomainNotFoundException e) {
			throw new SchemaStructureException(e);
		} catch (ClassCastException e) {
			throw new SchemaStructureException(e);
		}
		return owner;
	}


	/** Checks if the slotClass of this class is "boolean".
		When this is "true", the getValue function will return a Boolean. **/
	public boolean isBoolean() { return slotDomain() == Primitives.BOOLEAN; }

	/** Checks if the slotClass of this class is "logical".
		When this is "true", the getValue function will return a Logical.
		Most of the time, I expect that you will use isBoolean. **/
	public boolean isLogical() { return slotDomain() == Primitives.LOGICAL; }

	/** Checks if the slotClass of this class is derived from Instance.
		When this is "true", the getValue function will return an
		instance of this slotClass. **/
	public boolean isEntity() { return slotDomain() instanceof EntityDomain; }

	/** Checks if the slotClass of this class is derived from Select.
		When this is "true", the getValue function will return an
		instance of some implementation of this Select interface. **/
	public boolean isSelect() { return slotDomain() instanceof SelectDomain; }

	/** Checks if the slotClass of this class is derived from Aggregate.
		When this is "true", the getValue function will return an
		instance of some implementation of this Aggregate interface. **/
	public boolean isAggregate() { return slotDomain() instanceof AggregateDomain; }

	/** Checks if the slotClass of this class is Real (or derived from it).
		You can use this as a quick and dirty check to see if you should
		assume that the value can be converted to a "double" using
		doubleValue(). **/
	public boolean isReal() { return slotDomain() == Primitives.REAL; }

  /** Checks if the slotClass of this class is integer (or derived from it).
		You can use this as a quick and dirty check to see if you should
		assume that the value can be converted to a "int" using
		intValue(). **/
  public boolean isInteger() { return slotDomain() == Primitives.INTEGER; }

	/** Checks if the slotClass of this class is String (or derived from it).
		You can use this as a quick and dirty check to see if you should
		assume that the value can be converted to a "String" using
		toString(). **/
	public boolean isString() { return slotDomain() == Primitives.STRING; }


	/** Sets the value of this attribute for inst. */
  public void setValue(EntityInstance inst, Object o) {
    // The write goes to inst cast to the owning domain, so on a complex instance it reaches the
    // record that actually holds this slot.
    EntityInstance actual = inst.castTo(getOwner());
    Domain dom = slotDomain();

    // Only slots whose domain is a REAL or INTEGER subtype replace null. For example, a REAL slot
    // stores NaN and an INTEGER slot stores Integer.MIN_VALUE, while other slots store null
    // unchanged.
    if (o == null) {
      // Numeric slots store null as a sentinel value
      if (dom.typeIsa(Primitives.REAL))
        o = new Double(Primitives.NULL_REAL);
      if (dom.typeIsa(Primitives.INTEGER))
        o = new Integer(Primitives.NULL_INTEGER);
    }

		// Entity values are stored as their view for the slot domain, not as passed. A failed cast
		// throws EntityCastException before anything is written.
		if (o instanceof EntityInstance) {
      o = ((EntityInstance)o).castTo(dom);
		}

		// A value of the wrong class surfaces from set as ClassCastException and is rethrown as
		// TypeException.
		try {
			set(actual, o);
		} catch (ClassCastException e) {
			throw new TypeException(e);
		}
	}

	/** Get the name of the attribute */
  public abstract String getName() ;

	public Object getValue(EntityInstance inst) {
    // Reads mirror setValue and use the record of the owning domain.
    EntityInstance actual = inst.castTo(getOwner());
		Domain dom = slotDomain();
    Object v;

		try {
			v = get(actual);
		} catch (ClassCastException e) {
			throw new TypeException(e);
		}

    // Raw values that Primitives.isNull flags are reported as null, so callers see null rather
    // than a stored marker.
    if (Primitives.isNull(v)) 
      return null;
    else
      return v;
	}
}
