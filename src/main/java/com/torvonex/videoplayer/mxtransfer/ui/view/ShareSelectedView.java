/*
 * Shows the grouped selection list inside the share dialog, together with a "count of size"
 * summary and a clear button. The constructor inflates the layout, computes a height cap, and
 * registers one binder each for CategoryHeader, TimedEntry and AppEntry on the adapter. It then
 * calls setSelectedItems, which can be called again later to swap in new data.
 */
package com.torvonex.videoplayer.mxtransfer.ui.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.AppEntry;
import unnamed.AppEntryBinder;
import unnamed.CacheEntry;
import unnamed.CategoryHeader;
import unnamed.CategoryHeaderBinder;
import unnamed.ClearSelectedClickListener;
import unnamed.DimenRes;
import unnamed.DrawableRes;
import unnamed.ItemClickListener;
import unnamed.LayoutIds;
import unnamed.NullSafeAdapter;
import unnamed.TimedEntry;
import unnamed.TimedEntryBinder;
import unnamed.TransferUtils;
import unnamed.ViewIds2;

public class ShareSelectedView extends FrameLayout {
    public RecyclerView listView;
    public TextView infoText;
    public List<CacheEntry> items;
    public NullSafeAdapter adapter;
    public ItemClickListener listener;
    public int maxHeight;

    public ShareSelectedView(Context context, List<CacheEntry> data, ItemClickListener clickListener) {
        super(context);
        this.listener = clickListener;
        this.items = data;
        inflate(getContext(), LayoutIds.share_selected_view, this);
        findViewById(ViewIds2.clearbtn).setOnClickListener(new ClearSelectedClickListener(this));
        // The cap is the screen height minus a third of it, using integer division; a 1920-pixel
        // screen gives 1920 - 640 = 1280.
        maxHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        int size = maxHeight;
        maxHeight = size - size / 3;
        this.infoText = (TextView) findViewById(ViewIds2.fileinfo);

        this.listView = (RecyclerView) findViewById(ViewIds2.selected_list);
        listView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        this.adapter = new NullSafeAdapter();
        // All three binders share the same listener and the same clear icon, so the owning view
        // handles clicks on headers and on entries alike.
        this.adapter.register(CategoryHeader.class, new CategoryHeaderBinder(getContext(), this.listener, DrawableRes.clear_icon_copy));
        this.adapter.register(TimedEntry.class, new TimedEntryBinder(this.listener, DrawableRes.clear_icon_copy));
        this.adapter.register(AppEntry.class, new AppEntryBinder(this.listener, DrawableRes.clear_icon_copy));

        this.listView.setAdapter(adapter);
        setSelectedItems(data);

    }

    /**
     * Counts and sums only the non-header entries, because a header's size is already its group's
     * total and adding it would count those bytes twice. A result looks like "3 of " followed by
     * the formatted total.
     */
    private String getSelectTopAllFileInfo() {
        StringBuilder sb = new StringBuilder();
        long totalSize = 0;
        int count = 0;
        for (CacheEntry entry : items) {
            if (!(entry instanceof CategoryHeader)) {
                count++;
                totalSize += entry.size;
            }
        }

        return sb.append(count).append(" of ").append(TransferUtils.formatSize(getContext(), totalSize)).toString();
    }

    public void setSelectedItems(List<CacheEntry> list) {
        items = list;
        adapter.items = (list);
        infoText.setText(getSelectTopAllFileInfo());
        int cats = 0;
        for (CacheEntry entry : items) {
            if (entry instanceof CategoryHeader) {
                cats++;
            }
        }
        // The list height is 40dp per header plus 60dp per entry, capped at maxHeight. With dp_40
        // = 40px and dp_60 = 60px, 2 headers and 5 entries give 80 + 300 = 380px. An empty list
        // gives 0.
        float catHeight = getResources().getDimension(DimenRes.dp_40) * cats;
        int totalHeight = (int) (catHeight + getResources().getDimension(DimenRes.dp_60) * (items.size() - cats));
        int targetHeight = maxHeight < totalHeight ? maxHeight : totalHeight;
        // This edits the existing layout params in place, so it relies on the inflated
        // RecyclerView already having them.
        listView.getLayoutParams().height = targetHeight;
        adapter.notifyDataSetChanged();
    }
}
