/*
 * Wraps the item_excel_list_panel layout, whose root is itself the one text view the binding
 * exposes. inflate builds the view and passes it to bind, which needs no ID lookups and casts the
 * root for both the root and txt fields.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontAutofitTextView;
import com.dx168.efsmobile.R;

public final class ItemExcelListPanelBinding implements ViewBinding {
  @NonNull
  private final FontAutofitTextView rootView;

  @NonNull
  public final FontAutofitTextView txt;

  private ItemExcelListPanelBinding(@NonNull FontAutofitTextView rootView,
      @NonNull FontAutofitTextView txt) {
    this.rootView = rootView;
    this.txt = txt;
  }

  @Override
  @NonNull
  public FontAutofitTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExcelListPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExcelListPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_excel_list_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExcelListPanelBinding bind(@NonNull View rootView) {
    // A null root is rejected up front with a message naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // txt and rootView are the same object, since the layout has no child to look up; a root that
    // is not a FontAutofitTextView throws ClassCastException.
    FontAutofitTextView txt = (FontAutofitTextView) rootView;

    return new ItemExcelListPanelBinding((FontAutofitTextView) rootView, txt);
  }
}
