/*
 * Robolectric tests for StreamboxCache, which takes a different role depending on the constructor
 * used. The roles include a transport-context builder, subscriber registration, a reflective
 * socket-method caller, a codec adapter, an extractor holder, lifecycle posting, an image reader
 * and transcoder, key builders, a pool collection, subtitle cues and several callback forwarders.
 * Each test builds one role and drives it through its methods or its public fields first, second
 * and third, then checks results or exact error messages. Callbacks append to got in call order.
 * The helpers wrap repeated construction, and on() raises a p7_2 flag only for the duration of one
 * call.
 */
package valmevia.player;

import static org.junit.Assert.*;
import static java.util.concurrent.TimeUnit.SECONDS;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.*;
import android.graphics.drawable.*;
import android.media.*;
import android.net.Uri;

import androidx.lifecycle.*;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.h_2;
import com.bumptech.glide.manager.r_2;
import com.google.android.gms.internal.ads.*;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.*;
import java.net.SocketException;
import java.util.*;

import javax.net.ssl.*;

import app.cache.StreamboxCache;
import app.support.ResponseHandler;
import bitmap.BitmapTranscoder;
import bitmappool.BitmapPool;
import client.VideoHandle;
import common.QueryCallback;
import delivery.Priority;
import extractor.*;
import gif.GifDrawable;
import io.SourceStream;
import jsengine.EngineState;
import listeners.Subscriber;
import pool.ArrayPool;
import sink.ExtractorOutput;
import subscriptions.SubscriptionRegistry;
import transcode.GifTranscoder;

@RunWith(RobolectricTestRunner.class)
public class LibraryRolesTest {

    /**
     * JUnit creates a new instance per test, so each test starts with an empty list.
     */
    private final List<Object> got = new ArrayList<>();

    @Test
    public void transportContextNeedsNameAndPriority() {
        // The int argument 0 selects the builder role.
        var builder = new StreamboxCache(0);
        // Both missing properties are reported together in one message, backendName first.
        assertEquals("Missing required properties: backendName priority", msg(builder::build));
        // A null name is rejected when it is set, not later at build time.
        assertEquals("Null backendName", msg(() -> builder.setBackendName(null)));
        builder.setBackendName("cct");
        // The priority is set through the public field third, because no setter is used.
        builder.third = Priority.HIGHEST;
        assertEquals("cct", builder.build().backendName);
    }

    @Test
    public void subscriberIsAddedOncePerKey() {
        var registry = new SubscriptionRegistry();
        // second holds the key and first the subscriber.
        var role = new StreamboxCache(registry, null);
        // With first still null, this add registers nothing. The later add with an empty key
        // registers nothing either, as the isEmpty check confirms.
        role.second = "news";
        role.addSubscriber();
        role.first = new Subscriber() {};
        role.second = "";
        role.addSubscriber();
        assertTrue(registry.subscribers.isEmpty());
        role.second = "news";
        // Adding twice under the same key leaves one entry, because subscribers are kept as a set.
        role.addSubscriber();
        role.addSubscriber();
        assertEquals(Set.of(role.first), registry.subscribers.get("news"));
    }

    @Test
    public void socketMethodsAreCalledThroughPublicClasses() throws Exception {
        var socket = (SSLSocket) SSLSocketFactory.getDefault().createSocket();
        // call() builds a handle from a return type, a method name and parameter types. A null
        // return type places no check on the result.
        call(null, "setHostname", String.class).callMethod(socket, "panel.local");
        assertEquals("panel.local", call(String.class, "getHostname").callMethod(socket));
        // A declared return type that does not match the method makes invokeMethod fail with "not
        // supported".
        assertTrue(msg(() -> call(Integer.class, "getHostname").invokeMethod(socket)).startsWith("Method getHostname not supported"));
        // An unknown method name passed to invokeVoidMethod does nothing, without throwing.
        call(null, "noSuchMethod").invokeVoidMethod(socket);
        StreamboxCache timeout = call(null, "getSoTimeout");
        // invokeVoidMethod absorbs this call, but invokeMethod on the same handle reports
        // "Unexpectedly could not call".
        timeout.invokeVoidMethod(socket);
        assertTrue(msg(() -> timeout.invokeMethod(socket)).startsWith("Unexpectedly could not call"));
        // The IllegalArgumentException thrown by the socket passes through unwrapped, whereas
        // startHandshake's SocketException comes back wrapped in an AssertionError.
        assertThrows(IllegalArgumentException.class,
                () -> call(null, "setEnabledProtocols", String[].class).callMethod(socket, (Object) new String[]{"bogus"}));
        Throwable thrown = assertThrows(AssertionError.class, () -> call(null, "startHandshake").callMethod(socket));
        assertTrue(thrown.getMessage().equals("Unexpected exception") && thrown.getCause() instanceof SocketException);
    }

    @Test
    public void codecAdapterDrivesTheDecoder() throws Exception {
        var codec = MediaCodec.createDecoderByType("video/avc");
        codec.configure(MediaFormat.createVideoFormat("video/avc", 320, 240), null, null, 0);
        codec.start();
        // The adapter wraps a codec that is already started, and buffer indices come straight from
        // that codec.
        var adapter = new StreamboxCache(codec);
        int in = adapter.dequeueInputBufferIndex();
        adapter.getInputBuffer(in).put(new byte[]{7, 8});
        // The 40 passed here returns as presentationTimeUs, and the first queued byte, 7, is read
        // back from the output buffer.
        adapter.queueInputBuffer(in, 2, 40, 0);
        var info = new MediaCodec.BufferInfo();
        // The first output dequeue reports the format change before any buffer, and the 320 width
        // can then be read.
        assertEquals(MediaCodec.INFO_OUTPUT_FORMAT_CHANGED, adapter.dequeueOutputBufferIndex(info));
        assertEquals(320, adapter.getOutputFormat().getInteger(MediaFormat.KEY_WIDTH));
        int out = adapter.dequeueOutputBufferIndex(info);
        assertEquals("40 7", info.presentationTimeUs + " " + adapter.getOutputBuffer(out).get(0));
        // The listener must receive the adapter itself, not the raw codec. -1 would record any
        // other source.
        adapter.setOnFrameRenderedListener((c, timeUs, ns) -> got.add(c == adapter ? timeUs : -1), null);
        // The platform callback is simulated by taking the listener the adapter registered from
        // the codec's private field and firing it.
        ReflectionHelpers.<MediaCodec.OnFrameRenderedListener>getField(codec, "mOnFrameRenderedListener")
                .onFrameRendered(codec, 40, 1);
        assertEquals(List.of(40L), got);
    }

    @Test
    public void extractorIsChosenBySniffingAndKept() throws Exception {
        // Each Sniffer matches on leading bytes only and records init in got.
        Sniffer mp4 = new Sniffer("ftyp"), ts = new Sniffer("G@");
        // The factory returns the extractors in the order mp4, then ts.
        var extractors = new StreamboxCache((u, h) -> new Extractor[]{mp4, ts});
        // The position is -1 until something has been loaded.
        assertEquals(-1, extractors.getPosition());
        // "G@xx" fails the mp4 sniff and matches ts. The position reported is the one passed in.
        load(extractors, "G@xx", 188);
        assertEquals(188, extractors.getPosition());
        // The ts extractor chosen earlier is kept and reused without being sniffed or initialised
        // again, so got holds ts only once.
        load(extractors, "ftyp", 0);
        assertEquals(0, extractors.getPosition());
        // A holder with a single extractor uses it without sniffing, so mp4 is initialised even
        // though the data does not match it.
        load(new StreamboxCache((u, h) -> new Extractor[]{mp4}), "G@", 0);
        assertEquals(List.of(ts, mp4), got);
        // When nothing matches, the message lists the simple names of every extractor.
        assertEquals("None of the available extractors (Sniffer, Sniffer) could read the stream.",
                msg(() -> load(new StreamboxCache((u, h) -> new Extractor[]{mp4, ts}), "x", 0)));
    }

    @Test
    public void lifecycleEventsKeepTheirOrder() {
        var lifecycle = new StreamboxCache(new w_2() {});
        // first holds a v_2 whose events list records what was dispatched.
        var events = ((v_2) lifecycle.first).events;
        // Per the asserts below, the first event is dispatched at once and the second waits on the
        // main looper until it is idled, so their order is kept.
        lifecycle.postLifecycleTask(m_2.ON_CREATE);
        lifecycle.postLifecycleTask(m_2.ON_START);
        assertEquals(List.of(m_2.ON_CREATE), events);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(m_2.ON_CREATE, m_2.ON_START), events);
    }

    @Test
    public void imageIsReadFromItsStartAndTranscoded() throws Exception {
        // A 3 by 2 bitmap is encoded as PNG to serve as the input.
        var bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        var png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        var reader = new StreamboxCache(new SourceStream(new ByteArrayInputStream(png.toByteArray())),
                new ArrayList<>(List.of(new PngParser())), new ArrayPool());
        // The type is read twice and is PNG both times, and decoding still gives width 3. Each
        // read therefore starts again from the marked start, which PngParser depends on.
        assertEquals("PNG 1 3 PNG", reader.getImageType() + " " + reader.getImageOrientation() + " "
                + reader.decodeBitmap(new BitmapFactory.Options()).getWidth() + " " + reader.getImageType());
        // Once growth stops, markLimit is fixed at the current buffer length.
        reader.stopGrowingBuffers();
        var stream = ((h_2) reader.first).D;
        assertEquals(stream.buffer.length, stream.markLimit);
        // A bitmap drawable is transcoded to PNG bytes equal to the compressed bitmap. A GIF
        // yields its own data array. Any other drawable yields null.
        var transcoder = new StreamboxCache(new BitmapPool(), new BitmapTranscoder(), new GifTranscoder(), 0);
        assertArrayEquals(png.toByteArray(), (byte[]) transcoder.transcode(() -> new BitmapDrawable(null, bitmap), null).get());
        // The GIF is built from bytes decoded from a Base64 literal.
        GifDrawable gif = new GifDrawable(Base64.getDecoder().decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7"));
        assertSame(gif.data, transcoder.transcode(() -> gif, null).get());
        assertNull(transcoder.transcode(() -> new ColorDrawable(0), null));
    }

    @Test
    public void keysCheckSizeIdAndPrefix() throws Exception {
        // The material holds 16 bytes, so parameters that declare 32 cause the size mismatch
        // below.
        es material = new es(new pA(new byte[16]));
        String missing = "Cannot build without parameters and/or key material";
        // Each row holds four parameter sets: size 32 with T or K, size 16 with T or K, size 16
        // with W or M, and size 16 with U or L. xy sets go to the Cmac builder and Ww sets to the
        // Gcm builder.
        for (Object[] params : new Object[][]{{new xy(32, Pw.T), new xy(16, Pw.T), new xy(16, Pw.W), new xy(16, Pw.U)},
                {new Ww(32, vw.K), new Ww(16, vw.K), new Ww(16, vw.M), new Ww(16, vw.L)}}) {
            // An ID is accepted only when the parameters require one, which T or K do and W or M
            // do not. Size is checked first.
            assertEquals("Key size mismatch", msg(() -> key(params[0], material, 7)));
            assertEquals("Cannot create key without ID requirement with parameters with ID requirement", msg(() -> key(params[1], material, null)));
            assertEquals("Cannot create key with ID requirement with parameters without ID requirement", msg(() -> key(params[2], material, 7)));
            // Missing material is reported with the same message as missing parameters.
            assertEquals(missing, msg(() -> key(params[1], null, 7)));
            // With no ID, the output prefix is empty.
            assertArrayEquals(new byte[0], key(params[2], material, null));
            // With ID 7, the prefix is one marker byte followed by the ID as 4 big-endian bytes.
            // The marker is 1 for T or K and 0 for U or L.
            assertArrayEquals(new byte[]{1, 0, 0, 0, 7}, key(params[1], material, 7));
            assertArrayEquals(new byte[]{0, 0, 0, 0, 7}, key(params[3], material, 7));
        }
        assertEquals(missing, msg(() -> key(null, material, 7)));
    }

    @Test
    public void poolCollectionEvictsCountsAndLogs() throws Exception {
        // Keys arrive in the order a, b, b, b, c, a, d. With 3 kept, the fourth distinct key d
        // forces one eviction. Strategy 1 drops a, the first created. Strategy 2 drops b, the
        // least recently accessed (last touched at step 4). Strategy 3 drops c, the least accessed
        // (once).
        Zq a = new Zq(), b = new Zq(), c = new Zq(), d = new Zq();
        for (int strategy = 1; strategy <= 3; strategy++) {
            var pools = new StreamboxCache(new Wq("ads", 3, 3, 30, strategy));
            for (Zq key : new Zq[]{a, b, b, b, c, a, d}) {
                pools.addPoolEntry(key, new Xq(key));
                // The sleep keeps creation and access timestamps distinct, so every strategy picks
                // a definite victim.
                Thread.sleep(3);
            }
            var kept = ((Map<?, ?>) pools.first).keySet();
            assertTrue(kept.size() == 3 && !kept.contains(new Zq[]{a, b, c}[strategy - 1]));
            PoolCounters counts = (PoolCounters) pools.third;
            // 4 pools created, 1 removed and 7 entries added, whatever the strategy.
            assertEquals("4 1 7", counts.created + " " + counts.removed + " " + counts.added);
            // b holds three entries, and hasCapacity(b) is true only under strategy 2, where b's
            // pool was evicted.
            assertEquals(strategy == 2, pools.hasCapacity(b));
        }
        // With R5 raised, adding an entry writes a dump under the "Logger" tag. The regex checks
        // its counters, the entry's hash and the access line.
        on(p7_2.R5, () -> new StreamboxCache(new Wq("ads", 2, 3, 30, 1)).addPoolEntry(a, new Xq(a)));
        assertTrue(ShadowLog.getLogsForTag("Logger").get(0).msg.matches("ads PoolCollection\n\tPool does not exist: 0\n"
                + "\tNew pools created: 1\n\tPools removed: 0\n\tEntries added: 1\n\tNo entries retrieved: 0\n1\\. .*#"
                + a.hashCode() + "    \\[O]\\[ ]\\[ ]\nCreated: \\d+ Last accessed: \\d+ Accesses: 1\n"
                + "Entries retrieved: Valid: 0 Stale: 0\n2\\.\n"));
    }

    @Test
    public void cuesActiveAtATime() {
        // The cues span 0–2000, 1000–3000 and 500–2500. Lines set to -Float.MAX_VALUE are replaced
        // by the code.
        var subtitle = new StreamboxCache(new ArrayList<>(List.of(new t2_2(cue("pos", 0.5f), 0, 2000),
                new t2_2(cue("late", -Float.MAX_VALUE), 1000, 3000), new t2_2(cue("early", -Float.MAX_VALUE), 500, 2500))));
        // a() counts the six boundary times, and x(1) is the second of them in sorted order: 0,
        // 500, 1000 and so on.
        assertEquals("6 500", subtitle.a() + " " + subtitle.x(1));
        assertEquals("[pos@0.5]", texts(subtitle.z(0)));
        // At 1500 all three cues are active. The two unplaced cues get lines -1 and -2 in start
        // order: early at 500, then late at 1000.
        assertEquals("[pos@0.5, early@-1.0, late@-2.0]", texts(subtitle.z(1500)));
        // At 2000 pos has ended, so the end time is exclusive. z(0) showed that the start time is
        // inclusive.
        assertEquals("[early@-1.0, late@-2.0]", texts(subtitle.z(2000)));
    }

    @Test
    public void audioChainAndNameText() {
        // A one-element chain comes back with a kh appended whose c is 1.
        Lg[] chain = (Lg[]) new StreamboxCache(new Lg[]{new JE()}).first;
        assertTrue(chain.length == 2 && chain[0] instanceof JE && ((kh) chain[1]).c == 1);
        var text = new StreamboxCache("Cue");
        for (Object value : new Object[]{1, new int[]{1, 2}, null}) {
            ps node = new ps();
            node.C = value;
            ((ps) text.third).D = node;
            text.third = node;
        }
        // Values render inside braces after the name, arrays render with their elements, and null
        // renders as null.
        assertEquals("Cue{1, [1, 2], null}", text.toString());
    }

    @Test
    public void engineSwapAndResultForwarding() {
        var state = new EngineState();
        da old = new da(), fresh = new da();
        state.engine = old;
        state.listener = (yr) got::add;
        // With d raised, accept swaps in the fresh engine and marks the old one destroyable.
        on(K7_2.d, () -> new StreamboxCache(fresh, new tr(), state, 16).accept(null));
        assertTrue(state.engine == fresh && old.destroyable);
        // Without an engine, accept forwards a "success:true" list, a null, and the two stored
        // strings to the given callback.
        new StreamboxCache(null, "a", "b", 3).accept((zh) (src, x, y) -> got.addAll(Arrays.asList(src, x, y)));
        assertEquals(Arrays.asList(List.of("success:true"), null, "a", "b"), got);
    }

    @Test
    public void adsCallbacksCompleteTheirResults() throws Exception {
        var ad = new Gq();
        ad.a = new VideoHandle();
        var view = new Ee();
        view.client = got::add;
        e6_2 loaded = new e6_2(), failed = new e6_2();
        // With I3 off, the error completes the loaded result with null instead of failing it.
        new StreamboxCache(new jk(ad), view, loaded, 0).A("net", -2, "u", false);
        assertNull(loaded.C.get());
        // With I3 on, the same error fails the result, and the message is built from the
        // description, code and URL.
        on(p7_2.I3, () -> new StreamboxCache(new jk(ad), view, failed, 0).A("net", -2, "u", false));
        assertEquals("Native Video WebView failed to load. Error code: -2, Description: net, Failing URL: u",
                assertThrows(Exception.class, failed.C::get).getCause().getMessage());

        var monitor = new r_2(RuntimeEnvironment.getApplication(), 0);
        var result = new e6_2();
        var connection = new StreamboxCache(null, result, monitor, 0);
        // Per the asserts, the result completes only once monitor.E is set and monitor.D is false,
        // and the earlier calls leave it pending.
        connection.onConnected();
        monitor.E = new b6_2();
        connection.onConnected();
        assertFalse(result.C.isDone());
        monitor.D = false;
        connection.onConnected();
        assertNull(result.C.get(5, SECONDS));

        // f forwards k and s through an Sf whose executor runs inline, so values reach the Cd
        // before the calls return.
        var f = new StreamboxCache(null, null, new Sf(new zd.Background(Runnable::run), new Cd() {
            public void k(Object value) { got.add(value); }
            public void s(Throwable e) { got.add(e); }
        }), 0);
        IOException e = new IOException();
        f.k("v");
        f.s(e);
        // The video handle reaches the view's client once across both error calls, ahead of the
        // forwarded value and exception.
        assertEquals(List.of(ad.a, "v", e), got);
    }

    @Test
    public void databaseTaskAndResponseForwarding() {
        QueryCallback rows = c -> { while (c.moveToNext()) got.add(c.getString(0)); };
        // The query runs on an inline executor, its rows go to the callback, and l returns null.
        assertNull(new StreamboxCache(new Lm(Runnable::run), rows, "SELECT 'a'", 0).l(SQLiteDatabase.create(null)));
        ArrayList<Object> requests = new ArrayList<>();
        ResponseHandler handler = (done, status, e, body, url, reqs) -> got.addAll(List.of(done, status, url, reqs));
        // The handler receives the stored "stored" and the request list, not the "other" passed to
        // onResponse.
        new StreamboxCache("stored", requests, handler, 0).onResponse("other", 200, null, null, null);
        assertEquals(List.of("a", true, 200, "stored", requests), got);
    }

    /**
     * Returns the message of whatever the call throws, and fails the test if nothing is thrown.
     */
    private static String msg(ThrowingRunnable call) {
        return assertThrows(Throwable.class, call).getMessage();
    }

    /**
     * The flag is true only while call runs. finally resets it even on failure, so later tests see
     * false.
     */
    private static void on(p7_2 flag, Runnable call) {
        flag.value = true;
        try { call.run(); } finally { flag.value = false; }
    }

    /**
     * The trailing 0 selects the reflective-call role.
     */
    private static StreamboxCache call(Class<?> returns, String name, Class<?>... params) {
        return new StreamboxCache(returns, name, params, 0);
    }

    /**
     * The data bytes are fed through a read method reference, with length -1 and the given start
     * position.
     */
    private static void load(StreamboxCache extractors, String data, long position) throws IOException {
        extractors.loadExtractor(new ByteArrayInputStream(data.getBytes())::read, Uri.EMPTY, null, position, -1, new ExtractorOutput() {});
    }

    /**
     * Returns the prefix bytes, c.a, of the key built by the builder that matches the parameter
     * type.
     */
    private static byte[] key(Object params, es material, Integer id) throws Exception {
        var builder = new StreamboxCache(params, material, id, 0);
        return params instanceof xy ? builder.buildAesCmacKey().c.a : builder.buildAesGcmKey().c.a;
    }

    /**
     * Only the text and the line position are meaningful. Every other field is zero, null or
     * false.
     */
    private static hi cue(String text, float line) {
        return new hi(text, null, null, null, line, 0, 0, 0, 0, 0, 0, 0, 0, false, 0);
    }

    /**
     * Renders each cue as text@line, so both order and assigned lines are compared.
     */
    private static String texts(List<?> cues) {
        return cues.stream().map(c -> ((hi) c).a + "@" + ((hi) c).e).toList().toString();
    }

    /**
     * Sniffs by peeking only, so a match leaves the input where it was.
     */
    final class Sniffer implements Extractor {
        final String magic;

        Sniffer(String magic) { this.magic = magic; }

        public boolean sniff(ExtractorInput input) throws IOException {
            byte[] head = new byte[magic.length()];
            input.peekFully(head, 0, head.length);
            return magic.equals(new String(head));
        }

        public void init(ExtractorOutput out) { got.add(this); }
    }

    // Reads one byte, so a read not from the marked start fails.
    static final class PngParser implements ImageHeaderParser {
        public ImageType getType(InputStream is) throws IOException {
            return is.read() == 0x89 ? ImageType.PNG : ImageType.UNKNOWN;
        }

        public int getOrientation(InputStream is, ArrayPool pool) throws IOException {
            return is.read() == 0x89 ? 1 : UNKNOWN_ORIENTATION;
        }
    }
}
