/*
 * Finds the views of the flash share card layout by ID and keeps them in public final fields, so
 * callers can reach each child without calling findViewById themselves. Either inflate overload
 * builds the layout and passes its root to bind. bind checks that all eleven required IDs resolve
 * under that root and then calls the private constructor. bind can also be called directly on a
 * view inflated elsewhere, and the root ScrollView it receives is what getRoot returns.
 */
package com.dx168.efsmobile.databinding;

import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

public final class ViewFlashShareCardBinding implements ViewBinding
{
    @NonNull
    public final CardView cardContainer;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final ImageView ivQrcode;
    @NonNull
    public final ImageView ivTitle;
    @NonNull
    public final RelativeLayout rlCard;
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvLogoTitle;
    @NonNull
    public final TextView tvSlogon;
    @NonNull
    public final FontTextView tvTime1;
    @NonNull
    public final FontTextView tvTime2;
    /**
     * The same object that was passed to bind, cast to ScrollView, rather than a child found by
     * ID.
     */
    @NonNull
    private final ScrollView rootView;
    
    private ViewFlashShareCardBinding(@NonNull final ScrollView rootView, @NonNull final CardView cardContainer, @NonNull final ImageView ivLogo, @NonNull final ImageView ivQrcode, @NonNull final ImageView ivTitle, @NonNull final RelativeLayout rlCard, @NonNull final RelativeLayout rlContent, @NonNull final TextView tvContent, @NonNull final TextView tvLogoTitle, @NonNull final TextView tvSlogon, @NonNull final FontTextView tvTime1, @NonNull final FontTextView tvTime2) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.ivLogo = ivLogo;
        this.ivQrcode = ivQrcode;
        this.ivTitle = ivTitle;
        this.rlCard = rlCard;
        this.rlContent = rlContent;
        this.tvContent = tvContent;
        this.tvLogoTitle = tvLogoTitle;
        this.tvSlogon = tvSlogon;
        this.tvTime1 = tvTime1;
        this.tvTime2 = tvTime2;
    }
    
    /**
     * Searches the given view and its descendants for each ID in a fixed order and throws
     * NullPointerException for the first ID that is missing, so a layout edit that drops or
     * renames an ID fails here instead of at a later field use. Each ID is kept in a local before
     * its lookup so the message can show its full resource name in package:type/entry form.
     */
    @NonNull
    public static ViewFlashShareCardBinding bind(@NonNull final View viewById) {
        final int n = R.id.card_container;
        final CardView cardView = viewById.findViewById(R.id.card_container);
        if (cardView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(viewById.getResources().getResourceName(n)));
        }
        final int n2 = R.id.iv_logo;
        final ImageView imageView = viewById.findViewById(R.id.iv_logo);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(viewById.getResources().getResourceName(n2)));
        }
        final int n3 = R.id.iv_qrcode;
        final ImageView imageView2 = viewById.findViewById(R.id.iv_qrcode);
        if (imageView2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(viewById.getResources().getResourceName(n3)));
        }
        final int n4 = R.id.iv_title;
        final ImageView imageView3 = viewById.findViewById(R.id.iv_title);
        // From iv_title onward the checks nest instead of returning early, with the same effect:
        // if iv_title is absent, none of the lookups below run and the throw at the end of the
        // method reports iv_title.
        if (imageView3 != null) {
            final int n5 = R.id.rl_card;
            final RelativeLayout relativeLayout = viewById.findViewById(R.id.rl_card);
            if (relativeLayout == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(viewById.getResources().getResourceName(n5)));
            }
            final int n6 = R.id.rl_content;
            final RelativeLayout relativeLayout2 = viewById.findViewById(R.id.rl_content);
            if (relativeLayout2 == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(viewById.getResources().getResourceName(n6)));
            }
            final int n7 = R.id.tv_content;
            final TextView textView = viewById.findViewById(R.id.tv_content);
            if (textView == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(viewById.getResources().getResourceName(n7)));
            }
            final int n8 = R.id.tv_logo_title;
            final TextView textView2 = viewById.findViewById(R.id.tv_logo_title);
            if (textView2 == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(viewById.getResources().getResourceName(n8)));
            }
            final int n9 = R.id.tv_slogon;
            final TextView textView3 = viewById.findViewById(R.id.tv_slogon);
            if (textView3 == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(viewById.getResources().getResourceName(n9)));
            }
            final int n10 = R.id.tv_time_1;
            final FontTextView fontTextView = viewById.findViewById(R.id.tv_time_1);
            if (fontTextView == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(viewById.getResources().getResourceName(n10)));
            }
            final int n11 = R.id.tv_time_2;
            final FontTextView fontTextView2 = viewById.findViewById(R.id.tv_time_2);
            if (fontTextView2 != null) {
                // The root cast runs last, so a root that is not a ScrollView causes a
                // ClassCastException only after all eleven children were found.
                return new ViewFlashShareCardBinding((ScrollView)viewById, cardView, imageView, imageView2, imageView3, relativeLayout, relativeLayout2, textView, textView2, textView3, fontTextView, fontTextView2);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(viewById.getResources().getResourceName(n11)));
        }
        // Reached only when iv_title is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(viewById.getResources().getResourceName(n4)));
    }
    
    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent and the caller must add it to a hierarchy.
     */
    @NonNull
    public static ViewFlashShareCardBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * Passing the parent to inflate lets it build layout params for the root. attachToRoot is
     * always false there, so inflate returns the root itself and that root reaches bind. When b is
     * true the view is then added with addView, so viewGroup must be non-null in that case.
     */
    @NonNull
    public static ViewFlashShareCardBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(R.layout.view_flash_share_card, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @NonNull
    @Override
    public ScrollView getRoot() {
        // Returns the view bind received, which for the inflate paths is the root that inflate
        // created.
        return this.rootView;
    }
}
