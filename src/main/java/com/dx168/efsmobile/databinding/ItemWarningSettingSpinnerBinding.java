/*
 * Wraps the item_warning_setting_spinner layout, whose root is itself a TextView. There are no
 * child lookups, so the binding holds only that root. inflate builds the view and passes it to
 * bind, which checks it for null and casts it.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

/**
 * Use the {@link #inflate} and {@link #bind} static methods to create new instances.
 */
@SuppressWarnings("ALL")
public final class ItemWarningSettingSpinnerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemWarningSettingSpinnerBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWarningSettingSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWarningSettingSpinnerBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below when the flag is true,
    // and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_warning_setting_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWarningSettingSpinnerBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the given view is not a TextView.
    return new ItemWarningSettingSpinnerBinding((TextView) rootView);
  }
}
