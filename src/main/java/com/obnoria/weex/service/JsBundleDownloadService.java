/*
 * getInstance lazily creates one shared service. startDownload checks the url, builds a download
 * Retrofit for the url's host root, writes the body to a temp file and renames it into place, all
 * on the io scheduler. It then posts a BundleUrlEvent whether the write worked, failed or threw,
 * so listeners must look at the bundle file itself.
 */
package com.obnoria.weex.service;

import android.util.Log;

import com.belromex.library.provider.DownloadApi;
import com.belromex.library.provider.RetrofitFactory;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.FileUtils;
import com.obnoria.weex.navigate.BundleUrlEvent;

import java.io.File;

import okhttp3.HttpUrl;
import rx.schedulers.Schedulers;

/**
 * Downloads a bundle version to <dir>/<bundleId>.js (through a temp file, so a broken download
 * never stands under that name) and then posts a BundleUrlEvent on the bus.
 */
public class JsBundleDownloadService {
    private static final String TAG = "JsBundleDownloadService";
    private static JsBundleDownloadService instance;

    public static synchronized JsBundleDownloadService getInstance() {
        if (instance == null) {
            instance = new JsBundleDownloadService();
        }
        return instance;
    }

    public void startDownload(String url, String bundleId, String bundleV, int loadType, String dir) {
        // A null or unparsable url returns before any request, so no event is posted for it.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            Log.e(TAG, bundleId + ": invalid bundle url " + url);
            return;
        }
        File bundleFile = new File(dir, bundleId + ".js");
        File tmpFile = new File(dir, bundleId + ".js.tmp");
        // resolve("/") keeps only scheme, host and port, which serves as the base url Retrofit
        // requires; the full url is still passed to download unchanged.
        RetrofitFactory.getDownloadRetrofit(httpUrl.resolve("/").toString())
                .create(DownloadApi.class)
                .download(url)
                .subscribeOn(Schedulers.io())
                .map(body -> {
                    boolean written = FileUtils.writeFile(tmpFile, body.byteStream());
                    body.close();
                    // The rename runs only if writing succeeded. A false from either step still
                    // reaches the success handler, where it is only logged.
                    return written && tmpFile.renameTo(bundleFile);
                })
                .subscribe(ok -> {
                    Log.i(TAG, bundleId + " " + bundleV + " downloaded: " + ok);
                    BusProvider.getInstance().post(new BundleUrlEvent(bundleId, bundleV, loadType));
                }, throwable -> {
                    Log.e(TAG, bundleId + " " + bundleV + " download failed", throwable);
                    BusProvider.getInstance().post(new BundleUrlEvent(bundleId, bundleV, loadType));
                });
    }
}
