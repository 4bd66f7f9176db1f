/*
 * Robolectric tests of ComponentFactory and the support classes around it: subtitle MIME mapping,
 * flag caches refreshed from worker threads, in-app message model checks, functions and futures,
 * platform helpers, and DeferredTask runs against measurement and ads objects. Several of these
 * classes keep static state (the flag registry and context, the c4_2 and o4_2 values, AdLogger
 * lines and AdsRuntime reports), so reset() clears the flag state after each test. Expected
 * failures are read through error(), which accepts only IllegalArgumentException, and reads from
 * another thread go through onWorker.
 */
package valmevia.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.webkit.CookieManager;

import com.google.android.gms.internal.ads.*;
import com.google.android.gms.internal.measurement.c4_2;
import com.google.android.gms.internal.measurement.o4_2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowProcess;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.*;
import java.util.concurrent.*;

import adlog.AdLogger;
import adsruntime.AdsRuntime;
import app.support.*;
import containers.ValueContainer;
import datastream.DataStream;
import dvb.DvbCueParser;
import entries.NamedEntry;
import immutable.FixedList;
import inappmodel.ActionModel;
import inappproto.*;
import loading.*;
import media.*;
import registry.EntrySource;
import ssa.SsaCueParser;
import subrip.SubripCueParser;
import tasks.DispatchTask;
import text.StyledText;
import ttml.TtmlCueParser;
import values.EntryValue;

@RunWith(RobolectricTestRunner.class)
public class SupportLibraryTest {
    /**
     * One shared instance serves the MIME, identity-function, loader and platform-helper checks.
     */
    private final ComponentFactory factory = new ComponentFactory(11);

    @After
    public void reset() {
        // These fields are static, so flag state would otherwise leak into the next test.
        FlagRegistry.flags.clear();
        FlagContext.current = null;
        c4_2.b.value = o4_2.g.value = false;
    }

    @Test
    public void subtitleFormatsGetTheirParserAndTrackType() {
        List<byte[]> init = List.of(new byte[]{1});
        String[] types = {"application/dvbsubs", "application/pgs", "application/x-mp4-vtt", "text/vtt",
                "application/x-quicktime-tx3g", "text/x-ssa", "application/x-subrip", "application/ttml+xml"};
        // Expected track type per MIME type: dvbsubs, pgs, x-mp4-vtt and tx3g give 2, while vtt,
        // ssa, subrip and ttml give 1.
        int[] trackTypes = {2, 2, 2, 1, 2, 1, 1, 1};
        Object[] parsers = new Object[8];
        for (int i = 0; i < 8; i++) {
            TrackFormat format = new TrackFormat(types[i], init);
            assertTrue(factory.isTextMimeType(format));
            parsers[i] = factory.createParser(format);
            assertEquals(types[i], trackTypes[i], factory.getTrackType(format));
        }
        // assertSame shows that these parsers hold the very list passed in, not a copy.
        assertSame(init, ((DvbCueParser) parsers[0]).initializationData);
        assertSame(init, ((q2_2) parsers[4]).initializationData);
        assertSame(init, ((SsaCueParser) parsers[5]).initializationData);
        assertTrue(parsers[6] instanceof SubripCueParser && parsers[7] instanceof TtmlCueParser);
        // Both an unknown type and a null type are rejected, and the message carries the type,
        // which for null reads "Unsupported MIME type: null".
        for (String type : new String[]{"text/plain", null}) {
            TrackFormat format = new TrackFormat(type, init);
            assertFalse(factory.isTextMimeType(format));
            assertEquals("Unsupported MIME type: " + type, error(() -> factory.createParser(format)));
            assertEquals("Unsupported MIME type: " + type, error(() -> factory.getTrackType(format)));
        }
    }

    @Test
    public void workerReadRefreshesFlagsThatTheMainThreadThenReads() throws Exception {
        FlagCache first = new FlagCache("first", false, new ComponentFactory(0));
        FlagCache other = new FlagCache("other", false, new ComponentFactory(3));
        // Both source values are set to true, while first keeps its default of false until a
        // refresh happens.
        c4_2.b.value = o4_2.g.value = true;
        // There is no FlagContext yet, so the default is returned.
        assertEquals(false, first.getValue(null));
        FlagContext.current = RuntimeEnvironment.getApplication();
        // With a context set but the read made on the main thread, the value still does not
        // refresh.
        assertEquals(false, first.getValue(null));
        // A read on a worker thread refreshes, and afterwards first also returns true on the main
        // thread, so the refresh covers caches other than the one being read.
        assertEquals(true, onWorker(() -> other.getValue(null)));
        assertEquals(true, first.getValue(null));
        // A non-null argument is returned as given, ahead of any cached value.
        assertEquals("override", first.getValue("override"));
    }

    @Test
    public void flagRefreshFailures() throws Exception {
        // Four paths: a source that throws IllegalStateException, one that throws
        // SecurityException, one that works, and no source at all.
        FlagCache empty = new FlagCache("empty", "d1", () -> { throw new IllegalStateException(); });
        FlagCache stopper = new FlagCache("stopper", "d2", () -> { throw new SecurityException(); });
        FlagCache kept = new FlagCache("kept", "d3", () -> "fresh");
        FlagCache none = new FlagCache("none", "d4", null);
        empty.cachedValue = kept.cachedValue = "old";
        FlagContext.current = RuntimeEnvironment.getApplication();
        // The worker read of kept returns fresh yet leaves kept's cached value at old, while
        // empty's cached value, whose source throws IllegalStateException, is cleared to null.
        assertEquals("fresh", onWorker(() -> kept.getValue(null)));
        assertNull(empty.cachedValue);
        assertEquals("old", kept.cachedValue);
        // A SecurityException, a cleared cache and a missing source all fall back to the default
        // value.
        assertEquals("d2", onWorker(() -> stopper.getValue(null)));
        assertEquals("d1", onWorker(() -> empty.getValue(null)));
        assertEquals("d4", onWorker(() -> none.getValue(null)));
    }

    @Test
    public void inAppMessageModels() {
        ActionModel model = ComponentFactory.buildActionModel(new ActionProto("https://x.test/offer"),
                new ButtonProto("#f00", new TextProto("Buy", "#fff")));
        assertEquals("https://x.test/offer #f00 Buy #fff", String.join(" ", model.actionUrl,
                model.button.buttonHexColor, model.button.text.text, model.button.text.hexColor));
        // An empty URL and a default button both come out as null fields instead of failing.
        ActionModel bare = ComponentFactory.buildActionModel(new ActionProto(""), ButtonProto.getDefaultInstance());
        assertTrue(bare.actionUrl == null && bare.button == null);
        assertNull(ComponentFactory.buildTextModel(new TextProto("", "#2")).text);
        ActionProto action = new ActionProto("u");
        // Here both the button and its text lack a color, and the text error wins, so the text is
        // checked before the button's color.
        assertEquals("Text model must have a color", error(() ->
                ComponentFactory.buildActionModel(action, new ButtonProto("", new TextProto("Buy", "")))));
        assertEquals("Button model must have a color", error(() ->
                ComponentFactory.buildActionModel(action, new ButtonProto("", new TextProto("Buy", "#1")))));
        // A button with a color but no text fails on the missing text.
        assertEquals("Button model must have text", error(() ->
                ComponentFactory.buildActionModel(action, new ButtonProto("#1", null))));
        assertEquals("Text model must have a color", error(() -> ComponentFactory.buildTextModel(new TextProto("Hi", ""))));
    }

    @Test
    public void functionsAndFutures() throws Exception {
        ComponentFactory pairs = new ComponentFactory(new EntrySource() {});
        EntryValue value = new EntryValue(5);
        NamedEntry entry = (NamedEntry) pairs.apply(new Object[]{"size", value});
        assertTrue(entry.name.equals("size") && entry.value == value);
        // apply accepts exactly two elements, a name and a value, and names both sizes otherwise.
        assertEquals("Array of size 2 expected but got 3", error(() -> pairs.apply(new Object[]{"a", value, value})));
        Object input = new Object[]{"a"};
        // This factory acts as the identity function: it returns the same instance and reports
        // IdentityFunction as its name.
        assertSame(input, factory.apply(input));
        assertEquals("IdentityFunction", factory.toString());
        FixedList ready = new FixedList(new MediaEntry("c1"), new MediaEntry("c2"));
        // With every entry built from a string, the future yields the same list instance; one
        // entry built from null makes it fail with an UnsupportedOperationException as the cause.
        assertSame(ready, ComponentFactory.validateAll(ready).get());
        var failed = ComponentFactory.validateAll(new FixedList(new MediaEntry("c1"), new MediaEntry(null)));
        assertTrue(assertThrows(ExecutionException.class, failed::get).getCause() instanceof UnsupportedOperationException);
        assertTrue(factory.createEmpty() instanceof ValueContainer);
        MultiLoaderFactory loaders = new MultiLoaderFactory();
        ResourceLoader streamLoader = new ResourceLoader() {};
        loaders.append(RemoteUrl.class, InputStream.class, streamLoader);
        // createLoader wraps the loader registered for RemoteUrl to InputStream, which is reached
        // through inner.
        assertSame(streamLoader, ((WrappingLoader) factory.createLoader(loaders)).inner);
    }

    @Test
    public void platformHelpers() throws Exception {
        assertNotNull(ComponentFactory.getCookieManager());
        // Uids 0 and 1000 both get null, unlike the default test uid above.
        for (int uid : new int[]{0, 1000}) {
            ShadowProcess.setUid(uid);
            assertNull(ComponentFactory.getCookieManager());
        }
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "signed.app";
        info.signatures = new Signature[]{new Signature(new byte[]{1, 2})};
        shadowOf(app.getPackageManager()).installPackage(info);
        assertArrayEquals(info.signatures, factory.getSignatures(app.getPackageManager(), "signed.app"));
        assertTrue(factory.isStyledText(new StyledText("x")));
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals(TelephonyManager.NETWORK_TYPE_LTE, factory.getNetworkType(app));
        // Surrounding spaces are trimmed and only the first line is read, so " 42 \n7" gives 42,
        // while an empty stream gives null.
        assertEquals(42L, factory.readFirstLine(null, stream(" 42 \n7")));
        assertNull(factory.readFirstLine(null, stream("")));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = factory.createNotificationSettingsIntent(activity);
        // Action, package and uid are joined into one string so that a single comparison checks
        // all three.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS " + activity.getPackageName() + " "
                + activity.getApplicationInfo().uid, intent.getAction() + " " + intent.getStringExtra("app_package")
                + " " + intent.getIntExtra("app_uid", -1));
    }

    @Test
    @Config(shadows = FailingCookieManager.class)
    public void cookieManagerFailureIsLoggedAndReported() {
        // With getInstance throwing, getCookieManager is expected to return null, log the failure
        // and file a report whose text starts with ApiLevelUtil.getCookieManager.
        assertNull(ComponentFactory.getCookieManager());
        assertTrue(AdLogger.lines.get(AdLogger.lines.size() - 1).startsWith("Failed to obtain CookieManager."));
        List<String> reports = AdsRuntime.instance.errorReporter.reports;
        assertTrue(reports.get(reports.size() - 1).startsWith("ApiLevelUtil.getCookieManager: "));
    }

    @Test
    public void consentIsAppliedOnlyWithoutAGoogleAppId() {
        Bundle consent = new Bundle();
        MeasurementRuntime plain = new MeasurementRuntime(null);
        // With no google app id, the consent bundle and time 77 reach the delegate; with an id,
        // nothing is set and only a debug line is logged.
        new DeferredTask(consent, plain.consentDelegate, 77L, 0).run();
        assertTrue(plain.consentDelegate.consent == consent && plain.consentDelegate.consentTime == 77L);
        MeasurementRuntime withId = new MeasurementRuntime("1:2:android:3");
        new DeferredTask(consent, withId.consentDelegate, 77L, 0).run();
        assertNull(withId.consentDelegate.consent);
        assertEquals(List.of("Using developer consent only; google app id found"), withId.logger.debug.lines);
    }

    @Test
    public void screenIsRecordedAndDispatchQueued() {
        MeasurementRuntime runtime = new MeasurementRuntime(null);
        runtime.serviceBridge.initialize();
        ScreenTracker tracker = runtime.screenTracker;
        ScreenInfo screen = new ScreenInfo("Home", "HomeActivity");
        tracker.pendingScreen = screen;
        // Running the task records the pending screen with time 500, empties the pending slot and
        // queues a dispatch of kind 25 on the bridge.
        new DeferredTask(tracker, screen, 500L, 1).run();
        assertTrue(tracker.currentScreen == screen && tracker.recordedAt == 500L && tracker.pendingScreen == null);
        DispatchTask task = runtime.serviceBridge.queue.get(0);
        assertTrue(task.kind == 25 && task.bridge == runtime.serviceBridge);
    }

    @Test
    public void adsPlayerSendsSecondEventOnlyForItsCurrentOutput() {
        mD player = new mD();
        List<Object> analytics = listen(player.S.a), events = listen(player.N);
        player.h0 = new Object();
        new DeferredTask(new Kb(new jD(player)), new Object(), 9L).run();
        // Each delivery adds a flag and an event, so two items mean one delivery to analytics and
        // none to events.
        assertEquals(2, analytics.size());
        assertTrue(events.isEmpty());
        new DeferredTask(new Kb(new jD(player)), player.h0, 12L).run();
        assertTrue(analytics.get(2).equals(26) && ((nl) analytics.get(3)).b == player.h0);
        assertEquals(26, events.get(0));
    }

    @Test
    public void barrierMarksItsStep() {
        tr tracker = new tr();
        new DeferredTask(new z3_2("gate", tracker), "load", 30L, 5).run();
        assertEquals(List.of("load:30", "gate"), tracker.m());
    }

    @Test
    public void componentsRefuseUseBeforeInit() {
        MeasurementRuntime runtime = new MeasurementRuntime(null);
        // Asking for the delegate before consentDelegate.initialize fails with the component's
        // name.
        assertEquals("Component not initialized: ConsentDelegate",
                assertThrows(IllegalStateException.class, runtime.eventController::getDelegate).getMessage());
        runtime.consentDelegate.initialize();
        assertNotNull(runtime.scheduler.executor);
        assertSame(runtime.consentDelegate, runtime.eventController.getDelegate());
        MeasurementRuntime early = new MeasurementRuntime(null);
        // Without a scheduler, initialize fails with "Component not created" and leaves
        // initialized false.
        early.scheduler = null;
        assertEquals("Component not created",
                assertThrows(IllegalStateException.class, early.consentDelegate::initialize).getMessage());
        assertFalse(early.consentDelegate.initialized);
    }

    private static DataStream stream(String text) {
        return new DataStream(new ByteArrayInputStream(text.getBytes()));
    }

    private static String error(Runnable call) {
        // Only IllegalArgumentException is accepted; any other exception, or none at all, fails
        // the test.
        return assertThrows(IllegalArgumentException.class, call::run).getMessage();
    }

    private static List<Object> listen(Xl listeners) {
        List<Object> seen = new ArrayList<>();
        // Each delivery is stored as two items, flag first and then event.
        listeners.listeners.add((flag, event) -> { seen.add(flag); seen.add(event); });
        return seen;
    }

    private static Object onWorker(FlagValueSource read) throws Exception {
        // Runs the read on a new thread; if it takes over 5 seconds, get throws TimeoutException
        // and the test fails.
        FutureTask<Object> task = new FutureTask<>(read::getFlagValue);
        new Thread(task).start();
        return task.get(5, TimeUnit.SECONDS);
    }

    @Implements(CookieManager.class)
    public static class FailingCookieManager {
        @Implementation
        protected static CookieManager getInstance() {
            throw new IllegalStateException("no WebView");
        }
    }
}
