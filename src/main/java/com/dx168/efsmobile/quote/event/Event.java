/*
 * Groups small event payload types as static nested classes. Most carry no data; the rest expose
 * public fields that their constructors set, and receivers read those fields directly.
 */
package com.dx168.efsmobile.quote.event;

import android.content.Context;

import com.nortevio.data.customquote.CustomQuote;

public class Event {

    /**
     * The type field is meant to hold TYPE_WORLD or TYPE_MAIN, but the constructor stores any int
     * without checking it.
     */
    public static class QuoteNavigateEvent {
        public static final int TYPE_WORLD = 1;
        public static final int TYPE_MAIN = 2;
        public int type;

        public QuoteNavigateEvent(int type) {
            this.type = type;
        }
    }

    public static class RefreshWorldEvent {
    }

    public static class FloatingDismissEvent {
    }

    public static class ShowGetDialogEvent {
    }

    public static class HJJTApplyPermissionEvent {

        /**
         * The context argument is neither stored nor used, so this event carries no data.
         */
        public HJJTApplyPermissionEvent(Context context) {
        }
    }

    /**
     * Each constructor sets only its own fields and leaves the rest at their defaults (false,
     * null, 0). An event built with (checked, quote) therefore has type 0, and one built with
     * (type) has a null quote.
     */
    public static class CustomCategoriesChangeEvent {
        public boolean checked;
        public CustomQuote mCustomQuote;
        public int type;

        public CustomCategoriesChangeEvent(boolean checked, CustomQuote quote) {
            this.checked = checked;
            this.mCustomQuote = quote;
        }

        public CustomCategoriesChangeEvent(int type) {
            this.type = type;
        }

        public CustomCategoriesChangeEvent(){}
    }

    public static class CustomEditEvent {
    }

    public static class AiSearchEvent {
        /**
         * These empty-string defaults only matter if a constructor is added later, because the one
         * shown overwrites all three fields. A null argument leaves its field null.
         */
        public String stockName = "";
        public String stockCode = "";
        public String market = "";

        public AiSearchEvent(String stockName, String stockCode, String market) {
            this.stockName = stockName;
            this.stockCode = stockCode;
            this.market = market;
        }
    }

}
