package com.obdetia.americanread;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.loopj.android.http.TextHttpResponseHandler;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.presenter.RegisterPresenter;
import com.obdetia.americanread.uiCommon.view.RegisterView;

import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cz.msebera.android.httpclient.Header;

/**
 * The host's part for tests and the start command: starts activities, lets the main looper run
 * (with real time for the backend replacement's replies), follows started activities and draws
 * screens to PNG files.
 */
public class AppRunner {

    /**
     * The microphone: each recording hears, from its start and in real time, espeak-ng saying the
     * text (made 16 kHz mono 16-bit by sox), then silence; "" is silence alone.
     */
    public static void microphoneHears(String text) throws Exception {
        short[] speech = new short[0];
        if (!text.isEmpty()) {
            File wav = File.createTempFile("speech", ".wav"), raw = File.createTempFile("speech", ".raw");
            exec("espeak-ng", "-v", "en-us+klatt4", "-s", "140", "-w", wav.getPath(), text);
            exec("sox", "-q", wav.getPath(), "-r", "16000", "-c", "1", "-b", "16", "-e", "signed", "-t", "raw", raw.getPath());
            byte[] pcm = Files.readAllBytes(raw.toPath());
            speech = new short[pcm.length / 2];
            ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(speech);
            wav.delete();
            raw.delete();
        }
        short[] said = speech;
        // the host asks for the source at each read: each recording keeps its own place
        Map<AudioRecord, int[]> places = Collections.synchronizedMap(new WeakHashMap<>());
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] b, int off, int len, boolean blocking) {
                int[] at = places.computeIfAbsent(record, r -> new int[1]);
                int from = at[0];
                for (int i = off; i < off + len; i++, at[0]++) {
                    b[i] = at[0] < said.length ? said[at[0]] : 0;
                }
                try {
                    Thread.sleep(len / 16);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // this read handed over the end of what is said (silence: its first read)
                if ((from == 0 || from < said.length) && at[0] >= said.length) {
                    utterancesHeard.incrementAndGet();
                }
                return len;
            }

            @Override
            public int readInByteArray(byte[] b, int off, int len, boolean blocking) {
                short[] s = new short[len / 2];
                readInShortArray(s, 0, s.length, blocking);
                ByteBuffer.wrap(b, off, len).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(s);
                return len;
            }
        });
    }

    private static final AtomicInteger utterancesHeard = new AtomicInteger();

    /** How many recordings the microphone has handed the whole of what it hears. */
    public static int utterancesHeard() {
        return utterancesHeard.get();
    }

    private static void exec(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes());
        if (process.waitFor() != 0) {
            throw new AssertionError(String.join(" ", command) + ": " + out);
        }
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        startClockWatch();
        stepStart = System.currentTimeMillis();
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        stepStart = 0;
        run(300);
        return activity;
    }

    /** Opens the activity that the given one started last. */
    public static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return start(cls, next);
    }

    /** Runs the main looper for ms of its clock while giving network threads real time. */
    public static void run(long ms) {
        startClockWatch();
        for (long t = 0; t < ms; t += 50) {
            stepStart = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            stepStart = 0;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        stepStart = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idle();
        stepStart = 0;
    }

    private static volatile long stepStart;
    private static Thread clockWatch;

    /**
     * An animation that re-posts itself until its time is up (a Scroller, e.g. a pull-to-refresh
     * header) would spin forever on the paused clock: when one looper step (or an activity's set-up) takes over 200 ms of
     * real time, the clock moves on as real time does.
     */
    private static synchronized void startClockWatch() {
        if (clockWatch != null) {
            return;
        }
        clockWatch = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(16);
                } catch (InterruptedException e) {
                    return;
                }
                long start = stepStart;
                if (start != 0 && System.currentTimeMillis() - start > 200) {
                    ShadowSystemClock.advanceBy(Duration.ofMillis(16));
                }
            }
        });
        clockWatch.setDaemon(true);
        clockWatch.start();
    }

    /** Sends one request as the app's presenters do (httpConnectUtils.requestData) and waits for the decoded reply. */
    public static JSONObject call(String action, String... fields) {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            params.put(fields[i], fields[i + 1]);
        }
        final JSONObject[] reply = new JSONObject[1];
        httpConnectUtils.requestData(RuntimeEnvironment.getApplication(), params, action, new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] headers, JSONObject raw, JSONObject response) {
                reply[0] = response;
            }
        });
        for (long end = System.currentTimeMillis() + 20000; reply[0] == null && System.currentTimeMillis() < end; ) {
            run(50);
        }
        assertNotNull(action, reply[0]);
        return reply[0];
    }

    /** Saves a reading as the app's book and course pages do (httpConnectUtils.saveReadRecored) and waits for the reply's text. */
    public static String saveReading(Activity page, String orgnType, String day, String type, String id, int minutes) {
        final String[] saved = new String[1];
        httpConnectUtils.saveReadRecored(page, orgnType, day, type, id, sharedPref.getPrefInstance().getUsrId(), minutes,
                new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int status, Header[] headers, String body) {
                        saved[0] = body;
                    }

                    @Override
                    public void onFailure(int status, Header[] headers, String body, Throwable error) {
                    }
                });
        for (long end = System.currentTimeMillis() + 20000; saved[0] == null && System.currentTimeMillis() < end; ) {
            run(50);
        }
        assertNotNull(type + " " + id, saved[0]);
        return saved[0];
    }

    /** The last text the server "sent" to a mobile: the code or password at its end. */
    static String text(String mobile) throws Exception {
        File sms = new File(System.getProperty("stubs.server.state"), "sms.json");
        String all = new String(Files.readAllBytes(sms.toPath()), "UTF-8");
        Matcher m = Pattern.compile("\"" + mobile + "\": \"[^\"]*: (\\w+)\"").matcher(all);
        assertTrue(all, m.find());
        return m.group(1);
    }

    /** Registers a new user (password secret1) through the app's RegisterPresenter with the code the server texts; the user's id. */
    public static String register(String mobile) throws Exception {
        staticParms.ifGuest = true;
        call("mob/registSendMbCode.ctl", "usr_mobile", mobile);
        String code = text(mobile);
        RegisterView view = (RegisterView) Proxy.newProxyInstance(RegisterView.class.getClassLoader(),
                new Class<?>[]{RegisterView.class}, (proxy, method, args) -> null);
        new RegisterPresenter(RuntimeEnvironment.getApplication(), view).register(mobile, "secret1", code);
        for (long end = System.currentTimeMillis() + 20000; staticParms.ifGuest && System.currentTimeMillis() < end; ) {
            run(50);
        }
        assertFalse(staticParms.ifGuest);
        return sharedPref.getPrefInstance().getUsrId();
    }

    private static HandlerThread javaBridge;
    private static volatile Throwable bridgeCrash;

    /**
     * Calls a method of the "android" object that the WebView gives its page, as the WebView does: on
     * its own Looper thread named "JavaBridge". Waits for the call to return, then lets the main looper
     * run for ms; what the call throws, or what it left to that thread throws meanwhile, is thrown here.
     */
    public static void bridge(WebView web, String method, String arg, long ms) throws Exception {
        Object js = shadowOf(web).getJavascriptInterface("android");
        Method m = js.getClass().getMethod(method, String.class);
        m.setAccessible(true);
        if (javaBridge == null || !javaBridge.isAlive()) {
            javaBridge = new HandlerThread("JavaBridge");
            javaBridge.setUncaughtExceptionHandler((thread, e) -> bridgeCrash = e);
            javaBridge.start();
        }
        FutureTask<Object> call = new FutureTask<>(() -> m.invoke(js, arg));
        new Handler(javaBridge.getLooper()).post(call);
        try {
            call.get(20, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            throw new AssertionError(method, e.getCause() instanceof InvocationTargetException ? e.getCause().getCause() : e.getCause());
        }
        run(ms);
        Throwable crash = bridgeCrash;
        bridgeCrash = null;
        if (crash != null) {
            throw new AssertionError("on the JavaBridge thread after " + method, crash);
        }
    }

    public static void click(View view) {
        view.performClick();
        run(100);
    }

    /** Draws the activity and a dialog showing over it. */
    public static File png(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View view = dialog.getWindow().getDecorView();
            canvas.translate((bitmap.getWidth() - view.getWidth()) / 2f, (bitmap.getHeight() - view.getHeight()) / 2f);
            view.draw(canvas);
        }
        File out = new File("target", name + ".png").getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("wrote " + out);
        return out;
    }
}
