// Stand-in for the AndroidX data-binding runtime (androidx.databinding), not served by any reachable
// registry. The real build generates a mapper from layout id to binding class; here the binding
// class of a layout is found at run time: each generated "<Name>BindingImpl" in the app's
// "<package>.databinding" package extends an abstract binding whose static bind(View, Object) names
// its layout, which is read by calling it once in probe mode.
package androidx.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class DataBindingUtil {
    /** Set while a binding class is asked which layout it binds; ViewDataBinding.bind stores the id here. */
    static final ThreadLocal<int[]> LAYOUT_PROBE = new ThreadLocal<>();
    private static final Map<Integer, Constructor<?>> BINDINGS_BY_LAYOUT = new HashMap<>();
    private static String scannedPackage;
    /** No component is set by this app, so bindings get null. */
    private static DataBindingComponent sDefaultComponent = null;

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    static ViewDataBinding newBinding(DataBindingComponent component, View root, int layoutId) {
        Constructor<?> constructor = bindingFor(root.getContext(), layoutId);
        try {
            return (ViewDataBinding) constructor.newInstance(component, root);
        } catch (ReflectiveOperationException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        }
    }

    private static synchronized Constructor<?> bindingFor(Context context, int layoutId) {
        String pkg = context.getPackageName() + ".databinding";
        if (!pkg.equals(scannedPackage)) {
            scannedPackage = pkg;
            for (String name : classesIn(pkg)) {
                if (name.endsWith("Impl")) {
                    register(name);
                }
            }
        }
        Constructor<?> constructor = BINDINGS_BY_LAYOUT.get(layoutId);
        if (constructor == null) {
            throw new IllegalArgumentException("no data binding class for layout "
                    + context.getResources().getResourceName(layoutId));
        }
        return constructor;
    }

    private static void register(String implName) {
        try {
            Class<?> impl = Class.forName(implName, false, DataBindingUtil.class.getClassLoader());
            if (!ViewDataBinding.class.isAssignableFrom(impl)) {
                return;
            }
            Method bind = impl.getSuperclass().getDeclaredMethod("bind", View.class, Object.class);
            int[] layout = new int[1];
            LAYOUT_PROBE.set(layout);
            try {
                bind.invoke(null, null, null);
            } finally {
                LAYOUT_PROBE.remove();
            }
            if (layout[0] != 0) {
                BINDINGS_BY_LAYOUT.put(layout[0], impl.getConstructor(DataBindingComponent.class, View.class));
            }
        } catch (ReflectiveOperationException e) {
            // not a generated data binding: it has no static bind(View, Object) naming a layout
        }
    }

    /** Names of the top-level classes of a package on the class path (directories and jars). */
    private static List<String> classesIn(String pkg) {
        List<String> names = new ArrayList<>();
        String path = pkg.replace('.', '/');
        try {
            Enumeration<URL> urls = DataBindingUtil.class.getClassLoader().getResources(path);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    String[] files = new File(url.toURI()).list();
                    for (String file : files == null ? new String[0] : files) {
                        if (file.endsWith(".class") && file.indexOf('$') < 0) {
                            names.add(pkg + "." + file.substring(0, file.length() - 6));
                        }
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String entry = e.nextElement().getName();
                        if (entry.startsWith(path + "/") && entry.endsWith(".class") && entry.indexOf('$') < 0
                                && entry.indexOf('/', path.length() + 1) < 0) {
                            names.add(entry.substring(0, entry.length() - 6).replace('/', '.'));
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot list the binding classes of " + pkg, e);
        }
        return names;
    }
}
