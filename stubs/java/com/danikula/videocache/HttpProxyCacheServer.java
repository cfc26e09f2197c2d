/*
 * Stand-in for danikula's AndroidVideoCache HttpProxyCacheServer (not served by Maven Central).
 * No local proxy: getProxyUrl answers the file of a video already cached in the app's cache
 * folder, and otherwise the original address while a copy is downloaded there for next time.
 */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public class HttpProxyCacheServer {

    private final File dir;
    private final Set<String> loading = new HashSet<>();

    public HttpProxyCacheServer(Context context) {
        dir = new File(context.getCacheDir(), "video-cache");
        dir.mkdirs();
    }

    public String getProxyUrl(final String url) {
        if (url == null || !url.startsWith("http")) {
            return url;
        }
        final File file = new File(dir, Integer.toHexString(url.hashCode()));
        if (file.exists()) {
            return Uri.fromFile(file).toString();
        }
        synchronized (loading) {
            if (!loading.add(url)) {
                return url;
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File part = new File(dir, file.getName() + ".part");
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                } catch (Exception e) {
                    part.delete();
                    return;
                } finally {
                    synchronized (loading) {
                        loading.remove(url);
                    }
                }
                part.renameTo(file);
            }
        }).start();
        return url;
    }

    /** No proxy socket or thread pool stands here to stop; a download already started ends on its own. */
    public void shutdown() {
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(context);
        }
    }
}
