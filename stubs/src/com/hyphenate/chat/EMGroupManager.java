// Stand-in for the Hyphenate chat SDK (io.hyphenate:hyphenate-chat), served but unusable on this host: its
// EMClient.init loads native libraries that the JVM (Robolectric) lacks. Group chat: the app creates and
// joins no groups, so the local chat service keeps none.
package com.hyphenate.chat;

public class EMGroupManager {

    /** Loads the joined groups of the session; the local chat service has no groups, so there are none to load. */
    public void loadAllGroups() {
    }
}
