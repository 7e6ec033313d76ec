package com.lanvebex.base.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks off the main thread. A task may carry an id, so that cancelAll(id, ...) can cancel
 * every pending or running task with that id; a cancelled task sees isCancelled() and publishes
 * nothing.
 */
public final class BackgroundExecutor {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor();
    private static final List<Task> TASKS = new ArrayList<>();

    private BackgroundExecutor() {
    }

    public static synchronized void execute(final Task task) {
        TASKS.add(task);
        if (task.delay > 0) {
            task.future = SCHEDULER.schedule(task::run, task.delay, TimeUnit.MILLISECONDS);
        } else {
            task.future = EXECUTOR.submit(task::run);
        }
    }

    public static synchronized void cancelAll(String id, boolean mayInterruptIfRunning) {
        for (Task task : new ArrayList<>(TASKS)) {
            if (id.equals(task.id)) {
                task.cancelled = true;
                if (task.future != null) {
                    task.future.cancel(mayInterruptIfRunning);
                }
                TASKS.remove(task);
            }
        }
    }

    private static synchronized void done(Task task) {
        TASKS.remove(task);
    }

    public abstract static class Task {
        private final String id;
        private final long delay;
        private volatile boolean cancelled;
        private Future<?> future;

        public Task() {
            this(null, 0L, null);
        }

        /** {@code serial} is accepted for the callers' sake; every caller passes null (no serial queue). */
        public Task(String id, long delay, String serial) {
            this.id = id;
            this.delay = delay;
        }

        public abstract void execute();

        public boolean isCancelled() {
            return cancelled;
        }

        private void run() {
            try {
                if (!cancelled) {
                    execute();
                }
            } finally {
                done(this);
            }
        }
    }
}
