package com.taldenor.stdev;

/**
 * Implements various <code>EntityInstance</code> default behaviors.
 * 
 * @see EntityInstance
 */

public abstract class EntityInstanceImpl extends EntityInstanceBase {

	// If this object is a view on another object, this is the shadow
	private final EntityInstance root;

	/**
	 * A null instance makes this object its own root. A non-null one makes it a view that defers
	 * to that instance.
	 */
	protected EntityInstanceImpl(EntityInstance instance) {
		root = instance;
	}

	/**
	 * Retrieves the "root" object for this entity.
	 * @return The root EntityInstance.
	 */
	public EntityInstance getFinalObject() {
		if (root == null)
			return this;
		return root;
	}

	/**
	 * Determines whether this entity instance is a "shadow" object or a root object.
	 * 
	 * @return true if this object is a shadow, false if it is the root.
	 */
	public boolean isView() {
		return (root != null);
	}

	/**
	 * Always reports the root's domain, so a view and its root answer alike.
	 */
	public final Domain domain() {
		return getFinalObject().getLocalDomain();
	}

	public abstract EntityDomain getLocalDomain();

	/**
	 * A non-entity domain fails at once. If the static cast from this class's domain fails, a view
	 * retries on its root. A root object, or one that is its own root, rethrows.
	 */
	public EntityInstance castTo(Domain dom)
			throws EntityCastException, SchemaStructureException {
		if (!(dom instanceof EntityDomain))
			throw new EntityCastException((EntityDomain) domain(), dom);
		
		Class ccls = dom.domainClass();
		Class tcls = this.getClass();
		// This object is already of the target class, so no conversion is needed.
		if (ccls != null && ccls.isAssignableFrom(tcls)) {
			return this;
		}
		try {
			StaticEntityDomain local = ((StaticEntityDomain) Domain.forClass(tcls));
			return local.castTo((EntityDomain) dom, this);
		} catch (DomainNotFoundException e) {
			throw new SchemaStructureException(e);
		} catch (EntityCastException e) {
			if (root == null || root == this) {
				throw e;
			}
			return root.castTo(dom);
		}
	}

	public EntityInstance castTo(Class cls)
			throws EntityCastException, DomainNotFoundException {
		EntityDomain edom = (EntityDomain) Domain.forClass(cls);
		return castTo(edom);
	}

	/**
	 * Checks the Java class first, then the schema subtype relation, then the root for a view. A
	 * domain that cannot be found counts as false.
	 */
	public boolean isa(Domain dom) {
		if (!(dom instanceof EntityDomain))
			return false;
		try {
			Class tcls = this.getClass();
			Class ccls = dom.domainClass();
			if (ccls != null && ccls.isAssignableFrom(tcls)) {
				return true;
			}
			if (((StaticEntityDomain)Domain.forClass(tcls)).typeIsa(ccls)) {
				return true;
			}
			if (root == null || root == this) {
				return false;
			}
			return root.isa(dom);
		} catch (DomainNotFoundException e) {
			return false;
		}
	}

}
