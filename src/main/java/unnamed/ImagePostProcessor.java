/*
 * Runs the display options' post-processor on the bitmap and wraps the result in a display task
 * tagged as loaded from the memory cache. It then passes that task to DownloadTask.runTask with
 * the sync-loading flag, the handler and the engine so it gets displayed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;

public final class ImagePostProcessor implements Runnable {

	public final LoaderEngine loadTask;
	public final Bitmap bitmap;
	public final ImageLoadingInfo displayInfo;
	public final Handler handler;

	public ImagePostProcessor(LoaderEngine loadTask, Bitmap bitmap, ImageLoadingInfo displayInfo, Handler handler) {
		this.loadTask = loadTask;
		this.bitmap = bitmap;
		this.displayInfo = displayInfo;
		this.handler = handler;
	}

	@Override
	public void run() {
		Logger.debug("PostProcess image before displaying [%s]", displayInfo.uri);

		// The options must carry a non-null post-processor.
		BitmapProcessor processor = displayInfo.options.postProcessor;
		Bitmap processedBitmap = processor.process(bitmap);
		DisplayBitmapTask displayBitmapTask = new DisplayBitmapTask(processedBitmap, displayInfo, loadTask, LoadedFrom.MEMORY_CACHE);
		DownloadTask.runTask(displayBitmapTask, displayInfo.options.syncLoading, handler, loadTask);
	}
}
