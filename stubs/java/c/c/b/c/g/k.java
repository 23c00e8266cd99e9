package c.c.b.c.g;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Stand-in for GMS TaskExecutors (obfuscated c.c.b.c.g.k): a = MAIN_THREAD, which posts to the
 * main looper.
 */
public final class k {
    public static final Executor a = new Handler(Looper.getMainLooper())::post;
}
