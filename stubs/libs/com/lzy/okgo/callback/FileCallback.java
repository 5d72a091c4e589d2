// Replacement for com.lzy.okgo, written from the app's calls: saves the answer as download/<destFileName> on external storage.
package com.lzy.okgo.callback;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class FileCallback extends AbsCallback<File> {
    private static final long PROGRESS_INTERVAL = 200;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String destFileName;

    public FileCallback(String destFileName) {
        this.destFileName = destFileName;
    }

    /** Called on the main thread while the file downloads; progress runs from 0 to 1, networkSpeed is bytes per second. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    @Override
    public File convertSuccess(Response response) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "download");
        dir.mkdirs();
        File file = new File(dir, destFileName);
        long total = response.body().contentLength();
        long start = SystemClock.elapsedRealtime();
        long lastReport = 0;
        long done = 0;
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                long now = SystemClock.elapsedRealtime();
                if (now - lastReport >= PROGRESS_INTERVAL || done == total) {
                    lastReport = now;
                    report(done, total, done * 1000 / Math.max(1, now - start));
                }
            }
        }
        return file;
    }

    private void report(final long done, final long total, final long speed) {
        main.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(done, total, total > 0 ? (float) done / total : 0, speed);
            }
        });
    }
}
