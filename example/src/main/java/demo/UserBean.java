/*
 * Plain bean that holds one mutable name through a getter and a setter.
 */
package demo;

public class UserBean {
  private String name;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }
}
