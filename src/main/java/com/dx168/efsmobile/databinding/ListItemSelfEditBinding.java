/*
 * Binds the editable self row layout, which holds a check icon, name and symbol texts with their
 * container, and move and top icons, each inside its own RelativeLayout. The two inflate overloads
 * create the tree and pass it on to bind. bind looks up all eight children by id and builds the
 * binding through the private constructor, or throws if any is absent. Callers reach the views
 * through the public final fields and the root through getRoot; nothing else is stored.
 */
package com.dx168.efsmobile.databinding;

import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class ListItemSelfEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView listItemSelfCheck;

  @NonNull
  public final LinearLayout listItemSelfDesc;

  @NonNull
  public final ImageView listItemSelfMove;

  /**
   * Typed as AppCompatTextView, so the view under this id must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView listItemSelfName;

  @NonNull
  public final TextView listItemSelfSymbol;

  @NonNull
  public final ImageView listItemSelfTop;

  @NonNull
  public final RelativeLayout rlMove;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * Takes the nine views in the same order bind finds them; being private, it is reached only
   * after each lookup has succeeded.
   */
  private ListItemSelfEditBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView listItemSelfCheck, @NonNull LinearLayout listItemSelfDesc,
      @NonNull ImageView listItemSelfMove, @NonNull AppCompatTextView listItemSelfName,
      @NonNull TextView listItemSelfSymbol, @NonNull ImageView listItemSelfTop,
      @NonNull RelativeLayout rlMove, @NonNull RelativeLayout rlTop) {
    this.rootView = rootView;
    this.listItemSelfCheck = listItemSelfCheck;
    this.listItemSelfDesc = listItemSelfDesc;
    this.listItemSelfMove = listItemSelfMove;
    this.listItemSelfName = listItemSelfName;
    this.listItemSelfSymbol = listItemSelfSymbol;
    this.listItemSelfTop = listItemSelfTop;
    this.rlMove = rlMove;
    this.rlTop = rlTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSelfEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSelfEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled by addView rather than by the inflater, so a given parent only
    // supplies layout params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_self_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSelfEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The label lets any failed lookup jump straight to the error path, with id still set to the
    // view that was missing.
    missingId: {
      id = R.id.list_item_self_check;
      ImageView listItemSelfCheck = rootView.findViewById(id);
      if (listItemSelfCheck == null) {
        break missingId;
      }

      id = R.id.list_item_self_desc;
      LinearLayout listItemSelfDesc = rootView.findViewById(id);
      if (listItemSelfDesc == null) {
        break missingId;
      }

      id = R.id.list_item_self_move;
      ImageView listItemSelfMove = rootView.findViewById(id);
      if (listItemSelfMove == null) {
        break missingId;
      }

      id = R.id.list_item_self_name;
      AppCompatTextView listItemSelfName = rootView.findViewById(id);
      if (listItemSelfName == null) {
        break missingId;
      }

      id = R.id.list_item_self_symbol;
      TextView listItemSelfSymbol = rootView.findViewById(id);
      if (listItemSelfSymbol == null) {
        break missingId;
      }

      id = R.id.list_item_self_top;
      ImageView listItemSelfTop = rootView.findViewById(id);
      if (listItemSelfTop == null) {
        break missingId;
      }

      id = R.id.rl_move;
      RelativeLayout rlMove = rootView.findViewById(id);
      if (rlMove == null) {
        break missingId;
      }

      // This is the last lookup: rl_top is checked only if the seven views before it were all
      // found.
      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      return new ListItemSelfEditBinding((RelativeLayout) rootView, listItemSelfCheck,
          listItemSelfDesc, listItemSelfMove, listItemSelfName, listItemSelfSymbol, listItemSelfTop,
          rlMove, rlTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
