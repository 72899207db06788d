/*
 * Binds a home news list item rooted in a RelativeLayout: a rounded image, read-count texts, two
 * SimpleQuoteViews, and author, time and title texts, each exposed as a final field. inflate
 * builds the tree from R.layout.list_item_home_news and passes it to bind. bind resolves the eight
 * children in a fixed order and builds the binding through the private constructor. The first
 * child that is absent stops the process, and its id is reported.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.widget.roundedimageview.RoundedImageView;
import com.dx168.efsmobile.widgets.quote.SimpleQuoteView;

public final class ListItemHomeNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivImg;

  @NonNull
  public final TextView readNum;

  @NonNull
  public final SimpleQuoteView sqvQuote1;

  @NonNull
  public final SimpleQuoteView sqvQuote2;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvReadNumLabel;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor only stores references. Every argument comes from bind, which has already
   * checked that each one is non-null.
   */
  private ListItemHomeNewsBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivImg, @NonNull TextView readNum,
      @NonNull SimpleQuoteView sqvQuote1, @NonNull SimpleQuoteView sqvQuote2,
      @NonNull TextView tvAuthor, @NonNull TextView tvReadNumLabel, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.readNum = readNum;
    this.sqvQuote1 = sqvQuote1;
    this.sqvQuote2 = sqvQuote2;
    this.tvAuthor = tvAuthor;
    this.tvReadNumLabel = tvReadNumLabel;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHomeNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHomeNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When the item is built for a container, passing that parent with attach false lets the
    // inflater size the root for it while returning the root itself. addView attaches it only when
    // attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_home_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHomeNewsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Eight lookups run in this order: iv_img, read_num, sqv_quote_1, sqv_quote_2, tv_author,
      // tv_read_num_label, tv_time, tv_title. If sqv_quote_2 and tv_time were both missing, only
      // sqv_quote_2 would be named.
      id = R.id.iv_img;
      RoundedImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.read_num;
      TextView readNum = rootView.findViewById(id);
      if (readNum == null) {
        break missingId;
      }

      id = R.id.sqv_quote_1;
      SimpleQuoteView sqvQuote1 = rootView.findViewById(id);
      if (sqvQuote1 == null) {
        break missingId;
      }

      id = R.id.sqv_quote_2;
      SimpleQuoteView sqvQuote2 = rootView.findViewById(id);
      if (sqvQuote2 == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_read_num_label;
      TextView tvReadNumLabel = rootView.findViewById(id);
      if (tvReadNumLabel == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root must also be a RelativeLayout, or
      // this cast throws ClassCastException.
      return new ListItemHomeNewsBinding((RelativeLayout) rootView, ivImg, readNum, sqvQuote1,
          sqvQuote2, tvAuthor, tvReadNumLabel, tvTime, tvTitle);
    }
    // The message carries the qualified resource name of the one id that failed, not a list of
    // every absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
