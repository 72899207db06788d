/*
 * Binds the fragment_over_price_setting layout: a LinearLayout root and a single required
 * SkinRecyclerView found by id. inflate builds the view tree and forwards it to bind. bind does
 * the lookup and creates the binding through the private constructor.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.SkinRecyclerView;
import com.dx168.efsmobile.R;

public final class FragmentOverPriceSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SkinRecyclerView rcOverprice;

  private FragmentOverPriceSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SkinRecyclerView rcOverprice) {
    this.rootView = rootView;
    this.rcOverprice = rcOverprice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverPriceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOverPriceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params. Attaching is done below
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_over_price_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverPriceSettingBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // There is only one lookup, so on a miss id is always rc_overprice, and that is the name the
      // exception reports.
      id = R.id.rc_overprice;
      SkinRecyclerView rcOverprice = rootView.findViewById(id);
      if (rcOverprice == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new FragmentOverPriceSettingBinding((LinearLayout) rootView, rcOverprice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
