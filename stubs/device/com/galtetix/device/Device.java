/*
 * Runs the app under Robolectric as a scripted tablet session: main runs the one test, session,
 * through JUnit and exits with 0 on success or 1 on failure. session sets up the emulated hardware
 * and opens the launcher activity. It then reads one step per line from standard input, runs it,
 * and settles the main looper until HTTP calls finish and nothing is left to run. A list of Entry
 * records plays the task stack. follow, called after every looper run, opens the activities the
 * app started, grants permission requests, and closes finished activities, passing their results
 * back to the requester.
 */
package com.galtetix.device;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;
import com.galtetix.launcher.MainActivity;
import com.galtetix.launcher.testing.Backend;
import com.lzy.okgo.OkGo;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stands in for the tablet: its 1280x800 dp landscape screen, touch, speaker, camera and video decoders, with
 * Robolectric running the app. It starts MainActivity as the launcher does, follows the activities the app starts
 * and finishes as a task stack, and takes the user's steps from standard input, one a line (see README).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", shadows = {DeviceCamera.class, Screen.Page.class, DeviceServices.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device {
    /** One activity of the task, and where its result goes. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Entry resultTo;
        final int requestCode;
        boolean resumed = true;

        Entry(ActivityController<? extends Activity> controller, Entry resultTo, int requestCode) {
            this.controller = controller;
            this.resultTo = resultTo;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    private int toastsSeen;
    private ShadowActivity.PermissionsRequest answered;
    private long lastTouch;

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.aClass(Device.class));
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void session() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash("in thread " + thread.getName(), e));
        String backend = System.getProperty("backend", "");
        if (!backend.isEmpty()) {  // before the app's first call
            Backend.pointAppAt(backend);
        }
        hardware();
        out("device: 1280x800 dp landscape, backend " + (backend.isEmpty() ? "none" : backend));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        open(launch, null, -1);
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, UTF_8));
        String line;
        while (!stack.isEmpty() && (line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            out("> " + line);
            if (line.equals("quit")) {
                break;
            }
            try {
                step(line);
            } catch (Screen.Refused e) {
                out(e.getMessage());
            } catch (Throwable e) {
                crash("", e);
            }
            settle();
        }
        if (stack.isEmpty()) {
            out("the app closed");
        }
    }

    /**
     * Frames come at the display's rate as the clock goes on (Robolectric's default moves the clock a frame ahead at
     * each frame asked for, so a playing video or an animation ran the app's timers fast); the speaker plays every
     * source (3 s each), the camera is a back camera, the video decoders pass frames on.
     */
    static void hardware() {
        ShadowChoreographer.setPaused(true);
        // Every media source reports a 3000 ms duration and no preparation delay, whatever the
        // file holds; on a real tablet the length comes from the media itself.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        DeviceApps.install();
        String[][] decoders = {{"device.avc.decoder", MediaFormat.MIMETYPE_VIDEO_AVC}, {"device.aac.decoder", MediaFormat.MIMETYPE_AUDIO_AAC}};
        for (String[] decoder : decoders) {
            MediaFormat format = new MediaFormat();
            format.setString(MediaFormat.KEY_MIME, decoder[1]);
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                    .setMediaFormat(format).setIsEncoder(false);
            if (decoder[1].startsWith("video/")) {
                CodecProfileLevel high = new CodecProfileLevel();
                high.profile = CodecProfileLevel.AVCProfileHigh;
                high.level = CodecProfileLevel.AVCLevel52;
                capabilities.setProfileLevels(new CodecProfileLevel[] {high})
                        .setColorFormats(new int[] {android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible});
            }
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(decoder[0]).setIsEncoder(false)
                    .setCapabilities(capabilities.build()).build());
            // Each decoder copies its input buffer to its output unchanged, so nothing is really
            // decoded, unlike a real codec.
            ShadowMediaCodec.addDecoder(decoder[0], new ShadowMediaCodec.CodecConfig(1 << 20, 1 << 20,
                    (in, out) -> out.put(in)));
        }
    }

    private void step(String line) throws Exception {
        List<String> words = Screen.words(line);
        String command = words.get(0);
        if (command.matches("tap|hold|type|enter|item|back|page")) {
            // a user takes a moment between touches: over a second since the last, by the real clock too (the app's
            // double-tap guards read it)
            long left = lastTouch + 1050 - System.currentTimeMillis();
            if (left > 0) {
                waitFor(left / 1000.0);
            }
            idle(Duration.ofSeconds(1));
            lastTouch = System.currentTimeMillis();
        }
        Activity top = top();
        switch (command) {
            case "tap":
                String raw = line.substring(line.indexOf(' ') + 1).trim();
                if (words.size() == 4 && words.get(2).matches("[\\d.]+") && words.get(3).matches("[\\d.]+")) {
                    // a point drawn inside the view (dp from its top left), e.g. a link on a picture
                    float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
                    Screen.touch(Screen.find(top, words.get(1), null), Float.parseFloat(words.get(2)) * density,
                            Float.parseFloat(words.get(3)) * density);
                    break;
                }
                Screen.tap(Screen.find(top, arg(words, 1), raw),
                        raw.length() > 1 && raw.startsWith("\"") && raw.endsWith("\"") ? raw.substring(1, raw.length() - 1) : null);
                break;
            case "hold": {
                // a finger down on the view, held while that time passes on both clocks, then lifted
                double seconds = Double.parseDouble(arg(words, 2));
                Screen.Finger finger = new Screen.Finger(Screen.find(top, arg(words, 1), null));
                try {
                    finger.down();
                } catch (Throwable e) {  // the app crashed on the touch: the finger is still lifted after the time
                    crash("", e);
                }
                waitFor(seconds);
                finger.up();
                break;
            }
            case "type": {
                View field = Screen.find(top, arg(words, 1), null);
                String text = line.substring(line.indexOf(words.get(1), line.indexOf(' ')) + words.get(1).length()).trim();
                Screen.type(field, text.length() > 1 && text.startsWith("\"") && text.endsWith("\"")
                        ? text.substring(1, text.length() - 1) : text);
                break;
            }
            case "enter":
                Screen.enter(Screen.find(top, arg(words, 1), null));
                break;
            case "item":
                Screen.item(Screen.find(top, arg(words, 1), null), Integer.parseInt(arg(words, 2)));
                break;
            case "back":
                back(top);
                break;
            case "wait":
                waitFor(Double.parseDouble(arg(words, 1)));
                break;
            case "screen":
                out(Screen.describe(top));
                break;
            case "shot":
                Screen.shot(top, arg(words, 1));
                out("wrote " + arg(words, 1));
                break;
            case "photo":
                DeviceCamera.picture = Files.readAllBytes(Paths.get(arg(words, 1)));
                DeviceMedia.add(Paths.get(arg(words, 1)));
                out("the camera's next picture: " + arg(words, 1));
                break;
            case "page":
                page(top, words.subList(1, words.size()));
                break;
            default:
                out("steps: tap <id>|tap \"<text>\", hold <id> <seconds>, type <id> <text>, enter <id>, item <list id> <n>, back, "
                        + "wait <seconds>, screen, shot <file.png>, photo <file>, page <method> [args...], quit");
        }
    }

    private static String arg(List<String> words, int i) {
        if (words.size() <= i) {
            throw new Screen.Refused(words.get(0) + ": missing argument");
        }
        return words.get(i);
    }

    /** The back key: closes the newest dialog or popup over the screen, else goes to the activity. */
    private void back(Activity top) {
        View window = Screen.windows(top).get(0);
        if (window == top.getWindow().getDecorView()) {
            top.onBackPressed();
        } else {
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    /** Calls the @JavascriptInterface method of a page the user sees (the first that has it), as its script does. */
    private void page(Activity top, List<String> call) throws Exception {
        String name = call.get(0);
        List<String> args = new ArrayList<>();
        for (String word : call.subList(1, call.size())) {
            args.add(word.length() > 1 && word.startsWith("\"") && word.endsWith("\"") ? word.substring(1, word.length() - 1) : word);
        }
        for (View view : Screen.webViews(top)) {
            ShadowWebView web = Shadow.extract(view);
            java.util.Map<String, Object> bridges = ReflectionHelpers.getField(web, "javascriptInterfaces");
            for (Object bridge : bridges.values()) {
                for (Method m : bridge.getClass().getMethods()) {
                    if (m.getName().equals(name) && m.isAnnotationPresent(JavascriptInterface.class)
                            && m.getParameterCount() == args.size()) {
                        Object[] values = new Object[args.size()];
                        for (int i = 0; i < values.length; i++) {
                            values[i] = value(m.getParameterTypes()[i], args.get(i));
                        }
                        m.setAccessible(true);  // the bridge may be a private class
                        Object answer = m.invoke(bridge, values);
                        out("page called " + name + (m.getReturnType() == void.class ? "" : ": " + answer));
                        return;
                    }
                }
            }
        }
        out("no shown page has " + name + " with " + args.size() + " argument(s)");
    }

    private static Object value(Class<?> type, String text) {
        if (type == int.class || type == Integer.class) {
            return Integer.parseInt(text);
        } else if (type == long.class || type == Long.class) {
            return Long.parseLong(text);
        } else if (type == boolean.class || type == Boolean.class) {
            return Boolean.parseBoolean(text);
        } else if (type == double.class || type == Double.class) {
            return Double.parseDouble(text);
        } else if (type == float.class || type == Float.class) {
            return Float.parseFloat(text);
        }
        return text;
    }

    // ---- time: the main looper, the network and Robolectric's clock ----

    private void idle(Duration time) {
        try {
            shadowOf(Looper.getMainLooper()).idleFor(time);
        } catch (Throwable e) {
            crash("", e);
        }
        follow();
    }

    private void idleNow() {
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Throwable e) {
            crash("", e);
        }
        follow();
    }

    /** Real time and the emulated clock advance together, so the network answers and timers fire. */
    private void waitFor(double seconds) throws InterruptedException {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        long last = System.nanoTime();
        while (!stack.isEmpty() && System.nanoTime() < end) {
            Thread.sleep(10);
            long now = System.nanoTime();
            idle(Duration.ofNanos(now - last));
            last = now;
        }
    }

    /**
     * Runs the main looper, real time and the emulated clock going on together, until the app's HTTP calls are
     * answered and nothing is left to run now (15 s at most).
     */
    private void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        long quiet = -1;
        long last = System.nanoTime();
        while (!stack.isEmpty() && System.currentTimeMillis() < end) {
            long tick = System.nanoTime();
            idle(Duration.ofNanos(tick - last));
            last = tick;
            boolean busy = OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0
                    || !shadowOf(Looper.getMainLooper()).isIdle();
            long now = System.currentTimeMillis();
            if (busy) {
                quiet = -1;
            } else if (quiet < 0) {
                quiet = now;
            } else if (now - quiet >= 200) {
                break;
            }
            Thread.sleep(10);
        }
        if (!stack.isEmpty()) {  // the screen is drawn, as the tablet draws it after each change
            try {
                Screen.draw(top());
            } catch (Throwable e) {
                crash("drawing the screen", e);
            }
            idleNow();
        }
        toasts();
    }

    private void toasts() {
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < shown.size(); toastsSeen++) {
            Toast toast = shown.get(toastsSeen);
            String text = toast.getView() != null ? Screen.firstText(toast.getView())
                    : ReflectionHelpers.getField(Shadow.extract(toast), "text");
            out("toast: " + text);
        }
    }

    // ---- the task stack ----

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity();
    }

    /** Starts the activities the app asked for and drops the ones it finished. */
    private void follow() {
        while (!stack.isEmpty()) {
            ShadowActivity shadow = shadowOf(top());
            ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
            if (next == null) {
                break;
            }
            Entry caller = stack.get(stack.size() - 1);
            Entry resultTo = next.requestCode >= 0 ? caller : null;
            int requestCode = next.requestCode;
            if ((next.intent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0) {
                resultTo = caller.resultTo;
                requestCode = caller.requestCode;
            }
            open(next.intent, resultTo, requestCode);
        }
        ShadowActivity.PermissionsRequest asked = stack.isEmpty() ? null : shadowOf(top()).getLastRequestedPermission();
        // Every permission request is granted at once: the zero-filled int array means
        // PERMISSION_GRANTED for each entry. On a real tablet the system dialog lets the user
        // deny.
        if (asked != null && asked != answered) {  // the user allows what the system dialog asks
            answered = asked;
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            out("allowed: " + String.join(", ", asked.requestedPermissions));
            try {
                top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                        new int[asked.requestedPermissions.length]);
            } catch (Throwable e) {
                crash("", e);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (i < stack.size() && stack.get(i).activity().isFinishing()) {
                close(stack.get(i));
            }
        }
    }

    private void open(Intent intent, Entry resultTo, int requestCode) {
        ComponentName component = intent.getComponent() != null ? intent.getComponent()
                : intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        if (component == null || !component.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            try {
                // Intents for other packages that DeviceApps does not handle open nothing. A
                // caller waiting for a result gets RESULT_CANCELED with no data straight away,
                // where a real tablet would launch the matching app.
                if (DeviceApps.answer(intent, resultTo == null ? null : resultTo.activity(), requestCode)) {
                    if (resultTo != null) {  // a permission request the dialog answered needs no second answer below
                        ReflectionHelpers.setField(shadowOf(resultTo.activity()), "lastRequestedPermission", null);
                    }
                    return;
                }
            } catch (Throwable e) {
                crash("", e);
            }
            out("outside the app: " + intent);
            if (resultTo != null) {
                shadowOf(resultTo.activity()).internalCallDispatchActivityResult(null, requestCode, Activity.RESULT_CANCELED, null);
            }
            return;
        }
        Class<? extends Activity> screen;
        try {
            screen = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            crash("", e);
            return;
        }
        int flags = intent.getFlags();
        // Only FLAG_ACTIVITY_CLEAR_TASK, FLAG_ACTIVITY_CLEAR_TOP and SINGLE_TOP together with
        // CLEAR_TOP change the stack. Manifest launch modes and other flags are ignored, so
        // SINGLE_TOP on its own still opens a new copy, where Android would hand the intent to the
        // top activity.
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                close(stack.get(stack.size() - 1));
            }
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            int found = -1;
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).activity().getClass() == screen && !stack.get(i).activity().isFinishing()) {
                    found = i;
                }
            }
            if (found >= 0) {
                while (stack.size() > found + 1) {
                    close(stack.get(stack.size() - 1));
                }
                if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                    out("back to " + screen.getSimpleName());
                    Entry entry = stack.get(found);
                    entry.controller.newIntent(intent);
                    return;
                }
                close(stack.get(found));
            }
        }
        Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && below.resumed) {
            below.controller.pause();
            below.resumed = false;
        }
        out("opened " + screen.getSimpleName());
        Entry entry = null;
        try {
            entry = new Entry(Robolectric.buildActivity(screen, intent), resultTo, requestCode);
            stack.add(entry);
            entry.controller.setup();
        } catch (Throwable e) {
            crash("", e);
            stack.remove(entry);
            out("closed " + screen.getSimpleName());
            if (below != null) {
                below.controller.resume();
                below.resumed = true;
            }
            return;
        }
        if (below != null) {
            below.controller.stop();
        }
    }

    private void close(Entry entry) {
        boolean wasTop = stack.get(stack.size() - 1) == entry;
        stack.remove(entry);
        try {
            if (entry.resumed) {
                entry.controller.pause();
            }
            entry.controller.stop().destroy();
        } catch (Throwable e) {
            crash("", e);
        }
        out("finished " + entry.activity().getClass().getSimpleName());
        // A result is delivered only while the requesting activity is still on the stack; if it
        // has already been closed, the result is dropped.
        if (entry.resultTo != null && stack.contains(entry.resultTo)) {
            ShadowActivity result = shadowOf(entry.activity());
            try {
                shadowOf(entry.resultTo.activity()).internalCallDispatchActivityResult(null, entry.requestCode,
                        result.getResultCode(), result.getResultIntent());
            } catch (Throwable e) {
                crash("", e);
            }
        }
        if (wasTop && !stack.isEmpty()) {
            Entry now = stack.get(stack.size() - 1);
            if (!now.resumed && !now.activity().isFinishing()) {
                try {
                    now.controller.restart().resume().topActivityResumed(true);
                } catch (Throwable e) {
                    crash("", e);
                }
                now.resumed = true;
            }
        }
    }

    static void out(String text) {
        System.out.println(text);
        System.out.flush();
    }

    static void crash(String where, Throwable e) {
        StringBuilder text = new StringBuilder("crash" + (where.isEmpty() ? "" : " " + where) + ": ");
        java.io.StringWriter trace = new java.io.StringWriter();
        e.printStackTrace(new java.io.PrintWriter(trace));
        out(text + trace.toString().trim());
    }
}
