// Stand-in for PRDownloader, which no registry serves.
// Downloads over HTTP on a background thread; listeners are called on the main thread.
package com.downloader.request;

import android.os.Handler;

import com.downloader.*;
import com.downloader.Error;

import java.io.*;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadRequest {
    private final Handler main;
    private final String url, dirPath, fileName;
    private OnProgressListener progressListener;

    public DownloadRequest(Handler main, String url, String dirPath, String fileName) {
        this.main = main;
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest build() {
        return this;
    }

    /**
     * The listener is ignored in this stub, unlike PRDownloader, which calls it when a download
     * starts or resumes.
     */
    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener l) {
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener l) {
        return this; // never paused
    }

    public DownloadRequest setOnCancelListener(OnCancelListener l) {
        return this; // nor cancelled
    }

    public DownloadRequest setOnProgressListener(OnProgressListener l) {
        progressListener = l;
        return this;
    }

    public int start(OnDownloadListener listener) {
        new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                if (c.getResponseCode() != 200) throw new IOException("HTTP " + c.getResponseCode() + " for " + url);
                long total = c.getContentLengthLong();
                new File(dirPath).mkdirs();
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(new File(dirPath, fileName))) {
                    byte[] buf = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        Progress p = new Progress(done += n, total);
                        if (progressListener != null && total > 0) main.post(() -> progressListener.onProgress(p));
                    }
                }
                main.post(listener::onDownloadComplete);
            } catch (Exception e) {
                main.post(() -> listener.onError(new Error(e.toString())));
            }
        }).start();
        // The id here is just the url's hash; PRDownloader derives it from url, directory and file
        // name.
        return url.hashCode();
    }
}
