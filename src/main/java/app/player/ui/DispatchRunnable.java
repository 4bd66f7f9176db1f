/*
 * run() switches on kind and casts target to the type that branch expects, so each kind must be
 * paired with a target of that exact type or the cast throws ClassCastException. Most branches
 * hand off to a single call on the target. A few carry small state rules inline: close-once
 * handles, one-shot runnables, lifecycle flags, a time threshold and delivery of a subscription
 * value. Kind 13 goes through delegateToWorker, which settles the worker's future as failure or
 * retry, or chains the delegate's own startWork result.
 */
package app.player.ui;

import analytics.EventAction;
import analytics.EventDispatcher;

import app.controller.ItemListener;
import app.controller.ResultCallback;
import app.controller.ScrollListener;

import android.graphics.Typeface;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.activity.l_2;
import androidx.lifecycle.F_2;
import androidx.lifecycle.v_2;
import androidx.work.CoroutineWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import bridge.IndexedBridge;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.carousel.CarouselLayoutManager;

import compat.ServiceLookup;

import constraints.Trackers;

import deferred.DeferredCall;

import dispatch.IndexedRunnable;

import fontinfo.FontResult;

import fontio.FontFiles;

import futures.CancelledValue;
import futures.SettableResult;

import java.nio.MappedByteBuffer;

import valmevia.player.R;
import valmevia.player.activity.DetailsMovieActivity;
import valmevia.player.activity.FilterActivity;
import valmevia.player.activity.FilterPlaylistActivity;
import valmevia.player.activity.LauncherActivity;
import valmevia.player.activity.LiveTvActivity;
import valmevia.player.activity.MovieActivity;
import valmevia.player.activity.NetworkSpeedActivity;
import valmevia.player.util.PlayerPrefs;
import valmevia.player.util.player.CustomPlayerView;

import listenable.PendingResult;

import loaders.LoaderTask;

import output.OutputMonitor;
import output.OutputRenderer;

import pending.PendingTask;

import playback.PlaybackState;

import queue.TaskQueue;

import session.Session;
import session.SessionCloser;
import session.SessionOwner;

import speedtest.SpeedTest;

import store.EmojiMetadata;
import store.LoadCallback;
import store.SessionHandle;
import store.WorkEntry;
import store.WorkEntryDao;

import subscriptions.Completer;
import subscriptions.Subscription;
import subscriptions.SubscriptionCallback;

import sync.SyncController;
import sync.SyncRunnable;

import tasks.IndexedTask;

import text.TextUtil;

import helpers.ToastHelper;

import toggles.ToggleState;

import tracking.ConstraintsTracker;

import typeface.TypefaceFactory;

import workers.BaseWorker;
import workers.FailureResult;
import workers.RetryResult;
import workers.WorkLogger;

import workmanager.WorkManagerCore;

import worktags.WorkTags;

/** Runs one of several deferred actions on its target, chosen by {@code kind}. */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); 0 through 28 have their own cases, and any other value,
     * negatives included, falls to the default network-speed branch, which then needs a
     * NetworkSpeedActivity target.
     */
    public final int kind;
    /**
     * Cast in run() to the type the chosen kind expects; for kind 13 it must be a
     * ConstraintTrackingWorker.
     */
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Settles the worker's future F as failure when the class name, the delegate or the stored
     * work entry is missing. Otherwise it checks constraints for this one work id: if they are met
     * it starts the delegate, and if not it requests a retry. An exception from the delegate's
     * startWork gives retry or failure, depending on E.
     */
    private void delegateToWorker() {
        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
        Intrinsics.checkNotNullParameter(worker, "this$0");
        // F already holds a cancelled value, so nothing more is set or started.
        if (worker.F.value instanceof CancelledValue) {
            return;
        }
        String className = worker.getInputData().b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
        WorkLogger logger = WorkLogger.get();
        Intrinsics.checkNotNullExpressionValue(logger, "get()");
        // A null name and an empty name both end in failure; this path logs at error level, while
        // the null-delegate path below logs at debug.
        if (className == null || className.length() == 0) {
            logger.error(WorkTags.TAG, "No worker to delegate to.");
            SettableResult future = worker.F;
            Intrinsics.checkNotNullExpressionValue(future, "future");
            future.set(new FailureResult());
            return;
        }
        BaseWorker delegate = worker.getWorkerFactory().a(worker.getApplicationContext(), className, worker.C);
        // G is assigned before the null check, so it holds null when the factory returns no
        // worker.
        worker.G = delegate;
        if (delegate == null) {
            logger.debug(WorkTags.TAG, "No worker to delegate to.");
            SettableResult future = worker.F;
            Intrinsics.checkNotNullExpressionValue(future, "future");
            future.set(new FailureResult());
            return;
        }
        WorkManagerCore workManager = WorkManagerCore.getInstance(worker.getApplicationContext());
        WorkEntryDao entryDao = workManager.database.workEntryDao();
        String id = worker.getId().toString();
        Intrinsics.checkNotNullExpressionValue(id, "id.toString()");
        WorkEntry entry = entryDao.getEntry(id);
        // Without a stored entry there are no constraints to check, so the work fails at once.
        if (entry == null) {
            SettableResult future = worker.F;
            Intrinsics.checkNotNullExpressionValue(future, "future");
            future.set(new FailureResult());
            return;
        }
        Trackers trackers = workManager.trackers;
        Intrinsics.checkNotNullExpressionValue(trackers, "workManagerImpl.trackers");
        ConstraintsTracker constraintsTracker = new ConstraintsTracker(trackers, worker);
        // The tracker gets a one-element list, so areConstraintsMet below only concerns this
        // worker's id.
        constraintsTracker.replaceSpecs(LoadCallback.listOf(entry));
        String workId = worker.getId().toString();
        Intrinsics.checkNotNullExpressionValue(workId, "id.toString()");
        if (constraintsTracker.areConstraintsMet(workId)) {
            logger.debug(WorkTags.TAG, "Constraints met for delegate ".concat(className));
            try {
                BaseWorker current = worker.G;
                Intrinsics.checkNotNull(current);
                PendingResult startWork = current.startWork();
                Intrinsics.checkNotNullExpressionValue(startWork, "delegate!!.startWork()");
                // The delegate's pending result gets a listener, built with code 27, that runs on
                // the worker's background executor; this path returns without setting F itself.
                startWork.addListener(new IndexedRunnable(worker, 27, startWork), worker.getBackgroundExecutor());
                return;
            } catch (Throwable error) {
                String tag = WorkTags.TAG;
                String message = TextUtil.concat("Delegated worker ", className, " threw exception in startWork.");
                // The stack trace goes to Log.d only when the logger level is at or below
                // Log.DEBUG.
                if (logger.level <= Log.DEBUG) {
                    Log.d(tag, message, error);
                }
                // E is read under lock D; when set, the exception leads to a retry, otherwise to
                // failure.
                synchronized (worker.D) {
                    if (worker.E) {
                        logger.debug(tag, "Constraints were unmet, Retrying.");
                        SettableResult future = worker.F;
                        Intrinsics.checkNotNullExpressionValue(future, "future");
                        future.set(new RetryResult());
                    } else {
                        SettableResult future = worker.F;
                        Intrinsics.checkNotNullExpressionValue(future, "future");
                        future.set(new FailureResult());
                    }
                }
                return;
            }
        }
        // Reached only when the constraint check returns false; the worker asks to be retried
        // rather than failing.
        logger.debug(WorkTags.TAG, "Constraints not met for delegate " + className + ". Requesting retry.");
        SettableResult future = worker.F;
        Intrinsics.checkNotNullExpressionValue(future, "future");
        future.set(new RetryResult());
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Clears the custom error message, removes all four compound drawables (0 means
                // none) and turns the highlight off.
                CustomPlayerView customPlayerView = (CustomPlayerView) this.target;
                customPlayerView.setCustomErrorMessage(null);
                customPlayerView.errorView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                customPlayerView.setHighlight(false);
                return;
            case 1:
                // The handle is closed only when its state is neither closing nor released, so it
                // is never closed twice. pending is cleared on every path, including a null
                // handle.
                SessionCloser sessionCloser = (SessionCloser) this.target;
                SessionHandle sessionHandle = sessionCloser.handle;
                if (sessionHandle != null) {
                    PlaybackState playbackState = (PlaybackState) sessionHandle.state;
                    if (!playbackState.closing && !playbackState.released) {
                        sessionHandle.close();
                    }
                }
                sessionCloser.pending = null;
                return;
            case 2:
                Session session = ((SessionOwner) this.target).session;
                // Work goes to the session's own executor as task 29, not onto the calling thread.
                session.executor.execute(new IndexedTask(29, session));
                return;
            case 3:
                SyncController syncController = (SyncController) this.target;
                // A SyncRunnable built with code 2 is queued on the controller's queue rather than
                // run here.
                SyncRunnable syncRunnable = new SyncRunnable(2, syncController);
                ((TaskQueue) syncController.queue).post(syncRunnable);
                return;
            case 4:
                // D runs at most once: it is cleared right after running, so a later run of this
                // case does nothing.
                l_2 pendingOwner = (l_2) this.target;
                Intrinsics.checkNotNullParameter(pendingOwner, "this$0");
                Runnable runnable = pendingOwner.D;
                if (runnable != null) {
                    runnable.run();
                    pendingOwner.D = null;
                    return;
                }
                return;
            case 5:
                androidx.activity.p_2.a((androidx.activity.p_2) this.target);
                return;
            case 6:
                // Loads emoji font metadata and reports to callback J under lock F. If J is
                // already null there is no one to notify, so no work is done.
                androidx.emoji2.text.m_2 emojiLoader = (androidx.emoji2.text.m_2) this.target;
                synchronized (emojiLoader.F) {
                    if (emojiLoader.J == null) {
                        return;
                    }
                }
                try {
                    FontResult fontResult = emojiLoader.d();
                    int resultCode = fontResult.resultCode;
                    if (resultCode == 2) {
                        synchronized (emojiLoader.F) {
                        }
                    }
                    // Any code other than 0 becomes an exception, which the outer catch reports
                    // through onFailed.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    EmojiMetadata metadata;
                    try {
                        // Each beginSection is matched by one endSection on both the normal and
                        // the throwing path; the inner section closes first, then the outer one.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Typeface typeface = TypefaceFactory.impl.create(emojiLoader.C, new FontResult[]{fontResult}, 0);
                        MappedByteBuffer buffer = FontFiles.map(emojiLoader.C, fontResult.uri);
                        // A missing buffer or typeface throws, which ends up in the failure
                        // callback.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadata = new EmojiMetadata(typeface, FontFiles.readMetadata(buffer));
                        } catch (Throwable createError) {
                            Trace.endSection();
                            throw createError;
                        }
                        Trace.endSection();
                    } catch (Throwable buildError) {
                        Trace.endSection();
                        throw buildError;
                    }
                    Trace.endSection();
                    // J is read again under F at delivery time; if it became null meanwhile, the
                    // metadata is dropped. a() runs after both success and failure.
                    synchronized (emojiLoader.F) {
                        LoadCallback loadCallback = emojiLoader.J;
                        if (loadCallback != null) {
                            loadCallback.onLoaded(metadata);
                        }
                    }
                    emojiLoader.a();
                } catch (Throwable error) {
                    synchronized (emojiLoader.F) {
                        LoadCallback failCallback = emojiLoader.J;
                        if (failCallback != null) {
                            failCallback.onFailed(error);
                        }
                    }
                    emojiLoader.a();
                }
                return;
            case 7:
                // If D is 0, E is set and ON_PAUSE is dispatched; then if C is 0 and E holds,
                // ON_STOP is dispatched and F is set. For example, D=0 and C=0 give pause then
                // stop; D=1, C=0 and E false give neither.
                F_2 processOwner = (F_2) this.target;
                Intrinsics.checkNotNullParameter(processOwner, "this$0");
                int resumedCount = processOwner.D;
                v_2 registry = processOwner.H;
                if (resumedCount == 0) {
                    processOwner.E = true;
                    registry.e(androidx.lifecycle.m_2.ON_PAUSE);
                }
                if (processOwner.C == 0 && processOwner.E) {
                    registry.e(androidx.lifecycle.m_2.ON_STOP);
                    processOwner.F = true;
                    return;
                }
                return;
            case 8:
                CoroutineWorker.a((CoroutineWorker) this.target);
                return;
            case 9:
                ((com.google.android.material.timepicker.e_2) this.target).m();
                return;
            case 10:
                com.onesignal.core.internal.application.impl.n_2.b((com.onesignal.common.threading.j) this.target);
                return;
            case 11:
                com.onesignal.core.internal.purchases.impl.h_2.a((com.onesignal.core.internal.purchases.impl.h_2) this.target);
                return;
            case 12:
                ((CarouselLayoutManager) this.target).p0();
                return;
            case 13:
                delegateToWorker();
                return;
            case 14:
                DeferredCall.run((DeferredCall) this.target);
                return;
            case 15:
                // active ends true only if it was true and blocked is false. So true with blocked
                // true becomes false, false stays false, and this case never sets active.
                ToggleState toggleState = (ToggleState) this.target;
                boolean active = toggleState.active;
                toggleState.active = (!active || !toggleState.blocked) && active;
                return;
            case 16:
                View view = (View) this.target;
                // Asks the input method to show the keyboard for this view with the implicit flag.
                ServiceLookup.get(view.getContext(), InputMethodManager.class).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                return;
            case 17:
                EventDispatcher eventDispatcher = (EventDispatcher) this.target;
                // Event 1028 with action code 24 is sent at the current event time before the
                // listener set is released, so listeners still receive it.
                eventDispatcher.sendEvent(eventDispatcher.currentEventTime(), 1028, new EventAction(24));
                eventDispatcher.listenerSet.release();
                return;
            case 18:
                OutputMonitor outputMonitor = (OutputMonitor) this.target;
                // At 300000 or more the bridge target is flagged and the counter resets to 0;
                // 299999 leaves both untouched. Bridge kind 20 flags q0 on the decoder, and any
                // other kind flags pendingFlag on an OutputRenderer.
                if (outputMonitor.elapsedSinceReport >= 300000L) {
                    IndexedBridge listenerBridge = outputMonitor.bridge;
                    switch (listenerBridge.kind) {
                        case 20:
                            ((androidx.media3.decoder.ffmpeg.c_2) listenerBridge.target).q0 = true;
                            break;
                        default:
                            ((OutputRenderer) listenerBridge.target).pendingFlag = true;
                            break;
                    }
                    outputMonitor.elapsedSinceReport = 0L;
                    return;
                }
                return;
            case 19:
                Subscription subscription = (Subscription) this.target;
                // Delivers the value at most once: a released subscription returns early.
                // Otherwise the value goes to the callback if one is set, the subscription is
                // removed from its owner, and it is marked released.
                if (subscription.released) {
                    return;
                }
                SubscriptionCallback subscriptionCallback = subscription.callback;
                if (subscriptionCallback != null) {
                    subscriptionCallback.deliver(subscription.value);
                }
                subscription.owner.subscriptions.remove(subscription);
                subscription.released = true;
                return;
            case 20:
                ((Completer) this.target).complete(null);
                return;
            case 21:
                ((PendingTask) this.target).execute();
                return;
            case 22:
                ((DetailsMovieActivity) this.target).updateDetails();
                return;
            case 23:
                FilterActivity filterActivity = (FilterActivity) this.target;
                // Starts a LoaderTask with code 1 and an ItemListener (code 26) on the activity,
                // executed with no string arguments.
                new LoaderTask(filterActivity, 1, new ItemListener(26, filterActivity)).execute(new String[0]);
                return;
            case 24:
                ScrollListener scrollListener = (ScrollListener) this.target;
                FilterActivity filterActivity2 = (FilterActivity) scrollListener.host;
                // isFirstLoad is set before loadItems so that call sees it; cases 25, 27 and 28
                // repeat this for their own activity types.
                filterActivity2.isFirstLoad = Boolean.TRUE;
                filterActivity2.loadItems();
                return;
            case 25:
                ScrollListener scrollListener2 = (ScrollListener) this.target;
                FilterPlaylistActivity filterPlaylistActivity = (FilterPlaylistActivity) scrollListener2.host;
                filterPlaylistActivity.isFirstLoad = Boolean.TRUE;
                filterPlaylistActivity.loadItems();
                return;
            case 26:
                // The launcher activity is reached through the callback's host.
                PlayerPrefs.continueLaunch((LauncherActivity) ((ResultCallback) this.target).host);
                return;
            case 27:
                ScrollListener scrollListener3 = (ScrollListener) this.target;
                LiveTvActivity liveTvActivity = (LiveTvActivity) scrollListener3.host;
                liveTvActivity.isFirstLoad = Boolean.TRUE;
                liveTvActivity.loadItems();
                return;
            case 28:
                ScrollListener scrollListener4 = (ScrollListener) this.target;
                MovieActivity movieActivity = (MovieActivity) scrollListener4.host;
                movieActivity.isFirstLoad = Boolean.TRUE;
                movieActivity.loadItems();
                return;
            default:
                NetworkSpeedActivity networkSpeedActivity = (NetworkSpeedActivity) this.target;
                // When offline only a short toast is shown; the views and the test are left
                // untouched.
                if (!PlayerPrefs.isOnline(networkSpeedActivity)) {
                    ToastHelper.show(networkSpeedActivity, networkSpeedActivity.getString(R.string.no_internet_connection), Toast.LENGTH_SHORT);
                    return;
                }
                // The start button is hidden while progress and result are shown.
                networkSpeedActivity.startButton.setVisibility(View.GONE);
                networkSpeedActivity.progressView.setVisibility(View.VISIBLE);
                networkSpeedActivity.resultView.setVisibility(View.VISIBLE);
                // Context, callback (code 8), the fixed URL and mode 1 are all set before start(),
                // which runs the test with them.
                SpeedTest speedTest = new SpeedTest();
                speedTest.context = networkSpeedActivity;
                speedTest.listener = new ResultCallback(8, networkSpeedActivity);
                speedTest.url = "https://speedtest.example/uploads/1Mo.dat";
                speedTest.mode = 1;
                speedTest.start();
                return;
        }
    }
}
