/*
 * Adds the screen name and duration to an event's result map under the keys screenName and
 * duration; the EventTracker argument is not kept.
 */
package unnamed;

import java.util.Map;

public class ScreenDurationParams implements ResultHandler {
  public final String screenName;
  public final long duration;

  public ScreenDurationParams(EventTracker eventTracker, String screenName, long duration) {
    this.screenName = screenName;
    this.duration = duration;
  }

  @Override public void handleResult(Event event, Map<String, Object> result) {
    result.put("screenName", screenName);
    result.put("duration", duration);
  }
}
