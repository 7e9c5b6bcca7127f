package com.dalsalio.TrustDefender.internal;

import javax.annotation.Nonnull;

/**
 * Thread used to process tasks, so that it can be interrupted
 */
final class TaskThread extends Thread {

    @Nonnull
    final Runnable task;

    public TaskThread(@Nonnull Runnable task) {
        super();
        this.task = task;
    }

    // interrupt the task and the thread
    @Override
    public final void interrupt() {

        // Cancel the task's operation first, so work that does not check the interrupt flag is
        // also told to stop.
        if(task instanceof CancellableTask) {
            ((CancellableTask)task).operation.cancel();
        }

        // call super method as well
        super.interrupt();
    }

    @Override
    public final void run() {
        task.run();
    }
}
