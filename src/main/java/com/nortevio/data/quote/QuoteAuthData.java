package com.nortevio.data.quote;

import java.util.List;

/**
 * Answer of the quote service's login: the tokens the quote HTTP requests carry.
 */
public class QuoteAuthData {
    public List<AuthData> authDatas;

    public static class AuthData {
        public String token;
    }
}
