/*
 * Holds a Clock and a map of Priority to SchedulerBase.Value. The constructor rejects either one
 * when null with a NullPointerException naming it, and it keeps the map reference as given.
 * equals, hashCode and toString all use exactly these two fields.
 */
package unnamed;

import java.util.Map;

public final class SchedulerConfig extends SchedulerBase {

  public final Clock clock;
  public final Map<Priority, SchedulerBase.Value> values;

  public SchedulerConfig(Clock clock, Map<Priority, SchedulerBase.Value> values) {
    if (clock == null) {
      throw new NullPointerException("Null clock");
    }
    this.clock = clock;
    if (values == null) {
      throw new NullPointerException("Null values");
    }
    this.values = values;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SchedulerConfig) {
      SchedulerConfig that = (SchedulerConfig) o;
      return (this.clock.equals(that.clock))
          && (this.values.equals(that.values));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003, then xors in each field's hash, so equal pairs hash equally.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= clock.hashCode();
    h$ *= 1000003;
    h$ ^= values.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "SchedulerConfig{"
        + "clock=" + clock + ", "
        + "values=" + values
        + "}";
  }

}
