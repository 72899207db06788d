package com.nortevio.data.trade;

/**
 * One instrument found by a search.
 */
public class SearchResult {
    public String securityCode;
    public String securityName;
}
