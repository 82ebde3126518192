/*
 * Tests of entity behaviour on the SKETCH schema: attribute access by name and through attribute
 * objects, null stored as numeric markers, the type hierarchy and casts, complex instances built
 * from several domains, and usedin. Every test uses the pop field, whose instances come from
 * Population factories or from newInstance with a domain.
 */
package com.taldenor.stdev;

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

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

/**
 * Attributes, the type hierarchy, complex instances and USEDIN.
 */
public class EntityTest {

	/**
	 * JUnit 4 makes a new test object for each test method, so each test gets a fresh model and
	 * population.
	 */
	private final Population pop = (Population)new Model(Schema.SCHEMA).getPopulation();

	/**
	 * Passing the domains in the order COLORED, CIRCLE, SHAPE still gives the domain named
	 * CIRCLE+COLORED, so the order of the list does not fix the result, and SHAPE, a supertype of
	 * both, adds no part of its own.
	 */
	private static EntityDomain circleAndColored() {
		return EntityDomain.domain(Arrays.asList(Colored.DOMAIN, Circle.DOMAIN, Shape.DOMAIN));
	}

	@Test
	public void attributesReadAndWriteByName() {
		Circle c = pop.newCircle();
		Attribute[] atts = Circle.DOMAIN.getAllAttributes();
		// Three: SHAPE's name first, then radius and centre.
		assertEquals(3, atts.length);
		assertSame(Shape.name_ATT, atts[0]);
		// The lowercase name finds the attribute named "Radius".
		Attribute radius = Circle.DOMAIN.getAttribute("radius");
		assertSame(Circle.radius_ATT, radius);

		radius.setValue(c, 2.5);
		assertEquals(2.5, c.getRadius(), 0);
		// getValue returns a boxed Double, which equals 2.5 as an object.
		assertEquals(2.5, radius.getValue(c));
		Shape.name_ATT.setValue(c, "c");
		assertEquals("c", c.getName());
		// A String in a real slot is refused with the unchecked TypeException.
		assertThrows(TypeException.class, () -> radius.setValue(c, "big"));
	}

	/**
	 * A null written through an attribute becomes NaN for a real and Integer.MIN_VALUE for an
	 * integer, and getValue turns those markers back into null.
	 */
	@Test
	public void nullIsStoredAsTheNumericMarkers() {
		Circle c = pop.newCircle();
		Drawing d = pop.newDrawing();
		c.setRadius(1);
		d.setLayer(4);
		Circle.radius_ATT.setValue(c, null);
		Drawing.layer_ATT.setValue(d, null);
		assertTrue(Double.isNaN(c.getRadius()));
		assertEquals(Integer.MIN_VALUE, d.getLayer());
		assertNull(Circle.radius_ATT.getValue(c));
		assertNull(Drawing.layer_ATT.getValue(d));
	}

	@Test
	public void typeHierarchy() {
		assertArrayEquals(new Object[] {Shape.DOMAIN}, Circle.DOMAIN.getAllSupertypes());
		// The known subtypes of SHAPE include SHAPE itself, so the set has three members.
		assertEquals(new HashSet(Arrays.asList(Shape.DOMAIN, Circle.DOMAIN, Colored.DOMAIN)),
			new HashSet(Arrays.asList(Shape.DOMAIN.getAllKnownSubtypes())));
		assertTrue(Circle.DOMAIN.typeIsa(Shape.DOMAIN));
		assertFalse(Shape.DOMAIN.typeIsa(Circle.DOMAIN));

		Circle c = pop.newCircle();
		Drawing d = pop.newDrawing();
		assertTrue(c.isa(Shape.DOMAIN));
		assertFalse(pop.newShape().isa(Circle.DOMAIN));
		// A cast to a supertype returns the same object.
		assertSame(c, c.castTo(Shape.DOMAIN));
		assertThrows(EntityCastException.class, () -> c.castTo(Drawing.DOMAIN));
		// an entity of another type is refused by the slot before anything is stored
		assertThrows(EntityCastException.class, () -> Circle.centre_ATT.setValue(c, d));
		assertNull(c.getCentre());
	}

	@Test
	public void complexInstanceOfSeveralSupertypes() {
		// SHAPE is folded into its subtype, so the result is CIRCLE itself, not a complex domain.
		assertSame(Circle.DOMAIN, EntityDomain.domain(Arrays.asList(Shape.DOMAIN, Circle.DOMAIN)));
		// a repeated type counts once
		assertSame(Circle.DOMAIN, EntityDomain.domain(Arrays.asList(Circle.DOMAIN, Circle.DOMAIN)));
		// The repeated CIRCLE is dropped, giving two parts.
		assertEquals("CIRCLE+COLORED",
			EntityDomain.domain(Arrays.asList(Circle.DOMAIN, Colored.DOMAIN, Circle.DOMAIN)).getName());
		EntityDomain both = circleAndColored();
		assertTrue(both.isComplex());
		assertEquals("CIRCLE+COLORED", both.getName());

		// newInstance with a complex domain adds the instance to the population, like the typed
		// factories.
		EntityInstance x = pop.newInstance(both);
		assertTrue(pop.contains(x));
		assertTrue(x.isa(Shape.DOMAIN) && x.isa(Circle.DOMAIN) && x.isa(Colored.DOMAIN));
		Circle xc = (Circle)x.castTo(Circle.DOMAIN);
		Colored xk = (Colored)x.castTo(Colored.DOMAIN);
		// The cast returns a view whose final object is the complex instance x.
		assertSame(x, xc.getFinalObject());
		// The views equal the whole instance and hash alike, so the set holding x finds xk.
		assertEquals(x, xk);
		assertTrue(new HashSet(Arrays.asList(x)).contains(xk));
		// one SHAPE record serves both
		xc.setName("both");
		assertEquals("both", xk.getName());
		// Attribute objects applied to x reach the record that owns each slot.
		Colored.colour_ATT.setValue(x, Color.RED);
		Circle.radius_ATT.setValue(x, 1.5);
		assertSame(Color.RED, xk.getColour());
		assertEquals(1.5, xc.getRadius(), 0);
		assertEquals("both", Shape.name_ATT.getValue(x));
		assertThrows(EntityCastException.class, () -> x.castTo(Drawing.DOMAIN));
		// A complex domain that contains DRAWING is refused both from the whole instance and from
		// its CIRCLE view.
		EntityDomain other = EntityDomain.domain(Arrays.asList(Circle.DOMAIN, Drawing.DOMAIN));
		assertThrows(EntityCastException.class, () -> x.castTo(other));
		assertThrows(EntityCastException.class, () -> xc.castTo(other));
	}

	@Test
	public void typeAskedForWithItsSubtypeIsBuiltOnce() {
		// built twice, a second SHAPE record would keep its own name
		List[] asked = {Arrays.asList(Shape.DOMAIN, Circle.DOMAIN), Arrays.asList(Shape.DOMAIN, Colored.DOMAIN),
			Arrays.asList(Shape.DOMAIN, Circle.DOMAIN, Colored.DOMAIN)};
		for (int i = 0; i < asked.length; i++) {
			// recs holds the records of the complex instance; each is a Shape, and all must see
			// the single name written through name_ATT.
			ComplexInstance y = (ComplexInstance)new DynamicEntityDomain(asked[i]).newInstance(pop);
			Shape.name_ATT.setValue(y, "one");
			for (int j = 0; j < y.recs.length; j++)
				assertEquals("one", ((Shape)y.recs[j]).getName());
		}
	}

	/**
	 * usedin finds a referrer through a direct attribute, through a select wrapper and through a
	 * list; the second circle points to a different shape and is not counted.
	 */
	@Test
	public void usedinFindsTheReferrers() {
		Shape s = pop.newShape();
		Circle c1 = pop.newCircle();
		c1.setCentre(s);
		pop.newCircle().setCentre(pop.newShape());
		Drawing d1 = pop.newDrawing();
		d1.setTag(new Tag.Shape_value(s));
		Drawing d2 = pop.newDrawing();
		ListShape items = new ListShape();
		items.add(s);
		d2.setItems(items);

		assertEquals(new HashSet(Arrays.asList(c1)), s.usedin(pop, Circle.centre_ATT));
		assertEquals(new HashSet(Arrays.asList(d1)), s.usedin(pop, Drawing.tag_ATT));
		assertEquals(new HashSet(Arrays.asList(d2)), s.usedin(pop, Drawing.items_ATT));
		// With a domain, only referrers of that domain count; c1 is not COLORED, so the result is
		// empty.
		assertTrue(s.usedin(pop, Colored.DOMAIN, Circle.centre_ATT).isEmpty());
	}

	/**
	 * A complex instance is found through its CIRCLE slot; with the COLORED filter only x remains,
	 * since c is a plain circle.
	 */
	@Test
	public void usedinScansComplexInstances() {
		Shape s = pop.newShape();
		Circle c = pop.newCircle();
		c.setCentre(s);
		EntityInstance x = pop.newInstance(circleAndColored());
		Circle.centre_ATT.setValue(x, s);
		assertEquals(new HashSet(Arrays.asList(c, x)), s.usedin(pop, Circle.centre_ATT));
		assertEquals(new HashSet(Arrays.asList(x)), s.usedin(pop, Colored.DOMAIN, Circle.centre_ATT));
	}
}
