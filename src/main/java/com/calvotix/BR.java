/*
 * Holds two integer identifiers, 0 for _all and 1 for obj.
 */
package com.calvotix;

public class BR {
  public static final int _all = 0;

  public static final int obj = 1;
}
