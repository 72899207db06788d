/*
 * Groups the beans that one information search returns. MultipelBean bundles the matching articles
 * and topics in two lists, and each bean is a plain field holder filled from JSON by field name.
 */
package com.nortevio.data.trade;

import java.util.List;

/**
 * Answers of the information search: articles and topics matching a title.
 */
public class SearchModel {

    public static class MultipelBean {
        public List<ArticleBean> articles;
        public List<TopicBean> topics;
    }

    public static class ArticleBean {
        public long id;
        public String title;
        public String summary;
        public long showTime;
    }

    public static class TopicBean {
        public long id;
        public String topicTitle;
        public String informationTitile;
        public String informationNum;
        public String emoticonNum;
        public long createTime;
    }
}
