/*
 * Shows a consent dialog that must be read by scrolling. onCreate inflates the layout, wires both
 * buttons to onClick, and adds a scroll listener that unlocks the confirm button once the text
 * reaches its bottom, then records a tracking event. Callers must call show() before anything
 * touches the views, because the views are looked up in onCreate and the platform runs it during
 * the first show(). show() then applies the stored title and button labels and fills the top text
 * with links. Clicks record an event and are passed to the optional OnDialogClickListener, and
 * only cancel dismisses the dialog on its own.
 */
package com.dx168.efsmobile.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.data.e.ProtocolType;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.HyperlinkHelper;
import com.dx168.efsmobile.webview.UrlUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

public class PrivacyDialog extends Dialog implements View.OnClickListener {
    protected TextView titleView;
    protected TextView confirmView;
    protected TextView cancelView;
    protected NestedScrollView scrollView;
    protected ImageView tipView;
    protected TextView contentTopView;

    protected String title = "提示";

    protected String confirm = "已阅读并同意";
    protected String cancel = "取消";
    protected String contentTop="";

    /**
     * Optional: when it is null, clicks still record their events and cancel still dismisses the
     * dialog.
     */
    OnDialogClickListener onDialogClickListener;

    public PrivacyDialog(Context context) {
        this(context, R.style.message_dialog);
    }

    public PrivacyDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform rejects a feature request made after content has been added, so this has to
        // come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_privac);
        scrollView = (NestedScrollView) findViewById(R.id.scroll);
        tipView = (ImageView) findViewById(R.id.tip_view);
        titleView = (TextView) findViewById(R.id.tv_title);
        contentTopView = findViewById(R.id.content_top);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The scroll view's first child holds the text, and the test passes when the
                // visible bottom edge equals that child's height. For example, with a 2000 px
                // child and an 800 px viewport, scrollY 1200 unlocks confirm. Nothing here locks
                // it again, so it stays enabled after the user scrolls back up.
                if (scrollY + v.getMeasuredHeight() == v.getChildAt(0).getMeasuredHeight()) {
                    confirmView.setEnabled(true);
                    tipView.setVisibility(View.GONE);
                    confirmView.setTextColor(ContextCompat.getColor(getContext(), R.color.common_brand_theme));
                }
            }
        });
        SensorsAnalyticsData.track(getContext(), "yszc_popup");
    }

    @Override
    public void onClick(View view) {
        // The instrumentation enter and exit calls bracket the handler and must stay paired around
        // any new branch.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (view.getId() == R.id.tv_cancel) {
            SensorsAnalyticsData.track(getContext(), "yszc_cancle");
            // The dialog is dismissed before the listener is told, so the listener receives a
            // dialog that is already closed.
            onCancelClick();
            if (onDialogClickListener != null) {
                onDialogClickListener.onCancelClick(PrivacyDialog.this);
            }
        } else if (view.getId() == R.id.tv_confirm) {
            SensorsAnalyticsData.track(getContext(), "yszc_agree");
            // Confirm does not dismiss the dialog, so closing it after agreement is left to the
            // listener.
            if (onDialogClickListener != null) {
                onDialogClickListener.onConfirmClick(PrivacyDialog.this);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Public and non-final, so a subclass can change what cancel does locally; the listener is
     * still notified after this returns.
     */
    public void onCancelClick() {
        dismiss();
    }

    @Override
    public void show() {
        // super.show() must run first: on the first call it triggers onCreate, which assigns the
        // view fields used below. Text set through the setters afterwards reaches the views only
        // on the next show().
        super.show();
        titleView.setText(title);
        confirmView.setText(confirm);
        cancelView.setText(cancel);
        String privacyText = getContext().getResources().getString(R.string.page_privacy);
        String protocolText = getContext().getResources().getString(R.string.page_protocol);

        // The privacy URL is built once and reused, with the server id appended for each privacy
        // item; the protocol item uses a different protocol type and gets no server id.
        String agreeProtocolURL = UrlUtil.appendProtocolType(PageDomain.get(PageDomainType.PROTOCOL), ProtocolType.YSZC);
        // The helper receives contentTop as source text, the link color, the underline flag and
        // one label/URL pair per addItem call, and writes the result into contentTopView.
        HyperlinkHelper.from(contentTop).setColor(getContext().getResources().getColor(R.color.common_link))
                .showUnderline(true)
                .addItem(privacyText, UrlUtil.appendServerId(agreeProtocolURL))
                .addItem(privacyText, UrlUtil.appendServerId(agreeProtocolURL))
                .addItem(protocolText, UrlUtil.appendProtocolType(PageDomain.get(PageDomainType.PROTOCOL), ProtocolType.YHXY))
                .addItem(privacyText, UrlUtil.appendServerId(agreeProtocolURL))
                .addItem(privacyText, UrlUtil.appendServerId(agreeProtocolURL))
                .into(contentTopView);

    }

    /**
     * Only stores the text for the next show(). Because this is a String overload that does not
     * call super, the dialog's own window-title setter is not involved.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setConfirmText(String confirm) {
        this.confirm = confirm;
    }

    public void setCancelText(String cancel) {
        this.cancel = cancel;
    }

    public String getContentTop() {
        return contentTop;
    }

    /**
     * Read by show(), so set it before showing the dialog.
     */
    public void setContentTop(String contentTop) {
        this.contentTop = contentTop;
    }

    /**
     * Both callbacks receive this dialog as the DialogInterface argument.
     */
    public interface OnDialogClickListener {
        void onCancelClick(DialogInterface dialog);

        void onConfirmClick(DialogInterface dialog);
    }
}
