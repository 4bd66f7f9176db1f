/*
 * Robolectric tests for steps run through DispatchRunnable, which picks a step by an integer kind
 * and runs it on a target object. dispatch() posts the step to the main looper and idles it, so
 * each step has finished before the next assert. Other tests cover emoji font loading through an
 * m_2 whose d() points at a font file written here, ConstraintTrackingWorker delegating to a
 * worker class named in its input and stored in the WorkManagerCore database, and AdLoaderTask
 * building and loading an ad search address. seen collects callback values in order.
 */
package valmevia.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import analytics.EventDispatcher;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.FontRequest;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.activity.l_2;
import androidx.activity.p_2;
import androidx.emoji2.text.m_2;
import androidx.lifecycle.F_2;
import androidx.media3.decoder.ffmpeg.c_2;
import androidx.work.CoroutineWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import app.ads.AdQueryParams;
import app.adweb.AdLoaderTask;
import app.player.ui.DispatchRunnable;
import app.ui.ActivityAsyncTask;
import bridge.IndexedBridge;
import com.google.android.gms.internal.ads.D4_2;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.timepicker.e_2;
import com.onesignal.common.threading.j;
import com.onesignal.core.internal.purchases.impl.h_2;
import deferred.DeferredCall;
import fontinfo.FontResult;
import futures.SettableResult;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import listenable.PendingResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrace;
import output.OutputMonitor;
import output.OutputRenderer;
import pending.PendingTask;
import queue.TaskQueue;
import session.*;
import store.*;
import subscriptions.Completer;
import subscriptions.Subscription;
import sync.SyncController;
import toggles.ToggleState;
import workers.*;
import workmanager.WorkManagerCore;

@RunWith(RobolectricTestRunner.class)
public class LibraryStepsTest {

    /**
     * The expected address puts the query, pubId and mappver after the #, then the extras in key
     * order. The space becomes %20 and the & inside a value becomes %26.
     */
    private static final String AD_URL = "http://127.0.0.1/afs#query=news%20tv&pubId=pub-1&mappver=2.1&a=x%26y&b=2";
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<Object> seen = new ArrayList<>();

    @Test
    public void emojiFontLoadHandsTheMetadataToItsCallback() throws Exception {
        // Kind 6 runs the font load, and result code 0 counts as success.
        m_2 loader = loader(fontFile(), 0);
        dispatch(6, loader);
        // The metadata holds exactly the five bytes that the font's table points to.
        assertEquals(ByteBuffer.wrap("EMOJI".getBytes()), ((EmojiMetadata) seen.get(0)).data);
        // J, the callback reference, is cleared after delivery.
        assertNull(loader.J);
        // Every trace section opened during the load has been closed.
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
    }

    @Test
    public void emojiFontLoadFailures() throws Exception {
        dispatch(6, loader(fontFile(), 1));
        // A nonzero result code fails with the code in the message.
        assertEquals("fetchFonts result is not OK. (1)", ((Throwable) seen.get(0)).getMessage());
        m_2 missing = loader(new File(app.getCacheDir(), "none.ttf"), 0);
        dispatch(6, missing);
        assertEquals("Unable to open file.", ((Throwable) seen.get(1)).getMessage());
        // A failed load also clears J.
        assertNull(missing.J);
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
        m_2 noCallback = loader(fontFile(), 0);
        noCallback.J = null;
        dispatch(6, noCallback);
        // With J already null, nothing is delivered, so seen stays at two.
        assertEquals(2, seen.size());
    }

    @Test
    public void sessionSteps() {
        int[] ran = {0};
        SessionCloser closer = new SessionCloser(new SessionHandle(() -> ran[0]++));
        closer.pending = new DispatchRunnable(1, closer);
        // The first dispatch closes the handle and clears pending. The repeat adds nothing.
        dispatch(1, closer);
        dispatch(1, closer);
        assertNull(closer.pending);
        SessionCloser closing = new SessionCloser(new SessionHandle(() -> ran[0]++));
        closing.handle.state.closing = true;
        // A handle already in the closing state is not closed again.
        dispatch(1, closing);
        SessionCloser none = new SessionCloser(null);
        none.pending = closer.handle::close;
        // With no handle, the pending step is dropped. ran stays 1 across all four cases.
        dispatch(1, none);
        assertNull(none.pending);
        assertEquals(1, ran[0]);

        List<Runnable> queued = new ArrayList<>();
        // Kinds 2 and 3 hand their work to an executor instead of running it, so ran moves only
        // when the queue is drained, from 1 to 3.
        dispatch(2, new SessionOwner(new Session(queued::add, () -> ran[0]++)));
        dispatch(3, new SyncController(new TaskQueue(queued::add), () -> ran[0]++));
        assertEquals(1, ran[0]);
        queued.forEach(Runnable::run);
        assertEquals(3, ran[0]);
    }

    @Test
    public void pendingRunnables() throws Exception {
        int[] ran = {0};
        l_2 owner = new l_2();
        owner.D = () -> ran[0]++;
        // The owner's D runs once and is then cleared, so the second dispatch runs nothing.
        dispatch(4, owner);
        dispatch(4, owner);
        Runnable failing = () -> { throw new IllegalStateException(); };
        owner.D = failing;
        // An exception from D propagates before D is cleared, so D stays set.
        assertThrows(IllegalStateException.class, new DispatchRunnable(4, owner)::run);
        assertSame(failing, owner.D);
        p_2 reporter = new p_2(() -> ran[0]++);
        // The reporter runs once across two dispatches. Together with the deferred call and the
        // pending task, that gives 4.
        dispatch(5, reporter);
        dispatch(5, reporter);
        dispatch(14, new DeferredCall(() -> ran[0]++));
        dispatch(21, new PendingTask(Runnable::run, () -> ran[0]++));
        assertEquals(4, ran[0]);
        SettableResult future = new SettableResult();
        // The completer gives the future a non-null value whose get() returns null.
        dispatch(20, new Completer(future));
        assertNotNull(future.value);
        assertNull(future.get());
    }

    @Test
    public void processLifecycle() {
        F_2 owner = new F_2();
        owner.E = false;
        owner.D = 1;
        // With D at 1, no event is sent.
        dispatch(7, owner);
        assertTrue(owner.H.events.isEmpty());
        owner.D = 0;
        owner.C = 1;
        // With D at 0 and C at 1, ON_PAUSE is sent.
        dispatch(7, owner);
        assertEquals(List.of(androidx.lifecycle.m_2.ON_PAUSE), owner.H.events);
        owner.C = 0;
        owner.D = 1;
        owner.F = false;
        // With C at 0, D at 1 and F false, ON_STOP follows and F is set, which would keep a second
        // stop from being sent.
        dispatch(7, owner);
        assertEquals(List.of(androidx.lifecycle.m_2.ON_PAUSE, androidx.lifecycle.m_2.ON_STOP), owner.H.events);
        assertTrue(owner.F);
    }

    @Test
    public void workerDelegationHandsTheDelegateResultOn() throws Exception {
        ConstraintTrackingWorker worker = worker(Delegate.class.getName(), false);
        worker.startWork();
        // The delegate's "done" becomes the result held in F.
        assertEquals("done", worker.F.get());
    }

    @Test
    public void workerDelegationFailuresAndRetries() {
        // A missing or unknown class name fails.
        assertOutcome(FailureResult.class, worker(null, false));
        assertOutcome(FailureResult.class, worker("no.such.Worker", false));
        ConstraintTrackingWorker unstored = worker(Delegate.class.getName(), false);
        // With the stored spec deleted before startWork, the work fails.
        WorkManagerCore.getInstance(app).database.getWritableDatabase().delete("work_spec", null, null);
        assertOutcome(FailureResult.class, unstored);
        // A stored charging requirement makes the work retry.
        assertOutcome(RetryResult.class, worker(Delegate.class.getName(), true));
        Throwing.unmet = false;
        // A throwing delegate fails the work, unless it reported unmet constraints first, in which
        // case the work retries.
        assertOutcome(FailureResult.class, worker(Throwing.class.getName(), false));
        Throwing.unmet = true;
        assertOutcome(RetryResult.class, worker(Throwing.class.getName(), false));
        ConstraintTrackingWorker cancelled = worker(Delegate.class.getName(), false);
        cancelled.F.cancel();
        // After F is cancelled, startWork creates no delegate, so G stays null.
        cancelled.startWork();
        assertNull(cancelled.G);
    }

    @Test
    public void togglesAndInput() {
        ToggleState toggle = new ToggleState();
        // Kind 15 leaves an inactive toggle off and an active one on, but turns it off once
        // blocked.
        dispatch(15, toggle);
        assertFalse(toggle.active);
        toggle.active = true;
        dispatch(15, toggle);
        assertTrue(toggle.active);
        toggle.blocked = true;
        dispatch(15, toggle);
        assertFalse(toggle.active);
        // Kind 16 shows the soft keyboard for the view.
        dispatch(16, new View(app));
        assertTrue(shadowOf(app.getSystemService(InputMethodManager.class)).isSoftInputVisible());
    }

    @Test
    public void eventsAndOutput() {
        EventDispatcher events = new EventDispatcher();
        events.listenerSet.add(seen::add);
        dispatch(17, events);
        events.listenerSet.add(seen::add);
        dispatch(17, events);
        // After two dispatches and two added listeners, seen holds a single value, and lastEventId
        // ends at 1028.
        assertEquals(1, seen.size());
        assertEquals(1028, events.listenerSet.lastEventId);

        OutputRenderer renderer = new OutputRenderer();
        OutputMonitor monitor = new OutputMonitor(new IndexedBridge(0, renderer));
        monitor.elapsedSinceReport = 299999L;
        // 299999 is below the threshold, so nothing is flagged.
        dispatch(18, monitor);
        assertFalse(renderer.pendingFlag);
        monitor.elapsedSinceReport = 300000L;
        // At 300000 the renderer is flagged and the elapsed time is reset to 0.
        dispatch(18, monitor);
        assertTrue(renderer.pendingFlag);
        assertEquals(0L, monitor.elapsedSinceReport);
        c_2 audio = new c_2();
        // Index 20 routes the bridge to the audio object instead of the renderer.
        monitor = new OutputMonitor(new IndexedBridge(20, audio));
        monitor.elapsedSinceReport = 400000L;
        dispatch(18, monitor);
        assertTrue(audio.q0);
    }

    @Test
    public void subscriptionDeliveredAtMostOnce() {
        Subscription.Owner owner = new Subscription.Owner();
        Subscription subscription = new Subscription(owner, "v", seen::add);
        Subscription silent = new Subscription(owner, "w", null);
        dispatch(19, subscription);
        dispatch(19, subscription);
        // The subscription delivers "v" once and then leaves the owner. The one with a null
        // callback delivers nothing but is still released.
        dispatch(19, silent);
        assertEquals(List.of("v"), seen);
        assertTrue(owner.subscriptions.isEmpty() && silent.released);
    }

    @Test
    public void plainLibraryStepsReachTheirStandIns() throws Exception {
        CoroutineWorker coroutine = new CoroutineWorker();
        coroutine.future.cancel();
        // Kinds 8 to 12 each act on one library object. A cancelled future cancels the job.
        dispatch(8, coroutine);
        assertTrue(coroutine.jobCancelled);
        e_2 picker = new e_2(new TextView(app));
        picker.hour = 7;
        picker.minute = 5;
        dispatch(9, picker);
        // The hour and minute are zero-padded to two digits.
        assertEquals("07:05", picker.C.getText().toString());
        j waiter = new j();
        dispatch(10, waiter);
        // The step releases the waiter, so a zero wait succeeds.
        assertTrue(waiter.await(0));
        h_2 purchases = new h_2();
        purchases.purchases.add("sku");
        dispatch(11, purchases);
        assertTrue(purchases.checked && purchases.purchases.isEmpty());
        CarouselLayoutManager carousel = new CarouselLayoutManager();
        carousel.itemCount = 3;
        dispatch(12, carousel);
        // The carousel's item count is reset to 0.
        assertEquals(0, carousel.itemCount);
    }

    @Test
    public void adSearchAddressTakesTheAdSignalsAndLoadsIntoTheWebView() throws Exception {
        WebView webView = new WebView(app);
        adSearch(webView, CompletableFuture.completedFuture(new D4_2(context -> "sig")));
        // The signal from the ad info is appended as &ms= and the result is loaded into the web
        // view.
        assertEquals(AD_URL + "&ms=sig", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void adSearchAddressUnprocessedWithoutUsableAdInfo() throws Exception {
        // A null signal or a failed future returns the address unchanged.
        assertEquals(AD_URL, adSearch(null, CompletableFuture.completedFuture(new D4_2(context -> null))));
        assertEquals(AD_URL, adSearch(null, CompletableFuture.failedFuture(new IllegalStateException())));
        WebView webView = new WebView(app);
        // A future that never completes still ends with the plain address, which is also loaded
        // into the view.
        assertEquals(AD_URL, adSearch(webView, new CompletableFuture<>()));
        assertEquals(AD_URL, shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * Returns an already-completed result, so the wrapping worker can copy it at once.
     */
    public static class Delegate extends BaseWorker {
        public Delegate(Context context, Params params) {
            super(context, params);
        }

        @Override
        public PendingResult startWork() {
            SettableResult result = new SettableResult();
            result.set("done");
            return result;
        }
    }

    public static class Throwing extends BaseWorker {
        static boolean unmet;
        /**
         * Holds the latest worker from worker(), so startWork can report unmet constraints to the
         * worker wrapping it.
         */
        static ConstraintTrackingWorker outer;

        public Throwing(Context context, Params params) {
            super(context, params);
        }

        @Override
        public PendingResult startWork() {
            if (unmet) {
                outer.onConstraintsNotMet(List.of());
            }
            throw new IllegalStateException();
        }
    }

    /**
     * Idling right after the post runs the step on the main thread before dispatch returns.
     */
    private void dispatch(int kind, Object target) {
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(kind, target));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String adSearch(WebView webView, Future adInfo) throws Exception {
        // A TreeMap orders the extras, so a comes before b in the address whatever order they were
        // given in.
        TreeMap<String, String> extra = new TreeMap<>(Map.of("b", "2", "a", "x&y"));
        AdLoaderTask task = new AdLoaderTask(app, webView, new AdQueryParams("news tv", "pub-1", "2.1", extra), adInfo, "http://127.0.0.1/afs");
        ActivityAsyncTask loader = new ActivityAsyncTask(7, task);
        loader.execute();
        // Waits up to 5 seconds for the background task. Idling afterwards runs the main-thread
        // load into the view.
        String url = (String) loader.get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return url;
    }

    private void assertOutcome(Class<?> expected, ConstraintTrackingWorker worker) {
        worker.startWork();
        // The class of the value in F tells success, failure and retry apart.
        assertEquals(expected, worker.F.value.getClass());
    }

    private ConstraintTrackingWorker worker(String className, boolean requiresCharging) {
        UUID id = UUID.randomUUID();
        // The work row stores the id and the charging requirement that the worker reads back.
        WorkManagerCore.getInstance(app).database.workEntryDao().insert(new WorkEntry(id.toString(), false, requiresCharging));
        Map<String, String> input = Collections.singletonMap("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME", className);
        // Each call replaces Throwing.outer with this worker and runs its executor inline.
        Throwing.outer = new ConstraintTrackingWorker(app,
                new BaseWorker.Params(id, new BaseWorker.Input(input), Runnable::run, new BaseWorker.Factory()));
        return Throwing.outer;
    }

    /**
     * d() is overridden so the font fetch returns this file and result code instead of asking a
     * provider.
     */
    private m_2 loader(File font, int resultCode) {
        return new m_2(app, new FontRequest("fonts.local", "fonts.local", "emoji", List.of()), new LoadCallback() {
            public void onLoaded(EmojiMetadata metadata) {
                seen.add(metadata);
            }

            public void onFailed(Throwable error) {
                seen.add(error);
            }
        }) {
            @Override
            public FontResult d() {
                return new FontResult(Uri.fromFile(font), resultCode);
            }
        };
    }

    private File fontFile() throws Exception {
        // The buffer is 61 bytes. The directory entry at 12 places one table at offset 28, length
        // 33. Inside that table, an entry's offset 28 counts from the table start, so it lands on
        // byte 56, where the five bytes of "EMOJI" end the buffer.
        ByteBuffer font = ByteBuffer.allocate(61).putInt(0x00010000).putShort((short) 1).position(12);
        font.putInt(0x6d657461).putInt(0).putInt(28).putInt(33).putInt(1).putInt(0).putInt(0).putInt(1);
        font.putInt(0x456d6a69).putInt(28).putInt(5).put("EMOJI".getBytes());
        File file = new File(app.getCacheDir(), "emoji.ttf");
        Files.write(file.toPath(), font.array());
        return file;
    }
}
