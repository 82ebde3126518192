package com.taldenor.stdev;

/**
   Represents a super type reference.
 */
class SuperUsage
{
	/**
	 * Pairs a supertype's domain with a flag; both are fixed at construction.
	 */
	final StaticEntityDomain provider;
	final boolean part;

	SuperUsage(StaticEntityDomain provider, boolean part)
	{ this.provider=provider;
		this.part=part;
	}
}
