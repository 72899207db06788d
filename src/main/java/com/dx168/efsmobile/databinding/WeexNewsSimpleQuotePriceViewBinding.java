/*
 * Binds a layout that consists only of a SimpleQuoteView root. No ID lookups take place: bind
 * checks the view for null, casts it and stores the same reference in rootView and sqvQuote, and
 * the inflate overloads route the new root through bind.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.quote.SimpleQuoteView;

public final class WeexNewsSimpleQuotePriceViewBinding implements ViewBinding
{
    @NonNull
    public final SimpleQuoteView sqvQuote;
    @NonNull
    private final SimpleQuoteView rootView;
    
    private WeexNewsSimpleQuotePriceViewBinding(@NonNull final SimpleQuoteView rootView, @NonNull final SimpleQuoteView sqvQuote) {
        this.rootView = rootView;
        this.sqvQuote = sqvQuote;
    }
    
    /**
     * A null view throws NullPointerException with the message "rootView". A view of the wrong
     * class throws ClassCastException from the cast.
     */
    @NonNull
    public static WeexNewsSimpleQuotePriceViewBinding bind(@NonNull final View view) {
        if (view != null) {
            return new WeexNewsSimpleQuotePriceViewBinding((SimpleQuoteView)view, (SimpleQuoteView)view);
        }
        throw new NullPointerException("rootView");
    }
    
    @NonNull
    public static WeexNewsSimpleQuotePriceViewBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * inflate returns the unattached root because attachToRoot is false. Attaching happens only
     * for b true, through addView on viewGroup, which must then be non-null.
     */
    @NonNull
    public static WeexNewsSimpleQuotePriceViewBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(R.layout.weex_news_simple_quote_price_view, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @NonNull
    @Override
    public SimpleQuoteView getRoot() {
        return this.rootView;
    }
}
