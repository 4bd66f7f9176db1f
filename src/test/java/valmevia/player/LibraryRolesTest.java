package valmevia.player;

import static org.junit.Assert.*;
import static java.util.concurrent.TimeUnit.SECONDS;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.*;
import android.graphics.drawable.*;
import android.media.*;
import android.net.Uri;
import android.os.*;
import android.view.Surface;

import androidx.lifecycle.*;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.h_2;
import com.bumptech.glide.manager.r_2;
import com.google.android.gms.internal.ads.*;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.SocketException;
import java.util.*;
import java.util.concurrent.CompletableFuture;

import javax.imageio.ImageIO;
import javax.net.ssl.*;

import app.cache.StreamboxCache;
import app.support.ResponseHandler;
import bitmap.BitmapTranscoder;
import bitmappool.BitmapPool;
import client.VideoHandle;
import common.QueryCallback;
import datasource.DataReader;
import delivery.Priority;
import extractor.*;
import gif.GifDrawable;
import image.BufferedStream;
import io.SourceStream;
import jsengine.EngineState;
import listeners.Subscriber;
import pool.ArrayPool;
import sink.ExtractorOutput;
import subscriptions.SubscriptionRegistry;
import transcode.GifTranscoder;

@RunWith(RobolectricTestRunner.class)
public class LibraryRolesTest {

    @Test
    public void transportContextNeedsNameAndPriority() {
        StreamboxCache b = new StreamboxCache(0);
        assertEquals("Missing required properties: backendName priority", msg(b::build));
        assertEquals("Null backendName", msg(() -> b.setBackendName(null)));
        b.setBackendName("cct");
        assertEquals("Missing required properties: priority", msg(b::build));
        b.third = Priority.HIGHEST;
        assertEquals("cct", b.build().backendName);
    }

    @Test
    public void subscriberIsAddedOncePerKey() {
        SubscriptionRegistry registry = new SubscriptionRegistry();
        StreamboxCache r = new StreamboxCache(registry, null);
        Subscriber s = new Subscriber() {};
        r.second = "news";
        r.addSubscriber();
        r.first = s;
        r.second = "";
        r.addSubscriber();
        assertTrue(registry.subscribers.isEmpty());
        r.second = "news";
        r.addSubscriber();
        r.addSubscriber();
        assertEquals(Set.of(s), registry.subscribers.get("news"));
    }

    @Test
    public void socketMethodsAreCalledThroughPublicClasses() throws Exception {
        SSLSocket s = (SSLSocket) SSLSocketFactory.getDefault().createSocket();
        call(null, "setHostname", String.class).callMethod(s, "panel.local");
        assertEquals("panel.local", call(String.class, "getHostname").callMethod(s));
        assertTrue(msg(() -> call(Integer.class, "getHostname").invokeMethod(s))
                .startsWith("Method getHostname not supported"));
        call(null, "noSuchMethod").invokeVoidMethod(s);
        call(null, "getSoTimeout").invokeVoidMethod(s);
        assertTrue(msg(() -> call(null, "getSoTimeout").invokeMethod(s)).startsWith("Unexpectedly could not call"));
        Object bogus = new String[]{"bogus"};
        assertTrue(thrown(() -> call(null, "setEnabledProtocols", String[].class).callMethod(s, bogus)) instanceof IllegalArgumentException);
        Throwable t = thrown(() -> call(null, "startHandshake").callMethod(s));
        assertTrue(t.getMessage().equals("Unexpected exception") && t.getCause() instanceof SocketException);
    }

    @Test
    public void codecAdapterDrivesTheDecoder() throws Exception {
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> out.put(in)));
        MediaCodec codec = MediaCodec.createDecoderByType("video/avc");
        codec.configure(MediaFormat.createVideoFormat("video/avc", 320, 240), new Surface(new SurfaceTexture(0)), null, 0);
        codec.start();
        StreamboxCache a = new StreamboxCache(codec);
        int in = a.dequeueInputBufferIndex();
        a.getInputBuffer(in).put(new byte[]{7, 8});
        a.queueInputBuffer(in, 2, 40, 0);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        assertEquals(MediaCodec.INFO_OUTPUT_FORMAT_CHANGED, a.dequeueOutputBufferIndex(info));
        assertEquals(320, a.getOutputFormat().getInteger(MediaFormat.KEY_WIDTH));
        int out = a.dequeueOutputBufferIndex(info);
        assertEquals(40, info.presentationTimeUs);
        assertEquals(7, a.getOutputBuffer(out).get(0));
        assertEquals(MediaCodec.INFO_TRY_AGAIN_LATER, a.dequeueOutputBufferIndex(info));
        List<Long> rendered = new ArrayList<>();
        a.setOnFrameRenderedListener((c, timeUs, ns) -> rendered.add(c == a ? timeUs : -1), null);
        ReflectionHelpers.<MediaCodec.OnFrameRenderedListener>getField(codec, "mOnFrameRenderedListener")
                .onFrameRendered(codec, 40, 1);
        assertEquals(List.of(40L), rendered);
        a.renderOutputBufferAt(out, 5);
        a.setOutputSurface(new Surface(new SurfaceTexture(1)));
        a.setVideoScalingMode(MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        a.setParameters(new Bundle());
        a.flush();
        a.release();
    }

    @Test
    public void extractorIsChosenBySniffingAndKept() throws Exception {
        Sniffer mp4 = new Sniffer("ftyp"), ts = new Sniffer("G@");
        StreamboxCache e = new StreamboxCache((uri, headers) -> new Extractor[]{mp4, ts});
        assertEquals(-1, e.getPosition());
        load(e, "G@xx", 188);
        assertEquals(188, e.getPosition());
        load(e, "ftyp", 0);
        assertEquals(0, e.getPosition());
        assertEquals("1 0", ts.inits + " " + mp4.inits);
        load(new StreamboxCache((uri, headers) -> new Extractor[]{mp4}), "G@", 0);
        assertEquals(1, mp4.inits);
        assertEquals("None of the available extractors (Sniffer, Sniffer) could read the stream.",
                msg(() -> load(new StreamboxCache((uri, headers) -> new Extractor[]{mp4, ts}), "x", 0)));
    }

    @Test
    public void lifecycleEventsKeepTheirOrder() {
        StreamboxCache l = new StreamboxCache(new w_2() {});
        List<m_2> events = ((v_2) l.first).events;
        l.postLifecycleTask(m_2.ON_CREATE);
        assertTrue(events.isEmpty());
        l.postLifecycleTask(m_2.ON_START);
        assertEquals(List.of(m_2.ON_CREATE), events);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(m_2.ON_CREATE, m_2.ON_START), events);
    }

    @Test
    public void imageIsReadFromItsStartAndTranscoded() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream(), gif = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        StreamboxCache r = new StreamboxCache(new SourceStream(new ByteArrayInputStream(png.toByteArray())),
                new ArrayList<>(List.of(new PngParser())), new ArrayPool());
        assertEquals(ImageHeaderParser.ImageType.PNG, r.getImageType());
        assertEquals(1, r.getImageOrientation());
        assertEquals(3, r.decodeBitmap(new BitmapFactory.Options()).getWidth());
        assertEquals(ImageHeaderParser.ImageType.PNG, r.getImageType());
        r.stopGrowingBuffers();
        BufferedStream stream = ((h_2) r.first).D;
        assertEquals(stream.buffer.length, stream.markLimit);
        StreamboxCache t = new StreamboxCache(new BitmapPool(), new BitmapTranscoder(), new GifTranscoder(), 0);
        byte[] bytes = (byte[]) t.transcode(() -> new BitmapDrawable(null, bitmap), null).get();
        assertEquals(2, BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getHeight());
        assertTrue(bitmap.isRecycled());
        ImageIO.write(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB), "gif", gif);
        GifDrawable drawable = new GifDrawable(gif.toByteArray());
        assertSame(drawable.data, t.transcode(() -> drawable, null).get());
        assertNull(t.transcode(() -> new ColorDrawable(0), null));
    }

    @Test
    public void keysCheckSizeIdAndPrefix() throws Exception {
        es material = new es(new pA(new byte[16]));
        for (Object[] p : new Object[][]{{new xy(32, Pw.T), new xy(16, Pw.T), new xy(16, Pw.W)}, {new Ww(32, vw.K), new Ww(16, vw.K), new Ww(16, vw.M)}}) {
            assertEquals("Key size mismatch", msg(() -> key(p[0], material, 7)));
            assertEquals("Cannot create key without ID requirement with parameters with ID requirement", msg(() -> key(p[1], material, null)));
            assertEquals("Cannot create key with ID requirement with parameters without ID requirement", msg(() -> key(p[2], material, 7)));
            assertEquals("Cannot build without parameters and/or key material", msg(() -> key(p[1], null, 7)));
            assertArrayEquals(new byte[0], key(p[2], material, null));
            assertArrayEquals(new byte[]{1, 0, 0, 0, 7}, key(p[1], material, 7));
        }
        assertEquals("Cannot build without parameters and/or key material", msg(() -> new StreamboxCache(null, material, 7, 0).buildAesGcmKey()));
        for (Object p : new Object[]{new xy(16, Pw.U), new xy(16, Pw.V), new Ww(16, vw.L)}) {
            assertArrayEquals(new byte[]{0, 0, 0, 0, 7}, key(p, material, 7));
        }
    }

    @Test
    public void poolCollectionEvictsCountsAndLogs() throws Exception {
        Zq a = new Zq(), b = new Zq(), c = new Zq(), d = new Zq();
        for (int strategy = 1; strategy <= 3; strategy++) {
            StreamboxCache p = new StreamboxCache(new Wq("ads", 3, 3, 30, strategy));
            for (Zq key : new Zq[]{a, b, b, b, c, a, d}) {
                p.addPoolEntry(key, new Xq(key));
                Thread.sleep(3);
            }
            Set<?> kept = ((Map<?, ?>) p.first).keySet();
            assertTrue(kept.size() == 3 && !kept.contains(strategy == 1 ? a : strategy == 2 ? b : c));
            PoolCounters n = (PoolCounters) p.third;
            assertEquals("4 1 7", n.created + " " + n.removed + " " + n.added);
            assertTrue(d.f.last.pool.stats.created && d.f.last.pool.stats.removed && !b.f.last.pool.stats.created);
            assertEquals(strategy == 2, p.hasCapacity(b));
        }
        ShadowLog.clear();
        p7_2.R5.value = true;
        try {
            new StreamboxCache(new Wq("ads", 2, 3, 30, 1)).addPoolEntry(a, new Xq(a));
        } finally {
            p7_2.R5.value = false;
        }
        String log = ShadowLog.getLogsForTag("Logger").get(0).msg;
        assertTrue(log, log.matches("ads PoolCollection\n\tPool does not exist: 0\n\tNew pools created: 1\n\tPools removed: 0\n"
                + "\tEntries added: 1\n\tNo entries retrieved: 0\n1\\. .*#" + a.hashCode() + "    \\[O]\\[ ]\\[ ]\n"
                + "Created: \\d+ Last accessed: \\d+ Accesses: 1\nEntries retrieved: Valid: 0 Stale: 0\n2\\.\n"));
    }

    @Test
    public void cuesActiveAtATime() {
        float unset = -3.4028235E38F;
        StreamboxCache s = new StreamboxCache(new ArrayList<>(List.of(new t2_2(cue("pos", 0.5f), 0, 2000),
                new t2_2(cue("late", unset), 1000, 3000), new t2_2(cue("early", unset), 500, 2500))));
        assertEquals(6, s.a());
        assertEquals(500, s.x(1));
        assertEquals(3000, s.x(5));
        assertEquals("[pos@0.5]", texts(s.z(0)));
        assertEquals("[pos@0.5, early@-1.0, late@-2.0]", texts(s.z(1500)));
        assertEquals("[early@-1.0, late@-2.0]", texts(s.z(2000)));
    }

    @Test
    public void audioChainAndNameText() {
        StreamboxCache chain = new StreamboxCache(new Lg[]{new JE()});
        assertArrayEquals(new Object[]{chain.second, chain.third}, (Lg[]) chain.first);
        assertTrue(chain.second instanceof JE && ((kh) chain.third).c == 1.0F);
        StreamboxCache text = new StreamboxCache("Cue");
        for (Object value : new Object[]{1, new int[]{1, 2}, null}) {
            ps node = new ps();
            node.C = value;
            ((ps) text.third).D = node;
            text.third = node;
        }
        assertEquals("Cue{1, [1, 2], null}", text.toString());
    }

    @Test
    public void engineSwapAndResultForwarding() {
        EngineState state = new EngineState();
        da old = new da(), fresh = new da();
        state.engine = old;
        List<List<String>> told = new ArrayList<>();
        state.listener = (yr) told::add;
        K7_2.d.value = true;
        try {
            new StreamboxCache(fresh, new tr(), state, 16).accept(null);
        } finally {
            K7_2.d.value = false;
        }
        assertSame(fresh, state.engine);
        assertTrue(old.destroyable);
        assertEquals(List.of(List.of("success:true")), told);
        List<Object> got = new ArrayList<>();
        new StreamboxCache(null, "a", "b", 3).accept((zh) (src, x, y) -> got.addAll(Arrays.asList(src, x, y)));
        assertEquals(Arrays.asList(null, "a", "b"), got);
    }

    @Test
    public void adsCallbacksCompleteTheirResults() throws Exception {
        Gq ad = new Gq();
        ad.a = new VideoHandle();
        Ee view = new Ee();
        List<Object> attached = new ArrayList<>();
        view.client = attached::add;
        e6_2 loaded = new e6_2(), failed = new e6_2();
        new StreamboxCache(new jk(ad), view, loaded, 0).A("net", -2, "u", false);
        assertNull(loaded.C.get());
        assertEquals(List.of(ad.a), attached);
        p7_2.I3.value = true;
        try {
            new StreamboxCache(new jk(ad), view, failed, 0).A("net", -2, "u", false);
        } finally {
            p7_2.I3.value = false;
        }
        assertEquals("Native Video WebView failed to load. Error code: -2, Description: net, Failing URL: u",
                thrown(failed.C::get).getCause().getMessage());

        r_2 monitor = new r_2(RuntimeEnvironment.getApplication(), 0);
        e6_2 result = new e6_2();
        StreamboxCache connection = new StreamboxCache(null, result, monitor, 0);
        connection.onConnected();
        monitor.E = new b6_2();
        connection.onConnected();
        assertFalse(result.C.isDone());
        monitor.D = false;
        connection.onConnected();
        assertNull(result.C.get(5, SECONDS));

        CompletableFuture<Object> value = new CompletableFuture<>(), error = new CompletableFuture<>();
        new StreamboxCache(null, null, new Sf(zd.a, callback(value)), 0).k("v");
        new StreamboxCache(null, null, new Sf(zd.a, callback(error)), 0).s(new IOException("e"));
        assertEquals("v", value.get(5, SECONDS));
        assertEquals("e", thrown(() -> error.get(5, SECONDS)).getCause().getMessage());
    }

    @Test
    public void databaseTaskAndResponseForwarding() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE dns(url TEXT)");
        db.execSQL("INSERT INTO dns VALUES('a')");
        List<Object> got = new ArrayList<>();
        QueryCallback rows = cursor -> { while (cursor.moveToNext()) got.add(cursor.getString(0)); };
        assertNull(new StreamboxCache(new Lm(Runnable::run), rows, "SELECT url FROM dns", 0).l(db));
        ArrayList<Object> requests = new ArrayList<>();
        ResponseHandler handler = (done, status, e, body, url, reqs) -> got.addAll(List.of(done, status, url, reqs));
        new StreamboxCache("stored", requests, handler, 0).onResponse("other", 200, null, null, null);
        assertEquals(List.of("a", true, 200, "stored", requests), got);
    }

    private static String msg(ThrowingRunnable r) {
        return thrown(r).getMessage();
    }

    private static Throwable thrown(ThrowingRunnable r) {
        try {
            r.run();
        } catch (Throwable t) {
            return t;
        }
        throw new AssertionError("nothing thrown");
    }

    private static StreamboxCache call(Class<?> returns, String name, Class<?>... params) {
        return new StreamboxCache(returns, name, params, 0);
    }

    private static void load(StreamboxCache e, String data, long position) throws IOException {
        DataReader reader = new ByteArrayInputStream(data.getBytes())::read;
        e.loadExtractor(reader, Uri.EMPTY, null, position, -1, new ExtractorOutput() {});
    }

    private static byte[] key(Object params, es material, Integer id) throws Exception {
        StreamboxCache k = new StreamboxCache(params, material, id, 0);
        return params instanceof xy ? k.buildAesCmacKey().c.a : k.buildAesGcmKey().c.a;
    }

    private static hi cue(String text, float line) {
        return new hi(text, null, null, null, line, 0, 0, 0, 0, 0, 0, 0, 0, false, 0);
    }

    private static String texts(List<?> cues) {
        StringJoiner j = new StringJoiner(", ", "[", "]");
        for (Object c : cues) j.add(((hi) c).a + "@" + ((hi) c).e);
        return j.toString();
    }

    private static Cd callback(CompletableFuture<Object> f) {
        return new Cd() {
            public void k(Object result) { f.complete(result); }
            public void s(Throwable e) { f.completeExceptionally(e); }
        };
    }

    static final class Sniffer implements Extractor {
        final byte[] magic;
        int inits;

        Sniffer(String magic) { this.magic = magic.getBytes(); }

        public boolean sniff(ExtractorInput input) throws IOException {
            byte[] head = new byte[magic.length];
            input.peekFully(head, 0, head.length);
            return Arrays.equals(head, magic);
        }

        public void init(ExtractorOutput out) { inits++; }
    }

    static final class PngParser implements ImageHeaderParser {
        public ImageType getType(InputStream is) throws IOException {
            return is.read() == 0x89 && is.read() == 'P' ? ImageType.PNG : ImageType.UNKNOWN;
        }

        public int getOrientation(InputStream is, ArrayPool pool) throws IOException {
            return is.read() == 0x89 ? 1 : UNKNOWN_ORIENTATION;
        }
    }
}
