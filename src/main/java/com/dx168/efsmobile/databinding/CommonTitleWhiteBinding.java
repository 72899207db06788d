/*
 * Binds the common_title_white layout, whose root is a Toolbar holding a left image action, a
 * right action container with an image and a text action, and a title text. inflate builds the
 * layout, can add it to a parent, and then calls bind. bind takes the toolbar from the root itself
 * and finds the five children by ID in order, returning a binding only when all are present and
 * otherwise throwing with the first missing ID's resource name.
 */
package com.dx168.efsmobile.databinding;

import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class CommonTitleWhiteBinding implements ViewBinding {
    /**
     * Same object as commonToolbar; getRoot returns this one.
     */
    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final Toolbar commonToolbar;

    @NonNull
    public final ImageView commonToolbarLeftImageAction;

    @NonNull
    public final LinearLayout commonToolbarRightActionContainer;

    @NonNull
    public final ImageView commonToolbarRightImageAction;

    @NonNull
    public final TextView commonToolbarRightTextAction;

    @NonNull
    public final TextView commonToolbarTitle;

    /**
     * Only bind calls this, after all five child lookups succeed.
     */
    private CommonTitleWhiteBinding(@NonNull Toolbar rootView, @NonNull Toolbar commonToolbar,
            @NonNull ImageView commonToolbarLeftImageAction,
            @NonNull LinearLayout commonToolbarRightActionContainer,
            @NonNull ImageView commonToolbarRightImageAction,
            @NonNull TextView commonToolbarRightTextAction, @NonNull TextView commonToolbarTitle) {
        this.rootView = rootView;
        this.commonToolbar = commonToolbar;
        this.commonToolbarLeftImageAction = commonToolbarLeftImageAction;
        this.commonToolbarRightActionContainer = commonToolbarRightActionContainer;
        this.commonToolbarRightImageAction = commonToolbarRightImageAction;
        this.commonToolbarRightTextAction = commonToolbarRightTextAction;
        this.commonToolbarTitle = commonToolbarTitle;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonTitleWhiteBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the toolbar detached, with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonTitleWhiteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays off so the inflater returns the Toolbar root, which bind needs for its
        // cast; attaching is done below when requested.
        View root = inflater.inflate(R.layout.common_title_white, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonTitleWhiteBinding bind(@NonNull View rootView) {
        int id;
        // Unlike the child lookups, the toolbar comes from casting the root, so a root that is not
        // a Toolbar throws ClassCastException before any ID is checked.
        missingId: {
            // The root view itself is the toolbar
            Toolbar commonToolbar = (Toolbar) rootView;

            // From here on, each null lookup breaks out with id naming the view that was missing.
            id = R.id.common_toolbar_left_image_action;
            ImageView commonToolbarLeftImageAction = (ImageView) rootView.findViewById(id);
            if (commonToolbarLeftImageAction == null) {
                break missingId;
            }

            id = R.id.common_toolbar_right_action_container;
            LinearLayout commonToolbarRightActionContainer = (LinearLayout) rootView.findViewById(id);
            if (commonToolbarRightActionContainer == null) {
                break missingId;
            }

            id = R.id.common_toolbar_right_image_action;
            ImageView commonToolbarRightImageAction = (ImageView) rootView.findViewById(id);
            if (commonToolbarRightImageAction == null) {
                break missingId;
            }

            id = R.id.common_toolbar_right_text_action;
            TextView commonToolbarRightTextAction = (TextView) rootView.findViewById(id);
            if (commonToolbarRightTextAction == null) {
                break missingId;
            }

            id = R.id.common_toolbar_title;
            TextView commonToolbarTitle = (TextView) rootView.findViewById(id);
            if (commonToolbarTitle == null) {
                break missingId;
            }

            // The same root object is passed twice, filling both rootView and commonToolbar.
            return new CommonTitleWhiteBinding((Toolbar) rootView, commonToolbar,
                    commonToolbarLeftImageAction, commonToolbarRightActionContainer,
                    commonToolbarRightImageAction, commonToolbarRightTextAction,
                    commonToolbarTitle);
        }
        // Example: if common_toolbar_title is the only absent child, the four earlier lookups
        // succeed and the message names common_toolbar_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
