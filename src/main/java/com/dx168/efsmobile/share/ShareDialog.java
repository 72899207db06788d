/*
 * Shows a bottom-sheet dialog with one equal-width tile per ShareType and reports the tapped type
 * to a ShareTypeSelectListener before closing. The static builders choose the tile set, badge icon
 * and background dim, and callers add a listener and optionally a highlighted type. onCreate
 * builds the tiles from the fields as they stand when the dialog is first created, so setters must
 * be called before it is shown; later changes do not rebuild the row.
 */
package com.dx168.efsmobile.share;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dx168.efsmobile.R;

public class ShareDialog extends BottomSheetDialog {
    private ShareTypeSelectListener selectListener;
    private static final ShareType[] DEFAULT_TYPES = new ShareType[]{ShareType.WECHAT, ShareType.WECHATMOMENTS};
    private static final ShareType DEFAULT_HIGHLIGHT_TYPE = ShareType.WECHATMOMENTS;
    private ShareType[] shareTypes = DEFAULT_TYPES;
    /**
     * Starts null and none of the builders set it, so no tile gets a badge unless setHighlightType
     * is called.
     */
    private ShareType highlightType;
    private static final int DEFAULT_HIGHLIGHT_RES = R.drawable.ic_share_dialog_recommend;
    private int highlightIconRes = DEFAULT_HIGHLIGHT_RES;
    private static final float DEFAULT_DIM_AMOUNT = 0.65f;

    public static ShareDialog buildCommonDialog(Context context) {
        ShareDialog dialog = new ShareDialog(context);
        dialog.setShareTypes(DEFAULT_TYPES);
        // Badge icon for whichever type is later passed to setHighlightType.
        dialog.setHighlightIconRes(R.drawable.ic_share_dialog_recommend);
        dialog.getWindow().setDimAmount(DEFAULT_DIM_AMOUNT);
        return dialog;
    }

    public static ShareDialog buildCardDialog(Context context) {
        ShareDialog dialog = new ShareDialog(context);
        dialog.setShareTypes(new ShareType[]{ShareType.WECHAT, ShareType.CARD, ShareType.WECHATMOMENTS});
        dialog.setHighlightIconRes(R.drawable.ic_share_dialog_hot);
        dialog.getWindow().setDimAmount(DEFAULT_DIM_AMOUNT);
        return dialog;
    }

    /**
     * A dim of 0 leaves the screen behind undimmed when isFullDialog is false.
     */
    public static ShareDialog buildImageDialog(Context context, boolean isFullDialog) {
        ShareDialog dialog = new ShareDialog(context);
        dialog.setShareTypes(new ShareType[]{ShareType.WECHAT, ShareType.WECHATMOMENTS, ShareType.PICTURE});
        dialog.setHighlightIconRes(R.drawable.ic_share_dialog_hot);
        dialog.getWindow().setDimAmount(isFullDialog ? DEFAULT_DIM_AMOUNT : 0);
        return dialog;
    }

    private ShareDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        Window window = getWindow();
        // The window fills the screen and its content sits at the bottom.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM);

        View container = findViewById(R.id.vg_dialog_root);
        // Clearing the parent's background leaves only the layout's own root background visible.
        if (container.getParent() != null) {
            ((View) container.getParent()).setBackgroundColor(Color.TRANSPARENT);
        }
        // Uses cancel rather than dismiss, so any cancel listener runs too.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> cancel());

        LinearLayout viewGroup = (LinearLayout) findViewById(R.id.ll_container);
        // Tiles already in the container are dropped before the current shareTypes are added.
        viewGroup.removeAllViews();
        if (shareTypes != null) {
            for (final ShareType type : shareTypes) {
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share_item, null);
                // Zero width with weight 1 splits the row equally; three types each take a third.
                LinearLayout.LayoutParams itemViewParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                itemViewParam.weight = 1;
                itemView.setLayoutParams(itemViewParam);

                ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_icon);
                TextView textView = (TextView) itemView.findViewById(R.id.tv_name);
                ImageView highlight = (ImageView) itemView.findViewById(R.id.iv_highlight);

                imageView.setImageResource(type.getIconRes());
                textView.setText(type.getName());

                // Only the tile matching highlightType shows the badge; the others hide it with
                // GONE so it takes no space.
                if (type == highlightType) {
                    highlight.setVisibility(View.VISIBLE);
                    highlight.setImageResource(highlightIconRes);
                } else {
                    highlight.setVisibility(View.GONE);
                }

                // The listener hears the type before the dialog closes; without a listener the tap
                // just dismisses.
                itemView.setOnClickListener(v -> {
                    if (selectListener != null) {
                        selectListener.onShareSelected(type);
                    }
                    dismiss();
                });
                viewGroup.addView(itemView);
            }
        }
    }

    public void setSelectListener(ShareTypeSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setShareTypes(ShareType[] shareTypes) {
        this.shareTypes = shareTypes;
    }

    public void setHighlightType(ShareType highlightType) {
        this.highlightType = highlightType;
    }

    public void setHighlightIconRes(int highlightIconRes) {
        this.highlightIconRes = highlightIconRes;
    }

    public interface ShareTypeSelectListener {
        void onShareSelected(ShareType shareType);
    }
}
