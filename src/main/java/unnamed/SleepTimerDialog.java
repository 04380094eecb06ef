/*
 * Shows a keypad dialog for entering an H:MM sleep-timer duration, then counts it down. Digit keys
 * and buttons shift digits through three text views, and every change is saved to shared
 * preferences in seconds and toggles the Start and backspace controls. Start stores this dialog in
 * L.sleepTimer and posts it on AppContext.handler; each run call takes off one second, re-posts
 * itself and notifies listeners found through ActivityTracker, plus PlayService. At zero,
 * listeners and PlayService are asked to finish, and L.sleepTimer is cleared only if all of them
 * report done.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvonex.videoplayer.L;
import com.torvonex.videoplayer.service.PlayService;

import java.util.ArrayList;

/** "sleep-timer" dialog */
public class SleepTimerDialog extends AlertDialog2
        implements DialogInterface.OnClickListener,
        DialogInterface.OnShowListener, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, Runnable {

    /**
     * Implementers are not registered here; they are gathered on each notification by
     * ActivityTracker.findAll, so any tracked object implementing this interface is told.
     */
    public interface SleepTimerListener {
        /**
         * Called when the sleep timer ticks.
         * 
         * @param  owner   the <code>SleepTimerDialog</code> that calls this method.
         * @param  seconds the number of seconds remaining.
         */
        void onTimerTick(SleepTimerDialog owner, long seconds);

        /**
         * Called when the sleep timer finishes.
         * 
         * @param  owner           the {@code SleepTimerDialog} that calls this method.
         * @param  finishLastMedia whether the last media should be played to its end.
         * @return {@code true} if this listener has completed the request.
         */
        boolean onTimerFinished(SleepTimerDialog owner, boolean finishLastMedia);
    }

    /**
     * Hour, tens-of-minutes and units-of-minutes digits; their text is the only store of the
     * entered duration, read back by getMinutes.
     */
    public TextView hourText, minute1Text, minute0Text;
    public ImageView backspaceView;
    /**
     * Null until onShow, since the dialog button exists only once shown; savePreferences checks
     * for that.
     */
    public Button positiveButton;
    public boolean finishLastMedia;
    /**
     * Seconds left on a running countdown; zero when stopped.
     */
    public long remainingSeconds;

    /**
     * {@code true} once the timer has run out.
     */
    public boolean timerExpired;

    /**
     * Restores the last duration from preferences, stored as seconds: 5400 gives 90 minutes, shown
     * as 1, 3, 0. It then wires every keypad view and the checkbox and shows the dialog at once,
     * so constructing is enough to display it.
     */
    @SuppressLint("InflateParams")
    public SleepTimerDialog(BaseAppCompatActivity manager) {
        super(manager, 0);

        LayoutInflater inflater = manager.getLayoutInflater();
        View view = inflater.inflate(LayoutIds.sleep_timer, null);

        int time = AppContext.preferences.shared.getInt("sleep_timer_time", 0);
        int minutes = time / 60;

        hourText = (TextView) view.findViewById(ViewIds.hour);
        minute1Text = (TextView) view.findViewById(ViewIds.minute1);
        minute0Text = (TextView) view.findViewById(ViewIds.minute0);
        backspaceView = (ImageView) view.findViewById(ViewIds.backspace);
        // bindClick skips ids missing from the layout, leaving such a key unbound.
        bindClick(view, ViewIds.backspace);
        bindClick(view, ViewIds.key_0);
        bindClick(view, ViewIds.key_1);
        bindClick(view, ViewIds.key_2);
        bindClick(view, ViewIds.key_3);
        bindClick(view, ViewIds.key_4);
        bindClick(view, ViewIds.key_5);
        bindClick(view, ViewIds.key_6);
        bindClick(view, ViewIds.key_7);
        bindClick(view, ViewIds.key_8);
        bindClick(view, ViewIds.key_9);
        bindClick(view, ViewIds.dec);
        bindClick(view, ViewIds.inc);

        this.finishLastMedia = AppContext.preferences.shared.getBoolean("sleep_timer_finish_last_media", false);
        CheckBox checkBox = (CheckBox) view.findViewById(ViewIds.finish_last_media);
        checkBox.setChecked(finishLastMedia);
        checkBox.setOnCheckedChangeListener(this);

        displayTime(minutes);
        if (this.backspaceView != null) {
            this.backspaceView.setEnabled(minutes > 0);
        }

        setTitle(StringResources.sleep_timer);
        setView(view);
        // -1 and -2 are the positive and negative dialog buttons, which onClick tells apart by its
        // which argument.
        setButton(-1, manager.getString(StringResources.start), this);
        setButton(-2, manager.getString(StringResources.stop), this);
        setOnShowListener(this);

        DialogManager2 manager2 = manager.dialogManager;
        manager.showDialogWithManager(this, manager2, manager2);
    }

    /**
     * Missing views are skipped rather than causing a null dereference.
     */
    public final void bindClick(View root, int viewId) {
        View view = root.findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    /**
     * Shifts digits right, dropping the units digit and zeroing the hour: 3:05 becomes 0:30.
     */
    public final void deleteDigit() {
        minute0Text.setText(minute1Text.getText());
        minute1Text.setText(hourText.getText());
        hourText.setText("0");
        savePreferences();
    }

    /**
     * Removing the posted callback stops further ticks; clearing the global marks no timer as
     * active. (The dialog's own cancel, on back or a tap outside, only closes it.)
     */
    public void cancelTimer() {
        AppContext.handler.removeCallbacks(this);
        L.sleepTimer = null;
    }

    /**
     * Returns the time expressed in minutes.
     */
    public final int getMinutes() {
        // Each text must parse as an integer. Tens are not limited to 5, so 0:99 counts as 99
        // minutes.
        int minutes = Integer.parseInt(hourText.getText().toString()) * 60;
        minutes += Integer.parseInt(minute1Text.getText().toString()) * 10;
        minutes += Integer.parseInt(minute0Text.getText().toString());
        return minutes;
    }

    /**
     * Clamps at zero and only redraws and saves when the value moves, so decrementing at 0 does
     * nothing. Redrawing normalizes: 0:99 plus 1 is 100, shown as 1:40.
     */
    public final void adjustMinutes(int delta) {
        int minutes = getMinutes() + delta;
        if (minutes < 0) {
            minutes = 0;
        }
        if (getMinutes() != minutes) {
            displayTime(minutes);
            savePreferences();
        }
    }

    public final void notifyTimerChanged() {
        // The raw cast retypes the found objects' list; each listener then gets the current
        // remainingSeconds.
        ArrayList<SleepTimerListener> listeners = (ArrayList<SleepTimerListener>) (ArrayList) ActivityTracker.findAll(SleepTimerListener.class);
        for (SleepTimerListener listener : listeners) {
            listener.onTimerTick(this, remainingSeconds);
        }
        PlayService ps = PlayService.instance;
        if (ps != null) {
            MediaSource mediaSource = ps.mediaSource;
            // PlayService is refreshed only when it exists and its media source is active.
            if (mediaSource != null && mediaSource.isActive()) {
                ps.refresh(0);
            }
        }
    }

    /**
     * Shifts digits left, losing the hour digit: 1:30 then 5 gives 3:05.
     */
    public final void pushDigit(int digit) {
        hourText.setText(minute1Text.getText());
        minute1Text.setText(minute0Text.getText());
        minute0Text.setText(Integer.toString(digit));
        savePreferences();
    }

    /**
     * Stores the duration as seconds, matching how the constructor reads it back.
     */
    public final void savePreferences() {
        int minutes = getMinutes();
        if (positiveButton != null) {
            positiveButton.setEnabled(minutes > 0);
        }
        if (backspaceView != null) {
            backspaceView.setEnabled(minutes > 0);
        }
        SharedPreferences.Editor editor = AppContext.preferences.edit();
        editor.putInt("sleep_timer_time", minutes * 60);
        editor.apply();
    }

    /**
     * Splits minutes into hour, tens and units: 90 gives 1, 3, 0; 600 gives an hour text of 10.
     */
    public final void displayTime(int minutes) {
        hourText.setText(Integer.toString(minutes / 60));
        minutes %= 60;
        minute1Text.setText(Integer.toString(minutes / 10));
        minutes %= 10;
        minute0Text.setText(Integer.toString(minutes));
    }

    /**
     * The flag is saved for the next dialog and read when the countdown ends; listeners are told
     * right away.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        finishLastMedia = isChecked;
        SharedPreferences.Editor editor = AppContext.preferences.edit();
        editor.putBoolean("sleep_timer_finish_last_media", isChecked);
        editor.apply();
        notifyTimerChanged();
    }

    public void onClick(DialogInterface dialog, int which) {
        int minutes = getMinutes();
        // Any active timer, this one included, is stopped first, so two countdowns never tick at
        // once; Stop, or Start at 0 minutes, just leaves remainingSeconds at 0 and notifies.
        if (L.sleepTimer != null) {
            L.sleepTimer.cancelTimer();
        }
        remainingSeconds = 0;
        if (which == -1 && minutes > 0) {
            // "Start"
            L.sleepTimer = this;
            // 2 minutes gives 120 seconds; Math.min caps the factor at 1, so the first tick comes
            // after 1000 ms.
            remainingSeconds = minutes * 60;
            AppContext.handler.postDelayed(
                    this, Math.min(remainingSeconds, 1) * 1000);
            timerExpired = false;
        }
        notifyTimerChanged();
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.backspace) {
            deleteDigit();
        } else if (id == ViewIds.key_0) {
            pushDigit(0);
        } else if (id == ViewIds.key_1) {
            pushDigit(1);
        } else if (id == ViewIds.key_2) {
            pushDigit(2);
        } else if (id == ViewIds.key_3) {
            pushDigit(3);
        } else if (id == ViewIds.key_4) {
            pushDigit(4);
        } else if (id == ViewIds.key_5) {
            pushDigit(5);
        } else if (id == ViewIds.key_6) {
            pushDigit(6);
        } else if (id == ViewIds.key_7) {
            pushDigit(7);
        } else if (id == ViewIds.key_8) {
            pushDigit(8);
        } else if (id == ViewIds.key_9) {
            pushDigit(9);
        } else if (id == ViewIds.dec) {
            adjustMinutes(-1);
        } else if (id == ViewIds.inc) {
            adjustMinutes(+1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Digit, delete, minus and plus keys mirror the on-screen keypad and are consumed; other
        // keys go to the superclass.
        switch (keyCode) {
        case KeyEvent.KEYCODE_DEL:
            deleteDigit();
            return true;
        case KeyEvent.KEYCODE_0:
            pushDigit(0);
            return true;
        case KeyEvent.KEYCODE_1:
            pushDigit(1);
            return true;
        case KeyEvent.KEYCODE_2:
            pushDigit(2);
            return true;
        case KeyEvent.KEYCODE_3:
            pushDigit(3);
            return true;
        case KeyEvent.KEYCODE_4:
            pushDigit(4);
            return true;
        case KeyEvent.KEYCODE_5:
            pushDigit(5);
            return true;
        case KeyEvent.KEYCODE_6:
            pushDigit(6);
            return true;
        case KeyEvent.KEYCODE_7:
            pushDigit(7);
            return true;
        case KeyEvent.KEYCODE_8:
            pushDigit(8);
            return true;
        case KeyEvent.KEYCODE_9:
            pushDigit(9);
            return true;
        case KeyEvent.KEYCODE_MINUS:
            adjustMinutes(-1);
            return true;
        case KeyEvent.KEYCODE_PLUS:
            adjustMinutes(+1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onShow(DialogInterface dialog) {
        // The button is fetched here because it exists only after show; it is enabled only for a
        // nonzero duration.
        positiveButton = ((AlertDialog2) dialog).getButton(-1);
        if (positiveButton != null) {
            positiveButton.setEnabled(getMinutes() > 0);
        }
    }

    public void run() {
        // Ignore ticks from a timer that is no longer the active one.
        if (L.sleepTimer == this) { 
            // One second per call: 120 seconds take 120 runs to reach zero.
            remainingSeconds--;
            if (remainingSeconds > 0) {
                long delay = Math.min(remainingSeconds, 1) * 1000;
                // Re-posted with the same one-second delay while time remains.
                AppContext.handler.postDelayed(this, delay);
                notifyTimerChanged();
            } else {
                timerExpired = true;
                boolean handled = true;
                ArrayList<SleepTimerListener> listeners = (ArrayList<SleepTimerListener>) (ArrayList) ActivityTracker.findAll(SleepTimerListener.class);
                // Every listener is called even after one returns false; handled stays true when
                // there are no listeners and no PlayService.
                for (SleepTimerListener listener : listeners) {
                    if (!listener.onTimerFinished(this, finishLastMedia)) {
                        handled = false;
                    }
                }
                PlayService ps = PlayService.instance;
                if (ps != null && !ps.onSleepTimerFinished(this, finishLastMedia)) {
                    handled = false;
                }
                // Once every listener has completed the request, clear the active timer.
                if (handled) { 
                    L.sleepTimer = null;
                }
            }
        }
    }

}
