// Stand-in for the Hyphenate chat SDK (io.hyphenate:hyphenate-chat), served but unusable on this host: its
// EMClient.init loads native libraries that the JVM (Robolectric) lacks. The content of a message; the app
// sends and reads text bodies only (an image goes as the text of its uploaded address).
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
