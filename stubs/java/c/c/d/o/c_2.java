package c.c.d.o;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for the remote config's activate continuation (obfuscated c.c.d.o.c_2): a fetch never
 * brings new values here, so activate() reports false.
 */
public class c_2 implements SuccessContinuation<Object, Boolean> {
    public c_2(g config) {
    }

    @Override
    public Task<Boolean> then(Object unused) {
        return Tasks.forResult(false);
    }
}
