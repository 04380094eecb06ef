/*
 * A frame layout that inflates a download-status layout into itself and fades four child views in
 * and out to match an integer state. The constructors call initView, which clears the children,
 * inflates the layout and caches the four views in public fields. updateState then reads those
 * fields. Each state shows a fixed subset of the views, fades out the rest and sets whether the
 * view is enabled.
 */
package com.torvonex.videoplayer.whatsapp;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import unnamed.ImageLoaderUtils;
import unnamed.LayoutIds;
import unnamed.ViewIds;

public class DownloadProgressView extends FrameLayout {
    public View arrowDown;
    public View downloadedIcon;
    public ProgressBar progressBar;
    public View bgImage;

    public DownloadProgressView(Context context) {
        super(context);
        initView(context);
    }

    public DownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DownloadProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @TargetApi(21)
    public DownloadProgressView(Context context, AttributeSet attrs, int defStyle, int defStyleAttr) {
        super(context, attrs, defStyle, defStyleAttr);
    }

    /**
     * States -1 and 1 are handled alike: the view is enabled and shows the arrow over the
     * background. State 2 disables the view and shows the progress bar with the arrow. State 3
     * disables it and leaves only the downloaded icon. Any other value matches no case, so
     * visibility and the enabled flag stay as they were.
     */
    public void updateState(int downloadState) {
        switch (downloadState) {
            case -1:
            case 1:
                setEnabled(true);
                ImageLoaderUtils.fadeIn(arrowDown);
                ImageLoaderUtils.fadeIn(bgImage);

                ImageLoaderUtils.fadeOut(progressBar);
                ImageLoaderUtils.fadeOut(downloadedIcon);
                break;
            case 2:
                setEnabled(false);
                ImageLoaderUtils.fadeIn(progressBar);
                ImageLoaderUtils.fadeIn(arrowDown);

                ImageLoaderUtils.fadeOut(downloadedIcon);
                ImageLoaderUtils.fadeOut(bgImage);
                break;
            case 3:
                setEnabled(false);
                ImageLoaderUtils.fadeIn(downloadedIcon);

                ImageLoaderUtils.fadeOut(progressBar);
                ImageLoaderUtils.fadeOut(arrowDown);
                ImageLoaderUtils.fadeOut(bgImage);
                break;
        }
    }

    /**
     * removeAllViews runs first so that a second call replaces the layout rather than stacking a
     * second copy. Because inflate attaches the layout to this view, the findViewById calls that
     * follow search the newly inflated children.
     */
    public final void initView(Context context) {
        removeAllViews();

        LayoutInflater.from(context).inflate(LayoutIds.download_progress_view, this, true);
        arrowDown = findViewById(ViewIds.iv_arrow_down);
        downloadedIcon = findViewById(ViewIds.iv_downloaded);
        progressBar = (ProgressBar) findViewById(ViewIds.pb_progress);
        bgImage = findViewById(ViewIds.iv_bg);
    }
}
