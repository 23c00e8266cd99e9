package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * Stand-in for the GMS tasks executor check: check(executor) hands the executor back.
 */
public final class ExecutorCheck {
    public static Executor check(Executor executor) {
        return executor;
    }
}
