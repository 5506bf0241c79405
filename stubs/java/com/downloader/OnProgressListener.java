// Stand-in for PRDownloader, which no registry serves.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
