/*
 * Wraps the quote navigator layout, whose LinearLayout root holds a title, three icons, a sliding
 * tab strip and a ViewPager. inflate builds the tree from R.layout.fragment_quote_navigator and
 * defers to bind. bind checks the six children in a fixed order and constructs the holder only
 * when all are present, so every public field is non-null. A caller that already has the view tree
 * can call bind directly and skip inflation.
 */
package com.dx168.efsmobile.databinding;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;

/**
 * Fields are final and public, so callers read views directly but cannot swap them after binding.
 */
public final class FragmentQuoteNavigatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivMultiQuote;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  private FragmentQuoteNavigatorBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChat,
      @NonNull ImageView ivMultiQuote, @NonNull ImageView ivSearch,
      @NonNull SlidingTabLayout tabLayout, @NonNull TextView tvTitle,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivChat = ivChat;
    this.ivMultiQuote = ivMultiQuote;
    this.ivSearch = ivSearch;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuoteNavigatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent for layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuoteNavigatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument supplies layout params only. Attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_quote_navigator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuoteNavigatorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Checks run in field order, so when several views are missing only the earliest one is named,
    // starting with iv_chat.
    missingId: {
      id = R.id.iv_chat;
      ImageView ivChat = rootView.findViewById(id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.iv_multi_quote;
      ImageView ivMultiQuote = rootView.findViewById(id);
      if (ivMultiQuote == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a LinearLayout.
      return new FragmentQuoteNavigatorBinding((LinearLayout) rootView, ivChat, ivMultiQuote,
          ivSearch, tabLayout, tvTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the resource name of id, the lookup at which the block
    // was left.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
