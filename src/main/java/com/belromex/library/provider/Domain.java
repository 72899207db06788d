/*
 * Forwards debug flags: the page flag to PageDomain, and both flags to ServerDomain.
 */
package com.belromex.library.provider;

public class Domain {
    public static void setIsDebug(boolean isPageDebug, boolean isServerDebug) {
        PageDomain.setIsDebug(isPageDebug);
        ServerDomain.setIsDebug(isPageDebug, isServerDebug);
    }
}
