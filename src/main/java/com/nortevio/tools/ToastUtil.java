/*
 * Shows toasts on the main thread through a singleton that keeps the last Toast for reuse. init
 * must run first: it stores the Context used to build toasts. It also installs a reflection proxy
 * over Toast's notification service when notifications are disabled on Android 9 or below. The
 * showToast overloads post to a main-looper handler. They build a new custom-layout Toast in
 * one-by-one mode, on first use, or above Android 8.1, and otherwise reuse the previous Toast so
 * new text replaces it.
 */
package com.nortevio.tools;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ToastUtil {

    private static final String TAG = ToastUtil.class.getSimpleName();
    private static volatile ToastUtil mToastUtil = null;
    private Toast mToast = null;
    private Context context;
    /**
     * The real notification service, captured before the proxy replaces it. It is static, so the
     * hook is installed at most once per process.
     */
    private static Object iNotificationManagerObj;

    protected Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Must be called before any showToast, because toasts are built from this context and the hook
     * checks its notification setting.
     */
    public void init(Context context) {
        this.context = context;
        hookSystemToast();
    }


    public static ToastUtil getInstance() {
        if (mToastUtil == null) {
            synchronized (ToastUtil.class) {
                if (mToastUtil == null) {
                    mToastUtil = new ToastUtil();
                }
            }
        }
        return mToastUtil;
    }

    public void showToast(Object obj) {
        showToast(obj, Toast.LENGTH_SHORT, false);
    }

    public void showToastOneByOne(Object obj) {
        showToast(obj, Toast.LENGTH_SHORT, true);
    }

    public void showToast(Object obj, int duration) {
        showToast(obj, duration, false);
    }

    public void showToast(Object obj, int duration, boolean isShowOneByOne) {
        // String.valueOf turns null into "null", which is rejected along with the empty string, so
        // null or empty input shows nothing.
        final String msg = String.valueOf(obj);
        if (!TextUtils.isEmpty(msg) && !("null").equals(msg)) {
            try {
                handler.post(() -> {
                    // Reusing the previous Toast lets a new message replace the one on screen.
                    // One-by-one mode always builds a fresh Toast so each message is queued
                    // separately.
                    if (isShowOneByOne || mToast == null || Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                        //自定义Toast
                        mToast = new Toast(context);
                        View layout = View.inflate(context,R.layout.toast_custom,null);
                        mToast.setView(layout);
                        mToast.setGravity(Gravity.CENTER, 0, 0);
                        try {
                            // Toast.setText below also looks up android.R.id.message in the custom
                            // view, so the layout needs a TextView with that id.
                            TextView mTextView = (TextView)mToast.getView().findViewById(android.R.id.message);
                            // Converts 15dp and 12dp to pixels for the text padding, e.g. density
                            // 2.0 gives 30px horizontal and 24px vertical.
                            int horizontalDP = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,15.0f,context.getResources().getDisplayMetrics());
                            int verticalDP = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,12.0f,context.getResources().getDisplayMetrics());
                            mTextView.setPadding(horizontalDP, verticalDP, horizontalDP, verticalDP);
                            mTextView.setTextColor(context.getResources().getColor(R.color.toast_text_color));
                            //内容字体大小
                            mTextView.setTextSize(15.0f);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    mToast.setText(msg);
                    mToast.setDuration(duration);
                    mToast.show();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void cancel() {
        try {
            // Posted to the same handler as showToast, so a cancel issued right after a show runs
            // after it.
            handler.post(() -> {
                if (mToast != null) {
                    mToast.cancel();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * hook系统Toast
     */
    public void hookSystemToast() {
        //安卓9以上不支持hook
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P){
            return ;
        }
        //版本兼容判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // When notifications are enabled, toasts already show and the hook is skipped. Below
            // KitKat the hook is attempted without this check.
            boolean areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
            if (areNotificationsEnabled) {
                return; //可以显示Toast时不做处理
            }
        }
        // 获取 Toast mService 的 Method
        Method getServiceMethod;
        try {
        getServiceMethod = Toast.class.getDeclaredMethod("getService");
        // 设置可访问
        getServiceMethod.setAccessible(true);
                // 先获取到原来的值，代理调用时转发给它
                if (iNotificationManagerObj == null) {
                    iNotificationManagerObj = getServiceMethod.invoke(null);

                    Class<?> iNotificationManagerCls = Class.forName("android.app.INotificationManager");
                    Object iNotificationManagerProxy = Proxy.newProxyInstance(Toast.class.getClassLoader(),
                            new Class[]{iNotificationManagerCls},
                            new InvocationHandler() {
                                @Override
                                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                                    // For both enqueue methods, the first argument, the calling
                                    // package name, is replaced with "android". All other calls
                                    // pass through unchanged.
                                    if ("enqueueToast".equals(method.getName()) || "enqueueToastEx".equals(method.getName())) {
                                        args[0] = "android";
                                    }
                                    Log.i(TAG, "invoke: ");
                                    // Forwards to the captured real service rather than the proxy,
                                    // which would otherwise call itself again.
                                    return method.invoke(iNotificationManagerObj, args);
                                }
                            });

                    // 获取 Toast 的 sService 字段
                    Field sServiceField = Toast.class.getDeclaredField("sService");
                    sServiceField.setAccessible(true);
                    // 替换成自己的对象
                    sServiceField.set(null, iNotificationManagerProxy);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

}
