package com.nortevio.hxchat.keyboard;

/**
 * Action types of the emoticon keyboard's pages, handed back with each emoticon click.
 */
public class Constants {
    public static final int EMOTICON_CLICK_TEXT = 1;
    public static final int EMOTICON_CLICK_BIGIMAGE = 2;
}
