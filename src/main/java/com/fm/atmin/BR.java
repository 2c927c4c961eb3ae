/*
 * Integer ids for data-binding properties, 0 through 10; DataBinderMapperImpl maps each id back to
 * its name, so the two lists must stay in step.
 */
package com.fm.atmin;

public class BR {
  public static final int _all = 0;

  public static final int bonCount = 1;

  public static final int bonObj = 2;

  public static final int color = 3;

  public static final int favorite = 4;

  public static final int favoriteIconVisibleState = 5;

  public static final int folder = 6;

  public static final int folderObj = 7;

  public static final int name = 8;

  public static final int statusIcon = 9;

  public static final int statusText = 10;
}
