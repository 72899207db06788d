/*
 * Binds the news share card layout. bind finds its seven required children by ID, checks each one
 * and stores them, together with the root RelativeLayout, in final fields. The inflate overloads
 * build the layout and pass its root to the same bind, so every instance has all fields set,
 * whichever way it was obtained, and none of them changes afterwards.
 */
package com.dx168.efsmobile.databinding;

import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class ViewNewsShareCardBinding implements ViewBinding
{
    @NonNull
    public final CardView cardContainer;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final ImageView ivQrcode;
    @NonNull
    public final RelativeLayout rlCard;
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTime;
    @NonNull
    private final RelativeLayout rootView;
    
    private ViewNewsShareCardBinding(@NonNull final RelativeLayout rootView, @NonNull final CardView cardContainer, @NonNull final ImageView ivLogo, @NonNull final ImageView ivQrcode, @NonNull final RelativeLayout rlCard, @NonNull final RelativeLayout rlContent, @NonNull final TextView tvContent, @NonNull final TextView tvTime) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.ivLogo = ivLogo;
        this.ivQrcode = ivQrcode;
        this.rlCard = rlCard;
        this.rlContent = rlContent;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
    }
    
    /**
     * Checks run in a fixed order: card_container, iv_logo, iv_qrcode, rl_card, rl_content,
     * tv_content, tv_time. The first ID that findViewById cannot resolve under the given view ends
     * the method with a NullPointerException carrying that ID's resource name, and later IDs are
     * not looked up. The root must be a RelativeLayout for the cast in the return to succeed.
     */
    @NonNull
    public static ViewNewsShareCardBinding bind(@NonNull final View viewById) {
        final int n = R.id.card_container;
        final CardView cardContainer = viewById.findViewById(R.id.card_container);
        if (cardContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(viewById.getResources().getResourceName(n)));
        }
        final int n2 = R.id.iv_logo;
        final ImageView ivLogo = viewById.findViewById(R.id.iv_logo);
        if (ivLogo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(viewById.getResources().getResourceName(n2)));
        }
        final int n3 = R.id.iv_qrcode;
        final ImageView ivQrcode = viewById.findViewById(R.id.iv_qrcode);
        if (ivQrcode == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(viewById.getResources().getResourceName(n3)));
        }
        final int n4 = R.id.rl_card;
        final RelativeLayout relativeLayout = viewById.findViewById(R.id.rl_card);
        if (relativeLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(viewById.getResources().getResourceName(n4)));
        }
        final int n5 = R.id.rl_content;
        final RelativeLayout relativeLayout2 = viewById.findViewById(R.id.rl_content);
        if (relativeLayout2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(viewById.getResources().getResourceName(n5)));
        }
        final int n6 = R.id.tv_content;
        final TextView textView = viewById.findViewById(R.id.tv_content);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(viewById.getResources().getResourceName(n6)));
        }
        final int n7 = R.id.tv_time;
        final TextView textView2 = viewById.findViewById(R.id.tv_time);
        // tv_time is the last check. The binding is built only when it is found; otherwise the
        // throw after this block names tv_time.
        if (textView2 != null) {
            return new ViewNewsShareCardBinding((RelativeLayout)viewById, cardContainer, ivLogo, ivQrcode, relativeLayout, relativeLayout2, textView, textView2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewById.getResources().getResourceName(n7)));
    }
    
    @NonNull
    public static ViewNewsShareCardBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static ViewNewsShareCardBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // The layout is inflated against viewGroup only to get layout params, and inflate never
        // attaches it. Attaching is a separate addView call when b is true, so b being true
        // requires a non-null parent.
        final View inflate = layoutInflater.inflate(R.layout.view_news_share_card, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        // Returns the root RelativeLayout that was given to bind, not a child looked up by ID.
        return this.rootView;
    }
}
