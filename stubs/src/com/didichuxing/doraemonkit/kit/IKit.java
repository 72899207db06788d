// Stand-in for DoraemonKit 1.x (com.didichuxing.doraemonkit.kit), not served at a fitting version:
// a tool on the debug panel.
package com.didichuxing.doraemonkit.kit;

import android.content.Context;

public interface IKit {
    int getCategory();

    int getName();

    int getIcon();

    void onClick(Context context);

    void onAppInit(Context context);
}
