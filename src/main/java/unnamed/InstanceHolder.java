/*
 * Keeps one shared InstanceHolder in a static field, which is null until assigned.
 */
package unnamed;

public class InstanceHolder {

  public static InstanceHolder instance;

}
