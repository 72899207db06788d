/*
 * Declares two empty nested classes; with no fields, they can be told apart only by their type.
 */
package com.obnoria.weex.data;

/**
 * 事件定义
 */

public class Event {

    public static class ToggleSensorButton {
    }

    public static class ToggleBottomTabBar {
    }
}
