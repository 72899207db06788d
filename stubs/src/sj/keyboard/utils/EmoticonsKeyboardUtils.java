// Stand-in for XhsEmoticonsKeyboard (sj.keyboard), not served by any reachable registry:
// hides the soft keyboard.
package sj.keyboard.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class EmoticonsKeyboardUtils {
    public static void closeSoftKeyboard(Context context) {
        if (context instanceof Activity) {
            View focus = ((Activity) context).getCurrentFocus();
            closeSoftKeyboard(focus != null ? focus : ((Activity) context).getWindow().getDecorView());
        }
    }

    public static void closeSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
