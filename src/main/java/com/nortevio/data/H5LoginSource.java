/*
 * Carries a login source string for H5 pages, defaulting to empty. TAG_SQUARE provides one
 * constant value for that field.
 */
package com.nortevio.data;

public class H5LoginSource {

    public static final String TAG_SQUARE = "square";

    public String loginSource = "";
}
