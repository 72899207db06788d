// Stand-in for the broker's account-opening SDK (com.beldavia.common), not served by any reachable
// registry: its string helper.
package com.beldavia.common.utils;

public class StringUitl {
    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }
}
