package com.nortevio.tools;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Entry of the app's typed Glide API, written in the shape Glide's annotation processor gives it
 * (GlideApp, GlideRequests, GlideRequest) so Java and Kotlin callers share one source. Each call
 * binds to the same lifecycle-scoped RequestManager as {@link Glide#with}.
 */
public final class GlideApp {

    private GlideApp() {
    }

    public static GlideRequests with(Context context) {
        return new GlideRequests(Glide.with(context), context);
    }

    public static GlideRequests with(Fragment fragment) {
        return new GlideRequests(Glide.with(fragment), fragment.getActivity());
    }

    public static GlideRequests with(View view) {
        return new GlideRequests(Glide.with(view), view.getContext());
    }
}
