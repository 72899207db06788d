// Stand-in for the AndroidX view-binding runtime (androidx.viewbinding), not served by any reachable
// registry: the type the generated *Binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
