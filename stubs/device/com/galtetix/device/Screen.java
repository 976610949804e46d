/*
 * Finds views by quoted text or id name across the top activity's window and the dialogs and
 * popups over it. It acts on them as a finger or keyboard would, and writes what those windows
 * show as indented text or as a PNG. Touches go straight to the view's own root window through
 * dispatchTouchEvent, not through a window manager. So uncovered refuses the step where Android
 * would give the touch to the window covering the view.
 */
package com.galtetix.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.contrarywind.view.WheelView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import androidx.viewpager.widget.ViewPager;
import com.galtetix.launcher.testing.Windows;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** What the screen shows (the top activity and the dialogs and popups over it) and the user's touches on it. */
final class Screen {
    private Screen() {}

    /** A step the device cannot do: its message is printed and the session goes on. */
    static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    /** A step that names what the screen does not show. */
    static final class NotShown extends Refused {
        NotShown(String what) {
            super("not on the screen: " + what);
        }
    }

    /** The windows the user sees: dialogs and popups over the top activity (newest first), then the activity. */
    static List<View> windows(Activity top) {
        List<View> shown = new ArrayList<>();
        View decor = top.getWindow().getDecorView();
        for (View root : Windows.roots()) {
            boolean activityWindow = root.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) root.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
            Activity owner = owner(root);
            if (root != decor && !activityWindow && root.isShown() && (owner == null || owner == top)) {
                shown.add(root);
            }
        }
        shown.add(decor);
        return shown;
    }

    /** The activity a window belongs to (a dialog's decor view keeps its context in its window), or null. */
    private static Activity owner(View root) {
        Context context = root.getContext();
        try {
            java.lang.reflect.Field window = root.getClass().getDeclaredField("mWindow");
            window.setAccessible(true);
            context = ((android.view.Window) window.get(root)).getContext();
        } catch (ReflectiveOperationException | RuntimeException e) {
            // not a decor view: a popup's root has the context it was made with
        }
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Shown, and on the current page of any ViewPager it is in (the app's placeholder layouts may reach past the screen). */
    private static boolean visible(View view) {
        if (!view.isShown()) {
            return false;
        }
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof ViewPager && v.getLeft() != ((View) v.getParent()).getScrollX()) {
                return false;
            }
        }
        return true;
    }

    /** `"text"` finds a shown text (exact, else containing it); any other word is a view id. */
    static View find(Activity top, String word, String raw) {
        if (word.startsWith("\"")) {
            String text = raw.length() > 1 && raw.startsWith("\"") && raw.endsWith("\"") ? raw.substring(1, raw.length() - 1) : word;
            View view = first(top, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
            if (view == null) {
                view = first(top, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
            }
            if (view == null) {
                throw new NotShown("\"" + text + "\"");
            }
            return view;
        }
        Context app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(word, "id", app.getPackageName());
        if (id == 0) {
            id = app.getResources().getIdentifier(word, "id", "android");
        }
        int wanted = id;
        View view = id == 0 ? null : first(top, v -> v.getId() == wanted);
        if (view == null) {
            throw new NotShown(word);
        }
        return view;
    }

    private static View first(Activity top, Predicate<View> match) {
        for (View root : windows(top)) {
            List<View> all = new ArrayList<>();
            collect(root, all);
            for (View v : all) {
                if (match.test(v) && visible(v)) {
                    return v;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<View> all) {
        all.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), all);
            }
        }
    }

    /** A finger on the part of a text view that shows text (a link inside a longer text), else on the view's centre. */
    static void tap(View view, String text) {
        CharSequence shown = view instanceof TextView ? ((TextView) view).getText() : "";
        int start = text == null ? -1 : shown.toString().indexOf(text);
        if (start < 0 || text.length() == shown.length() || ((TextView) view).getLayout() == null) {
            tap(view);
            return;
        }
        TextView field = (TextView) view;
        int offset = start + text.length() / 2;
        int line = field.getLayout().getLineForOffset(offset);
        touch(view, field.getTotalPaddingLeft() + field.getLayout().getPrimaryHorizontal(offset) - field.getScrollX(),
                field.getTotalPaddingTop() + (field.getLayout().getLineTop(line) + field.getLayout().getLineBottom(line)) / 2f);
    }

    /** A finger down and up at the view's centre; a view not laid out on the screen is clicked. */
    static void tap(View view) {
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    static void touch(View view, float inX, float inY) {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + inX;
        float y = at[1] + inY;
        uncovered(view, inX, inY);
        if (view.getWidth() == 0 || view.getHeight() == 0 || x >= root.getWidth() || y >= root.getHeight() || x < 0 || y < 0) {
            // A view with no size, or one outside its root window, gets performClick, which a
            // finger on a device could not reach; the same click follows below when no view takes
            // the down event.
            click(view);
            return;
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y, 0);
        boolean taken = root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        if (!taken) {
            click(view);
        }
    }

    /** A finger on the view's centre, put down and lifted at the clock's time then. */
    static final class Finger {
        private final View root;
        private final float x;
        private final float y;
        private long downTime;

        Finger(View view) {
            root = view.getRootView();
            int[] at = new int[2];
            view.getLocationInWindow(at);
            x = at[0] + view.getWidth() / 2f;
            y = at[1] + view.getHeight() / 2f;
            uncovered(view, view.getWidth() / 2f, view.getHeight() / 2f);
            if (view.getWidth() == 0 || view.getHeight() == 0 || x >= root.getWidth() || y >= root.getHeight()) {
                throw new NotShown(name(view) + " (not laid out on the screen)");
            }
        }

        void down() {
            downTime = SystemClock.uptimeMillis();
            send(MotionEvent.ACTION_DOWN);
        }

        void up() {
            send(MotionEvent.ACTION_UP);
        }

        private void send(int action) {
            MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * A finger reaches the point of the view only where no window over the view's window takes it: a dialog or popup
     * that is touch-modal takes every touch on the screen, one that is not (or not focusable) the touches inside it,
     * one that is not touchable none.
     */
    private static void uncovered(View view, float inX, float inY) {
        Activity owner = activity(view);
        if (owner == null) {
            return;
        }
        List<View> shown = windows(owner);
        int below = shown.indexOf(view.getRootView());
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + inX;
        float y = at[1] + inY;
        for (int i = 0; i < below; i++) {
            View over = shown.get(i);
            WindowManager.LayoutParams params = over.getLayoutParams() instanceof WindowManager.LayoutParams
                    ? (WindowManager.LayoutParams) over.getLayoutParams() : null;
            int flags = params == null ? WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL : params.flags;
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) {
                continue;
            }
            boolean modal = (flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0;
            if (modal || frame(over, params).contains((int) x, (int) y)) {
                throw new Refused("covered: " + (name(view).isEmpty() ? "that view" : name(view)) + " is under the "
                        + (over.getClass().getSimpleName().contains("Popup") ? "popup" : "dialog") + " shown over it");
            }
        }
    }

    /** Where a window is on the screen: its size placed by its gravity and offsets. */
    private static Rect frame(View window, WindowManager.LayoutParams params) {
        View decor = window.getRootView();
        Context app = RuntimeEnvironment.getApplication();
        Rect screen = new Rect(0, 0, app.getResources().getDisplayMetrics().widthPixels, app.getResources().getDisplayMetrics().heightPixels);
        Rect frame = new Rect();
        int gravity = params == null || params.gravity == 0 ? Gravity.TOP | Gravity.LEFT : params.gravity;
        Gravity.apply(gravity, decor.getWidth(), decor.getHeight(), screen, params == null ? 0 : params.x,
                params == null ? 0 : params.y, frame, decor.getLayoutDirection());
        return frame;
    }

    private static Activity activity(View view) {
        for (Context context = view.getContext(); context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
        }
        return null;
    }

    /** A view not laid out on the screen: the click goes to it or to the nearest parent that takes clicks. */
    private static void click(View view) {
        View target = view;
        while (!target.isClickable() && !target.hasOnClickListeners() && target.getParent() instanceof View
                && !(target.getParent() instanceof RecyclerView) && !(target.getParent() instanceof AdapterView)) {
            target = (View) target.getParent();
        }
        (target.isClickable() || target.hasOnClickListeners() ? target : view).performClick();
    }

    static void type(View view, String text) {
        if (!(view instanceof EditText)) {
            throw new NotShown("a text field " + name(view));
        }
        EditText field = (EditText) view;
        field.requestFocus();
        // setText puts the whole text in at once, so text watchers see a single change, not one
        // change per key as typing on a keyboard gives.
        field.setText(text);
        field.setSelection(field.getText().length());
    }

    /** The keyboard's action key (search, send, done...) on the field, as its imeOptions name it. */
    static void enter(View view) {
        if (!(view instanceof EditText)) {
            throw new NotShown("a text field " + name(view));
        }
        EditText field = (EditText) view;
        field.requestFocus();
        int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        // The action goes to onEditorAction directly, with no keyboard shown, and an unspecified
        // action is sent as done.
        field.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
    }

    /** Taps item n (from 0) of a RecyclerView, ListView or GridView; turns a wheel to item n, a row per flick. */
    static void item(View list, int n) {
        if (list instanceof WheelView) {
            WheelView wheel = (WheelView) list;
            for (int flicks = 0; flicks < 1000 && wheel.getCurrentItem() != n; flicks++) {
                int last = wheel.getCurrentItem();
                // a tap below (above) the middle moves a row
                touch(wheel, wheel.getWidth() / 2f, wheel.getHeight() * (n > last ? 5 : 1) / 6f);
                if (wheel.getCurrentItem() == last) {
                    break;
                }
            }
            if (wheel.getCurrentItem() != n) {
                throw new NotShown("item " + n + " of " + name(list));
            }
        } else if (list instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) list;
            recycler.scrollToPosition(n);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (recycler.findViewHolderForAdapterPosition(n) == null) {
                // If idling did not bring the row in, a measure and layout at the current size is
                // forced here, which a device would do on its next frame.
                recycler.measure(View.MeasureSpec.makeMeasureSpec(recycler.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(recycler.getHeight(), View.MeasureSpec.EXACTLY));
                recycler.layout(recycler.getLeft(), recycler.getTop(), recycler.getRight(), recycler.getBottom());
            }
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(n);
            if (holder == null) {
                throw new NotShown("item " + n + " of " + name(list));
            }
            tap(holder.itemView);
        } else if (list instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            if (n >= adapterView.getCount()) {
                throw new NotShown("item " + n + " of " + name(list));
            }
            // The row is selected and performItemClick is called directly rather than touched, so
            // the item click listener runs but the row's own touch handling (its pressed state,
            // any click listener on the row itself) does not.
            adapterView.setSelection(n);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            View row = adapterView.getChildAt(n - adapterView.getFirstVisiblePosition());
            adapterView.performItemClick(row, n, adapterView.getItemIdAtPosition(n));
        } else {
            throw new NotShown("a list " + name(list));
        }
    }

    /** The pages the user sees: in the shown windows, on a pager's current page, on the screen. */
    static List<View> webViews(Activity top) {
        List<View> pages = new ArrayList<>();
        for (View root : windows(top)) {
            List<View> all = new ArrayList<>();
            collect(root, all);
            for (View v : all) {
                if (v instanceof WebView && visible(v) && onScreen(v, root)) {
                    pages.add(v);
                }
            }
        }
        return pages;
    }

    /**
     * Inside the screen's width (Robolectric's WebView may have no height, and no width in a LinearLayout: then the
     * box it sits in counts).
     */
    private static boolean onScreen(View view, View root) {
        View box = view;
        while (box.getWidth() == 0 && box.getParent() instanceof View) {
            box = (View) box.getParent();
        }
        int[] at = new int[2];
        box.getLocationOnScreen(at);
        return at[0] + box.getWidth() > 0 && at[0] < root.getWidth();
    }

    /**
     * Robolectric's WebView, keeping the page it shows: the last one loaded (a javascript: URL runs on the page). A page
     * loads as on a tablet: its clients hear the start, the progress up to 100 and the finish.
     */
    @Implements(WebView.class)
    public static class Page extends ShadowWebView {
        private String url;
        private String html;

        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            // No page is fetched: the load callbacks report success at once for any address,
            // unlike Android's WebView, which loads over time and can fail; a javascript: URL
            // reports no page load.
            if (url != null && !url.startsWith("javascript:")) {
                performSuccessfulPageLoadClientCallbacks();
                this.url = url;
                html = null;
            } else {
                performNoPageLoadClientCallbacks();
            }
            super.loadUrl(url, headers);
        }

        @Implementation
        @Override
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            // Inline data also reports a successful load at once, before the content is handed on.
            performSuccessfulPageLoadClientCallbacks();
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            url = baseUrl;
            html = data;
        }

        @Implementation
        @Override
        protected void loadData(String data, String mimeType, String encoding) {
            performSuccessfulPageLoadClientCallbacks();
            super.loadData(data, mimeType, encoding);
            url = null;
            html = data;
        }

        /** The page's address (if any) and its text without tags, styles and scripts, shortened. */
        String shown() {
            String source = html;
            String asset = "file:///android_asset/";
            if (source == null && url != null && url.startsWith(asset)) {
                String path = url.substring(asset.length()).replaceAll("[?#].*", "");
                try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
                    source = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                } catch (IOException e) {
                    source = null;
                }
            }
            String text = source == null ? "" : source.replaceAll("(?is)<(script|style)\\b.*?</\\1\\s*>", " ")
                    .replaceAll("(?s)<!--.*?-->", " ").replaceAll("<[^>]*>", " ").replace("&nbsp;", " ").replace("&lt;", "<")
                    .replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&").replaceAll("\\s+", " ").trim();
            text = text.length() > 300 ? text.substring(0, 300) + "…" : text;
            return ((url == null ? "" : url) + (source == null ? "" : " " + quote(text))).trim();
        }
    }

    // ---- what the screen shows ----

    static String describe(Activity top) {
        StringBuilder out = new StringBuilder("screen " + top.getClass().getSimpleName());
        View decor = top.getWindow().getDecorView();
        for (View root : windows(top)) {
            out.append('\n').append(root == decor ? "[" + top.getClass().getSimpleName() + "]"
                    : "[over it: " + root.getClass().getSimpleName() + "]");
            walk(root, "  ", out);
        }
        return out.toString();
    }

    private static void walk(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE
                || view.getParent() instanceof ViewPager && view.getLeft() != ((View) view.getParent()).getScrollX()) {
            return;
        }
        String line = line(view);
        if (line != null) {
            out.append('\n').append(indent).append(line);
        }
        if (view instanceof ViewGroup) {
            String inner = view instanceof RecyclerView || view instanceof AdapterView ? indent + "  " : indent;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                walk(((ViewGroup) view).getChildAt(i), inner, out);
            }
        }
    }

    private static String line(View view) {
        String id = name(view);
        String lead = id.isEmpty() ? "" : id + " ";
        if (view instanceof RecyclerView) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
            return lead + "list: " + (adapter == null ? 0 : adapter.getItemCount()) + " items";
        }
        if (view instanceof AdapterView) {
            return lead + "list: " + ((AdapterView<?>) view).getCount() + " items";
        }
        if (view instanceof WebView) {
            return lead + "page: " + ((Page) Shadow.extract(view)).shown();
        }
        if (view instanceof PlayerView && ((PlayerView) view).getPlayer() != null) {
            Player player = ((PlayerView) view).getPlayer();
            String[] states = {"", "idle", "loading", "ready", "ended"};
            return lead + "video " + states[player.getPlaybackState()] + (player.isPlaying() ? ", playing " : " ")
                    + player.getCurrentPosition() / 1000 + "/" + Math.max(0, player.getDuration() / 1000) + " s"
                    + (player.getPlayerError() == null ? "" : ", error: " + player.getPlayerError().getCause());
        }
        if (view instanceof WheelView) {
            return lead + "wheel: item " + ((WheelView) view).getCurrentItem();
        }
        if (view instanceof LottieAnimationView) {
            return lead + "animation" + (((LottieAnimationView) view).isAnimating() ? " (playing)" : "");
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String checked = view instanceof Checkable ? (((Checkable) view).isChecked() ? " [x]" : " [ ]") : "";
            if (text.getText().length() > 0) {
                return lead + (view instanceof EditText ? "input " : "") + quote(text.getText()) + checked;
            }
            if (text.getHint() != null && text.getHint().length() > 0) {
                return lead + (view instanceof EditText ? "input " : "") + "hint " + quote(text.getHint()) + checked;
            }
        }
        if (view instanceof EditText) {
            return lead + "input";
        }
        if (!id.isEmpty() && view.isClickable()) {
            return id;
        }
        return null;
    }

    private static String quote(CharSequence text) {
        return "\"" + text.toString().replace("\n", "\\n") + "\"";
    }

    /** The view's id name, or "" for none. */
    static String name(View view) {
        if (view.getId() == View.NO_ID || (view.getId() >>> 24) == 0) {
            return "";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    private static Bitmap screen;

    /** Draws the screen, as the tablet does after each change (views that set up when drawn get ready). */
    static void draw(Activity top) {
        // Frames are drawn only when this is called, not on each display refresh as on a device,
        // so animations move on only as far as the clock has run between calls.
        View decor = top.getWindow().getDecorView();
        int width = Math.max(1, decor.getWidth());
        int height = Math.max(1, decor.getHeight());
        if (screen == null || screen.getWidth() != width || screen.getHeight() != height) {
            screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        draw(top, screen);
    }

    /** A picture of the screen as PNG. */
    static void shot(Activity top, String file) throws IOException {
        draw(top);
        try (OutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Draws the activity, then each dialog or popup at its place (dimming below it when it asks to). */
    private static void draw(Activity top, Bitmap picture) {
        View decor = top.getWindow().getDecorView();
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.BLACK);
        List<View> roots = windows(top);
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            if (root.getLayoutParams() instanceof WindowManager.LayoutParams && root != decor) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
                }
            }
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            Object attached = ReflectionHelpers.getField(root, "mAttachInfo");
            if (attached != null) {  // the frame's time, which moves the views' animations on
                ReflectionHelpers.setField(attached, "mDrawingTime", SystemClock.uptimeMillis());
            }
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
    }

    /** The words of a step; "quoted words" keep their spaces (and quotes). */
    static List<String> words(String line) {
        List<String> words = new ArrayList<>();
        int i = 0;
        while (i < line.length()) {
            if (line.charAt(i) == ' ') {
                i++;
            } else if (line.charAt(i) == '"') {
                int end = line.indexOf('"', i + 1);
                end = end < 0 ? line.length() : end + 1;
                words.add(line.substring(i, end));
                i = end;
            } else {
                int end = line.indexOf(' ', i);
                end = end < 0 ? line.length() : end;
                words.add(line.substring(i, end));
                i = end;
            }
        }
        return words;
    }
}
