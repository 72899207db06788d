// Stand-in for DoraemonKit 1.x (com.didichuxing.doraemonkit), not served at a fitting version: the debug panel.
// install() keeps the app's own tools in the panel's order and lets each set itself up, as the library does; the
// floating panel itself is not drawn: getKits() is what it would list, a tap on an entry is the tool's onClick.
package com.didichuxing.doraemonkit;

import android.app.Application;

import com.didichuxing.doraemonkit.kit.IKit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DoraemonKit {
    private static final List<IKit> kits = new ArrayList<>();

    public static void install(Application app, List<IKit> selfKits) {
        kits.clear();
        kits.addAll(selfKits);
        for (IKit kit : selfKits) {
            kit.onAppInit(app);
        }
    }

    public static List<IKit> getKits() {
        return Collections.unmodifiableList(kits);
    }
}
