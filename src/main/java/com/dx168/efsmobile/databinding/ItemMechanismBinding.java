/*
 * Binds the item_mechanism layout, a ConstraintLayout root holding a constraint Group, a plain
 * View named line, a SimpleQuoteView and seven TextViews. inflate creates the view tree and passes
 * its root to bind, which resolves all ten children by id in a fixed order. The first child not
 * found stops the lookups and produces a NullPointerException carrying that child's resource name.
 * Otherwise the private constructor stores every reference in a final field, so each field of a
 * returned binding is non-null.
 */
package com.dx168.efsmobile.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.quote.SimpleQuoteView;

public final class ItemMechanismBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An android.support.constraint.Group that is found by id like any other child, so the layout
   * must give it the id group.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final View line;

  @NonNull
  public final SimpleQuoteView sqvQuote;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPriceNewName;

  @NonNull
  public final TextView tvPriceTarget;

  @NonNull
  public final TextView tvPriceTargetName;

  @NonNull
  public final TextView tvTag;

  /**
   * Private: instances come only from bind, after each argument has been checked for null.
   */
  private ItemMechanismBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull View line, @NonNull SimpleQuoteView sqvQuote, @NonNull TextView tvContent,
      @NonNull TextView tvDate, @NonNull TextView tvName, @NonNull TextView tvPriceNewName,
      @NonNull TextView tvPriceTarget, @NonNull TextView tvPriceTargetName,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.group = group;
    this.line = line;
    this.sqvQuote = sqvQuote;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvPriceNewName = tvPriceNewName;
    this.tvPriceTarget = tvPriceTarget;
    this.tvPriceTargetName = tvPriceTargetName;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMechanismBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMechanismBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand below, so bind receives the layout root
    // rather than parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mechanism, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMechanismBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is assigned before its lookup, so breaking out leaves it on the missing child; with
    // group and line present but sqv_quote absent, the message names sqv_quote and no TextView is
    // looked up.
    missingId: {
      id = R.id.group;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.sqv_quote;
      SimpleQuoteView sqvQuote = rootView.findViewById(id);
      if (sqvQuote == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price_new_name;
      TextView tvPriceNewName = rootView.findViewById(id);
      if (tvPriceNewName == null) {
        break missingId;
      }

      id = R.id.tv_price_target;
      TextView tvPriceTarget = rootView.findViewById(id);
      if (tvPriceTarget == null) {
        break missingId;
      }

      id = R.id.tv_price_target_name;
      TextView tvPriceTargetName = rootView.findViewById(id);
      if (tvPriceTargetName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the item_mechanism root is not a
      // ConstraintLayout.
      return new ItemMechanismBinding((ConstraintLayout) rootView, group, line, sqvQuote, tvContent,
          tvDate, tvName, tvPriceNewName, tvPriceTarget, tvPriceTargetName, tvTag);
    }
    // Reached only by a break; the resource name gives the message a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
