package com.taldenor.stdev;

/** Thrown when an attempt is made to add a population
 * to a model when there is a previous population with the 
 * same ID in the model.
 */
public class DuplicatePopulationIDException extends STDevRuntimeException {
  /**
   * Only code in this package can throw it, and always with this fixed message.
   */
  DuplicatePopulationIDException() {
    super("Model already has a section with specified ID");
  }
}
