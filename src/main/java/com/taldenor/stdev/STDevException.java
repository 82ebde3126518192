/*
 * Checked root for the library's explicit exceptions; each constructor passes its message and
 * cause straight to Exception.
 */
package com.taldenor.stdev;

/**
 * Root of stdev-thrown explicit exceptions
 */
public class STDevException extends java.lang.Exception {
	
	// ----- Constructors -----
	
	public STDevException(String mesg) {
		super(mesg);
	}
	
	public STDevException(String mesg,Throwable thr) {
		super(mesg,thr);
	}

	public STDevException(Throwable thr) {
		super(thr);
	}
	
}
