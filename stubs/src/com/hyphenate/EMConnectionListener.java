// Stand-in for the Hyphenate chat SDK (io.hyphenate:hyphenate-chat), served but unusable on this host: its
// EMClient.init loads native libraries that the JVM (Robolectric) lacks. Told when the local chat session
// connects (login) and disconnects (logout).
package com.hyphenate;

public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int errorCode);
}
