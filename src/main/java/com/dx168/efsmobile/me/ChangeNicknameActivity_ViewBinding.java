/*
 * Looks up the nickname screen's views by id inside a root view and stores them in
 * ChangeNicknameActivity's fields. It routes their events to the activity: toolbar action clicks
 * go to saveNickname, each text change in the nickname box goes to onNicknameChange, and clear
 * icon clicks go to clearInput. The views that carry listeners and the text watcher are also kept
 * here, so unbind can detach exactly what was attached and null the activity's fields. Unbind may
 * run only once.
 */
package com.dx168.efsmobile.me;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ChangeNicknameActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value is how a second unbind call is
   * detected.
   */
  private ChangeNicknameActivity target;

  private View toolbarRightView;

  private View nicknameEditView;

  /**
   * Held so unbind can remove this same watcher instance, since removeTextChangedListener needs
   * the object that was added.
   */
  private TextWatcher nicknameEditWatcher;

  private View nicknameClearView;

  public ChangeNicknameActivity_ViewBinding(ChangeNicknameActivity target) {
    // Uses the window's decor view as the search root, so any id in the whole activity layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeNicknameActivity_ViewBinding(final ChangeNicknameActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view has another type. A layout change therefore fails here, not later as a
    // null or cast error.
    target.loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'loading'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.common_toolbar_right_text_action, "field 'toolbarRight' and method 'saveNickname'");
    target.toolbarRight = Utils.castView(view, R.id.common_toolbar_right_text_action, "field 'toolbarRight'", TextView.class);
    toolbarRightView = view;
    // The debouncing listener ignores further clicks until the re-enable it posts to the main
    // thread has run, so a fast double tap calls saveNickname once. The instrumentation enter and
    // exit calls bracket the handler for click tracing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.saveNickname();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_nickname, "field 'nicknameEdit' and method 'onNicknameChange'");
    target.nicknameEdit = Utils.castView(view, R.id.et_nickname, "field 'nicknameEdit'", EditText.class);
    nicknameEditView = view;
    // Only onTextChanged forwards to the activity, once per edit of any kind, including
    // programmatic ones. The before and after callbacks are left empty.
    nicknameEditWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onNicknameChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(nicknameEditWatcher);
    view = Utils.findRequiredView(source, R.id.iv_nicknameClear, "field 'nicknameClear' and method 'clearInput'");
    target.nicknameClear = Utils.castView(view, R.id.iv_nicknameClear, "field 'nicknameClear'", ImageView.class);
    nicknameClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.clearInput();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeNicknameActivity target = this.target;
    // Guards against a second unbind: the target is nulled right after, so repeated calls throw
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.toolbar = null;
    target.toolbarRight = null;
    target.nicknameEdit = null;
    target.nicknameClear = null;

    // Listeners are removed from the views so the views stop holding the anonymous listener
    // objects, which capture the activity.
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    ((TextView) nicknameEditView).removeTextChangedListener(nicknameEditWatcher);
    nicknameEditWatcher = null;
    nicknameEditView = null;
    nicknameClearView.setOnClickListener(null);
    nicknameClearView = null;
  }
}
