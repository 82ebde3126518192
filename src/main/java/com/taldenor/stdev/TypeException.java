package com.taldenor.stdev;

/**
 * A value or instance was used where its type does not fit, for example an entity added to a
 * population of another schema. Unchecked, so attribute access need not declare it.
 */
public class TypeException extends STDevRuntimeException {

	public TypeException(String mesg) {
		super(mesg);
	}

	public TypeException(Throwable thr) {
		super(thr);
	}
}
