/*
 * Assigns each data-binding variable name a fixed integer id, from _all at 0 up to viewModel at
 * 13. DataBinderMapperImpl's InnerBrLookup maps the same ids back to these names.
 */
package com.tencent.qcloud.tuikit.tuicallkit;

public class BR {
  public static final int _all = 0;

  public static final int binding = 1;

  public static final int chooseLike = 2;

  public static final int comments = 3;

  public static final int isfood = 4;

  public static final int item = 5;

  public static final int likes = 6;

  public static final int list = 7;

  public static final int mContext = 8;

  public static final int oldItem = 9;

  public static final int open = 10;

  public static final int position = 11;

  public static final int select = 12;

  public static final int viewModel = 13;
}
