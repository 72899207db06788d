/*
 * Supplies shared static data for quote code: string keys for exchanges and index groups, preset
 * QuoteBean lists grouped by region or commodity, and one QuoteList list. The lists are filled
 * once, when the class loads, by anonymous ArrayList subclasses whose initializer blocks add each
 * entry in order. All of it is public static, so every caller reads the same list objects.
 */
package com.dx168.efsmobile.quote.entity;

import com.nortevio.data.javabean.QuoteBean;
import com.nortevio.data.quote.QuoteList;
import com.dx168.efsmobile.R;

import java.util.ArrayList;
import java.util.List;

public class GloablStaticData {

    /**
     * Each exchange key holds its own name as its value, so SHFE equals "SHFE"; the index-group
     * keys below use lowercase dotted strings instead.
     */
    public static final String SHFE = "SHFE";

    public static final String CFFEX = "CFFEX";

    public static final String DCE = "DCE";

    public static final String CZCE = "CZCE";

    public static final String INE = "INE";

    public static final String FOREX = "FOREX";

    public static final String HS_INDEX = "hs.index";

    public static final String US_INDEX = "us.index";

    public static final String ASIA_INDEX = "asia.index";

    public static final String COMMON_INDEX = "common.index";

    /**
     * Each entry passes a market string, a symbol, a Chinese name and an R.drawable icon id; the
     * double braces create an anonymous ArrayList subclass whose initializer runs the add calls.
     */
    public static List<QuoteBean> hsIndexType = new ArrayList<QuoteBean>(){{
        add(new QuoteBean("sh", "000001", "上证指数", R.drawable.ic_country_china));
        add(new QuoteBean("sz", "399001", "深证成指", R.drawable.ic_country_china));
        add(new QuoteBean("sz", "399006", "创业板指", R.drawable.ic_country_china));
        add(new QuoteBean("sh", "000688", "科创50", R.drawable.ic_country_china));
        add(new QuoteBean("sh", "000300", "沪深300", R.drawable.ic_country_china));
        add(new QuoteBean("sh", "000016", "上证50", R.drawable.ic_country_china));
    }};

    public static List<QuoteBean> omIndexType = new ArrayList<QuoteBean>(){{
        add(new QuoteBean("EUIDX", "FTSE", "英国富时100", R.drawable.ic_country_english));
        add(new QuoteBean("EUIDX", "GDAXI", "德国DAX300", R.drawable.ic_country_gem));
        add(new QuoteBean("EUIDX", "FCHI", "法国CAC40", R.drawable.ic_country_friance));
    }};

    public static List<QuoteBean> asiaIndexType = new ArrayList<QuoteBean>(){{
        add(new QuoteBean("ASIDX", "HSI", "恒生指数", R.drawable.ic_country_hk));
        add(new QuoteBean("ASIDX", "HSCEI", "国企指数", R.drawable.ic_country_china));
        add(new QuoteBean("ASIDX", "HSCCI", "AH股溢价", R.drawable.ic_country_hk));
        add(new QuoteBean("ASIDX", "TWII", "台湾加权", R.drawable.ic_country_china));
        add(new QuoteBean("ASIDX", "N225", "日经225", R.drawable.ic_country_japan));
        add(new QuoteBean("ASIDX", "TOPIX", "东证指数", R.drawable.ic_country_japan));
    }};

    /**
     * The first two entries use their own market strings; the last two share OTHIDX.
     */
    public static List<QuoteBean> goodsIndexType = new ArrayList<QuoteBean>(){{
        add(new QuoteBean("COMEX", "GCmain", "COMEX黄金", R.drawable.ic_goods_au));
        add(new QuoteBean("NYMEX", "CLmain", "NYMEX原油", R.drawable.ic_goods_oil));
        add(new QuoteBean("OTHIDX", "OIL", "布伦特原油当月连续", R.drawable.ic_goods_blt));
        add(new QuoteBean("OTHIDX", ".TRCCRB", "路透CRB商品指数", R.drawable.ic_country_usa));
    }};

    /**
     * Unlike the QuoteBean lists, these entries carry no icon, only market, symbol and name;
     * several symbols, such as GCmain and 000001, also appear in the lists above.
     */
    public static List<QuoteList> quotePageData = new ArrayList<QuoteList>(){{
        add(new QuoteList("FOREX", "USD", "美元指数"));
        add(new QuoteList("FOREX", "CNH", "美元离岸人民币"));
        add(new QuoteList("COMEX", "GCmain", "COMEX黄金"));
        add(new QuoteList("NYMEX", "CLmain", "NYMEX原油"));
        add(new QuoteList("sh", "000001", "上证指数"));
        add(new QuoteList("sz", "399001", "深证成指"));
        add(new QuoteList("sz", "399006", "创业板指"));
        add(new QuoteList("sh", "000300", "沪深300"));
    }};

}
