/*
 * Declares an interface with no methods or constants.
 */
package com.nortevio.chart.api;

public interface QuoteValueAddedApi {
}
