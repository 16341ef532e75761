/*
 * Integer ids for bindable properties, matching the names DataBinderMapperImpl returns for 0, 1
 * and 2.
 */
package com.pelveza;

public class BR {
  public static final int _all = 0;

  public static final int hero = 2;

  public static final int matchViewModel = 1;
}
