package com.nortevio.data.quote;

/**
 * Why loading a configuration ended without a new one.
 */
public enum ErrorCode {
    OTHER
}
