/*
 * Lists scan history entries from ScanHistoryManager. Tapping an entry opens its URL in
 * WxActivity, the close button deletes it, and a long press renames it through a dialog. Edits
 * change the in-memory list and set the adapter's modified flag, and the list is written back in
 * onDestroy only if that flag is set. Lifecycle methods are wrapped in NBS instrumentation calls
 * around super.
 */
package com.obnoria.weex.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnoria.weex.R;
import com.obnoria.weex.data.ScanHistoryBean;
import com.obnoria.weex.util.ScanHistoryManager;

import java.util.List;

public class ScanHistoryActivity extends AppCompatActivity {
    public NBSTraceUnit _nbs_trace;
    private Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so it covers the whole creation, including
        // inflating the layout and loading the history.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_history);
        RecyclerView rvScanHistory = (RecyclerView) findViewById(R.id.rv_scan_history);
        rvScanHistory.setLayoutManager(new LinearLayoutManager(this));
        // Safe because edits change the items, not the RecyclerView's own size.
        rvScanHistory.setHasFixedSize(true);
        rvScanHistory.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter keeps and edits this same list, and that list is what onDestroy saves.
        List<ScanHistoryBean> histories = ScanHistoryManager.getScanHistories(this);
        adapter = new Adapter(this, histories);
        rvScanHistory.setAdapter(adapter);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adapter is always set in onCreate; saving is skipped when nothing was deleted or
        // renamed.
        if (adapter.isModified) {
            ScanHistoryManager.updateScanHistories(this, adapter.histories);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to instrumentation and then keeps the default key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The state monitor is told before super so the start is recorded ahead of the activity's
        // own handling.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    private static class Adapter extends RecyclerView.Adapter<Adapter.Holder> {
        Context context;
        private List<ScanHistoryBean> histories;
        /**
         * Set by a delete or a rename and read by the activity in onDestroy.
         */
        private boolean isModified = false;

        public Adapter(Context context, List<ScanHistoryBean> histories) {
            this.context = context;
            this.histories = histories;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_scan_history, parent, false);
            return new Holder(v);
        }

        @Override
        public void onBindViewHolder(final Holder holder, final int position) {
            // An entry with no name shows its URL in the name slot and hides the second line; a
            // named entry shows both.
            if (TextUtils.isEmpty(histories.get(position).name)) {
                holder.tvName.setText(histories.get(position).url);
                holder.tvUrl.setVisibility(View.GONE);
            } else {
                holder.tvName.setText(histories.get(position).name);
                holder.tvUrl.setText(histories.get(position).url);
                holder.tvUrl.setVisibility(View.VISIBLE);
            }
            // position is captured at bind time; every edit calls notifyDataSetChanged, which
            // rebinds all rows, so the captured positions match the list again.
            holder.itemView.setOnClickListener(v -> WxActivity.startWithUrl(context, histories.get(position).url, null));
            holder.ibClose.setOnClickListener(v -> {
                isModified = true;
                // Removing by index moves later entries up one place, and the full rebind
                // refreshes their positions.
                histories.remove(position);
                notifyDataSetChanged();
            });
            holder.itemView.setOnLongClickListener(v -> {
                // Returning true consumes the long press, so no click is fired after it.
                showInputDialog(position);
                return true;
            });
        }

        private void showInputDialog(int position) {
            EditText editText = new EditText(context);
            // Prefills the current name so a rename starts from it.
            if (!TextUtils.isEmpty(histories.get(position).name)) {
                editText.setText(histories.get(position).name);
            }
            new AlertDialog.Builder(context)
                    .setTitle("输入名称：")
                    .setView(editText)
                    .setPositiveButton("确定", (dialog, which) -> {
                        String name = editText.getText().toString();
                        // An empty input stores "", so the row falls back to the URL-only layout.
                        histories.get(position).name = name;
                        isModified = true;
                        notifyDataSetChanged();
                    })
                    .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                    .show();
        }

        @Override
        public int getItemCount() {
            // Reads the shared list directly, so deletions change the count at once.
            return histories.size();
        }

        private static class Holder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvUrl;
            ImageButton ibClose;

            public Holder(View itemView) {
                super(itemView);
                // Child views are looked up once per holder and reused on each rebind.
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvUrl = (TextView) itemView.findViewById(R.id.tv_url);
                ibClose = (ImageButton) itemView.findViewById(R.id.ib_close);
            }
        }
    }
}
