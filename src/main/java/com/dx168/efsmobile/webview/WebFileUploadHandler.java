/*
 * Lets a WebView page upload an image, either a new camera photo or one picked from the gallery,
 * and returns the chosen URIs to the WebView's pending file callback. The host's chooser hook
 * calls openFileChooser or onShowFileChooser, which stores the callback, checks permissions and
 * shows a camera/album dialog that starts an activity for result. The host must forward its
 * onActivityResult here, where the result is turned into URIs and delivered. Every cancel, denial
 * or non-OK path hands null to the pending callback and clears it, so the page is never left
 * waiting.
 */
package com.dx168.efsmobile.webview;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.nortevio.tools.AppFileProvider;
import com.nortevio.tools.AppUtil;
import com.obnoria.applypermission.PermissionChecker;

import java.io.File;

public class WebFileUploadHandler {

    private static final String TAG = WebFileUploadHandler.class.getSimpleName();

    /**
     * Request codes that onActivityResult uses to tell camera results from gallery results; any
     * other code is ignored.
     */
    public static final int REQUEST_PHOTO_CAPTURE_CODE = 769;
    public static final int REQUEST_FILE_UPLOAD_CODE = 770;

    private Activity context;
    private Fragment fragment;
    /**
     * Only one of the two callbacks is normally pending; each is set to null once it has received
     * a value.
     */
    private ValueCallback<Uri> mUploadCallback;
    private ValueCallback<Uri[]> mUploadCallback_API21;
    /**
     * Set by createImageFile when a camera intent is built, and read back when the camera result
     * arrives.
     */
    private String mCurrentPhotoPath;

    public WebFileUploadHandler(Activity context) {
        this.context = context;
    }

    /**
     * With a fragment, results go to the fragment's onActivityResult, which must pass them on to
     * this handler.
     */
    public WebFileUploadHandler(Activity context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    /**
     * Single-URI entry point; the accept type and capture arguments are not used.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        Log.d(TAG, ">> onShowFileChooser: ");

        this.mUploadCallback = uploadMsg;
        handleFileSelect();
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        Log.d(TAG, ">> onShowFileChooser: ");

        mUploadCallback_API21 = filePathCallback;
        handleFileSelect();
        // Returning true tells the WebView the app has taken the callback and will call it later.
        return true;
    }

    private void handleFileSelect() {
        // On grant the choice dialog is shown; on denial the pending callback gets null so the
        // page can choose again.
        PermissionChecker.create(context, PermissionChecker.GROUP_H5_UPLOAD_IMG).check(() -> {
            showSelectDialog();
        }, denyList -> {//取消回调
            cancelFilePathCallback();
        });
    }

    private void showSelectDialog() {
        // Item 0 is the camera and any other index the album; dismissing the dialog cancels the
        // callback.
        new AlertDialog.Builder(context).setTitle("请选择上传方式").setItems(new String[]{"拍照", "相册"}, (dialogInterface, i) -> {
            if (i == 0) {
                if (fragment != null) {
                    fragment.startActivityForResult(createCameraIntent(), REQUEST_PHOTO_CAPTURE_CODE);
                } else {
                    context.startActivityForResult(createCameraIntent(), REQUEST_PHOTO_CAPTURE_CODE);
                }
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(creatImageChooserIntent(), REQUEST_FILE_UPLOAD_CODE);
                } else {
                    context.startActivityForResult(creatImageChooserIntent(), REQUEST_FILE_UPLOAD_CODE);
                }
            }
        }).setOnCancelListener(dialog -> cancelFilePathCallback()).create().show();
    }

    private Intent createCameraIntent() {
        String title = "Image Browser";
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The output file is created only when some camera app can handle the intent, so
        // mCurrentPhotoPath is left unchanged otherwise.
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, AppFileProvider.fromFile(context, createImageFile()));
        }
        return Intent.createChooser(takePictureIntent, title);
    }

    private Intent creatImageChooserIntent() {
        String title = "Image Chooser";
        Intent imageChooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
        imageChooserIntent.addCategory(Intent.CATEGORY_OPENABLE);
        imageChooserIntent.setType("image/*");
        return Intent.createChooser(imageChooserIntent, title);
    }

    private File createImageFile() {
        File externalMediaDir = AppUtil.getExternalMediaDir(context);
        // Falls back to an images folder under the system file path when no external media
        // directory is available.
        String path = externalMediaDir != null ? externalMediaDir.getPath() : AppUtil.getSystemFilePath(context) + "/yintech/images";
        // Named from the current time in milliseconds, so each capture gets a new file.
        String fname = path + "/" + System.currentTimeMillis() + ".jpg";
        File tempFile = new File(fname);
        if (!tempFile.getParentFile().exists()) {
            tempFile.getParentFile().mkdirs();
        }
        mCurrentPhotoPath = tempFile.getAbsolutePath();
        return tempFile;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d(TAG, "<< onActivityResult: requestCode = " + requestCode + ", resultCode = " + resultCode);
        // A result for the permission request means no chooser was opened from it, so the pending
        // callback is cancelled.
        if (requestCode == PermissionChecker.REQUEST_PERMISSION) {
            cancelFilePathCallback();
            return;
        }
        if (requestCode != REQUEST_PHOTO_CAPTURE_CODE && requestCode != REQUEST_FILE_UPLOAD_CODE) {
            return;
        }
        // A canceled or failed activity hands null to the callback.
        if (resultCode != Activity.RESULT_OK) {
            cancelFilePathCallback();
            return;
        }
        if (mUploadCallback == null && mUploadCallback_API21 == null) {
            return;
        }
        // Camera results use the recorded photo file, not the intent's data; gallery results use
        // the intent's data URI, or null when there is no intent. This value only goes to the
        // single-URI callback.
        Uri result = requestCode == REQUEST_PHOTO_CAPTURE_CODE && mCurrentPhotoPath != null
                ? AppFileProvider.fromFile(context, new File(mCurrentPhotoPath))
                : intent == null ? null : intent.getData();
        // The array callback takes precedence when both are set.
        if (mUploadCallback_API21 != null) {
            onActivityResult_API21(requestCode, intent);
        } else if (mUploadCallback != null) {
            mUploadCallback.onReceiveValue(result);
            mUploadCallback = null;
        }
    }

    private void onActivityResult_API21(int requestCode, Intent intent) {
        if (mUploadCallback_API21 == null) {
            return;
        }
        Uri[] results = null;
        // For gallery picks, a ClipData list fills the array with each item's URI, and a data
        // string, if present, replaces it with that single URI: three clip items plus a data
        // string give a one-element array.
        switch (requestCode) {
            case REQUEST_FILE_UPLOAD_CODE:
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
                break;
            case REQUEST_PHOTO_CAPTURE_CODE:
                // A media-scan broadcast is sent so the new photo shows up in the device's
                // gallery.
                File file = new File(mCurrentPhotoPath);
                Uri uri = AppFileProvider.fromFile(context, file);
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                context.sendBroadcast(mediaScanIntent);

                results = new Uri[]{AppFileProvider.fromFile(context, file)};
                break;
        }
        mUploadCallback_API21.onReceiveValue(results);
        // Cleared so the callback is called only once and a later chooser can store a new one.
        mUploadCallback_API21 = null;
    }

    //取消文件选择回调
    private void cancelFilePathCallback() {
        // Null tells the WebView nothing was chosen; the callback is cleared so the next chooser
        // request can register a fresh one.
        if (mUploadCallback_API21 != null) {
            mUploadCallback_API21.onReceiveValue(null);
            mUploadCallback_API21 = null;
        } else if (mUploadCallback != null) {
            mUploadCallback.onReceiveValue(null);
            mUploadCallback = null;
        }
    }
}
