/*
 * Reads a comma-separated channel string embedded in the APK through ChannelReaderUtil on first
 * use. It splits the string into a channel id and two integers, sid and reffer, and keeps the
 * result as a static instance for later calls.
 */
package com.dx168.efsmobile.utils;

import android.content.Context;
import android.text.TextUtils;

import com.leon.channel.helper.ChannelReaderUtil;

public class Channel {

    private static Channel instance;

    private String channelId;//渠道id
    private int sid;//siteid
    private int reffer;

    public static Channel getInstance(Context context) {
        if (instance == null) {
            String value;
            try {
                value = ChannelReaderUtil.getChannel(context.getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
                value = "";
            }
            // A failed read, an empty value, or fewer than three comma-separated parts falls back
            // to a fixed default. Parts after the third are ignored.
            if (TextUtils.isEmpty(value) || value.split(",").length < 3) {
                value = "HZYQ-Android,11085,3003259";
            }
            String[] values = value.split(",");
            // A non-numeric second or third part makes parseInt throw, which is not caught here,
            // so instance stays null.
            instance = new Channel(values[0].trim(), Integer.parseInt(values[1].trim()), Integer.parseInt(values[2].trim()));
        }
        return instance;
    }

    private Channel() {
    }

    public Channel(String channelId, int sid, int reffer) {
        this.channelId = channelId;
        this.sid = sid;
        this.reffer = reffer;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getSid() {
        return sid;
    }

    public int getReffer() {
        return reffer;
    }
}
