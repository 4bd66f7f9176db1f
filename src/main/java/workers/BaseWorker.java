/*
 * Base for background work. A worker is built with a Context and a Params bundle, and its getters
 * only read values back from that bundle. Subclasses implement startWork and return a
 * PendingResult. Factory builds a worker by class name through reflection, using a public
 * (Context, Params) constructor, so every subclass must declare one. Input wraps a string map that
 * is read through b.
 */
package workers;

import android.content.Context;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;

import listenable.PendingResult;

import worktags.WorkTags;

/** A unit of background work, started by the work manager and finishing through its PendingResult. */
public abstract class BaseWorker {

    private final Context context;
    private final Params params;

    public BaseWorker(Context context, Params params) {
        this.context = context;
        this.params = params;
    }

    public abstract PendingResult startWork();

    public final Context getApplicationContext() {
        // Returns the application context rather than the one passed in.
        return context.getApplicationContext();
    }

    public final UUID getId() {
        return params.id;
    }

    public final Input getInputData() {
        return params.input;
    }

    public final Executor getBackgroundExecutor() {
        return params.backgroundExecutor;
    }

    public final Factory getWorkerFactory() {
        return params.workerFactory;
    }

    public static final class Params {
        public final UUID id;
        public final Input input;
        public final Executor backgroundExecutor;
        public final Factory workerFactory;

        public Params(UUID id, Input input, Executor backgroundExecutor, Factory workerFactory) {
            this.id = id;
            this.input = input;
            this.backgroundExecutor = backgroundExecutor;
            this.workerFactory = workerFactory;
        }
    }

    /** The worker's input values by key. */
    public static final class Input {
        private final Map<String, String> values;

        public Input(Map<String, String> values) {
            this.values = values;
        }

        /**
         * Returns null when the key is absent or mapped to null.
         */
        public String b(String key) {
            return values.get(key);
        }
    }

    /** Makes a worker from its class name through its (Context, Params) constructor; null when that fails. */
    public static class Factory {
        /**
         * A class name that isn't found, doesn't extend BaseWorker (asSubclass throws
         * ClassCastException), lacks the public constructor, or throws inside it all end in the
         * log line and null.
         */
        public BaseWorker a(Context context, String className, Params params) {
            try {
                return Class.forName(className).asSubclass(BaseWorker.class)
                        .getConstructor(Context.class, Params.class).newInstance(context, params);
            } catch (ReflectiveOperationException | ClassCastException e) {
                WorkLogger.get().error(WorkTags.TAG, "Could not create worker " + className);
                return null;
            }
        }
    }
}
