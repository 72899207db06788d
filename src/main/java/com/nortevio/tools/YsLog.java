/*
 * Routes log calls to Android's Log, optionally adding a throwable's stack trace, the caller
 * location or the call stack, and optionally appending them to a file. Calls start at one of five
 * static handlers fixed to a level, and each handler drops the call when its level is below the
 * shared basicLogLevel. The with* and inFile methods wrap a handler in a LogHandlerWrapper that
 * rewrites the message and passes it on through doLog, so a chain runs from the outermost wrapper
 * inward to the Log call. File output needs setWriteFileEnable with a context first and is written
 * on one background thread.
 */
package com.nortevio.tools;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class YsLog {
    private static Context appContext;
    public static final LogHandler v = new LogHandler(Log.VERBOSE);
    public static final LogHandler d = new LogHandler(Log.DEBUG);
    public static final LogHandler i = new LogHandler(Log.INFO);
    public static final LogHandler w = new LogHandler(Log.WARN);
    public static final LogHandler e = new LogHandler(Log.ERROR);
    /**
     * Defaults to INFO, so v and d output is dropped until the level is lowered.
     */
    private static LogLevel basicLogLevel = LogLevel.INFO;
    private static boolean fileEnable = false;

    public static void setBasicLogLevel(LogLevel level) {
        basicLogLevel = level;
    }

    /**
     * Example: with basicLogLevel WARN, isLoggable(ERROR) is true and isLoggable(DEBUG) is false.
     */
    public static boolean isLoggable(LogLevel level) {
        return level.level >= basicLogLevel.level;
    }

    /**
     * A null context turns file output off whatever enable says; only the application context is
     * kept.
     */
    public static void setWriteFileEnable(Context context, boolean enable) {
        appContext = context == null ? null : context.getApplicationContext();
        fileEnable = enable && context != null;
    }

    public enum LogLevel {
        VERBOSE(Log.VERBOSE),
        DEBUG(Log.DEBUG),
        INFO(Log.INFO),
        WARN(Log.WARN),
        ERROR(Log.ERROR),
        /**
         * These extremes make ALL let every real level pass and NONE block every one in the level
         * comparisons.
         */
        ALL(Integer.MIN_VALUE),
        NONE(Integer.MAX_VALUE);

        private int level;

        LogLevel(int level) {
            this.level = level;
        }

        /**
         * Maps an Android level back to an entry for the file header: values above ERROR, such as
         * Log.ASSERT, give NONE; VERBOSE through ERROR give the matching entry; anything below
         * VERBOSE gives ALL.
         */
        public static LogLevel getFromLevel(int level) {
            if (level > ERROR.level) {
                return NONE;
            } else if (level >= VERBOSE.level) {
                LogLevel[] values = LogLevel.values();
                for (LogLevel value : values) {
                    if (value.level == level) {
                        return value;
                    }
                }
            }
            return ALL;
        }
    }

    public static class LogHandler {
        /**
         * Empty args make handleLog skip formatting, so text sent through log keeps any percent
         * signs literally.
         */
        private static final Object[] DEFAULT_ARGS = {};
        int logLevel;

        private LogHandler(int logLevel) {
            this.logLevel = logLevel;
        }

        public void log(String msg) {
            this.log(null, msg);
        }

        public void log(String tag, String msg) {
            handleLog(tag, msg, DEFAULT_ARGS);
        }

        // args are name/value pairs: even positions are names, odd positions their values
        public void logArgs(String tag, String msg, Object... args) {
            if (isNotPermitted()) {
                return;
            }
            if (args != null && args.length > 0) {
                StringBuilder builder = new StringBuilder(msg == null ? "" : msg);
                // Each name adds one "%s" and each value fills one slot. Example: ("load", "id",
                // 5, "ok", true) builds "load, id = %s, ok = %s" with values [5, true], logging
                // "load, id = 5, ok = true". With three args, newArgs holds one value for two
                // placeholders and formatMessage returns its missing-arguments text.
                Object[] newArgs = new Object[args.length / 2];
                for (int i = 0; i < args.length; i++) {
                    if (i % 2 == 0) {
                        builder.append(", ");
                        builder.append(args[i]);
                        builder.append(" = ");
                        builder.append("%s");
                        continue;
                    }
                    newArgs[i / 2] = args[i];
                }
                if (TextUtils.isEmpty(msg)) {
                    // With no message the text starts with ", ", which this removes.
                    builder.delete(0, 2);
                }
                msg = builder.toString();
                args = newArgs;
            }
            logFormat(tag, msg, args);
        }

        public void logFormat(String tag, String msg, Object... args) {
            handleLog(tag, msg, args);
        }

        /**
         * Below the threshold the handler itself is returned, so no wrapper is built for a call
         * that will be dropped.
         */
        public LogHandler withLink() {
            if (isNotPermitted()) {
                return this;
            }
            return new LinkLogHandler(this);
        }

        public LogHandler withThrowable(Throwable throwable) {
            if (isNotPermitted()) {
                return this;
            }
            return new ThrowableLogHandler(this, throwable);
        }

        public LogHandler withTrace() {
            return withTrace(Integer.MAX_VALUE);
        }

        public LogHandler withTrace(int traceCount) {
            if (isNotPermitted()) {
                return this;
            }
            return new TraceLogHandler(this, traceCount);
        }

        public LogHandler inFile() {
            return inFile(YsLog.class.getSimpleName());
        }

        /**
         * Each call builds a new FileLogHandler, which also creates the directory and schedules a
         * cleanup pass.
         */
        public LogHandler inFile(String dirName) {
            if (isNotPermitted() || !fileEnable || appContext == null) {
                return this;
            }
            return new FileLogHandler(this, dirName);
        }

        /**
         * The check uses the level of the handler called, which for a wrapper equals the wrapped
         * handler's level.
         */
        private void handleLog(String tag, String msg, Object... args) {
            if (isNotPermitted()) {
                return;
            }
            tag = TextUtils.isEmpty(tag) ? getDefaultTag() : tag;
            if (msg == null) {
                msg = "";
            }
            if (args != null && args.length > 0) {
                msg = formatMessage(msg, args);
            }
            doLog(logLevel, tag, msg);
        }

        /**
         * Levels other than these five produce no output.
         */
        protected void doLog(int logLevel, String tag, String msg) {
            switch (logLevel) {
                case Log.ERROR:
                    Log.e(tag, msg);
                    break;
                case Log.WARN:
                    Log.w(tag, msg);
                    break;
                case Log.INFO:
                    Log.i(tag, msg);
                    break;
                case Log.DEBUG:
                    Log.d(tag, msg);
                    break;
                case Log.VERBOSE:
                    Log.v(tag, msg);
                    break;
            }
        }

        /**
         * Any exception while reading the stack, such as a frame with no file name, falls back to
         * the plain class name.
         */
        private static String getDefaultTag() {
            try {
                return getDefaultTag1();
            } catch (Exception e) {
                return YsLog.class.getSimpleName();
            }
        }

        // Tag from the first caller file outside YsLog
        private static String getDefaultTag1() {
            String simpleName = YsLog.class.getSimpleName();
            StackTraceElement[] elements = Thread.currentThread().getStackTrace();
            // Index 3 passes the frames of the stack capture and this method. Nested handler
            // classes share the YsLog file name, so they are skipped too. Example: a call from
            // MainActivity.java gives the tag "MainActivity_Log".
            for (int i = 3; i < elements.length; i++) {
                String fileName = elements[i].getFileName() ;
                String[] fileSplit = fileName.split("\\.");
                fileName = fileSplit[0];
                if (YsLog.class.getSimpleName().equals(fileName)) {
                    continue;
                }
                return fileName + "_Log";
            }
            return simpleName;
        }

        /**
         * Example: the d handler (Log.DEBUG) is not permitted under the default INFO threshold.
         */
        private boolean isNotPermitted() {
            return logLevel < basicLogLevel.level;
        }

        private String formatMessage(String msg, Object[] args) {
            //格式化参数
            Object[] formatArgs = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                // Arrays are rendered element by element, since their own toString shows only type
                // and hash; other values, null included, go through String.valueOf, so null prints
                // "null".
                if (args[i] != null && args[i].getClass().isArray()) {
                    if (args[i] instanceof int[]) {
                        formatArgs[i] = Arrays.toString((int[]) args[i]);
                    } else if (args[i] instanceof byte[]) {
                        formatArgs[i] = Arrays.toString((byte[]) args[i]);
                    } else if (args[i] instanceof char[]) {
                        formatArgs[i] = Arrays.toString((char[]) args[i]);
                    } else if (args[i] instanceof short[]) {
                        formatArgs[i] = Arrays.toString((short[]) args[i]);
                    } else if (args[i] instanceof long[]) {
                        formatArgs[i] = Arrays.toString((long[]) args[i]);
                    } else if (args[i] instanceof double[]) {
                        formatArgs[i] = Arrays.toString((double[]) args[i]);
                    } else if (args[i] instanceof float[]) {
                        formatArgs[i] = Arrays.toString((float[]) args[i]);
                    } else if (args[i] instanceof boolean[]) {
                        formatArgs[i] = Arrays.toString((boolean[]) args[i]);
                    } else if (args[i] instanceof Object[]) {
                        formatArgs[i] = Arrays.toString((Object[]) args[i]);
                    }
                } else {
                    formatArgs[i] = String.valueOf(args[i]);
                }
            }
            // A format that does not fit the arguments, such as more placeholders than values,
            // yields a fixed notice instead of throwing to the caller.
            try {
                return String.format(msg, formatArgs);
            } catch (Exception e) {
                return "YsLog#logFormat missing arguments.";
            }
        }
    }

    public abstract static class LogHandlerWrapper extends LogHandler {
        protected LogHandler handler;

        public LogHandlerWrapper(LogHandler handler) {
            // Copies the wrapped handler's level, so wrapping never changes whether a call is
            // permitted.
            super(handler.logLevel);
            this.handler = handler;
        }

        @Override
        protected void doLog(int logLevel, String tag, String msg) {
            // Each wrapper adds its part and hands the result down, so order matters. With
            // e.withThrowable(t).inFile() the file gets the message before the trace is appended.
            // With e.inFile().withThrowable(t) the file gets the trace too.
            handler.doLog(logLevel, tag, msg);
        }
    }

    public static class FileLogHandler extends LogHandlerWrapper {
        /**
         * Three days in milliseconds, 259,200,000, which fits the int arithmetic used to compute
         * it.
         */
        private static final long EXPIRE_TIME = 3 * 24 * 60 * 60 * 1000;
        private static Map<String, FileLogHandler> instanceMap = new ArrayMap<>();
        /**
         * One thread runs cleanups and writes in submission order, keeping file lines in call
         * order.
         */
        private static ExecutorService threadExecutor = Executors.newSingleThreadExecutor();

        /**
         * Caches one handler per directory name, but each call resets its parent, so every holder
         * of that instance then forwards to the latest parent.
         */
        public static synchronized FileLogHandler getInstance(LogHandler parent, String dirName) {
            if (!instanceMap.containsKey(dirName)) {
                synchronized (FileLogHandler.class) {
                    if (!instanceMap.containsKey(dirName)) {
                        instanceMap.put(dirName, new FileLogHandler(parent, dirName));
                    }
                }
            }
            FileLogHandler instance = instanceMap.get(dirName);
            instance.handler = parent;
            return instance;
        }
        /**
         * Needs appContext, so it works only after setWriteFileEnable was given a context.
         */
        public static String buildFolderPath(){
            return appContext.getFilesDir() + File.separator + YsLog.class.getSimpleName();
        }
        private static String buildFolderPath(String dirName){
            return buildFolderPath() + File.separator + dirName;
        }

        private File logFile;

        private FileLogHandler(LogHandler parent, String dirName) {
            super(parent);
            File file = new File(buildFolderPath(dirName));
            if (!file.exists()) {
                file.mkdirs();
            }
            // Remove log files older than EXPIRE_TIME
            threadExecutor.execute(() -> {
                File[] files = file.listFiles();
                for (File file1 : files) {
                    if (System.currentTimeMillis() - file1.lastModified() > EXPIRE_TIME) {
                        file1.delete();
                    }
                }
            });
            // The file name is fixed when the handler is built from dirName, the current date and
            // the last package segment. For a package ending in "demo" this gives
            // "YsLog_yyyy-MM-dd_demo.log", and a handler that outlives the day keeps writing
            // there.
            String[] split = appContext.getPackageName().split("\\.");
            logFile = new File(file, dirName + new SimpleDateFormat("_yyyy-MM-dd_").format(new Date()) + split[split.length - 1] + ".log");
        }


        @Override
        protected void doLog(int logLevel, String tag, String msg) {
            super.doLog(logLevel, tag, msg);
            // Taken on the calling thread so the file shows when the call was made, not when the
            // background write ran.
            long currentTime = System.currentTimeMillis();
            threadExecutor.execute(() -> writeFile(currentTime, logLevel, tag, msg));
        }

        private boolean writeFile(long currentTime, int logLevel, String tag, String msg) {
            if (logFile == null) {
                return false;
            }
            // Pads milliseconds to three digits: 7 becomes "007", 45 becomes "045".
            long ms = currentTime % 1000;
            String log = new SimpleDateFormat("HH:mm:ss").format(new Date(currentTime)) + "." +
                    (ms < 10?"00":ms < 100?"0":"") + ms + "/ " +
                    LogLevel.getFromLevel(logLevel) + "\n" +
                    "【" + tag + "】" + msg + "\n";

            BufferedWriter writer = null;
            try {
                // Opens in append mode and closes after each entry, so earlier content is kept and
                // each entry is flushed; the executor task ignores the boolean result.
                writer = new BufferedWriter(new FileWriter(logFile, true));
                writer.write(log);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return true;
        }
    }

    public static class ThrowableLogHandler extends LogHandlerWrapper {
        private final Throwable throwable;

        public ThrowableLogHandler(LogHandler parent, Throwable throwable) {
            super(parent);
            this.throwable = throwable;
        }

        @Override
        protected void doLog(int logLevel, String tag, String msg) {
            super.doLog(logLevel, tag, appendThrowable(msg));
        }

        private String appendThrowable(String msg) {
            // A null throwable leaves the message unchanged.
            if (throwable == null) {
                return msg;
            }
            return msg + "\n" + Log.getStackTraceString(throwable);
        }
    }

    public static class TraceLogHandler extends LogHandlerWrapper {
        private int traceLimit;

        /**
         * withTrace() passes Integer.MAX_VALUE here, which appends every remaining frame.
         */
        public TraceLogHandler(LogHandler parent, int traceCount) {
            super(parent);
            this.traceLimit = traceCount;
        }

        @Override
        protected void doLog(int logLevel, String tag, String msg) {
            super.doLog(logLevel, tag, appendTrace(msg));
        }

        private String appendTrace(String msg) {
            try {
                return appendTrace1(msg);
            } catch (Exception e) {
                // A frame without a file name throws inside appendTrace1, and the message is then
                // logged with no trace.
                return msg;
            }
        }

        // Appends up to traceLimit stack frames, skipping leading frames from YsLog itself
        private String appendTrace1(String msg) {
            int count = 0;
            StringBuilder builder = new StringBuilder(msg);
            StackTraceElement[] elements = Thread.currentThread().getStackTrace();
            for (int i = 3; i < elements.length && count < traceLimit; i++) {
                StackTraceElement element = elements[i];
                String fileName = element.getFileName().split("\\.")[0];
                // Once one frame outside YsLog is appended, later frames are kept even if they
                // come from YsLog.
                if(count > 0 || !YsLog.class.getSimpleName().equals(fileName)) {
                    builder.append("\n");
                    builder.append("   at ");
                    builder.append(element.getClassName());
                    builder.append(".");
                    builder.append(element.getMethodName());

                    builder.append("(");
                    builder.append(element.getFileName());
                    builder.append(":");
                    builder.append(element.getLineNumber());
                    builder.append(")");

                    count ++;
                }
            }
            return builder.toString();
        }
    }

    public static class LinkLogHandler extends LogHandlerWrapper {
        public LinkLogHandler(LogHandler parent) {
            super(parent);
        }

        @Override
        protected void doLog(int logLevel, String tag, String msg) {
            super.doLog(logLevel, tag, appendLink(msg));
        }

        private String appendLink(String msg) {
            try {
                return appendLink1(msg);
            } catch (Exception e) {
                return msg;
            }
        }

        // Appends the source location of the first caller outside YsLog
        private String appendLink1(String msg) {
            StringBuilder builder = new StringBuilder(msg);
            StackTraceElement[] elements = Thread.currentThread().getStackTrace();
            for (int i = 3; i < elements.length; i ++) {
                StackTraceElement element = elements[i];
                String fileName = element.getFileName().split("\\.")[0];
                if(YsLog.class.getSimpleName().equals(fileName)) {
                    continue;
                }
                // Appends one location, e.g. " ｜> Log at.(MainActivity.java:42)#onCreate", then
                // stops at the break.
                builder.append(" ｜> Log at.(");
                builder.append(element.getFileName());
                builder.append(":");
                builder.append(element.getLineNumber());
                builder.append(")#");
                builder.append(element.getMethodName());
                break;
            }
            return builder.toString();
        }
    }
}
