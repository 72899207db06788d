/*
 * Maps a Getui push's JSON onto nested beans whose field names are the JSON keys, so renaming a
 * field stops it being filled. body carries the notification's text, and extra carries the routing
 * data: content id, push id, mini-program target and, in json, the instrument a quote or
 * announcement warning is about.
 */
package com.nortevio.data;

import java.io.Serializable;

/**
 * Payload of a Getui push: {body:{title,text,ticker,after_open,play_sound}, display_type,
 * extra:{dataType, contentId, title, content, pushId, smallRoutineId, smallRoutineUrl,
 * json:{market, instCode, ...}, createTime, ...}}.
 */
public class GetuiMessage {
    public BodyBean body;
    public String display_type;
    /**
     * The JSON key is extra even though the type is named ApsBean.
     */
    public ApsBean extra;

    public static class BodyBean {
        public String title;
        public String text;
        public String ticker;
        public String after_open;
        public String play_sound;
    }

    public static class ApsBean {
        /**
         * Because dataType is a primitive int, a push without this key leaves it 0.
         */
        public int dataType;
        public String contentId;
        public String title;
        public String content;
        public String pushId;
        public String smallRoutineId;
        public String smallRoutineUrl;
        public JsonBean json;
        public long createTime;

        /**
         * The instrument a quote or announcement warning is about.
         */
        public static class JsonBean implements Serializable {
            /**
             * Among these beans, only JsonBean is Serializable, so the instrument data can be
             * handed on by Java serialization without the outer beans.
             */
            private String market;
            private String instCode;
            /**
             * market and inst can be set but not read here; instCode can be both set and read.
             */
            private String inst;
            private String instName;
            private String latest;
            private String content;
            /**
             * When the warning fired, in seconds.
             */
            private long triTime;

            public void setMarket(String market) {
                this.market = market;
            }

            public void setInstCode(String instCode) {
                this.instCode = instCode;
            }

            public String getInstCode() {
                return instCode;
            }

            public void setInst(String inst) {
                this.inst = inst;
            }

            public String getInstName() {
                return instName;
            }

            public String getLatest() {
                return latest;
            }

            public String getContent() {
                return content;
            }

            public long getTriTime() {
                return triTime;
            }
        }
    }
}
