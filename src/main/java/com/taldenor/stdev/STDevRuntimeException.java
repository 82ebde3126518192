package com.taldenor.stdev;

/**
 * Root of stdev-thrown implicit <code>(RuntimeException)</code> exceptions
 * @see Throwable
 */
public class STDevRuntimeException extends RuntimeException {
	
	// ----- Constructors -----
	
	public STDevRuntimeException(String mesg) {
		super(mesg);
	}
	
	/**
	 * Unchecked counterpart of STDevException, so callers need not declare it.
	 */
	public STDevRuntimeException(String mesg,Throwable thr) {
		super(mesg,thr);
	}
	
	public STDevRuntimeException(Throwable thr) {
		super(thr);
	}

}
