package com.taldenor.stdev;

/**
 * An exception denoting that an enumeration lookup failed
 */

public class EnumerationNotFoundException extends STDevException {
	
	/**
	 * Creates a new instance
	 * 
	 * @param dom Domain of the search
	 * @param tag The value searched
	 */
	EnumerationNotFoundException(EnumerationDomain dom, String tag) {
		// The message carries both the missing tag and the domain name.
		super("Cannot find enumerator "+tag+" in class "+dom.getName());
	}

}
