/*
 * Interface for beans that expose an item's display name.
 */
package com.obnoria.trade.keyboard.bean;

public interface IChildBean {

    /** 获取item名 */
    String getName();
}
