package com.nortevio.image.file.selector;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.nortevio.tools.AppFileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gets one picture for its caller: with the extra "intent_only_select" true it opens the system
 * gallery, otherwise the camera. The chosen picture is a file in the app's storage whose path goes
 * back as the extra "upload_result" with RESULT_OK; a cancel or failure returns RESULT_CANCELED.
 * The extra "title" titles the screen.
 */
public class ImageFileActivity extends Activity {

    private static final String TAG = "ImageFileActivity";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_ONLY_SELECT = "intent_only_select";
    public static final String EXTRA_RESULT = "upload_result";

    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CAPTURE = 2;
    private static final String STATE_PHOTO_PATH = "photo_path";

    /** Where the camera writes the photo; kept across a recreation while the camera runs. */
    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        if (savedInstanceState != null) {
            // The gallery or camera started before the recreation is still running.
            photoPath = savedInstanceState.getString(STATE_PHOTO_PATH);
            return;
        }
        try {
            if (getIntent().getBooleanExtra(EXTRA_ONLY_SELECT, false)) {
                Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pick.setType("image/*");
                startActivityForResult(pick, REQUEST_PICK);
            } else {
                File photo = newImageFile();
                photoPath = photo.getAbsolutePath();
                Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                capture.putExtra(MediaStore.EXTRA_OUTPUT, AppFileProvider.fromFile(this, photo));
                AppFileProvider.addPermission(capture, true, true);
                startActivityForResult(capture, REQUEST_CAPTURE);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可用的应用", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_PHOTO_PATH, photoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAPTURE) {
                path = photoPath;
            } else if (requestCode == REQUEST_PICK && data != null && data.getData() != null) {
                path = copyToFile(data.getData());
            }
        }
        if (path != null && new File(path).length() > 0) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, path));
        } else {
            if (photoPath != null) {
                new File(photoPath).delete();
            }
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private File newImageFile() {
        File base = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File dir = new File(base, "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, System.currentTimeMillis() + ".jpg");
    }

    /** Copies the picked picture, whatever provider holds it, into a file of this app. */
    private String copyToFile(Uri uri) {
        File file = newImageFile();
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            Log.e(TAG, "copy " + uri, e);
            file.delete();
            return null;
        }
    }
}
