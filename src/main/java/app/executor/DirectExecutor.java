package app.executor;

import java.util.concurrent.Executor;

/**
 * Implements Executor but never runs the submitted task; the runnable is neither executed nor
 * kept.
 */
public final class DirectExecutor implements Executor {

    @Override
    public final void execute(final Runnable runnable) {
        // Drops the task without running it.
    }
}
