/*
 * Adds a developer-tool entry for browsing and sharing the app's log files. onClick scans one
 * level of subfolders under the log root for .log files and toasts when none are found; otherwise
 * showSelectDialog lists them by name. Picking one calls showLogFile, which reads the file into
 * the overlay from DoKitUtil. It then uploads the file as a multipart form on an IO thread. Back
 * on the main thread, it either sets a QR code of the returned data above the text or toasts the
 * failure.
 */
package com.dx168.efsmobile.application.doraemonKit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;
import android.widget.Toast;

import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.QRCodeUtil;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.YsLog;
import com.didichuxing.doraemonkit.kit.IKit;
import com.dx168.efsmobile.R;
import com.google.common.collect.Lists;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 日志查看组件
 */
public class LogBrowserKit implements IKit {
    @Override
    public int getCategory() {
        return 0;
    }

    @Override
    public int getIcon() {
        return R.drawable.task_fx;
    }

    @Override
    public int getName() {
        return R.string.dokit_log_file;
    }

    @Override
    public void onAppInit(Context context) {

    }

    @Override
    public void onClick(Context context) {
        File rootFolder = new File(YsLog.FileLogHandler.buildFolderPath());
        ArrayList<File> files = new ArrayList<>();
        // Only files directly inside first-level subfolders are collected. Any .log file sitting
        // in the root itself, or nested deeper, is skipped.
        if (rootFolder.exists()) {
            for (File file : rootFolder.listFiles()) {
                if (file.isDirectory()) {
                    for (File logFile : file.listFiles()) {
                        if (logFile.getName().endsWith(".log")) {
                            files.add(logFile);
                        }
                    }
                }
            }
        }
        if (files.isEmpty()) {
            Toast.makeText(LifecycleCallBacks.getTopActivity(), "当前无日志文件", Toast.LENGTH_SHORT).show();
        } else {
            showSelectDialog(files);
        }
    }

    private void showSelectDialog(ArrayList<File> files) {
        // Names are taken in list order, so the index which from the dialog maps straight back to
        // the same File.
        String[] fileNames = Lists.transform(files, file -> file.getName())
                .toArray(new String[files.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(LifecycleCallBacks.getTopActivity());
        builder.setTitle("选择日志：");
        builder.setItems(fileNames, (dialog, which) -> {
            showLogFile(files.get(which));
        });
        builder.show();
    }

    public void showLogFile(File file) {
        String content = "";
        try {
            FileInputStream fis = new FileInputStream(file);
            // Reads in 1 KB chunks into a growing buffer; the loop ends when read returns -1 at
            // end of file.
            byte[] buffer = new byte[1024];
            int readCount = 0;
            ByteArrayOutputStream sb = new ByteArrayOutputStream();
            while ((readCount = fis.read(buffer)) > 0) {
                sb.write(buffer, 0, readCount);
            }
            fis.close();
            // Decodes with the platform default charset. On any read failure, content stays empty
            // and the overlay shows its placeholder.
            content = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView textView = DoKitUtil.showLogView(content);
        // The upload runs regardless of how the read went, sending the raw file under the form
        // field name attachment.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("attachment", file.getName(), requestFile);
        ApiFactory.getUploadALiYunApi().uploadPic(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        Context context = LifecycleCallBacks.getTopActivity();
                        int qrCodeSize = DensityUtil.convertDpToPx(context, 150);
                        int marginSize = DensityUtil.convertDpToPx(context, 5);
                        // result.data is encoded as a 150 dp square QR bitmap with a 5 dp margin,
                        // then placed as the top drawable of the log text.
                        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(result.data, qrCodeSize, marginSize);
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(context.getResources(), bitmap), null, null);
                    } else {
                        // A response that arrives but reports failure shows its message; a
                        // transport error takes the second handler and shows a generic text.
                        ToastUtil.getInstance().showToast("日志上传失败: " + result.msg);
                    }
                }, e -> ToastUtil.getInstance().showToast("日志上传失败"));
    }
}
