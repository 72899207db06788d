/*
 * Computes five bands around an N-bar moving average of closes: the middle line comes from
 * MA.computeIndexData, and the two upper and two lower bands scale it by 1 ± fmax/x1 and 1 ±
 * fmin/x2. The ratios come from per-product parameters found through ParamConfig, or from the
 * TjxConfig defaults when none exist. getInstance caches one TJX per config type, and
 * computeIndexData replaces indexData with the five series.
 */
package com.nortevio.chart.index;

import android.graphics.Color;
import android.util.ArrayMap;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.util.IndexUtil;
import com.nortevio.data.TjxConfigParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 太极线  指标的说明
 * 1）U1表示（Upper）上轨线1，U2表示（Upper）上轨线2,
 * M表示中轨线（本条曲线以收盘价的N日移动平均线展示）,
 * L1表示（Lower）下轨线1,L2表示（Lower）下轨线2
 * 2）L2=M×（1-fmax/x1），L1=M×（1-fmin/x2），U1=M×（1+fmin/x2），U2=M×（1+fmax/x1），在行情计算时采用。
 * 注：fmax和fmin分别为控制上轨线及下轨线的特定波动率范围，x1和x2为品种参数，默认为1。
 * M表示N日收盘价均价，fmin=0.0382,fmax=0.0618
 */
public class TJX extends BaseIndexLine {

    public static final String Q2_NAME = "U2";//上轨线2
    public static final String Q1_NAME = "U1"; //上轨线1
    public static final String QSX_NAME = "太极线"; //正中间太极线
    public static final String K1_NAME = "L1";//下轨线1
    public static final String K2_NAME = "L2";//下轨线2
    /**
     * Fixed colours, independent of the theme, indexed by the *_INDEX constants in the same order
     * as LINE_NAMES.
     */
    private static final int[] LINE_COLORS = new int[]{
            Color.parseColor("#2FA931"), Color.parseColor("#97E298"),
            Color.parseColor("#1C2D3F"),
            Color.parseColor("#FF9FA5"), Color.parseColor("#EB2D2D")
    };
    private static final String LINE_NAMES[] = new String[]{Q2_NAME, Q1_NAME, QSX_NAME, K1_NAME, K2_NAME};
    private static final int Q2_INDEX = 0;//上轨线2
    private static final int Q1_INDEX = 1;//上轨线1
    private static final int QSX_INDEX = 2;//正中间太极线
    private static final int K1_INDEX = 3;//下轨线L1
    private static final int K2_INDEX = 4;//下轨线L2

    private static Map<IndexConfigType, TJX> instanceMap;


    public TJX(IndexConfigType configType) {
        super(TjxConfig.getInstance(configType));
    }

    public static TJX getInstance(IndexConfigType indexConfigType) {
        if (instanceMap == null) {
            instanceMap = new ArrayMap<>();
        }
        if (!instanceMap.containsKey(indexConfigType)) {
            instanceMap.put(indexConfigType, new TJX(indexConfigType));
        }
        return instanceMap.get(indexConfigType);
    }

    @Override
    protected int[] getLineColors() {
        return new int[]{ThemeConfig.themeConfig.kline.index_a};
    }

    @Override
    public void computeIndexData(List<QuoteData> quoteDataList, String contractMarket, String contractCode, String productId, LineType period) {
        if (ArrayUtils.isEmpty(quoteDataList)) {
            return;
        }

        IndexSetting[] settings = getIndexValues();
        TjxConfig indexConfig = (TjxConfig) this.indexConfig;

        ParamConfig paramConfig = ParamConfig.getInstance();
        // A null result means no parameters are configured for this product, so the ratios from
        // TjxConfig are used.
        TjxConfigParam param = paramConfig.getParamConfigByProductId(productId);

        double ratio[];
        //如果没有参数，则不需要传太极线的值 默认值即可
        if (param == null) {
            ratio = indexConfig.ratio;
        } else {
            // When a product has parameters, fmax and fmin stay at 0.0618 and 0.0382 and only the
            // divisors x1 and x2 come from param.a and param.b.
            double ratio1[] = {0.0618, 0.0382, param.a, param.b};
            ratio = ratio1;
        }
        // Moving-average length, 7 unless the settings were changed.
        int ma_num = settings[0].value;
        double fmax = ratio[0];
        double fmin = ratio[1];
        double x1 = ratio[2];
        double x2 = ratio[3];


        int numQuote = quoteDataList.size();
        float[] u2 = new float[numQuote];//上轨线2
        float[] u1 = new float[numQuote];//上轨线1
        float[] df = new float[numQuote];//N日均值 中轨线
        float[] l1 = new float[numQuote];//下轨线1
        float[] l2 = new float[numQuote];//下轨线2


        // Too few bars for one full window: every band is NaN across the whole list.
        if (numQuote < ma_num) {
            IndexUtil.setNaN(u2, 0, numQuote);
            IndexUtil.setNaN(u1, 0, numQuote);
            IndexUtil.setNaN(df, 0, numQuote);
            IndexUtil.setNaN(l1, 0, numQuote);
            IndexUtil.setNaN(l2, 0, numQuote);
        } else {
            IndexUtil.setNaN(u2, 0, ma_num);
            IndexUtil.setNaN(u1, 0, ma_num);
            //N日均值
            df = MA.computeIndexData(quoteDataList, ma_num);
            IndexUtil.setNaN(l1, 0, ma_num);
            IndexUtil.setNaN(l2, 0, ma_num);
            // The band loop starts at index ma_num − 1, the first bar with a full window, so it
            // overwrites that index of the placeholders set above.
            int start = ma_num - 1;
            // With the defaults (x1 = x2 = 1) and MA = 100: U2 = 106.18, U1 = 103.82, L1 = 96.18
            // and L2 = 93.82.
            float fmaxRatio = (float) (fmax / x1);
            float fminRatio = (float) (fmin / x2);

            for (int i = start; i < numQuote; i++) {
                float ma = df[i];
                u2[i] = (fmaxRatio + 1.0f) * ma;
                u1[i] = (fminRatio + 1.0f) * ma;
                l1[i] = (1.0f - fminRatio) * ma;
                l2[i] = ma * (1.0f - fmaxRatio);
            }

        }

        List<IndexLineData> dataList = new ArrayList<>();
        dataList.add(new IndexLineData(LINE_NAMES[Q2_INDEX], u2, LINE_COLORS[Q2_INDEX]));
        dataList.add(new IndexLineData(LINE_NAMES[Q1_INDEX], u1, LINE_COLORS[Q1_INDEX]));
        dataList.add(new IndexLineData(LINE_NAMES[QSX_INDEX], df, LINE_COLORS[QSX_INDEX]));
        dataList.add(new IndexLineData(LINE_NAMES[K1_INDEX], l1, LINE_COLORS[K1_INDEX]));
        dataList.add(new IndexLineData(LINE_NAMES[K2_INDEX], l2, LINE_COLORS[K2_INDEX]));


        // Contract fields are stored alongside the new series in both branches, including the
        // all-NaN case.
        this.contractMarket = contractMarket;
        this.contractCode = contractCode;
        this.lineType = period;
        indexData = dataList;

    }
}
