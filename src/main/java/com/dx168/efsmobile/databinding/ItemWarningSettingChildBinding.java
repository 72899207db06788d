/*
 * Binds the item_warning_setting_child layout, a LinearLayout root with seven required children:
 * an edit field, a Space, a Spinner, a ToggleButton and three TextViews. The inflate overloads
 * create the tree and pass it to bind, which callers can also use on a view inflated elsewhere.
 * bind looks the children up in a fixed order and returns a binding only when every one is found.
 * On the first miss it throws, naming the resource that was absent.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontEditText;
import com.dx168.efsmobile.R;

/**
 * Once built, the binding holds a non-null reference for each of the seven children, because the
 * private constructor is reached only after bind has found them all.
 */
public final class ItemWarningSettingChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontEditText etValue;

  /**
   * Bound like the rest, so the layout must include a Space with the sp_empty ID even though a
   * Space draws nothing.
   */
  @NonNull
  public final Space spEmpty;

  @NonNull
  public final Spinner spValues;

  @NonNull
  public final ToggleButton tbSwitch;

  @NonNull
  public final TextView tvEtSurfix;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvSpSurfix;

  private ItemWarningSettingChildBinding(@NonNull LinearLayout rootView,
      @NonNull FontEditText etValue, @NonNull Space spEmpty, @NonNull Spinner spValues,
      @NonNull ToggleButton tbSwitch, @NonNull TextView tvEtSurfix, @NonNull TextView tvIntroduce,
      @NonNull TextView tvSpSurfix) {
    this.rootView = rootView;
    this.etValue = etValue;
    this.spEmpty = spEmpty;
    this.spValues = spValues;
    this.tbSwitch = tbSwitch;
    this.tvEtSurfix = tvEtSurfix;
    this.tvIntroduce = tvIntroduce;
    this.tvSpSurfix = tvSpSurfix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWarningSettingChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWarningSettingChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; addView below does so only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_warning_setting_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWarningSettingChildBinding bind(@NonNull View rootView) {
    int id;
    // For example, if sp_values is missing, et_value and sp_empty have been found, the break
    // leaves id at R.id.sp_values, and tb_switch and the three TextViews are never looked up.
    missingId: {
      id = R.id.et_value;
      FontEditText etValue = rootView.findViewById(id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.sp_empty;
      Space spEmpty = rootView.findViewById(id);
      if (spEmpty == null) {
        break missingId;
      }

      id = R.id.sp_values;
      Spinner spValues = rootView.findViewById(id);
      if (spValues == null) {
        break missingId;
      }

      id = R.id.tb_switch;
      ToggleButton tbSwitch = rootView.findViewById(id);
      if (tbSwitch == null) {
        break missingId;
      }

      id = R.id.tv_et_surfix;
      TextView tvEtSurfix = rootView.findViewById(id);
      if (tvEtSurfix == null) {
        break missingId;
      }

      id = R.id.tv_introduce;
      TextView tvIntroduce = rootView.findViewById(id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_sp_surfix;
      TextView tvSpSurfix = rootView.findViewById(id);
      if (tvSpSurfix == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemWarningSettingChildBinding((LinearLayout) rootView, etValue, spEmpty, spValues,
          tbSwitch, tvEtSurfix, tvIntroduce, tvSpSurfix);
    }
    // id names the single lookup that returned null, turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
