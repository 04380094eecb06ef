/*
 * Holds a map of quiz answers for an activity and loads it off the main thread. loadAnswers starts
 * a PrivateAnswerLoadTask only when no task is running and no answers are loaded. The task first
 * tries a JSON copy from preferences; failing that, it builds a fresh answer pair from the newest
 * private file and stores it. It hands the map back through onResult, which clears loadTask and
 * publishes the map in the LiveData. The answer field, if set before loading, is passed to the
 * task to flag the matching answer text in a newly built list.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.torvonex.privatefolder.setup.PrivateAnswer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class PrivateAnswerViewModel extends ViewModel implements Callback<Map<Integer, List<PrivateAnswer>>> {
    /**
     * Map keys for answer lists; the load task itself writes only the KEY_PRIMARY entry.
     */
    public static final Integer KEY_PRIMARY = 0;
    public static final Integer KEY_SECONDARY = 1;

    public MutableLiveData<Map<Integer, List<PrivateAnswer>>> answers;

    public PrivateAnswer answer;

    public PrivateAnswerLoadTask loadTask;

    /**
     * The key matches the one ViewModelProvider builds for a class-only get, so this instance is
     * shared with other default lookups of this class in the activity's store.
     */
    public static PrivateAnswerViewModel getInstance(AppCompatActivity activity) {
        ViewModelStore viewModelStore = activity.getViewModelStore();
        ViewModelProvider.Factory factory = new ViewModelProvider.AndroidViewModelFactory(AppContext.application);
        String canonicalName = PrivateAnswerViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String str = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        // ViewModelProvider does the lookup: a missing model or one of another type is created
        // and stored, and a displaced model gets onCleared so it can release what it holds.
        return new ViewModelProvider(viewModelStore, factory).get(str, PrivateAnswerViewModel.class);
    }

    /**
     * Reads the "key_cvq" system preference and treats a missing entry as enabled.
     */
    public static boolean isCvqEnabled() {
        return AppContext.preferences.systemPreferences.getBoolean("key_cvq", true);
    }

    /**
     * The LiveData is created lazily and its value stays null until the first onResult.
     */
    public MutableLiveData<Map<Integer, List<PrivateAnswer>>> getAnswers() {
        if (answers == null) {
            answers = new MutableLiveData<>();
        }
        return answers;
    }

    /**
     * Called from onPostExecute on the main thread, so setValue is allowed there. Clearing
     * loadTask first lets a later loadAnswers start a new task.
     */
    @Override
    public void onResult(Map<Integer, List<PrivateAnswer>> result) {
        loadTask = null;
        getAnswers().setValue(result);
    }

    public void loadAnswers() {
        Map<Integer, List<PrivateAnswer>> value = getAnswers().getValue();
        // A null or empty map counts as not loaded, so a load that found no files is tried again
        // on the next call, while a task in flight blocks a second start.
        if (loadTask != null || !AppUtils.isNullOrEmpty(value)) {
            return;
        }
        PrivateAnswerLoadTask task = new PrivateAnswerLoadTask(this, answer);
        loadTask = task;
        task.executeOnExecutor(ThreadPools.getExecutor(), new Void[0]);
    }

    /**
     * The arguments are compared in swapped order, which gives newest first: lastModified 200
     * sorts before 100.
     */
    public static class ByTimeComparator implements Comparator<PrivateFileItem> {
        @Override
        public int compare(PrivateFileItem forwardMedia, PrivateFileItem media) {
            return Long.compare(media.lastModified, forwardMedia.lastModified);
        }
    }

    public static class PrivateAnswerLoadTask extends AsyncTask<Void, Void, Map<Integer, List<PrivateAnswer>>> {
        public Callback<Map<Integer, List<PrivateAnswer>>> listener;
        public PrivateAnswer currentAnswer;

        public PrivateAnswerLoadTask(Callback<Map<Integer, List<PrivateAnswer>>> callback, PrivateAnswer currentAnswer) {
            this.listener = callback;
            this.currentAnswer = currentAnswer;
        }

        /**
         * The third constructor argument is true only when currentAnswer exists and its text
         * equals answer; TextUtils.equals also treats two nulls as equal.
         */
        public final PrivateAnswer createAnswer(String answer, String privatePath, boolean correct) {
            return new PrivateAnswer(answer, privatePath,
                    currentAnswer != null && TextUtils.equals(currentAnswer.getAnswer(), answer),
                    correct);
        }

        /**
         * Example: correct name "clip" with random postfix 42 gives the fake "clip_42". The
         * correct answer keeps its path, the fake has none, and the shuffle makes their order
         * random.
         */
        public final List<PrivateAnswer> buildShuffledAnswers(PrivateFileItem correct) {
            String correctName = correct.name;
            HashSet<String> fakeNames = new HashSet<>();
            Random random = new Random();
            // The size bound sets how many fake names are made; with 1 the loop runs once.
            while (fakeNames.size() < 1) {
                int postfix = random.nextInt(100) + 1;
                fakeNames.add(String.format(Locale.US, "%1$s_%2$d", correctName, postfix));
            }

            Iterator<String> iterator = fakeNames.iterator();
            List<PrivateAnswer> answers = new ArrayList<>();
            answers.add(createAnswer(correct.name, correct.getPath(), true));
            answers.add(createAnswer(iterator.next(), null, false));
            Collections.shuffle(answers);

            return answers;
        }

        @Override
        public Map<Integer, List<PrivateAnswer>> doInBackground(Void... params) {
            Map<Integer, List<PrivateAnswer>> answers = new HashMap<>();

            // A parse failure is only logged. answers then keeps the empty map it started with,
            // and the code goes on to a fresh build.
            if (AppContext.preferences.systemPreferences.contains("key_pa")) {
                try {
                    String json = AppContext.preferences.systemPreferences
                            .getString("key_pa", "");
                    answers = new Gson().fromJson(json, new TypeToken<Map<Integer, List<PrivateAnswer>>>() {
                    }.getType());
                    AppUtils.isNullOrEmpty(answers);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!AppUtils.isNullOrEmpty(answers)) {
                // stored answers are reused while the file of a correct answer still exists
                boolean corrupted = true;
                out:
                for (List<PrivateAnswer> value : answers.values()) {
                    for (PrivateAnswer privateAnswer : value) {
                        if (privateAnswer.isCorrect()
                                && !TextUtils.isEmpty(privateAnswer.getPrivatePath())) {
                            if (new File(privateAnswer.getPrivatePath()).exists()) {
                                corrupted = false;
                                break out;
                            }
                        }
                    }
                }
                if (!corrupted) {
                    return answers;
                }
            }

            try {
                List<PrivateFileItem> items = AppUtils.listPrivateFiles();
                // With no private files an empty map is returned and nothing is saved, which
                // leaves loadAnswers free to retry.
                if (AppUtils.isNullOrEmpty(items)) {
                    return new HashMap<>();
                }

                List<PrivateFileItem> media = new ArrayList<>();
                for (PrivateFileItem privateVideo : items) {
                    PrivateVideoPresenter.loadWatchInfo(privateVideo, 0L);
                    // Items without a positive timestamp take the file's own modification time, so
                    // the sort has a value to compare.
                    if (privateVideo.lastModified <= 0L && privateVideo.file != null) {
                        privateVideo.lastModified = privateVideo.file.lastModified();
                    }
                    media.add(privateVideo);
                }
                Collections.sort(media, new ByTimeComparator());

                // media is non-empty here, so index 0 is the newest item. put replaces only the
                // KEY_PRIMARY entry of the map in hand; any other keys from stored data stay.
                List<PrivateAnswer> answersPrimary = buildShuffledAnswers(media.get(0));
                answers.put(KEY_PRIMARY, answersPrimary);
            } catch (IOException e) {
                e.printStackTrace();
                return answers;
            }

            try {
                // commit writes synchronously, which runs on this background thread. Any failure
                // is swallowed and the answers are still returned.
                AppContext.preferences.edit()
                        .putString("key_pa", new Gson().toJson(answers))
                        .commit();
            } catch (Exception ignored) {
            }

            return answers;
        }

        @Override
        public void onPostExecute(Map<Integer, List<PrivateAnswer>> privateAnswers) {
            super.onPostExecute(privateAnswers);
            // The callback runs only when a listener was given.
            if (listener != null) {
                listener.onResult(privateAnswers);
            }
        }
    }
}
