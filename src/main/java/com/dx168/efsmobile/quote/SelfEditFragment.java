/*
 * Screen for editing the saved custom quote list, where the user can select rows, drag them, pin a
 * row to the top and delete selected rows. onActivityCreated looks up the views, sets up the
 * adapter and listeners, then loads the list from DBManager into both mSelfList and the adapter.
 * Selection changes go through the adapter, and updateSelectView recomputes the select-all image
 * and the delete label from it. Deleting changes only memory. The database is rewritten from the
 * adapter's current order when a CustomEditEvent arrives on the bus, after which a change event is
 * posted and the activity finishes.
 */
package com.dx168.efsmobile.quote;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.widget.BaseCommonDialog;
import com.nortevio.data.customquote.CustomQuote;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.adapter.SelfAdapter;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.quote.event.Event;
import com.dx168.efsmobile.utils.SensorHelper;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;
import com.nhaarman.listviewanimations.itemmanipulation.dragdrop.TouchViewDraggableManager;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/***
 *
 * 自选列表编辑
 */
public class SelfEditFragment extends BaseFragment {

    public NBSTraceUnit _nbs_trace;
    private DynamicListView mListView;
    private SelfAdapter mDataAdapter;
    private ImageView mEditAllImage;
    private TextView mDeleteText;
    private BaseCommonDialog alertDialog;
    /**
     * Holds the list read from the database; deletions are applied here too, but saving reads the
     * adapter, not this list.
     */
    private List<CustomQuote> mSelfList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dx168.efsmobile.quote.SelfEditFragment",
                container);
        View v = inflater.inflate(R.layout.fragment_list_edit, container,
                false);
        // Registration here is paired with the unregister in onDestroyView, so edit events are
        // received only while the view exists.
        BusProvider.getInstance().register(this);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dx168.efsmobile.quote.SelfEditFragment");
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initViews uses the views found here, and initData fills the adapter that
        // initViews creates.
        findViews(getView());
        initViews();
        initData();
    }

    protected void findViews(View view) {
        mListView = (DynamicListView) view.findViewById(R.id.listView);
        mEditAllImage = (ImageView) view.findViewById(R.id.image_self_edit_all);
        mDeleteText = (TextView) view.findViewById(R.id.text_self_edit_del);
    }


    protected void initViews() {
        mDataAdapter = new SelfAdapter(getContext());
        mDataAdapter.setSelectedMode(true);

        mListView.setDividerHeight(1);
        mListView.setAdapter(mDataAdapter);

        mListView.enableDragAndDrop();
        // Dragging starts only from a touch on the rl_move view inside a row, not from anywhere on
        // the row.
        mListView.setDraggableManager(new TouchViewDraggableManager(R.id.rl_move));
        mDataAdapter.setOnActionClickListener(new SelfAdapter.OnActionClickListener() {
            @Override
            public void onClick(int position) {
                // A row tap toggles that row's selection, then the footer is refreshed to match.
                mDataAdapter.invertSelected(position);
                updateSelectView();
            }

            @Override
            public void toTop(int position) {
                SensorsAnalyticsData.sensorsCommonClick(getContext(), SensorHelper.hqzx_edit_top);
                selfToTop(position);
            }
        });

        mEditAllImage.setOnClickListener(v -> {
            // On an empty list the select-all button does nothing, so the image never shows
            // selected for zero items.
            if(mDataAdapter.getItems().isEmpty()) return;
            // With everything selected, invertAll clears the selection; for example, 3 of 3
            // selected becomes 0 of 3, so the button toggles.
            if(!mDataAdapter.isSelectAll()) {
                mDataAdapter.selectAll();
            } else {
                mDataAdapter.invertAll();
            }
            updateSelectView();
        });

        mDeleteText.setOnClickListener(v -> {
            // The confirm dialog opens only when at least one row is selected.
            boolean isEmpty = mDataAdapter.getSelected().isEmpty();
            if(!isEmpty) {
                SensorsAnalyticsData.sensorsCommonClick(getContext(), SensorHelper.hqzx_edit_delete);
                showStockDelDialog();
            }
        });
    }

    private void selfToTop(int selected) {
        // Position 0 is already the top, so there is nothing to move.
        if(selected == 0) return;
        CustomQuote item = mDataAdapter.getItem(selected);
        // The selection flag is read before the move and reapplied at index 0, so a selected row
        // stays selected after pinning.
        boolean itemSelected = mDataAdapter.getItemSelected(selected);
        mDataAdapter.remove(item);
        mDataAdapter.add(0, item);
        if(itemSelected) mDataAdapter.selected(0);
    }

    protected void initData() {
        getSelf();
    }

    private void updateViews(List<CustomQuote> self) {
        // Clearing first makes this a full replacement, not an append.
        mDataAdapter.clear();
        mDataAdapter.addAll(self);
    }

    private void updateSelectView() {
        // With any selection the label shows the count, e.g. two selected gives the delete text
        // followed by "(2)"; the select-all image is on only when every row is selected.
        if(mDataAdapter.isSelectAll()) {
            mEditAllImage.setSelected(true);
            mDeleteText.setText(getString(R.string.stock_self_del) + "(" + mDataAdapter.getSelected().size() + ")");
            mDeleteText.setSelected(true);
        } else {
            mEditAllImage.setSelected(false);
            boolean isEmpty = mDataAdapter.getSelected().isEmpty();
            if(isEmpty) {
                mDeleteText.setText(getString(R.string.stock_self_del));
                mDeleteText.setSelected(false);
            } else {
                mDeleteText.setSelected(true);
                mDeleteText.setText(getString(R.string.stock_self_del) + "(" + mDataAdapter.getSelected().size() + ")");
            }
        }
    }

    private void showStockDelDialog() {
        // One dialog is created and reused; an open one is dismissed before it is shown again, and
        // its listener is set only once.
        if(alertDialog != null) {
            alertDialog.dismiss();
        }
        if (alertDialog == null) {
            alertDialog = new CustomDeleteDialog(mContext);
            alertDialog.setTitleText("提示");
            alertDialog.setOnDialogClickListener((dialog, which) -> {
                // Only the positive button deletes; other buttons do nothing here.
                if (DialogInterface.BUTTON_POSITIVE == which) {
                    //执行删除操作
                    ArrayList<CustomQuote> clone = (ArrayList<CustomQuote>) ((ArrayList<CustomQuote>)mDataAdapter.getSelected()).clone();
                    doOptionalDelete(clone);
                    alertDialog.dismiss();
                }
            });
        }
        alertDialog.show();
    }

    private void getSelf() {
        mSelfList = DBManager.getInstance().queryCustomShares();
        updateViews(mSelfList);
    }


    private void doOptionalDelete(List<CustomQuote> selectList) {
        // Removal is in memory only; the stored rows change only when doOptionalEdit runs.
        mSelfList.removeAll(selectList);
        mDataAdapter.removeAll(selectList);
        updateSelectView();
    }

    class CustomDeleteDialog extends BaseCommonDialog {

        public CustomDeleteDialog(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutResource() {
            return R.layout.dialog_custom_delete;
        }
    }

    private void doOptionalEdit() {
        // Before the views exist nothing is saved and the activity stays open.
        if(mListView == null) return;
        boolean saved = false;
        try {
            // The delete and the re-inserts share one transaction: if anything throws,
            // endTransaction runs without the success mark and the earlier rows are kept.
            ActiveAndroid.beginTransaction();
            // Only rows of the current login kind are replaced: signed in removes the isCloud 1
            // rows, signed out removes the isCloud 0 rows; the other kind is left alone.
            if(UserHelper.getInstance().isLogin()) {
                new Delete().from(CustomQuote.class).where("isCloud == 1").execute();
            } else {
                new Delete().from(CustomQuote.class).where("isCloud == 0").execute();
            }
            // A copy, so the reversal below leaves the adapter's order untouched.
            List<CustomQuote> items = new ArrayList<>(mDataAdapter.getItems());

            if(!ArrayUtils.isEmpty(items)) {
                // Reverses a copy of the list returned by getItems, so the top item of the screen
                // is saved last. With items [A, B, C] the rows are written C, B, A.
                Collections.reverse(items);
                for (CustomQuote selfQuote : items) {
                    // Each item is written as a fresh object with only these fields and isCloud
                    // copied, so every saved row is new.
                    CustomQuote customQuote = new CustomQuote();
                    customQuote.marketId = selfQuote.marketId;
                    customQuote.marketType = selfQuote.marketType;
                    customQuote.contractCode = selfQuote.contractCode;
                    customQuote.contractName = selfQuote.contractName;
                    customQuote.decimalDigits = selfQuote.decimalDigits;
                    customQuote.isCloud = UserHelper.getInstance().isLogin() ? 1 : 0;
                    customQuote.save();
                }
            }
            ActiveAndroid.setTransactionSuccessful();
            // saved becomes true only after the success mark, so a failed save posts no event and
            // leaves the activity open.
            saved = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ActiveAndroid.endTransaction();
            if (saved) {
                // The event carries the value 2 to subscribers before the activity finishes.
                BusProvider.getInstance().post(new Event.CustomCategoriesChangeEvent(2));
                getActivity().finish();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onCustomEditEvent(Event.CustomEditEvent event) {
        doOptionalEdit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The lifecycle overrides from here on only wrap the super call with tracing calls and add
        // no screen logic.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dx168.efsmobile.quote.SelfEditFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dx168.efsmobile.quote.SelfEditFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.quote.SelfEditFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.quote.SelfEditFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
