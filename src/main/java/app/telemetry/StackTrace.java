/*
 * Converts a Throwable's stack into JSON frames. Each frame holds the method, class, file, line
 * number and an in-app flag. Each frame's in-app status is judged against the current process's
 * package, which is looked up again for every frame.
 */
package app.telemetry;

import android.app.Application;
import android.os.Build;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;

import org.json.JSONException;
import org.json.JSONObject;

public final class StackTrace implements JsonSerializable {
    public final ArrayDeque frames = new ArrayDeque();

    public StackTrace(@NonNull Throwable throwable) {
        StackTraceElement[] stackTraceElement = throwable.getStackTrace();

        for (int i = 0; i < stackTraceElement.length; ++i) {
            StackTraceElement frame = stackTraceElement[i];
            // push adds to the head, so the order is reversed: a trace [thrower, caller, main] is
            // stored as [main, caller, thrower], with the throwing frame last.
            this.frames.push(new StackTrace.Frame(frame));
        }

    }

    @Override
    @NonNull
    public final JSONObject toJson() throws JSONException {
        return (new JSONObject())
            .put("frames", JsonUtils.toJsonArray(frames));
    }

    public static final class Frame implements JsonSerializable {
        public final String function;
        public final String module;
        public final String absPath;
        public final String fileName;
        public final int lineNumber;
        public final boolean inApp;

        public Frame(@NonNull StackTraceElement frame) {
            this.function = frame.getMethodName();
            this.module = frame.getClassName();
            // absPath and fileName both hold the bare file name from the element, which can be
            // null.
            this.absPath = frame.getFileName();
            this.fileName = this.absPath;
            this.lineNumber = frame.getLineNumber();
            boolean isInApp;

            // a frame counts as in-app when its class lies in the process's package
            if (!this.module.startsWith("java") && !this.module.startsWith("android")) {
                String processName;
                // Application.getProcessName exists from API 28 onward. Older versions reach
                // ActivityThread.currentProcessName through reflection, and any failure there
                // falls back to "PID" followed by the process id.
                if (Build.VERSION.SDK_INT >= 28) {
                    processName = Application.getProcessName();
                } else {
                    try {
                        processName =
                            (String) Class.forName("android.app.ActivityThread")
                                .getDeclaredMethod("currentProcessName")
                                .invoke(null);
                    } catch (Exception e) {
                        processName = "PID" + android.os.Process.myPid();
                    }
                }

                String packageName = null;
                if (processName != null) {
                    // A secondary process name such as "com.example.app:remote" is cut at the
                    // colon to "com.example.app".
                    final String[] split = processName.split(":");
                    if (split.length >= 1) {
                        packageName = split[0];
                    }
                }

                if (packageName != null) {
                    isInApp = !this.module.contains(packageName);
                } else {
                    isInApp = false;
                }
            } else {
                isInApp = true;
            }
            // Classes starting with "java" or "android" end up not in-app. Any other class is
            // in-app when its name contains the package name, for example module
            // "com.example.app.Foo" under process "com.example.app".
            this.inApp = !isInApp;
        }

        @Override
        @NonNull
        public final JSONObject toJson() throws JSONException {
            return (new JSONObject())
                .put("function", this.function)
                .put("module", this.module)
                .put("filename", this.fileName)
                .put("abs_path", this.absPath)
                .put("lineno", this.lineNumber)
                .put("in_app", this.inApp);
        }
    }
}
