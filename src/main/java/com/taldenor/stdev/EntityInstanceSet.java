/*
 * Marks a Set as holding entity instances; it declares no members.
 */
package com.taldenor.stdev;

import java.util.Set;

public interface EntityInstanceSet extends Set {
}
