// Stand-in for the broker's mobile account-opening SDK module (com.beldavia.app.sjkh), not served by any
// reachable registry: the camera preview surface. The camera is a device; this only shows its preview
// while the surface exists.
package com.beldavia.app.sjkh.ui;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private Camera camera;
    private boolean surfaceReady;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        getHolder().addCallback(this);
    }

    /** Stops the preview of the camera shown so far and shows the given one; null shows none. */
    public void setCamera(Camera camera) {
        if (this.camera == camera) {
            return;
        }
        if (this.camera != null) {
            this.camera.stopPreview();
        }
        this.camera = camera;
        if (surfaceReady) {
            startPreview();
        }
    }

    private void startPreview() {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.w("CameraPreview", "preview not started", e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
