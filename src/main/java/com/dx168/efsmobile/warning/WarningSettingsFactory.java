/*
 * Builds and caches, per type key, the list of warning items offered in settings. The index type
 * gets a shorter list. Each key's list is built once, and that same instance is returned on every
 * later call.
 */
package com.dx168.efsmobile.warning;

import com.nortevio.data.warning.WarningItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WarningSettingsFactory {

    public static final String TYPE_ALL = "type_all";
    public static final String TYPE_INDEX = "type_index";

    /**
     * Keyed by the type string as passed, so a null type is cached under the null key.
     */
    private static final Map<String, List<WarningItem>> settingsCache = new HashMap<>();

    @SuppressWarnings("ConstantConditions")
    public static List<WarningItem> getSettings(String type) {
        // Once cached, the same list instance is returned, so all callers share it.
        if (settingsCache.get(type) != null) {
            return settingsCache.get(type);
        }

        List<WarningItem> items = new ArrayList<>();

        items.add(WarningItem.PRICE_2_MAX);
        items.add(WarningItem.PRICE_2_MIN);
        items.add(WarningItem.MAX_IN_CREASE);
        items.add(WarningItem.MIN_DECLINES);

        // Anything but TYPE_INDEX, including TYPE_ALL and null, gets these items. For example,
        // TYPE_INDEX yields 5 items and TYPE_ALL yields 12.
        if (!WarningSettingsFactory.TYPE_INDEX.equals(type)) {
            items.add(WarningItem.THREE_MINUTE_MAX_INCRE);
            items.add(WarningItem.THREE_MINUTE_MIN_IDEC);
            items.add(WarningItem.BUY_ONE_PRICE_MAX);
            items.add(WarningItem.SELL_ONE_PRICE_MIN);
            items.add(WarningItem.DAY_MAX_PRICE);
            items.add(WarningItem.TURN_OVER_RATE);
        }

        // The order of the adds is the order of the list, so this item sits between the two
        // conditional groups in both variants.
        items.add(WarningItem.N_DAY_VOLUME_MAX);

        if (!WarningSettingsFactory.TYPE_INDEX.equals(type)) {
            items.add(WarningItem.ANNOUNCE_WARNING);
        }

        settingsCache.put(type, items);
        return items;
    }
}
