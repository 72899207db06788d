/*
 * Dialog shell with a title and confirm and cancel buttons around a container, which subclasses
 * fill by returning a layout id from getLayoutResource. onCreate builds the views and wires the
 * buttons to the listener given to setOnDialogClickListener. show then applies the stored title
 * and button texts and calls initDialog. The text setters only store values, so they take effect
 * on the next show.
 */
package com.nortevio.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.FrameLayout;

import com.nortevio.base.R;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;

public class BaseCommonDialog extends Dialog {

  private OnClickListener onClickListener;
  protected AppCompatTextView titleView;

  protected AppCompatTextView tvCancel;
  protected AppCompatTextView tvConfirm;

  protected String titleText = "消息";
  protected String confirmText = "确定";
  protected String cancelText = "取消";

  public BaseCommonDialog(Context context) {
    super(context, R.style.style_common_dialog);
  }

  public void setOnDialogClickListener(OnClickListener onClickListener) {
    this.onClickListener = onClickListener;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come before setContentView, since window features cannot be requested once content is
    // set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.lay_base_common_dialog);
    FrameLayout container = (FrameLayout) findViewById(R.id.fl_container);
    //自定义
    LayoutInflater.from(getContext()).inflate(getLayoutResource(), container);
    titleView = (AppCompatTextView) findViewById(R.id.tv_title);
    tvConfirm = (AppCompatTextView) findViewById(R.id.tv_confirm);
    tvCancel = (AppCompatTextView) findViewById(R.id.tv_cancel);
    ViewUtils.setOnClickListener(findViewById(R.id.tv_cancel), v -> onCancelClick());
    // Confirm reports BUTTON_POSITIVE but does not dismiss, so the listener decides whether to
    // close. Cancel, by contrast, always dismisses.
    ViewUtils.setOnClickListener(findViewById(R.id.tv_confirm), v -> {
      if (BaseCommonDialog.this.onClickListener != null) {
        BaseCommonDialog.this.onClickListener.onClick(BaseCommonDialog.this, BUTTON_POSITIVE);
      }
    });
  }

  /**
   * 子类重写,添加自定义view
   *
   * @return 返回的布局文件，将被添加到对话框中
   */
  protected int getLayoutResource() {
    return 0;
  }

  /**
   * Reports BUTTON_NEGATIVE to the listener, if one is set, then dismisses whether or not a
   * listener exists.
   */
  public void onCancelClick() {
    if (this.onClickListener != null) {
      this.onClickListener.onClick(BaseCommonDialog.this, DialogInterface.BUTTON_NEGATIVE);
    }
    dismiss();
  }

  @Override
  public void show() {
    // super.show() runs onCreate on first display, so the views exist only after it. Setting text
    // before this call would target null fields.
    super.show();
    DataHelper.setText(titleView, titleText);
    DataHelper.setText(tvConfirm, confirmText);
    DataHelper.setText(tvCancel, cancelText);
    initDialog();
  }

  /**
   * 子类初始化
   */
  protected void initDialog() {
  }

  /**
   * @param titleText 标题文字
   */
  public void setTitleText(String titleText) {
    this.titleText = titleText;
  }

  /**
   * @param confirmText 确定文字
   */
  public void setConfirmText(String confirmText) {
    this.confirmText = confirmText;
  }

  /**
   * @param cancelText 取消文字
   */
  public void setCancelText(String cancelText) {
    this.cancelText = cancelText;
  }

}
