// Stand-in for VideoCompressor (com.vincent.videocompressor), which Maven Central does not serve.
// It does not re-encode: it copies the source video to the destination on a background thread,
// reporting progress and the result to the listener on the main thread, so callers get a playable
// file where they expect the compressed one.
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompress {

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    public static Thread compressVideoLow(final String srcPath, final String destPath, final CompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                File src = new File(srcPath);
                try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(destPath)) {
                    long total = Math.max(1, src.length());
                    long done = 0;
                    byte[] buffer = new byte[64 * 1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        final float percent = done * 100f / total;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(percent);
                            }
                        });
                    }
                    ok = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final boolean success = ok;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            listener.onSuccess();
                        } else {
                            listener.onFail();
                        }
                    }
                });
            }
        });
        worker.start();
        return worker;
    }
}
