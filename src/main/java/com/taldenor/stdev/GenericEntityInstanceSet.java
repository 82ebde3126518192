/*
 * Hash-based set usable wherever an EntityInstanceSet is required.
 */
package com.taldenor.stdev;

import java.util.HashSet;

public class GenericEntityInstanceSet extends HashSet 
	implements EntityInstanceSet {
}
