package c.c.d.o.q;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for the remote config's ConfigCacheClient: a(container) = put, b() = get.
 */
public class e {
    public f container;

    public Task<f> a(f container) {
        this.container = container;
        return Tasks.forResult(container);
    }

    public Task b() {
        return Tasks.forResult(container);
    }
}
