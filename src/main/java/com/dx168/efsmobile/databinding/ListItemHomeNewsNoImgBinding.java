/*
 * Holds typed references to the views of the imageless news row: a title, author, time, a read
 * count with its label, and two quote views. Both inflate overloads build the tree from that
 * layout and pass it to bind, which looks up every required child by id and hands them to the
 * private constructor. bind may also be used on a tree inflated elsewhere. All fields point into
 * the single tree that getRoot returns.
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
import com.dx168.efsmobile.widgets.quote.SimpleQuoteView;

public final class ListItemHomeNewsNoImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
   * Private, so instances come only from bind, after every view has been found.
   */
  private ListItemHomeNewsNoImgBinding(@NonNull RelativeLayout rootView, @NonNull TextView readNum,
      @NonNull SimpleQuoteView sqvQuote1, @NonNull SimpleQuoteView sqvQuote2,
      @NonNull TextView tvAuthor, @NonNull TextView tvReadNumLabel, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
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
  public static ListItemHomeNewsNoImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHomeNewsNoImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done by addView below, so when
    // attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_home_news_no_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHomeNewsNoImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // view in this fixed order; views after it are not checked.
    missingId: {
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

      // All seven views were found; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new ListItemHomeNewsNoImgBinding((RelativeLayout) rootView, readNum, sqvQuote1,
          sqvQuote2, tvAuthor, tvReadNumLabel, tvTime, tvTitle);
    }
    // Resolves the numeric id to its resource name, in package:type/entry form, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
