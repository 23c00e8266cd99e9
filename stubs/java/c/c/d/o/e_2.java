package c.c.d.o;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for the remote config's fetch continuation (obfuscated c.c.d.o.e_2, static instance a):
 * the fetch response ends in an empty result.
 */
public final class e_2 implements SuccessContinuation<Object, Void> {
    public static final e_2 a = new e_2();

    @Override
    public Task<Void> then(Object unused) {
        return Tasks.forResult(null);
    }
}
