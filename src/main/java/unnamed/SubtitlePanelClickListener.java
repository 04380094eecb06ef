/*
 * Opens a SubtitleFilePicker on click, passing the panel's activity, subtitle data, uri and
 * callback.
 */
package unnamed;

import android.view.View;

public class SubtitlePanelClickListener implements View.OnClickListener {

	public final com.torvonex.videoplayer.subtitle.SubtitlePanel panel;

	public SubtitlePanelClickListener(com.torvonex.videoplayer.subtitle.SubtitlePanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		// The fourth argument is true when the subtitle view already holds at least one subtitle.
		new SubtitleFilePicker(panel.subView.getParentActivity(), panel.subtitleData,
				panel.uri, panel.subView.getSubtitleCount() > 0, panel.callback);
	}
}
