/*
 * Tests of the model layer as a caller uses it: finding a schema and its entity domains by name,
 * keeping populations by identifier in a model, adding, listing and removing instances, and the
 * difference between extents and folders. Removal listeners are registered as model properties,
 * and the tests check when they are told of a removal.
 */
package com.taldenor.stdev;

import static org.junit.Assert.*;

import com.taldenor.schemas.sketch.Circle;
import com.taldenor.schemas.sketch.Colored;
import com.taldenor.schemas.sketch.Drawing;
import com.taldenor.schemas.sketch.Population;
import com.taldenor.schemas.sketch.Schema;
import com.taldenor.schemas.sketch.Shape;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

/**
 * Schemas, models, populations and extents, used as a caller does.
 */
public class ModelTest {

	@Test
	public void loadsSchemaByNameAndFindsItsEntities() throws Exception {
		// The schema is found from its mixed-case name, and entity lookup ignores case.
		SchemaBase sch = SchemaBase.forName("Sketch");
		assertSame(Schema.SCHEMA, sch);
		assertEquals("SKETCH", sch.getName());
		assertSame(Circle.DOMAIN, sch.findEntityDomain("cIrClE"));
		assertEquals("CIRCLE", sch.findEntityDomain("CIRCLE").getName());
		assertThrows(SchemaNotFoundException.class, () -> SchemaBase.forName("NO_SUCH"));
		assertThrows(DomainNotFoundException.class, () -> sch.findEntityDomain("SQUARE"));
	}

	@Test
	public void modelHoldsPopulationsByIdentifier() {
		Model m = new Model(Schema.SCHEMA);
		// The default population is created with the model and the same one is returned each time.
		PopulationBase def = m.getPopulation();
		assertSame(def, m.getPopulation());
		assertSame(Schema.SCHEMA, def.getSchema());
		PopulationBase other = m.newPopulation(Schema.SCHEMA, "other");
		// A second population with the identifier "other" is refused.
		assertThrows(DuplicatePopulationIDException.class, () -> m.newPopulation(Schema.SCHEMA, "other"));
		assertEquals(2, m.getPopulations().size());

		// both are empty, yet only the named one goes
		m.removePopulation("other");
		assertNull(m.getPopulation("other"));
		// The default population answers to a null identifier.
		assertSame(def, m.getPopulation(null));
		m.removePopulation(def);
		assertTrue(m.getPopulations().isEmpty());

		m.addProperty("key", "value");
		assertEquals("value", m.getProperty("key"));
		m.removeProperty("key");
		assertTrue(m.propertyKeys().isEmpty());
		// A model made without a schema has no default population.
		assertNull(new Model().getPopulation());
	}

	@Test
	public void populationAddsFindsAndRemovesInstances() {
		Model m = new Model(Schema.SCHEMA);
		Population pop = (Population)m.getPopulation();
		List removed = new ArrayList();
		// The listener is a model property; the removal below reaches it.
		m.addProperty("listener", (RemoveListener)removed::add);

		Shape s = pop.newShape();
		EntityInstance c = pop.newInstance(Circle.DOMAIN);
		// Schema.newShape builds the instance without adding it, so the population does not
		// contain it until addInstance.
		Shape loose = Schema.newShape(null);
		assertFalse(pop.contains(loose));
		pop.addInstance(loose);
		assertEquals(3, pop.size());
		assertTrue(pop.contains(c));
		// A population iterates over its instances like a collection.
		assertEquals(new HashSet(Arrays.asList(s, c, loose)), new HashSet(pop));

		pop.removeInstance(s);
		assertFalse(pop.contains(s));
		assertEquals(2, pop.size());
		assertEquals(Arrays.asList(s), removed);
	}

	@Test
	public void populationRefusesForeignAndAbsentInstances() {
		Model m = new Model(Schema.SCHEMA);
		Population pop = (Population)m.getPopulation();
		List removed = new ArrayList();
		m.addProperty("listener", (RemoveListener)removed::add);
		pop.newShape();

		// An entity of the header-section schema is refused with TypeException.
		assertThrows(TypeException.class, () -> pop.addInstance(
			com.taldenor.schemas.header_section_schema.Schema.newFile_name()));
		// This Drawing was never added, so its removal is refused.
		assertThrows(ModelMemberException.class, () -> pop.removeInstance(Schema.newDrawing(null)));
		// a folder of the domain exists, but not this instance: nobody hears of a removal
		assertThrows(ModelMemberException.class, () -> pop.removeInstance(Schema.newShape(null)));
		assertTrue(removed.isEmpty());
		assertEquals(1, pop.size());
	}

	@Test
	public void extentsHoldSubtypesAndFoldersTheExactDomain() {
		Model m = new Model(Schema.SCHEMA);
		Population pop = (Population)m.getPopulation();
		Shape s = pop.newShape();
		Circle c = pop.newCircle();
		Colored k = pop.newColored();
		pop.newDrawing();

		// The extent of SHAPE holds its subtypes too: the shape, circle and colored, not the
		// drawing.
		EntityExtent ext = pop.getExtent(Shape.DOMAIN);
		assertEquals(3, ext.size());
		assertEquals(new HashSet(Arrays.asList(s, c, k)), new HashSet(ext));
		assertEquals(new HashSet(Arrays.asList(c)), new HashSet(pop.getFolder(Circle.DOMAIN)));
		// A folder holds only the exact domain, so the SHAPE folder holds just s.
		assertEquals(1, pop.getFolder(Shape.DOMAIN).size());

		// Removing through the extent's iterator takes the circle out of the population as well.
		for (Iterator i = ext.iterator(); i.hasNext();) {
			if (i.next() instanceof Circle)
				i.remove();
		}
		assertFalse(pop.contains(c));
		assertEquals(2, ext.size());
		// Four instances less the circle leaves three, the drawing included.
		assertEquals(3, pop.size());
		assertTrue(pop.getExtent(Circle.DOMAIN).isEmpty());
	}
}
