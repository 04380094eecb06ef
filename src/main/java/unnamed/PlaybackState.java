/*
 * Contract for an object that supplies its current MessageInfo.
 */
package unnamed;

public interface PlaybackState {
   MessageInfo getMessageInfo();
}
