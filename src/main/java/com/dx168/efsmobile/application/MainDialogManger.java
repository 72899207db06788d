/*
 * Queues main-screen dialogs by integer priority and shows them one at a time, lowest value first,
 * once fire opens the gate. putDialog enqueues an entry and shows it at once only if the gate is
 * open and nothing is current. The dialog's owner must call showNext with its own type to advance
 * the queue. DialogInfo equality and hashing use only the priority, so two entries with the same
 * priority count as equal.
 */
package com.dx168.efsmobile.application;

import android.util.Log;

import java.util.PriorityQueue;

public class MainDialogManger {
    public final static int DIALOG_UPGRADE = 10;//升级弹窗pop
    public final static int DIALOG_CLOUD = 15;//薅羊毛弹窗
    public final static int DIALOG_SYSTEM_FIRST = 20;//系统弹窗1
    public final static int DIALOG_SYSTEM_SECOND = 30;//系统弹窗2
    public final static int DIALOG_QUOTE_CHECK = 40;//报价沟通弹窗
    public final static int DIALOG_REGISTER = 50;//手机号注册弹窗
    public final static int DIALOG_BANNER = 60;//banner弹窗

    //要展示的弹窗
    private PriorityQueue<DialogInfo> dialogInfos = new PriorityQueue<>();
    //当前展示的弹窗
    private DialogInfo current = null;
    //可否弹窗开关,首页渲染结束后,开始弹窗
    private boolean isFire = false;

    private static MainDialogManger instance = null;

    private static final String TAG = "MainDialogManger";

    public static MainDialogManger getInstance() {
        if (instance == null) {
            synchronized (MainDialogManger.class) {
                if (instance == null) {
                    instance = new MainDialogManger();
                }
            }
        }

        return instance;
    }

    private MainDialogManger() {
    }

    public void fire() {
        // Only the first call has any effect.
        if (isFire) {
            return;
        }
        isFire = true;
        if (current == null) {
            showPopDialog();
        }
    }

    public void putDialog(DialogInfo dialogInfo) {
        dialogInfos.add(dialogInfo);

        Log.d(TAG, "putDialog: " + dialogInfo.priority);
        if (isFire && current == null) {
            showPopDialog();
        }
    }

    /**
     * Shows the given dialog directly without queueing it. If another dialog is current, that
     * dialog's listener runs again instead.
     */
    public void showFront(DialogInfo dialogInfo) {
        if (current == null) {
            current = dialogInfo;
        }
        if (current != null) {
            if (current.showListener != null) {
                current.showListener.showDialog();
            }
        }
    }

    private void showPopDialog() {
        if (dialogInfos.isEmpty()) {
            return;
        }
        current = dialogInfos.poll();
        if (current != null && current.showListener != null) {
            current.showListener.showDialog();
        }
    }

    public void showNext(int type) {
        // With an empty queue, current is cleared whatever the type, so the next putDialog shows
        // at once.
        if (dialogInfos.isEmpty()) {
            current = null;
            return;
        }
        // The queue advances only when type matches the current priority; otherwise current stays
        // in place.
        if (current.isCurrent(type)) {
            showPopDialog();
        }
    }

    public void removeDialog(DialogInfo dialogInfo) {
        // Removal goes through equals, so it drops a queued entry with the same priority even if
        // it is a different object.
        dialogInfos.remove(dialogInfo);
    }

    public static class DialogInfo implements Comparable<DialogInfo> {
        public OnDialogShowListener showListener;//展示弹窗的回调
        public int priority = 0;//弹窗的优先级

        public DialogInfo(int priority, OnDialogShowListener showListener) {
            this.priority = priority;
            this.showListener = showListener;
        }

        @Override
        public int compareTo(DialogInfo dialogInfo) {
            // 10 - 60 is negative, so the upgrade dialog sorts ahead of the banner dialog.
            return priority - dialogInfo.priority;
        }

        @Override
        public int hashCode() {
            // A non-zero priority is itself the hash, which keeps hashCode consistent with equals.
            if (priority != 0) {
                return priority;
            }

            return super.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof DialogInfo)) return false;
            return priority == ((DialogInfo) obj).priority;
        }

        public boolean isCurrent(int type) {
            return priority == type;
        }
    }

    public interface OnDialogShowListener {
        void showDialog();
    }
}
