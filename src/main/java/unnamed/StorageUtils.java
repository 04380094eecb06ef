/*
 * Static helpers for local storage and installed packages, in a few independent groups. The
 * extension and name helpers work on the string alone, with a backward character scan or the last
 * "/", while getParentDir also checks the file system. Listing helpers turn MediaStore rows or
 * installed packages into FileItem3 records tagged with a type code (1 app, 2 video, 3 audio, 4
 * image). Folder helpers wrap File.listFiles into ConfigNode lists at most two levels deep.
 * getSecondaryStoragePath finds a removable volume through StorageManager or reflection, and the
 * receive-directory and free-space helpers build on it, reading AppContext.context where no
 * Context is passed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StorageUtils {
   static {
      new DecimalFormat("####.##");
      new DecimalFormat("####.#");
   }

   /**
    * Returns the text after the last dot of the final path segment, or null when that segment has
    * no dot or the input is empty. Traced: "dir/file.txt" gives "txt" and "a.tar.gz" gives "gz".
    * "a.b/c" gives null because its only dot lies before the last separator. "file." gives an
    * empty string, and ".bashrc" gives "bashrc" because a leading dot counts.
    */
   public static String getFileExtension(String filename) {
      if (TextUtils.isEmpty(filename)) {
         return null;
      }

      int i = filename.length() - 1;
      // index of the last dot
      int extensionEnd = -1;
      // index of the last separator
      int extensionStart = -1;

      // Scans right to left. A separator met after the last dot has been found stops the scan with
      // i on that separator. A separator met before any dot is remembered, and a later dot, which
      // lies in a directory name, then ends the scan.
      while(true) {
         if (i >= 0) {
            char ch = filename.charAt(i);
            if (ch != '.') {
               if (ch == File.separatorChar && extensionStart < 0) {
                  if (extensionEnd >= 0) {
                     break;
                  }

                  extensionStart = i;
               }

               --i;
               continue;
            }

            if (extensionEnd >= 0) {
               --i;
               continue;
            }

            extensionEnd = i;
            if (extensionStart < 0) {
               --i;
               continue;
            }
         }

         // Reached when the scan runs past the start or when a dot is found left of a remembered
         // separator. i becomes extensionStart (-1 if no separator), so the test below passes only
         // when a dot was found right of every separator.
         i = extensionStart;
         break;
      }

      if (i < extensionEnd) {
         return filename.substring(extensionEnd + 1);
      }

      return null;
   }

   /**
    * Returns the text after the last "/". Null input, empty input or a path with no "/" all give
    * "", so a bare "b.txt" yields "", "a/b.txt" yields "b.txt" and "a/" yields "".
    */
   public static String getFileName(String path) {
      return path != null && !path.equals("") ? (path.contains("/") ? path.substring(path.lastIndexOf("/") + 1) : "") : "";
   }

   /**
    * Uses the same scan as getFileExtension but returns the part of the last segment before its
    * last dot: "dir/file.txt" gives "file" and "a.tar.gz" gives "a.tar". A last segment with no
    * dot gives null rather than the name itself, and ".bashrc" gives an empty string.
    */
   public static String getFileNameWithoutExtension(String filename) {
      if (TextUtils.isEmpty(filename)) {
         return null;
      }

      int i = filename.length() - 1;
      // index of the last dot
      int extensionEnd = -1;
      // index of the last separator
      int extensionStart = -1;

      while(true) {
         if (i >= 0) {
            char ch = filename.charAt(i);
            if (ch != '.') {
               if (ch == File.separatorChar && extensionStart < 0) {
                  if (extensionEnd >= 0) {
                     break;
                  }

                  extensionStart = i;
               }

               --i;
               continue;
            }

            if (extensionEnd >= 0) {
               --i;
               continue;
            }

            extensionEnd = i;
            if (extensionStart < 0) {
               --i;
               continue;
            }
         }

         i = extensionStart;
         break;
      }

      if (i < extensionEnd) {
         // i is -1 when no separator was seen, so the name starts at 0. Otherwise it starts just
         // past the separator: i = 3 in "dir/file.txt" gives substring(4, 8) = "file".
         if (i == -1) {
            i = 0;
         } else {
            ++i;
         }

         return filename.substring(i, extensionEnd);
      } else {
         return null;
      }
   }

   /**
    * An existing file gives its path up to and including the last "/", so "/x/y/a.txt" gives
    * "/x/y/". An existing directory gives the path unchanged. A path that does not exist, or any
    * input without "/", gives an empty string.
    */
   public static String getParentDir(String path) {
      if (path != null && !path.equals("")) {
         if (!path.contains("/")) {
            return "";
         } else {
            File file = new File(path);
            return file.isFile() ? path.substring(0, path.lastIndexOf("/") + 1) : (file.isDirectory() ? path : "");
         }
      } else {
         return "";
      }
   }

   public static void installApk(Context context, String path) {
      File file = new File(path);
      Intent intent = new Intent("android.intent.action.VIEW");
      intent.addCategory("android.intent.category.DEFAULT");
      // NEW_TASK lets the activity start from a context that may not be an Activity.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      Uri uri;
      if (Build.VERSION.SDK_INT >= 24) {
         uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
         // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the installer read the
         // content URI.
         intent.addFlags(1);
      } else {
         uri = Uri.fromFile(file);
      }

      intent.setDataAndType(uri, "application/vnd.android.package-archive");
      context.startActivity(intent);
   }

   public static void launchApp(Context context, String packageName) {
      PackageManager mPackageManager = context.getPackageManager();
      // getLaunchIntentForPackage returns null for a package that is not installed or has no
      // launcher activity, and then nothing happens. setFlags replaces the launch intent's own
      // flags with NEW_TASK alone.
      Intent mIntent = mPackageManager.getLaunchIntentForPackage(packageName);
      if (mIntent != null) {
         mIntent.putExtra("type", "110");
         mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         context.startActivity(mIntent);
      }

   }

   public static boolean isEmptyOrExists(String path) {
      // Gives true for null or empty input, and otherwise for any existing file or directory.
      return TextUtils.isEmpty(path) ? true : (new File(path)).exists();
   }

   /**
    * Compares the archive's versionCode with the installed package's; both start at 0. An
    * unreadable archive makes info null, and the caught dereference leaves the APK code at 0, so
    * the result is false. A package that is not installed leaves the old code at 0, so any APK
    * with a positive version counts as newer. Equal versions, e.g. 5 and 5, give false.
    */
   public static boolean isNewerVersion(Context context, String packageName, String apkPath) {
      int apkVerCode = 0;
      int oldVerCode = 0;
      PackageManager pm = context.getPackageManager();
      PackageInfo info = pm.getPackageArchiveInfo(apkPath, 1);

      try {
         apkVerCode = info.versionCode;
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         oldVerCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
      } catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
      }

      return apkVerCode - oldVerCode <= 0 ? false : true;
   }

   /**
    * Builds a bitmap of an APK's icon without installing it. A null context gives null, and any
    * failure, such as an unparseable archive, is swallowed.
    */
   public static Bitmap loadApkIcon(Context context, String apkPath) {
      if (context == null) {
         return null;
      } else {
         Bitmap bitmap = null;

         try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(apkPath, 1);
            ApplicationInfo appInfo = info.applicationInfo;
            // Pointing sourceDir and publicSourceDir at the archive makes loadIcon read resources
            // from that file.
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            Drawable icon = appInfo.loadIcon(pm);
            // An opacity of -1 is PixelFormat.OPAQUE, so opaque icons use RGB_565 and the rest
            // ARGB_8888. A drawable with no intrinsic size (-1) makes createBitmap throw, which
            // leaves the result null.
            bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), icon.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            icon.draw(canvas);
         } catch (Exception e) {
         }

         return bitmap;
      }
   }

   /**
    * Lists apps whose FLAG_SYSTEM bit (1) is clear. An icon that is not a BitmapDrawable is drawn
    * into a new bitmap.
    */
   public static final List<FileItem3> listInstalledApps(Context context) {
      List<FileItem3> appList = new ArrayList();
      PackageManager pm = context.getPackageManager();
      List<PackageInfo> packages = pm.getInstalledPackages(0);

      for(int i = 0; i < packages.size(); ++i) {
         PackageInfo pi = packages.get(i);
         if ((pi.applicationInfo.flags & 1) <= 0) {
            FileItem3 tmpInfo = new FileItem3();
            // procceed gets the first install time in epoch milliseconds, and fileType 1 marks an
            // app entry.
            tmpInfo.procceed = pi.firstInstallTime;
            tmpInfo.fileType = 1;

            // Any exception while reading the icon, size or label drops that app from the list,
            // and a null icon leaves bitmap unset. size is the length of the APK at
            // publicSourceDir, which is 0 if it cannot be read.
            try {
               Drawable d = pi.applicationInfo.loadIcon(pm);
               if (d instanceof BitmapDrawable) {
                  tmpInfo.bitmap = ((BitmapDrawable)d).getBitmap();
               } else if (d != null) {
                  tmpInfo.bitmap = drawableToBitmap(d);
               }

               tmpInfo.filePath = pi.applicationInfo.publicSourceDir;
               File apkFile = new File(tmpInfo.filePath);
               tmpInfo.size = apkFile.length();
               tmpInfo.name = pi.applicationInfo.loadLabel(pm).toString();
               tmpInfo.packageName = pi.packageName;
               appList.add(tmpInfo);
            } catch (Exception e) {
            }
         }
      }

      return appList;
   }

   private static Bitmap drawableToBitmap(Drawable d) {
      // Intrinsic sizes are -1 for drawables without one, and createBitmap rejects sizes below 1,
      // so each side is clamped to at least one pixel. A -1 by 48 drawable becomes a 1 by 48
      // bitmap.
      int w = Math.max(1, d.getIntrinsicWidth());
      int h = Math.max(1, d.getIntrinsicHeight());
      Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bmp);
      d.setBounds(0, 0, w, h);
      d.draw(canvas);
      return bmp;
   }

   /**
    * Reads each audio row's _data path from external MediaStore, ordered by path, into one
    * FileItem3 per row. A failing query is logged and the items built so far are returned, and the
    * finally block always closes the cursor.
    */
   public static List<FileItem3> queryAudioFiles(Context ctx) {
      List<FileItem3> fileList = new ArrayList();
      String[] columns = new String[]{"_data", "duration"};
      Cursor cursor = null;

      try {
         cursor = ctx.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, (String)null, (String[])null, "_data");
         if (cursor != null) {
            while(cursor.moveToNext()) {
               String path = cursor.getString(0);
               FileItem3 fileInfo = new FileItem3();
               fileInfo.filePath = path;
               // filePath and fileType are set before the inner try, so a row whose path throws
               // during parsing is still added, with only the fields set before the throw. A path
               // with no "/" throws at substring(0, -1), and a null path throws at new File.
               fileInfo.fileType = 3;

               try {
                  File file = new File(path);
                  fileInfo.filePath = path;
                  // For "/storage/emulated/0/Music/a.mp3" the split yields 6 parts, the first
                  // being the empty string before the leading "/". filePathPrefix becomes
                  // "/storage/emulated/0/Music" and name becomes "a.mp3".
                  String[] parts = path.split("/");
                  if (parts != null) {
                     fileInfo.filePathLength = parts.length;
                     fileInfo.fileFolderNames = parts;
                  }

                  fileInfo.filePathPrefix = path.substring(0, path.lastIndexOf("/"));
                  // File.length() returns 0 for a file that is missing or unreadable.
                  fileInfo.size = file.length();
                  fileInfo.name = path.substring(path.lastIndexOf("/") + 1, path.length());
                  fileInfo.fileType = 3;
               } catch (Exception e) {
                  e.printStackTrace();
               }

               fileList.add(fileInfo);
            }
         }
      } catch (Exception e) {
         Log.i("FileUtils", "------>>>" + e.getMessage());
      } finally {
         if (cursor != null) {
            cursor.close();
         }

      }

      return fileList;
   }

   /**
    * Converts rows to FileItem3 the same way as queryAudioFiles, but over the image table, with
    * fileType 4 and only the _data column.
    */
   public static List<FileItem3> queryImageFiles(Context ctx) {
      String[] columns = new String[]{"_data"};
      List<FileItem3> fileList = new ArrayList();
      Cursor cursor = null;

      try {
         cursor = ctx.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, (String)null, (String[])null, "_data");
         if (cursor != null) {
            while(cursor.moveToNext()) {
               String path = cursor.getString(0);
               FileItem3 fileInfo = new FileItem3();
               fileInfo.filePath = path;
               fileInfo.fileType = 4;

               try {
                  File file = new File(path);
                  fileInfo.filePath = path;
                  String[] parts = path.split("/");
                  if (parts != null) {
                     fileInfo.filePathLength = parts.length;
                     fileInfo.fileFolderNames = parts;
                  }

                  fileInfo.filePathPrefix = path.substring(0, path.lastIndexOf("/"));
                  fileInfo.size = file.length();
                  fileInfo.name = path.substring(path.lastIndexOf("/") + 1, path.length());
               } catch (Exception e) {
                  e.printStackTrace();
               }

               fileList.add(fileInfo);
            }
         }
      } catch (Exception e) {
         Log.i("FileUtils", "------>>>" + e.getMessage());
      } finally {
         if (cursor != null) {
            cursor.close();
         }

      }

      return fileList;
   }

   public static List<FileItem3> queryVideoFiles(Context ctx) {
      List<FileItem3> fileList = new ArrayList();
      String[] columns = new String[]{"_data", "duration"};
      Cursor cursor = null;

      try {
         // Video rows are ordered by title, not by path as in the audio and image queries.
         cursor = ctx.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, (String)null, (String[])null, "title");
         if (cursor == null) {
            return fileList;
         }

         // An exception anywhere in this loop ends the whole scan, and the items gathered so far
         // are still returned. One example is a null name left by a path that createFileInfo could
         // not parse.
         while(cursor.moveToNext()) {
            String path = cursor.getString(0);
            FileItem3 fileInfo = createFileInfo(path);
            // Names containing ".mp3" anywhere are skipped, even though they come from the video
            // table.
            if (!fileInfo.name.contains(".mp3")) {
               // An item is hidden when the time returned for its name and path is positive and
               // the server clock has passed it. A stored 0 or a time still in the future keeps
               // the item.
               long lastTime = HistoryDatabase.getInstance(ctx).getValidTimes(fileInfo.name, fileInfo.filePath, 0);
               boolean include;
               if (lastTime > 0L && AppUtils.getServerTimeMillis() > lastTime) {
                  include = false;
               } else {
                  include = true;
               }

               // A size of 0, which includes a file that no longer exists, also drops the item.
               if (fileInfo.size != 0L && include) {
                  fileList.add(fileInfo);
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         if (cursor != null) {
            cursor.close();
         }

      }

      return fileList;
   }

   /**
    * Builds a video record (fileType 2), splitting the path the same way as the media queries. On
    * a parse failure the record keeps its path and type, and the fields after the throw stay
    * unset.
    */
   public static FileItem3 createFileInfo(String path) {
      FileItem3 fileInfo = new FileItem3();
      fileInfo.filePath = path;
      fileInfo.fileType = 2;

      try {
         File file = new File(path);
         fileInfo.filePath = path;
         String[] parts = path.split("/");
         if (parts != null) {
            fileInfo.filePathLength = parts.length;
            fileInfo.fileFolderNames = parts;
         }

         fileInfo.filePathPrefix = path.substring(0, path.lastIndexOf("/"));
         fileInfo.size = file.length();
         fileInfo.name = path.substring(path.lastIndexOf("/") + 1, path.length());
         fileInfo.fileType = 2;
      } catch (Exception e) {
         e.printStackTrace();
      }

      return fileInfo;
   }

   /**
    * Takes the base directory in priority order: the configured receiver path, then MXShare under
    * mounted external storage, then a fixed fallback. It creates the directory if missing and
    * returns it. With no receiver path and storage mounted at /storage/emulated/0, type 4 gives
    * "/storage/emulated/0/MXShare/photos".
    */
   public static String getMediaDirByType(int type) {
      String defaultReceiverPath = TransferUtils.getDefaultReceiverPath(AppContext.context);
      String strDir = "/mnt/download/MXShare";
      if (!TextUtils.isEmpty(defaultReceiverPath)) {
         strDir = defaultReceiverPath;
      } else if (Environment.getExternalStorageState().equals("mounted")) {
         strDir = Environment.getExternalStorageDirectory() + "/MXShare";
      }

      // The subfolder is added only when the receiver path is not on removable storage, and an
      // empty receiver path counts as not removable. Types other than 4 (images) and 1 (apps) use
      // the base directory itself.
      if (!isSecondaryStoragePath(defaultReceiverPath)) {
         if (type == 4) {
            strDir = (new StringBuilder()).append(strDir).append("/photos").toString();
         } else if (type == 1) {
            strDir = (new StringBuilder()).append(strDir).append("/apps").toString();
         }
      }

      File dir = new File(strDir);
      if (!dir.exists()) {
         dir.mkdirs();
      }

      return strDir;
   }

   /**
    * Returns the same path as getMxShareDir: MXShare under external storage when it is mounted,
    * otherwise the fixed fallback.
    */
   public static String getMxShareDirAlt() {
      return Environment.getExternalStorageState().equals("mounted") ? Environment.getExternalStorageDirectory() + "/MXShare" : "/mnt/download/MXShare";
   }

   public static String getMxShareDir() {
      return Environment.getExternalStorageState().equals("mounted") ? Environment.getExternalStorageDirectory() + "/MXShare" : "/mnt/download/MXShare";
   }

   /**
    * Appends "/mxshare" to that base, e.g. "/storage/emulated/0/MXShare/mxshare" when storage is
    * mounted there.
    */
   public static String getMxShareDirWithSuffix() {
      return (new StringBuilder()).append(Environment.getExternalStorageState().equals("mounted") ? (new StringBuilder()).append(Environment.getExternalStorageDirectory()).append("/MXShare").toString() : "/mnt/download/MXShare").append("/mxshare").toString();
   }

   /**
    * With an empty path, returns up to two roots, internal storage and the removable volume. A
    * root is added only if it has visible subfolders, and it holds its path in type and two levels
    * of subfolders. With a path, returns that folder's subfolders directly, each carrying one
    * level of children.
    */
   public static List<ConfigNode> listFolderTree(Context context, String path) {
      List<ConfigNode> fileList = new ArrayList();
      if (TextUtils.isEmpty(path)) {
         String internalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
         List<ConfigNode> children = listSubDirectoriesRecursive(internalPath);
         if (children.size() > 0) {
            ConfigNode node = new ConfigNode();
            node.name = context.getResources().getString(StringResourceIds.choose_folder_internal_storage);
            node.type = internalPath;
            node.children = children;
            fileList.add(node);
         }

         String externalPath = getSecondaryStoragePath(context);
         if (!TextUtils.isEmpty(externalPath)) {
            List<ConfigNode> externalChildren = listSubDirectoriesRecursive(externalPath);
            if (externalChildren.size() > 0) {
               ConfigNode node = new ConfigNode();
               node.name = context.getResources().getString(StringResourceIds.choose_folder_external_sdcard);
               node.type = externalPath;
               node.children = externalChildren;
               fileList.add(node);
            }
         }
      } else {
         List<ConfigNode> children = listSubDirectoriesRecursive(path);
         if (children.size() > 0) {
            fileList.addAll(children);
         }
      }

      // Only the top-level list is sorted, by name ignoring case. Children keep the order that
      // listFiles returned, which is unspecified.
      Collections.sort(fileList, new Comparator<ConfigNode>() {
         public int compare(ConfigNode node1, ConfigNode node2) {
            return node1.name.compareToIgnoreCase(node2.name);
         }
      });
      return fileList;
   }

   /**
    * Returns null for a null context. With an empty folderPath, returns the internal and removable
    * roots without children. The removable node is added even when no volume exists, with type set
    * to "" or, below API 23 without SECONDARY_STORAGE, null. A non-empty folderPath gives an empty
    * list.
    */
   public static List<ConfigNode> listStorageRoots(Context context, String folderPath) {
      if (context == null) {
         return null;
      } else {
         List<ConfigNode> fileList = new ArrayList();
         if (TextUtils.isEmpty(folderPath)) {
            String internalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            ConfigNode node = new ConfigNode();
            node.name = context.getResources().getString(StringResourceIds.choose_folder_internal_storage);
            node.type = internalPath;
            fileList.add(node);
            String externalPath = getSecondaryStoragePath(context);
            ConfigNode exnode = new ConfigNode();
            exnode.name = context.getResources().getString(StringResourceIds.choose_folder_external_sdcard);
            exnode.type = externalPath;
            fileList.add(exnode);
         }

         return fileList;
      }
   }

   /**
    * Lists one level of subfolders, skipping files and names that start with ".". A path that is
    * not a readable directory makes listFiles return null, giving an empty list. type holds the
    * canonical path, with links and ".." resolved; an IOException there ends the scan and keeps
    * the nodes found so far.
    */
   public static List<ConfigNode> listSubDirectories(String folderPath) {
      List<ConfigNode> fileList = new ArrayList();
      File[] files = (new File(folderPath)).listFiles();

      try {
         if (files != null && files.length > 0) {
            int count = files.length;

            for(int i = 0; i < count; ++i) {
               File file = files[i];
               if (file.isDirectory()) {
                  String fileName = file.getName();
                  if (!fileName.startsWith(".")) {
                     ConfigNode node = new ConfigNode();
                     node.name = file.getName();
                     node.type = file.getCanonicalPath();
                     fileList.add(node);
                  }
               }
            }
         }
      } catch (IOException e) {
      }

      return fileList;
   }

   /**
    * Goes exactly two levels deep: each visible subfolder gets its own subfolders from
    * listSubDirectories, which adds no further children. Filtering and error handling match
    * listSubDirectories.
    */
   public static List<ConfigNode> listSubDirectoriesRecursive(String folderPath) {
      List<ConfigNode> fileList = new ArrayList();
      File[] files = (new File(folderPath)).listFiles();

      try {
         if (files != null && files.length > 0) {
            int count = files.length;

            for(int i = 0; i < count; ++i) {
               File file = files[i];
               if (file.isDirectory()) {
                  String fileName = file.getName();
                  if (!fileName.startsWith(".")) {
                     ConfigNode node = new ConfigNode();
                     node.name = file.getName();
                     node.type = file.getCanonicalPath();
                     node.children = listSubDirectories(file.getCanonicalPath());
                     fileList.add(node);
                  }
               }
            }
         }
      } catch (IOException e) {
      }

      return fileList;
   }

   /**
    * Uses a substring test, so any path that contains the removable volume's path counts:
    * "/storage/sdcard1/MXShare" matches a volume at "/storage/sdcard1". Empty input or no
    * removable volume gives false.
    */
   public static boolean isSecondaryStoragePath(String path) {
      if (TextUtils.isEmpty(path)) {
         return false;
      } else {
         String secondaryPath = getSecondaryStoragePath(AppContext.context);
         return !TextUtils.isEmpty(secondaryPath) && path.contains(secondaryPath);
      }
   }

   /**
    * Returns the path of the first removable volume. Below API 23 it is the SECONDARY_STORAGE
    * environment variable, which may be null. From API 23 an empty string means none was found or
    * the reflective lookup threw.
    */
   public static String getSecondaryStoragePath(Context context) {
      String secondaryPath = "";
      String rawEmulatedStorageTarget;
      if (Build.VERSION.SDK_INT < 23) {
         rawEmulatedStorageTarget = System.getenv("SECONDARY_STORAGE");
      } else {
         try {
            // From API 24 the volumes come from StorageManager, and their getPath and isRemovable
            // are called by reflection. The first volume reporting removable wins.
            if (Build.VERSION.SDK_INT >= 24) {
               StorageManager storageManager = (StorageManager)context.getSystemService("storage");
               List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
               Class<?> volumeClass = Class.forName("android.os.storage.StorageVolume");
               Method getPath = volumeClass.getDeclaredMethod("getPath");
               Method isRemovable = volumeClass.getDeclaredMethod("isRemovable");
               getPath.setAccessible(true);
               isRemovable.setAccessible(true);

               for(int i = 0; i < storageVolumes.size(); ++i) {
                  StorageVolume volume = storageVolumes.get(i);
                  rawEmulatedStorageTarget = (String)getPath.invoke(volume);
                  if ((Boolean)isRemovable.invoke(volume)) {
                     return rawEmulatedStorageTarget;
                  }
               }
            } else {
               // On API 23 only, Environment.UserEnvironment is built by reflection for the
               // current user id. Its external directories are checked in order with
               // isExternalStorageRemovable.
               Class<?> userEnvClass = Class.forName("android.os.Environment$UserEnvironment");
               Method getExternalDirs = userEnvClass.getDeclaredMethod("getExternalDirs");
               getExternalDirs.setAccessible(true);
               Class<?> userHandleClass = Class.forName("android.os.UserHandle");
               Method myUserId = userHandleClass.getDeclaredMethod("myUserId");
               myUserId.setAccessible(true);
               // myUserId is static, so the object passed as receiver is ignored.
               int userId = (Integer)myUserId.invoke(UserHandle.class);
               Constructor<?> constructor = userEnvClass.getDeclaredConstructor(Integer.TYPE);
               Object defUserEnv = constructor.newInstance(userId);
               File[] files = (File[])getExternalDirs.invoke(defUserEnv);

               for(int i = 0; i < files.length; ++i) {
                  if (Environment.isExternalStorageRemovable(files[i])) {
                     rawEmulatedStorageTarget = files[i].getPath();
                     return rawEmulatedStorageTarget;
                  }
               }
            }
         } catch (Exception e) {
         }

         // Reached when no removable volume was found or reflection threw; the exception is
         // swallowed and the result is empty.
         rawEmulatedStorageTarget = secondaryPath;
      }

      return rawEmulatedStorageTarget;
   }

   /**
    * Returns the free bytes on the volume that receives files. That is the removable volume when
    * the configured receiver path is on it, and primary external storage otherwise.
    */
   public static long getAvailableStorageBytes() {
      String path;
      found: {
         if (isSecondaryStoragePath(TransferUtils.getDefaultReceiverPath(AppContext.context))) {
            StorageManager mStorageManager = (StorageManager)AppContext.context.getSystemService("storage");

            try {
               Class<?> cls = Class.forName("android.os.storage.StorageVolume");
               Method getVolumeList = mStorageManager.getClass().getMethod("getVolumeList");
               Method getPath = cls.getMethod("getPath");
               Method isRemovable = cls.getMethod("isRemovable");
               Object list = getVolumeList.invoke(mStorageManager);
               int length = Array.getLength(list);

               for(int i = 0; i < length; ++i) {
                  Object storageVolumeElement = Array.get(list, i);
                  path = (String)getPath.invoke(storageVolumeElement);
                  Boolean isRemovableResult = (Boolean)isRemovable.invoke(storageVolumeElement);
                  if (true == isRemovableResult) {
                     // Leaves the labelled block with path holding the first removable volume's
                     // path, which skips the null assignment after the loop.
                     break found;
                  }
               }
            } catch (ClassNotFoundException e) {
               e.printStackTrace();
            } catch (InvocationTargetException e) {
               e.printStackTrace();
            } catch (NoSuchMethodException e) {
               e.printStackTrace();
            } catch (IllegalAccessException e) {
               e.printStackTrace();
            }

            // no removable volume was found
            path = null;
         } else {
            path = Environment.getExternalStorageDirectory().getPath();
         }
      }

      StatFs stat = new StatFs(path);
      stat.getBlockCount();
      // Both factors are widened to long before multiplying, so large volumes do not overflow int.
      // 4096-byte blocks times 1,000,000 free blocks gives 4,096,000,000, above the int maximum of
      // 2,147,483,647.
      long blockSize = (long)stat.getBlockSize();
      long availableBlocks = (long)stat.getAvailableBlocks();
      long availBytes = blockSize * availableBlocks;
      return availBytes;
   }
}
