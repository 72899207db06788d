package com.nortevio.data;

/**
 * Response envelope most Retrofit APIs answer: {"code":1,"msg":"","data":...}, code 1 is success.
 */
public class CommonResult<T> extends SimpleResult<T> {
}
