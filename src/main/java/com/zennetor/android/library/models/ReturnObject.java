/*
 * Plain holder with public mutable fields and no behaviour: two booleans, one nullable Integer and
 * five strings.
 */
package com.zennetor.android.library.models;

public class ReturnObject {
  public boolean Value04;

  public Integer Value03;

  public String Value2;

  public String Value1;

  public String Value05;

  public String Value06;

  public String Value07;

  public boolean Value08;

}
