// Stand-in for the broker's account-opening SDK (com.beldavia.picture), not served by any reachable
// registry: its picture and QR-code scanner. The scanner is a camera device: this stand-in opens the
// system camera for the scan (request code 9992) and tells the user when there is none.
package com.beldavia.picture.manager;

import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

public class PhotoManager {
    private static final int REQUEST_QR_CODE = 9992;

    private final AppCompatActivity activity;

    private PhotoManager(AppCompatActivity activity) {
        this.activity = activity;
    }

    public static PhotoManager initInstance(AppCompatActivity activity) {
        return new PhotoManager(activity);
    }

    public void qrCode() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, REQUEST_QR_CODE);
        } else {
            Toast.makeText(activity, "没有可用的相机，无法扫码", Toast.LENGTH_SHORT).show();
        }
    }
}
