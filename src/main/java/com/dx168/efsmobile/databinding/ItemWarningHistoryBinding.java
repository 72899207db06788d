/*
 * Gives typed access to the views of the item_warning_history layout: a RelativeLayout root and
 * fifteen required children, made up of three LinearLayouts, five TextViews, six FontTextViews and
 * one plain View. The inflate overloads inflate the layout and hand it to bind, which also accepts
 * a view inflated elsewhere. bind finds each child by ID in a fixed order and builds the binding
 * only when all fifteen are present. A missing child stops the search at once and raises an
 * exception that names it, so any layout change that drops or renames one of these IDs fails on
 * the first bind rather than later through a null field.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

/**
 * Each field is set once in the private constructor, and bind only calls the constructor after
 * every lookup returns non-null, so callers can use any field without a null check.
 */
public final class ItemWarningHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llInfo1;

  @NonNull
  public final LinearLayout llInfo2;

  @NonNull
  public final LinearLayout rlCard;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final FontTextView tvContentValue;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final FontTextView tvFormatTime;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final FontTextView tvInstCode;

  @NonNull
  public final TextView tvInstName;

  @NonNull
  public final FontTextView tvTransformTime;

  @NonNull
  public final FontTextView tvValue1;

  @NonNull
  public final FontTextView tvValue2;

  /**
   * Typed as a plain View, so bind accepts any view type that carries the v_divider ID.
   */
  @NonNull
  public final View vDivider;

  private ItemWarningHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llInfo1, @NonNull LinearLayout llInfo2, @NonNull LinearLayout rlCard,
      @NonNull TextView tvContent, @NonNull FontTextView tvContentValue, @NonNull TextView tvDetail,
      @NonNull FontTextView tvFormatTime, @NonNull TextView tvInfo1, @NonNull TextView tvInfo2,
      @NonNull FontTextView tvInstCode, @NonNull TextView tvInstName,
      @NonNull FontTextView tvTransformTime, @NonNull FontTextView tvValue1,
      @NonNull FontTextView tvValue2, @NonNull View vDivider) {
    this.rootView = rootView;
    this.llInfo1 = llInfo1;
    this.llInfo2 = llInfo2;
    this.rlCard = rlCard;
    this.tvContent = tvContent;
    this.tvContentValue = tvContentValue;
    this.tvDetail = tvDetail;
    this.tvFormatTime = tvFormatTime;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvInstCode = tvInstCode;
    this.tvInstName = tvInstName;
    this.tvTransformTime = tvTransformTime;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWarningHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWarningHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is needed only if attachToParent is true; otherwise it just supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.item_warning_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWarningHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the failing ID; if tv_detail
    // is absent, the five views before it were found, and the message names tv_detail while the
    // later nine are never checked.
    missingId: {
      id = R.id.ll_info1;
      LinearLayout llInfo1 = rootView.findViewById(id);
      if (llInfo1 == null) {
        break missingId;
      }

      id = R.id.ll_info2;
      LinearLayout llInfo2 = rootView.findViewById(id);
      if (llInfo2 == null) {
        break missingId;
      }

      id = R.id.rl_card;
      // Found by ID like the other children, so the layout must give this LinearLayout the rl_card
      // ID.
      LinearLayout rlCard = rootView.findViewById(id);
      if (rlCard == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_value;
      FontTextView tvContentValue = rootView.findViewById(id);
      if (tvContentValue == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_format_time;
      FontTextView tvFormatTime = rootView.findViewById(id);
      if (tvFormatTime == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = rootView.findViewById(id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info2;
      TextView tvInfo2 = rootView.findViewById(id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_inst_code;
      FontTextView tvInstCode = rootView.findViewById(id);
      if (tvInstCode == null) {
        break missingId;
      }

      id = R.id.tv_inst_name;
      TextView tvInstName = rootView.findViewById(id);
      if (tvInstName == null) {
        break missingId;
      }

      id = R.id.tv_transform_time;
      FontTextView tvTransformTime = rootView.findViewById(id);
      if (tvTransformTime == null) {
        break missingId;
      }

      id = R.id.tv_value1;
      FontTextView tvValue1 = rootView.findViewById(id);
      if (tvValue1 == null) {
        break missingId;
      }

      id = R.id.tv_value2;
      FontTextView tvValue2 = rootView.findViewById(id);
      if (tvValue2 == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all the
      // lookups have already passed.
      return new ItemWarningHistoryBinding((RelativeLayout) rootView, llInfo1, llInfo2, rlCard,
          tvContent, tvContentValue, tvDetail, tvFormatTime, tvInfo1, tvInfo2, tvInstCode,
          tvInstName, tvTransformTime, tvValue1, tvValue2, vDivider);
    }
    // getResourceName returns the package:type/entry form of id, so the message reads as a
    // resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
