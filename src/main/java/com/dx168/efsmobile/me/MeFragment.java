/*
 * Builds the "me" page: an avatar and nickname area, a menu list and an ad banner. onCreateView
 * binds the views, registers on the event bus, fills the menu from MenuItem.getValues, draws the
 * login state and registers a banner callback with DataCenter; onDestroyView undoes these steps. A
 * LoginEvent on the bus redraws the login area. Clicks go through VerifyInterceptor validators
 * before opening the edit or message screens.
 */
package com.dx168.efsmobile.me;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.data.StockSchoolBean;
import com.nortevio.data.banner.AdBanner;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.BannerType;
import com.dx168.efsmobile.utils.DataCenter;
import com.dx168.efsmobile.utils.validator.BindPhoneValidator;
import com.dx168.efsmobile.utils.validator.LoginValidator;
import com.dx168.efsmobile.widgets.AdBannerView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

public class MeFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Map keys shared by buildMenuItems and the adapter's from array in initView.
     */
    public static final String KEY_ICON = "key_icon";
    public static final String KEY_NAME = "key_name";

    public NBSTraceUnit _nbs_trace;

    CircleImageView avatar;
    TextView tvNickName;
    ListView lvItems;
    ImageView ivSignIn;
    TextView tvHomeWork;
    TextView tvCoins;
    TextView tvStudentNumber;
    TextView tvLogin;
    AdBannerView adBanner;

    /**
     * Unsubscribed in onDestroyView when non-null.
     */
    private Subscription schoolSub;
    private StockSchoolBean.StockSchoolItem schoolInfo;
    /**
     * Kept so onDestroyView can remove it from DataCenter.
     */
    private DataCenter.BannerCallBack bannerCallback;

    private Unbinder unbinder;

    public MeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dx168.efsmobile.me.MeFragment", container);
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Views must be bound before initView and refreshOnLoginChanged use them.
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so login events arrive only while the
        // view exists.
        BusProvider.getInstance().register(this);
        initView();
        refreshOnLoginChanged();
        querySchoolList();
        queryBanner();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.dx168.efsmobile.me.MeFragment");
        return view;
    }
    private void initView() {
        // In each item_me_menu row, KEY_ICON fills iv_me_menu and KEY_NAME fills tv_me_menu. Row
        // order follows MenuItem.getValues, and onItemClick depends on that order.
        SimpleAdapter adapter = new SimpleAdapter(activity,
                buildMenuItems(),
                R.layout.item_me_menu,
                new String[]{KEY_ICON, KEY_NAME},
                new int[]{R.id.iv_me_menu, R.id.tv_me_menu});
        lvItems.setDivider(new ColorDrawable(Color.parseColor("#e1e7f1")));
        lvItems.setDividerHeight(1);
        lvItems.setAdapter(adapter);
        lvItems.setOnItemClickListener(this);

        // Sets the banner's size ratio and its source tag.
        adBanner.setRatio(0.25506073f);
        adBanner.setFromTag("mypage_bannerdj");
    }


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dx168.efsmobile.me.MeFragment");
        super.onResume();
        // Starts the banner only when the fragment is added, not hidden, and the banner view still
        // exists; onPause stops it.
        if (isAdded() && !isHidden() && adBanner != null) {
            adBanner.start();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dx168.efsmobile.me.MeFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
        if (adBanner != null) {
            adBanner.stop();
        }
    }


    @Override
    public void onDestroyView() {
        if (schoolSub != null) {
            schoolSub.unsubscribe();
        }
        // Removing and clearing the callback stops DataCenter from calling into a banner view that
        // is about to be unbound.
        if (bannerCallback != null) {
            DataCenter.getInstance().removeBannerCallback(bannerCallback);
            bannerCallback = null;
        }
        // Unbinding happens after the callbacks are removed and before the fragment leaves the
        // bus.
        unbinder.unbind();
        BusProvider.getInstance().unregister(this);
        super.onDestroyView();
    }

    private void refreshOnLoginChanged() {
        // Logged-in users see their head image or the default avatar, their nickname and the
        // student number. Other users see the default avatar, the login text and the default
        // counts.
        if (UserHelper.getInstance(activity).isLogin()) {
            String url = UserHelper.getInstance().getHeadImgUrl();
            if (!TextUtils.isEmpty(url)) {
                // Falls back to the default avatar if the image fails to load.
                GlideApp.with(activity).load(url).error(R.drawable.ic_me_default_avatar).into(avatar);
            } else {
                avatar.setImageDrawable(getResources().getDrawable(R.drawable.ic_me_default_avatar));
            }

            tvNickName.setText(UserHelper.getInstance().getNickName());
            // tvStudentNumber, ivSignIn, tvHomeWork and tvCoins are null-checked before use;
            // avatar, tvNickName and tvLogin are used without a check.
            if (tvStudentNumber != null){
                tvStudentNumber.setVisibility(View.VISIBLE);
            }
            tvNickName.setVisibility(View.VISIBLE);
            tvLogin.setVisibility(View.GONE);
        } else {
            avatar.setImageDrawable(getResources().getDrawable(R.drawable.ic_me_default_avatar));
            tvNickName.setText("");
            tvNickName.setVisibility(View.GONE);
            if (tvStudentNumber != null){
                tvStudentNumber.setVisibility(View.GONE);
            }
            tvLogin.setVisibility(View.VISIBLE);

            if (ivSignIn != null) {
                ivSignIn.setImageResource(R.drawable.ic_me_sign_in);
            }
            if (tvHomeWork != null) {
                tvHomeWork.setText(R.string.me_count_default);
            }
            if (tvCoins != null) {
                tvCoins.setText(R.string.me_count_default);
            }
        }
    }

    private void queryBanner() {
        // The callback asks DataCenter for BannerType.Me banners.
        bannerCallback = new DataCenter.BannerCallBack() {
            @Override
            public BannerType getType() {
                return BannerType.Me;
            }

            @Override
            public void call(List<AdBanner> adBanners) {
                // A null or empty list hides the banner; otherwise the banner is shown with the
                // new data.
                if (adBanners == null || adBanners.size() == 0) {
                    adBanner.setVisibility(View.GONE);
                } else {
                    adBanner.setVisibility(View.VISIBLE);
                    adBanner.setData(adBanners);
                }
            }
        };
        DataCenter.getInstance().addBannerCallback(bannerCallback);

    }

    @Subscribe
    public void onLoginResultEvent(MeEvent.LoginEvent event) {
        refreshOnLoginChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @OnClick({R.id.ll_edit_profile, R.id.tv_login})
    public void onViewClicked(View view) {
        // Both ids open the same verified edit flow and differ only in the analytics event name.
        switch (view.getId()) {
            case R.id.ll_edit_profile:
                SensorsAnalyticsData.sensorsCommonClick(activity, "my_edit");
                VerifyAndJumpEditActivity();
                break;
            case R.id.tv_login:
                SensorsAnalyticsData.sensorsCommonClick(activity, "my_name");
                VerifyAndJumpEditActivity();
                break;
        }
    }

    private void VerifyAndJumpEditActivity() {
        // Hands the EditActivity launch to VerifyInterceptor with a LoginValidator attached.
        VerifyInterceptor.create()
                .addValidator(LoginValidator.create(activity))
                .start(() -> {
                    Intent intent = new Intent(activity, EditActivity.class);
                    startActivity(intent);
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        // The position indexes the same MenuItem.getValues order the adapter used; for example,
        // position 0 is MESSAGE and position 3 is SETTING.
        MenuItem menuItem = MenuItem.getValues().get(position);
        switch (menuItem) {
            case MESSAGE:
                SensorsAnalyticsData.track(activity, "my_notice");
                // The message screen launch goes through a BindPhoneValidator and then a
                // LoginValidator, in the order they are added.
                VerifyInterceptor.create()
                        .addValidator(BindPhoneValidator.create(activity))
                        .addValidator(LoginValidator.create(activity))
                        .start(() -> {
                            startActivity(new Intent(activity, MessageActivity.class));
                        });
                break;
            case SETTING:
                SensorsAnalyticsData.track(activity, "my_set");
                // The settings screen opens without any validator.
                startActivity(new Intent(activity, ConfigActivity.class));
                break;
            // WARNING and COURSE rows land here, so only the monitoring calls around the switch
            // run for them.
            default:
                break;
        }
        NBSActionInstrumentation.onItemClickExit();

    }

    private List<Map<String, Object>> buildMenuItems() {
        // Uses double-brace initialisation: each row is an anonymous HashMap subclass holding one
        // MenuItem's icon resource and display name, in getValues order.
        return new ArrayList<Map<String, Object>>() {{
            for (MenuItem menu : MenuItem.getValues()) {
                add(new HashMap<String, Object>() {{
                    put(KEY_ICON, menu.iconRes);
                    put(KEY_NAME, menu.name);
                }});
            }
        }};
    }

    private void querySchoolList() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and fragmentOnCreateEnd closes it afterwards.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.dx168.efsmobile.me.MeFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dx168.efsmobile.me.MeFragment");
    }

    /**
     * Menu entries, each with a display name and an icon; only the entries returned by getValues
     * appear in the list.
     */
    enum MenuItem {
        WARNING("我的预警", R.drawable.ic_menu_warning),
        COURSE("我的课程", R.drawable.ic_menu_course),
        SETTING("设置", R.drawable.ic_menu_setting),
        QUESTIONS("我的提问", R.drawable.ic_menu_questions),
        CHAT("联系助教", R.drawable.ic_menu_chat),
        CUSTOM("我的自选", R.drawable.ic_menu_custom),
        MESSAGE("我的消息", R.drawable.ic_menu_message);

        public String name;
        public int iconRes;

        MenuItem(String name, int iconRes) {
            this.name = name;
            this.iconRes = iconRes;
        }

        /**
         * Builds a new list on each call holding four of the seven entries, in the order MESSAGE,
         * WARNING, COURSE, SETTING. This order sets both the row positions and the click mapping.
         */
        public static List<MenuItem> getValues() {
            return new ArrayList<MenuItem>() {{
                add(MESSAGE);
                add(WARNING);
                add(COURSE);
                add(SETTING);
            }};
        }

    }

}
