/*
 * Wraps the views of the fragment_dialogue_uneditor layout in one object, with a typed, non-null
 * field for each view. Callers either call inflate, which inflates the layout and passes the new
 * root to bind, or call bind directly on a root they already have. bind looks up every required id
 * under the root in a fixed order. It builds the instance through the private constructor only
 * when all 28 child views are found. Otherwise it throws a NullPointerException naming the first
 * id that is absent. The instance holds no state beyond these view references.
 */
package com.dx168.efsmobile.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

/**
 * View binding for the {@code fragment_dialogue_uneditor.xml} layout.
 */
public final class FragmentDialogueUneditorBinding implements ViewBinding {
    /**
     * Root of the inflated hierarchy, kept private and exposed only through getRoot. bind casts
     * the passed view to ScrollView, so a root of any other type fails with ClassCastException
     * before an instance exists.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView detailContent;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final TextView helperTitle;

    /**
     * First of a good, sad and soso triplet of image views for the helper names. The ivTeacher
     * fields repeat the same triplet, and each suffix also appears on an rl container field and a
     * tv text field.
     */
    @NonNull
    public final ImageView ivHelperGood;

    @NonNull
    public final ImageView ivHelperSad;

    @NonNull
    public final ImageView ivHelperSoso;

    @NonNull
    public final ImageView ivTeacherGood;

    @NonNull
    public final ImageView ivTeacherSad;

    @NonNull
    public final ImageView ivTeacherSoso;

    /**
     * Typed as FontTextView, so callers get that widget's own API without casting. tvCount is the
     * only other field of this type.
     */
    @NonNull
    public final FontTextView phoneNum;

    @NonNull
    public final RelativeLayout rlHelperGood;

    @NonNull
    public final RelativeLayout rlHelperSad;

    @NonNull
    public final RelativeLayout rlHelperSoso;

    @NonNull
    public final RelativeLayout rlTeacherGood;

    @NonNull
    public final RelativeLayout rlTeacherSad;

    @NonNull
    public final RelativeLayout rlTeacherSoso;

    /**
     * This RecyclerView comes from the support library package, not androidx, so any adapter or
     * layout manager set on it must be of that package's types.
     */
    @NonNull
    public final RecyclerView rvImg;

    /**
     * Held as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View spaceView;

    @NonNull
    public final TextView submitBtn;

    @NonNull
    public final TextView teacher;

    @NonNull
    public final TextView teacherTitle;

    @NonNull
    public final FontTextView tvCount;

    @NonNull
    public final TextView tvHelperGood;

    @NonNull
    public final TextView tvHelperSad;

    @NonNull
    public final TextView tvHelperSoso;

    @NonNull
    public final TextView tvTeacherGood;

    @NonNull
    public final TextView tvTeacherSad;

    @NonNull
    public final TextView tvTeacherSoso;

    private FragmentDialogueUneditorBinding(@NonNull ScrollView rootView,
            @NonNull TextView detailContent, @NonNull EditText etContent,
            @NonNull TextView helperTitle, @NonNull ImageView ivHelperGood,
            @NonNull ImageView ivHelperSad, @NonNull ImageView ivHelperSoso,
            @NonNull ImageView ivTeacherGood, @NonNull ImageView ivTeacherSad,
            @NonNull ImageView ivTeacherSoso, @NonNull FontTextView phoneNum,
            @NonNull RelativeLayout rlHelperGood, @NonNull RelativeLayout rlHelperSad,
            @NonNull RelativeLayout rlHelperSoso, @NonNull RelativeLayout rlTeacherGood,
            @NonNull RelativeLayout rlTeacherSad, @NonNull RelativeLayout rlTeacherSoso,
            @NonNull RecyclerView rvImg, @NonNull View spaceView, @NonNull TextView submitBtn,
            @NonNull TextView teacher, @NonNull TextView teacherTitle, @NonNull FontTextView tvCount,
            @NonNull TextView tvHelperGood, @NonNull TextView tvHelperSad,
            @NonNull TextView tvHelperSoso, @NonNull TextView tvTeacherGood,
            @NonNull TextView tvTeacherSad, @NonNull TextView tvTeacherSoso) {
        this.rootView = rootView;
        this.detailContent = detailContent;
        this.etContent = etContent;
        this.helperTitle = helperTitle;
        this.ivHelperGood = ivHelperGood;
        this.ivHelperSad = ivHelperSad;
        this.ivHelperSoso = ivHelperSoso;
        this.ivTeacherGood = ivTeacherGood;
        this.ivTeacherSad = ivTeacherSad;
        this.ivTeacherSoso = ivTeacherSoso;
        this.phoneNum = phoneNum;
        this.rlHelperGood = rlHelperGood;
        this.rlHelperSad = rlHelperSad;
        this.rlHelperSoso = rlHelperSoso;
        this.rlTeacherGood = rlTeacherGood;
        this.rlTeacherSad = rlTeacherSad;
        this.rlTeacherSoso = rlTeacherSoso;
        this.rvImg = rvImg;
        this.spaceView = spaceView;
        this.submitBtn = submitBtn;
        this.teacher = teacher;
        this.teacherTitle = teacherTitle;
        this.tvCount = tvCount;
        this.tvHelperGood = tvHelperGood;
        this.tvHelperSad = tvHelperSad;
        this.tvHelperSoso = tvHelperSoso;
        this.tvTeacherGood = tvTeacherGood;
        this.tvTeacherSad = tvTeacherSad;
        this.tvTeacherSoso = tvTeacherSoso;
    }

    /**
     * Narrows the View return type of ViewBinding to ScrollView, so callers can use scroll methods
     * on the root without a cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false). With no parent, the inflater has nothing to build
     * the root's layout params from, so layout_* attributes on the root element are not applied.
     */
    @NonNull
    public static FragmentDialogueUneditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogueUneditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from parent, while the attach step is left to the lines below.
        View root = inflater.inflate(R.layout.fragment_dialogue_uneditor, parent, false);
        // The root is attached by hand after inflation so that the returned binding always wraps
        // the inflated root. Inflating with attachToRoot true would make the inflater return
        // parent instead.
        if (attachToParent) {
            parent.addView(root);
        }
        // The freshly inflated root goes through the same checks as a caller-supplied root, so a
        // layout file that lacks an id fails here too.
        return bind(root);
    }

    /**
     * The labeled block gives failures a single exit: break missingId skips straight to the throw
     * with id still set to the failed lookup. Lookups stop at the first null, so only the first
     * missing view is reported. For example, if detail_content is found but et_content is not, id
     * becomes R.id.et_content, the lookup returns null, and the message names that resource.
     * findViewById searches the whole subtree, including rootView itself.
     */
    @NonNull
    public static FragmentDialogueUneditorBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.detail_content;
            // findViewById is generic, so the cast to the declared type happens at this
            // assignment. A view of the wrong class under this id throws ClassCastException
            // instead of reaching the null check.
            TextView detailContent = rootView.findViewById(id);
            if (detailContent == null) {
                break missingId;
            }

            id = R.id.et_content;
            EditText etContent = rootView.findViewById(id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.helper_title;
            TextView helperTitle = rootView.findViewById(id);
            if (helperTitle == null) {
                break missingId;
            }

            id = R.id.iv_helper_good;
            ImageView ivHelperGood = rootView.findViewById(id);
            if (ivHelperGood == null) {
                break missingId;
            }

            id = R.id.iv_helper_sad;
            ImageView ivHelperSad = rootView.findViewById(id);
            if (ivHelperSad == null) {
                break missingId;
            }

            id = R.id.iv_helper_soso;
            ImageView ivHelperSoso = rootView.findViewById(id);
            if (ivHelperSoso == null) {
                break missingId;
            }

            id = R.id.iv_teacher_good;
            ImageView ivTeacherGood = rootView.findViewById(id);
            if (ivTeacherGood == null) {
                break missingId;
            }

            id = R.id.iv_teacher_sad;
            ImageView ivTeacherSad = rootView.findViewById(id);
            if (ivTeacherSad == null) {
                break missingId;
            }

            id = R.id.iv_teacher_soso;
            ImageView ivTeacherSoso = rootView.findViewById(id);
            if (ivTeacherSoso == null) {
                break missingId;
            }

            id = R.id.phone_num;
            FontTextView phoneNum = rootView.findViewById(id);
            if (phoneNum == null) {
                break missingId;
            }

            id = R.id.rl_helper_good;
            RelativeLayout rlHelperGood = rootView.findViewById(id);
            if (rlHelperGood == null) {
                break missingId;
            }

            id = R.id.rl_helper_sad;
            RelativeLayout rlHelperSad = rootView.findViewById(id);
            if (rlHelperSad == null) {
                break missingId;
            }

            id = R.id.rl_helper_soso;
            RelativeLayout rlHelperSoso = rootView.findViewById(id);
            if (rlHelperSoso == null) {
                break missingId;
            }

            id = R.id.rl_teacher_good;
            RelativeLayout rlTeacherGood = rootView.findViewById(id);
            if (rlTeacherGood == null) {
                break missingId;
            }

            id = R.id.rl_teacher_sad;
            RelativeLayout rlTeacherSad = rootView.findViewById(id);
            if (rlTeacherSad == null) {
                break missingId;
            }

            id = R.id.rl_teacher_soso;
            RelativeLayout rlTeacherSoso = rootView.findViewById(id);
            if (rlTeacherSoso == null) {
                break missingId;
            }

            id = R.id.rv_img;
            RecyclerView rvImg = rootView.findViewById(id);
            if (rvImg == null) {
                break missingId;
            }

            id = R.id.space_view;
            // Looked up as a plain View, so a view of any class carrying space_view satisfies this
            // check.
            View spaceView = rootView.findViewById(id);
            if (spaceView == null) {
                break missingId;
            }

            id = R.id.submit_btn;
            TextView submitBtn = rootView.findViewById(id);
            if (submitBtn == null) {
                break missingId;
            }

            id = R.id.teacher;
            TextView teacher = rootView.findViewById(id);
            if (teacher == null) {
                break missingId;
            }

            id = R.id.teacher_title;
            TextView teacherTitle = rootView.findViewById(id);
            if (teacherTitle == null) {
                break missingId;
            }

            id = R.id.tv_count;
            FontTextView tvCount = rootView.findViewById(id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_helper_good;
            TextView tvHelperGood = rootView.findViewById(id);
            if (tvHelperGood == null) {
                break missingId;
            }

            id = R.id.tv_helper_sad;
            TextView tvHelperSad = rootView.findViewById(id);
            if (tvHelperSad == null) {
                break missingId;
            }

            id = R.id.tv_helper_soso;
            TextView tvHelperSoso = rootView.findViewById(id);
            if (tvHelperSoso == null) {
                break missingId;
            }

            id = R.id.tv_teacher_good;
            TextView tvTeacherGood = rootView.findViewById(id);
            if (tvTeacherGood == null) {
                break missingId;
            }

            id = R.id.tv_teacher_sad;
            TextView tvTeacherSad = rootView.findViewById(id);
            if (tvTeacherSad == null) {
                break missingId;
            }

            id = R.id.tv_teacher_soso;
            TextView tvTeacherSoso = rootView.findViewById(id);
            if (tvTeacherSoso == null) {
                break missingId;
            }

            // Reached only when all 28 lookups succeed. Many parameters share a type, so the
            // arguments must follow the constructor's order exactly; a swap would still compile
            // but bind the wrong view.
            return new FragmentDialogueUneditorBinding((ScrollView) rootView, detailContent,
                    etContent, helperTitle, ivHelperGood, ivHelperSad, ivHelperSoso, ivTeacherGood,
                    ivTeacherSad, ivTeacherSoso, phoneNum, rlHelperGood, rlHelperSad, rlHelperSoso,
                    rlTeacherGood, rlTeacherSad, rlTeacherSoso, rvImg, spaceView, submitBtn,
                    teacher, teacherTitle, tvCount, tvHelperGood, tvHelperSad, tvHelperSoso,
                    tvTeacherGood, tvTeacherSad, tvTeacherSoso);
        }
        // This line is reached only through a break, so id holds the lookup that returned null.
        // getResourceName turns it into a full name of the form package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
