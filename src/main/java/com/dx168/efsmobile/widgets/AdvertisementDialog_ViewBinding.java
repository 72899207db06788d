/*
 * Wires the ad dialog's views once, at construction. The one-argument constructor looks the views
 * up in the dialog window's decor view, and the two-argument one finds them and attaches the click
 * listeners. unbind undoes both. Both views send their clicks to the dialog's single onClick,
 * which tells them apart only by the view it receives.
 */
package com.dx168.efsmobile.widgets;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

/**
 * Binds the pop-up ad's image and its click handlers (image and close icon) onto the dialog, in the form ButterKnife
 * looks up for {@code ButterKnife.bind(dialog)}; unbind() clears the field and the listeners.
 */
public class AdvertisementDialog_ViewBinding implements Unbinder {
  private AdvertisementDialog target;

  /**
   * Kept so that unbind can detach the listeners from exactly the views bound here.
   */
  private View ivPageView;
  private View ivCloseView;

  public AdvertisementDialog_ViewBinding(AdvertisementDialog target) {
    // The window must already hold the dialog's content, because each required-view lookup fails
    // when its id is missing.
    this(target, target.getWindow().getDecorView());
  }

  public AdvertisementDialog_ViewBinding(final AdvertisementDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_page, "field 'imageView' and method 'onClick'");
    target.imageView = Utils.castView(view, R.id.iv_page, "field 'imageView'", ImageView.class);
    ivPageView = view;
    // DebouncingOnClickListener drops a click that arrives while another click is still being
    // handled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AdvertisementDialog target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    ivPageView.setOnClickListener(null);
    ivPageView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
