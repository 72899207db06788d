/*
 * A banner carousel: a ViewPager shows one page per AdBanner, either a Glide-loaded image or an
 * inflated text view, with a page indicator over it. setData filters and copies the list, then
 * notifies the adapter; the isAllowScroll flag stops auto-advance from the start of setData until
 * the adapter's change notification. start() schedules a Timer whose ticks are posted to the
 * main-thread handler every three seconds, and any touch pauses advancing through isAutoPlay. A
 * click goes first to an optional OnBannerClickListener, which can consume it; otherwise it is
 * tracked and handed to NavigateUtil.
 */
package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevio.data.banner.AdBanner;
import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.bumptech.glide.request.target.Target;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.home.widget.roundedimageview.RoundedImageView;
import com.dx168.efsmobile.utils.BannerType;
import com.dx168.efsmobile.utils.DefaultDrawableCreator;
import com.google.common.collect.Lists;
import com.google.gson.Gson;

import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AdBannerView extends LinearLayout {

    private static final String TAG = AdBannerView.class.getSimpleName();

    /**
     * 默认播放时间
     */
    private static final int DEFAULT_INTERVAL = 3000;
    /**
     * Given in dp and converted to pixels in initAttrs when the attribute is absent.
     */
    private static final int DEFAULT_RADIUS = 5;
    private static final int DEFAULT_INDICATOR_MARGIN = 12;
    private static final int DEFAULT_TEXT_LAYOUT = R.layout.banner_text_search;

    /**
     * 是否自动播放
     */
    private volatile boolean isAutoPlay = true;

    /**
     * 计时器
     */
    private Timer timer;
    /**
     * Timer ticks run on a background thread; posting through this handler, created on the
     * constructing thread, moves page changes back onto that thread.
     */
    private Handler handler = new Handler();

    private ViewPager viewPager;
    private CustomDrawableIndicator pageIndicator;

    /**
     * setData replaces the contents but never the reference, so the adapter always reads this same
     * list.
     */
    private List<AdBanner> banners = Lists.newArrayList();
    /**
     * False from the start of setData until the adapter's observer runs.
     */
    private boolean isAllowScroll = true;

    private float indicatorMargin;

    private String fromTag;

    private int bannerWidth;
    /**
     * Height divided by width. When positive it fixes the height, e.g. width 1080 with ratio 0.4
     * gives 432 px.
     */
    private float ratio;

    private float cornerRadius;

    /**
     * The root of this layout is cast to TextView when a text-only banner is built.
     */
    private int textLayoutRes;

    public AdBannerView(Context context) {
        this(context, null);
    }

    public AdBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated before initView because initView looks up its children, and initAttrs
     * runs first because initView uses indicatorMargin.
     */
    public AdBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_ad_banner, this, true);

        initAttrs(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Applies at the next measure only while the height is still 0, and only to pages built
     * afterwards.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setData(List<AdBanner> list) {
        setData(list, true);
    }

    /**
     * Removes entries with neither a photo nor a title from the caller's own list, so the list
     * must be mutable. The indicator shows only when showIndicator is true and more than one entry
     * remains; for example, three entries with one empty keep two and show it.
     */
    public void setData(List<AdBanner> list, boolean showIndicator) {
        isAllowScroll = false;

        for (Iterator<AdBanner> iterator = list.iterator(); iterator.hasNext(); ) {
            AdBanner b = iterator.next();
            if (TextUtils.isEmpty(b.photoUrl) && TextUtils.isEmpty(b.textChainAdTitle)) {
                iterator.remove();
            }
        }

        banners.clear();
        banners.addAll(list);

        postInvalidate();

        if (showIndicator && list.size() > 1) {
            pageIndicator.setVisibility(VISIBLE);
            pageIndicator.notifyDataSetChanged();
        } else {
            pageIndicator.setVisibility(GONE);
        }
        // This fires the observer that sets isAllowScroll back to true; getItemPosition makes
        // every page rebuild.
        pagerAdapter.notifyDataSetChanged();
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdBannerView);

        cornerRadius = typedArray.getDimension(R.styleable.AdBannerView_abv_0_corner_radius, DensityUtil.convertDpToPx(this, DEFAULT_RADIUS));
        indicatorMargin = typedArray.getDimension(R.styleable.AdBannerView_abv_1_indicator_margin, DensityUtil.convertDpToPx(this, DEFAULT_INDICATOR_MARGIN));

        textLayoutRes = typedArray.getResourceId(R.styleable.AdBannerView_abv_2_text_layout, R.layout.banner_text_search);

        // The TypedArray must be recycled once its values are read.
        typedArray.recycle();
    }

    private void initView() {

        // Registered before setAdapter so that the first notify already clears the scroll block.
        pagerAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                isAllowScroll = true;
            }
        });

        viewPager = findViewById(R.id.vp_activity_banner);
        pageIndicator = findViewById(R.id.vp_activity_banner_circleIndicator);

        // At construction the banner list is empty, so this asks for 0; ViewPager raises values
        // below 1 to 1.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);
        // Returning false leaves the swipe to the ViewPager while only the autoplay flag changes.
        viewPager.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_DOWN:
                    //banner滑动过程中，暂停滑动
                    isAutoPlay = false;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    isAutoPlay = true;
                }
            }
            return false;
        });

        // The cast requires the indicator's parent in widget_ad_banner to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pageIndicator.getLayoutParams();
        layoutParams.bottomMargin = (int) indicatorMargin;
        pageIndicator.setLayoutParams(layoutParams);

        pageIndicator.setViewPager(viewPager);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // While the height is 0 and ratio is positive, the height comes from the ratio. Otherwise
        // it equals the tallest current page measured without a height limit, which is 0 when no
        // pages exist yet.
        bannerWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (ratio > 0 && getHeight() == 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (bannerWidth * ratio), MeasureSpec.EXACTLY);
        } else {
            if (viewPager != null) {
                int childHeight = 0;
                for (int i = 0; i < viewPager.getChildCount(); i++) {
                    View child = viewPager.getChildAt(i);
                    // An unspecified height lets each page report its natural height.
                    child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    int height = child.getMeasuredHeight();
                    if (height > childHeight) {
                        childHeight = height;
                    }
                }
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Does nothing when there are no banners. It calls stop first, so calling it again never
     * stacks timers.
     */
    public void start() {
        if (pagerAdapter.getCount() == 0) {
            return;
        }
        stop();
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                handler.post(() -> {
                    // Both flags are read on the main thread at each tick, so a touch or a pending
                    // setData skips just that step.
                    if (isAutoPlay && isAllowScroll) {
                        banner();
                    }
                });
            }
        }, DEFAULT_INTERVAL, DEFAULT_INTERVAL);
    }

    /**
     * Wraps from the last page to the first; with three pages the order is 0, 1, 2, 0.
     */
    private void banner() {
        int index = viewPager.getCurrentItem();
        if (index >= pagerAdapter.getCount() - 1) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(index + 1);
        }
    }

    /**
     * Cancelling stops later ticks, but a runnable already posted to the handler still runs.
     */
    public void stop() {
        if (timer != null) {
            timer.purge();
            timer.cancel();
            timer = null;
        }
    }

    public boolean hasData(){
        return banners != null && banners.size() > 0;
    }

    public void setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
    }

    public boolean isAutoPlay() {
        return isAutoPlay;
    }

    public String getFromTag() {
        return fromTag;
    }

    public void setFromTag(String fromTag) {
        this.fromTag = fromTag;
    }

    /**
     * Field initializers run before the constructor body, so this adapter exists when initView
     * registers on it.
     */
    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated without attaching; the page is added to the container near the end of this
            // method.
            ViewGroup view = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.widget_ad_banner_item, container, false);

            final AdBanner banner = banners.get(position);

            RoundedImageView imageView = view.findViewById(R.id.iv_image);

            final View btn;

            // A photo takes priority, so a banner with both a photo and a title shows only the
            // image.
            if (!TextUtils.isEmpty(banner.photoUrl)) {
                btn = imageView;

                imageView.setVisibility(View.VISIBLE);
                imageView.setCornerRadius(cornerRadius);

                // A fixed-size placeholder is possible only once both ratio and measured width are
                // known.
                if (ratio > 0 && bannerWidth > 0) {
                    Drawable defaultDrawable = DefaultDrawableCreator.getInstance().get(bannerWidth, (int) (bannerWidth * ratio), 0.5f);

                    GlideApp.with(getContext()).load(banner.photoUrl)
                            .placeholder(defaultDrawable).error(defaultDrawable)
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .into(imageView);
                } else {
                    GlideApp.with(getContext()).load(banner.photoUrl).into(imageView);
                }
            } else {
                // The text view is inflated into the page layout, and the image view is hidden.
                TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(textLayoutRes, view, false);
                btn = textView;

                imageView.setVisibility(View.GONE);

                String text = banner.textChainAdTitle;
                textView.setText(text);
                view.addView(textView);
            }

            btn.setOnClickListener(v -> {
                if (onBannerClickListener != null) {
                    // isImage is true only for photo pages; a listener returning true skips both
                    // tracking and navigation.
                    if (onBannerClickListener.onBannerClick(getContext(), banner, btn instanceof ImageView)) {
                        return;
                    }
                }
                if (!TextUtils.isEmpty(getFromTag())) {
                    // Positions are reported starting at 1.
                    SensorsAnalyticsData.track(getContext(), getFromTag(), new JsonObjBuilder()
                            .withParam("position", String.valueOf(position + 1))
                            .withParam("path", "")
                            .build());
                }

                NavigateUtil.handleBannerJump(getContext(), banner, BannerType.from(banner.seat));
            });
            // Each page carries its banner serialized to JSON as its tag.
            view.setTag(new Gson().toJson(banner));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View v = (View) object;
            ImageView imageView = v.findViewById(R.id.iv_image);
            // Only visible image views belong to photo pages, so Glide is cleared just for those.
            if (imageView != null && imageView.getVisibility() == View.VISIBLE) {
                GlideApp.with(getContext()).clear(imageView);
            }
            container.removeView(v);
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        //刷新更新界面
        @Override
        public int getItemPosition(Object object) {
            // Makes ViewPager destroy and rebuild every page on each notify, so new data at the
            // same positions is shown.
            return PagerAdapter.POSITION_NONE;
        }
    };

    private OnBannerClickListener onBannerClickListener;

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        onBannerClickListener = listener;
    }

    /**
     * Lets a host handle banner clicks before the view's default navigation.
     */
    public interface OnBannerClickListener {
        /**
         * 返回true表示banner 已经处理，不在自行处理
         */
        boolean onBannerClick(Context context, AdBanner banner, boolean isImage);
    }
}
