// Stand-in for the IDE platform: a typed data id.
package com.intellij.openapi.actionSystem;

public class DataKey<T> {
  private final String myName;

  private DataKey(String name) { myName = name; }

  /**
   * Not cached here; platform caches per name.
   */
  public static <T> DataKey<T> create(String name) { return new DataKey<>(name); }

  public String getName() { return myName; }

  public boolean is(String dataId) { return myName.equals(dataId); }

  @SuppressWarnings("unchecked")
  public T getData(DataContext context) { return (T)context.getData(myName); }
}
