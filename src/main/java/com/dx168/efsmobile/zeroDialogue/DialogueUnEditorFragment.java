/*
 * Shows a read-only evaluation screen for one consultation record, whose id comes from the
 * arguments, and lets the user rate an assistant and a teacher on a three-step scale and add a
 * text remark before submitting. onCreate attaches two observers to a DialogueUnEditViewModel.
 * onViewCreated sets up the text counter and the image grid, then asks the ViewModel for the
 * record. The record LiveData drives feedDetail, which fills the views and replays any stored
 * ratings through handleComment. The status LiveData reports errors by toast and closes the
 * activity after a successful submit, while the ratings and the text together decide whether
 * submit is enabled.
 */
package com.dx168.efsmobile.zeroDialogue;

import android.arch.lifecycle.Observer;
import android.graphics.Rect;
import android.os.Bundle;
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.mvvm.ViewModelCreator;
import com.nortevio.data.DialogueSubmitInfo;
import com.nortevio.data.MiniLiveTeacherListInfo;
import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.SensorHelper;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

public class DialogueUnEditorFragment extends BaseFragment {
    /**
     * Bundle key that newInstance writes the record id under and onCreate reads it back from.
     */
    private static final String ARG_ID = "param_id";

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.teacher)
    TextView tvTeacher;
    @BindView(R.id.phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    @BindView(R.id.detail_content)
    TextView detailContent;
    @BindView(R.id.iv_helper_sad)
    ImageView iv_helper_sad;
    @BindView(R.id.iv_helper_soso)
    ImageView iv_helper_soso;
    @BindView(R.id.iv_helper_good)
    ImageView iv_helper_good;
    @BindView(R.id.tv_helper_sad)
    TextView tv_helper_sad;
    @BindView(R.id.tv_helper_soso)
    TextView tv_helper_soso;
    @BindView(R.id.tv_helper_good)
    TextView tv_helper_good;
    @BindView(R.id.iv_teacher_sad)
    ImageView iv_teacher_sad;
    @BindView(R.id.iv_teacher_soso)
    ImageView iv_teacher_soso;
    @BindView(R.id.iv_teacher_good)
    ImageView iv_teacher_good;
    @BindView(R.id.tv_teacher_sad)
    TextView tv_teacher_sad;
    @BindView(R.id.tv_teacher_soso)
    TextView tv_teacher_soso;
    @BindView(R.id.tv_teacher_good)
    TextView tv_teacher_good;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_count)
    TextView tvTextLength;

    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    private Unbinder unbinder;

    private ArrayAdapter<MiniLiveTeacherListInfo> popupAdapter;

    /**
     * Record id from the arguments; it is passed to both the detail request and submitEvaluation,
     * and stays null if no arguments were set.
     */
    private String id;

    DialogueUnEditViewModel dialogueUnEditViewModel;


    /**
     * Created in initImageSelect during onViewCreated; feedDetail calls into it, so it must exist
     * before the record arrives.
     */
    ImgSelectedAdapter imgSelectedAdapter;
    private String imgPath;

    /**
     * Chosen ratings stored as "0", "1" or "2" (sad, so-so, good) and set only by handleComment;
     * each stays null until a choice is made, and changeSubmitButtonState treats null and empty
     * alike.
     */
    private String helperValue;
    private String teacherValue;

    /**
     * Packs the id into the arguments so it is still there when the system recreates the fragment
     * through the empty constructor.
     */
    public static DialogueUnEditorFragment newInstance(String id) {
        DialogueUnEditorFragment fragment = new DialogueUnEditorFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    public DialogueUnEditorFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The NBS calls bracket the lifecycle methods, with the begin call before super and the
        // end call after it, so the traced span covers the framework work too.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id = getArguments().getString(ARG_ID);
        }

        dialogueUnEditViewModel = ViewModelCreator.create(this, DialogueUnEditViewModel.class);
        // ChangedData tells which request finished. A failed detail request only shows its error
        // message. A successful submit shows a toast and closes the host activity. A successful
        // detail needs nothing here because its data arrives through the other LiveData.
        dialogueUnEditViewModel.getDataChanged().observe(this, new android.arch.lifecycle.Observer<DialogueUnEditViewModel.ChangedData>() {
            @Override
            public void onChanged(DialogueUnEditViewModel.ChangedData changedData) {
                if (changedData.isRequestDetail()) {
                    if (!changedData.isSuccess()) {
                        ToastUtil.getInstance().showToast(changedData.getErrorMsg());
                    }
                } else if (changedData.isRequestSubmit()) {
                    if (changedData.isSuccess()) {
                        ToastUtil.getInstance().showToast("评价成功！");
                        finishActivity();
                    } else {
                        ToastUtil.getInstance().showToast(changedData.getErrorMsg());
                    }
                }
            }
        });

        // Both observers are bound to the fragment's lifecycle, so they deliver only once it is
        // started, after onViewCreated has bound the views and built the image adapter.
        dialogueUnEditViewModel.getDialogueSubmitInfoMutableLiveData().observe(this, new android.arch.lifecycle.Observer<DialogueSubmitInfo>() {
            @Override
            public void onChanged(@Nullable DialogueSubmitInfo dialogueSubmitInfo) {
                feedDetail(dialogueSubmitInfo);
            }
        });
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    /**
     * Copies one record into the views and ignores a null record. Stored ratings go through
     * handleComment so the icons, the saved values and the button state all match what was loaded.
     */
    private void feedDetail(DialogueSubmitInfo detail) {
        if (detail == null) return;

        tvTeacher.setText(detail.getTeacherName());
        String mobile = detail.getPfieldOne();
        // Keeps the first three and last four characters, so "12345678901" becomes "123****8901";
        // an empty number, or one of five characters or fewer, leaves the view as it was.
        if (!TextUtils.isEmpty(mobile) && mobile.length() > 5) {
            String showMobile = mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4, mobile.length());
            tvPhoneNum.setText(showMobile);
        }

        if (TextUtils.isEmpty(detail.getConsultationText())) {
            detailContent.setVisibility(View.GONE);
        } else {
            detailContent.setVisibility(View.VISIBLE);
            detailContent.setText(detail.getConsultationText());
        }
        // The adapter was put into display-only mode by initImageSelect, so these images are only
        // shown.
        if (detail.getConsultationImgUrlList() != null) {
            imgSelectedAdapter.setImg(detail.getConsultationImgUrlList());
        }
        if (detail.getAppointmentComment() != null) {
            if (detail.getAppointmentComment().getCommentOnAssistant() != null) {
                handleComment(true, detail.getAppointmentComment().getCommentOnAssistant());
            }

            if (detail.getAppointmentComment().getCommentOnTeacher() != null) {
                handleComment(false, detail.getAppointmentComment().getCommentOnTeacher());
            }

            // Setting the text fires the TextWatcher, which refreshes the counter and the submit
            // button.
            etContent.setText(detail.getAppointmentComment().getCommentOnService());
        }
    }

    /**
     * Selects one of three faces for the assistant (helper true) or the teacher, with position 0,
     * 1 and 2 meaning sad, so-so and good. The chosen icon is selected and its label darkened, the
     * other two are cleared, and the index is stored as a string. A position outside 0 to 2 clears
     * all three and keeps the old stored value. It ends by re-checking the submit button.
     */
    private void handleComment(boolean helper, int position) {
        ImageView icons[] = new ImageView[]{iv_helper_sad, iv_helper_soso, iv_helper_good};
        TextView texts[] = new TextView[]{tv_helper_sad, tv_helper_soso, tv_helper_good};

        ImageView icons2[] = new ImageView[]{iv_teacher_sad, iv_teacher_soso, iv_teacher_good};
        TextView texts2[] = new TextView[]{tv_teacher_sad, tv_teacher_soso, tv_teacher_good};

        // When rating the teacher, switch both arrays to the teacher's views so the loop below
        // works for either row.
        if (!helper) {
            icons = icons2;
        }
        if (!helper) {
            texts = texts2;
        }
        for (int i = 0; i < icons.length; i++) {
            if (i == position) {
                icons[i].setSelected(true);
                texts[i].setTextColor(getResources().getColor(R.color.common_text_dark));
                if (helper) {
                    helperValue = i + "";
                } else {
                    teacherValue = i + "";
                }
            } else {
                icons[i].setSelected(false);
                texts[i].setTextColor(getResources().getColor(R.color.common_text_normal));
            }
        }
        changeSubmitButtonState();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dx168.efsmobile.zeroDialogue.DialogueUnEditorFragment", container);
        View view = inflater.inflate(R.layout.fragment_dialogue_uneditor, container, false);
        // Binds the annotated fields to the inflated layout; the returned Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dx168.efsmobile.zeroDialogue.DialogueUnEditorFragment");
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets every bound view field to null, so no code may touch those views after
        // this point.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    tvTextLength.setText(Html.fromHtml("<font color= '#546074'>"
                            + s.length() + "</font><font color= '#9AA7BD'>/100</font>"));
                } else {
                    tvTextLength.setText("0/200");
                }
                changeSubmitButtonState();
            }
        });

        // Spread an 8dp gap evenly across the three grid columns
        rvImg.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Column col = position % 3 gets left = space*col/3 and right = space -
            // space*(col+1)/3, so each column gives up two thirds of space and every gap between
            // columns is equal. With space at 24 px, column 0 gets 0/16, column 1 gets 8/8 and
            // column 2 gets 16/0, which leaves 16+8 = 24 and 8+16 = 24 between neighbours.
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int space = (int) (DensityUtil.dp2px(getResources(), 8));
                int position = parent.getChildAdapterPosition(view);
                if (position % 3 == 0) {
                    outRect.left = 0;
                    outRect.right = space - space * (position % 3 + 1) / 3;
                } else if (position % 3 == 1) {
                    outRect.left = space * (position % 3) / 3;
                    outRect.right = space - space * (position % 3 + 1) / 3;
                } else {
                    outRect.left = space * (position % 3) / 3;
                    outRect.right = space - space * (position % 3 + 1) / 3;
                }

                // Only items from the second row on get a top gap, so the first row sits flush
                // with the top of the list.
                if (position >= 3) {
                    outRect.top = space;
                }
            }
        });

        // The adapter must exist before the request below, because the loaded record writes its
        // images into it.
        initImageSelect();

        // Starts loading the record; the result comes back through the observers registered in
        // onCreate.
        dialogueUnEditViewModel.requestTeacherSubmitInfo(id);
    }

    private void initImageSelect() {
        imgSelectedAdapter = new ImgSelectedAdapter(getActivity());
        imgSelectedAdapter.setOnlyShow(true);
        // Three columns, to match the column arithmetic in the item decoration above.
        rvImg.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvImg.setAdapter(imgSelectedAdapter);
    }

    /**
     * Enables submit as soon as any input is filled: an assistant rating, a teacher rating or some
     * text. It is disabled only when all three are empty.
     */
    private void changeSubmitButtonState() {
        if (TextUtils.isEmpty(teacherValue) && TextUtils.isEmpty(helperValue) && TextUtils.isEmpty(etContent.getText().toString())) {
            submitBtn.setEnabled(false);
        } else {
            submitBtn.setEnabled(true);
        }
    }

    /**
     * Serves the submit button and the six rating rows, and each row passes its fixed index to
     * handleComment. Submit logs an analytics click, then sends the current values, and the
     * ratings may still be null at that point.
     */
    @OnClick({R.id.submit_btn, R.id.rl_helper_sad, R.id.rl_helper_soso, R.id.rl_helper_good, R.id.rl_teacher_sad, R.id.rl_teacher_soso, R.id.rl_teacher_good})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                SensorsAnalyticsData.sensorsCommonClick(getActivity(), SensorHelper.evaluation_submit);
                dialogueUnEditViewModel.submitEvaluation(id, helperValue, teacherValue, etContent.getText().toString());
                break;
            case R.id.rl_helper_sad:
                handleComment(true, 0);
                break;
            case R.id.rl_helper_soso:
                handleComment(true, 1);
                break;
            case R.id.rl_helper_good:
                handleComment(true, 2);
                break;
            case R.id.rl_teacher_sad:
                handleComment(false, 0);
                break;
            case R.id.rl_teacher_soso:
                handleComment(false, 1);
                break;
            case R.id.rl_teacher_good:
                handleComment(false, 2);
                break;
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dx168.efsmobile.zeroDialogue.DialogueUnEditorFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dx168.efsmobile.zeroDialogue.DialogueUnEditorFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.zeroDialogue.DialogueUnEditorFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.zeroDialogue.DialogueUnEditorFragment");
    }

    /**
     * Reports the visibility change to the NBS session before the framework handles it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
