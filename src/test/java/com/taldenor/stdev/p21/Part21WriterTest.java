/*
 * Writes models built in code as Part 21 text and checks the header, the record text for each kind
 * of value, one data section per population, how write errors surface, and that parsing the
 * written text and writing it again gives the same text. The sample model and the Found helper
 * locate the same instances on both sides, and the id helper reads the ids the written records
 * carry from the model's id table.
 */
package com.taldenor.stdev.p21;

import static org.junit.Assert.*;

import com.taldenor.schemas.sketch.Circle;
import com.taldenor.schemas.sketch.Color;
import com.taldenor.schemas.sketch.Colored;
import com.taldenor.schemas.sketch.Drawing;
import com.taldenor.schemas.sketch.ListShape;
import com.taldenor.schemas.sketch.Population;
import com.taldenor.schemas.sketch.Schema;
import com.taldenor.schemas.sketch.Shape;
import com.taldenor.schemas.sketch.Tag;
import com.taldenor.stdev.EntityDomain;
import com.taldenor.stdev.EntityInstance;
import com.taldenor.stdev.Model;
import com.taldenor.stdev.STDevRuntimeException;
import com.taldenor.stdev.keystone.ExpBoolean;
import com.taldenor.stdev.keystone.Logical;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Arrays;

import org.junit.Test;

/**
 * Writing a model as Part 21 text.
 */
public class Part21WriterTest {

    static String write(Model m) {
        StringWriter w = new StringWriter();
        // The third argument becomes the file name in FILE_NAME.
        new Part21Writer().write(w, m, "sketch.stp");
        return w.toString();
    }

    static String id(Model m, EntityInstance e) {
        // Used after a write, reading the ids the written records carry from the model's id table.
        return "#" + EntityIDTable.forModel(m).getId(e);
    }

    /** A model with a complex instance, selects, an enumeration, escapes and unset values. */
    static Model sample() {
        Model m = new Model(Schema.SCHEMA);
        Population pop = (Population)m.getPopulation();
        Shape s = pop.newShape();
        s.setName("it's \u00e9 \\ \u03b1");
        Circle c = pop.newCircle();
        c.setName("c");
        c.setRadius(2.5);
        c.setCentre(s);
        // One instance of both Circle and Colored, which is written as a complex record with one
        // partial per entity.
        EntityInstance x = pop.newInstance(EntityDomain.domain(Arrays.asList(Circle.DOMAIN, Colored.DOMAIN)));
        Circle xc = (Circle)x.castTo(Circle.DOMAIN);
        xc.setName("both");
        xc.setRadius(1);
        xc.setCentre(c);
        ((Colored)x.castTo(Colored.DOMAIN)).setColour(Color.RED);
        Drawing d = pop.newDrawing();
        ListShape items = new ListShape();
        items.add(s);
        items.add(x);
        d.setItems(items);
        d.setTag(new Tag.Color_value(Color.GREEN));
        d.setLayer(7);
        d.setVisible(Logical.UNKNOWN);
        d.setLocked(ExpBoolean.TRUE);
        // The two extra drawings hold the other two kinds of Tag value, a label and an entity,
        // with every other attribute unset.
        pop.newDrawing().setTag(new Tag.Label_value("big"));
        pop.newDrawing().setTag(new Tag.Shape_value(xc));
        return m;
    }

    @Test
    public void writesHeaderAndRecords() {
        Model m = sample();
        String text = write(m);
        assertTrue(text.startsWith("ISO-10303-21;\nHEADER;\nFILE_DESCRIPTION(('')"));
        assertTrue(text.contains("\nFILE_NAME('sketch.stp','"));
        assertTrue(text.contains("\nFILE_SCHEMA(('SKETCH'));\nENDSEC;\nDATA;\n"));
        assertTrue(text.endsWith("ENDSEC;\nEND-ISO-10303-21;\n"));

        Found h = new Found(m);
        // é takes the 8-bit escape \X\E9, while α, above 255, takes the 16-bit \X2\03B1\X0\ form;
        // the quote is doubled and the backslash escaped.
        assertTrue(text, text.contains(id(m, h.shape) + "=SHAPE('it''s \\X\\E9 \\\\ \\X2\\03B1\\X0\\');\n"));
        assertTrue(text, text.contains(id(m, h.circle) + "=CIRCLE('c',2.5," + id(m, h.shape) + ");\n"));
        // The partials come in alphabetical order, each on its own line, and the radius set as 1
        // prints as 1.0.
        assertTrue(text, text.contains(id(m, h.complex) + "=(CIRCLE(1.0," + id(m, h.circle)
                                       + ")\nCOLORED(.RED.)\nSHAPE('both')\n);\n"));
        assertTrue(text, text.contains("=DRAWING((" + id(m, h.shape) + "," + id(m, h.complex)
                                       + "),COLOR(.GREEN.),7,.U.,.T.);\n"));
        // Drawing ids are not checked here, only their attribute text.
        assertTrue(text, text.contains("=DRAWING($,LABEL('big'),$,$,$);\n"));
        assertTrue(text, text.contains("=DRAWING($," + id(m, h.complex) + ",$,$,$);\n"));
    }

    @Test
    public void writesOneDataSectionPerUserPopulation() throws Exception {
        Model m = new Model(Schema.SCHEMA);
        ((Population)m.getPopulation()).newShape();
        ((Population)m.newPopulation(Schema.SCHEMA, "second")).newShape();
        String text = write(m);
        // The schema of each data section is listed, so SKETCH appears twice.
        assertTrue(text.contains("FILE_SCHEMA(('SKETCH','SKETCH'));"));
        // Splitting counts separators: the header and two data sections give three ENDSEC; and
        // four pieces, and since the text ends with END-ISO-10303-21; no trailing empty piece is
        // dropped.
        assertEquals(3, text.split("ENDSEC;").length - 1);
        assertEquals(2, text.split("=SHAPE\\(\\$\\);").length - 1);
        // The default population gets a plain DATA; section, while the named one carries its name
        // and schema list.
        assertTrue(text, text.contains("\nDATA;\n") && text.contains("\nDATA('second',('SKETCH'));\n"));
        // each section reads back into its own population
        Model back = new Part21Parser().parse(new StringReader(text));
        assertEquals(1, back.getPopulation(null).size());
        assertEquals(1, back.getPopulation("second").size());
    }

    @Test
    public void writeErrorsAreRaised() {
        // Every write throws, so the IOException must reach the caller as an
        // STDevRuntimeException.
        Writer full = new Writer() {
            public void write(char[] c, int off, int len) throws IOException { throw new IOException("disk full"); }
            public void flush() {}
            public void close() {}
        };
        assertThrows(STDevRuntimeException.class, () -> new Part21Writer().write(full, sample(), "sketch.stp"));
    }

    @Test
    public void writesUnsetValuesAsDollar() throws Exception {
        Model m = new Model(Schema.SCHEMA);
        Population pop = (Population)m.getPopulation();
        pop.newCircle();
        pop.newDrawing();
        String text = write(m);
        assertTrue(text, text.contains("=CIRCLE($,$,$);"));
        assertTrue(text, text.contains("=DRAWING($,$,$,$,$);"));
        // Reading the $ values back and writing again keeps every attribute unset.
        String again = write(new Part21Parser().parse(new StringReader(text)));
        assertTrue(again, again.contains("=DRAWING($,$,$,$,$);"));
    }

    @Test
    public void writtenTextReadsBackToTheSameText() throws Exception {
        String text = write(sample());
        Model back = new Part21Parser().parse(new StringReader(text));
        // The sample's six instances are the shape, the circle, the complex instance and three
        // drawings.
        assertEquals(6, back.getPopulation(null).size());
        // The date-time string in FILE_NAME matches this pattern and is masked in both texts, so
        // the rest, ids included, must compare equal.
        String stamp = "'\\d{4}-\\d\\d-\\d\\dT[^']*'";
        assertEquals(text.replaceAll(stamp, "TIME"), write(back).replaceAll(stamp, "TIME"));
    }

    /** Finds the sample's instances by type. */
    static class Found {
        Shape shape;
        Circle circle;
        EntityInstance complex;

        Found(Model m) {
            for (Object o : m.getPopulation(null)) {
                EntityInstance e = (EntityInstance)o;
                // The complex check runs first and Circle before Shape, so each field takes the
                // most specific match, and drawings match none.
                if (((EntityDomain)e.domain()).isComplex()) complex = e;
                else if (e instanceof Circle) circle = (Circle)e;
                else if (e instanceof Shape) shape = (Shape)e;
            }
        }
    }
}
