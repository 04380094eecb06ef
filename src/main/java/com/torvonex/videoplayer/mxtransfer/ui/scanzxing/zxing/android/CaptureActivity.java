/*
 * Runs a camera scanning screen. It asks for the camera permission if it is missing, and opens the
 * camera only once both the permission and a live preview surface exist, through whichever of
 * surfaceCreated, onResume or the permission result comes at the right moment. resetActivityState
 * builds a fresh CameraManager and hands it to the viewfinder overlay. initCamera then opens the
 * driver and creates a single CaptureHandler. onPause and onDestroy tear that handler down and
 * close the driver, and the resumed and hasSurface flags stop these paths from resetting or
 * opening twice.
 */
package com.torvonex.videoplayer.mxtransfer.ui.scanzxing.zxing.android;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.torvonex.videoplayer.mxtransfer.ui.scanzxing.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Collection;

import androidx.core.app.ActivityCompat;

import com.google.zxing.BarcodeFormat;

import unnamed.BeepManager;
import unnamed.CameraErrorListener;
import unnamed.CameraManager;
import unnamed.CaptureHandler;
import unnamed.InactivityTimer;
import unnamed.LayoutRes;
import unnamed.ResultLinkType;
import unnamed.StringResourceIds;
import unnamed.TransferUtils;
import unnamed.ViewIds2;

public final class CaptureActivity extends Activity implements SurfaceHolder.Callback {

    /**
     * The simple name plus "1", which gives "CaptureActivity1" as the log tag.
     */
    public static final String TAG = CaptureActivity.class.getSimpleName() + "1";


    /**
     * Replaced by a new instance on every resetActivityState. It is null before the first reset,
     * and while it is null initCamera does nothing.
     */
    public CameraManager cameraManager;
    /**
     * This class only ever sets it to NONE, in resetActivityState.
     */
    public ResultLinkType intentSource;

    /**
     * 用于处理的格式
     */
    public Collection<BarcodeFormat> decodeFormats;
    /**
     * 解析类型
     */
    public String characterSet;

    /**
     * Created once in onCreate. Each reset calls onActivity on it, and onDestroy cancels it and
     * then shuts it down.
     */
    public InactivityTimer inactivityTimer;
    /**
     * Created in onCreate. Its prefs are reloaded on each reset and it is closed in onDestroy.
     */
    public BeepManager beepManager;
    /**
     * 扫码绘制部分
     **/
    public ViewfinderView viewfinderView;

    /**
     * surface 是否已经创建
     */
    public boolean hasSurface;
    /**
     * 解析之后处理的Handler
     */
    public CaptureHandler decodeHandler;

    public ImageButton backButton;
    public SurfaceHolder surfaceHolder;
    public SurfaceView previewView;

    /**
     * Cleared in onCreate when the permission is missing. While it is false, surfaceCreated
     * records the holder but does not open the camera or set hasSurface.
     */
    public boolean cameraPermitted = true;

    /**
     * True from resetActivityState until the end of onPause, so onResume resets only once per
     * pause.
     */
    public boolean resumed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On API 19 and up, both system bars start out translucent.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        try {
            // On API 21 and up, the translucent status flag is removed again and the window paints
            // the status bar itself in transparent, so only the navigation bar keeps its
            // translucent flag. Any exception here is printed and setup continues.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
        // Keeps the display on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(LayoutRes.capture);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        backButton = (ImageButton) findViewById(ViewIds2.capture_imageview_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CaptureActivity.this.finish();
            }
        });

        previewView = (SurfaceView) findViewById(ViewIds2.preview_view);
        surfaceHolder = previewView.getHolder();
        // Either order of onResume and surfaceCreated ends with the camera open. If the surface
        // comes first, initCamera finds no CameraManager and does nothing, and the hasSurface
        // branch in onResume opens it later. If onResume comes first, surfaceCreated opens it.
        surfaceHolder.addCallback(this);
        // The answer arrives in onRequestPermissionsResult, which does not check this request
        // code.
        if (!TransferUtils.hasCameraPermission(this)) {
            cameraPermitted = false;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    205);
        }
    }

    /**
     * Prepares a new scanning session without opening the camera. It makes a fresh CameraManager
     * shared with the overlay, drops any decode handler, and clears the format and charset values
     * that the next CaptureHandler will receive. Because it also sets resumed, a reset done from
     * the permission result keeps the following onResume from doing a second one.
     */
    public final void resetActivityState() {
        resumed = true;
        cameraManager = new CameraManager(getApplication());
        viewfinderView = (ViewfinderView) findViewById(ViewIds2.viewfinder_view);
        viewfinderView.setCameraManager(cameraManager);
        decodeHandler = null;
        beepManager.updatePrefs();
        inactivityTimer.onActivity();
        intentSource = ResultLinkType.NONE;
        decodeFormats = null;
        characterSet = null;
    }

    @Override
    public void onDestroy() {
        //销毁消息Thread
        CaptureHandler decodeHandler = this.decodeHandler;
        // Normally already null here, because onPause ran first. The same teardown as in onPause
        // runs if it is not.
        if (decodeHandler != null) {
            decodeHandler.state = CaptureHandler.State.DONE;
            decodeHandler.cameraManager.stopPreview();
            Message.obtain(decodeHandler.decodeThread.getHandler(), 2).sendToTarget();
            decodeHandler.decodeThread.cancel(true);
            decodeHandler.removeMessages(1);
            decodeHandler.removeMessages(0);
            this.decodeHandler = null;
        }
        if (inactivityTimer != null) {
            inactivityTimer.cancel();
        }
        if (beepManager != null) {
            beepManager.close();
        }
        if (cameraManager != null) {
            cameraManager.closeDriver();
        }

        // The surface callback is unregistered only when no surface is currently live.
        if (!hasSurface) {
            SurfaceView surfaceView = (SurfaceView) findViewById(ViewIds2.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The teardown order is: mark the handler DONE and stop the preview, send message 2 to the
        // decode thread's handler, cancel the thread, then drop messages 1 and 0 still queued on
        // the handler, so none of them is delivered after the camera closes.
        CaptureHandler decodeHandler = this.decodeHandler;
        if (decodeHandler != null) {
            decodeHandler.state = CaptureHandler.State.DONE;
            decodeHandler.cameraManager.stopPreview();
            Message.obtain(decodeHandler.decodeThread.getHandler(), 2).sendToTarget();
            decodeHandler.decodeThread.cancel(true);
            decodeHandler.removeMessages(1);
            decodeHandler.removeMessages(0);
            this.decodeHandler = null;
        }
        if (cameraManager != null) {
            cameraManager.closeDriver();
        }
        super.onPause();
        // Cleared after teardown so the next onResume builds a new session.
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (TransferUtils.hasCameraPermission(this)) {
            cameraPermitted = true;
            resetActivityState();
            initCamera(surfaceHolder);
        } else {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without the permission nothing happens here; the permission result path starts the
        // session instead.
        if (TransferUtils.hasCameraPermission(this)) {
            if (!resumed) {
                resetActivityState();
                // A surface that outlived the pause gets no new surfaceCreated, so reopen here.
                if (hasSurface) {
                    initCamera(surfaceHolder);
                }
            }
        }
    }

    /**
     * 初始化Camera
     */
    public final void initCamera(SurfaceHolder surfaceHolder) {
        // Opens the camera only when a CameraManager exists and is not already open, so repeated
        // calls from the three entry points do nothing once it is open. A CaptureHandler is
        // created only if none exists. An IOException or RuntimeException while opening is logged
        // and ends in the error dialog instead of propagating.
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        CameraManager cameraManager = this.cameraManager;
        if (cameraManager != null && !cameraManager.isOpen()) {
            try {
                //打开Camera硬件设备
                this.cameraManager.openDriver(surfaceHolder);
                if (decodeHandler == null) {
                    decodeHandler = new CaptureHandler(this, decodeFormats, null, characterSet, this.cameraManager);
                }
                return;
            } catch (IOException e) {
                Log.w(TAG, e);
            } catch (RuntimeException e) {
                Log.w(TAG, "Unexpected error initializing camera", e);
            }
            displayFrameworkBugDialog();
        }
    }


    /**
     * Both the OK button and cancelling the dialog are handled by a CameraErrorListener bound to
     * this activity.
     */
    public final void displayFrameworkBugDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(StringResourceIds.app_name));
        builder.setMessage(getString(StringResourceIds.msg_camera_framework_bug));
        // Show OK button
        builder.setPositiveButton(StringResourceIds.button_ok, new CameraErrorListener(this));
        builder.setOnCancelListener(new CameraErrorListener(this));
        builder.show();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d(TAG, "======surfaceCreated======");
        // The holder is stored on every call. The camera opens only on the first creation while
        // permitted, and hasSurface stays false if the permission is still pending.
        this.surfaceHolder = holder;
        if (!hasSurface && cameraPermitted) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d(TAG, "======surfaceDestroyed======");
        // Cleared so that the next surfaceCreated opens the camera again.
        hasSurface = false;
    }
}
