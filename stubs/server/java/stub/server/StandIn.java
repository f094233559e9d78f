package stub.server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;

import org.robolectric.shadows.ShadowLooper;

import com.common.app.core.network.ApiClient;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Starts the tracking server's stand-in once per JVM and points the app at it: the system property
 * vts.server.url (read by ApiClient) is set to its URL. Each start() call also resets its data to the file's, so
 * a test begins with the data of stubs/server/data.json (or of -Dvts.server.data=FILE), and ends what the previous
 * test left polling on RxJava's schedulers (a screen's interval never disposed would keep sending its requests).
 * RxJava's io, computation and new-thread work and the database's (Room's) queries run on threads it counts, so
 * settle() knows when that work is done.
 */
public final class StandIn {

    private static TrackingServer server;
    private static volatile AtomicInteger appTasks = new AtomicInteger();
    private static ExecutorService appThreads;

    private StandIn() {
    }

    public static synchronized TrackingServer start() {
        try {
            if (server == null) {
                server = new TrackingServer(System.getProperty("vts.server.data", "stubs/server/data.json")).start(0);
                Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
            } else {
                Schedulers.shutdown();
                Schedulers.start();
                server.reset();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("vts.server.url", server.url());
        if (appThreads != null) appThreads.shutdownNow();
        ExecutorService threads = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "rx-app");
            thread.setDaemon(true);
            return thread;
        });
        appThreads = threads;
        // A new count each start: a task of the previous start that ends late counts down its own.
        AtomicInteger tasks = new AtomicInteger();
        appTasks = tasks;
        Executor work = task -> {
            if (threads.isShutdown()) return;
            tasks.incrementAndGet();
            threads.execute(() -> {
                try {
                    task.run();
                } finally {
                    tasks.decrementAndGet();
                }
            });
        };
        Scheduler counted = Schedulers.from(work);
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                work.execute(runnable);
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                new Handler(Looper.getMainLooper()).post(runnable);
            }

            @Override
            public boolean isMainThread() {
                return Looper.getMainLooper().isCurrentThread();
            }
        });
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> counted);
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> counted);
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> counted);
        return server;
    }

    /**
     * Lets the app's requests to the stand-in finish: runs the main looper until no call of the app's clients is
     * queued or running, no counted task (RxJava, database) is running and the main looper has nothing left to
     * run, so each reply's callback has run on the main thread (at most 10 s). Use it after a click or a start that
     * sends a request.
     */
    public static void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            main.idle();
            if (appTasks.get() == 0 && callsOpen() == 0 && main.isIdle()) return;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The calls queued or running in the OkHttp clients of ApiClient's services. */
    private static int callsOpen() {
        int open = 0;
        try {
            Field services = ApiClient.class.getDeclaredField("services");
            services.setAccessible(true);
            synchronized (ApiClient.class) {
                for (Object service : ((Map<?, ?>) services.get(null)).values()) {
                    Object handler = Proxy.getInvocationHandler(service);
                    for (Field field : handler.getClass().getDeclaredFields()) {
                        if (field.getType() != Retrofit.class) continue;
                        field.setAccessible(true);
                        OkHttpClient client = (OkHttpClient) ((Retrofit) field.get(handler)).callFactory();
                        open += client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount();
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return open;
    }
}
