// Stand-in for the ads SDK's internal class zd: executors (a in the background, f direct) and their result type F.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import listenable.PendingResult;

public final class zd {
    public static final Background a = new Background(Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "ads-background");
        thread.setDaemon(true);
        return thread;
    }));
    public static final Executor f = Runnable::run;

    public static final class Background {
        private final Executor executor;

        public Background(Executor executor) {
            this.executor = executor;
        }

        public F a(Runnable task) {
            F result = new F(task);
            executor.execute(result);
            return result;
        }
    }

    public static class F extends FutureTask<Object> implements PendingResult {
        private final ArrayList<Runnable> listeners = new ArrayList<>();

        public F(Runnable task) {
            super(task, null);
        }

        public F() {
            super(() -> null);
        }

        public void a(Runnable listener, Executor executor) {
            addListener(listener, executor);
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            synchronized (listeners) {
                if (!isDone()) {
                    listeners.add(() -> executor.execute(listener));
                    return;
                }
            }
            executor.execute(listener);
        }

        @Override
        protected void done() {
            ArrayList<Runnable> toRun;
            synchronized (listeners) {
                toRun = new ArrayList<>(listeners);
                listeners.clear();
            }
            for (Runnable listener : toRun) {
                listener.run();
            }
        }

        public void b(Object value) {
            set(value);
        }

        public void c(Throwable error) {
            setException(error);
        }
    }
}
