/*
 * Lets the user create a consultation booking with a teacher, or edit an existing one when an id
 * is passed in, by picking a teacher from a popup list, typing text and attaching images. All
 * request state lives in DialogueEditViewModel: onCreate registers observers on its LiveData, and
 * onViewCreated starts the teacher-list request and, for an edit, the detail request. The submit
 * click uploads the images first, and the upload-finished observer then submits the text. A
 * successful submit shows a toast and closes the hosting activity. The view fields are filled by
 * the ButterKnife binding in onCreateView and cleared in onDestroyView, so view code must run
 * between those two calls.
 */
package com.dx168.efsmobile.zeroDialogue;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.mvvm.ViewModelCreator;
import com.nortevio.data.DialogueSubmitInfo;
import com.nortevio.data.MiniLiveTeacherListInfo;
import com.nortevio.image.file.selector.ImageFileActivity;
import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.view.CommonPopupWindow;
import com.dx168.efsmobile.utils.SensorHelper;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnoria.applypermission.AndroidPermission;
import com.obnoria.applypermission.PermissionChecker;

/**
 * 编辑预约页面
 */
public class DialogueEditorFragment extends BaseFragment {

    /**
     * Bundle key for the booking id; an absent or empty value means a new booking rather than an
     * edit.
     */
    private static final String ARG_ID = "param_id";

    public NBSTraceUnit _nbs_trace;

    TextView tvTeacher;
    TextView tvPhoneNum;
    TextView submitBtn;
    EditText etContent;
    TextView tvTextLength;
    RelativeLayout teacherLayout;
    RecyclerView rvImg;
    private Unbinder unbinder;
    /**
     * Booking id from the arguments, or null for a new booking; it is also handed to the view
     * model, whose copy decides between edit and create behaviour.
     */
    private String id;
    private ArrayAdapter<MiniLiveTeacherListInfo> popupAdapter;
    /**
     * Path of the last picked image; each pick is also appended to the view model's image list,
     * and that list is what the adapter shows.
     */
    private String imgPath;
    DialogueEditViewModel dialogueEditViewModel;
    ImgSelectedAdapter imgSelectedAdapter;


    /**
     * Stores the id in the arguments so it is restored if the fragment is recreated; pass null or
     * empty to open a blank form.
     */
    public static DialogueEditorFragment newInstance(String id) {
        DialogueEditorFragment fragment = new DialogueEditorFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id = getArguments().getString(ARG_ID);
        }
        // The view model is created and given the id before any observer is registered, so
        // feedDetail and the submit toasts can tell edit from create.
        dialogueEditViewModel = ViewModelCreator.create(this, DialogueEditViewModel.class);
        dialogueEditViewModel.setDialogueId(id);
        // One observer serves several request kinds: the teacher-list flag is checked first, then
        // the submit flag, and any other failed request falls to the last branch.
        dialogueEditViewModel.getDataChanged().observe(this, changedData -> {
            if (changedData.isRequestTeacher()) {
                if (changedData.isSuccess()) {
                    feedTeacherPop();
                } else {
                    ToastUtil.getInstance().showToast(changedData.getErrorMsg());
                }
            } else if (changedData.isRequestSubmit()) {
                if (changedData.isSuccess()) {
                    // A non-empty dialogue id means an existing booking was changed, so the
                    // success wording differs from a new booking.
                    if (!TextUtils.isEmpty(dialogueEditViewModel.getDialogueId())) {
                        ToastUtil.getInstance().showToast("预约修改成功！");
                    } else {
                        ToastUtil.getInstance().showToast("预约成功！");
                    }
                    // The activity closes only on success, so after a failed submit the filled
                    // form stays open for another try.
                    finishActivity();
                } else {
                    ToastUtil.getInstance().showToast(changedData.getErrorMsg());
                }
            } else if (!changedData.isSuccess()) {
                // A failed teacher submit-info or detail request shows its message too.
                ToastUtil.getInstance().showToast(changedData.getErrorMsg());
            }
        });
        // Second half of submit: the text is sent only after uploadImages reports completion with
        // true, so the images are uploaded before the content; false means an upload failed.
        dialogueEditViewModel.getUploadPicturesFinish().observe(this, aBoolean -> {
            if (aBoolean) {
                dialogueEditViewModel.submitDialogueInfo(etContent.getText().toString());
            } else {
                ToastUtil.getInstance().showToast("请检查网络或稍后再试");
            }
        });
        // Fires when booking detail arrives; feedDetail still resets the submit button when the
        // value is null.
        dialogueEditViewModel.getDialogueSubmitInfoMutableLiveData().observe(this, dialogueSubmitInfo -> {
            feedDetail(dialogueSubmitInfo);
        });
        // The adapter lives as long as the fragment and starts empty; feedTeacherPop refills it
        // whenever the teacher list arrives.
        popupAdapter = new PopAdapter(activity, R.layout.item_dialogue_teacher_popup);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());

    }

    /**
     * Sets the button text and enabled state before the null check, so a null detail still leaves
     * the button usable; in create mode it also clears the text and the images. When detail is
     * present it fills in the teacher and content, replaces the images only when editing, and
     * copies the teacher number and name into the view model for the submit and the popup
     * highlight.
     */
    private void feedDetail(DialogueSubmitInfo dialogueSubmitInfo) {
        if (!TextUtils.isEmpty(dialogueEditViewModel.getDialogueId())) {
            submitBtn.setText("修改");
            submitBtn.setEnabled(true);
        } else {
            submitBtn.setText("提交");
            submitBtn.setEnabled(true);
            etContent.setText("");
            imgSelectedAdapter.setImg(null);

        }
        if (dialogueSubmitInfo == null) return;
        tvTeacher.setText(dialogueSubmitInfo.getTeacherName());
        String pfield = dialogueSubmitInfo.getPfieldOne();
        // Masks the middle of the phone number, e.g. 12345678901 becomes 123****8901: the first
        // three characters, four stars, then the last four. Values of five characters or fewer
        // leave the text unchanged.
        if (!TextUtils.isEmpty(pfield) && pfield.length() > 5) {
            tvPhoneNum.setText(pfield.substring(0, 3) + "****" + pfield.substring(pfield.length() - 4, pfield.length()));
        }
        etContent.setText(dialogueSubmitInfo.getConsultationText());
        if (!TextUtils.isEmpty(dialogueEditViewModel.getDialogueId())) {
            imgSelectedAdapter.setImg(dialogueSubmitInfo.getConsultationImgUrlList());
        }
        dialogueEditViewModel.setTeacherName(dialogueSubmitInfo.getTeacherName());
        dialogueEditViewModel.setTeacherNo(dialogueSubmitInfo.getTeacherNo());

    }

    private void feedTeacherPop() {
        // Replaces the adapter's entries with the current teacher list.
        popupAdapter.clear();
        popupAdapter.addAll(dialogueEditViewModel.getTeacherList());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dx168.efsmobile.zeroDialogue.DialogueEditorFragment", container);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_dialogue_editor, container, false);
        // Binding must happen here, before onViewCreated reads the bound fields; the unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dx168.efsmobile.zeroDialogue.DialogueEditorFragment");
        return view;

    }

    @Override
    public void onDestroyView() {
        // After this call the bound view fields are null until the next onCreateView binds them
        // again.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Alpha 204 out of 255 makes the phone background about 80% opaque.
        tvPhoneNum.getBackground().setAlpha(204);
        // The logged-in user's phone is shown first; for an edit, feedDetail can later overwrite
        // it with the booking's own phone.
        String pfield = UserHelper.getInstance().getUserInfo().getPhone();
        if (!TextUtils.isEmpty(pfield) && pfield.length() > 5) {
            tvPhoneNum.setText(pfield.substring(0, 3) + "****" + pfield.substring(pfield.length() - 4, pfield.length()));
        }
        // The grid adapter is created here, before the detail request below is started; feedDetail
        // calls setImg on this adapter.
        initImageSelect();
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length and the limit in two colours, e.g. 37 characters render
                // as 37/100; empty text shows the plain zero count instead.
                if (!TextUtils.isEmpty(s)) {
                    tvTextLength.setText(Html.fromHtml("<font color= '#546074'>" + s.length() + "</font>" + "<font color= '#9AA7BD'>/100</font>"));
                } else {
                    tvTextLength.setText("0/200");
                }
            }
        });
        rvImg.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Spreads the 8dp gap over three columns so that every cell gives up the same
                // total width. With space 24px, column 0 gets left 0 and right 16, column 1 gets
                // left 8 and right 8, and column 2 gets left 16 and right 0; each cell gives up
                // 16, and neighbours together leave 24px between them.
                int space = (int) DensityUtil.dp2px(getResources(), 8);
                int pos = parent.getChildAdapterPosition(view);
                int column = pos % 3;
                outRect.left = column * space / 3;
                outRect.right = space - (column + 1) * space / 3;
                // Items from the second row onward (position 3 and up) get a top gap, so the first
                // row stays flush with the top.
                if (pos >= 3) {
                    outRect.top = space;
                }

            }
        });
        // The teacher list is always requested; the detail is requested only when an id was
        // passed, which is the edit case.
        dialogueEditViewModel.requestTeacherList();
        if (!TextUtils.isEmpty(id)) {
            dialogueEditViewModel.requestSubmitDetail(id);
        }
    }


    /**
     * Sets up a three-column image grid. Tapping the add cell asks for storage write permission
     * before opening the picker. Tapping a delete icon removes that position from the view model's
     * paths only when the index is in range, but always removes it from the adapter.
     */
    private void initImageSelect() {
        imgSelectedAdapter = new ImgSelectedAdapter(getActivity());
        rvImg.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvImg.setAdapter(imgSelectedAdapter);
        imgSelectedAdapter.setOnImgItemClickListener((view, position) -> {
            switch (view.getId()) {
                case R.id.rl_add_root:
                    PermissionChecker
                            .create(getActivity(), AndroidPermission.WRITE_EXTERNAL_STORAGE.getValue())
                            .check(() -> {
                                selectImg();
                            });
                    break;
                case R.id.iv_delete:
                    if (dialogueEditViewModel.getImagePaths() != null && dialogueEditViewModel.getImagePaths().size() > position) {
                        dialogueEditViewModel.getImagePaths().remove(position);
                    }
                    imgSelectedAdapter.deleteImg(position);
                    break;
            }
        });
    }

    /**
     * Opens the image picker in select-only mode; the chosen path comes back through
     * onActivityResult under the upload_result extra.
     */
    private void selectImg() {
        Intent intent = new Intent(getActivity(), ImageFileActivity.class);
        intent.putExtra("title", "选取照片");
        intent.putExtra("intent_only_select", true);
        intent.putExtra("boot", 11);
        startActivityForResult(intent, 0x111);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result that carries data counts as a picked image: its path is appended to the
        // view model list, and the whole list is handed to the adapter.
        if (resultCode == Activity.RESULT_OK && data != null) {
            imgPath = data.getStringExtra("upload_result");
            dialogueEditViewModel.getImagePaths().add(imgPath);
            imgSelectedAdapter.setImg(dialogueEditViewModel.getImagePaths());
        }
    }

    /**
     * Click target for the teacher row and the submit button; the view binding attaches it to
     * both.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_teacher:
                // The popup spans the screen width less 20dp and lists the teacher adapter's
                // entries.
                float screenWidth = DensityUtil.getScreenWidth(getContext().getResources());
                PopupWindow popupWindow = CommonPopupWindow.buildDialogue(activity, (int) (screenWidth - DensityUtil.convertDpToPx(getActivity(), 20)),
                        popupAdapter, pos -> {
                            tvTeacher.setText(dialogueEditViewModel.getTeacherList().get(pos).teacherName);
                            dialogueEditViewModel.requestTeacherSubmitInfo(dialogueEditViewModel.getTeacherList().get(pos).teacherNo);
                            dialogueEditViewModel.setTeacherNo(dialogueEditViewModel.getTeacherList().get(pos).teacherNo);
                            dialogueEditViewModel.setTeacherName(dialogueEditViewModel.getTeacherList().get(pos).teacherName);
                            submitBtn.setEnabled(true);
                        });
                // Centres the popup under the teacher row: with a popup width of 1000 and a row
                // width of 600, xOff is 200, and shifting the drop-down left by 200 puts both
                // centres on the same line.
                int xOff = popupWindow.getWidth() / 2 - teacherLayout.getWidth() / 2;
                popupWindow.showAsDropDown(teacherLayout, -xOff, 0);
                break;
            case R.id.submit_btn:
                // Only the analytics event differs between edit and create; both go on to the same
                // image upload.
                if (!TextUtils.isEmpty(dialogueEditViewModel.getDialogueId())) {
                    //修改
                    SensorsAnalyticsData.sensorsCommonClick(getActivity(), SensorHelper.reservation_edit);
                } else {
                    SensorsAnalyticsData.sensorsCommonClick(getActivity(), SensorHelper.jblx_submit);
                }
                dialogueEditViewModel.uploadImages();
                break;
        }
    }

    /**
     * Teacher list adapter for the popup. The row whose teacher number matches the view model's
     * current selection is drawn in the brand colour, and all other rows use the normal text
     * colour.
     */
    class PopAdapter extends ArrayAdapter<MiniLiveTeacherListInfo> {

        private int mResourceId;

        public PopAdapter(@NonNull Context context, @LayoutRes int resource) {
            super(context, resource);
            mResourceId = resource;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused; the row layout
            // must contain a TextView with the id tip.
            View view = getLayoutInflater().inflate(mResourceId, null);
            TextView textView = view.findViewById(R.id.tip);
            MiniLiveTeacherListInfo itemData = getItem(position);
            if (itemData != null) {
                textView.setText(itemData.teacherName);
                // An empty teacher number never counts as selected, even when the view model's
                // number is also empty.
                if (!TextUtils.isEmpty(itemData.teacherNo) && itemData.teacherNo.equals(dialogueEditViewModel.getTeacherNo())) {
                    textView.setTextColor(getResources().getColor(R.color.common_brand_theme));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.common_text_dark));
                }
            }
            return view;
        }
    }

    /**
     * Each lifecycle override reports to the trace session around its super call, with the begin
     * call before it and the end call after it where both exist.
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dx168.efsmobile.zeroDialogue.DialogueEditorFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dx168.efsmobile.zeroDialogue.DialogueEditorFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.dx168.efsmobile.zeroDialogue.DialogueEditorFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dx168.efsmobile.zeroDialogue.DialogueEditorFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
