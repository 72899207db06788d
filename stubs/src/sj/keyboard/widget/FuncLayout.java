// Stand-in for XhsEmoticonsKeyboard (sj.keyboard), not served by any reachable registry:
// the panel area under the input bar; it shows one function panel at a time and tells the
// listeners when a panel opens or closes.
package sj.keyboard.widget;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class FuncLayout extends FrameLayout {
    public interface OnFuncKeyBoardListener {
        void OnFuncPop(int height);

        void OnFuncClose();

        void OnSend();
    }

    private final SparseArray<View> panels = new SparseArray<>();
    private final List<OnFuncKeyBoardListener> listeners = new ArrayList<>();
    private int shownKey = -1;

    public FuncLayout(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void addFuncView(int key, View view) {
        panels.put(key, view);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addOnKeyBoardListener(OnFuncKeyBoardListener listener) {
        listeners.add(listener);
    }

    public boolean isOpen() {
        return shownKey >= 0;
    }

    /** Shows the panel of the key, or closes it when it is the one shown. */
    public void toggle(int key) {
        if (shownKey == key) {
            close();
            return;
        }
        View panel = panels.get(key);
        if (panel == null) {
            return;
        }
        for (int i = 0; i < panels.size(); i++) {
            panels.valueAt(i).setVisibility(panels.keyAt(i) == key ? VISIBLE : GONE);
        }
        shownKey = key;
        setVisibility(VISIBLE);
        measure(MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        for (OnFuncKeyBoardListener listener : listeners) {
            listener.OnFuncPop(getMeasuredHeight());
        }
    }

    public void close() {
        if (shownKey < 0) {
            return;
        }
        shownKey = -1;
        setVisibility(GONE);
        for (OnFuncKeyBoardListener listener : listeners) {
            listener.OnFuncClose();
        }
    }
}
