package com.nortevio.hxchat.keyboard;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.nortevio.hxchat.tools.Utils;
import com.sj.emoji.EmojiBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import sj.keyboard.adapter.PageSetAdapter;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;

/**
 * Glue between the chat and the emoticon keyboard: the emoji page, emoticon codes shown as emoji
 * in the input and in messages, and the keyboard's delete key.
 */
public class SimpleCommonUtils {

    /** Emoticon codes typed or pasted into the input are shown as their emoji. */
    public static void initEmoticonsEditText(EmoticonsEditText etContent) {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils.applyEmotionSpans(s);
            }
        });
    }

    /** One page with the emoji of every emoticon code, whose clicks go to the listener. */
    public static PageSetAdapter getCommonAdapter(Context context, EmoticonClickListener<Object> emoticonClickListener) {
        List<EmojiBean> emojis = new ArrayList<>();
        for (Map.Entry<String, String> entry : Utils.EMOTIONS.entrySet()) {
            emojis.add(new EmojiBean(0, entry.getValue()));
        }
        PageSetAdapter adapter = new PageSetAdapter();
        adapter.add(emojis, Constants.EMOTICON_CLICK_TEXT, emoticonClickListener);
        return adapter;
    }

    /**
     * Deletes what stands before the cursor: a whole emoticon code, or else one character (an
     * emoji of two chars goes at once). With a selection, the selection is deleted.
     */
    public static void delClick(EditText editText) {
        Editable text = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0) {
            return;
        }
        if (start != end) {
            text.delete(Math.min(start, end), Math.max(start, end));
            return;
        }
        if (start == 0) {
            return;
        }
        String before = text.subSequence(0, start).toString();
        for (String code : Utils.EMOTIONS.keySet()) {
            if (before.endsWith(code)) {
                text.delete(start - code.length(), start);
                return;
            }
        }
        text.delete(before.offsetByCodePoints(start, -1), start);
    }

    /** Shows a message's text with its emoticon codes as emoji. */
    public static void spannableEmoticonFilter(TextView tvContent, String content) {
        tvContent.setText(Utils.getEmotionContent(tvContent.getContext(), tvContent, content));
    }
}
