package com.nortevio.data;

/**
 * Envelope of the news-flash services: {"code":1,"msg":"","data":...}.
 */
public class FocusResult<T> extends CommonResult<T> {
}
