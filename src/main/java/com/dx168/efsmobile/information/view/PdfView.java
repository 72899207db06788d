/*
 * Shows a PDF from a URL and caches it under the app cache directory in a pdf folder, named by the
 * URL's last path segment. A shared-preferences entry keyed by that name holds the length reported
 * by the last successful download. The cached file is reused only when its size equals that
 * length; otherwise it is emptied and fetched again on an IO thread, then rendered on the main
 * thread. The centred progress bar added in the constructor is hidden once loading ends or fails.
 */
package com.dx168.efsmobile.information.view;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.nortevio.tools.FileUtils;
import com.nortevio.tools.SharedPreferenceUtil;
import com.github.barteksc.pdfviewer.PDFView;
import com.belromex.library.provider.DownloadApi;
import com.belromex.library.provider.RetrofitFactory;

import java.io.File;
import java.io.IOException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PdfView extends PDFView {
    private static final String SP_NAME = "PdfView";
    private final ProgressBar progressBar;

    public PdfView(Context context, AttributeSet set) {
        super(context, set);
        progressBar = new ProgressBar(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(progressBar, lp);
    }

    public void loadUrl(String url) {
        // Without a slash there is no file name to derive, so the call does nothing;
        // "a/b/report.pdf" gives "report.pdf".
        if (TextUtils.isEmpty(url) || !url.contains("/")) {
            return;
        }
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        final Context context = getContext();
        final File file = new File(context.getCacheDir().getPath() + "/pdf/" + fileName);

        // length of the cached file as recorded after its last complete download
        long fileLength = SharedPreferenceUtil.getLong(context, SP_NAME, fileName, -1);

        // A missing file, or a saved length of -1 because none was ever stored, forces a download,
        // as does a file whose size differs from the saved length.
        if (!file.exists() || file.length() != fileLength) {
            deleteFile(file);

            DownloadApi downloadApi = RetrofitFactory.getDownloadRetrofit("https://download.app.example/")
                    .create(DownloadApi.class);
            downloadApi.download(url)
                    .flatMap(responseBody -> {
                        // A failed write is dropped by the filter below, so no length is saved and
                        // nothing is loaded for that response.
                        boolean success = FileUtils.writeFile(file, responseBody.byteStream());
                        long length = responseBody.contentLength();
                        return Observable.just(new Pair<>(success, length));
                    })
                    .filter(pair -> pair.first)
                    .map(pair -> pair.second)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        progressBar.setVisibility(View.GONE);

                        // Saving the length only after a complete write lets the next call trust a
                        // cached file of the same size.
                        SharedPreferenceUtil.saveLong(context, SP_NAME, fileName, aLong);

                        fromFile(file).load();
                    }, throwable -> {
                        throwable.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                    });
        } else {
            progressBar.setVisibility(View.GONE);
            fromFile(file).load();
        }
    }

    private void deleteFile(File file) {
        // Empties a non-empty file by deleting it and creating a fresh zero-length one; a missing
        // or already empty file is left as it is.
        if (file.exists() && file.length() > 0) {
            file.delete();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
