/*
 * Downloads one URL to a given file path through the RxDownload instance from getInstance, and
 * relays status, failure and completion to a DownloadListener on the Android main thread. download
 * stores the subscription so cancel can dispose it, and a second download call replaces the stored
 * one.
 */
package com.fendatix.p2p.ui.main.download;

import android.content.Context;
import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadStatus;

public class DownloadHelper {
    private static final String TAG = "com.fendatix.p2p.ui.main.download.a";

    private RxDownload downloader;
    private Disposable disposable;
    private DownloadListener listener;

    public DownloadHelper(Context context, DownloadListener listener) {
        this.listener = listener;
        // Limits the downloader to 5 threads.
        this.downloader = RxDownload.getInstance(context).maxThread(5);
    }

    /**
     * 下载
     *
     */
    public void download(String url, String filePath) {

        // filePath must contain File.separator, or lastIndexOf returns -1 and substring throws.
        // For "/a/b/x.apk", saveDir is "/a/b" and fileName is "/x.apk", which keeps the separator.
        String saveDir = filePath.substring(0, filePath.lastIndexOf(File.separator));
        String fileName = filePath.substring(filePath.lastIndexOf(File.separator));

        // The work subscribes on the io scheduler, but every callback runs on the main thread, so
        // listeners may touch views.
        disposable = downloader.download(url, fileName, saveDir)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(progress -> {
                            if (listener != null) {
                                listener.onProgress(progress);
                            }
                        }, throwable -> {
                            Log.e(TAG, throwable.getMessage(), throwable);
                            if (listener != null) {
                                listener.onError();
                            }
                        }
                        , () -> {
                            if (listener != null) {
                                listener.onComplete();
                            }
                        }
                );
    }

    public void cancel() {
        // The listener gets onError before disposal, and no progress or completion arrives after
        // dispose.
        if (listener != null) {
            listener.onError();
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }


    public interface DownloadListener {
        void onProgress(DownloadStatus progress);

        void onError();

        void onComplete();
    }
}
