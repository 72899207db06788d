/*
 * Wraps the lay_sqv_chat layout, whose root is the SimpleQuoteView itself. No child lookup is
 * needed, and rootView and sqvChat hold the same object.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.quote.SimpleQuoteView;

public final class LaySqvChatBinding implements ViewBinding {
  @NonNull
  private final SimpleQuoteView rootView;

  @NonNull
  public final SimpleQuoteView sqvChat;

  private LaySqvChatBinding(@NonNull SimpleQuoteView rootView,
      @NonNull SimpleQuoteView sqvChat) {
    this.rootView = rootView;
    this.sqvChat = sqvChat;
  }

  @Override
  @NonNull
  public SimpleQuoteView getRoot() {
    return rootView;
  }

  @NonNull
  public static LaySqvChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaySqvChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is left to addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lay_sqv_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaySqvChatBinding bind(@NonNull View rootView) {
    // Fails fast with a named NullPointerException before the cast. A root that is not a
    // SimpleQuoteView throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SimpleQuoteView sqvChat = (SimpleQuoteView) rootView;

    return new LaySqvChatBinding((SimpleQuoteView) rootView, sqvChat);
  }
}
