package com.taldenor.stdev;

/**
 * The schema structure is invalid.
 * A compiler error has occured.
 */

public class SchemaStructureException extends STDevRuntimeException {

	/**
	 * Unchecked. Signals schema or domain classes whose reflected structure is malformed.
	 */
	public SchemaStructureException(String mesg) {
		super(mesg);
	}
	
	public SchemaStructureException(Throwable root) {
		super(root);
	}

	public SchemaStructureException(String mesg,Throwable root) {
		super(mesg,root);
	}

}
