/*
 * Shows one quote list in forced landscape. onCreate reads the launching intent: the is_custom
 * flag takes priority, and only without it is the category tag read and passed to
 * MainQuoteListFragment. The chosen fragment goes into rl_fragment_content, and the to-vertical
 * button just finishes this screen.
 */
package com.dx168.efsmobile.quote;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.data.customquote.QuoteTag;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.databinding.ActivityQuoteLandBinding;

/**
 * The quote list turned to landscape: the watchlist ("is_custom") or the list of the given
 * category ("key_quote_tag"), full width; the to-vertical button returns to the portrait list.
 */
public class QuoteListLandActivity extends BaseActivity {

    private static final String KEY_QUOTE_TAG = "key_quote_tag";
    private static final String KEY_IS_CUSTOM = "is_custom";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate and inflation, so the layout is set up in landscape from
        // the start.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ActivityQuoteLandBinding binding = ActivityQuoteLandBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toVer.setOnClickListener(v -> finish());

        // Only on a fresh start; after recreation the fragment manager restores the earlier
        // fragment, and replacing it would discard its restored state.
        if (savedInstanceState == null) {
            Fragment fragment;
            if (getIntent().getBooleanExtra(KEY_IS_CUSTOM, false)) {
                fragment = CustomShareListFragment.newInstance(true);
            } else {
                // Without the extra the tag is null and is still passed on.
                QuoteTag tag = getIntent().getParcelableExtra(KEY_QUOTE_TAG);
                fragment = MainQuoteListFragment.newInstance(tag, true);
            }
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.rl_fragment_content, fragment)
                    .commit();
        }
    }
}
