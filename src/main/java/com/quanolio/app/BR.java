/*
 * Fixed integer ids for bindable properties, with zero as the all-properties id.
 */
package com.quanolio.app;

public class BR {
  public static final int _all = 0;

  public static final int nickname = 1;

  public static final int userBean = 2;
}
