/*
 * Screen showing the app name, a version string and a list of codes fetched for the current user,
 * with rows that start the update check or open protocol pages in a web view. ButterKnife binds
 * views and click handlers in onCreate. The codes request then runs on an IO thread and fills the
 * text view on the main thread. A long press on one view sets a static debug flag in
 * WeexDebugUtil.
 */
package com.dx168.efsmobile.me;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.data.e.ProtocolType;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.checkUpdate.UpdateManager;
import com.dx168.efsmobile.webview.UrlUtil;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.obnoria.weex.util.WeexDebugUtil;
import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AboutActivity extends BaseActivity {
    public static final String TAG = AboutActivity.class.getSimpleName();

    @BindView(R.id.tv_about_version)
    TextView mTvAboutVersion;

    @BindView(R.id.tv_app_name)
    TextView mTvAppName;

    @BindView(R.id.tv_code)
    TextView mTvCodes;

    private CountDownTimer countDownTimer;
    private boolean isStart = false;
    private int clickCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);

        mTvAppName.setText(AppUtil.getAppName(this));
        // append keeps whatever text the layout already gives this view and adds the version after
        // it.
        mTvAboutVersion.append("3.7.3");

        setStatusBarColor(getResources().getColor(R.color.white));
        getAuthKey();
    }

    private void getAuthKey() {
        // Errors are swallowed, so the codes view keeps its layout text when the request fails, is
        // unsuccessful or returns an empty list.
        ApiFactory.getUserCenterApi().getAuthKey(UserHelper.getInstance(this).getUserInfo().getUsername())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        if (result.datas != null && !result.datas.isEmpty()) {
                            // one code per line
                            StringBuffer buffer = new StringBuffer();
                            // Joins the entries with newlines and no trailing one, so ["A","B"]
                            // becomes "A\nB".
                            for (int i = 0; i < result.datas.size(); i++) {
                                buffer.append(result.datas.get(i));
                                if (i < result.datas.size() - 1) {
                                    buffer.append("\n");
                                }
                            }
                            // Checked because the result arrives asynchronously and the bound
                            // field may already have been cleared by unbinding.
                            if (mTvCodes != null) {
                                mTvCodes.setText(buffer);
                            }
                        }
                    }
                }, throwable -> {

                });
    }


    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow_new);
    }


    @OnClick(R.id.rl_update)
    public void onUpdateClicked() {
        ToastUtil.getInstance().showToast("正在检查, 请稍后..");
        // The manager is constructed for its side effect and no reference to it is kept.
        new UpdateManager(this, true);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    @OnClick({R.id.rl_userService,
              R.id.iv_title_left_image})
    public void onClick(View view) {
        // One handler serves two ids: the title back image closes the screen, and the user service
        // row opens the YHXY protocol page.
        switch (view.getId()) {
            case R.id.iv_title_left_image:
                finish();
                break;
            case R.id.rl_userService:
                // Each protocol page uses the same PROTOCOL domain URL with a different
                // ProtocolType appended: YHXY here, and MZSM, YSZC and YHXZ in the handlers below.
                startActivity(WebViewActivity.buildIntent(this, UrlUtil.appendProtocolType(PageDomain.get(PageDomainType.PROTOCOL),
                        ProtocolType.YHXY)));
                break;
        }
    }

    @OnClick(R.id.rl_disclaimer)
    public void onDisclaimerClick() {
        startActivity(WebViewActivity.buildIntent(this, UrlUtil.appendProtocolType(PageDomain.get(PageDomainType.PROTOCOL),
                ProtocolType.MZSM)));
    }


    @OnClick(R.id.rl_privacy)
    public void onPrivacyClick() {
        startActivity(WebViewActivity.buildIntent(this, UrlUtil.appendProtocolType(PageDomain.get(PageDomainType.PROTOCOL),
                ProtocolType.YSZC)));
    }


    @OnClick(R.id.rl_riskHint)
    public void onRiskHintClick() {
        startActivity(WebViewActivity.buildIntent(this, UrlUtil.appendProtocolType(PageDomain.get(PageDomainType.PROTOCOL), ProtocolType.YHXZ)));
    }

    @OnLongClick(R.id.egg)
    public boolean onEggClick() {
        // The flag is static, so debug mode stays on for the rest of the process; returning true
        // consumes the long press.
        WeexDebugUtil.isShowDebugBtns = true;
        ToastUtil.getInstance().showToast("已处于 debug 模式");
        return true;
    }
}
