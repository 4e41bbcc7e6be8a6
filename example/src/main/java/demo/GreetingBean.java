/*
 * Annotated bean whose greeting is always Hello; its user field is set only through setUser, and
 * its annotation names #{user}.
 */
package demo;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.ManagedProperty;

@ManagedBean
public class GreetingBean {
  @ManagedProperty("#{user}")
  private UserBean user;

  public String getGreeting() {
    return "Hello";
  }

  public void setUser(UserBean user) {
    this.user = user;
  }
}
