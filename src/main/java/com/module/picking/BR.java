/*
 * Ids of the bindable variables; setVariable compares against them, and _all (0) marks a change to
 * every property of an observed object.
 */
package com.module.picking;

public class BR {
  public static final int _all = 0;

  public static final int viewmodel = 1;

  public static final int port = 2;

  public static final int ip = 3;

  public static final int goodsBean = 4;

  public static final int fragment = 5;

  public static final int orderDetail = 6;

  public static final int goods = 7;

  public static final int orderBean = 8;

  public static final int presenter = 9;
}
