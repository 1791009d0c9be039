/*
 * Turns a throwable and its chain of causes into a JSON "values" array, one entry per throwable
 * with its package, simple class name, message and stack trace. The constructor walks getCause
 * from the outermost throwable inward, so the array lists the thrown exception first and the root
 * cause last.
 */
package app.telemetry;

import android.util.Pair;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExceptionInfo implements JsonSerializable {
    public final ArrayDeque exceptions = new ArrayDeque();

    public ExceptionInfo(@NonNull Throwable throwable) {
        // The set of seen throwables ends the walk when a cause chain loops back on itself, so
        // each throwable is recorded at most once.
        HashSet<Throwable> throwables = new HashSet<>();
        while (throwable != null && !throwables.contains(throwable)) {
            ExceptionInfo.ExceptionValue exceptionValue = new ExceptionInfo.ExceptionValue(throwable);
            this.exceptions.add(exceptionValue);
            throwables.add(throwable);
            throwable = throwable.getCause();
        }
    }

    @Override
    public final @NonNull JSONObject toJson() throws JSONException {
        return (new JSONObject())
                .put("values", JsonUtils.toJsonArray(this.exceptions));
    }

    public static final class ExceptionValue implements JsonSerializable {
        public final String module;
        public final String type;
        public final String value;
        public final StackTrace stacktrace;

        public ExceptionValue(@NonNull Throwable throwable) {

            Pair<String, String> exceptionInfo;
            // The class name is split on dots: "java.lang.IllegalStateException" gives module
            // "java.lang" and type "IllegalStateException", a nested "a.b.Outer$Inner" gives type
            // "Outer$Inner", and a class without a package gives an empty module.
            String[] parts = throwable.getClass().getName().split("\\.");
            String type = parts[parts.length - 1];
            StringBuilder moduleSb = new StringBuilder();
            for (int i = 0; i < parts.length - 1; i++) {
                if (i > 0) {
                    moduleSb.append('.');
                }
                moduleSb.append(parts[i]);
            }
            exceptionInfo = new Pair<>(moduleSb.toString(), type);

            this.module = exceptionInfo.first;
            this.type = exceptionInfo.second;
            this.value = throwable.getMessage();
            this.stacktrace = new StackTrace(throwable);
        }

        @NonNull
        @Override
        public final JSONObject toJson() throws JSONException {

            JSONObject object = new JSONObject()
                    .put("type", type)
                    .put("value", value)
                    .put("stacktrace", stacktrace.toJson());

            String module = this.module;
            if (!JsonUtils.isEmpty(module)) {
                object.put("module", module);
            }

            return object;
        }
    }
}
