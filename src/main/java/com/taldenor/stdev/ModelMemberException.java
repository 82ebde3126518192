package com.taldenor.stdev;

/**
 * Someone tried to put an object in an inconsistent
 * state with a Model.  Usually means two models
 * simultaneously trying to control an Instance.
 */

public class ModelMemberException extends STDevRuntimeException  {
	
	/**
	 * Unchecked. Raised for duplicate adds, adds to the wrong domain and removals of absent
	 * objects.
	 */
	public ModelMemberException(String mesg) {
		super(mesg);
	}

}
