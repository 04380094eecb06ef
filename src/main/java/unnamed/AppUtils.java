/*
 * Static helpers for the app, grouped around a few flows. Private-folder handling keeps files in a
 * hidden ".private" directory under public external storage and maps their names through a
 * key-value store file in that same directory, in the chain getPrivateDir → getKvStore →
 * findKvValue → listPrivateFiles or getDisplayName. The signed-in user is kept AES-encrypted in
 * the "pf" preferences, and decryptStoredUser and encryptAesBase64 form a round trip. Storage
 * helpers turn content URIs into local file URIs and copy or move files, falling back to the
 * storage access framework, and ensureStoragePermission and handleFolderPermissionResult split a
 * folder-access request across the activity-result cycle. The rest builds dialogs and toasts,
 * swaps toolbars, launches playback, formats durations and computes hashes, ciphers and hex
 * strings, while static fields cache the key-value store, device id and market info on first use.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentUris;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.analytics.Tracker;
import com.torvonex.io.Files;
import com.torvonex.media.FFPlayer;
import com.torvonex.media.MediaExtensions;
import com.torvonex.media.directory.MediaFile;
import com.torvonex.privatefolder.helper.PrivateUser;
import com.torvonex.subtitle.PolishStylizer;
import com.torvonex.videoplayer.ActivityScreen;
import com.torvonex.videoplayer.L;
import com.torvonex.videoplayer.mxtransfer.ui.ActionActivity;
import com.torvonex.videoplayer.service.PlayService;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.URL;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Formatter;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {

    /**
     * Every call opens the same private preferences file "pf" through the application context in
     * GlobalHolder. The stored user is kept here under key "pfe", and hasStoredUser and
     * decryptStoredUser both depend on that key.
     */
    public static final SharedPreferences getAppPrefs() {
        return GlobalHolder.appContext.getSharedPreferences("pf", Context.MODE_PRIVATE);
    }

    /**
     * Any non-empty string under "pfe" counts as a stored user. The value is neither decrypted nor
     * validated here, so decryptStoredUser can still return null for it.
     */
    public static boolean hasStoredUser() {
        return !TextUtils.isEmpty(getAppPrefs().getString("pfe", null));
    }

    /**
     * Returns false for a null or missing file before the path is examined. An existing file
     * counts as private only if its path passes isPrivateFilePath.
     */
    public static boolean isPrivateFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (TextUtils.isEmpty(file.getPath())) {
            return false;
        }
        return isPrivateFilePath(file.getPath());
    }

    /**
     * Requires more than one entry, so a directory holding a single entry counts as empty;
     * getKvStore places its own original.kv file in this directory. Any failure returns false,
     * whether getPrivateDir throws for unavailable storage or listFiles returns null and the
     * length check throws.
     */
    public static boolean hasPrivateFiles() {
        try {
            File dir = getPrivateDir();
            return dir.isDirectory() && dir.listFiles().length > 1;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A file in the private directory becomes an item only if the key-value store has a key
     * containing that file's name. The item's name is the matching value with its extension
     * removed, and files without a matching key are left out.
     */
    public static List<PrivateFileItem> listPrivateFiles() throws IOException {
        String dirPath = getPrivateDir().getAbsolutePath();
        List<PrivateFileItem> result = new ArrayList<>();
        // An absolute path is never empty in practice, but the check keeps an empty path from
        // being listed as the working directory.
        if (!TextUtils.isEmpty(dirPath)) {
            File[] files = new File(dirPath).listFiles();
            if (files != null) {
                for (File file : files) {
                    String name = findKvValue(file.getName());
                    if (!TextUtils.isEmpty(name)) {
                        result.add(new PrivateFileItem(file, name));
                    }
                }
            }
        }
        return result;
    }

    public static String getReadMoreText() {
        Context ctx = GlobalHolder.getContext();
        String text = ctx.getString(StringResources.read_more);
        // Replaces the text's single trailing ellipsis character (U+2026) with ">>". Example:
        // "Read more…" becomes "Read more>>". Text with no ellipsis, or with one not at the end,
        // comes back trimmed but otherwise unchanged.
        return replaceTrailingChar(text.trim(), (char) 0x2026, ">>");
    }

    public static Inet4Address localIpv4Address;

    public static boolean cacheChecked;
    public static boolean adsDisabled;

    /**
     * Expects Base64 text that decodes to a 522-byte block followed by that block's SHA-1 digest.
     * Bytes 8 to 521 are read through PayloadInputStream, which also receives the whole array with
     * the range 0 to 8, and the 514 bytes it yields hold two length-prefixed UTF-8 strings. Every
     * mismatch or exception returns null instead of throwing.
     */
    public static SignedPayload verifyAndParsePayload(String encrypted) {
        try {
            byte[] wrappedData = Base64.decode(encrypted, Base64.DEFAULT);
            // A decoded input of 522 bytes or fewer cannot hold the checked block plus any digest
            // after it.
            if (wrappedData.length <= 522) {
                return null;
            }

            // the SHA-1 of the first 522 bytes must follow them
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            sha1.update(wrappedData, 0, 522);
            byte[] digest = sha1.digest();
            int len = digest.length;
            // SHA-1 yields 20 bytes, so only an input of exactly 542 bytes can pass this check. A
            // longer or shorter tail returns null.
            if (len != wrappedData.length - 522) {
                return null;
            }
            int offset = 522;
            // Compares the stored digest with the computed one byte by byte, starting at offset
            // 522. The first difference rejects the whole payload.
            for (int i = 0; i < len; ++i, ++offset) {
                if (digest[i] != wrappedData[offset]) {
                    return null;
                }
            }

            // The stream covers the 514 bytes after the first 8, which fill the decrypted buffer
            // exactly.
            ByteArrayInputStream inputStream = new ByteArrayInputStream(wrappedData, 8, 514);
            PayloadInputStream decryptedStream = new PayloadInputStream(inputStream, 2, wrappedData, 0, 8, 514);
            byte[] decrypted = new byte[514];
            try {
                // readFully must fill all 514 bytes. The stream is closed in finally even when
                // reading fails.
                AccountUtils.readFully(decryptedStream, decrypted);
            } finally {
                decryptedStream.close();
            }
            // Lengths are read unsigned with & 0xff, so each field is 0 to 255 bytes long. The
            // user id therefore stays within bytes 1 to 255 and the signature within bytes 258 to
            // 512, both inside the 514-byte buffer. Example: decrypted[0] = 6 takes bytes 1 to 6
            // as the user id.
            int userLen = decrypted[0] & 0xff;
            String userid = new String(decrypted, 1, userLen, "UTF-8");
            int sigLen = decrypted[257] & 0xff;
            String signature = new String(decrypted, 258, sigLen, "UTF-8");
            return new SignedPayload(signature, userid);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A network that is still connecting counts as connected. With no active network,
     * getActiveNetworkInfo returns null and the result is false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnectedOrConnecting();
    }

    /**
     * Holds the server clock reading and the elapsedRealtime at which it was taken.
     * getServerTimeMillis treats a serverTimeMillis of 0 as never synced.
     */
    public static volatile long serverTimeMillis;
    public static volatile long serverTimeBaseElapsed;
    public static long lastSyncTime;
    public static long syncDurationMillis;
    /** Set once the app's start time was reported (at the first focused window). */
    public static boolean usageReported;
    public static boolean initialized;
    /**
     * Cache filled by getKvStore on its first successful call. It stays null until then.
     */
    public static KeyValueStore kvStore;
    public static boolean stateFlag;
    public static int stateCount;

    /**
     * Falls back to the device clock until a server time is stored. After that it advances the
     * stored server time by the elapsedRealtime ticks since the base, so wall-clock changes on the
     * device do not shift it. Example: server time 1,000,000 taken at elapsed 5,000 and read at
     * elapsed 8,000 gives 1,003,000.
     */
    public static long getServerTimeMillis() {
        if (serverTimeMillis == 0L) return System.currentTimeMillis();
        long serverTime = serverTimeMillis;
        return SystemClock.elapsedRealtime() - serverTimeBaseElapsed + serverTime;
    }

    public static void saveBooleanPref(String key, boolean value) {
        // A null or empty key is ignored without any error. apply() writes the value
        // asynchronously.
        if (TextUtils.isEmpty(key)) return;
        getAppPrefs().edit().putBoolean(key, value).apply();
    }

    /**
     * Decrypts with AES/CBC/PKCS5Padding and returns null on any failure. The plain text is first
     * parsed by PrivateUser.toUser and accepted only when both code and mail are non-empty.
     * Otherwise it is read as a JSON object whose values are sorted into mail and code; when both
     * are found, the user is saved back under "pfe" in the form encryptAesBase64 produces from
     * toJson. Later reads then take the first path.
     */
    public static PrivateUser decryptStoredUser(String encrypted) {
        String decoded = null;
        if (!TextUtils.isEmpty(encrypted) && !TextUtils.isEmpty("<AES-KEY-16CHAR>")) {
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                // The UTF-8 bytes of the same fixed 16-character string serve as both key and IV,
                // matching encryptAesBase64 exactly. Changing either side breaks the stored value.
                SecretKeySpec key = new SecretKeySpec("<AES-KEY-16CHAR>".getBytes("utf-8"), "AES");
                IvParameterSpec iv = new IvParameterSpec("<AES-KEY-16CHAR>".getBytes("utf-8"));
                // Mode 2 is Cipher.DECRYPT_MODE.
                cipher.init(2, key, iv);
                byte[] decrypted = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
                decoded = new String(decrypted, "utf-8");
            } catch (Exception e) {
                // Bad Base64, a wrong key or broken padding all land here. The resulting null
                // decoded value makes the method return null below.
                System.out.println(e);
                decoded = null;
            }
        }
        if (TextUtils.isEmpty(decoded)) {
            return null;
        }
        try {
            PrivateUser user = PrivateUser.toUser(decoded);
            if (user != null && !TextUtils.isEmpty(user.getCode()) && !TextUtils.isEmpty(user.getMail())) {
                return user;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(decoded);
            Iterator<String> keys = jsonObject.keys();
            String codeVal = null;
            String mailVal = null;
            // Values are sorted by pattern alone and the keys are ignored. A value matching the
            // email pattern becomes the mail, and any other value becomes the code, so with
            // several of either kind the last one in iteration order wins. Example: {"m": some
            // email, "c": "1234"} yields that email and code 1234.
            while (keys != null && keys.hasNext()) {
                String value = jsonObject.optString(keys.next());
                if (Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
                    mailVal = value;
                    continue;
                }
                codeVal = value;
            }
            if (!TextUtils.isEmpty(codeVal) && !TextUtils.isEmpty(mailVal)) {
                PrivateUser user = new PrivateUser(mailVal, codeVal);
                // Rewrites the preference in the form PrivateUser.toUser accepts, so later reads
                // take the first path. The write is asynchronous.
                getAppPrefs().edit().putString("pfe", AppUtils.encryptAesBase64(user.toJson())).apply();
                return user;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Calls applyItalicSpanAt at index 0 and at each index just after a newline, which is the
     * start of every line in order. applyItalicSpanAt may delete a leading '/', and the next
     * newline search runs on the updated text. Example: "/a\nb" opens a span after deleting '/',
     * giving "a\nb"; at index 2 the 'b' is not '/', so the span is cut to end at 2.
     */
    public static SpannableStringBuilder applyItalicSpans(SpannableStringBuilder sb) {
        int i = 0;
        while (true) {
            applyItalicSpanAt(sb, i);
            i = StringHelper.indexOf(sb, '\n', i);
            if (i < 0) return sb;
            i++;
        }
    }

    public static MarketInfo targetMarketInfo;

    /**
     * The choice is made once per process from the target_market string resource and then reused.
     * Contexts passed on later calls are ignored.
     */
    public static MarketInfo getTargetMarket(Context context) {
        if (targetMarketInfo == null) {
            // Only an exact match with the one fixed value picks the first implementation. Every
            // other resource value, including an empty one, picks the second.
            targetMarketInfo = context.getString(StringResources.target_market).equals("com.amazon") ? new AmazonMarketInfo() : new GooglePlayMarketInfo();
        }
        return targetMarketInfo;
    }

    /**
     * Returns the value of the first store entry whose key contains keyPart as a substring, with
     * the value's extension removed. The map's iteration order decides which key is seen first. A
     * missing store, an empty value or an I/O error all return "".
     */
    public static String findKvValue(String keyPart) {
        try {
            KeyValueStore kv = AppUtils.getKvStore();
            if (kv == null) {
                return "";
            }
            kv.load();
            kv.load();

            // entries is read only after load() has refreshed it from the store file, so the
            // lookup sees the file's current content.
            Map<String, String> values = kv.entries;
            for (String key : values.keySet()) {
                if (!TextUtils.isEmpty(key) && key.contains(keyPart)) {
                    String value = values.get(key);
                    if (!TextUtils.isEmpty(value)) {
                        return Files.removeExtension(value);
                    }
                    return "";
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Walks the view tree depth first and filters every ImageView drawable it finds. Each drawable
     * is mutated first, so the filter does not spread to other views sharing the same drawable
     * state. Other leaf views, and image views without a drawable, are left unchanged.
     */
    public static void applyColorFilterRecursive(View view, ColorFilter filter) {
        if (view instanceof ImageView) {
            Drawable d = ((ImageView) view).getDrawable();
            if (d != null) {
                d.mutate().setColorFilter(filter);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            int count = parent.getChildCount();
            for (int i = 0; i < count; ++i) {
                applyColorFilterRecursive(parent.getChildAt(i), filter);
            }
        }
    }

    /**
     * The key string is encoded with the platform default charset. Null and empty chunks are
     * skipped, so hmacSha1(k, a, null, b) gives the same result as hmacSha1(k, a, b).
     */
    public static byte[] hmacSha1(String key, byte[] ... data) throws InvalidKeyException, NoSuchAlgorithmException {
        Mac mac = Mac.getInstance("HmacSHA1");
        SecretKeySpec secret = new SecretKeySpec(key.getBytes(), mac.getAlgorithm());
        mac.init(secret);
        for (byte[] chunk : data) {
            if (chunk == null || chunk.length <= 0) continue;
            mac.update(chunk);
        }
        return mac.doFinal();
    }

    /**
     * The OK button has no listener and only closes the dialog, and a tap outside also cancels it.
     * When the activity has a DialogManager2, the dialog is added to its list and tracked before
     * show().
     */
    public static AlertDialog showOkDialog(Activity activity, CharSequence message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, null);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOwnerActivity(activity);

        DialogManager2 manager = DialogManager2.getInstance(activity);
        if (manager != null) {
            manager.dialogs.add(dialog);
            manager.track(dialog);
        }
        // The dismiss listener wraps the manager in DialogDismissTracker, and it is set even when
        // the manager is null.
        dialog.setOnDismissListener(new DialogDismissTracker(manager));
        dialog.show();

        DialogShowHook.applyToDialog(dialog);
        return dialog;
    }

    /**
     * The AES key is the MD5 digest of key, so any key length yields a 16-byte AES-128 key, while
     * iv must be 16 bytes. Only data[offset, offset + len) is encrypted, with PKCS5 padding.
     * Example: len 20 pads to 32 output bytes.
     */
    public static byte[] encryptAesCbc(byte[] data, int offset, int len, byte[] key, byte[] iv) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
        Cipher cipher;
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] digested = md.digest(key);
        SecretKeySpec secret = new SecretKeySpec(digested, "AES");
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec ivec = new IvParameterSpec(iv);
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, secret, ivec);
        byte[] output = new byte[cipher.getOutputSize(len)];
        // update writes the full blocks first. doFinal then appends the padded last block at the
        // position update returned.
        int processed = cipher.update(data, offset, len, output, 0);
        cipher.doFinal(output, processed);
        return output;
    }

    /**
     * Uses the global context from GlobalHolder, so no caller context is needed.
     */
    public static void showToast(String message, boolean longDuration) {
        AppUtils.showToast(GlobalHolder.getContext(), message, longDuration);
    }

    public static void closeQuietly2(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closing the GZIP stream before toByteArray writes the remaining compressed data and the
     * trailer; reading the buffer earlier would give incomplete output.
     */
    public static byte[] gzipCompress(byte[] data) throws IOException {
        GZIPOutputStream gzipos = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            gzipos = new GZIPOutputStream(baos);
            gzipos.write(data);
            gzipos.close();
            return baos.toByteArray();
        } catch (Throwable throwable) {
            if (gzipos != null) {
                try {
                    gzipos.close();
                } catch (Throwable ign) {
                    ign.printStackTrace();
                }
            }
            throw throwable;
        }
    }

    /**
     * Only renames the playlist to title, and only while the activity is not finishing.
     */
    public static void notifyIfActive(Activity activity, Playlist playlist, String title) {
        if (activity.isFinishing()) return;

        PlaylistTasks.renamePlaylist(playlist, title);
    }

    /**
     * Shows nothing for a finishing activity or a null playlist. In clearAll mode the fixed
     * clear-all texts are used; otherwise the message is pluralised by selectedItems.size(), so
     * selectedItems must be non-null then.
     */
    public static void confirmRemoveFromPlaylist(Activity activity, Playlist playlist, List<MediaFile> selectedItems, View.OnClickListener onOk, boolean clearAll) {
        String title;
        String message;
        if (activity.isFinishing()) {
            return;
        }
        if (playlist == null) return;
        if (clearAll) {
            title = activity.getString(StringResources.clear_all);
            message = activity.getString(StringResources.clear_all_msg);
        } else {
            title = activity.getString(StringResources.smb_remove);
            message = activity.getResources().getQuantityString(StringResIds.edit_delete_video_from_playlist, selectedItems.size());
        }
        String ok = activity.getString(StringResources.smb_remove_dialog);
        // The removal runs before onOk and always receives selectedItems, also in clearAll mode.
        // onOk is optional.
        ConfirmDialog dialog = new ConfirmDialog(activity, title, message, ok, view -> {
            PlaylistTasks.removeFilesFromPlaylist(playlist, selectedItems);
            if (onOk != null) {
                onOk.onClick(view);
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /** The subtitle files beside a media file whose names contain its name. */
    public static List<SubtitleFile> findSubtitleFiles(String mediaPath, String extension) {
        File media = new File(mediaPath);
        ArrayList<SubtitleFile> found = new ArrayList<>();
        File dir = media.getParentFile();
        // A path without a parent directory, or a directory that listFiles can not read, gives an
        // empty list. The filter receives the extension and the media file's name without its
        // extension.
        File[] files = dir == null ? null : dir.listFiles(new SubtitleFileFilter(extension, Files.removeExtension(media.getName())));
        if (files != null) {
            for (File file : files) {
                found.add(new SubtitleFile(file));
            }
        }
        return found;
    }

    /**
     * With bit 0x10 of AudioEffectSettings.flags set, the stored name is returned unchanged and
     * may be null. Otherwise its extension is removed, and an empty name gives null.
     */
    public static String getFileDisplayName(PrivateFileItem fileItem) {
        String displayName = null;
        if ((AudioEffectSettings.flags & 0x10) != 0) {
            displayName = fileItem.name;
        } else if (!TextUtils.isEmpty(fileItem.name)) {
            displayName = Files.removeExtension(fileItem.name);
        }
        return displayName;
    }

    public static void showToast(Context context, int msgResId, boolean longDuration) {
        String message = context.getResources().getString(msgResId);
        showToast(context, message, longDuration);
    }

    /**
     * Returns true when no request is needed: there is no secondary storage, none of the paths nor
     * outputDirPath lie on it, or a persisted tree URI already lets StorageAccessHelper find it.
     * Otherwise it passes a tip string to TransferUtils.cleanFile, starts a folder-access request
     * on the fragment with reqCode, and returns false. handleFolderPermissionResult processes the
     * answer, but only for request codes 1023 and 1024.
     */
    public static boolean ensureStoragePermission(Context context, Fragment fragment, List<String> paths, String outputDirPath, int reqCode) {
        String secondaryStoragePath = StorageUtils.getSecondaryStoragePath(context);
        if (TextUtils.isEmpty(secondaryStoragePath)) {
            return true;
        }
        boolean hasSecondary = false;
        // The secondary-storage checks run only on API 19 and above. Below that, hasSecondary
        // stays false and the method returns true.
        if (Build.VERSION.SDK_INT >= 19) {
            Iterator<String> it = paths.iterator();
            while (it.hasNext()) {
                String path = it.next();
                if (!StorageUtils.isSecondaryStoragePath(path)) continue;
                hasSecondary = true;
                break;
            }
            if (!hasSecondary && StorageUtils.isSecondaryStoragePath(outputDirPath)) {
                hasSecondary = true;
            }
        }
        if (!hasSecondary) {
            return true;
        }
        // A tree URI that was persisted earlier is tried first. The request below starts only if
        // it is missing or does not reach the path.
        Uri uri = SafStorageHelper.getTreeUri(GlobalHolder.appContext, secondaryStoragePath);
        if (uri != null) {
            boolean fileResult = new StorageAccessHelper(uri).fileExists(context, secondaryStoragePath);
            if (fileResult) {
                return true;
            }
        }
        Resources res = context.getResources();
        String noSdPermissionMsg = res.getString(StringResources.can_not_right_permission_tip);
        TransferUtils.cleanFile(context, noSdPermissionMsg);
        Intent intent = null;
        // On API 24 to 28 the storage volume's own access intent is used. On 21 to 23 and from 29
        // on, the generic document-tree picker is used. If the volume lookup fails, the intent
        // stays null.
        if (Build.VERSION.SDK_INT >= 24 && Build.VERSION.SDK_INT <= 28) {
            StorageManager sm = context.getSystemService(StorageManager.class);
            File sdcard = new File(secondaryStoragePath);
            StorageVolume volume = sm.getStorageVolume(sdcard);
            if (volume != null) {
                intent = volume.createAccessIntent(null);
            }
        } else if (Build.VERSION.SDK_INT >= 21) {
            intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
        }
        // Any exception from starting the request is caught and printed, and the method returns
        // false either way.
        try {
            fragment.startActivityForResult(intent, reqCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * If a view with id splitbar exists, a fresh inflation of toolbarLayoutId replaces it at the
     * same child index, keeping the id. Otherwise the new toolbar is appended as the last child of
     * the toolbar_activity_layout container. In a RelativeLayout the toolbar is pinned to the
     * parent's bottom.
     */
    public static Toolbar replaceToolbar(Activity activity, int toolbarLayoutId) {
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        Toolbar toolbar = (Toolbar) root.findViewById(ViewIds.splitbar);
        if (toolbar != null) {
            ViewGroup oldParent = (ViewGroup) toolbar.getParent();
            int cnt = oldParent.getChildCount();
            for (int i = 0; i < cnt; ++i) {
                if (oldParent.getChildAt(i) != toolbar) continue;

                // A running animation is cleared first, because ViewGroup keeps drawing a removed
                // child until that child's animation ends.
                if (toolbar.getAnimation() != null) {
                    toolbar.clearAnimation();
                }
                oldParent.removeViewAt(i);
                // The old parent is passed to inflate only so the layout's params are built for
                // it, and false keeps the view from being attached there. addView then inserts it
                // at the old index.
                toolbar = (Toolbar) activity.getLayoutInflater().inflate(toolbarLayoutId, oldParent, false);
                toolbar.setId(ViewIds.splitbar);
                ViewGroup.LayoutParams params = toolbar.getLayoutParams();
                if (params instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
                oldParent.addView(toolbar, i);
                return toolbar;
            }
            // Reached only if the toolbar is not among its parent's children. The existing toolbar
            // is then returned unchanged.
            return toolbar;
        }
        ViewGroup layout = (ViewGroup) root.findViewById(ViewIds.toolbar_activity_layout);
        // Without a splitbar, the activity must already contain toolbar_activity_layout. Otherwise
        // an IllegalStateException is thrown.
        if (layout == null) {
            throw new IllegalStateException("Content is not set.");
        }
        toolbar = (Toolbar) activity.getLayoutInflater().inflate(toolbarLayoutId, layout, false);
        toolbar.setId(ViewIds.splitbar);
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        layout.addView(toolbar, layout.getChildCount());
        return toolbar;
    }

    /**
     * Returns true when there is no filter or when path does not start with the download
     * directory's absolute path. Only names under that prefix are checked with
     * filenameFilter.isValid.
     */
    public static boolean startAudioActionActivity(Activity activity, String name, String path, PathFilter filenameFilter) {
        if (filenameFilter == null || !path.startsWith(TransferUtils.getDownloadDir().getAbsolutePath())) {
            return true;
        }
        return filenameFilter.isValid(name);
    }

    /**
     * Puts the filter, if any, under "downloadItemArrayList", along with the current
     * AudioEffectSettings.audioPlayer flag. setClass then replaces any component already set on
     * the intent with ActionActivity.
     */
    public static final void startAudioActionActivity(Activity context, Intent intent, PathFilter filenameFilter) {
        if (filenameFilter != null) {
            intent.putExtra("downloadItemArrayList", filenameFilter);
        }
        intent.putExtra("isAudioPlayer", AudioEffectSettings.audioPlayer);
        intent.setClass(context, ActionActivity.class);
        context.startActivity(intent);
    }

    /** The clear button beside a text field: shown while the field has text, a tap empties the field. */
    public static void setupClearButton(ViewGroup parent, final TextView field, final ImageView clearButton) {
        // Sets the starting visibility from the field's current text, because the watcher only
        // reacts to later changes.
        clearButton.setVisibility(field.length() > 0 ? View.VISIBLE : View.GONE);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                field.setText("");
            }
        });
        field.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // afterTextChanged sees the final text, so the button's visibility always follows
                // the field's current length.
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * The id cached for the whole process by loadOrCreateUuid. It is null until the first call.
     */
    public static String deviceUuid;
    /**
     * Set by the first createAutogenPlaylist call, so the cleanup of old playlist files runs once
     * per process.
     */
    public static boolean oldFilesCleaned;

    /**
     * Synchronized so that concurrent first calls share one id. Lookup order: memory cache, then
     * the first line of files/uuid, then a new generateUuid value written back to that file. If
     * the write fails, the new id lasts only for this process. An empty file makes readLine return
     * null, so null is returned and the next call reads the file again.
     */
    public static synchronized String loadOrCreateUuid(Context context) {
        if (deviceUuid != null) return deviceUuid;
        File uuidFile = new File(context.getFilesDir(), "uuid");
        FileReader reader = null;
        try {
            try {
                reader = new FileReader(uuidFile);
                deviceUuid = new BufferedReader(reader).readLine();
                return deviceUuid;
            } catch (Exception e) {
                // no readable id yet, a new one is written below
            }
            // Assigns the new id to the cache before writing, so it is returned even when the
            // write fails.
            String uuid = deviceUuid = AppUtils.generateUuid();
            FileWriter writer = null;
            try {
                uuidFile.getParentFile().mkdirs();
                writer = new FileWriter(uuidFile);
                writer.write(uuid);
                writer.close();
            } catch (Exception ignored) {
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Exception ignored) {
                    }
                }
            }
            return deviceUuid;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Writes the URIs as an extended M3U file in the app's private "agpl" directory, with a header
     * line giving the count, then one URI per line. The file's path goes into the intent under
     * "video_list.playlist.autogen", where deleteStaleAutogenPlaylist and deleteAutogenPlaylist
     * look for it. The first call per process also passes the folder to OldFileFilter with a
     * cutoff one week back.
     */
    public static void createAutogenPlaylist(Intent intent, Uri[] video_list) throws IOException {
        File folder = GlobalHolder.appContext.getDir("agpl", 0);
        if (!oldFilesCleaned) {
            oldFilesCleaned = true;
            String folderPath = folder.getPath();
            // 604,800,000 ms is 7 days.
            long weekBefore = System.currentTimeMillis() - 604800000L;
            Files.forEachPath(folderPath, new OldFileFilter(weekBefore));
        }
        long now = System.currentTimeMillis();
        // The file name is the current time in hex, bumped by 1 until no file has it, so two calls
        // in the same millisecond still get distinct files. Example: if "…a0.m3u" exists,
        // "…a1.m3u" is tried next.
        while (true) {
            File file = new File(folder, Long.toHexString(now) + ".m3u");
            if (!file.exists()) {
                BufferedWriter bw = new BufferedWriter(new FileWriter(file));
                try {
                    bw.write("#EXTM3U");
                    bw.newLine();
                    bw.write("#EXTMXOPT:autogen=true,expand=true,count=");
                    bw.write(Integer.toString(video_list.length));
                    bw.newLine();
                    for (Uri uri : video_list) {
                        bw.write(uri.toString());
                        bw.newLine();
                    }
                } finally {
                    bw.close();
                }
                // The intent extra is set only after a complete write. A write failure throws
                // before this line, though a partial file may stay in the folder.
                intent.putExtra("video_list.playlist.autogen", file.getPath());
                return;
            }
            ++now;
        }
    }

    /**
     * Deletes the old intent's generated playlist unless the new intent points at the same file,
     * so a relaunch with the same list keeps it. Intents without the extra are left alone.
     */
    public static void deleteStaleAutogenPlaylist(Intent oldIntent, Intent newIntent) {
        String oldPath = oldIntent.getStringExtra("video_list.playlist.autogen");
        if (oldPath == null) return;
        String newPath = newIntent.getStringExtra("video_list.playlist.autogen");
        if (oldPath.equals(newPath)) return;

        new File(oldPath).delete();
    }

    /**
     * Deletes the generated playlist named in the intent, if there is one. The result of delete()
     * is not used.
     */
    public static void deleteAutogenPlaylist(Intent intent) {
        String localPath = intent.getStringExtra("video_list.playlist.autogen");
        if (localPath == null) return;

        new File(localPath).delete();
    }

    /**
     * Tries sources in order and stops at the first that yields an image. First the thumbnail
     * cache bitmap for mediaFile2's URI, then a cached drawable for that URI with mediaFile, then
     * mediaFile's own path decoded as an image and scaled to the thumb size, and last a render
     * from the video database id, which is also put into the cache. An exception in the first
     * lookup returns at once; later failures are printed and whatever was found, possibly null, is
     * returned.
     */
    public static Drawable loadThumbnail(Context context, MediaFile mediaFile, MediaFile mediaFile2) {
        BitmapDrawable drawable = null;
        try {
            Bitmap big = L.thumbCache.getBitmap(mediaFile2.uri());
            if (big != null) {
                drawable = new BitmapDrawable(context.getResources(), big);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return drawable;
        }
        try {
            if (drawable == null) {
                drawable = L.thumbCache.getDrawable(mediaFile2.uri(), mediaFile);
            }
            if (drawable == null && mediaFile != null) {
                Bitmap decoded = BitmapFactory.decodeFile(mediaFile.path);
                if (decoded != null) {
                    Bitmap scaled = MediaHelper.extractThumbnail(decoded, L.thumbWidth, L.thumbHeight, 2);
                    if (scaled != null) {
                        drawable = new BitmapDrawable(context.getResources(), scaled);
                    }
                }
            }
            // Only a database id greater than 0 is rendered. buildCacheKey receives that id
            // together with mediaFile2.
            if (drawable == null) {
                VideoDatabase db = VideoDatabase.getInstance();
                try {
                    int id = db.findFileId(mediaFile2.path);
                    if (id > 0) {
                        BitmapRenderer renderer = L.thumbRenderer;
                        Bitmap bitmap = renderer.loadBitmap(renderer.buildCacheKey(id, mediaFile2, false), id, null);
                        if (bitmap != null) {
                            L.thumbCache.put(mediaFile2.uri(), bitmap);
                            drawable = new BitmapDrawable(context.getResources(), bitmap);
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                finally {
                    // release() is paired with getInstance() and runs on every path, including
                    // when findFileId throws.
                    db.release();
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    public static Uri resolveToFileUri(Uri uri) {
        Cursor c = null;
        Uri contentUri = null;
        if (uri == null) {
            return null;
        }
        // An existing file is returned in the form Uri.fromFile builds. A missing file returns the
        // input unchanged, not null.
        if (Files.isFileUri(uri)) {
            File src = new File(uri.getPath());
            if (src.exists()) {
                return Uri.fromFile(src);
            }
            return uri;
        }
        // Only file and content schemes are handled. An http URI, for example, returns null.
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        String path;
        if (Build.VERSION.SDK_INT >= 19) {
            if (DocumentsContract.isDocumentUri(GlobalHolder.appContext, uri)) {
                if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                    String docId = DocumentsContract.getDocumentId(uri);
                    String[] split = docId.split(":");
                    // Document ids have the form "<volume>:<relative path>". Example:
                    // "primary:Movies/a.mp4" becomes external storage + "/Movies/a.mp4", while
                    // "1234-ABCD:Movies/a.mp4" becomes "/storage/1234-ABCD/Movies/a.mp4" because
                    // every ':' turns into '/'.
                    if ("primary".equalsIgnoreCase(split[0])) {
                        if (split.length > 1) {
                            path = Environment.getExternalStorageDirectory() + "/" + split[1];
                        } else {
                            path = Environment.getExternalStorageDirectory() + "/";
                        }
                    } else {
                        path = StringUtils.newBuilder("/storage/").append(docId.replace(":", "/")).toString();
                    }
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    // Download documents are tried three ways in turn. First a file with the
                    // display name in the public Download folder, then a "raw:" id that is itself
                    // a path, then a numeric id looked up under public_downloads.
                    String displayName = null;
                    try {
                        c = AppContext.contentResolver.query(uri, new String[]{"_display_name"}, null, null, null);
                        if (c != null && c.moveToFirst()) {
                            displayName = c.getString(c.getColumnIndexOrThrow("_display_name"));
                        }
                    } catch (Exception e) {
                        displayName = null;
                    } finally {
                        if (c != null) {
                            c.close();
                        }
                    }
                    String fl = Environment.getExternalStorageDirectory().toString() + "/Download/" + displayName;
                    // The displayName check guards the case where the query failed. In that case
                    // fl ends in "null" and must not be used.
                    if (displayName != null && Files.exists(fl)) {
                        return AppUtils.toExistingFileUri(fl);
                    }
                    String id = DocumentsContract.getDocumentId(uri);
                    if (id.startsWith("raw:")) {
                        id = id.replaceFirst("raw:", "");
                        if (Files.exists(id)) {
                            return AppUtils.toExistingFileUri(id);
                        }
                    }
                    try {
                        // A non-numeric id, such as a "raw:" path that does not exist, makes
                        // Long.valueOf throw, and the method returns null.
                        uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                    } catch (NumberFormatException e) {
                        return null;
                    }
                    path = AppUtils.queryDataColumn(uri, null, null);
                } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    // Media document ids such as "video:42" pick the MediaStore table by their
                    // prefix and query it with _id = 42. An unknown prefix leaves contentUri null;
                    // the query then fails inside queryDataColumn and null comes back.
                    String[] split = DocumentsContract.getDocumentId(uri).split(":");
                    String type = split[0];
                    if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    path = AppUtils.queryDataColumn(contentUri, "_id=?", new String[]{split[1]});
                } else {
                    return null;
                }
            } else if (!"media".equals(uri.getHost())) {
                // For this one fixed authority, the last path segment already holds the file path.
                if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                    path = uri.getLastPathSegment();
                } else {
                    String data = uri.getPath();
                    if (!TextUtils.isEmpty(data)) {
                        List<String> pathSegments = uri.getPathSegments();
                        if (pathSegments.size() > 2) {
                            if ("storage".equalsIgnoreCase(pathSegments.get(0)) && Files.exists(data)) {
                                return AppUtils.toExistingFileUri(data);
                            }
                            Uri.Builder builder;
                            if ("storage".equalsIgnoreCase(pathSegments.get(1))) {
                                builder = new Uri.Builder();
                                for (String seg : pathSegments.subList(1, pathSegments.size())) {
                                    builder.appendEncodedPath(seg);
                                }
                                if (Files.exists(builder.toString())) {
                                    path = builder.build().getPath();
                                } else {
                                    path = AppUtils.queryDataColumn(uri, null, null);
                                }
                            } else {
                                builder = Uri.parse(Environment.getExternalStorageDirectory().getPath()).buildUpon();
                                for (String seg : pathSegments.subList(1, pathSegments.size())) {
                                    builder.appendEncodedPath(seg);
                                }
                                if (Files.exists(builder.toString())) {
                                    path = builder.build().getPath();
                                } else {
                                    path = AppUtils.queryDataColumn(uri, null, null);
                                }
                            }
                        } else {
                            path = AppUtils.queryDataColumn(uri, null, null);
                        }
                    } else {
                        path = AppUtils.queryDataColumn(uri, null, null);
                    }
                }
            } else {
                path = AppUtils.queryDataColumn(uri, null, null);
            }
        } else {
            path = AppUtils.queryDataColumn(uri, null, null);
        }
        return AppUtils.toExistingFileUri(path);
    }

    /**
     * Returns the _data column of the first row. The result is null when the cursor is null or
     * empty, when the column is missing, or when the query throws, which includes a null uri. The
     * cursor is closed in finally on every path.
     */
    public static String queryDataColumn(Uri uri, String selection, String[] selectionArgs) {
        Cursor c = null;
        try {
            c = AppContext.contentResolver.query(uri, new String[]{"_data"}, selection, selectionArgs, null);
            if (c != null && c.moveToFirst()) {
                return c.getString(c.getColumnIndexOrThrow("_data"));
            }
        }
        catch (Exception e) {
            return null;
        }
        finally {
            if (c != null) {
                c.close();
            }
        }
        return null;
    }

    /**
     * Throws IOException only when external storage is both not mounted and removable. Otherwise
     * it returns <public external directory>/<folder>/.private and creates it if missing;
     * getKvStore and listPrivateFiles both depend on this location.
     */
    public static File getPrivateDir() throws IOException {
        if (!("mounted".equalsIgnoreCase(Environment.getExternalStorageState())) && Environment.isExternalStorageRemovable()) {
            throw new IOException("sd card not available");
        }
        String packageName = GlobalHolder.appContext.getPackageName();
        // One of two fixed folder names is chosen by whether the package name contains "pro".
        String residedFolder = !TextUtils.isEmpty(packageName) && packageName.contains("pro") ? "MxPlayerPro" : "MxPlayerAd";
        File file = new File(StringUtils.appendPair(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(residedFolder).getPath()), File.separator, ".private"));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Returns null for a missing path. Callers can therefore return its result directly as "not
     * resolvable".
     */
    public static Uri toExistingFileUri(String existingLocalPath) {
        if (Files.exists(existingLocalPath)) {
            return Uri.fromFile(new File(existingLocalPath));
        }
        return null;
    }

    /**
     * AssetFileDescriptor reports -1 (UNKNOWN_LENGTH) when the asset runs to the end of its file.
     * The length is then the channel size minus the start offset. Example: a 10,000-byte file with
     * start offset 4,096 gives 5,904.
     */
    public static long getAssetFileLength(AssetFileDescriptor fd) throws IOException {
        long len2 = fd.getLength();
        if (len2 != -1L) {
            return len2;
        }
        FileInputStream stream = fd.createInputStream();
        try {
            long size = stream.getChannel().size();
            long start = fd.getStartOffset();
            return size - start;
        }
        finally {
            stream.close();
        }
    }

    /**
     * lengthLong goes straight to setDuration, so it should be one of the Toast LENGTH_ constants.
     * Unlike the resource-id variant of showToast, patchToastHandler is not applied here.
     */
    public static void showBottomToast(Context context, String msg, int lengthLong) {
        View bottomToastView = LayoutInflater.from(context).inflate(LayoutIds.toast_bottom_layout, null);
        TextView textView = bottomToastView.findViewById(ViewIds.bottom_toast_text);
        textView.setText(msg);
        Toast toast = new Toast(context);
        toast.setView(bottomToastView);
        // Gravity 87 is BOTTOM | FILL_HORIZONTAL, so the custom view spans the screen width at the
        // bottom edge.
        toast.setGravity(87, 0, 0);
        toast.setDuration(lengthLong);
        toast.show();
    }

    /**
     * Calls setText only when trimming changed the text. Unchanged text therefore does not fire
     * TextWatchers or reset the cursor.
     */
    public static void trimText(TextView textv) {
        String trimmed;
        String text = textv.getText().toString();
        if (!text.equals(trimmed = text.trim())) {
            textv.setText(trimmed);
        }
    }

    /**
     * Replaces find only when it occurs exactly once and as the last character. Example: "More…"
     * becomes "More>>", while "A…b…" stays unchanged because its first and last occurrences
     * differ. An empty string is returned as is.
     */
    public static String replaceTrailingChar(String raw, char find, String replace) {
        int len = raw.length();
        if (len > 0) {
            int lastIndexOf = raw.lastIndexOf((int)find, len - 1);
            int firstIndexOf = raw.indexOf((int)find);
            if (lastIndexOf == len - 1 && lastIndexOf == firstIndexOf) {
                raw = raw.substring(0, len - 1) + replace;
            }
        }
        return raw;
    }

    /**
     * Takes the audio stream in use and passes its codec name to reportEvent, with value 1 when
     * the player can not decode it and 0 when it can. For FFPlayer sessions this needs a prepared
     * session, no OMX audio decoder and a selected stream. For other sessions it needs
     * AudioEffectSettings.checkCodec and no selected stream on either the session or the player.
     * Empty codec names become "unknown", and any exception ends the method silently.
     */
    public static void reportAudioCodecIssue(PlayerController controller) {
        FFPlayer player;
        boolean isDecoderSupported;
        if (controller == null) {
            return;
        }
        FFPlayer ff = null;
        try {
            player = controller.getPlayer();
            if (player == null) {
                return;
            }

            AudioEffectsSession session = controller.getAudioSession();
            // The prepared check comes before the cast, so an unprepared FFPlayer session is
            // skipped without reading its stream index.
            if (session instanceof FFPlayer) {

                if (!session.isPrepared()) {
                    return;
                }
                ff = (FFPlayer)session;
                if (ff.isOMXAudioDecoderUsed()) {
                    return;
                }
                int audType = ff.audioStreamIndex;
                if (audType < 0) {
                    return;
                }
                String codecName = ActivityScreen.getCodecName(player, audType);

                String codec = codecName;
                if (TextUtils.isEmpty(codecName)) {
                    codec = "unknown";
                }
                if (!(isDecoderSupported = ff.isDecoderSupported(audType))) {
                    reportEvent("checkAudioCodec", codec, 1L);
                } else {
                    reportEvent("checkAudioCodec", codec, 0L);
                }

            } else if (AudioEffectSettings.checkCodec && session.getAudioStream() < 0 && player.getSelectedAudioStream() < 0) {
                // audType advances together with i, so the index passed on is the position of the
                // first type-1 entry in getStreamTypes(). Only that first entry is checked before
                // returning.
                int[] mTypes = player.getStreamTypes();
                int len = mTypes.length;
                int i = 0;
                int audType = 0;
                while (i < len) {
                    int type = mTypes[i];
                    if (type == 1) {
                        String codecName = ActivityScreen.getCodecName(player, audType);

                        String codec = codecName;
                        if (TextUtils.isEmpty(codecName)) {
                            codec = "unknown";
                        }
                        if (!player.isDecoderSupported(audType)) {
                            reportEvent("checkAudioCodec", codec, 1L);
                        } else {
                            reportEvent("checkAudioCodec", codec, 0L);
                        }
                        return;
                    }
                    ++audType;
                    ++i;
                }
            }
        }
        catch (Exception ignored) {
        }
    }

    /**
     * The source is opened through SafStorageHelper. The destination goes through the storage
     * access framework when needsSaf says so, and that path needs an existing DocumentFile for
     * dest; otherwise a plain FileOutputStream is opened. Data is copied with an 8 KiB buffer, and
     * both streams are closed in finally with close errors ignored.
     */
    public static void copyFile(File source, File dest) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = SafStorageHelper.openInputStream(GlobalHolder.appContext, source);
            Context context = GlobalHolder.appContext;
            try {
                if (SafStorageHelper.needsSaf(dest, context)) {
                    DocumentFile df = SafStorageHelper.getDocumentFile(dest, false, context);
                    if (df != null && df.exists()) {
                        out = context.getContentResolver().openOutputStream(df.getUri());
                    }
                } else {
                    out = new FileOutputStream(dest);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // The SAF branch yields no stream when the document file is missing, and a
            // FileNotFoundException is only printed. Both cases end here as a
            // FileNotFoundException carrying dest's path.
            if (out == null) {
                throw new FileNotFoundException(dest.getPath());
            }
            AccountUtils.copyStream(in, out, new byte[8192]);
        }
        finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Uses the platform's simple spinner layouts for the closed item and for the drop-down rows.
     */
    public static void setSpinnerItems(Spinner spinner, CharSequence[] items) {
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(spinner.getContext(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * Reverses the caller's list in place. It then either adds each URI to the running
     * PlayService's media source, or broadcasts the list under "playNext" when PlayNextSupport
     * reports an activity; both paths show a pluralised toast with the count. With neither
     * available, the reversal is undone and playback starts from index 0.
     */
    public static void addToPlayNext(Context context, ArrayList<MediaFile> list) {
        MediaSource source;
        String string;
        Collections.reverse(list);
        PlayService instance = PlayService.instance;
        if (instance != null) {
            source = instance.mediaSource;
        } else {
            source = null;
        }
        // In these two branches the caller's list stays reversed after the method returns.
        if (source != null) {
            for (MediaFile item : list) {
                source.add(item.uri());
            }
            string = GlobalHolder.getContext().getResources().getQuantityString(StringResIds.add_to_play_next, list.size(), list.size());
        } else if (PlayNextSupport.hasActivity()) {
            LocalBroadcastManager instance2 = LocalBroadcastManager.getInstance(context);
            Intent intent = new Intent("playNext");
            intent.putExtra("playNext", list);
            instance2.sendBroadcast(intent);
            string = GlobalHolder.getContext().getResources().getQuantityString(StringResIds.add_to_play_next, list.size(), list.size());
        } else {
            Collections.reverse(list);
            playPlaylist(context, list, 0);
            return;
        }
        showToast(string, false);
    }

    public static int getScreenWidth(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    /**
     * Does nothing when both overscan dimensions are 0, when the theme sets
     * windowActionBarOverlay, or when neither root view is found. Otherwise the horizontal
     * dimension becomes the left and right margins and the vertical one the top and bottom margins
     * of action_bar_root, or of toolbar_activity_layout as a fallback.
     */
    public static void applyOverscanMargins(Activity activity) {
        Resources resources = activity.getResources();
        int overscan_left = resources.getDimensionPixelSize(DimenIds.overscanMarginHorizontal);
        int overscan_top = resources.getDimensionPixelSize(DimenIds.overscanMarginVertical);
        if (overscan_left == 0 && overscan_top == 0) {
            return;
        }

        TypedArray a = activity.obtainStyledAttributes(StyleableRes2.AppCompatOverlayMode);
        boolean windowActionBarOverlay = a.getBoolean(StyleableRes2.AppCompatOverlayMode_windowActionBarOverlay, false);
        // The TypedArray is recycled as soon as the one attribute has been read.
        a.recycle();
        if (windowActionBarOverlay) {
            return;
        }
        View root = activity.findViewById(ViewIds.action_bar_root);
        if (root == null) {
            root = activity.findViewById(ViewIds.toolbar_activity_layout);
            if (root == null) {
                return;
            }
        }

        ViewGroup.LayoutParams lp = root.getLayoutParams();
        // A root whose layout params carry no margins is left unchanged. requestLayout applies the
        // new margins.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)lp;
            params.rightMargin = overscan_left;
            params.leftMargin = overscan_left;
            params.bottomMargin = overscan_top;
            params.topMargin = overscan_top;
            root.requestLayout();
        }
    }

    public static void reportEvent(String category, String action, long value) {
    }

    /**
     * Looks the resource up by name at run time. getIdentifier returns 0 for an unknown name,
     * which is mapped to null here.
     */
    public static String getStringResourceByName(String string) {
        Resources resources = GlobalHolder.appContext.getResources();
        int id = resources.getIdentifier(string, "string", GlobalHolder.appContext.getPackageName());
        if (id == 0) {
            return null;
        }
        return resources.getString(id);
    }

    /**
     * Requires MimeTypeUtils.matchesType(p, f). When bl is set, the extension of f must also be in
     * MediaExtensions.supportedExtensions, and a name without an extension fails.
     */
    public static boolean isMediaFileSupported(String p, String f, boolean bl) {
        if (MimeTypeUtils.matchesType(p, f)) {
            if (!bl) return true;
            String e = Files.getExtension(f);
            if (e != null && MediaExtensions.supportedExtensions.contains(e)) return true;
        }
        return false;
    }

    /**
     * Tries three ways in turn: File.renameTo, a rename through SafStorageHelper, then a copy to
     * "<dst>.tmp" followed by a SAF rename onto dst and deletion of the source. Throws IOException
     * when the copy fails or the final rename fails.
     */
    public static void moveFile(File srcPath, File dstPath) throws IOException {
        if (!srcPath.renameTo(dstPath) &&
                !SafStorageHelper.renameFile(GlobalHolder.appContext, srcPath, dstPath)) {
            // The temporary file sits beside dst, so the final step is a rename within one
            // directory.
            File tempPath = new File(dstPath.getPath() + ".tmp");
            boolean moveFileSuc;
            try {
                // A leftover .tmp from an earlier run is deleted before copying.
                if (tempPath.exists()) {
                    SafStorageHelper.deleteFile(GlobalHolder.appContext, tempPath);
                }
                Context appContext = GlobalHolder.appContext;
                boolean createSuc;
                try {
                    createSuc = tempPath.createNewFile();
                }
                catch (IOException e) {
                    e.printStackTrace();
                    createSuc = false;
                }
                if (!createSuc && SafStorageHelper.needsSaf(tempPath, appContext)) {
                    DocumentFile df = SafStorageHelper.getDocumentFile(tempPath, false, appContext);
                    if (df != null) {
                        df.exists();
                    }
                }
                AppUtils.copyFile(srcPath, tempPath);
                moveFileSuc = SafStorageHelper.renameFile(GlobalHolder.appContext, tempPath, dstPath);
                if (moveFileSuc) {
                    SafStorageHelper.deleteFile(GlobalHolder.appContext, srcPath);
                }
            }
            catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
            finally {
                // The temporary file is deleted on every path. After a successful rename it no
                // longer exists under that name.
                SafStorageHelper.deleteFile(GlobalHolder.appContext, tempPath);
            }
            if (!moveFileSuc) {
                throw new IOException();
            }
        }
    }

    /**
     * Returns true only for request codes 1023 or 1024 with RESULT_OK (-1) when the granted tree
     * URI is persisted for the current secondary storage path. Every other result returns false,
     * so callers can route all activity results through it.
     */
    public static boolean handleFolderPermissionResult(Context context, int requestCode, int resultCode, Intent data) {
        if (requestCode != 1023 && requestCode != 1024) {
            return false;
        }
        if (resultCode != -1) {
            return false;
        }
        String secondaryStoragePath = StorageUtils.getSecondaryStoragePath(context);
        if (!SafStorageHelper.persistTreeUri(context, secondaryStoragePath, data.getData())) {
            return false;
        }
        return true;
    }

    /**
     * The inverse of decryptStoredUser. It uses AES/CBC/PKCS5Padding with the fixed string's UTF-8
     * bytes as both key and IV, and returns null for empty content or any failure.
     */
    public static String encryptAesBase64(String content) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty("<AES-KEY-16CHAR>")) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec key = new SecretKeySpec("<AES-KEY-16CHAR>".getBytes("utf-8"), "AES");
            IvParameterSpec iv = new IvParameterSpec("<AES-KEY-16CHAR>".getBytes("utf-8"));
            cipher.init(1, key, iv);
            byte[] crypt = cipher.doFinal(content.getBytes("utf-8"));
            // Flag 3 is NO_PADDING | NO_WRAP, giving one line without trailing '='.
            return Base64.encodeToString(crypt, 3);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Climbs the parent chain recursively. It returns false at a detached view or at a parent that
     * is not a View, such as the view root at the top of a window.
     */
    public static boolean isDescendantOf(ViewGroup ancestor, View view) {
        ViewParent parent = view.getParent();
        if (parent == null) {
            return false;
        }
        if (parent == ancestor) {
            return true;
        }
        if (parent instanceof View) {
            return AppUtils.isDescendantOf(ancestor, (View)parent);
        }
        return false;
    }

    public static void sendAnalyticsEvent(Tracker tracker, String label) {
    }

    /**
     * An id of 0 returns 0 at once, because getDimensionPixelSize would throw
     * Resources.NotFoundException for it.
     */
    public static int getDimensionOrZero(Context context, int id) {
        if (id == 0) return 0;
        return context.getResources().getDimensionPixelSize(id);
    }

    /**
     * Empty text sets the view to GONE and attaches no listener. Otherwise the text is set, and
     * when a listener or a dialog is given, ViewClickListener receives both together with the
     * view.
     */
    public static void bindDialogText(CharSequence charSequence, TextView textView, DialogInterface.OnClickListener onClickListener, AlertDialog dialog) {
        if (!TextUtils.isEmpty(charSequence)) {
            textView.setText(charSequence);
            if (onClickListener != null || dialog != null) {
                textView.setOnClickListener(new ViewClickListener(onClickListener, dialog, textView));
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public static void bindDialogText(int textId, TextView textView, DialogInterface.OnClickListener onClickListener, AlertDialog dialog) {
        // A textId of -1 means no text, which the CharSequence overload turns into a hidden view.
        String text = textId == -1 ? "" : GlobalHolder.appContext.getResources().getString(textId);
        AppUtils.bindDialogText(text, textView, onClickListener, dialog);
    }

    public static AlertDialog showMessageDialog(Context context, int textId) {
        return AppUtils.showMessageDialog(context, context.getString(textId), null);
    }

    public static AlertDialog showMessageDialog(Activity activity, CharSequence charSequence) {
        return AppUtils.showMessageDialog(activity, charSequence, null);
    }

    public static AlertDialog showMessageDialog(Context context, CharSequence charSequence, CharSequence charSequence2) {
        return AppUtils.showMessageDialog(context, charSequence, charSequence2, android.R.string.ok);
    }

    /**
     * Shows a dialog with an optional title and one button labelled by resource n, which only
     * closes it. A tap outside cancels it as well.
     */
    public static AlertDialog showMessageDialog(Context context, CharSequence message, CharSequence title, int n) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        if (title != null) {
            alertDialogBuilder.setTitle(title);
        }
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(n, null);
        AlertDialog dialog = alertDialogBuilder.create();
        dialog.setCanceledOnTouchOutside(true);
        DialogManager2 instance = DialogManager2.getInstance(context);
        if (instance != null) {
            // Here the manager itself is the dismiss listener, whereas showOkDialog wraps it in
            // DialogDismissTracker. Without a manager, no dismiss listener is set.
            dialog.setOnDismissListener(instance);
            instance.dialogs.add(dialog);
            instance.track(dialog);
        }
        dialog.show();
        DialogShowHook.applyToDialog(dialog);
        return dialog;
    }

    public static AlertDialog showConfirmDialog(Context context, int contentId, CharSequence description, int positiveId, int negativeId, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onClickListener2) {
        // Passes empty tips, so showPrivateFolderDialog leaves the tv_message view as the layout
        // defines it.
        return AppUtils.showConfirmDialog(context, contentId, description, "", positiveId, negativeId, onClickListener, onClickListener2);
    }

    public static AlertDialog showConfirmDialog(Context context, int titleId, CharSequence description, CharSequence tips, int positiveId, int negativeId, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onClickListener2) {
        Resources resources = context.getResources();
        String title = resources.getString(titleId);
        return AppUtils.showPrivateFolderDialog(context, title, description, tips, positiveId, negativeId, onClickListener, onClickListener2);
    }

    /**
     * Builds a dialog from the dialog_private_folder layout. Empty title or description hides its
     * view, and tips are shown only when non-empty and when the layout has tv_message. Either
     * button is hidden by passing -1 as its id. Unlike the other dialog builders here, this one is
     * not registered with DialogManager2.
     */
    public static AlertDialog showPrivateFolderDialog(Context context, CharSequence title, CharSequence description, CharSequence tips, int buttonLeftId, int buttonRightId, DialogInterface.OnClickListener buttonLeftListener, DialogInterface.OnClickListener buttonRightListener) {
        int l = LayoutIds.dialog_private_folder;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // The dialog is created before its content so it can be handed to the button listeners.
        // Its inflater also gives the view the dialog's theme.
        AlertDialog dialog = alertDialogBuilder.create();
        View view = dialog.getLayoutInflater().inflate(l, null);
        TextView tvTitle = view.findViewById(ViewIds.tv_title);
        TextView tvContent = view.findViewById(ViewIds.tv_content);
        TextView tvMessage = view.findViewById(ViewIds.tv_message);
        TextView tvLeft = view.findViewById(ViewIds.tv_positive);
        TextView tvRight = view.findViewById(ViewIds.tv_negative);
        AppUtils.bindDialogText(title, tvTitle, null, null);
        AppUtils.bindDialogText(description, tvContent, null, null);
        if (!TextUtils.isEmpty(tips) && tvMessage != null) {
            tvMessage.setVisibility(View.VISIBLE);
            AppUtils.bindDialogText(tips, tvMessage, null, null);
        }
        AppUtils.bindDialogText(buttonLeftId, tvLeft, buttonLeftListener, dialog);
        AppUtils.bindDialogText(buttonRightId, tvRight, buttonRightListener, dialog);
        dialog.setCancelable(true);
        // setView runs before show(), which is when the dialog builds its content.
        dialog.setView(view);
        dialog.show();
        return dialog;
    }

    public static void removeFromParent(View v) {
        ViewParent parent = v.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup)parent).removeView(v);
        }
    }

    /**
     * Works only with an Activity context, using the decor view's window token, and returns the
     * InputMethodManager's result. Any other context returns false.
     */
    public static boolean hideSoftKeyboard(Context context) {
        if (context != null && context instanceof Activity) {
            IBinder token = ((Activity) context).getWindow().getDecorView().getWindowToken();
            InputMethodManager imm = (InputMethodManager)context.getSystemService("input_method");
            return imm.hideSoftInputFromWindow(token, 0);
        }
        return false;
    }

    /**
     * Builds a dialog whose content is a single-line text field, pre-filled with defaultText and
     * fully selected when it gets focus. DialogTextWatcher receives the dialog. Like the other
     * message dialogs, it is registered with DialogManager2 when one exists.
     */
    public static AlertDialog showInputDialog(Context context, CharSequence defaultText, DialogInterface.OnClickListener positiveListener, int titleId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(titleId);
        builder.setPositiveButton(android.R.string.ok, positiveListener);
        builder.setNegativeButton(android.R.string.cancel, null);
        AlertDialog dialog = builder.create();
        // Padding is 8 dp converted to pixels with AccountUtils.density.
        int padding = (int)(8.0f * AccountUtils.density);
        EditText editText = new AppCompatEditText(dialog.getContext());
        editText.setSingleLine();
        // imeOptions 2 is EditorInfo.IME_ACTION_GO.
        editText.setImeOptions(2);
        editText.setText(defaultText);
        editText.setSelectAllOnFocus(true);
        // The standard id android.R.id.edit lets positiveListener find the field through the
        // dialog's findViewById.
        editText.setId(android.R.id.edit);
        editText.addTextChangedListener(new DialogTextWatcher(dialog));
        dialog.setCanceledOnTouchOutside(true);
        DialogManager2 tracker = DialogManager2.getInstance(context);
        if (tracker != null) {
            tracker.dialogs.add(dialog);
            tracker.track(dialog);
            dialog.setOnDismissListener(tracker);
        }
        dialog.setView(editText, padding, padding, padding, padding);
        dialog.show();
        DialogShowHook.applyToDialog(dialog);
        return dialog;
    }

    public static boolean showSoftKeyboard(Context context, View view) {
        if (context == null) {
            return false;
        }
        return ((InputMethodManager)context.getSystemService("input_method")).showSoftInput(view, 0);
    }

    /**
     * Reads the theme's actionBarStyle, then that style's displayOptions and homeAsUpIndicator.
     * When the DISPLAY_HOME_AS_UP bit (4) is set, the indicator becomes the toolbar's navigation
     * icon. Returns the display options, or 0 when the theme has no action bar style.
     */
    public static int applyHomeAsUpIcon(Toolbar toolbar) {
        Context context = toolbar.getContext();
        TypedArray ta = context.obtainStyledAttributes(new int[]{AttrIds.actionBarStyle});
        int styleId;
        try {
            styleId = ta.getResourceId(0, 0);
        }
        finally {
            ta.recycle();
        }
        if (styleId == 0) return 0;
        TypedArray sta = context.obtainStyledAttributes(styleId, new int[]{AttrIds.displayOptions, AttrIds.homeAsUpIndicator});
        int home_displayOptions;
        try {
            home_displayOptions = sta.getInt(0, 0);
            // Example: displayOptions 14 has bit 4 set, so the icon is applied; a value of 10 does
            // not.
            if ((home_displayOptions & 4) != 0) {
                toolbar.setNavigationIcon(sta.getResourceId(1, 0));
            }
        }
        finally {
            sta.recycle();
        }
        return home_displayOptions;
    }

    /**
     * Treats a null activity as not alive. isDestroyed requires API 17 or later.
     */
    public static boolean isActivityAlive(Activity context) {
        return context != null && !context.isFinishing() && !context.isDestroyed();
    }

    public static <V> boolean isNullOrEmpty(Collection<V> collection) {
        if (collection == null || collection.size() == 0) {
            return true;
        }
        return false;
    }

    public static boolean isNullOrEmpty(Map map) {
        return map == null || map.isEmpty();
    }

    /**
     * The loader instance is not kept, so all of its work starts from its constructor.
     */
    public static void showNativeAd(ViewGroup holderView, TextView textView, ImageView imageView) {
        new NativeAdLoader(holderView, textView, imageView, null);
    }

    /**
     * Every Java platform must support MD5, so the wrapping RuntimeException covers a case that is
     * not expected.
     */
    public static byte[] md5Digest(byte[] token) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(token);
            return messageDigest.digest();
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static SharedPreferences getAdPreferences(Context context) {
        return context.getSharedPreferences("mx_play_ad", Context.MODE_PRIVATE);
    }

    /**
     * Looks the resource up by name and falls back to def when getIdentifier finds no bool with
     * that name.
     */
    public static boolean getBooleanResource(String key, boolean def) {
        Resources resources = GlobalHolder.appContext.getResources();
        int id = resources.getIdentifier(key, "bool", GlobalHolder.appContext.getPackageName());
        if (id == 0) return def;
        return resources.getBoolean(id);
    }

    /**
     * When the content view has no toolbar, its first child is taken out. A wrapper layout chosen
     * by windowActionBarOverlay is inflated in its place, and the child is put back at index 0 of
     * content_holder. With no child at all, null is returned. The toolbar is then re-inflated in
     * place unless the wrapper was just inflated and defaultLayoutId is 0.
     */
    public static Toolbar getOrCreateToolbar(Activity context, int defaultLayoutId) {
        ViewGroup contenView = (ViewGroup)context.findViewById(android.R.id.content);
        Toolbar toolbar = (Toolbar)contenView.findViewById(ViewIds.toolbar);
        boolean removeToolbar = false;
        if (toolbar == null) {
            View oldChild = contenView.getChildAt(0);
            if (oldChild == null) {
                return null;
            }
            // removeAllViews drops every child, but only the first one is moved into the new
            // holder.
            contenView.removeAllViews();

            TypedArray a = context.obtainStyledAttributes(StyleableRes2.AppCompatOverlayMode);
            boolean windowActionBarOverlay = a.getBoolean(StyleableRes2.AppCompatOverlayMode_windowActionBarOverlay, false);
            int defaultToolbarLayoutId = windowActionBarOverlay ? ToolbarLayoutRes.toolbar_activity_windowoverlay : ToolbarLayoutRes.toolbar_activity;
            a.recycle();
            context.getLayoutInflater().inflate(defaultToolbarLayoutId, contenView);
            toolbar = (Toolbar)contenView.findViewById(ViewIds.toolbar);
            ViewGroup holder = (ViewGroup)contenView.findViewById(ViewIds.content_holder);
            holder.addView(oldChild, 0);
            removeToolbar = true;
        }

        // A wrapper inflated just now already holds the default toolbar, so it is replaced only
        // when an explicit layout is asked for. An existing toolbar is always re-inflated, from
        // the theme's toolbar_layout attribute when defaultLayoutId is 0.
        if (!removeToolbar || defaultLayoutId != 0) {
            int toolbarLayoutId;
            ViewGroup rootView = (ViewGroup)toolbar.getParent();
            if (defaultLayoutId == 0) {
                TypedArray a = context.obtainStyledAttributes(StyleableRes2.ToolbarActivity);
                toolbarLayoutId = a.getResourceId(StyleableRes2.ToolbarActivity_toolbar_layout, ToolbarLayoutRes.toolbar);
                a.recycle();
            } else {
                toolbarLayoutId = defaultLayoutId;
            }
            // The index is read before removal, so the new toolbar takes the old one's place among
            // its siblings.
            int viewIndex = rootView.indexOfChild(toolbar);
            if (toolbar.getAnimation() != null) {
                toolbar.clearAnimation();
            }
            rootView.removeView(toolbar);
            toolbar = (Toolbar) context.getLayoutInflater().inflate(toolbarLayoutId, rootView, false);
            rootView.addView(toolbar, viewIndex);
        }
        return toolbar;
    }

    public static void showToast(int resId) {
        String msg = GlobalHolder.getContext().getResources().getString(resId);
        showToast(msg, false);
    }

    /**
     * The formatter appends into sb, so both are returned together. Text keeps accumulating in sb
     * until the caller clears it.
     */
    public static StringFormatterHolder createStringFormatter() {
        StringBuilder sb = new StringBuilder();
        Formatter formatter = new Formatter(sb, Locale.getDefault());
        return new StringFormatterHolder(sb, formatter);
    }

    /**
     * Uses the TextView's own paint, so the font and text size match what the view draws.
     */
    public static Rect getTextBounds2(TextView tv, String string) {
        Rect rect = new Rect();
        Paint paint = tv.getPaint();
        int length2 = string.length();
        paint.getTextBounds(string, 0, length2, rect);
        return rect;
    }

    /**
     * Measures each digit from '0' to '9' with the view's paint and returns the union, a box that
     * any single digit fits into. Starting from an empty Rect, union simply takes the first
     * digit's bounds.
     */
    public static Rect getMaxDigitBounds(TextView tv) {
        Rect rect = new Rect();
        Rect bounds = new Rect();
        Paint paint = tv.getPaint();
        char[] chars = new char[]{'0'};
        int i = 0;
        while (i < 10) {
            paint.getTextBounds(chars, 0, 1, rect);
            bounds.union(rect);
            ++i;
            chars[0] = (char)(chars[0] + 1);
        }
        return bounds;
    }

    /**
     * True when a running process whose name equals the package name has importance 100
     * (IMPORTANCE_FOREGROUND). A null context, a missing service, a null list or any exception
     * gives false.
     */
    public static boolean isAppInForeground(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ActivityManager am = (ActivityManager)context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                return false;
            }
            String packageName = context.getApplicationContext().getPackageName();
            List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
            if (appProcesses == null) {
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo ti : appProcesses) {
                if (ti.processName.equals(packageName) && ti.importance == 100) {
                    return true;
                }
            }
        }
        catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Depth-first search in pre-order: root itself is checked first, then each child subtree in
     * order. The first match wins, and null means no view of that type.
     */
    public static <T extends View> T findViewOfType(final View root, final Class<T> type) {
        if (type.isInstance(root)) {
            return (T)root;
        }
        if (root instanceof ViewGroup) {
            final ViewGroup parent = (ViewGroup)root;
            for (int count = parent.getChildCount(), i = 0; i < count; ++i) {
                final View child = parent.getChildAt(i);
                final View found = findViewOfType(child, type);
                if (found != null) {
                    return (T)found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the view's own params when they already carry margins, so edits to them take effect
     * after requestLayout. Otherwise it returns a new MarginLayoutParams copying width and height,
     * which the view does not use until it is set on it. A null view gives null.
     */
    public static ViewGroup.MarginLayoutParams getMarginLayoutParams(final View v) {
        if (v == null) {
            return null;
        }
        final ViewGroup.LayoutParams lp = v.getLayoutParams();
        return (lp instanceof ViewGroup.MarginLayoutParams) ? ((ViewGroup.MarginLayoutParams)lp) : new ViewGroup.MarginLayoutParams(lp);
    }

    /**
     * Uses the same bottom, full-width layout as showBottomToast. patchToastHandler runs before
     * show().
     */
    public static void showToast(final Context context, final int resId, final int length) {
        final View toastView = LayoutInflater.from(context).inflate(LayoutIds.toast_bottom_layout, null);
        final TextView textView = toastView.findViewById(ViewIds.bottom_toast_text);
        textView.setText(resId);
        final Toast toast = new Toast(context);
        toast.setView(toastView);
        toast.setGravity(87, 0, 0);
        toast.setDuration(length);
        patchToastHandler(toast);
        toast.show();
    }

    /**
     * Empty messages are dropped. Any context that is not an Application is replaced by
     * GlobalHolder.appContext, and patchToastHandler runs before show().
     */
    public static void showToast(Context context, String message, boolean isLenghtLong) {
        if (!TextUtils.isEmpty(message)) {
            Context realContext;
            if (!(context instanceof Application)) {
                realContext = GlobalHolder.appContext;
            } else {
                realContext = context;
            }
            Toast toast = Toast.makeText(realContext, message, isLenghtLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);

            patchToastHandler(toast);
            toast.show();
        }
    }

    /**
     * Sends data as a UTF-8 JSON POST and returns the HTTP status code. Any failure, including a
     * timeout, returns -1; both timeouts are in milliseconds. The response body is never read.
     */
    public static int postJson(final String host, final String data, final int connectTimeoutMills, final int readTimeoutMills) {
        HttpURLConnection conn = null;
        OutputStream os = null;
        BufferedWriter bw = null;
        try {
            URL url = new URL(host);
            conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(readTimeoutMills);
            conn.setConnectTimeout(connectTimeoutMills);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            os = conn.getOutputStream();
            bw = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            bw.write(data);
            bw.flush();
            bw.close();
            os.close();
            // getResponseCode sends the request and waits for the status line, after the body has
            // been flushed and closed.
            return conn.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            // The finally block closes whichever of the input and error streams can be obtained,
            // then disconnects and closes the writer streams again. Each step ignores its own
            // errors.
            if (conn != null) {
                try {
                    AppUtils.closeQuietly2(conn.getInputStream());
                } catch (Exception ignored) {
                }
            }
            if (conn != null) {
                try {
                    AppUtils.closeQuietly2(conn.getErrorStream());
                } catch (Exception ignored) {
                }
            }
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception ignored) {
                }
            }
            AppUtils.closeQuietly2(os);
            AppUtils.closeQuietly2(bw);
        }
    }

    /**
     * Maps player codes: 0, 2 and 257 to 0; 1 to -100; 3, 258 and 259 to -101; 4 and 5 to -102;
     * anything else to -1. Example: 258 gives -101, 7 gives -1.
     */
    public static int mapPlayerError(final int error) {
        final int play_error = 0;
        int final_play_error;
        switch (error) {
            case 0:
            case 2:
            case 257: {
                final_play_error = play_error;
                break;
            }
            case 1: {
                final_play_error = -100;
                break;
            }
            case 3:
            case 258:
            case 259: {
                final_play_error = -101;
                break;
            }
            case 4:
            case 5: {
                final_play_error = -102;
                break;
            }
            default: {
                final_play_error = -1;
                break;
            }
        }
        return final_play_error;
    }

    /**
     * Takes the text from the last '.' to the end and checks whether it contains ".private".
     * Example: "/x/a.mp4.private" gives ".private" and true, while "/x/.private/a.mp4" gives
     * ".mp4" and false, so files merely inside the private directory do not count.
     */
    public static boolean isPrivateFilePath(final String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        final int dot = filePath.lastIndexOf(".");
        if (dot >= 0 && dot < filePath.length()) {
            final String ext = filePath.substring(dot);
            return ext.contains(".private");
        }
        return false;
    }

    /**
     * A random UUID string (36 characters) followed, without separators, by three numbers from 0
     * to 999 taken from the wall clock, the thread's CPU time and elapsedRealtime. The total
     * length therefore varies from 39 to 45 characters.
     */
    public static String generateUuid() {
        return UUID.randomUUID() + String.valueOf(System.currentTimeMillis() % 1000L) + String.valueOf(SystemClock.currentThreadTimeMillis() % 1000L) + String.valueOf(SystemClock.elapsedRealtime() % 1000L);
    }

    /**
     * Writes the bundle into a Parcel only to measure it. At 409,600 bytes (400 KiB) or more, a
     * RuntimeException is created, printed and passed to AccountUtils.reportThrowable, but not
     * thrown. The parcel is recycled in finally.
     */
    public static void checkBundleSize(final Bundle bundle) {
        if (bundle == null) {
            return;
        }
        final Parcel parcel = Parcel.obtain();
        try {
            bundle.writeToParcel(parcel, 0);
            final int size = parcel.dataSize();
            if (size < 409600) {
                return;
            }
            final RuntimeException exception = new RuntimeException("bundle size too large. " + size);
            exception.printStackTrace();
            AccountUtils.reportThrowable(exception);
        }
        finally {
            parcel.recycle();
        }
    }

    /**
     * Centres the toast horizontally on the anchor and places it below by dy. If its bottom would
     * reach four fifths of the screen height, it goes above the anchor instead. Example: anchor y
     * 1,500 and height 100, dy 10, toast height 120, screen 2,000: below would end at 1,730, which
     * is at least 1,600, so y becomes 1,500 − 10 − 120 = 1,370.
     */
    public static void positionToastAbove(Toast toast, Activity activity, View mAnchor, int dx, int dy) {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int[] anchorXY = new int[2];
        mAnchor.getLocationInWindow(anchorXY);
        // Converts the anchor position from window to visible-frame coordinates, the frame the
        // toast offsets are measured against.
        anchorXY[0] = anchorXY[0] - r.left;
        anchorXY[1] = anchorXY[1] - r.top;
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        // Mode 0 is MeasureSpec.UNSPECIFIED, so the toast view reports its natural size.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, 0);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels, 0);
        toast.getView().measure(widthSpec, heightSpec);
        int toastMeasuredWidth = toast.getView().getMeasuredWidth();
        int toastMeasuredHeight = toast.getView().getMeasuredHeight();
        int anchorWidth = mAnchor.getWidth();
        int anchorHeight = mAnchor.getHeight();
        int x = anchorXY[0] + (anchorWidth - toastMeasuredWidth) / 2 + dx;
        int y2 = anchorXY[1] + anchorHeight + dy;
        if (y2 + toastMeasuredHeight >= (displayMetrics.heightPixels * 4) / 5) {
            y2 = anchorXY[1] - dy - toastMeasuredHeight;
        }
        // Gravity 51 is TOP | LEFT, so x and y are offsets from the top-left corner.
        toast.setGravity(51, x, y2);
    }

    // Wraps the toast's internal handler on API 24-25, where showing a toast can crash.
    public static void patchToastHandler(Toast toast) {
        if (Build.VERSION.SDK_INT >= 24 && Build.VERSION.SDK_INT < 26) {
            try {
                // Reaches the private mTN and mHandler fields by reflection. Any lookup failure is
                // caught and printed, and the toast is left unchanged.
                Field mTNField = toast.getClass().getDeclaredField("mTN");
                if (mTNField == null) {
                    return;
                }
                mTNField.setAccessible(true);
                Object mTN = mTNField.get(toast);
                if (mTN == null) {
                    return;
                }
                Field mHandlerField = mTN.getClass().getDeclaredField("mHandler");
                if (mHandlerField == null) {
                    return;
                }
                mHandlerField.setAccessible(true);
                Handler handler = (Handler)mHandlerField.get(mTN);
                // The toast's internal handler is replaced by a ToastHandlerProxy built around the
                // original handler.
                mHandlerField.set(mTN, new ToastHandlerProxy(handler));
            }
            catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ignores a null or empty list and a startIndex at or past the end. All items are converted to
     * URIs so the player receives the whole list together with the start item.
     */
    public static void playPlaylist(Context context, List<MediaFile> fileList, int startIndex) {
        if (fileList == null || fileList.size() <= 0 || startIndex >= fileList.size()) {
            return;
        }
        Uri[] fileUriList = new Uri[fileList.size()];
        for (int i = 0; i < fileList.size(); i++) {
            fileUriList[i] = fileList.get(i).uri();
        }
        // With a cast session connected, constructing MediaPlaylistLauncher handles the launch,
        // and its ResultException is only printed. Otherwise ActivityScreen.launch opens the local
        // player.
        if (CastHelper.isCastConnected()) {
            Uri uri  = fileUriList[startIndex];
            try {
                new MediaPlaylistLauncher(uri, fileUriList, "medialistfragment", context);
            } catch (ResultException e) {
                e.printStackTrace();
            }
        } else {
            ActivityScreen.launch(context, fileUriList[startIndex], fileUriList,  true, (byte) 0);
        }
    }

    /**
     * A null item with a callback is answered at once on the calling thread with a null result.
     * Otherwise AlbumArtTask runs on ThreadPools' executor with the callback and cookie.
     */
    public static void loadAlbumArtAsync(Context context, MediaFile library, MediaFile item, AlbumArtCallback callback, Object cookie) {
        if (null == item && null != callback) {
            callback.onResult(null,cookie);
            return;
        }
        AlbumArtTask task = new AlbumArtTask(context, library, item, callback, cookie);
        task.executeOnExecutor(ThreadPools.getExecutor());
    }

    /**
     * Splits milliseconds into hours, minutes and seconds. With any hours, the text is hours plus
     * minutes and the seconds are dropped; otherwise it is minutes, only when non-zero, plus
     * seconds. Example: 3,725,000 ms is 1 h, 2 min, 5 s, giving the hour and minute texts; 5,000
     * ms gives the seconds text only.
     */
    public static String formatDuration(Context context, long duration) {
        String durStr;
        long timeMills = duration / 1000L;
        int secCount = (int) (timeMills % 60);
        timeMills /= 60;
        int minCount = 0;
        if (timeMills > 0) {
            minCount = (int) (timeMills % 60);
            timeMills /= 60;
        }
        int hourCount = 0;
        if (timeMills > 0) {
            hourCount = (int) timeMills;
        }
        if (hourCount > 0) {
            StringBuilder dur = new StringBuilder();
            String hourStr = hourCount > 0 ? StringUtils.appendPair(new StringBuilder(), context.getResources().getQuantityString(StringResIds.hour_count, hourCount, hourCount), " ") : "";
            durStr = dur.append(hourStr).append(context.getResources().getQuantityString(StringResIds.min_count, minCount, minCount)).toString();
        } else {
            StringBuilder dur = new StringBuilder();
            String minStr = minCount > 0 ? StringUtils.appendPair(new StringBuilder(), context.getResources().getQuantityString(StringResIds.min_count, minCount, minCount), " ") : "";
            durStr = dur.append(minStr).append(context.getResources().getQuantityString(StringResIds.sec_count, secCount, secCount)).toString();
        }
        return durStr;
    }

    /**
     * Uses the same split as formatDuration and fills video_playlist_desc with the video count, a
     * larger unit and a smaller unit. A videoCount of 0 or less gives just the zero-count plural
     * and ignores the duration.
     */
    public static String formatPlaylistSummary(Context context, int videoCount, long duration) {
        String description;
        long timeMills = duration / 1000L;
        int secCount = (int) (timeMills % 60);
        timeMills /= 60;
        int minCount = 0;
        if (timeMills > 0) {
            minCount = (int) (timeMills % 60);
            timeMills /= 60;
        }
        int hourCount = 0;
        if (timeMills > 0) {
            hourCount = (int) timeMills;
        }
        if (videoCount > 0) {
            if (hourCount > 0) {
                String hourStr = hourCount > 0 ? StringUtils.appendPair(new StringBuilder(), context.getResources().getQuantityString(StringResIds.hour_count, hourCount, hourCount), " ") : "";
                description = String.format(context.getString(StringResources.video_playlist_desc),
                        context.getResources().getQuantityString(StringResIds.video_count, videoCount, videoCount),
                        hourStr,
                        context.getResources().getQuantityString(StringResIds.min_count, minCount, minCount));

            } else {
                String minStr = minCount > 0 ? StringUtils.appendPair(new StringBuilder(), context.getResources().getQuantityString(StringResIds.min_count, minCount, minCount), " ") : "";
                description = String.format(context.getString(StringResources.video_playlist_desc),
                        context.getResources().getQuantityString(StringResIds.video_count, videoCount, videoCount),
                        minStr,
                        context.getResources().getQuantityString(StringResIds.sec_count, secCount, secCount));

            }
        } else {
            description = context.getResources().getQuantityString(StringResIds.video_count, 0, 0);

        }
        return description;
    }

    /**
     * A null playlist is answered at once with a null result, so callback must not be null then.
     * Otherwise PlaylistAlbumArtTask runs on ThreadPools' executor.
     */
    public static void loadPlaylistAlbumArtAsync(Context context, Playlist playlist, AlbumArtCallback callback, Object cookie) {
        if (null == playlist) {
            callback.onResult(null, cookie);
            return;
        }
        PlaylistAlbumArtTask task = new PlaylistAlbumArtTask(playlist, context, callback, cookie);
        task.executeOnExecutor(ThreadPools.getExecutor());
    }

    /**
     * Finds an ActivityScreen directly or one ContextWrapper level down; deeper wrappers are not
     * unwrapped. The icon is tinted with MediaRouteStyle's colour filter, using the action bar's
     * themed context for any fallback colour.
     */
    public static void applyActionBarTint(Context context, Drawable icon) {
        ActivityScreen activity;
        if (context instanceof ActivityScreen) {
            activity = (ActivityScreen) context;
        } else if (context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
            activity = context instanceof ActivityScreen ? (ActivityScreen) context : null;
        } else {
            activity = null;
        }
        if (activity == null || icon == null || activity.getSupportActionBar() == null) {
            return;
        }
        ActionBar actionBar = activity.getSupportActionBar();
        ColorFilter paint = MediaRouteStyle.getInstance().getColorFilter();
        AppUtils.applyDrawableTint(actionBar.getThemedContext(), icon, paint);
    }

    /**
     * With no filter given, builds an SRC_IN filter from the theme's colorControlNormal, which
     * keeps the drawable's alpha and replaces its colour. A missing attribute or a zero colour
     * leaves the drawable untouched and returns null. The filter that was applied is returned so
     * callers can reuse it.
     */
    public static ColorFilter applyDrawableTint(Context context, Drawable drawable, ColorFilter fg) {
        if (fg == null) {
            try {
                TypedArray a = context.obtainStyledAttributes(new int[]{AttrIds.colorControlNormal});
                try {
                    int color = a.getColor(0, 0);
                    if (color != 0) {
                        fg = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
                    }
                }
                finally {
                    a.recycle();
                }
            }
            catch (Resources.NotFoundException e) {
                Log.e("MX.AppCompat", "", e);
            }
            if (fg == null) {
                return null;
            }
        }
        // The drawable is mutated first, so other users of the same drawable state keep their
        // colours.
        drawable.mutate().setColorFilter(fg);
        return fg;
    }

    /**
     * Note the argument order (value, max, min). Example: clamp(5, 3, 0) gives 3 and clamp(-1, 3,
     * 0) gives 0; if min exceeds max, max wins.
     */
    public static float clamp(float value, float max, float min) {
        return Math.min(Math.max(value, min), max);
    }

    /**
     * A family starting with the path separator is loaded as a font file. The three generic names
     * with style 0 return the shared built-in faces, and other names go through Typeface.create. A
     * null or empty family gives the default face in that style.
     */
    public static Typeface createTypeface(String family, int style) {
        if (family != null && family.length() != 0) {
            if (family.charAt(0) != File.separatorChar) {
                if (style == 0) {
                    if (family.equals("monospace")) {
                        return Typeface.MONOSPACE;
                    }
                    if (family.equals("sans-serif")) {
                        return Typeface.SANS_SERIF;
                    }
                    if (family.equals("serif")) {
                        return Typeface.SERIF;
                    }
                }
                return Typeface.create(family, style);
            }
            return Typeface.createFromFile(family);
        }
        return Typeface.defaultFromStyle(style);
    }

    /**
     * Works out the display name for a URI. Names from documents, MimeTypeUtils.getFileName or the
     * raw URI string lose their extension unless bit 0x10 of AudioEffectSettings.flags is set.
     * Without a builder, a name matching one of MimeTypeUtils.specialNames ignoring case returns
     * that entry's spelling, otherwise StringHelper.normalize runs; with a builder,
     * MimeTypeUtils.formatName decides.
     */
    public static String getDisplayName(Uri uri, StringBuilder builder) {
        if (uri == null) {
            return "";
        }
        File file = Files.uriToFile(uri);
        // Private files show the name stored in the key-value store instead of their on-disk name.
        // A file without a store entry returns "", and the extension is removed only when bit 0x10
        // is clear.
        if (file != null && isPrivateFilePath(file.getPath())) {
            String name = findKvValue(file.getName());
            return !TextUtils.isEmpty(name) && (AudioEffectSettings.flags & 0x10) == 0 && !TextUtils.isEmpty(name) ? Files.removeExtension(name) : name;
        }
        boolean showExtension = (AudioEffectSettings.flags & 0x10) != 0;
        String name = null;
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(GlobalHolder.appContext, uri)) {
            GlobalHolder appContext = GlobalHolder.appContext;
            DocumentFile documentFile;
            if (Build.VERSION.SDK_INT >= 19) {
                documentFile = DocumentFile.fromSingleUri(appContext, uri);
            } else {
                documentFile = null;
            }
            if (documentFile != null) {
                name = documentFile.getName();
            }
        }
        if (name == null) {
            name = MimeTypeUtils.getFileName(uri);
        }
        // With no name from either source, the whole URI string is returned without the extension
        // or special-name handling.
        if (name == null) {
            return uri.toString();
        }
        if (!showExtension) {
            String trimmed = Files.removeExtension(name);
            if (trimmed != null) {
                name = trimmed;
            }
        }
        if (builder == null) {
            for (String special : MimeTypeUtils.specialNames) {
                if (special.equalsIgnoreCase(name)) {
                    return special;
                }
            }
            return StringHelper.normalize(name);
        }
        return MimeTypeUtils.formatName(name, builder);
    }

    /**
     * Example: a target of class Foo, method "run" and args "a", "b" give "class ->Foo -
     * method->run ==> a  |  b  |  ". Each part is skipped when its input is null or empty.
     */
    public static String buildLogMessage(Object target, String method, String... args) {
        StringBuilder builder = new StringBuilder();
        if (target != null) {
            builder.append("class ->");
            builder.append(target.getClass().getSimpleName());
            builder.append(" - ");
        }
        if (!TextUtils.isEmpty(method)) {
            builder.append("method->");
            builder.append(method);
        }
        if (args != null && args.length != 0) {
            builder.append(" ==> ");
            for (String arg : args) {
                builder.append(arg);
                builder.append("  |  ");
            }
        }
        return builder.toString();
    }

    /**
     * The key is the MD5 digest of the UTF-8 password, so any password yields a 16-byte key, the
     * same derivation encryptAesEcbHex uses. The decrypted bytes are decoded with the platform
     * default charset.
     */
    public static String decryptAesHex(String hex, String password) throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] passwordBytes = password.getBytes("utf-8");
        byte[] keyBytes = MessageDigest.getInstance("MD5").digest(passwordBytes);
        SecretKeySpec spec = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(2, spec);
        // Each pair of hex digits becomes one byte, so "ff" turns into -1. An odd trailing
        // character is ignored, and a non-hex pair throws NumberFormatException.
        int count = hex.length() / 2;
        byte[] encrypted = new byte[count];
        for (int i = 0; i < count; i++) {
            int start = i * 2;
            encrypted[i] = Integer.valueOf(hex.substring(start, start + 2), 16).byteValue();
        }
        byte[] decrypted = cipher.doFinal(encrypted);
        return new String(decrypted);
    }

    /**
     * Integer.toHexString of a negative byte gives eight digits (0xFF becomes "ffffffff"), so only
     * the last two are kept, and single digits get a leading 0. Example: {0x0A, 0xFF} gives
     * "0A:FF", and an empty array gives "".
     */
    public static String toColonHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i]);
            int length = hex.length();
            if (length == 1) {
                hex = StringUtils.concat("0", hex);
            }
            if (length > 2) {
                hex = hex.substring(length - 2, length);
            }
            builder.append(hex.toUpperCase());
            if (i < bytes.length - 1) {
                builder.append(':');
            }
        }
        return builder.toString();
    }

    /**
     * Derives the key from the password's MD5 like decryptAesHex, encrypts with ECB and PKCS5
     * padding, and returns lower-case hex through bytesToHex. Example: 20 bytes of data pad to 32
     * bytes, which gives 64 hex characters.
     */
    public static String encryptAesEcbHex(byte[] data, String password) throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException,
            ShortBufferException {
        byte[] keyBytes = MessageDigest.getInstance("MD5").digest(password.getBytes("utf-8"));
        SecretKeySpec spec = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(1, spec);
        byte[] output = new byte[cipher.getOutputSize(data.length)];
        cipher.doFinal(output, cipher.update(data, 0, data.length, output, 0));
        return bytesToHex(output);
    }

    /**
     * Compares thread ids with the main looper's thread and throws IllegalThreadStateException
     * when called on the main thread.
     */
    public static void assertNotMainThread() {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            throw new IllegalThreadStateException();
        }
    }

    // A leading '/' on a line starts italics up to the end; otherwise open italic spans end here.
    public static void applyItalicSpanAt(SpannableStringBuilder builder, int index) {
        if (index < builder.length()) {
            if (builder.charAt(index) == '/') {
                // The '/' marker is removed, shifting later text left by one, so index now points
                // at the line's first visible character.
                builder.delete(index, index + 1);
                // A span opens only when none already covers index, so repeated markers do not
                // stack spans. It runs to the current end of the text until a later line start
                // closes it. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                if (builder.getSpans(index, index, PolishStylizer.ItalicSpan.class).length == 0) {
                    builder.setSpan(new PolishStylizer.ItalicSpan(), index, builder.length(), 33);
                }
            } else {
                for (PolishStylizer.ItalicSpan span : builder.getSpans(index, index, PolishStylizer.ItalicSpan.class)) {
                    // Every italic span covering this line start is shortened to end here, keeping
                    // its start, so the italics stop at the previous line's end.
                    builder.setSpan(span, builder.getSpanStart(span), index, 33);
                }
            }
        }
    }

    /**
     * Unlike closeQuietly2, which catches only Exception, this also swallows Errors thrown by
     * close().
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Throws CodecLoadException for a null package and accepts any other value, including an empty
     * string.
     */
    public static void checkCodecPackage(String codecPackage) {
        if (codecPackage == null) {
            throw new CodecLoadException("codecPackageOrSystemLib shouldn't be null.");
        }
    }

    /**
     * Lists the siblings that RelatedFileFilter accepts, given the extensions and the base name
     * without extension. A missing path, a missing file, no parent, an empty base name or no match
     * give an immutable empty list. Example: "/v/.hidden" has an empty base name and gives an
     * empty list.
     */
    public static List<RelatedFile> findRelatedFiles(String path, String extensions) {
        if (TextUtils.isEmpty(path)) {
            return Collections.emptyList();
        }
        File file = new File(path);
        if (!file.exists()) {
            return Collections.emptyList();
        }
        String baseName = removeExtension(file.getName());
        File parentFile = file.getParentFile();
        if (parentFile != null && parentFile.exists() && !TextUtils.isEmpty(baseName)) {
            File[] files = parentFile.listFiles(new RelatedFileFilter(extensions, baseName));
            if (files != null && files.length != 0) {
                ArrayList<RelatedFile> list = new ArrayList<>();
                for (File related : files) {
                    String name = related.getName();
                    // The text after the last '.' is the extension. A name without a dot yields
                    // the whole name, because lastIndexOf returns -1 and the +1 makes it 0.
                    String extension = name.substring(name.lastIndexOf(".") + 1);
                    list.add(new RelatedFile(related.getAbsolutePath(), name, extension));
                }
                return list;
            }
            return Collections.emptyList();
        }
        return Collections.emptyList();
    }

    /**
     * b >>> 4 promotes the byte to int with sign extension, but & 0xf keeps only its high nibble.
     * Example: {0x0A, (byte) 0xFF} gives "0AFF".
     */
    public static String toHexUpper(byte[] bytes) {
        char[] digits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] out = new char[bytes.length * 2];
        int i = 0;
        for (byte b : bytes) {
            out[i++] = digits[b >>> 4 & 0xf];
            out[i++] = digits[b & 0xf];
        }
        return new String(out);
    }

    /**
     * Throws IllegalStateException when CPU info is unavailable. If any CPU name is "tegra3", the
     * version comes from custom_codec_version_tegra3, otherwise from custom_codec_version; either
     * lookup returns null when the resource is missing.
     */
    public static CustomCodecInfo getCustomCodecInfo() {
        L.CpuInfo cpuInfo = L.getCpuInfo();
        if (cpuInfo == null) {
            throw new IllegalStateException();
        }
        String tegraVersion = null;
        for (String name : cpuInfo.names) {
            if ("tegra3".equals(name)) {
                tegraVersion = getStringResourceByName("custom_codec_version_tegra3");
            }
        }
        String version = tegraVersion == null ? getStringResourceByName("custom_codec_version") : tegraVersion;
        return new CustomCodecInfo(cpuInfo.names, version);
    }

    public static byte[] md5(byte[] bytes) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            return messageDigest.digest();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the store over original.kv in the private directory on first use, creating an empty
     * file first, and caches it in kvStore for the process. Throws IOException when getPrivateDir
     * finds storage unavailable or the file can not be created.
     */
    public static KeyValueStore getKvStore() throws IOException {
        KeyValueStore store = kvStore;
        if (store != null) {
            return store;
        }
        File dir = getPrivateDir();
        File file = new File(dir, "original.kv");
        if (!Files.exists(file.getPath())) {
            file.createNewFile();
        }
        return kvStore = new KeyValueStore(file.getAbsolutePath());
    }

    /**
     * Example: "a.b.mp4" gives "a.b", "README" stays unchanged, and ".nomedia" gives "".
     */
    public static String removeExtension(String name) {
        int lastIndexOf = name.lastIndexOf(".");
        return name.substring(0, lastIndexOf == -1 ? name.length() : lastIndexOf);
    }

    /**
     * The & 0xff stops sign extension, so each byte gives one or two lower-case digits, padded to
     * two. Example: {0x0A, 0xFF} gives "0aff".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xff);
            if (hex.length() == 1) {
                hex = "0" + hex;
            }
            buffer.append(hex);
        }
        return buffer.toString();
    }

    /**
     * Same table method as toHexUpper with lower-case digits. Its output matches bytesToHex for
     * the same input.
     */
    public static String toHexLower(byte[] bytes) {
        char[] digits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        char[] out = new char[bytes.length * 2];
        int i = 0;
        for (byte b : bytes) {
            out[i++] = digits[b >>> 4 & 0xf];
            out[i++] = digits[b & 0xf];
        }
        return new String(out);
    }

}
