package app.channel;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the chat client's requests off the main thread and hands their results back to it.
 */
public final class TaskExecutor {
    /**
     * A cached pool starts a new thread whenever none is idle, so requests never queue behind each
     * other.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    // An async task runs on a worker thread, any other one at once on the caller's.
    public static void execute(boolean async, Runnable task) {
        if (async) {
            executor.execute(task);
        } else {
            // Run inline, the task's exceptions reach the caller.
            task.run();
        }
    }

    public static void onMain(Runnable result) {
        mainHandler.post(result);
    }

    // Runs a request on a worker thread and hands its value, or its error, to the main thread.
    public static <T> void request(Request<T> request, Result<T> result) {
        execute(true, () -> {
            T value;
            try {
                value = request.run();
            } catch (IOException e) {
                // Only IOException becomes a ChatException. A runtime exception, such as a JSON
                // parse error, escapes on the worker thread, and result is then never called.
                onMain(() -> result.onResult(null, new ChatException(e.getMessage(), ChatException.REQUEST_FAILED)));
                return;
            }
            onMain(() -> result.onResult(value, null));
        });
    }

    public interface Request<T> {
        T run() throws IOException;
    }

    public interface Result<T> {
        void onResult(T value, ChatException e);
    }
}
