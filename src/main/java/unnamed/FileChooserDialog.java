package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Picks a file: lists the folders and the files with one of the extensions of a folder ("..", the
 * folder above); a folder opens, a file is the choice and closes the dialog.
 */
public class FileChooserDialog extends AlertDialog2 implements AdapterView.OnItemClickListener {
    public String[] extensions;
    public CharSequence note;
    public File directory;
    public File selectedFile;
    public final ArrayList<File> files = new ArrayList<>();
    public final ArrayAdapter<String> adapter;
    public final TextView noteView;

    public FileChooserDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        noteView = new TextView(context);
        noteView.setVisibility(View.GONE);
        content.addView(noteView);
        ListView list = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        content.addView(list);
        setView(content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The note is read only here, so set it before the dialog is first shown.
        noteView.setText(note);
        noteView.setVisibility(note != null ? View.VISIBLE : View.GONE);
    }

    /** Lists the folder (a file: its folder). */
    public void setDirectory(File dir) {
        // Given a file, the dialog lists the folder that holds it.
        if (dir != null && !dir.isDirectory()) {
            dir = dir.getParentFile();
        }
        directory = dir;
        files.clear();
        adapter.clear();
        // Null leaves the list empty.
        if (dir == null) {
            return;
        }
        // ".." comes first, unless this is the root.
        if (dir.getParentFile() != null) {
            files.add(dir.getParentFile());
            adapter.add("..");
        }
        File[] children = dir.listFiles();
        // An unreadable folder lists only "..".
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        // Folders come first, then matching files, each in sorted order. files and adapter are
        // filled in step, so onItemClick can map a row position to its File.
        for (File child : children) {
            if (child.isDirectory()) {
                files.add(child);
                adapter.add(child.getName() + File.separator);
            }
        }
        for (File child : children) {
            if (child.isFile() && hasExtension(child.getName())) {
                files.add(child);
                adapter.add(child.getName());
            }
        }
    }

    public boolean hasExtension(String name) {
        // Null extensions let every file through.
        if (extensions == null) {
            return true;
        }
        int dot = name.lastIndexOf('.');
        for (String extension : extensions) {
            // Compared without the dot and ignoring case, so "MKV" matches "mkv". A name without a
            // dot matches nothing.
            if (dot >= 0 && name.substring(dot + 1).equalsIgnoreCase(extension)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File file = files.get(position);
        if (file.isDirectory()) {
            setDirectory(file);
        } else {
            selectedFile = file;
            dismiss();
        }
    }
}
