/*
 * Binds the item_ranking layout: a ConstraintLayout root with two Guidelines and four text fields
 * for change, name, number and volume. inflate builds the tree and passes it to bind. bind
 * resolves all six children by id in a fixed order and returns a holder whose final fields are set
 * once in the private constructor. A missing child, including either guideline, stops binding with
 * a NullPointerException that carries that child's resource name.
 */
package com.dx168.efsmobile.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

public final class ItemRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are required children like the text views; bind fails if either is absent from the
   * layout.
   */
  @NonNull
  public final Guideline guide1;

  @NonNull
  public final Guideline guide2;

  @NonNull
  public final FontTextView tvChange;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final FontTextView tvNum;

  @NonNull
  public final FontTextView tvVolume;

  private ItemRankingBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guide1,
      @NonNull Guideline guide2, @NonNull FontTextView tvChange, @NonNull TextView tvName,
      @NonNull FontTextView tvNum, @NonNull FontTextView tvVolume) {
    this.rootView = rootView;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.tvChange = tvChange;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; a true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order is guide1, guide2, tv_change, tv_name, tv_num, tv_volume; with guide2 and tv_num both
    // absent, the error names guide2 because the block exits at the first failure.
    missingId: {
      id = R.id.guide1;
      Guideline guide1 = rootView.findViewById(id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.guide2;
      Guideline guide2 = rootView.findViewById(id);
      if (guide2 == null) {
        break missingId;
      }

      id = R.id.tv_change;
      FontTextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      FontTextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      FontTextView tvVolume = rootView.findViewById(id);
      if (tvVolume == null) {
        break missingId;
      }

      // All six lookups have succeeded by this point; the root cast requires a ConstraintLayout
      // top element.
      return new ItemRankingBinding((ConstraintLayout) rootView, guide1, guide2, tvChange, tvName,
          tvNum, tvVolume);
    }
    // getResourceName resolves id against the root's resources, turning the numeric value into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
