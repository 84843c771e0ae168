package com.belvatix.module.vip;

/**
 * Variable ids of this module's data-binding layouts, as DataBinderMapperImpl names them.
 */
public class BR {
  public static final int _all = 0;

  public static final int proxyEvent = 1;

  public static final int viewModel = 2;
}
