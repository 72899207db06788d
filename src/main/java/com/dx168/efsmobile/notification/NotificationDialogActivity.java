/*
 * Shows an incoming push notification as a dialog inside an otherwise bare activity. onCreate
 * reads the NotificationMessage extra and shows a styled dialog, using NotificationDialogStyle to
 * pick its class and texts. A later intent sent to the running activity goes to CommonHandler
 * instead, and no second dialog appears. Confirming logs an analytics click and starts navigation
 * built from the stored intent. Dismissal shows the next queued item, or finishes the activity
 * when the queue is empty. The remaining lifecycle overrides only call into the NBS tracing agent
 * around the super calls.
 */
package com.dx168.efsmobile.notification;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;

import com.nortevio.notification.CommonHandler;
import com.nortevio.notification.NotificationMessage;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.notification.dialog.NotificationDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayDeque;

public class NotificationDialogActivity extends Activity {
    private static final String TAG = "NotiDialogActivity";
    public NBSTraceUnit _nbs_trace;
    private NotificationDialog dialog;

    /**
     * Pending notifications, each paired with the intent that carried it so navigation can use it
     * later. It is filled only in handleNotification's first-show branch and drained by pop.
     */
    private final ArrayDeque<Pair<NotificationMessage, Intent>> mNotificationMessages = new ArrayDeque<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        // The window feature must be requested before content exists, so this call comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        handleNotification(true);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that handleNotification, which reads getIntent(), sees the
        // new extras rather than the launch ones.
        setIntent(intent);
        handleNotification(false);
    }

    /**
     * Does nothing when the intent lacks the extra, which is keyed by NotificationMessage's simple
     * class name. The flag is true only from onCreate.
     */
    private void handleNotification(Boolean isShowDialog) {
        Intent intent = getIntent();
        if (intent.hasExtra(NotificationMessage.class.getSimpleName())) {
            NotificationMessage message = intent.getParcelableExtra(NotificationMessage.class.getSimpleName());
            if (isShowDialog) {
                try {
                    // Adds to the tail and then pops the head. With an empty queue, the item just
                    // added is shown at once.
                    mNotificationMessages.add(new Pair<NotificationMessage, Intent>(message, intent));
                    showDialog(this, mNotificationMessages.pop());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // A notification arriving while the activity already exists is handled directly,
                // without a dialog.
                CommonHandler.getInstance(NotificationDialogActivity.this).onHandle(message);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog that is still open when the activity is destroyed; any error from the
        // dismiss is printed and ignored.
        if (dialog != null && dialog.isShowing()) {
            try{
                dialog.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * The dialog class must have a public constructor taking a Context, because it is built by
     * reflection. Any failure here, including a null message type, is logged and leaves no dialog
     * shown.
     */
    public void showDialog(final Context context, final Pair<NotificationMessage, Intent> message) {
        try {
            Class dialogType = NotificationDialogStyle.getDialogType(context, message.first);
            dialog = (NotificationDialog) dialogType.getConstructor(Context.class).newInstance(context);
            dialog.setTitle(NotificationDialogStyle.getTitle(message.first));
            dialog.setCancelText(NotificationDialogStyle.getCancelText(message.first));
            dialog.setConfirmText(NotificationDialogStyle.getConfirmText(message.first));
            dialog.setData(message.first);
            dialog.setOnDialogClickListener(new NotificationDialog.OnDialogClickListener() {
                @Override
                public void onConfirmClick(DialogInterface dialog) {
                    // Tracking runs in its own try, so an analytics error cannot stop the dismiss
                    // and navigation that follow.
                    try {
                        trackClick(context, message.first);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                    // Navigation is built from the intent stored with the message, not from the
                    // activity's current intent.
                    NotificationUtil.launchNotificationNav(context, NotificationNavigation.getInstance().buildIntents(context, message.second));

                    SensorsAnalyticsData.sensorsCommonClick(context, "PushAlert_ok");
                }

                // Each of the four known types logs its own event with title, content id and push
                // id. Every other type logs a generic event with the type's description. A missing
                // message or type logs nothing.
                private void trackClick(Context context, NotificationMessage message) {
                    if (message == null || message.type == null) {
                        return;
                    }

                    switch (message.type) {
                        case STRATEGY_COMMENT: {
                            SensorsAnalyticsData.track(context, "message_cltx_click",
                                    new JsonObjBuilder().withParam("title", message.title)
                                            .withParam("content", message.contentId)
                                            .withParam("message_pushid", message.pushId).build());
                            break;
                        }
                        case LIVE_TV: {
                            SensorsAnalyticsData.track(context, "message_zbtx_click",
                                    new JsonObjBuilder().withParam("title", message.title)
                                            .withParam("content", message.contentId)
                                            .withParam("message_pushid", message.pushId).build());
                            break;
                        }
                        case NEWS_MOVE: {
                            SensorsAnalyticsData.track(context, "message_ywtj_click",
                                    new JsonObjBuilder().withParam("title", message.title)
                                            .withParam("content", message.contentId)
                                            .withParam("message_pushid", message.pushId).build());
                            break;
                        }
                        case SYSTEM_NOTIFY: {
                            SensorsAnalyticsData.track(context, "message_xttz_click",
                                    new JsonObjBuilder().withParam("title", message.title)
                                            .withParam("content", message.contentId)
                                            .withParam("message_pushid", message.pushId).build());
                            break;
                        }
                        default: {
                            SensorsAnalyticsData.track(context, "push_click",
                                    new JsonObjBuilder().withParam("type", message.type.getDesc()).withParam("message_pushid", message.pushId).build());
                        }
                    }
                }
            });
            // Runs after every dismissal, including confirm, back and an outside touch. It chains
            // to the next queued notification or, once the queue is empty, closes the activity.
            dialog.setOnDismissListener(dialogInterface -> {
                if (!mNotificationMessages.isEmpty()) {
                    showDialog(context, mNotificationMessages.pop());
                }else{
                    NotificationDialogActivity.this.finish();
                }
            });
            // A touch outside the dialog dismisses it, and through the listener above that also
            // finishes the activity.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } catch (Exception e) {
            Log.e(TAG, "showDialog error ", e);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
