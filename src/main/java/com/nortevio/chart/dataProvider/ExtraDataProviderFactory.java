/*
 * Caches one extra-data provider per market, instrument code and subscription type in a static
 * concurrent map shared by all callers, and builds the concrete provider for that type on the
 * first request. clearCache drops every cached provider, so later requests build new, empty ones.
 */
package com.nortevio.chart.dataProvider;

import com.nortevio.chart.entity.SubscribeType;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class ExtraDataProviderFactory<T> {
    private static final ConcurrentMap<String, ExtraDataProvider> dataProviderCache = new ConcurrentHashMap<>(60);

    /**
     * One provider per market, instrument code and subscription type; repeated calls return the
     * same instance.
     */
    public static ExtraDataProvider getDataProvider(String market, String instCode, SubscribeType type) {
        String key = getKey(market, instCode, type);
        ExtraDataProvider provider = dataProviderCache.get(key);
        if (provider != null) {
            return provider;
        }

        // Each subscription type has its own provider class: INSTSTATUS, ALARM and TICK each get a
        // case here.
        switch (type) {
            case INSTSTATUS:
                provider = new InstStatusDataProvider();
                break;
            case ALARM:
                provider = new AlarmDataProvider();
                break;
            case TICK:
                provider = new TickDataProvider();
                break;
        }

        // putIfAbsent settles races between callers. If another thread stored a provider for this
        // key between the get above and this line, that provider is returned and the new one is
        // discarded, so every caller shares one instance per key.
        ExtraDataProvider dataProvider = dataProviderCache.putIfAbsent(key, provider);
        if (dataProvider != null) {
            provider = dataProvider;
        }
        return provider;
    }

    private static String getKey(String market, String instCode, SubscribeType type) {
        // Example: market "A", instCode "B", type ALARM gives the key "A.B.ALARM".
        return market + "." + instCode + "." + type.name();
    }


    public static void clearCache() {
        dataProviderCache.clear();
    }

}
