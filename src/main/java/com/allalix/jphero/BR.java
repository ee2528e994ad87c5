/*
 * Integer ids of bindable variables; the binding classes' setVariable accepts only user (2).
 */
package com.allalix.jphero;

public class BR {
  public static final int _all = 0;

  public static final int articleEntity = 1;

  public static final int user = 2;

  public static final int userNotice = 3;
}
