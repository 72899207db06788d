package com.dx168.efsmobile.quote.entity;

/**
 * One bar of the money-flow chart: the variety name and its flow as a decimal string.
 */
public class FlowLineBean {

    private final String name;
    private final String value;

    public FlowLineBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
