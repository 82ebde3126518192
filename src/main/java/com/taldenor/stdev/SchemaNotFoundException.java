/*
 * Checked exception naming the schema that could not be loaded, optionally wrapping the underlying
 * failure; getSchema returns that name.
 */
package com.taldenor.stdev;

/**
 * Couldn't find the schema.
 */

public class SchemaNotFoundException
extends STDevException  {

	final String schemaName;

	public SchemaNotFoundException(String schemaName, Exception root) {
		super("Cannot find schema "+schemaName,root);
		this.schemaName = schemaName;
	}

	public SchemaNotFoundException(String schemaName) {
		super("Cannot find schema "+schemaName);
			this.schemaName = schemaName;
	}
	
	public String getSchema() { return schemaName; }
}
