/*
 * Resolves the server list for a futures company. getDomains reads configedDomainTest or
 * configedDomainProduct, depending on TradeProxy.isDebug(). It falls back to the built-in TEST or
 * PRODUCT table when that map is unset or has no non-empty list for the company. When the
 * efs.stubs system property is set, it then rewrites every returned entry's url and port.
 */
package com.obnoria.trade;

import com.nortevio.data.future.QHCompany;
import com.obnoria.trade.model.TradeDomain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 期货账户对应的服务器地址
 */
public class TradeDomainConfig {
    private static final String TAG = "TradeDomainConfig";

    /**
     * Set from outside; when non-null and holding a non-empty list for a company, it takes
     * precedence over the built-in tables.
     */
    public static Map<QHCompany, List<TradeDomain>> configedDomainProduct;
    public static Map<QHCompany, List<TradeDomain>> configedDomainTest;

    /**
     * Only MN and JX have entries, so any other company gives null unless a configured map
     * supplies it.
     */
    private final static Map<QHCompany, ArrayList<TradeDomain>> PRODUCT = new HashMap<QHCompany, ArrayList<TradeDomain>>() {{
        put(QHCompany.MN, new ArrayList<TradeDomain>() {{
            add(new TradeDomain("simtrade.futures-sim.example", 39001, "模拟交易", "1", true));
        }});
        put(QHCompany.JX, new ArrayList<TradeDomain>() {{
            add(new TradeDomain("b2btrade.futures-broker.example", 30001, "专线一", "75C0B587", true));
            add(new TradeDomain("b2ctrade.futures-broker.example", 30002, "专线二", "75C0B587", false));
        }});
    }};

    public static Map<QHCompany, ArrayList<TradeDomain>> TEST = new HashMap<QHCompany, ArrayList<TradeDomain>>() {{
        put(QHCompany.MN, new ArrayList<TradeDomain>() {{
            add(new TradeDomain("203.0.113.10", 39001, "模拟交易", "1", true));
        }});
        put(QHCompany.JX, new ArrayList<TradeDomain>() {{
            add(new TradeDomain("b2btrade.futures-broker.example", 30001, "电信专线一", "75C0B587", true));
            add(new TradeDomain("203.0.113.20", 7000, "模拟交易", "1", true));
            add(new TradeDomain("b2ctrade.futures-broker.example", 30002, "电信专线二", "75C0B587", false));
            add(new TradeDomain("203.0.113.30", 30011, "联通专线一", "75C0B587", true));
            add(new TradeDomain("203.0.113.30", 30012, "联通专线二", "75C0B587", false));
            add(new TradeDomain("192.168.19.193", 24002, "19.193:24002 测试", "75C0B587", true));
        }});
    }};

    /**
     * May return null when neither source has the company.
     */
    public static List<TradeDomain> getDomains(QHCompany company) {
        List<TradeDomain> list = null;
        boolean isTestHost = TradeProxy.getInstance().isDebug();
        if (isTestHost) {
            if (configedDomainTest != null) {
                list = configedDomainTest.get(company);
            }
        } else {
            if (configedDomainProduct != null) {
                list = configedDomainProduct.get(company);
            }
        }
        if (list == null || list.isEmpty()) {
            list = isTestHost ? TEST.get(company) : PRODUCT.get(company);
        }
        // The setting efs.stubs (a host) points every server at the local trade stand-in there.
        String stubs = System.getProperty("efs.stubs");
        for (int i = 0; stubs != null && list != null && i < list.size(); i++) {
            // The entries are changed in place, so the override also stays in the map the list
            // came from, and the port becomes 39001 for every entry.
            list.get(i).url = stubs;
            list.get(i).port = 39001;
        }
        return list;
    }

}
