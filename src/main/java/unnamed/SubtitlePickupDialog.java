/*
 * Shows a dialog that lists candidate titles for a subtitle request, so the user can pick one
 * before an upload starts. The constructor builds the list and shows the dialog. The OK button
 * exists only after onShow, where it is wired to this object and disabled until a row is checked
 * or a title is created. OK with a checked row starts a SubtitleUploadTask for that candidate's id
 * when the uploader has items; cancel and the negative button finish the uploader. The search and
 * new-title buttons open child dialogs that report back through onTitleCreated.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvonex.subtitle.service.SubtitleService;
import com.torvonex.videoplayer.L;

import java.util.List;

@SuppressLint("NewApi")
public class SubtitlePickupDialog implements DialogInterface.OnShowListener,
                                    DialogInterface.OnCancelListener,
                                    DialogInterface.OnClickListener,
                                    View.OnClickListener,
                                    AdapterView.OnItemClickListener,
                                    PickupListener
{
    /**
     * Has no members. Every use in this class casts the owner to SubtitleUploader.UploadTask, so
     * any owner passed in must be one.
     */
    public interface PickupHost {

    }

    public final SubtitleService service;
    public final ActivityHost2 host;
    public final PickupHost    owner;
    public final AlertDialog2  dialog;
    /**
     * Null until onShow fetches it from the shown dialog.
     */
    public View okButton;
    public final TextView      warningView;
    public ListView  listView;
    public View      newTitleButton;
    public View      searchTitleButton;
    public final ArrayAdapter<CharSequence> adapter;
    public final FileInfo request;
    /**
     * Kept parallel to the adapter, so row n in the list view is candidates.get(n).
     */
    public final ItemList<SubtitleCandidate>  candidates = new ItemList<SubtitleCandidate>();

    public SubtitleSearchDialog    searchTitleDialog;
    public TitleCreator            createTitleDialog;

    @SuppressLint("InflateParams")
    public SubtitlePickupDialog(SubtitleService service, ActivityHost2 host, FileInfo request, List<SubtitleCandidate> candidates, PickupHost owner) {
        // The caller's list is copied first, so lookups by row position go through this class's
        // own list.
        this.candidates.addAll(candidates);
        this.service = service;
        this.host    = host;
        this.request = request;
        this.owner   = owner;

        Context context = host.getContext();

        AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(context);
        builder.params.mTitle = StringFormatter.getString(StringResources.movie_for, request.name);
        // The listener is null here; onShow attaches this object as the button's View listener, so
        // the dialog closes only when onClick dismisses it.
        builder.setPositiveButton(android.R.string.ok, null);
        // The negative button finishes the uploader through onClick(DialogInterface, int).
        builder.setNegativeButton(android.R.string.cancel, this);
        dialog = builder.create();

        View boxView = dialog.getLayoutInflater().inflate(LayoutIds.subtitle_upload_pickup_title, null);
        listView           = boxView.findViewById(android.R.id.list);
        newTitleButton     = boxView.findViewById(ViewIds.new_title);
        searchTitleButton  = boxView.findViewById(ViewIds.search_title);
        warningView        = boxView.findViewById(ViewIds.warning);

        adapter = new ArrayAdapter<CharSequence>(context, LayoutIds.subtitle_upload_pickup_title_item);
        for (SubtitleCandidate m : candidates)
            adapter.add(formatLabel(m));
        // Single choice lets getCheckedItemPosition report the picked row.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);
        listView   .setOnItemClickListener(this);
        searchTitleButton .setOnClickListener(this);
        newTitleButton    .setOnClickListener(this);

        // A cancel, such as the back key, finishes the uploader just as the negative button does.
        dialog.setOnCancelListener(this);
        dialog.setOnShowListener(this);

        // Same as setting the custom view without spacing.
        dialog.setView(boxView);

        host.showDialog(dialog);
    }

    /**
     * Appends a secondary-styled suffix to the title: the count in parentheses when it is
     * positive, then on a new line the season when it is positive and the episode when it is 0 or
     * more. For example, title X with count 3, season 2 and episode 5 gives "X (3)", then a line
     * with the season and episode strings joined by a space. Count 0, season 0 and episode -1
     * return the title unchanged.
     */
    public final CharSequence formatLabel(SubtitleCandidate item) {
        CharSequence base           = item.title;
        int          count          = item.count;
        int          seasonNumber   = item.season;
        int          episodeNumber  = item.episode;
        if (count > 0 || seasonNumber > 0 || episodeNumber >= 0) {
            SpannableStringBuilder dst = new SpannableStringBuilder(base);
            // The span starts after the title, so only the added text is styled.
            int start = dst.length();
            if (count > 0)
                dst.append(" (").append(Integer.toString(count)).append(')');
            if (seasonNumber > 0 || episodeNumber >= 0) {
                dst.append('\n');
                if (seasonNumber > 0)
                    dst.append(StringFormatter.formatString(StringResources.season_with_number,  seasonNumber));
                if (episodeNumber >= 0) {
                    if (seasonNumber > 0)
                        dst.append(' ');
                    dst.append(StringFormatter.formatString(StringResources.episode_with_number, episodeNumber));
                }
            }
            int end = dst.length();
            dst.setSpan(L.newSecondaryTextSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return dst;
        }
        else
            return base;
    }

    /**
     * Null or empty text hides the warning with GONE, so it takes no space.
     */
    public void showWarning(CharSequence text) {
        if (text != null && text.length() > 0) {
            warningView.setText(text);
            warningView.setVisibility(View.VISIBLE);
        }
        else
            warningView.setVisibility(View.GONE);
    }

    /* DialogInterface.OnCancelListener */

    @Override
    public void onCancel(DialogInterface dialog) {
        ((SubtitleUploader.UploadTask) owner).outer.finish();
    }

    /* DialogInterface.OnClickListener */

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((SubtitleUploader.UploadTask) owner).outer.finish();
    }

    /* View.onClickListener */

    @Override
    public void onClick(View v) {
        // Clicks are ignored once the host activity is finishing.
        if (host.isFinishing())
            return;

        if (v == okButton) {
            // This is -1 when no row is checked, and then OK does nothing.
            int index = listView.getCheckedItemPosition();
            if (index >= 0) {
                SubtitleCandidate  i       = candidates.get(index);
                SubtitleUploader uploader = ((SubtitleUploader.UploadTask) owner).outer;
                // Submits only when there is something to upload.
                if (uploader.currentItems.size() > 0) {
                    // The task runs on the shared thread pool rather than the default serial
                    // executor, so it does not queue behind other AsyncTasks.
                    AsyncTask<Void, CharSequence, Void> task = new SubtitleUploadTask(uploader, i.id);
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                // The dialog is dismissed whenever a row was checked, whether or not a task was
                // started.
                dialog.dismiss();
            }
        }
        else if (v == searchTitleButton) {
            // The search dialog opens only when no registered dialog other than this one is
            // showing, so child dialogs do not stack.
            if (!host.getDialogRegistry().hasDialogsExcept(dialog))
                searchTitleDialog = new SubtitleSearchDialog(service, host, request, this);
        }
        else if (v == newTitleButton) {
            if (!host.getDialogRegistry().hasDialogsExcept(dialog)) {
                // Creating a title requires a login on the named site; without one, the warning
                // line says so and no dialog opens.
                if (LoginInfo.isLoggedIn("opensubtitles.org"))
                    createTitleDialog = new TitleCreator(service, host, request, this);
                else
                    showWarning(StringFormatter.getString(StringResources.need_login_to_create_new_title, "opensubtitles.org"));
            }
        }
    }

    /* PickupListener */

    /** A title made on the service becomes a candidate, and the one checked. */
    @Override
    public void onTitleCreated(SubtitleCandidate title) {
        // A repeated title is not added twice but is still checked. contains and indexOf depend on
        // SubtitleCandidate equality.
        if (!candidates.contains(title)) {
            candidates.add(title);
            adapter.add(formatLabel(title));
        }
        listView.setItemChecked(candidates.indexOf(title), true);
        // okButton is still null if this runs before onShow.
        if (okButton != null) {
            okButton.setEnabled(true);
        }
        // Clears any earlier warning, such as the login hint or the request-title hint.
        showWarning(null);
    }

    /* AdapterView.OnItemClickListener */

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // OK is enabled only while a row is checked.
        okButton.setEnabled(listView.getCheckedItemPosition() >= 0);
    }

    /* DialogInterface.OnShowListener */

    @Override
    public void onShow(DialogInterface dialog) {
        AlertDialog2    alertDialog = (AlertDialog2)dialog;
        // The dialog's buttons are available only once it is shown, so they are wired here rather
        // than in the constructor.
        okButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        okButton.setOnClickListener(this);
        // OK stays disabled until a row is checked or a created title is selected.
        okButton.setEnabled(false);
        // With no candidates, a hint naming the request asks the user for a title.
        if (candidates.size() == 0 && !host.isFinishing())
            showWarning(StringFormatter.getString(StringResources.request_title, request.name));
    }

}
