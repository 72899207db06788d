// Stand-in for the Hyphenate chat SDK (io.hyphenate:hyphenate-chat), served but unusable on this host: its
// EMClient.init loads native libraries that the JVM (Robolectric) lacks. The result callback of a chat
// operation (login, logout, sending a message).
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
