/*
 * Builds argument bundles from key/value pairs and opens a fragment by starting a portrait or
 * landscape host activity, whose intent carries the fragment name and its bundle. The bundle's
 * orientation, flag and name keys are the ValConfig constant strings written out literally.
 */
package com.nortevio.base.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

public class NavHelper {

    /**
     * Params alternate key and value, e.g. obtainArg("Detail", "code", "600000", "pos", 3) gives
     * VC_NAME=Detail, string code and int pos; an odd count throws ArrayIndexOutOfBoundsException,
     * and null or unsupported values are skipped.
     */
    public static Bundle obtainArg(String vcName, Object... params) {
        Bundle args = new Bundle();
        if (!TextUtils.isEmpty(vcName)) {
            args.putString("VC_NAME", vcName);
        }

        if (params == null) {
            return args;
        }

        int pos;
        int N = params.length;
        for (pos = 0; pos < N; pos += 2) {
            String key = params[pos].toString();
            Object value = params[pos + 1];

            // Order matters: String and Integer are also Serializable, so they are checked first
            // and stored with their typed setters; Long falls through to putSerializable.
            if (value instanceof CharSequence) {
                args.putString(key, value.toString());
            } else if (value instanceof Boolean) {
                args.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                args.putInt(key, (Integer) value);
            } else if (value instanceof Parcelable) {
                args.putParcelable(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                args.putSerializable(key, (Serializable) value);
            }
        }

        return args;
    }

    public static void launchFrag(Object context, String name, Bundle args) {
        launchFrag(context, name, args, 0);
    }

    /**
     * The context may be a Context or an AbsFrag, whose getActivity supplies the context; anything
     * else launches nothing.
     */
    public static void launchFrag(Object context, String name, Bundle args, int requestCode) {
        Context ctx = null;
        if (context instanceof Context) {
            ctx = (Context) context;
        } else if (context instanceof AbsFrag) {
            ctx = ((AbsFrag) context).getActivity();
        }

        if (ctx == null) {
            return;
        }

        // Any stored value other than portrait, including 0 or landscape, selects the landscape
        // host.
        int orientation = args == null ?
                Configuration.ORIENTATION_PORTRAIT :
                args.getInt("VC_SCREEN_ORIENTATION", Configuration.ORIENTATION_PORTRAIT);
        Class clazz = (orientation == Configuration.ORIENTATION_PORTRAIT) ? AtyEmptyPort.class : AtyEmptyLand.class;
        Intent intent = new Intent(ctx, clazz);
        intent.putExtra("KEY_FRAG_ARG", args);
        intent.putExtra("KEY_FRAG_NAME", name);

        // A nonzero VC_FLAG replaces all the intent flags rather than adding to them.
        int flags = args == null ? 0 : args.getInt("VC_FLAG", 0);
        if (flags != 0) {
            intent.setFlags(flags);
        }

        //check parent class, and launch
        if (context instanceof AbsFrag) {
            // A requestCode of 0 or less always means a plain start with no result.
            if (requestCode > 0) {
                ((AbsFrag) context).startActivityForResult(intent, requestCode);
            } else {
                ((AbsFrag) context).startActivity(intent);
            }
        } else if (context instanceof AtyEmpty) {
            if (requestCode > 0) {
                ((AtyEmpty) context).startActivityForResult(intent, requestCode);
            } else {
                ((AtyEmpty) context).startActivity(intent);
            }
        } else if (context instanceof Activity && requestCode > 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // A Context that is not an Activity cannot return a result, so it starts the activity
            // without one.
            ctx.startActivity(intent);
        }
    }

}
