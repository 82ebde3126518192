package com.taldenor.stdev;

/**
 * An entity instance cannot be viewed as the requested domain. Unchecked.
 */
public class EntityCastException extends STDevRuntimeException {

	public EntityCastException(EntityDomain from, Domain to) {
		super("Cannot cast " + from.getName() + " to " + to.getName());
	}
}
