package com.dx168.efsmobile;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the Android platform does for the app and Robolectric leaves to the test: the manifest's content providers
 * (ActiveAndroid's DatabaseContentProvider, the file provider) are created for the application.
 */
public final class AppHost {
    private AppHost() {
    }

    public static Application start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo info : providers) {
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
        }
        return app;
    }
}
