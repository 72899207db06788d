package com.dx168.efsmobile.application;

/**
 * Bus events handled by {@link MainActivity}.
 */
public class MainEvent {

    /**
     * Switch the main screen to a tab; args is what that tab takes along (a page index, a
     * parameter map, a sim-trade jump), or null.
     */
    public static class NavigateEvent {
        public final MainActivity.NavigateType type;
        public final Object args;

        public NavigateEvent(MainActivity.NavigateType type) {
            this(type, null);
        }

        public NavigateEvent(MainActivity.NavigateType type, Object args) {
            this.type = type;
            this.args = args;
        }
    }
}
