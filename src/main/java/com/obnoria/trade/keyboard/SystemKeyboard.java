package com.obnoria.trade.keyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dx168.efsmobile.databinding.MykeyboardviewBinding;
import com.obnoria.trade.R;
import com.obnoria.trade.keyboard.bean.IChildBean;
import com.obnoria.trade.keyboard.widget.AverageChildLayout;

import java.util.List;

/**
 * Numeric order keyboard in a popup at the bottom of the window: a title, an optional row of
 * presets (price types) and keys for digits, point, delete, one tick up (+), one tick down (-) and
 * done. Keys edit the EditText it was shown for.
 */
public class SystemKeyboard {

    private final MykeyboardviewBinding binding;
    private final PopupWindow popupWindow;
    private TextChangeListener textChangeListener;
    private View parentView;
    private View showTargetView;
    private boolean tag;

    private final SystemOnKeyboardActionListener actionListener = new SystemOnKeyboardActionListener() {
        @Override
        boolean onFilterKey(int primaryCode, Editable editable) {
            if (primaryCode == Keyboard.KEYCODE_DONE) {
                dismiss();
                return true;
            }
            return textChangeListener != null && textChangeListener.filterKey(primaryCode, editable);
        }

        @Override
        void onDeleteExtra() {
            if (textChangeListener != null) {
                textChangeListener.onDeleteExtra();
            }
        }

        @Override
        void onTextChanged() {
            if (textChangeListener != null) {
                textChangeListener.onTextChanged();
            }
        }
    };

    public SystemKeyboard(Context context) {
        binding = MykeyboardviewBinding.inflate(LayoutInflater.from(context));
        binding.mkv.setKeyboard(new Keyboard(context, R.xml.trade_keyboard));
        binding.mkv.setOnKeyboardActionListener(actionListener);
        binding.ivCloseKeyboard.setOnClickListener(v -> dismiss());
        // The presets row shows only once setAvChildData gave it items.
        binding.avLayout.setVisibility(View.GONE);

        // Not focusable, so the field keeps its focus and cursor while the keys are used.
        popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(() -> {
            if (parentView != null) {
                parentView.setTranslationY(0);
            }
        });
    }

    public void setTitle(String title) {
        binding.tvTitle.setText(title);
    }

    /**
     * Presets above the keys; a click reports the position and item, then closes the keyboard.
     */
    public void setAvChildData(List<IChildBean> datas, AverageChildLayout.OnAverageItemClick<IChildBean> onItemClick) {
        binding.avLayout.setOnAverageItemClick((position, data) -> {
            onItemClick.onClick(position, data);
            dismiss();
        });
        binding.avLayout.setData(datas);
        binding.avLayout.setVisibility(datas.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setTextChangeListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    /**
     * The price that + and - start from while the field is empty.
     */
    public void setLastPrice(double lastPrice) {
        actionListener.setLastPrice(lastPrice);
    }

    /**
     * The step of + and -; it must not be 0.
     */
    public void setPriTick(double priTick) {
        actionListener.setPriTick(priTick);
    }

    public void setDecimalNum(int decimalNum) {
        actionListener.setDecimalNum(decimalNum);
    }

    /**
     * A flag for the owner's own use; the keyboard does not read it.
     */
    public void setTag(boolean tag) {
        this.tag = tag;
    }

    public boolean getTag() {
        return tag;
    }

    /**
     * The window the popup is shown in, instead of the field's own root view. While the keyboard
     * shows, this view is moved up as far as needed to keep the target view above the keys.
     */
    void setParentView(View parentView) {
        this.parentView = parentView;
    }

    void setShowTargetView(View showTargetView) {
        this.showTargetView = showTargetView;
    }

    void show(EditText editText) {
        actionListener.setEditText(editText);
        if (popupWindow.isShowing()) {
            return;
        }
        View anchor = parentView != null ? parentView : editText.getRootView();
        if (anchor.getWindowToken() == null) {
            return;
        }
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        keepTargetVisible();
    }

    private void keepTargetVisible() {
        if (parentView == null || showTargetView == null) {
            return;
        }
        View content = binding.getRoot();
        int screenWidth = content.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = content.getResources().getDisplayMetrics().heightPixels;
        content.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int[] location = new int[2];
        showTargetView.getLocationOnScreen(location);
        int overlap = location[1] + showTargetView.getHeight() - (screenHeight - content.getMeasuredHeight());
        if (overlap > 0) {
            parentView.setTranslationY(parentView.getTranslationY() - overlap);
        }
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * Key and text events of the keyboard, called on the main thread.
     */
    public interface TextChangeListener {

        /**
         * @return true to drop the key (43 is +, 45 is -, -5 delete, other codes are characters)
         */
        boolean filterKey(int primaryCode, Editable editable);

        /**
         * Delete was pressed with nothing before the cursor.
         */
        void onDeleteExtra();

        void onTextChanged();
    }
}
