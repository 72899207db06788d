package com.dx168.efsmobile.widgets;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.nortevio.image.file.selector.ImageFileActivity;
import com.dx168.efsmobile.databinding.WidgetAvatarSelectBinding;

/**
 * Bottom sheet for choosing a picture: take a photo, pick one from the album, delete the current
 * one (shown only when there is one) or cancel. Taking and picking open the app's image picker,
 * which hands the chosen file's path back to the activity's onActivityResult as the extra
 * "upload_result", under REQUEST_CODE.
 */
public class AvatarSelectWindow extends PopupWindow {

    public static final int REQUEST_CODE = 0x111;

    public interface OnDeletePicListener {
        void onDeletePic();
    }

    private final Activity activity;
    private final WidgetAvatarSelectBinding binding;
    private OnDeletePicListener onDeletePicListener;

    public AvatarSelectWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        binding = WidgetAvatarSelectBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));

        binding.tvTakePic.setText("拍照");
        binding.tvSelectPic.setText("从相册选择");
        binding.tvDeletePic.setText("删除图片");
        binding.btnCancel.setText("取消");
        binding.tvDeletePic.setVisibility(View.GONE);

        binding.tvTakePic.setOnClickListener(v -> pickImage(false));
        binding.tvSelectPic.setOnClickListener(v -> pickImage(true));
        binding.tvDeletePic.setOnClickListener(v -> {
            dismiss();
            if (onDeletePicListener != null) {
                onDeletePicListener.onDeletePic();
            }
        });
        binding.btnCancel.setOnClickListener(v -> dismiss());
    }

    /**
     * onlySelect true opens the album alone; false lets the picker take a photo too.
     */
    private void pickImage(boolean onlySelect) {
        dismiss();
        Intent intent = new Intent(activity, ImageFileActivity.class);
        intent.putExtra("title", onlySelect ? "选取照片" : "拍照");
        intent.putExtra("intent_only_select", onlySelect);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void setDeleteTvVisible(boolean visible) {
        binding.tvDeletePic.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnDeletePicListener(OnDeletePicListener listener) {
        this.onDeletePicListener = listener;
    }

    /**
     * Slides the sheet in at the bottom of the window that parent belongs to.
     */
    public void showAtLocation(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
