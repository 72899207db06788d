package com.nortevio.data;

/**
 * The slogan shared pages carry.
 */
public class ShareSlogon {
    public String slogan;
}
