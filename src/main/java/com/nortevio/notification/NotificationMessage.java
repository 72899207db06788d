/*
 * Carries one push message from a Getui payload to the code that shows and routes it, and between
 * components as a Parcelable. fromGetuiMessage fills the texts from the payload body first, and
 * falls back to the extra block for title and text and to the title for the ticker. The parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, so the two must
 * change together. The type goes into the parcel as its enum ordinal, with -1 for none.
 */
package com.nortevio.notification;

import android.app.Notification;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.nortevio.data.GetuiMessage;
import com.nortevio.data.GsonUtil;

import java.util.Arrays;

/**
 * A push message as the app shows and routes it: the texts of the notification, its type and what
 * it points at (an article, an instrument warning, a mini program).
 */
public class NotificationMessage implements Parcelable {
    public String title;
    public String text;
    public String ticker;
    public NotificationType type;
    public String contentId;
    public String pushId;
    public String smallRoutineId;
    public String smallRoutineUrl;
    public GetuiMessage.ApsBean.JsonBean json;
    public long createTime;
    /**
     * Stays true unless fromGetuiMessage sees body.play_sound equal to "false" in any letter case,
     * so a missing value keeps the sound on.
     */
    public boolean playSound = true;
    public boolean autoCancel = true;

    public NotificationMessage() {
    }

    /**
     * Reads a Getui payload. Empty text gives null; text that is not such a payload throws.
     */
    public static NotificationMessage fromGetuiMessage(String payload) {
        if (TextUtils.isEmpty(payload)) {
            return null;
        }
        GetuiMessage getuiMessage = GsonUtil.getGson().fromJson(payload, GetuiMessage.class);
        // Gson can still give null for a non-empty payload, for instance the text null.
        if (getuiMessage == null) {
            return null;
        }
        NotificationMessage message = new NotificationMessage();
        GetuiMessage.BodyBean body = getuiMessage.body;
        GetuiMessage.ApsBean extra = getuiMessage.extra;
        if (body != null) {
            message.title = body.title;
            message.text = body.text;
            message.ticker = body.ticker;
            message.playSound = !"false".equalsIgnoreCase(body.play_sound);
        }
        if (extra != null) {
            message.type = NotificationType.fromInt(extra.dataType);
            message.contentId = extra.contentId;
            message.pushId = extra.pushId;
            message.smallRoutineId = extra.smallRoutineId;
            message.smallRoutineUrl = extra.smallRoutineUrl;
            message.json = extra.json;
            message.createTime = extra.createTime;
            // Body texts win; the extra's title and content only fill what the body left empty,
            // e.g. an empty body title with an extra title of "Alert" gives "Alert".
            if (TextUtils.isEmpty(message.title)) {
                message.title = extra.title;
            }
            if (TextUtils.isEmpty(message.text)) {
                message.text = extra.content;
            }
        }
        // Runs even without a body or extra, so the ticker becomes the final title, which may
        // itself be null.
        if (TextUtils.isEmpty(message.ticker)) {
            message.ticker = message.title;
        }
        return message;
    }

    /**
     * The same push (type, content and push id) posts under the same id, so it replaces itself.
     */
    public int getNotificationId() {
        // Texts are left out, so a resent push with new wording keeps the same id; a null type
        // counts as 0.
        return Arrays.hashCode(new Object[]{type == null ? 0 : type.getValue(), contentId, pushId});
    }

    public int getDefaults() {
        // With sound off, only lights and vibration remain.
        return playSound ? Notification.DEFAULT_ALL : Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE;
    }

    public boolean getAutoCancel() {
        return autoCancel;
    }

    protected NotificationMessage(Parcel in) {
        title = in.readString();
        text = in.readString();
        ticker = in.readString();
        int typeIndex = in.readInt();
        // The index is the ordinal written by writeToParcel; reordering NotificationType constants
        // changes which type it maps to.
        type = typeIndex < 0 ? null : NotificationType.values()[typeIndex];
        contentId = in.readString();
        pushId = in.readString();
        smallRoutineId = in.readString();
        smallRoutineUrl = in.readString();
        // json travels as a Serializable and comes back through a cast to its bean type.
        json = (GetuiMessage.ApsBean.JsonBean) in.readSerializable();
        createTime = in.readLong();
        playSound = in.readByte() != 0;
        autoCancel = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(ticker);
        // -1 marks a missing type; the reader treats any negative value as null.
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeString(contentId);
        dest.writeString(pushId);
        dest.writeString(smallRoutineId);
        dest.writeString(smallRoutineUrl);
        dest.writeSerializable(json);
        dest.writeLong(createTime);
        // Each flag takes one byte, and the reader takes any nonzero byte as true.
        dest.writeByte((byte) (playSound ? 1 : 0));
        dest.writeByte((byte) (autoCancel ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NotificationMessage> CREATOR = new Creator<NotificationMessage>() {
        @Override
        public NotificationMessage createFromParcel(Parcel in) {
            return new NotificationMessage(in);
        }

        @Override
        public NotificationMessage[] newArray(int size) {
            return new NotificationMessage[size];
        }
    };
}
