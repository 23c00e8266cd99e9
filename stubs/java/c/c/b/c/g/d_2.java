package c.c.b.c.g;

/**
 * Stand-in for the GMS tasks OnCompleteListener (com.google.android.gms.tasks.OnCompleteListener,
 * obfuscated c.c.b.c.g.d_2): a(task) = onComplete(task).
 */
public interface d_2<TResult> {
    void a(i<TResult> task);
}
