package com.taldenor.stdev;

public class DomainNotFoundException extends STDevException {
	String domain_name;
  Class cls;

	/**
	 * This form leaves getKlass() returning null.
	 */
	public DomainNotFoundException(String domain_name) {
		super("Cannot find domain \"" + domain_name + "\"");
    this.domain_name = domain_name;
  }


	/** Creates an exception for a class that has no known domain.
	 * The class name is used as the domain name. */
	public DomainNotFoundException( Class cls ) {
      super("Cannot find domain for class \"" + cls.getName() + "\"");
      this.cls = cls;
      this.domain_name = cls.getName();
}

	public String domainName() { return domain_name; }
	public Class getKlass() { return cls; }
}
