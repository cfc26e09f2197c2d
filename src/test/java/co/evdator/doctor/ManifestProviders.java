package co.evdator.doctor;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric 4.18 registers the manifest's providers but does not create them at start-up
 * (AndroidTestEnvironment.installContentProviders is false); initializer providers such as
 * lifecycle-process's ProcessLifecycleOwnerInitializer (or androidx.startup's) then never run.
 */
public final class ManifestProviders {
    private ManifestProviders() {}

    public static void install() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo pi = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        if (pi.providers == null) return;
        for (ProviderInfo info : pi.providers) {
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class))
                    .create(info);
        }
    }
}
