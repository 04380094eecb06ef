/*
 * Lets the user pick a subtitle file and passes it to a SubtitlePanel.Callback. The constructor
 * opens a file chooser at once and registers it with the DialogManager2. onDismiss unregisters
 * each dismissed dialog; when the chooser produced a file, it either passes the file on or, if
 * askReplace is set, opens a replace-or-add dialog whose buttons reach onClick. selectedFile
 * carries the file from onDismiss to onClick.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;

import com.torvonex.io.Files;
import com.torvonex.videoplayer.subtitle.SubtitlePanel;

import java.io.File;

public class SubtitleFilePicker
  implements DialogInterface.OnClickListener,
  DialogInterface.OnDismissListener {
  public final boolean askReplace;
  public File selectedFile;
  public final DialogManager2 manager;
  public final Activity activity;
  public final SubtitlePanel.Callback panel;

  public SubtitleFilePicker(
    Activity activity,
    DialogManager2 manager,
    Uri activityUri,
    boolean askReplace,
    SubtitlePanel.Callback panel
  ) {
    super();
    this.activity = activity;
    this.manager = manager;
    this.askReplace = askReplace;
    this.panel = panel;
    // At most one chooser at a time: if the manager already tracks one, or the activity is
    // finishing, no dialog is shown.
    if (manager.containsInstance(FileChooserDialog.class)) return;
    if (activity.isFinishing()) return;
    File subtitleFile = panel.getSubtitleFile();
    // The start folder is tried in order: the panel's current subtitle file, then the played
    // file's folder when the uri is a file uri (a non-directory path becomes its parent), then the
    // saved subtitle folder, then the external storage root.
    if (subtitleFile == null && activityUri != null && Files.isFileUri(activityUri)) {
      String path = activityUri.getPath();
      if (!Files.isDirectory2(path)) {
        path = Files.getParent(path);
      }
      subtitleFile = new File(path);
    }
    if (subtitleFile == null) {
      subtitleFile = AudioEffectSettings.subtitleFolder;
      if (subtitleFile == null) {
        subtitleFile = Environment.getExternalStorageDirectory();
      }
    }
    FileChooserDialog dialog = new FileChooserDialog(activity);
    dialog.setCanceledOnTouchOutside(true);
    dialog.setTitle(StringResources.choose_subtitle_file);
    dialog.extensions = SubtitleFactory.EXTENSIONS;

    dialog.setDirectory(subtitleFile);

    // Private folders get a note shown in the chooser.
    dialog.note = AppUtils.isPrivateFile(subtitleFile)
      ? AppContext.app.getResources().getString(StringResources.private_folder)
      : null;
    dialog.setOnDismissListener(this);
    // Registered before show so the manager tracks it; onDismiss removes it again.
    manager.dialogs.add(dialog);
    manager.notifyShown(dialog);
    dialog.show();

    dialog.setOwnerActivity(activity);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // BUTTON1 is the positive (replace) button and passes false; the negative (add) button passes
    // true.
    if (which == DialogInterface.BUTTON1) {
      this.panel.onFileSelected(this.selectedFile, false);
    } else {
      this.panel.onFileSelected(this.selectedFile, true);
    }
  }

  /**
   * Serves both the chooser and the replace dialog, so each one is unregistered here. Only the
   * chooser's dismissal goes further, and nothing more happens if no file was selected.
   */
  @Override
  public void onDismiss(DialogInterface dialog) {
    DialogManager2 manager = this.manager;
    manager.dialogs.remove(dialog);
    manager.notifyDismissed(dialog);
    if ( dialog instanceof FileChooserDialog ) {
      File wanted = ((FileChooserDialog)dialog).selectedFile;
      if ( wanted != null ) {
        this.selectedFile = wanted;
        // A finishing activity gets neither the second dialog nor the callback.
        if ( activity.isFinishing() ) return;
        if ( this.askReplace ) {
          AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(this.activity);
          builder.setTitle(StringResources.subtitle_replace_inquire_title);
          builder.setMessage(StringResources.subtitle_replace_inquire);
          builder.setPositiveButton(StringResources.replace, this);
          builder.setNegativeButton(StringResources.add, this);
          Dialog choose = builder.create();
          choose.setCanceledOnTouchOutside(true);
          choose.setOnDismissListener(this);
          DialogManager2 manager2 = this.manager;
          manager2.dialogs.add(choose);
          manager2.notifyShown(choose);
          choose.show();
          DialogShowHook.applyToDialog(choose);
          choose.setOwnerActivity(activity);
        } else {
          panel.onFileSelected(wanted, false);
        }
      }
    }
  }
}
