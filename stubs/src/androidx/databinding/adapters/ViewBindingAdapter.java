// Stand-in for the AndroidX data-binding adapters (androidx.databinding.adapters), not served by any
// reachable registry: the click binding the generated bindings call.
package androidx.databinding.adapters;

import android.view.View;

public class ViewBindingAdapter {
    public static void setOnClick(View view, View.OnClickListener clickListener, boolean clickable) {
        view.setOnClickListener(clickListener);
        view.setClickable(clickable);
    }
}
