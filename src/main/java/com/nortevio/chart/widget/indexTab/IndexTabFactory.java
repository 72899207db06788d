/*
 * Builds IndexTab views for index type strings and caches one per type in a static map of weak
 * references. A live tab is reused while it is on the same Context. Each type listed in the switch
 * gets a fixed view id, which containers later find with findViewById. The four VIP types also get
 * 11-size text and a visible icon. A type with no matching case yields null and is not cached.
 */
package com.nortevio.chart.widget.indexTab;

import android.content.Context;
import android.view.View;

import com.nortevio.chart.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class IndexTabFactory {

    //避免重复生成View
    private static final HashMap<String, WeakReference<IndexTab>> indexTabMaps = new HashMap<>();

    /**
     * Returns one shared tab per index type for the same context, so a tab can sit in only one
     * parent at a time. Containers detach it before adding it again. The cached view is held
     * weakly and is rebuilt when the caller's context differs.
     */
    static IndexTab getIndexTab(Context context, String indexType) {
        WeakReference<IndexTab> indexTabRef = indexTabMaps.get(indexType);
        IndexTab indexTab = indexTabRef != null ? indexTabRef.get() : null;
        // A cache hit needs the identical Context object; a different Context builds a new tab.
        if (indexTab != null && indexTab.getContext() == context) {
            return indexTab;
        }
        indexTab = new IndexTab(context);
        indexTab.setIndexType(indexType);
        indexTab.setText(indexType);
        // The text was already set to the type name; each case only adds the id and, for the VIP
        // types, styling.
        switch (indexType) {
            //vip
            case "黄金阶梯":
                indexTab.setId(R.id.index_hjjt);
                indexTab.setTextSize(11);
                indexTab.setImageViewVisibility(View.VISIBLE);
                break;
            case "太极线":
                indexTab.setId(R.id.index_tjx);
                indexTab.setTextSize(11);
                indexTab.setImageViewVisibility(View.VISIBLE);
                break;
            case "波段王":
                indexTab.setId(R.id.index_bdw);
                indexTab.setTextSize(11);
                indexTab.setImageViewVisibility(View.VISIBLE);
                break;
            case "多空趋势":
                indexTab.setId(R.id.index_dkqs);
                indexTab.setTextSize(11);
                indexTab.setImageViewVisibility(View.VISIBLE);
                break;
            case "MA":
                indexTab.setId(R.id.index_ma);
                break;
            case "BOLL":
                indexTab.setId(R.id.index_boll);
                break;
            case "MACD":
                indexTab.setId(R.id.index_macd);
                break;
            case "KDJ":
                indexTab.setId(R.id.index_kdj);
                break;
            case "RSI":
                indexTab.setId(R.id.index_rsi);
                break;
            case "BIAS":
                indexTab.setId(R.id.index_bias);
                break;
            case "成交量":
                indexTab.setId(R.id.index_volume);
                break;
            case "CCI":
                indexTab.setId(R.id.index_cci);
                break;
            case "OBV":
                indexTab.setId(R.id.index_obv);
                break;
            case "WR":
                indexTab.setId(R.id.index_wr);
                break;
            case "ENE":
                indexTab.setId(R.id.index_ene);
                break;
        }
        // A type with no case keeps NO_ID and returns null, e.g. "XYZ"; callers skip null tabs.
        if (indexTab.getId() == View.NO_ID) {
            return null;
        }
        // Overwrites any entry built for another Context.
        indexTabMaps.put(indexType, new WeakReference<>(indexTab));
        return indexTab;
    }
}
