/*
 * Wraps the item_secretresponse layout, whose root must be a LinearLayout, and holds direct
 * references to its three text views so callers skip repeated lookups. Both inflate overloads
 * funnel into bind, which looks up each child by id in a fixed order and either builds the holder
 * or throws naming the first id it could not find. getRoot hands back the inflated root for use as
 * a list row or content view.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

public final class ItemSecretresponseBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView tvAnswer;

    public final TextView tvAsk;

    public final FontTextView tvTime;

    private ItemSecretresponseBinding(LinearLayout rootView, TextView tvAnswer,
                                      TextView tvAsk, FontTextView tvTime) {
        this.rootView = rootView;
        this.tvAnswer = tvAnswer;
        this.tvAsk = tvAsk;
        this.tvTime = tvTime;
    }

    public static ItemSecretresponseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only so the root gets layout params from it. Attaching
     * is done here by addView, so attachToParent true with a null parent fails with a
     * NullPointerException.
     */
    public static ItemSecretresponseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_secretresponse, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSecretresponseBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.tv_answer;
            TextView tvAnswer = rootView.findViewById(id);
            if (tvAnswer == null) {
                break missingId;
            }

            id = R.id.tv_ask;
            TextView tvAsk = rootView.findViewById(id);
            if (tvAsk == null) {
                break missingId;
            }

            id = R.id.tv_time;
            FontTextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            return new ItemSecretresponseBinding((LinearLayout) rootView, tvAnswer, tvAsk, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
