/*
 * Holds a single constant, _all, whose value is zero.
 */
package com.jallaro.topic.book;

public class BR {
  public static final int _all = 0;
}
