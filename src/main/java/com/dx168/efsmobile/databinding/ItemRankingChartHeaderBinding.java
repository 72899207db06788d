/*
 * Binds the views of the item_ranking_chart_header layout to typed final fields, so callers can
 * reach them without their own lookups. Both inflate overloads inflate the layout without
 * attaching it, add it to a parent only when asked, and hand the root to bind. bind is also the
 * entry point for a view inflated elsewhere. It resolves thirteen child ids under a
 * ConstraintLayout root and either builds the binding or throws, naming the first id it could not
 * find.
 */
package com.dx168.efsmobile.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.stock.widget.TradeRankChartView;

/**
 * Instances come only from bind, through the private constructor, so every public field holds a
 * non-null view found under the same root for the life of the binding.
 */
public final class ItemRankingChartHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TradeRankChartView chart;

  @NonNull
  public final LinearLayout chartEmpty;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView icCalendar;

  @NonNull
  public final View line1;

  @NonNull
  public final View tagDown;

  @NonNull
  public final View tagSettle;

  @NonNull
  public final View tagUp;

  @NonNull
  public final FontTextView tvDate;

  @NonNull
  public final TextView tvDown;

  @NonNull
  public final TextView tvSettle;

  @NonNull
  public final TextView tvUp;

  /**
   * Stores the views exactly as bind found them and performs no checks of its own, which is why
   * only bind may call it.
   */
  private ItemRankingChartHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TradeRankChartView chart, @NonNull LinearLayout chartEmpty,
      @NonNull FrameLayout fl, @NonNull Group group, @NonNull ImageView icCalendar,
      @NonNull View line1, @NonNull View tagDown, @NonNull View tagSettle, @NonNull View tagUp,
      @NonNull FontTextView tvDate, @NonNull TextView tvDown, @NonNull TextView tvSettle,
      @NonNull TextView tvUp) {
    this.rootView = rootView;
    this.chart = chart;
    this.chartEmpty = chartEmpty;
    this.fl = fl;
    this.group = group;
    this.icCalendar = icCalendar;
    this.line1 = line1;
    this.tagDown = tagDown;
    this.tagSettle = tagSettle;
    this.tagUp = tagUp;
    this.tvDate = tvDate;
    this.tvDown = tvDown;
    this.tvSettle = tvSettle;
    this.tvUp = tvUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingChartHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has nothing to generate LayoutParams from, so the root's
    // layout_ attributes are not applied; the three-argument overload with a parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingChartHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent, when given, only supplies LayoutParams and the call
    // returns the layout root rather than the parent; bind needs that root, so attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.item_ranking_chart_header, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingChartHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is overwritten before each lookup, so on failure it holds the id just searched. For
      // example, if chart is found but chart_empty is not, the exception names chart_empty and the
      // later ids are never checked.
      id = R.id.chart;
      TradeRankChartView chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.chart_empty;
      LinearLayout chartEmpty = rootView.findViewById(id);
      if (chartEmpty == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = rootView.findViewById(id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.ic_calendar;
      ImageView icCalendar = rootView.findViewById(id);
      if (icCalendar == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tag_down;
      View tagDown = rootView.findViewById(id);
      if (tagDown == null) {
        break missingId;
      }

      id = R.id.tag_settle;
      View tagSettle = rootView.findViewById(id);
      if (tagSettle == null) {
        break missingId;
      }

      id = R.id.tag_up;
      View tagUp = rootView.findViewById(id);
      if (tagUp == null) {
        break missingId;
      }

      id = R.id.tv_date;
      FontTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_down;
      TextView tvDown = rootView.findViewById(id);
      if (tvDown == null) {
        break missingId;
      }

      id = R.id.tv_settle;
      TextView tvSettle = rootView.findViewById(id);
      if (tvSettle == null) {
        break missingId;
      }

      id = R.id.tv_up;
      TextView tvUp = rootView.findViewById(id);
      if (tvUp == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type passed to bind fails
      // here with a ClassCastException, and only after all the lookups have succeeded.
      return new ItemRankingChartHeaderBinding((ConstraintLayout) rootView, chart, chartEmpty, fl,
          group, icCalendar, line1, tagDown, tagSettle, tagUp, tvDate, tvDown, tvSettle, tvUp);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
