/*
 * Each query type carries its lowercase string form in the public value field.
 */
package com.nortevio.chart.model;

/**
 * 行情查询的类型：首次/全量、向前翻历史、向后取最新
 */
public enum QueryType {
    NORMAL("normal"),
    HISTORY("history"),
    FUTURE("future");

    public String value;

    QueryType(String value) {
        this.value = value;
    }
}
