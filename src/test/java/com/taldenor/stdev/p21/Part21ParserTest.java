/*
 * Parses small Part 21 files of the sketch schema and checks the resulting model: header entities
 * in their own population, data records with forward references, string escapes, a complex
 * instance, select and enumeration values, unset values, and the errors raised for bad records and
 * bad files. Each test's data is wrapped in one fixed header and the closing lines, and instances
 * are fetched back by id through the model's id table.
 */
package com.taldenor.stdev.p21;

import static org.junit.Assert.*;

import com.taldenor.schemas.header_section_schema.File_name;
import com.taldenor.schemas.sketch.Circle;
import com.taldenor.schemas.sketch.Color;
import com.taldenor.schemas.sketch.Colored;
import com.taldenor.schemas.sketch.Drawing;
import com.taldenor.schemas.sketch.Shape;
import com.taldenor.schemas.sketch.Tag;
import com.taldenor.stdev.EntityInstance;
import com.taldenor.stdev.Model;
import com.taldenor.stdev.PopulationBase;
import com.taldenor.stdev.SchemaNotFoundException;
import com.taldenor.stdev.keystone.ExpBoolean;
import com.taldenor.stdev.keystone.Logical;

import java.io.StringReader;

import org.junit.Test;

/**
 * Reading Part 21 text into a model.
 */
public class Part21ParserTest {

    static final String HEADER = "ISO-10303-21;\nHEADER;\n"
        + "FILE_DESCRIPTION(('test'),'2;1');\n"
        + "FILE_NAME('t.stp','2026-01-01T00:00:00',('me'),(''),'','','');\n"
        + "FILE_SCHEMA(('SKETCH'));\nENDSEC;\n";

    static Model parse(String data) throws Exception {
        return new Part21Parser().parse(new StringReader(HEADER + "DATA;\n" + data + "ENDSEC;\nEND-ISO-10303-21;\n"));
    }

    static EntityInstance get(Model m, String id) {
        return EntityIDTable.forModel(m).getInstance(id);
    }

    @Test
    public void readsHeaderAndData() throws Exception {
        // The records cover a forward reference, a comment after a record, a complex instance and
        // $ for every attribute of #5, listed in an order that is not by id.
        Model m = parse("#10=DRAWING((#1,#3),LABEL('big'),7,.U.,.T.); /* #1 and #3 come later */\n"
            + "#1=SHAPE('it''s \\X\\E9 \\\\ /* kept */ \\X4\\0001F600\\X0\\');\n"
            + "#2=CIRCLE('c',2.5E0,#1);\n"
            + "#4=DRAWING((),#3,-3,.F.,.F.);\n"
            + "#3=(CIRCLE(-1.,#2)COLORED(.RED.)SHAPE('both'));\n"
            + "#5=DRAWING($,$,$,$,$);\n");
        PopulationBase header = m.getPopulation(P21Consts.header_section_schema);
        // The three header entities are FILE_DESCRIPTION, FILE_NAME and FILE_SCHEMA.
        assertEquals(3, header.size());
        assertEquals("t.stp", ((File_name)header.getFolder(File_name.DOMAIN).iterator().next()).getName());
        PopulationBase data = m.getPopulation(null);
        assertEquals("SKETCH", data.getSchema().getName());
        // All six data records become instances, with the complex #3 counted once.
        assertEquals(6, data.size());

        Shape s1 = (Shape)get(m, "#1");
        assertEquals("it's \u00e9 \\ /* kept */ \uD83D\uDE00", s1.getName());
        Circle c2 = (Circle)get(m, "#2");
        assertEquals(2.5, c2.getRadius(), 0);
        assertSame(s1, c2.getCentre());

        EntityInstance x = get(m, "#3");
        // In the complex record each partial supplies only its own attributes: CIRCLE the radius
        // and centre, COLORED the colour, SHAPE the name.
        Circle xc = (Circle)x.castTo(Circle.DOMAIN);
        assertEquals(-1.0, xc.getRadius(), 0);
        assertSame(c2, xc.getCentre());
        assertEquals("both", xc.getName());
        assertSame(Color.RED, ((Colored)x.castTo(Colored.DOMAIN)).getColour());

        Drawing d10 = (Drawing)get(m, "#10");
        assertEquals(2, d10.getItems().size());
        assertSame(s1, d10.getItems().getValue(0));
        assertEquals(x, d10.getItems().getValue(1));
        // LABEL('big') is a typed select value read back as a Label_value, while the tag of #4 is
        // a bare entity reference.
        assertEquals("big", ((Tag.Label_value)d10.getTag()).getLabel());
        assertEquals(7, d10.getLayer());
        // .U. in the LOGICAL attribute reads as unknown, and .T. in the BOOLEAN one as true.
        assertSame(Logical.UNKNOWN, d10.getVisible());
        assertSame(ExpBoolean.TRUE, d10.getLocked());

        Drawing d4 = (Drawing)get(m, "#4");
        assertTrue(d4.getItems().isEmpty());
        assertEquals(x, ((Tag.Shape_value)d4.getTag()).getShape());
        assertEquals(-3, d4.getLayer());
        assertSame(Logical.FALSE, d4.getVisible());
        assertSame(ExpBoolean.FALSE, d4.getLocked());

        Drawing d5 = (Drawing)get(m, "#5");
        assertNull(d5.getItems());
        assertNull(d5.getTag());
        // The layer is read through its attribute object to see the unset value as null.
        assertNull(Drawing.layer_ATT.getValue(d5));
        assertNull(d5.getVisible());
        assertNull(d5.getLocked());
    }

    @Test
    public void readsAnEnumerationHeldByASelect() throws Exception {
        Drawing d = (Drawing)get(parse("#1=DRAWING($,COLOR(.GREEN.),$,$,$);\n"), "#1");
        assertSame(Color.GREEN, ((Tag.Color_value)d.getTag()).getColor());
    }

    @Test
    public void readsAPageEscapeAsNothing() throws Exception {
        // \PA\ only selects a code page and yields no character; \S\ then adds 128 to a (0x61),
        // giving 0xE1, which is á.
        assertEquals("\u00e1", ((Shape)get(parse("#1=SHAPE('\\PA\\\\S\\a');\n"), "#1")).getName());
    }

    static P21Exception failure(String data) {
        return assertThrows(P21Exception.class, () -> parse(data));
    }

    @Test
    public void reportsErrorsWithTheLine() {
        // the data section starts on line 8
        P21Exception syntax = failure("#1=SHAPE('a');\n#2 SHAPE('b');\n");
        assertTrue(syntax instanceof SyntaxException);
        assertTrue(syntax.getMessage(), syntax.getMessage().startsWith("line 9"));
        P21Exception unknown = failure("#1=SQUARE('a');\n");
        assertTrue(unknown.getMessage(), unknown.getMessage().matches("line 8: .*SQUARE.*"));
        P21Exception few = failure("#1=CIRCLE('a');\n");
        assertTrue(few instanceof SchemaException);
        assertTrue(few.getMessage().startsWith("line 8: Too few"));
        assertTrue(failure("#1=SHAPE('a','b');\n").getMessage().startsWith("line 8: Too many"));
        // An unresolved reference is reported with the missing id.
        assertTrue(failure("#1=CIRCLE('a',1.,#9);\n").getMessage().contains("Cannot find entity #9"));
        assertTrue(failure("#1=COLORED('a',.PINK.);\n") instanceof SchemaException);
    }

    @Test
    public void refusesBadFiles() {
        // Reusing #1 for a second record is refused.
        assertThrows(DuplicateEIDException.class, () -> parse("#1=SHAPE('a');\n#1=SHAPE('b');\n"));
        // A FILE_SCHEMA naming an unknown schema fails when the schema is looked up.
        assertThrows(SchemaNotFoundException.class, () -> new Part21Parser().parse(new StringReader(
            HEADER.replace("SKETCH", "NO_SUCH") + "DATA;\nENDSEC;\nEND-ISO-10303-21;\n")));
    }

    @Test
    public void headerWithoutFileSchemaIsASyntaxError() {
        SyntaxException noSchema = assertThrows(SyntaxException.class, () -> new Part21Parser().parse(
            new StringReader("ISO-10303-21;\nHEADER;\nFILE_DESCRIPTION(('x'),'2;1');\nENDSEC;\n"
                + "DATA;\nENDSEC;\nEND-ISO-10303-21;\n")));
        // Without FILE_SCHEMA the parser has no schema to read the data against.
        assertTrue(noSchema.getMessage().contains("No schema found"));
    }
}
