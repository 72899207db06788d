package com.nortevio.data;

import java.util.List;

/**
 * The lessons of the futures school shown on the "me" page.
 */
public class StockSchoolBean {
    public List<StockSchoolItem> list;

    public static class StockSchoolItem {
        public String title;
        public String url;
        public String imageUrl;
    }
}
