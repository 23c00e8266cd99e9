package c.c.d.o.q;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

/**
 * Stand-in for the remote config's ConfigFetchHandler (obfuscated c.c.d.o.q.k). Field h, the
 * metadata client in the SDK, is the handler itself here, and a is its settings SharedPreferences.
 * f_3 = the fetched-values cache, c_4 = executor, j = the default minimum fetch interval (12 h).
 * There is no config server: a(handler, interval, task) finds nothing new.
 */
public class k {
    public static final long j = 43200L;

    public final k h = this;
    public final SharedPreferences a;
    public final e f_3 = new e();
    public final Executor c_4;

    public k(SharedPreferences settings, Executor executor) {
        a = settings;
        c_4 = executor;
    }

    public static Task a(k handler, long minimumFetchIntervalInSeconds, Task cachedFetchTask) {
        return Tasks.forResult(null);
    }
}
