// Stand-in for AndroidEmoji (com.sj.emoji), not served by any reachable registry:
// an emoji: its icon resource and the text it inserts.
package com.sj.emoji;

public class EmojiBean {
    public int icon;
    public String emoji;

    public EmojiBean(int icon, String emoji) {
        this.icon = icon;
        this.emoji = emoji;
    }
}
