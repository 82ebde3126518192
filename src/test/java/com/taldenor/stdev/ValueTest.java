/*
 * Tests value types of the sketch schema and the runtime: select values found by path or by the
 * domain of the held value, enumeration lookup by name, typed aggregates that refuse elements of
 * the wrong type, a list of entity instances, and binary values read from and printed as Part 21
 * hex text.
 */
package com.taldenor.stdev;

import static org.junit.Assert.*;

import com.taldenor.schemas.sketch.Circle;
import com.taldenor.schemas.sketch.Color;
import com.taldenor.schemas.sketch.ListShape;
import com.taldenor.schemas.sketch.Population;
import com.taldenor.schemas.sketch.Schema;
import com.taldenor.schemas.sketch.Shape;
import com.taldenor.schemas.sketch.Tag;
import com.taldenor.stdev.keystone.*;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

/**
 * Select, enumeration, aggregate and binary values.
 */
public class ValueTest {

	@Test
	public void selectionsFoundByPathAndByValueDomain() {
		SelectDomain sd = Tag.DOMAIN;
		// Paths match regardless of case, so LABEL and label find the same selection.
		assertSame(Tag.LABEL_SEL, sd.findSelection(new String[] {"LABEL"}));
		assertSame(Tag.LABEL_SEL, sd.findSelection(new String[] {"label"}));
		// With an empty path the selection is chosen by the value's domain, and the next line
		// shows a Circle domain picking the shape selection.
		assertSame(Tag.COLOR_SEL, sd.findSelection(new String[0], Color.DOMAIN));
		assertSame(Tag.SHAPE_SEL, sd.findSelection(new String[0], Circle.DOMAIN));
		// A path and a value domain that do not fit together give null rather than a selection.
		assertNull(sd.findSelection(new String[] {"COLOR"}, Primitives.STRING));
		assertArrayEquals(new String[] {"LABEL"}, Tag.LABEL_SEL.getPath());

		Select label = Tag.LABEL_SEL.newInstance("hello");
		assertSame(Tag.LABEL_SEL, label.selection());
		assertEquals("hello", Tag.LABEL_SEL.getValue(label));
		// Reading a select through a selection other than the one it holds throws.
		assertThrows(SelectTypeException.class, () -> Tag.COLOR_SEL.getValue(label));

		Circle c = Schema.newCircle(null);
		assertSame(c, Tag.SHAPE_SEL.getValue(Tag.SHAPE_SEL.newInstance(c)));
		assertThrows(TypeException.class, () -> Tag.LABEL_SEL.newInstance(Color.RED));
	}

	@Test
	public void enumerationValuesByTag() {
		assertSame(Color.GREEN, Color.DOMAIN.forName("GREEN"));
		assertNull(Color.DOMAIN.forName("PINK"));
		// Unlike selection paths, enumeration names match only in their exact case.
		assertNull(Color.DOMAIN.forName("green"));
	}

	@Test
	public void typedAggregates() {
		ListInteger li = new ListInteger();
		li.add(3);
		// Trace: add(3) gives [3], add(0, 1) inserts at the front for [1, 3], and set(1, 4)
		// replaces the second element for [1, 4].
		li.add(0, 1);
		li.set(1, 4);
		assertEquals(Arrays.asList(1, 4), li);
		assertEquals(4, li.getValue(1));
		// The raw add takes any object, so the element type is checked at run time and a String is
		// refused.
		assertThrows(ClassCastException.class, () -> li.add("x"));

		SetString ss = (SetString)SetString.DOMAIN.newInstance();
		ss.add(0, "a");
		assertEquals("a", ss.getValue(0));
		assertSame(Primitives.REAL, BagReal.DOMAIN.getElementDomain());
		assertSame(Primitives.LOGICAL, ArrayLogical.DOMAIN.getElementDomain());
		assertSame(Primitives.BOOLEAN, ListBoolean.DOMAIN.getElementDomain());
		assertThrows(ClassCastException.class, () -> new ArrayBinary().add(Logical.TRUE));
	}

	@Test
	public void entityAggregate() {
		Population pop = (Population)new Model(Schema.SCHEMA).getPopulation();
		Shape s = pop.newShape();
		Circle c = pop.newCircle();
		ListShape l = new ListShape();
		l.add(s);
		l.add(c);
		// The list keeps the duplicate and holds three elements, while getInstances below yields
		// only the two distinct instances.
		l.add(s);
		assertSame(c, l.getValue(1));
		assertSame(Shape.DOMAIN, ListShape.DOMAIN.getElementDomain());
		assertEquals(new HashSet(Arrays.asList(s, c)), l.getInstances());
		// A drawing is not a shape, so the entity list refuses it just as it refuses a string.
		assertThrows(ClassCastException.class, () -> l.add(pop.newDrawing()));
		assertThrows(ClassCastException.class, () -> l.add("s"));
	}

	@Test
	public void binaryFromItsPart21Text() throws Exception {
		// In Part 21 binary text the first hex digit counts unused leading bits: 35F gives 12
		// bits, less 2, for 10.
		Binary b = new Binary("235F");
		assertEquals(10, b.sizeInBits());
		assertEquals("235F", b.toString());
		assertEquals("01F", new Binary("01F").toString());
		assertEquals(b, new Binary("235F"));
		// A leading digit above 3, or a character outside 0-9 and A-F, is a syntax error.
		assertThrows(BinarySyntaxException.class, () -> new Binary("4A"));
		assertThrows(BinarySyntaxException.class, () -> new Binary("0G1"));
	}
}
