/*
 * Integer ids for the variables that this module's data-binding layouts bind, one fixed value per
 * name.
 */
package com.belvatix.module.main;

public class BR {
  /**
   * 0 stands for every variable at once, as data binding uses it.
   */
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int countryCode = 2;

  public static final int isOwner = 3;

  public static final int listener = 4;

  public static final int model = 5;

  public static final int normalAdapter = 6;

  public static final int proxyEvent = 7;

  public static final int refreshAgent = 8;

  public static final int topicsAdapter = 9;

  public static final int viewModel = 10;
}
