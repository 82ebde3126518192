/*
 * Writes a Model as ISO 10303-21 exchange text: a HEADER section built from the model's header
 * population, then one DATA section for each user population. Each data record is written as
 * "#id=" followed by an entity name and attribute list, using ids from one EntityIDTable built
 * over the whole model, so references and record keys use the same numbers. write_value dispatches
 * on the attribute's domain to a writer for each kind of value, recursing through aggregates and
 * selects. update_header decides whether header instances are added to the model and changed in
 * place, or changed on clones.
 */
package com.taldenor.stdev.p21;

import com.taldenor.schemas.header_section_schema.File_description;
import com.taldenor.schemas.header_section_schema.File_name;
import com.taldenor.schemas.header_section_schema.File_schema;
import com.taldenor.schemas.header_section_schema.Schema;
import com.taldenor.stdev.AggregateDomain;
import com.taldenor.stdev.Attribute;
import com.taldenor.stdev.Domain;
import com.taldenor.stdev.EntityDomain;
import com.taldenor.stdev.EntityExtent;
import com.taldenor.stdev.EntityInstance;
import com.taldenor.stdev.Enumeration;
import com.taldenor.stdev.EnumerationDomain;
import com.taldenor.stdev.Model;
import com.taldenor.stdev.PopulationBase;
import com.taldenor.stdev.Primitives;
import com.taldenor.stdev.STDevRuntimeException;
import com.taldenor.stdev.SchemaStructureException;
import com.taldenor.stdev.Select;
import com.taldenor.stdev.SelectDomain;
import com.taldenor.stdev.SelectionBase;
import com.taldenor.stdev.StaticEntityDomain;
import com.taldenor.stdev.keystone.Aggregate;
import com.taldenor.stdev.keystone.ExpBoolean;
import com.taldenor.stdev.keystone.ListString;
import com.taldenor.stdev.keystone.Logical;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

public class Part21Writer {

    /**
     * When true, a missing header population and missing header instances are created in the
     * model, and existing ones are filled in place; when false, existing header instances are
     * cloned before their fields are set, and new ones are not added.
     */
    public boolean update_header = true;

    public void write(String filename, Model model) throws IOException {
        write(new File(filename), model);
    }

    /**
     * The FileWriter is closed even when writing fails; a write error surfaces as
     * STDevRuntimeException from the Writer overload rather than as IOException.
     */
    public void write(File file, Model model) throws IOException {
        Writer w = new FileWriter(file);
        try {
            write(w, model, file.getName());
        } finally {
            w.close();
        }
    }

    /**
     * The caller keeps ownership of w: it is flushed here but never closed.
     */
    public void write(Writer w, Model model, String filename) {
        // Ids are assigned once for the whole model before any section is written, so a reference
        // in one record and the "#n=" key of its target always agree.
        EntityIDTable eid = EntityIDTable.forModel(model, true);
        PrintWriter pw = new PrintWriter(new BufferedWriter(w));
        pw.println("ISO-10303-21;");

        write_HEADER_SECTION(pw, model, filename);

        // Populations whose isUser() is false get no DATA section.
        for(Iterator i = model.getPopulations().iterator(); i.hasNext();){
            PopulationBase pb = (PopulationBase)i.next();
            if(pb.isUser()) {
                write_DATA_SECTION(pw, eid, pb);
            }
        }

        pw.println("END-ISO-10303-21;");
        // Flushing first pushes the buffered text to w, so that checkError also sees failures of
        // the last writes.
        pw.flush();
        // PrintWriter keeps its write errors to itself, so they are raised here.
        if (pw.checkError())
            throw new STDevRuntimeException("Error writing the exchange file");
    }

    private void write_HEADER_SECTION(PrintWriter pw, Model model, String filename) {
        PopulationBase p = getP21Header(model);
        // With update_header false and no header population, p stays null and the header instances
        // below are built without being stored.
        if (p == null && update_header) {
            p = model.newPopulation(P21Consts.header_section_schema,
                    P21Consts.header_section_schema);
        }

        pw.println("HEADER;");
        // The header records pass a null id table and population, so they rely on header
        // attributes holding no entity references, which write_instance would check against the
        // population.
        write_SIMPLE_RECORD(pw, null,null, getFile_description(p));
        pw.println(";");
        write_SIMPLE_RECORD(pw, null, null, getFile_name(p, filename));
        pw.println(";");
        write_SIMPLE_RECORD(pw, null, null, getFile_schema(model, p));
        pw.println(";");
        pw.println("ENDSEC;");
    }

    private void write_DATA_SECTION(PrintWriter pw, EntityIDTable eid, PopulationBase p) {
        // A named population names its section, with its schema, so it reads back under that name.
        if (p.getIdentifier() == null)
            pw.println("DATA;");
        else {
            // For example, identifier "geom" and schema S give the line DATA('geom',('S'));
            pw.print("DATA(");
            write_string(pw, (String)p.getIdentifier());
            pw.println(",('" + p.getSchema().getName() + "'));");
        }

        // The whole id table is scanned for each section, keeping only this population's
        // instances, so records appear in the table's iteration order.
        for(Iterator i = eid.entrySet().iterator(); i.hasNext();){

            Map.Entry en = (Map.Entry)i.next();
            EntityInstance ei = (EntityInstance)en.getValue();
            if (!p.contains(ei)) continue;

            // A record with id 12 begins "#12=" and ends with ";" and a newline, added by
            // write_RECORD.
            pw.print("#" + en.getKey() + "=");
            write_RECORD(pw, eid, p, ei);
        }
        pw.println("ENDSEC;");
    }

    private void write_RECORD(PrintWriter pw, EntityIDTable eid, PopulationBase p, EntityInstance inst) {
        // Complex instances use the form that lists each supertype separately; all others use the
        // single-entity form.
        if(((EntityDomain)inst.domain()).isComplex())
            write_COMPLEX_RECORD(pw, eid, p, inst);
        else
            write_SIMPLE_RECORD(pw, eid, p, inst);

        pw.println(';');
    }

    private void write_COMPLEX_RECORD(PrintWriter pw, final EntityIDTable eid, final PopulationBase p, final EntityInstance eins) {
        pw.print("(");

        EntityDomain domain = (EntityDomain)eins.domain();

        // Supertypes are sorted by name ignoring case, and each one is written with only its local
        // attributes, giving "(A(...)" then "B(...)" and so on, one per line, before the closing
        // ")".
        StaticEntityDomain[] ss = domain.getAllSupertypes();

        Arrays.sort(ss, new Comparator() {
            public int compare(Object a, Object b) {
                Domain dA = (Domain)a;
                Domain dB = (Domain)b;

                return dA.getName().compareToIgnoreCase(dB.getName());
            }
        });

        for (int i=0;i<ss.length;i++) {
            StaticEntityDomain s = ss[i];
            pw.print(s.getName());
            write_atts(pw, eid, p, eins, domain, s.getLocalAttributes());
            pw.println();
        }
        pw.print(")");
    }

    private void write_SIMPLE_RECORD(PrintWriter pw, EntityIDTable eid, PopulationBase p, EntityInstance eins) {
        EntityDomain d = (EntityDomain)eins.domain();
        pw.print(d.getName());
        // A simple record lists every attribute, inherited ones included, in the order
        // getAllAttributes returns them.
        write_atts(pw, eid, p, eins, d, d.getAllAttributes());
    }

    private void write_atts(PrintWriter pw, EntityIDTable eid, PopulationBase p, EntityInstance eins, EntityDomain ed, Attribute[] atts) {
        pw.print('(');

        for(int i=0;i<atts.length;i++) {
            if(i>0) pw.print(',');
            Attribute att = atts[i];

            // An attribute that the instance's domain reports as redeclared is written as "*"
            // without reading its value.
            if (ed.isAttributeRedeclared(att))
                pw.print("*");
            else {
                Object o = att.getValue(eins);
                write_value(pw, eid, p, att.slotDomain(), o);
            }
        }

        pw.print(')');
    }


    private void write_value(PrintWriter pw, EntityIDTable eid, PopulationBase p, Domain d,  Object o) {

        // Primitive domains are matched by identity, so d must be the exact Primitives constant;
        // entity, aggregate, select and enumeration domains are matched by instanceof; any other
        // domain throws. The value o must have the class that goes with its domain, or the cast
        // fails.
        if(d == Primitives.STRING) {

            write_string(pw, (String) o);

        } else if(d == Primitives.REAL) {

            write_real(pw, (Double)o);

        } else if(d == Primitives.INTEGER) {

            write_integer(pw, (Integer)o);

        } else if(d == Primitives.BOOLEAN) {

            write_boolean(pw, (ExpBoolean)o);

        } else if(d == Primitives.LOGICAL) {

            write_logical(pw, (Logical)o);

        } else if(d instanceof EntityDomain) {

            write_instance(pw, eid, p, (EntityInstance)o);

        }  else if (d instanceof AggregateDomain) {

            write_aggregate(pw, eid, p, (AggregateDomain) d, (Aggregate) o);

        } else if(d instanceof SelectDomain) {

            write_select(pw, eid, p, (SelectDomain)d, (Select)o);

        }  else if (d instanceof EnumerationDomain) {

            write_enumeration(pw, (Enumeration) o);

        } else {

            throw new STDevRuntimeException("Not yet implemented " + d.getName());
        }
    }


    /**
     * null prints as $. Otherwise a quote is doubled, a backslash is doubled, printable ASCII is
     * copied, codes up to 255 become \X\hh, and higher codes become \X2\hhhh\X0\ each. For
     * example, it's becomes 'it''s', char 0xE9 becomes \X\E9, and char 0x3A9 becomes \X2\03A9\X0\.
     */
    private void write_string(PrintWriter pw, String s) {
        if(s == null)
            pw.print('$');
        else{
            int len = s.length();
            StringBuffer sb = new StringBuffer(len+5);
            sb.append('\'');
            for(int i=0; i<len; i++) {
                char c = s.charAt(i);
                if(c == '\'')
                    sb.append("''");
                else if(c == '\\')
                    sb.append("\\\\");
                else if(c >= ' ' && c <= '~')
                    sb.append(c);
                else if(c <= 255) {
                    sb.append("\\X\\");
                    String cc = Integer.toHexString(c).toUpperCase();
                    // Pads a one-digit code, so a newline (0x0A) becomes \X\0A rather than \X\A.
                    if (cc.length() < 2) sb.append('0');
                    sb.append(cc);
                } else {
                    sb.append("\\X2\\");
                    String cc = Integer.toHexString(c).toUpperCase();
                    for(int k = cc.length(); k < 4; k++)
                        sb.append('0');
                    sb.append(cc);
                    sb.append("\\X0\\");
                }
            }
            sb.append('\'');
            pw.print(sb);
        }
    }

    /**
     * Finite values print through Double.toString, so 2.5 gives 2.5 and 1e10 gives 1.0E10.
     */
    private void write_real(PrintWriter pw, Double d) {
        // No representation for unset (null or NAN) or Infinite
        if (Primitives.isNull(d) || d.isInfinite())
            pw.print('$');
        else
            pw.print(d);
    }

    private void write_integer(PrintWriter pw, Integer i) {

        // NULL_INTEGER marks an unset integer, which getValue reports as null
        if(Primitives.isNull(i))
            pw.print('$');
        else
            pw.print(i);
    }

    private void write_boolean(PrintWriter pw, ExpBoolean b) {
        if(b == null)
            pw.print('$');
        else if(b.booleanValue())
            pw.print(".T.");
        else
            pw.print(".F.");
    }

    /**
     * Any Logical other than TRUE or FALSE prints as .U.
     */
    private void write_logical(PrintWriter pw, Logical l) {
        if(l == null)
            pw.print('$');
        else if(l == Logical.TRUE)
            pw.print(".T.");
        else if(l == Logical.FALSE)
            pw.print(".F.");
        else
            pw.print(".U.");
    }

    /**
     * The name is printed between dots as getName returns it, e.g. a value named RED gives .RED.
     */
    private void write_enumeration(PrintWriter pw, Enumeration e) {
        if(e == null)
            pw.print('$');
        else
            pw.print("." + e.getName() + ".");
    }

    private void write_instance(PrintWriter pw, EntityIDTable eid, PopulationBase p, EntityInstance inst) {
        if(inst == null)
            pw.print('$');
        else{
            if (!p.contains(inst)) {
                // An instance outside the current population is written as null
                pw.print('$');
            } else {
                pw.print('#');
                pw.print(eid.getId(inst, false));
            }
        }
    }

    /**
     * Each element is written with the aggregate's element domain, so nested aggregates recurse;
     * an empty aggregate gives "()".
     */
    private void write_aggregate(PrintWriter pw, EntityIDTable eid, PopulationBase p, AggregateDomain adom, Aggregate agg) {
        if(agg == null) {
            pw.print('$');
            return;
        }

        Domain ed = adom.getElementDomain();
        Iterator i = agg.iterator();
        boolean first = true;

        pw.print('(');
        while(i.hasNext()){
            if(!first)
                pw.print(",");
            first = false;
            Object o = i.next();
            write_value(pw, eid, p, ed, o);
        }
        pw.print(')');
    }

    /**
     * Each path entry wraps the value in a typed parameter: a path {"LENGTH"} with real 2.5 gives
     * LENGTH(2.5), and an empty path writes the bare value.
     */
    private void write_select(PrintWriter pw, EntityIDTable eid, PopulationBase p, SelectDomain sd, Select sel) {
        if(sel == null)
            pw.print('$');
        else {
            SelectionBase selectionBase = sel.selection();

            String[] v = selectionBase.getPath();
            for(int i=0;i<v.length;i++)
                pw.print(v[i] + "(");
            write_value(pw, eid, p, selectionBase.slotDomain(), selectionBase.getValue(sel));
            for(int i=0;i<v.length;i++)
                pw.print(")");
        }
    }

    private PopulationBase getP21Header(Model model) {
        return model.getPopulation(P21Consts.header_section_schema);
    }

    /**
     * Returns the first instance of d in the header population, or a new one when there is none;
     * the callers' setters then change the model only when update_header is true, because
     * otherwise an existing instance is cloned and a new one is not added.
     */
    private EntityInstance getHeaderInstance(PopulationBase p, EntityDomain d) {
        EntityInstance i = null;
        if (p != null) {
            EntityExtent e = p.getFolder(d);
            if (e != null && e.size() > 0)
                i = (EntityInstance)e.iterator().next();
        }
        if (i == null) {
            i = d.newInstance();
            if (update_header) p.addInstance(i);
        } else if (!update_header) {
            try {
                i = (EntityInstance)i.clone();
            } catch (CloneNotSupportedException e1) {
                throw new SchemaStructureException(e1);
            }
        }
        return i;
    }

    private File_name getFile_name(PopulationBase p, String filename) {
        File_name d = (File_name)getHeaderInstance(p, File_name.DOMAIN);

        // The Z pattern gives an offset such as +0100; inserting ':' two characters from the end
        // turns it into +01:00.
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        StringBuffer sb = new StringBuffer(s.format(new java.util.Date()));
        sb.insert(sb.length()-2, ':');
        String ts = sb.toString();

        // The preprocessor version and time stamp are overwritten on every write; the name becomes
        // the given filename, or else keeps its old value, or else defaults.
        d.setPreprocessor_version("ST-Developer for Java 1.0");
        d.setTime_stamp(ts);

        if (filename != null)
            d.setName(filename);

        if (d.getName() == null)
            d.setName("unnamed.stp");

        // Unset required fields get a list holding one empty string, so they print as ('') rather
        // than $.
        if (d.getAuthor() == null) {
            ListString x = new ListString();
            x.add("");
            d.setAuthor(x);
        }

        if (d.getOrganization() == null) {
            ListString x = new ListString();
            x.add("");
            d.setOrganization(x);
        }

        if (d.getOriginating_system() == null) {
            d.setOriginating_system("");
        }

        if (d.getAuthorisation() == null) {
            d.setAuthorisation("");
        }

        return d;
    }

    private File_description getFile_description(PopulationBase p) {
        File_description fd = (File_description)getHeaderInstance(p, File_description.DOMAIN);

        if (fd.getDescription() == null) {
            ListString x = new ListString();
            x.add("");
            fd.setDescription(x);
        }

        // The implementation level is overwritten with this fixed value on every write.
        fd.setImplementation_level("2;1");
        return fd;
    }

    private File_schema getFile_schema(Model model, PopulationBase p) {
        File_schema s = (File_schema)getHeaderInstance(p, File_schema.DOMAIN);
        if(s == null)
            s = Schema.newFile_schema();
        // The schema identifiers are rebuilt on each write, with one entry per user population in
        // model order.
        s.setSchema_identifiers(getSchema(model));
        return s;
    }

    /**
     * Applies the same isUser filter as the DATA loop in write, so the header lists exactly the
     * schemas of the sections written.
     */
    public ListString getSchema(Model model) {

        ListString result = new ListString();

        for(Iterator i = model.getPopulations().iterator(); i.hasNext();){
            PopulationBase p = (PopulationBase)i.next();

            if (!p.isUser()) continue;

            result.add(p.getSchema().getName());
        }
        return result;
    }
}
