/*
 * Holds the two double parameters a and b for one tjx map entry.
 */
package com.nortevio.data;

public class TjxConfigParam {
  public double  a;
  public double  b;
}
