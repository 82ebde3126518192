package com.taldenor.stdev.p21;

import com.taldenor.schemas.header_section_schema.File_schema;
import com.taldenor.stdev.AggregateDomain;
import com.taldenor.stdev.Attribute;
import com.taldenor.stdev.Domain;
import com.taldenor.stdev.DomainNotFoundException;
import com.taldenor.stdev.EntityCastException;
import com.taldenor.stdev.EntityDomain;
import com.taldenor.stdev.EntityInstance;
import com.taldenor.stdev.Instance;
import com.taldenor.stdev.Model;
import com.taldenor.stdev.PopulationBase;
import com.taldenor.stdev.Primitives;
import com.taldenor.stdev.STDevException;
import com.taldenor.stdev.SchemaBase;
import com.taldenor.stdev.SchemaNotFoundException;
import com.taldenor.stdev.SchemaStructureException;
import com.taldenor.stdev.SelectDomain;
import com.taldenor.stdev.SelectionBase;
import com.taldenor.stdev.keystone.Aggregate;
import com.taldenor.stdev.keystone.ListString;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class to parse Part 21 files writes a files entities to a Model
 */
public class Part21Parser {

   /**
    * Never assigned or read in this class.
    */
   static STDevException init_ex;

   /**
    * Mutable state for one parse call. Each call to parse builds a fresh State, so the parser
    * object itself keeps nothing between files.
    */
   protected class State {
      public Part21Reader reader;
      Model model;
      EntityIDTable eidtab;
      /**
       * Holds FwdRefAttr and FwdRefAggr records for references to instance names. They are
       * resolved only after the whole exchange file has been read.
       */
      List fwd_refs = new ArrayList();
      /**
       * When true, every data section is read into the model's single population instead of a new
       * population per section.
       */
      boolean one_section = false;
      PopulationBase header;
      /**
       * The name that the current data section's parameter list gives it, or null.
       */
      Object section;
   }

   /**
    * Identity sentinel for an omitted value ($). It is compared with ==, and setAttr turns it into
    * null.
    */
   static final Object omitted = new Object() {
   };

   public Part21Parser()
      throws STDevException {
   }

   /**
    * Parse the named Part 21 file. 
    *
    * @param part21_file_name - The file to be parsed.
    * @return - the newly created Model.
    */
   public Model parse(String part21_file_name)
      throws STDevException, IOException {
      return parse(new File(part21_file_name));
   }

   public Model parse(File part21_file)
      throws STDevException, IOException {
      // The reader is closed however parsing ends.
      FileReader reader = new FileReader(part21_file);
      try {
         return parse(reader);
      } finally {
         reader.close();
      }
   }

   public Model parse(Reader reader)
      throws STDevException, IOException {
      Model m = new Model();
      // Merging is on and one_section is off, so each data section gets its own population, with
      // its schema taken from the header.
      parse(reader, m, EntityIDTable.forModel(m, false), true, false);
      return m;
   }

   public void parse(File part21_file, Model model, EntityIDTable eidtab, boolean merge, boolean one_section)
      throws STDevException, IOException {
      FileReader reader = new FileReader(part21_file);
      try {
         parse(reader, model, eidtab, merge, one_section);
      } finally {
         reader.close();
      }
   }

   public void parse(Reader reader, Model model, 
                     EntityIDTable eidtab, boolean merge, boolean one_section)
      throws STDevException, IOException {
      State state = new State();
      state.reader = new Part21Reader(reader);
      state.model = model;
      state.eidtab = eidtab;
      state.one_section = one_section;
      // With merge the header population is created through the model; otherwise it is created
      // through the header schema, given the model.
      if (merge)
         state.header = state.model
            .newPopulation(P21Consts.header_section_schema,
                           P21Consts.header_section_schema);
      else
         state.header = P21Consts.header_section_schema
            .newPopulation(state.model, P21Consts.header_section_schema);
      // Parsing and resolution are kept apart. An instance may refer to an id that is defined
      // later in the file, so every reference is recorded during the parse and bound only once all
      // ids are in eidtab.
      parse_EXCHANGE_FILE(state);
      //resolve the forward references
      int fwd_refs_count = state.fwd_refs.size();
      // The count is read once. Nothing is added to fwd_refs while references are being resolved.
      for (int fwd_ref_index = 0; fwd_ref_index < fwd_refs_count; fwd_ref_index++) {
         Object fwd_ref = state.fwd_refs.get(fwd_ref_index);
         if (fwd_ref instanceof FwdRefAttr) {
            FwdRefAttr far = (FwdRefAttr) fwd_ref;
            Instance val = state.eidtab.getInstance(far.id.val);
            // A reference to an id that is never defined fails here. The line number is the
            // reader's position at the end of the file, not where the reference appeared.
            if (val == null)
               throw new SyntaxException
                  ("Cannot find entity #" + far.id.val, state.reader.getLineNumber());
            Domain slot_type = far.attr.slotDomain();
            // A select slot cannot hold the bare instance. It is wrapped in the selection matching
            // the typed path and the instance's own domain.
            if (slot_type instanceof SelectDomain) {
               SelectDomain select_type = (SelectDomain) slot_type;
               Domain val_type = val.domain();
               SelectionBase sel = select_type.findSelection(far.id.path, val_type);
               if (sel == null)
                  throw new SchemaException
                     ("Cannot find selection " + slot_type.getName() + "  " + far.id.path.get(0), state.reader.getLineNumber());
               val = sel.newInstance(val);
            }
            // far.lineno, recorded when the reference was read, is used for any cast error.
            setValue(far.lineno, far.inst, far.attr, val);
         } else if (fwd_ref instanceof FwdRefAggr) {
            FwdRefAggr far = (FwdRefAggr) fwd_ref;
            Instance val = state.eidtab.getInstance(far.id.val);
            if (val == null)
               throw new SyntaxException
                  ("Cannot find entity #" + far.id.val, state.reader.getLineNumber());
            AggregateDomain slot_type = (AggregateDomain) far.agg.domain();
            Domain element_type = slot_type.getElementDomain();
            if (element_type instanceof SelectDomain) {
               SelectDomain select_type = (SelectDomain) element_type;
               Domain val_type = val.domain();
               SelectionBase sel = select_type.findSelection(far.id.path, val_type);
               if (sel == null)
                  throw new SchemaException
                     ("Cannot find selection " + slot_type.getName() + "  " + far.id.path.get(0), state.reader.getLineNumber());
               val = sel.newInstance(val);
            }
            // Overwrites the null placeholder that appendElement added at this index.
            setValue(far.lineno, far.agg, far.index, val);
         }
      }
   }

	final void parse_EXCHANGE_FILE(State state) 
      throws STDevException, IOException {
      // the exchange structure start token
      state.reader.consumeToken("ISO-10303-21;");
      //get a population for the header section
      parse_HEADER_SECTION(state);
      // At least one data section is required. Sections repeat until the end token is found.
      do {
         parse_DATA_SECTION(state);
      } while (!state.reader.consumeTokenSafe("END-ISO-10303-21;"));
   }

   /**
    * Parse the header section into pop and return the pop.
    *
    * @return population.
    */
	final PopulationBase parse_HEADER_SECTION(State state) 
      throws STDevException, IOException {
		
      PopulationBase pop = state.header;
      //parse the HEADER keyword
      state.reader.consumeToken("HEADER;");
      
      //read each of the header section entities and place them in pop
      do {
         // Header entities have no instance names, so they are read with parse_ENTITY and never
         // enter eidtab.
         parse_ENTITY(state,pop);
      } while (!state.reader.consumeTokenSafe("ENDSEC;"));
      
      return pop;		
	}
	
   /**
    * Parse an instance of an entity as defined by ENTITY_INSTANCE. The attribute list
    * are parsed until a terminating ")".
    */
   final void parse_entity_LIST(State state,
                                PopulationBase pop, EntityInstance inst, Attribute[] attrs)
         throws STDevException, IOException {

		// pos counts the values read. It must equal attrs.length: an extra value overruns attrs
		// and is reported as too many, and a short list fails the check after the closing ")". An
		// empty list "()" leaves pos at 0.
		int pos = 0;
		try {
			state.reader.consumeToken("(");
			state.reader.consumeTokenSeperator();
			if (state.reader.peek() != ')') {
				populateAttribute(state,pop, inst, attrs[pos]);
				pos++;
				while (state.reader.consumeTokenSafe(",")) {
					populateAttribute(state,pop, inst, attrs[pos]);
					pos++;
				}
			}
			state.reader.consumeToken(")");
		} catch (ArrayIndexOutOfBoundsException ex) {
			throw new SchemaException("Too many attribute in entity",state.reader.getLineNumber());
		}
		if (pos != attrs.length) {
			throw new SchemaException("Too few attribute in entity wanted " + attrs.length + " have " + pos,state.reader.getLineNumber());
		}
   }

   /**
    * Parse the attribute values of one simple record of a complex entity instance
    * into a list. The attribute list is parsed until a terminating ")".
    */
   final List parse_extern_LIST(State state,
                                PopulationBase pop, Attribute[] attrs)
      throws STDevException, IOException {
      // The values are not set on any instance yet, because the complex instance can only be
      // created once all of its simple records are known. Raw values, including InstanceName and
      // omitted, are returned for setAttr to handle later.
      List values = new ArrayList();
      int pos = 0;
      try {
         state.reader.consumeToken("(");
         state.reader.consumeTokenSeperator();
         if (state.reader.peek() != ')') {
            values.add(populateAttribute_extern(state,pop, attrs[pos]));
            pos++;
            while (state.reader.consumeTokenSafe(",")) {
               values.add(populateAttribute_extern(state,pop, attrs[pos]));
               pos++;
            }
         }
         state.reader.consumeToken(")");
      } catch (ArrayIndexOutOfBoundsException ex) {
         throw new SchemaException("Too many attribute in entity",state.reader.getLineNumber());
      }
      if (pos != attrs.length) {
         throw new SchemaException("Too few attribute in entity wanted " + attrs.length + " have " + pos,state.reader.getLineNumber());
      }
      return values;
   }
   /**
    * Populates the instance field attribute by parsing the values from the reader into a domain.
    * @param state 
    * @param attr
    * @throws SchemaStructureException
    * @throws P21Exception
    * @throws IOException
    * @throws SchemaException
    */
   final void populateAttribute(State state,
                                PopulationBase pop, EntityInstance inst, Attribute attr)
         throws SchemaStructureException, P21Exception
         , IOException, SchemaException {
      Domain attr_type = attr.slotDomain();
      Object value = parse_PARAMETER(state,pop, attr_type);

      setAttr(state, pop, inst, attr, value);
   }

   private final void setValue(int line,EntityInstance inst, Attribute attr, Object value) 
      throws SchemaException {
      try {
         attr.setValue(inst, value);
      } catch (EntityCastException e) {
         throw new SchemaException(e, line);
      }
   }

   private final void setValue(int line,Aggregate agg, int index, Object value) 
      throws SchemaException {
      try {
         agg.set(index, value);
      } catch (ClassCastException e) {
         throw new SchemaException(e, line);
      }
   }

   /** Action part of populateAttribute */
   final void setAttr(State state, 
                PopulationBase pop, EntityInstance inst, Attribute attr, Object value)
      throws SchemaException {
      // An instance name cannot be bound yet, since the target may not exist. It is queued with
      // the current line and resolved after the whole file is read.
      if (value instanceof InstanceName) {
         FwdRefAttr x = new FwdRefAttr(
                                       (InstanceName) value, inst, attr, state.reader.getLineNumber());
         state.fwd_refs.add(x);
      } else {
         if (value == omitted)
            value = null; // omitted => $
         setValue(state.reader.getLineNumber(), inst, attr, value);
      }
   }

   final Object populateAttribute_extern(State state,
                                         PopulationBase pop, Attribute attr)
      throws SchemaStructureException, P21Exception, IOException, SchemaException {
      Domain attr_type = attr.slotDomain();
      Object value = parse_PARAMETER(state,pop, attr_type);

      return value;
   }

   /**
    * Parse a LIST into an Aggregate. 
    *
    */
   final Aggregate parse_LIST(
                              State state,
                              PopulationBase pop, AggregateDomain atype)
      throws P21Exception, SchemaStructureException, IOException {
      Aggregate retval = atype.newInstance();
      Domain element_type = atype.getElementDomain();
      state.reader.consumeToken("(");
      state.reader.consumeTokenSeperator();
      // "()" gives an empty aggregate.
      if (state.reader.peek() != ')') {
         appendElement(state,pop, element_type, retval);
         while (state.reader.consumeTokenSafe(",")) {
            appendElement(state,pop, element_type, retval);
         }
      }
      state.reader.consumeToken(")");
      return retval;
   }

   final void appendElement(State state,
                            PopulationBase pop, Domain element_type, Aggregate agg)
      throws P21Exception, SchemaStructureException, IOException {

      Object item = parse_PARAMETER(state,pop, element_type);
      // The element is a reference. A null placeholder is appended so the element order stays
      // intact, and its index, the current size, is recorded for the later set.
      if (item instanceof InstanceName) {
         FwdRefAggr x = new FwdRefAggr((InstanceName) item, agg, agg.size(), state.reader.getLineNumber());
         state.fwd_refs.add(x);
         item = null;
      }
			
		try {
			agg.add(item);
		} catch (ClassCastException ex) {
			throw new SchemaException(ex,state.reader.getLineNumber());
		}
   }

   /**
    * Parse a PARAMETER.
    */
   final Object parse_PARAMETER(State state,
                                PopulationBase pop, Domain type)
         throws P21Exception, SchemaStructureException, IOException {

      return parse_PARAMETER(state,pop, type, null);
   }

   /**
    * Continues a type reduction by filling a TypePath. The type should be a
    * pure select type or the first consumed token should be "(".
    */
   final Object parse_PARAMETER(State state,
                                PopulationBase pop, Domain type, List tpath)
         throws P21Exception, SchemaStructureException, IOException {
      // eat any leading whitespace
      state.reader.consumeTokenSeperator();

      int ch = state.reader.peek();

      if (type == null)
         throw new SyntaxException("NULL parameter in parse_PARAMETER", state.reader.getLineNumber());

      // a keyword (standard or user defined with '!') starts a typed parameter
      if (state.reader.isUPPER(ch) || (ch == '!')) {
         return parse_TYPED_PARAMETER(state,pop, type, tpath);
      } else if (ch == '(') {
         // A list inside a select must come after a typed keyword. That keyword path picks the
         // aggregate type the list is parsed into.
         if (type instanceof SelectDomain) {
            if (tpath == null)
               throw new SchemaException("Expecting select path", state.reader.getLineNumber());
            SelectionBase sel = ((SelectDomain) type)
               .findSelection(tpath);
            type = sel.slotDomain();
         }
         AggregateDomain atype;
         try {
            atype = (AggregateDomain) type;
         } catch (ClassCastException ex) {
            throw new SchemaException("Expecting an aggregate", state.reader.getLineNumber());
         }
         return parse_LIST(state,pop, atype);
      } else {
         return state.reader.get_PARAMETER(state.eidtab, type, tpath);
      }
   }

   /**
    * This function assumes that not token is <b>not</b> any of these tokens:
    * boolean, logical, integer, real, number, or string.
    *
    */
   final Object parse_TYPED_PARAMETER(
                                      State state,
                                      PopulationBase pop, Domain type, List query)
         throws P21Exception, SchemaStructureException, IOException {
      // Keywords build up in query for nested typed parameters. For example, A(B(1)) gives the
      // path [A, B] when the inner value is reached.
      if (query == null)
         query = new ArrayList();
      query.add(state.reader.get_KEYWORD());
      state.reader.consumeToken("(");
      Object retval = parse_PARAMETER(state,
                                      pop, type, query);
      state.reader.consumeToken(")");
      return retval;
   }

   /**
    * Get the population for a data section.
    *
    * @return PopulationBase
    */
   protected PopulationBase getPopulation(State state)
      throws SchemaNotFoundException, SyntaxException {

      // In one-section mode every data section shares the model's population. Otherwise each
      // section gets a new population of the schema named in the header, identified by the
      // section's name, or by null when it has none.
      if (state.one_section) return state.model.getPopulation();

      else {
         SchemaBase schema = this.getSchema(state);
         return state.model.newPopulation(schema, state.section);
      }
   }

   final PopulationBase parse_DATA_SECTION(State state)
      throws STDevException, IOException {
      state.reader.consumeToken("DATA");
      //parse the section parameter list if there: the section's name, then its schema names
      state.section = null;
      if (state.reader.peek() != ';') {
         state.reader.consumeToken("(");
         state.section = parse_PARAMETER(state, state.header, Primitives.STRING);
         state.reader.consumeToken(",");
         parse_PARAMETER(state, state.header, ListString.DOMAIN);
         state.reader.consumeToken(")");
      }
      // This runs after the header is parsed, since getSchema reads the header's file_schema.
      PopulationBase pop = getPopulation(state);
      state.reader.consumeToken(";");
      while (!state.reader.consumeTokenSafe("ENDSEC;")) {
         // Each instance is parsed and registered before the next one. References between
         // instances go through fwd_refs, so their order in the file does not matter.
         parse_ENTITY_INSTANCE(state, pop);
      }
      return pop;
   }

	/** 
	 * parse an entity in the part21 file
	 * @param state
	 * @param pop
	 * @throws STDevException
	 * @throws IOException
	 */
   final void parse_ENTITY_INSTANCE(State state, PopulationBase pop)
      throws STDevException, IOException {
      EntityInstance inst;
      BigInteger id;
      //get the id for this instance
      id = state.reader.get_ENTITY_INSTANCE_NAME();
      state.reader.consumeToken("=");
      state.reader.consumeTokenSeperator();
      //a complex entity instance made of several simple records
      if (state.reader.peek() == '(') {
         inst = parse_SUBSUPER_RECORD(state, pop);
      } else { //a normal entity parse
         inst = parse_ENTITY(state, pop);
      }
      //associate the id and the instance
      state.eidtab.setId(id, inst);
   }

   /**
    * parse an entity through external reference. 
    */
   final EntityInstance parse_SUBSUPER_RECORD(State state, PopulationBase pop)
      throws STDevException, IOException {
      List domains = new ArrayList();
      List values = new ArrayList();
      state.reader.consumeToken("(");
      // At least one simple record is read. Records continue until the closing ")".
      do {
         parse_extern_SIMPLE_RECORD(state,pop, domains, values);
         state.reader.consumeTokenSeperator();
      } while (state.reader.peek() != ')');

      state.reader.consumeToken(")");
      state.reader.consumeToken(";");
			
      // Create entity from domain
      EntityInstance inst = EntityDomain.domain(domains).newInstance(pop);

      int v_len = domains.size();
      for (int i = 0; i < v_len; i++) {
         List dataList = (List) values.get(i);
         EntityDomain edomain = (EntityDomain) domains.get(i);
         // Populate and set the new object to include the sub-entity
         Attribute[] attrs = edomain.getLocalAttributes();
         // Each record's values are set through a view of the instance cast to that record's
         // domain.
         EntityInstance subinst = inst.castTo(edomain);
         for (int a = 0; a < attrs.length; a++)
            setAttr(state, pop, subinst, attrs[a], dataList.get(a));
      }
      return (inst);
   }

   /**
    * Parse an ENTITY_INSTANCE via external reference. 
    */
   final void parse_extern_SIMPLE_RECORD(
                                         State state,
                                         PopulationBase pop, List domains, List values)
      throws STDevException, IOException {
      EntityDomain edomain = this.getDomain(state,pop, state.reader.get_KEYWORD());
      List vec = parse_extern_LIST(state,pop, edomain.getLocalAttributes());
      domains.add(edomain);
      values.add(vec);
   }

   /**
	* Parse an entity. All the entities referenced in here are local to the part21 file.
	 */
   final EntityInstance parse_ENTITY(State state, PopulationBase pop)
      throws STDevException, IOException {
      EntityInstance inst = parse_SIMPLE_RECORD(state, pop);
      state.reader.consumeToken(";");
      return (inst);
   }

   /**
    * parse a simple entity within the part21 file
    */
   final EntityInstance parse_SIMPLE_RECORD(State state, PopulationBase pop)
      throws STDevException, IOException {
      EntityDomain edomain = this.getDomain(state,pop, state.reader.get_KEYWORD());
      EntityInstance inst = edomain.newInstance(pop);
      // A simple record must list all attributes, inherited ones included.
      parse_entity_LIST(state,pop, inst, edomain.getAllAttributes());
      return (inst);
   }

   final EntityDomain getDomain(State state, PopulationBase pop, String name)
      throws P21Exception, SchemaStructureException {
      // Entity names are resolved in the schema of the population being filled, so the header and
      // each data section can use different schemas.
      SchemaBase schema = pop.getSchema();
      try {
         return schema.findEntityDomain(name);
      } catch (DomainNotFoundException ex) {
         throw new P21Exception(ex, state.reader.getLineNumber());
      }
   }

   /**
    * return a schema associated with the current part21 file to be parsed
    * @param state parsing state
    * @return a schema to be used
    * @throws STDevException
    */
   final SchemaBase getSchema(State state) throws SchemaNotFoundException, SyntaxException {
      String schema_name;

      //get the file instance and grab the schema name from the file instance
      Iterator iterator = state.header
         .getExtent(File_schema.DOMAIN).iterator();
      // Only the first file_schema instance and its first schema identifier are used. A header
      // without file_schema is a syntax error.
      if (iterator.hasNext()) {
         File_schema file = (File_schema) iterator.next();
         schema_name = file
            .getSchema_identifiers().getValue(0);
      } else {
         throw new SyntaxException("No schema found in part 21 header", state.reader.getLineNumber());
      }

      SchemaBase schema = this.getSchema(schema_name);
      // A null from the lookup is reported as SchemaNotFoundException.
      if (schema != null) {
         return schema;
      } else {
         throw new SchemaNotFoundException(schema_name);
      }
   }

   /** Get a parse-time schema based on the schema-id from the file. 
    */
   public SchemaBase getSchema(String schema_name)throws SchemaNotFoundException {
      // Public so that a subclass can map the schema name from the file to a different schema.
      return SchemaBase.forName(schema_name);
   }

}
