package c.c.b.c.b.l;

import android.util.Log;

import c.c.b.c.g.f0;
import c.c.b.c.g.i;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Stand-in for the GMS statics R8 merged into c.c.b.c.b.l.f: a(executor, callable) = Tasks.call,
 * b(result) = Tasks.forResult, and the ads client logger b/c/d(message, throwable).
 */
public final class f {
    private static final String TAG = "Ads";

    public static <T> i<T> a(Executor executor, Callable<T> callable) {
        f0<T> task = new f0<>();
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }

    public static <T> i<T> b(T result) {
        f0<T> task = new f0<>();
        task.setResult(result);
        return task;
    }

    public static void b(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void c(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void d(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }
}
