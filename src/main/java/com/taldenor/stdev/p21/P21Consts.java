package com.taldenor.stdev.p21;

import com.taldenor.schemas.header_section_schema.Schema;

/**
 * Constants shared by the Part 21 parser and writer.
 */
public interface P21Consts {
    /**
     * The schema of a Part 21 header. It is also the identifier of the header population; not
     * being a String, it keeps that population from counting as a user population.
     */
    Schema header_section_schema = Schema.SCHEMA;
}
