/*
 * A fragment that only inflates frag_quote_test; it reads no arguments and sets up no views.
 */
package com.dx168.efsmobile.stock.fragment;

import android.os.Bundle;
import android.view.View;

import com.nortevio.base.base.AbsFrag;
import com.dx168.efsmobile.R;

public class QuoteTestFrag extends AbsFrag {
    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_quote_test;
    }

    @Override
    protected void parseArgument(Bundle bundle) {

    }

    @Override
    protected void stepAllViews(View contentView, Bundle savedInstanceState) {

    }
}
