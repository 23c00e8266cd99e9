package c.d.a.a.a.c.support;

/**
 * Called when the server picker's refresh button asks the shown list to reload.
 */
public interface CompletionListener {
    void onComplete();
}
