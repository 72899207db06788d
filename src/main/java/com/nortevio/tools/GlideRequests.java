/*
 * Turns a lifecycle-bound RequestManager into typed GlideRequest chains. as() builds every
 * request, and the other methods preset its decode or cache options.
 */
package com.nortevio.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Starts typed requests on a {@link RequestManager}; the requests are tracked and cleared by that
 * manager's lifecycle exactly as the ones it builds itself.
 */
public class GlideRequests {
    private final RequestManager requestManager;
    private final Context context;

    GlideRequests(RequestManager requestManager, Context context) {
        this.requestManager = requestManager;
        this.context = context;
    }

    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        // A new builder each call, so options set on one chain never leak into another.
        return new GlideRequest<>(Glide.get(context), requestManager, resourceClass, context);
    }

    public GlideRequest<Drawable> asDrawable() {
        return as(Drawable.class);
    }

    public GlideRequest<Bitmap> asBitmap() {
        // decodeTypeOf makes Glide decode to a Bitmap, not to a drawable wrapper.
        return as(Bitmap.class).apply(RequestOptions.decodeTypeOf(Bitmap.class));
    }

    public GlideRequest<GifDrawable> asGif() {
        return as(GifDrawable.class).apply(RequestOptions.decodeTypeOf(GifDrawable.class));
    }

    public GlideRequest<File> asFile() {
        // File results go to the disk cache only; skipMemoryCache keeps them out of the memory
        // cache.
        return as(File.class).apply(RequestOptions.skipMemoryCacheOf(true));
    }

    public GlideRequest<Drawable> load(String string) {
        // Plain load calls default to Drawable, as Glide's own with().load() does.
        return asDrawable().load(string);
    }

    public GlideRequest<Drawable> load(Integer resourceId) {
        return asDrawable().load(resourceId);
    }

    public GlideRequest<Drawable> load(Object model) {
        return asDrawable().load(model);
    }

    public void clear(View view) {
        requestManager.clear(view);
    }
}
