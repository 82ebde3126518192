/*
 * Tests the table that maps a model's instances to Part 21 ids: one table per model, ids handed
 * out on request or set by hand, lookup by id text, and dropping the ids of removed instances.
 */
package com.taldenor.stdev.p21;

import static org.junit.Assert.*;

import com.taldenor.schemas.sketch.Population;
import com.taldenor.schemas.sketch.Schema;
import com.taldenor.schemas.sketch.Shape;
import com.taldenor.stdev.Model;

import java.math.BigInteger;

import org.junit.Test;

/**
 * Instance ids of a model.
 */
public class EntityIDTableTest {

    @Test
    public void assignsFindsAndDropsIds() throws Exception {
        Model m = new Model(Schema.SCHEMA);
        Population pop = (Population)m.getPopulation();
        Shape a = pop.newShape();
        Shape b = pop.newShape();
        EntityIDTable t = EntityIDTable.forModel(m);
        assertSame(t, EntityIDTable.forModel(m));

        assertNull(t.getId(a));
        assertEquals(BigInteger.valueOf(10), t.getId(a, true));
        assertEquals(BigInteger.valueOf(10), t.getId(a));
        t.setId(BigInteger.valueOf(42), b);
        // Id text is looked up with or without the leading #.
        assertSame(b, t.getInstance("#42"));
        assertSame(a, t.getInstance("10"));
        // After 42 was set by hand, the next id handed out is 43, one above the highest id in use.
        assertEquals(BigInteger.valueOf(43), t.getId(pop.newShape(), true));

        pop.removeInstance(a);
        assertNull(t.getInstance("#10"));
        assertNull(t.getId(a));
        pop.newShape();
        // Numbering the model again gives the new shape an id in the same table t, so its size
        // counts b, the shape numbered 43 and this one, with a gone.
        EntityIDTable.forModel(m, true);
        assertEquals(3, t.size());
    }

    @Test
    public void setIdRefusesAUsedIdAndAnInstanceWithOne() throws Exception {
        Model m = new Model(Schema.SCHEMA);
        Population pop = (Population)m.getPopulation();
        Shape a = pop.newShape();
        EntityIDTable t = EntityIDTable.forModel(m);
        t.setId(BigInteger.ONE, a);
        assertThrows(DuplicateEIDException.class, () -> t.setId(BigInteger.ONE, pop.newShape()));
        assertThrows(DuplicateInstanceException.class, () -> t.setId(BigInteger.TWO, a));
        // Both refused calls leave the table as it was.
        assertEquals(1, t.size());
    }
}
