/*
 * Gathers quote-list helpers: choosing which instruments a quote tag or detail page shows, loading
 * default instrument data, formatting numbers and mapping industry codes to names. The tag and
 * related-contract methods query the InstCodeSQ table through ActiveAndroid, and every tag query
 * orders rows by indexNum. Industry names come from DBManager rows, and loadIndustryWithConfig
 * filters and orders them by a configured code list on an RxJava io thread. Static fields hold
 * tag-name constants and mutable list-position flags.
 */
package com.dx168.efsmobile.quote;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.activeandroid.query.Select;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.MarketUtil;
import com.nortevio.data.customquote.InstCodeResult;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.data.customquote.InstCodeWrap;
import com.nortevio.data.customquote.QuoteTag;
import com.nortevio.data.quote.IQuoteListInfo;
import com.nortevio.tools.BigDecimalUtil;
import com.nortevio.tools.FileUtil;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.utils.Util;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class QuoteUtil {

    public static final String SUBTAG = "quotesub";

    /**
     * convertToQuote compares tag names against these constants to choose its built-in query, and
     * QUOTE_CUSTOM_ALL selects the user's custom shares.
     */
    public static final String QUOTE_NIGHT = "夜盘";
    public static final String QUOTE_MAIN_LX = "主连";
    public static final String QUOTE_MAIN = "主力";
    public static final String QUOTE_INDEX = "指数";
    public static final String QUOTE_MULTIPLE = "综合";
    public static final String QUOTE_DETAIL_RELATED = "关联合约";
    public static final String QUOTE_CUSTOM_ALL = "全部";
    private static final String TAG = "QuoteUtil";
    /**
     * formatWithDefault returns this placeholder for a value of exactly zero.
     */
    private static final String QUOTE_DEFAULT = "--";
    public static List<QuoteTag> glQuoteTag;
    public static List<QuoteTag> fuQuoteTag;
    /**
     * Being volatile, a new value assigned on one thread is seen by reads on other threads.
     */
    public static volatile String Content_Md5_ver = "";

    public static int tempIndustryQuoteListTabPosition = -1;
    public static int tempMainQuoteListNeedPosition = -1;
    public static boolean needHandleIndustryQuoteListTabPosition = false;
    public static boolean needHandleMainQuoteListPosition = false;


    /**
     * Only an exact zero gives the placeholder, so formatWithDefault(0, 2) returns "--", while any
     * other value is formatted with digit decimals.
     */
    public static String formatWithDefault(double a, int digit) {
        if (a == 0) {
            return QUOTE_DEFAULT;
        } else {
            return BigDecimalUtil.format(a, digit);
        }
    }

    /**
     * Chooses instruments for a quote tag. The "全部" tag returns the DBManager custom shares. Type
     * 0 picks a query from the tag name, and type 1 matches the tag code inside DfCode.
     */
    public static ArrayList<IQuoteListInfo> convertToQuote(Context context, QuoteTag tag) {
        ArrayList<IQuoteListInfo> quotePackages = new ArrayList<>();
        String tagName = tag.TagName;
        if (QUOTE_CUSTOM_ALL.equals(tagName)) {
            quotePackages.addAll(DBManager.getInstance().queryCustomShares());
            return quotePackages;
        }

        List<InstCodeSQ> instCodeList = null;
        if (tag.type == 0) {
            switch (tagName) {
                case QUOTE_NIGHT:
                    // The night tag needs both haveNight and isMain set, so only main contracts
                    // with night trading appear.
                    instCodeList = new Select().from(InstCodeSQ.class).where("haveNight = 1 ").and("isMain = 1").orderBy("indexNum ASC").execute();
                    break;
                case QUOTE_MAIN_LX:
                    instCodeList = new Select().from(InstCodeSQ.class).where("instType = 4 ").orderBy("indexNum ASC").execute();
                    break;
                case QUOTE_INDEX:
                    instCodeList = new Select().from(InstCodeSQ.class).where("InstType = 3 ").orderBy("indexNum ASC").execute();
                    break;
                case QUOTE_MAIN:
                    // Main contracts are limited to these seven market ids, which are bound to the
                    // seven placeholders in order.
                    instCodeList = new Select().from(InstCodeSQ.class).where("isMain = 1 and (marketId = ? or marketId = ? or marketId = ? " +
                            "or marketId = ? or marketId = ? or marketId = ? or marketId = ?)", "SHFE", "DCE", "CZCE", "CFFEX", "INE", "GGOOD", "GINDEX").orderBy("indexNum ASC").execute();
                    break;
                default:
                    // Any other type-0 tag selects rows whose quoteListTag equals the tag's code.
                    instCodeList = new Select().from(InstCodeSQ.class).where("quoteListTag = ? ", tag.TagCode).orderBy("indexNum ASC").execute();
                    break;
            }
        } else if (tag.type == 1) {
            // This is a substring match. A TagCode of "X" also matches a DfCode of "A,X,B", and
            // instType 4 rows, the ones the 主连 tag lists, are left out.
            instCodeList = new Select().from(InstCodeSQ.class).where("DfCode like ?", "%" + tag.TagCode + "%").and("InstType != 4").orderBy("indexNum ASC").execute();
        }
        quotePackages.addAll(instCodeList);
        return quotePackages;
    }

    /**
     * 获取详情的关联合约
     */
    public static ArrayList<IQuoteListInfo> getRelatedContract(String stockId, String market) {
        ArrayList<IQuoteListInfo> rList = new ArrayList<>();
        InstCodeSQ instCode = new Select().from(InstCodeSQ.class).where("stockId = ? ", stockId).executeSingle();
        if (instCode == null) return rList;

        List<InstCodeSQ> result = null;
        if (MarketUtil.isFU(market)) {
            String productID = instCode.getProductID();
            if (TextUtils.isEmpty(productID)) return rList;
            result = new Select().from(InstCodeSQ.class).where("productID = ? ", productID).execute();
        } else if (MarketUtil.isGL(market)) {
            result = new Select().from(InstCodeSQ.class).where("marketId = ? ", "FOREX").execute();
        }
        if (result != null) rList.addAll(result);

        return rList;
    }


    /**
     * Parses the bundled default instrument JSON. It returns null when the asset is empty or
     * parsing throws, so callers must handle null.
     */
    public static InstCodeResult<InstCodeWrap> getDefaultInstCode(Context context) {
        Log.d(TAG, ":load default InstCode from Assets");
        String str = FileUtil.toStringFromAsset(context, "config/default_instcode.json");
        if (TextUtils.isEmpty(str)) return null;
        Log.d(TAG, "getDefaultInstCode>>>" + str);
        try {
            GsonBuilder builder = new GsonBuilder();
            // This setting replaces Gson's default exclusions, so final fields are skipped as well
            // as transient and static ones.
            builder.excludeFieldsWithModifiers(
                    Modifier.TRANSIENT,
                    Modifier.FINAL,
                    Modifier.STATIC);
            Gson gson = builder.create();
            // The anonymous TypeToken subclass keeps the generic InstCodeResult<InstCodeWrap>
            // type, so nested wraps are built with their real class.
            Type rootType = new TypeToken<InstCodeResult<InstCodeWrap>>() {
            }.getType();

            return gson.fromJson(str, rootType);
        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }
        return null;
    }

    /**
     * Strips a leading lowercase "hk", "sh" or "sz", e.g. "sh600000" becomes "600000". Other
     * codes, null and empty input come back unchanged.
     */
    public static String getStockCodeWithouPre(String stockCodeWithPre) {
        if (!TextUtils.isEmpty(stockCodeWithPre)) {
            if (stockCodeWithPre.startsWith("hk") || stockCodeWithPre.startsWith("sh") || stockCodeWithPre.startsWith("sz")) {
                stockCodeWithPre = stockCodeWithPre.substring(2);
            }
        }
        return stockCodeWithPre;
    }

    /**
     * Builds a code-to-name map from the industry rows, and a later row with the same code
     * overwrites an earlier one.
     */
    public static HashMap<String, String> getIndustryClassification() {
        HashMap<String, String> map = new HashMap<>();

        List<InstCodeSQ> industryClassification = DBManager.getIndustryClassification();
        if (ArrayUtils.isEmpty(industryClassification)) return map;
        for (int i = 0; i < industryClassification.size(); i++) {
            InstCodeSQ instCodeSQ = industryClassification.get(i);
            if (instCodeSQ != null) {
                if (!TextUtils.isEmpty(instCodeSQ.DfCode) && !TextUtils.isEmpty(instCodeSQ.DfName)) {
                    // A comma in DfName means both fields hold parallel lists paired by position.
                    // For example, DfCode "a,b" with DfName "x,y" gives a→x and b→y.
                    if (instCodeSQ.DfName.contains(",")) {
                        String[] keys = instCodeSQ.DfCode.split(",");
                        String[] values = instCodeSQ.DfName.split(",");
                        for (int j = 0; j < keys.length; j++) {
                            map.put(keys[j], values[j]);
                        }
                    } else {
                        map.put(instCodeSQ.getDfCode(), instCodeSQ.getDfName());
                    }

                }
            }
        }
        return map;
    }

    /**
     * Because the Observable is cold, each subscription reads the config string and the database
     * again, and subscribeOn moves both reads to the io scheduler.
     */
    public static Observable<LinkedHashMap<String, String>> loadIndustryWithConfig(Context context) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                e.onNext(Util.getIndustryClassification(context));
            }
        })
                .map(new Function<String, LinkedHashMap<String, String>>() {
                    @Override
                    public LinkedHashMap<String, String> apply(String industryArray) throws Exception {
                        Log.d("IndustryClassifimap", ":industryArray " + industryArray);
                        // A LinkedHashMap keeps the configured code order. Codes that are absent
                        // from the database or have an empty name are dropped.
                        LinkedHashMap<String, String> map = new LinkedHashMap<>();
                        HashMap<String, String> dbMap = QuoteUtil.getIndustryClassification();
                        String[] strings = industryArray.split(",");
                        Log.d("IndustryClassifimap", ":strings " + Arrays.toString(strings));
                        for (int i = 0; i < strings.length; i++) {
                            if (dbMap.containsKey(strings[i])) {
                                String key = strings[i];
                                String value = "";
                                if (dbMap.get(strings[i]) != null) {
                                    value = dbMap.get(strings[i]);
                                }
                                if (!TextUtils.isEmpty(value)) {
                                    map.put(key, value);
                                    Log.d("IndustryClassifimap", ": name" + value);
                                }
                            }
                        }
                        return map;
                    }
                })
                .subscribeOn(Schedulers.io());
    }
}
