/*
 * Binds the dialog_futures_base layout: a LinearLayout root with a title, a content container and
 * its text, an alert image, three buttons and two plain divider Views. The inflate overloads
 * inflate the layout and hand its root to bind. bind resolves all nine children by id in a fixed
 * order and returns a holder only when each one is found. A view that is only hidden through its
 * visibility is still found, but one left out of the layout makes bind throw.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class DialogFuturesBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final Button btnSingle;

  @NonNull
  public final ImageView imgAlert;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as a plain View, so whatever view type sits under v_divider is accepted.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final View vTitleDivider;

  private DialogFuturesBaseBinding(@NonNull LinearLayout rootView, @NonNull Button btnLeft,
      @NonNull Button btnRight, @NonNull Button btnSingle, @NonNull ImageView imgAlert,
      @NonNull LinearLayout llContent, @NonNull TextView tvContent, @NonNull TextView tvTitle,
      @NonNull View vDivider, @NonNull View vTitleDivider) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.btnSingle = btnSingle;
    this.imgAlert = imgAlert;
    this.llContent = llContent;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
    this.vTitleDivider = vTitleDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFuturesBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFuturesBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the inflated root rather than the parent, which is what bind needs.
    // Setting attachToParent to true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_futures_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFuturesBaseBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run btn_left, btn_right, btn_single, img_alert, ll_content, tv_content,
    // tv_title, v_divider, then v_title_divider, and id holds the current one. For example, if
    // both btn_single and tv_title are absent, the exception names btn_single.
    missingId: {
      id = R.id.btn_left;
      Button btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      Button btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btn_single;
      Button btnSingle = rootView.findViewById(id);
      if (btnSingle == null) {
        break missingId;
      }

      id = R.id.img_alert;
      ImageView imgAlert = rootView.findViewById(id);
      if (imgAlert == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_title_divider;
      View vTitleDivider = rootView.findViewById(id);
      if (vTitleDivider == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type throws ClassCastException after
      // all lookups succeed.
      return new DialogFuturesBaseBinding((LinearLayout) rootView, btnLeft, btnRight, btnSingle,
          imgAlert, llContent, tvContent, tvTitle, vDivider, vTitleDivider);
    }
    // getResourceName gives the full package:type/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
