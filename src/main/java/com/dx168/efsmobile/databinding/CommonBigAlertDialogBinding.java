/*
 * Binds the common_big_alert_dialog layout: a RelativeLayout root with a title, a hide icon, a
 * message text, a list, a content area, and a button area with left and right buttons. inflate
 * builds the layout, can add it to a parent, and passes the root to bind; bind looks up the eight
 * views in a fixed order and returns a binding only if every one is present. A missing view stops
 * the lookups and throws with that view's resource name, so callers never see a partly filled
 * binding.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

import me.grantland.widget.AutofitTextView;

public final class CommonBigAlertDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout dialogCommonBtnArea;

    @NonNull
    public final LinearLayout dialogCommonContent;

    @NonNull
    public final ImageView dialogCommonHide;

    @NonNull
    public final Button dialogCommonLeft;

    @NonNull
    public final ListView dialogCommonList;

    @NonNull
    public final TextView dialogCommonMessage;

    @NonNull
    public final Button dialogCommonRight;

    /**
     * Declared as AutofitTextView, so the view with ID dialog_common_title must be that class or a
     * subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final AutofitTextView dialogCommonTitle;

    /**
     * Only bind calls this, passing views it has already checked for null.
     */
    private CommonBigAlertDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout dialogCommonBtnArea, @NonNull LinearLayout dialogCommonContent,
            @NonNull ImageView dialogCommonHide, @NonNull Button dialogCommonLeft,
            @NonNull ListView dialogCommonList, @NonNull TextView dialogCommonMessage,
            @NonNull Button dialogCommonRight, @NonNull AutofitTextView dialogCommonTitle) {
        this.rootView = rootView;
        this.dialogCommonBtnArea = dialogCommonBtnArea;
        this.dialogCommonContent = dialogCommonContent;
        this.dialogCommonHide = dialogCommonHide;
        this.dialogCommonLeft = dialogCommonLeft;
        this.dialogCommonList = dialogCommonList;
        this.dialogCommonMessage = dialogCommonMessage;
        this.dialogCommonRight = dialogCommonRight;
        this.dialogCommonTitle = dialogCommonTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonBigAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonBigAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so root is the RelativeLayout itself; with attachToParent
        // true the parent must be non-null.
        View root = inflater.inflate(R.layout.common_big_alert_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonBigAlertDialogBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so a break from any of the eight checks leaves it
        // naming the view that was missing.
        missingId: {
            id = R.id.dialog_common_btn_area;
            LinearLayout dialogCommonBtnArea = (LinearLayout) rootView.findViewById(id);
            if (dialogCommonBtnArea == null) {
                break missingId;
            }

            id = R.id.dialog_common_content;
            LinearLayout dialogCommonContent = (LinearLayout) rootView.findViewById(id);
            if (dialogCommonContent == null) {
                break missingId;
            }

            id = R.id.dialog_common_hide;
            ImageView dialogCommonHide = (ImageView) rootView.findViewById(id);
            if (dialogCommonHide == null) {
                break missingId;
            }

            id = R.id.dialog_common_left;
            Button dialogCommonLeft = (Button) rootView.findViewById(id);
            if (dialogCommonLeft == null) {
                break missingId;
            }

            id = R.id.dialog_common_list;
            ListView dialogCommonList = (ListView) rootView.findViewById(id);
            if (dialogCommonList == null) {
                break missingId;
            }

            id = R.id.dialog_common_message;
            TextView dialogCommonMessage = (TextView) rootView.findViewById(id);
            if (dialogCommonMessage == null) {
                break missingId;
            }

            id = R.id.dialog_common_right;
            Button dialogCommonRight = (Button) rootView.findViewById(id);
            if (dialogCommonRight == null) {
                break missingId;
            }

            id = R.id.dialog_common_title;
            AutofitTextView dialogCommonTitle = (AutofitTextView) rootView.findViewById(id);
            if (dialogCommonTitle == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; the arguments follow the order of the
            // constructor's parameters.
            return new CommonBigAlertDialogBinding((RelativeLayout) rootView, dialogCommonBtnArea,
                    dialogCommonContent, dialogCommonHide, dialogCommonLeft, dialogCommonList,
                    dialogCommonMessage, dialogCommonRight, dialogCommonTitle);
        }
        // Example: if dialog_common_left is missing, the first three lookups succeed, the fourth
        // breaks out, and the message names dialog_common_left; the remaining four IDs are never
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
