/*
 * Binds the dialog_limit_list_content layout, a LinearLayout root holding a ListView and a
 * TextView, exposed under the field names lvStopLoss and tvWarninig. Both inflate overloads pass
 * the inflated root to bind, which requires each child and fails on the first one absent.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class DialogLimitListContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvStopLoss;

  @NonNull
  public final TextView tvWarninig;

  private DialogLimitListContentBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvStopLoss, @NonNull TextView tvWarninig) {
    this.rootView = rootView;
    this.lvStopLoss = lvStopLoss;
    this.tvWarninig = tvWarninig;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLimitListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLimitListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachToParent true requires a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.dialog_limit_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLimitListContentBinding bind(@NonNull View rootView) {
    int id;
    // The list is looked up before the text view, so if both are absent the message names
    // lv_stop_loss.
    missingId: {
      id = R.id.lv_stop_loss;
      ListView lvStopLoss = rootView.findViewById(id);
      if (lvStopLoss == null) {
        break missingId;
      }

      id = R.id.tv_warninig;
      TextView tvWarninig = rootView.findViewById(id);
      if (tvWarninig == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException.
      return new DialogLimitListContentBinding((LinearLayout) rootView, lvStopLoss, tvWarninig);
    }
    // Reports the failing id by its resource name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
