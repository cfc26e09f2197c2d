/*
 * Lazily builds and caches two Retrofit clients for ApiEndpointInterface that differ only in
 * timeout. getService and its aliases share a 60-second client, and getServiceMultiThread has a
 * 180-second one. Both are built against the current baseUrl, and setBaseUrl drops both caches so
 * the next getter rebuilds with the new address. The setter and the caching getters are
 * synchronized on the class, so the cache and baseUrl change together. Callbacks run on the main
 * looper through MAIN_THREAD.
 */
package co.evdator.doctor.Server;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the app's Retrofit service ({@link ApiEndpointInterface}) for every caller.
 * The server's address is a setting: {@link #setBaseUrl(String)}, by default this machine.
 * Callbacks are delivered on the Android main thread.
 */
public class ApiManager {

    public static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    private static String baseUrl = DEFAULT_BASE_URL;
    private static ApiEndpointInterface service;
    private static ApiEndpointInterface serviceMultiThread;

    private static final Executor MAIN_THREAD = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    public static synchronized void setBaseUrl(String url) {
        baseUrl = url.endsWith("/") ? url : url + "/";
        service = null;
        serviceMultiThread = null;
    }

    public static synchronized String getBaseUrl() {
        return baseUrl;
    }

    /**
     * The same timeout applies to connect, read and write. Converters are tried in order, so
     * Scalars handles String and primitive bodies before Gson takes the rest.
     */
    private static ApiEndpointInterface build(int timeoutSeconds) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(MAIN_THREAD)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiEndpointInterface.class);
    }

    public static synchronized ApiEndpointInterface getService() {
        if (service == null) {
            service = build(60);
        }
        return service;
    }

    /**
     * This and every other get... alias below return the same 60-second client, so they share its
     * cache and base URL.
     */
    public static ApiEndpointInterface getServicegtd() {
        return getService();
    }

    /** Case creation and list sync: long uploads, longer timeouts. */
    public static synchronized ApiEndpointInterface getServiceMultiThread() {
        if (serviceMultiThread == null) {
            serviceMultiThread = build(180);
        }
        return serviceMultiThread;
    }

    public static ApiEndpointInterface getServiceTeleMedicine() {
        return getService();
    }

    public static ApiEndpointInterface getServiceTeleMedicinePrescription() {
        return getService();
    }

    public static ApiEndpointInterface getServicegForWikimed() {
        return getService();
    }

    public static ApiEndpointInterface getWebinarCMEServicegtd() {
        return getService();
    }
}
