package c.c.d.o;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for the remote config's setDefaultsAsync continuation (obfuscated c.c.d.o.a_2, static
 * instance a): the stored defaults end in an empty result.
 */
public final class a_2 implements SuccessContinuation<Object, Void> {
    public static final a_2 a = new a_2();

    @Override
    public Task<Void> then(Object unused) {
        return Tasks.forResult(null);
    }
}
