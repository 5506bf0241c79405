// Stand-in for PRDownloader, which no registry serves.
package com.downloader;

import android.content.Context;
import android.os.Handler;

import com.downloader.request.DownloadRequest;

public class PRDownloader {
    static Handler mainHandler;

    public static void initialize(Context context) {
        mainHandler = new Handler(context.getMainLooper());
    }

    /** Its build() gives the request that downloads url to dirPath/fileName. */
    public static DownloadRequest download(String url, String dirPath, String fileName) {
        if (mainHandler == null) throw new IllegalStateException("PRDownloader.initialize was not called");
        return new DownloadRequest(mainHandler, url, dirPath, fileName);
    }
}
