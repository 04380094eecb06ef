/*
 * Interface listing what an implementing host must provide: a context, layout and progress
 * setters, state queries, accessors for a media source and a session, and seek controls.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface ViewHost {
    Context getContext();
    void setPadding(int padding, int value);
    void setOffset(int offset, int value);
    void setRange(int left, int right);
    void setProgress(int progress);
    void setScale(float scale);
    void setRatio(double ratio);
    void setTextRes(int resId);
    void setTitle(CharSequence title);
    void showTitleWithIcon(CharSequence title, Drawable icon, boolean replace);
    void setOrientation(int orientation);
    void setVisibility(int visibility);
    boolean isEnabled();
    boolean isReady();
    boolean isActive();
    boolean isInRange(int value, int range);
    boolean isFinishing();
    void finish();
    void refreshState();
    int getSize();
    int getItemCount();
    boolean isLoading();
    int getColor();
    int getMode();
    int getIndex();
    Object getTag();
    /**
     * Both getController and getMediaSource return a MediaSource; the interface leaves it to
     * implementations whether they return the same object.
     */
    MediaSource getController();
    ActivityHost2 getSession();

    /** Moves the seek position by ms; mode 1 and 3 end a step that the caller commits. */
    boolean seekBy(int ms, int mode);
    /**
     * updateProgress, isSeeking and endSeek sit next to seekBy, and the interface sets no call
     * order among them, so implementations decide how they interact.
     */
    void updateProgress();
    MediaSource getMediaSource();
    boolean isSeeking();
    void endSeek();
    boolean isSizeLocked();
}
