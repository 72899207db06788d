/*
 * Shared base for an index settings screen, which inflates a subclass-supplied layout once and
 * wires the back, reset and confirm controls. Confirm and cancel clicks fan out to registered
 * observers through an android.database.Observable. Subclasses supply the layout and bind their
 * fields in init(), where they also register an observer that writes the edited values into the
 * index config. They also implement reset and refresh from the config. On confirm, observers run
 * first, and then the config values for indexName are saved to preferences.
 */
package com.nortevio.chart.adapter;

import android.content.Context;
import android.database.Observable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.interfaces.IIndexSettingChangedListener;
import com.nortevio.chart.util.PreferencesUtil;

public abstract class IndexSettingBaseAdapter {
    protected final String TAG = getClass().getSimpleName();
    /**
     * Null until initView runs; getView returns it as is.
     */
    protected View indexSettingView;
    protected String indexName;
    protected Context context;
    protected IIndexSettingChangedListener onIndexSettingChangedListener;
    protected int background;
    /**
     * Guards initView so the view is inflated and wired at most once per adapter.
     */
    private boolean initialed;
    /**
     * Step directions for fixInvalidData; any value other than TYPE_MINUS increments.
     */
    protected final int TYPE_MINUS = 1;
    protected final int TYPE_PLUS = 2;

    public void setOnIndexSettingChangedListener(IIndexSettingChangedListener onIndexSettingChangedListener) {
        this.onIndexSettingChangedListener = onIndexSettingChangedListener;
    }

    public interface IndexSettingObserver {
        void onConfirmClicked(IndexSettingBaseAdapter adapter);

        void onCancelClicked(IndexSettingBaseAdapter adapter);
    }


    private final IndexSettingObservable observable;

    public IndexSettingBaseAdapter(Context context, String indexName) {
        observable = new IndexSettingObservable();
        this.context = context;
        this.indexName = indexName;
    }

    /**
     * Calls every registered observer in registration order, passing the enclosing adapter.
     */
    public final class IndexSettingObservable extends Observable<IndexSettingObserver> {
        public void onConfirmClicked() {
            for (int i = 0; i < mObservers.size(); i++) {
                mObservers.get(i).onConfirmClicked(getInstance());
            }
        }

        public void onCancelClicked() {
            for (int i = 0; i < mObservers.size(); i++) {
                mObservers.get(i).onCancelClicked(getInstance());
            }
        }
    }

    public final View getView() {
        return indexSettingView;
    }

    public void initView() {
        if (this.initialed)
            return;
        this.initialed = true;
        // Inflates with no parent, so the caller is the one that attaches the view returned by
        // getView.
        indexSettingView = LayoutInflater.from(context).inflate(getLayoutRes(), null);
        ViewUtils.setOnClickListener(indexSettingView.findViewById(R.id.iv_toolbar_back), v -> {
            notifyCancelClicked();
        });
        ViewUtils.setOnClickListener(indexSettingView.findViewById(R.id.tv_popup_toolbar_right), v -> {
            resetIndexSetting();
        });
        TextView title = (TextView) indexSettingView.findViewById(R.id.tv_popup_toolbar_title);
        DataHelper.setText(title, IndexFactory.getIndexAlias(indexName));
        // Subclass init() runs after inflation because it looks up views in indexSettingView. It
        // runs before the confirm button is wired, so its observer is registered before any
        // confirm can fire.
        init();
        // Observers apply the new values first, then they are persisted
        ViewUtils.setOnClickListener(indexSettingView.findViewById(R.id.btn_confirm), v -> {
            notifyConfirmClicked();
            PreferencesUtil.saveKlineIndexSetting(context, indexName,
                IndexFactory.getIndexConfig(indexName).getIndexValues());
        });
        ViewUtils.setBackgroundColor(indexSettingView, ThemeConfig.themeConfig.indexSetting.background);
    }

    /**
     * Lets the inner observable pass the outer adapter, since this there refers to the observable
     * itself.
     */
    private IndexSettingBaseAdapter getInstance() {
        return this;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    protected abstract int getLayoutRes();

    protected abstract void init();

    protected abstract void resetIndexSetting();

    public abstract void updateIndexValuesFromConfig();

    /**
     * android.database.Observable throws on a null observer or on one that is already registered.
     */
    public void registerObserver(IndexSettingObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterObserver(IndexSettingObserver observer) {
        observable.unregisterObserver(observer);
    }

    public void notifyConfirmClicked() {
        observable.onConfirmClicked();
    }

    private void notifyCancelClicked() {
        observable.onCancelClicked();
    }

    /**
     * A null view or empty text leaves the field untouched; otherwise the text must parse as an
     * int. With min 2 and max 999: 2 minus stays 2, 5 minus gives 4, 998 plus gives 999, and 999
     * plus stays 999.
     */
    public void fixInvalidData(TextView tv, int minValue, int maxValue, int type) {
        if (null == tv) {
            return;
        }
        String txt = tv.getText().toString();
        if (TextUtils.isEmpty(txt)) {
            return;
        }
        int value = Integer.parseInt(txt);
        if (type == TYPE_MINUS) {
            if (value > minValue) {
                value--;
            }
        } else {
            if (value < maxValue) {
                value++;
            }
        }
        DataHelper.setText(tv, Integer.valueOf(value));
    }
}
