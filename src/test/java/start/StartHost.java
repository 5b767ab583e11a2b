package start;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowStatFs;

import testing.AppState;
import testing.Device;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host part of ./start: boots the app from its manifest under Robolectric, prints the screen and
 * acts as the user from standard input. Not a test; run by ./start through JUnitCore.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHost {
    private final ArrayDeque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Application app;
    private int logsShown;
    private int toastsShown;
    private final Map<String, String> remoteValues = new HashMap<>();
    /** An activity that started a screen for a result, and the request code it waits on. */
    private record Asked(Activity caller, int requestCode) {}
    private final Map<Activity, Asked> askedBy = new HashMap<>();
    /** The latest screen outside the app opened for a result, which `result` answers. */
    private Asked outside;
    private ActivityController<? extends Activity> focused;

    @Test
    public void run() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        // As on a device, an exception no code catches ends the app; its trace is printed first.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.out.println("FATAL EXCEPTION in " + thread.getName());
            e.printStackTrace(System.out);
            System.exit(1);
        });
        // A device has been up for a while when the app starts; Robolectric's clock starts near 0.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        // and has free storage (4 GB, or -Dstart.free=<MB>); Robolectric's file systems report none.
        int free = Integer.getInteger("start.free", 4096) * 256;
        ShadowStatFs.registerStats(Environment.getDataDirectory(), Math.max(free, 1 << 20), free, free);
        // With -Dstart.sdcard=<folder>, a removable SD card, that folder.
        if (System.getProperty("start.sdcard") != null) Device.sdCard(app, new File(System.getProperty("start.sdcard")));
        // As after an install, the app may not change the system's settings until the user allows it.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        System.out.println("application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch != null) start(launch);
        else System.out.println("no launcher activity in the manifest");
        settle(200);
        screen();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            String[] p = line.split(" ", 2);
            String arg = p.length > 1 ? p[1] : "";
            try {
                switch (p[0]) {
                    case "click": click(arg); break;
                    case "swipe": swipe(arg); break;
                    case "type": type(arg); break;
                    case "back": back(); break;
                    case "share": share(arg); break;
                    case "copy": copy(arg); break;
                    case "page": page(arg); break;
                    case "cookie": cookie(arg); break;
                    case "js": js(arg); break;
                    case "remote": remote(arg); break;
                    case "push": push(arg); break;
                    case "file": file(arg); break;
                    case "open": open(); break;
                    case "launch": launch(arg); break;
                    case "result": result(arg); break;
                    case "wait": settle(Long.parseLong(arg)); break;
                    case "screen": break;
                    case "shot": shot(arg); continue;
                    case "quit": return;
                    default: System.out.println("unknown command: " + p[0]); continue;
                }
                // A user is slower than the app's click throttles (up to 800 ms).
                if (!p[0].equals("wait")) settle(1000);
            } catch (Throwable t) {
                System.out.println("error: " + t);
                t.printStackTrace(System.out);
            }
            screen();
        }
    }

    private void start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // A running singleTask screen comes to the front (the screens above it finish) and takes the intent.
        ActivityInfo info = intent.resolveActivityInfo(app.getPackageManager(), 0);
        if (info != null && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK)
            for (ActivityController<? extends Activity> c : stack) {
                if (c.get().getClass() != cls || c.get().isFinishing()) continue;
                for (ActivityController<? extends Activity> above : stack) if (above != c) above.get().finish(); else break;
                if (c == stack.peek()) c.pause().newIntent(intent).resume();
                else c.newIntent(intent);
                return;
            }
        // As on a device, the activity below pauses (and resumes when it is on top again).
        if (!stack.isEmpty()) stack.peek().pause();
        stack.push(Robolectric.buildActivity(cls, intent).setup());
    }

    /** Runs the main looper and lets background work run, starting the activities the app asked for. */
    private void settle(long ms) throws Exception {
        for (long t = 0; t <= ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // A display draws a frame now and then; drawing is where views move their scrollers
            // (a drawer sliding open), so that part of a frame is run here.
            for (View root : roots()) Device.computeScroll(root);
            focus();
            Thread.sleep(5);
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                // Robolectric keeps each start's request code (-1: no result asked for) beside its intent.
                Asked asked = new Asked(stack.isEmpty() ? null : stack.peek().get(), shadowOf(app).getNextStartedActivityForResult().requestCode);
                if (next.getComponent() == null) {
                    List<ResolveInfo> r = app.getPackageManager().queryIntentActivities(next, 0);
                    if (r.isEmpty()) {
                        System.out.println("(intent to outside the app: " + next + ")");
                        if (asked.requestCode() >= 0) outside = asked;
                        continue;
                    }
                    next.setClassName(app, r.get(0).activityInfo.name);
                }
                if (!next.getComponent().getPackageName().equals(app.getPackageName())) continue;
                start(next);
                if (asked.requestCode() >= 0 && stack.peek().get() != asked.caller()) askedBy.put(stack.peek().get(), asked);
            }
            ActivityController<? extends Activity> top = stack.peek();
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                if (!c.get().isFinishing()) continue;
                stack.remove(c);
                if (c == top) c.pause();
                // As on a device, the activity that started it for a result gets the result it set
                // (RESULT_CANCELED unless it set another, as on back).
                Asked asked = askedBy.remove(c.get());
                if (asked != null && !asked.caller().isFinishing())
                    shadowOf(asked.caller()).internalCallDispatchActivityResult(null, asked.requestCode(), shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                c.stop().destroy();
            }
            if (!stack.isEmpty() && stack.peek() != top) stack.peek().resume();
        }
    }

    /**
     * As on a device, the window on top has the focus: an activity's window gains it when it shows
     * with no dialog over it, or when the dialog over it closes, and loses it to a dialog or screen on top.
     */
    private void focus() throws Exception {
        List<View> rs = roots();
        ActivityController<? extends Activity> top = stack.peek();
        ActivityController<? extends Activity> now = top != null && !rs.isEmpty()
                && rs.get(rs.size() - 1) == top.get().getWindow().getDecorView() ? top : null;
        if (now == focused) return;
        if (focused != null && !focused.get().isDestroyed()) focused.windowFocusChanged(false);
        focused = now;
        if (now != null) now.windowFocusChanged(true);
    }

    /**
     * The shown windows from the bottom up, as a device stacks them: by their screen's place in the
     * stack, each screen's own window under its dialogs and popups (which may have shown before it).
     */
    @SuppressWarnings("unchecked")
    private List<View> roots() throws Exception {
        Field f = WindowManagerGlobal.class.getDeclaredField("mViews");
        f.setAccessible(true);
        List<View> out = new ArrayList<>();
        for (View v : (List<View>) f.get(WindowManagerGlobal.getInstance())) if (v.isShown()) out.add(v);
        out.sort(java.util.Comparator.comparingInt(this::layer));
        return out;
    }

    /** Twice the place of the window's screen in the stack, from the bottom; one more for a window over the screen's own. */
    private int layer(View window) {
        Context c = window.getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        int at = stack.size();
        for (ActivityController<? extends Activity> s : stack) {
            at--;
            if (window == s.get().getWindow().peekDecorView()) return 2 * at;
            if (c == s.get()) return 2 * at + 1;
        }
        return 2 * stack.size();
    }

    /** Prints the log lines written since the last call (first line of each), then the last toast if one was shown since. */
    private void logs() {
        List<ShadowLog.LogItem> items = ShadowLog.getLogs();
        for (; logsShown < items.size(); logsShown++) {
            ShadowLog.LogItem item = items.get(logsShown);
            System.out.println("log " + item.tag + ": " + String.valueOf(item.msg).split("\n", 2)[0]
                    + (item.throwable == null ? "" : " (" + item.throwable + ")"));
        }
        if (toastsShown < ShadowToast.shownToastCount()) {
            toastsShown = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void screen() throws Exception {
        logs();
        System.out.println("--- screen: " + (stack.isEmpty() ? "(none)" : stack.peek().get().getClass().getName()));
        for (View root : roots()) print(root, 0);
        System.out.println("---");
    }

    private void print(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE || offPage(v)) return;
        StringBuilder b = new StringBuilder("  ".repeat(depth)).append(v.getClass().getSimpleName());
        String id = idName(v);
        if (id != null) b.append(" #").append(id);
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(" \"").append(((TextView) v).getText()).append('"');
        System.out.println(b);
        if (v instanceof RootForTest) print(((RootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), depth + 1);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), depth + 1);
    }

    /** Of a ViewPager2's pages only the current one is shown. */
    private static boolean offPage(View v) {
        return v.getParent() instanceof RecyclerView && ((View) v.getParent()).getParent() instanceof ViewPager2
                && ((RecyclerView) v.getParent()).getChildAdapterPosition(v) != ((ViewPager2) ((View) v.getParent()).getParent()).getCurrentItem();
    }

    /** A Compose node: its text and whether it can be clicked. */
    private void print(SemanticsNode node, int depth) {
        String text = composeText(node);
        if (text != null || node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()))
            System.out.println("  ".repeat(depth) + "compose" + (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) ? " (clickable)" : "")
                    + (text != null ? " \"" + text + "\"" : ""));
        for (SemanticsNode child : node.getChildren()) print(child, depth + 1);
    }

    private static String composeText(SemanticsNode node) {
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (texts == null || texts.isEmpty()) return null;
        StringBuilder b = new StringBuilder();
        for (AnnotatedString t : texts) b.append(t.getText());
        return b.toString();
    }

    /** The clickable Compose node holding the text, or null. */
    private static SemanticsNode findCompose(SemanticsNode node, String key) {
        if (key.equals(composeText(node))) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = findCompose(child, key);
            if (found != null) return found.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) || !node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) ? found : node;
        }
        return null;
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) == 0) return null;
        try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return null; }
    }

    /** The shown view of the id name or text; "<key>#<n>" is the n-th of several (a grid's check marks). */
    private View find(String key) throws Exception {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(.+)#(\\d+)").matcher(key);
        int[] nth = {m.matches() ? Integer.parseInt(m.group(2)) : 1};
        if (m.matches()) key = m.group(1);
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), key, nth);
            if (found != null) return found;
        }
        throw new IllegalArgumentException("no shown view " + key);
    }

    private View find(View v, String key, int[] nth) {
        if (!v.isShown() || offPage(v)) return null;
        if ((key.equals(idName(v)) || v instanceof TextView && key.contentEquals(((TextView) v).getText())) && --nth[0] == 0) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), key, nth);
                if (found != null) return found;
            }
        return null;
    }

    /** A tap as a finger gives it: down and up at the middle of the view's shown part (or a Compose node's bounds), through its window. */
    private void click(String key) throws Exception {
        List<View> rs = roots();
        for (int i = rs.size() - 1; i >= 0; i--) {
            SemanticsNode node = findComposeIn(rs.get(i), key);
            if (node != null && node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                if (covered(rs.get(i), key)) return;
                androidx.compose.ui.geometry.Rect r = node.getBoundsInWindow();
                if (r.getWidth() > 0 && r.getHeight() > 0) {
                    finger(rs.get(i), (r.getLeft() + r.getRight()) / 2, (r.getTop() + r.getBottom()) / 2, 0, 0);
                    return;
                }
                System.out.println("(" + key + " has no part on the screen: clicked without a finger)");
                Function0<Boolean> action = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction();
                if (action != null) action.invoke();
                return;
            }
        }
        View v = find(key);
        if (covered(v.getRootView(), key)) return;
        Rect r = new Rect();
        if (v.getGlobalVisibleRect(r)) {
            finger(v.getRootView(), r.exactCenterX(), r.exactCenterY(), 0, 0);
            return;
        }
        // No part of it is on the screen (scrolled off, or a row whose layout sets its views beside it, not in it): no finger reaches it.
        System.out.println("(" + key + " has no part on the screen: clicked without a finger)");
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** A finger dragged across the view: swipe <id-name or text> <up|down|left|right>, the way it moves. */
    private void swipe(String arg) throws Exception {
        int at = arg.lastIndexOf(' ');
        View v = find(arg.substring(0, at));
        if (covered(v.getRootView(), arg.substring(0, at))) return;
        int dir = List.of("up", "down", "left", "right").indexOf(arg.substring(at + 1));
        if (dir < 0) throw new IllegalArgumentException("swipe up, down, left or right");
        Rect r = new Rect();
        if (!v.getGlobalVisibleRect(r)) throw new IllegalArgumentException("no part of " + arg.substring(0, at) + " on the screen");
        // Across the middle three fifths of its shown part.
        float dx = dir == 2 ? -0.6f * r.width() : dir == 3 ? 0.6f * r.width() : 0, dy = dir == 0 ? -0.6f * r.height() : dir == 1 ? 0.6f * r.height() : 0;
        finger(v.getRootView(), r.exactCenterX() - dx / 2, r.exactCenterY() - dy / 2, dx, dy);
    }

    /**
     * A finger lands on the window on top only: a view that only a window under it holds (the screen
     * under a dialog or another screen) is out of its reach, so the host says so.
     */
    private boolean covered(View window, String key) throws Exception {
        List<View> rs = roots();
        if (window == rs.get(rs.size() - 1)) return false;
        System.out.println("(" + key + " is covered by the window on top: no finger reaches it)");
        return true;
    }

    /**
     * A finger put down on the window at (x, y), moved by (dx, dy) in frames of 16 ms when it moves,
     * and lifted; the window's views get the events as a device dispatches them.
     */
    private void finger(View window, float x, float y, float dx, float dy) {
        int steps = dx == 0 && dy == 0 ? 0 : 12;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= steps + 1; i++) {
            float f = steps == 0 ? 0 : Math.min(i, steps) / (float) steps;
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                    i == 0 ? MotionEvent.ACTION_DOWN : i > steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE,
                    x + f * dx, y + f * dy, 0);
            window.dispatchTouchEvent(e);
            e.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(i > steps ? 0 : 16));
        }
    }

    private static SemanticsNode findComposeIn(View v, String key) {
        if (!v.isShown() || offPage(v)) return null;
        if (v instanceof RootForTest) {
            SemanticsNode found = findCompose(((RootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), key);
            if (found != null) return found;
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SemanticsNode found = findComposeIn(((ViewGroup) v).getChildAt(i), key);
                if (found != null) return found;
            }
        return null;
    }

    private void type(String arg) throws Exception {
        // A Compose text field is named by a text it shows (its label or hint, which may hold spaces).
        for (int at = arg.indexOf(' '); at > 0; at = arg.indexOf(' ', at + 1))
            for (View root : roots()) {
                SemanticsNode node = findComposeIn(root, arg.substring(0, at));
                if (node != null && node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) {
                    node.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction().invoke(new AnnotatedString(arg.substring(at + 1), java.util.Collections.emptyList(), java.util.Collections.emptyList()));
                    return;
                }
            }
        String[] p = arg.split(" ", 2);
        ((EditText) find(p[0])).setText(p.length > 1 ? p[1] : "");
    }

    /** Back goes to the window on top: a dialog if one is shown, else the activity. */
    private void back() throws Exception {
        List<View> roots = roots();
        View top = roots.isEmpty() ? null : roots.get(roots.size() - 1);
        if (!stack.isEmpty() && (top == null || top == stack.peek().get().getWindow().getDecorView())) {
            stack.peek().get().onBackPressed();
            return;
        }
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private void share(String text) throws Exception {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                .setPackage(app.getPackageName());
        List<ResolveInfo> r = app.getPackageManager().queryIntentActivities(send, 0);
        if (r.isEmpty()) { System.out.println("no activity takes ACTION_SEND"); return; }
        send.setClassName(app, r.get(0).activityInfo.name);
        start(send);
    }

    /** A push message arrives: push <action> <data>, handed to the app's messaging service as the system does. */
    private void push(String arg) throws Exception {
        String[] p = arg.split(" ", 2);
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        List<ResolveInfo> r = app.getPackageManager().queryIntentServices(event, 0);
        if (r.isEmpty()) throw new IllegalStateException("no service takes MESSAGING_EVENT");
        Class<? extends FirebaseMessagingService> cls =
                Class.forName(r.get(0).serviceInfo.name).asSubclass(FirebaseMessagingService.class);
        RemoteMessage message = new RemoteMessage.Builder("app@fcm.example")
                .addData("action", p[0]).addData("data", p.length > 1 ? p[1] : "").build();
        Robolectric.buildService(cls).create().get().onMessageReceived(message);
        for (Notification n : notifications().getAllNotifications())
            System.out.println("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** The user taps the latest notification: what it opens starts. */
    private void open() throws Exception {
        List<Notification> shown = notifications().getAllNotifications();
        if (shown.isEmpty()) throw new IllegalStateException("no notification");
        Intent intent = shadowOf(shown.get(shown.size() - 1).contentIntent).getSavedIntent();
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        start(intent);
    }

    /** A screen that nothing in the app starts, started as adb's am start does: launch <class> [key=value ...] (string extras). */
    private void launch(String arg) throws Exception {
        String[] p = arg.split(" ");
        Intent intent = new Intent().setClassName(app, p[0]);
        for (int i = 1; i < p.length; i++) intent.putExtra(p[i].substring(0, p[i].indexOf('=')), p[i].substring(p[i].indexOf('=') + 1));
        start(intent);
    }

    /**
     * The user's answer on the latest screen outside the app opened for a result (the system's
     * folder picker, the write-settings page, the live wallpaper chooser): result <code> [<data uri>]
     * (-1 OK, 0 cancelled; a picked folder is its tree URI), or result on: the write-settings page's
     * switch turned on, which gives the app leave to change the system's settings, then back.
     */
    private void result(String arg) {
        if (outside == null) throw new IllegalStateException("no screen outside the app waits for a result");
        String[] p = arg.split(" ", 2);
        if (p[0].equals("on"))
            shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        int code = p[0].equals("on") ? Activity.RESULT_CANCELED : Integer.parseInt(p[0]);
        shadowOf(outside.caller()).internalCallDispatchActivityResult(null, outside.requestCode(), code, p.length > 1 ? new Intent().setData(Uri.parse(p[1])) : null);
        outside = null;
    }

    /** Remote Config values the device fetched and activated earlier: remote <key>=<value>. */
    private void remote(String arg) throws Exception {
        int eq = arg.indexOf('=');
        if (remoteValues.isEmpty() && System.getProperty("start.remote") != null)
            remoteValues.putAll(ManifestProvidersShadow.startRemote());
        remoteValues.put(arg.substring(0, eq), arg.substring(eq + 1));
        AppState.remote(remoteValues);
    }

    /** A file put in the app's files folder, as adb push does: file <name> <text>. */
    private void file(String arg) throws Exception {
        String[] p = arg.split(" ", 2);
        try (FileOutputStream out = new FileOutputStream(new java.io.File(app.getFilesDir(), p[0]))) { out.write(p[1].getBytes()); }
    }

    /** Copies text in another app and comes back: the clipboard holds it and the app's window regains focus. */
    private void copy(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", text));
        Activity top = stack.peek().get();
        top.onWindowFocusChanged(false);
        top.onWindowFocusChanged(true);
    }

    /** The shown WebView nearest the top; the page's own part is played through what the app listens to. */
    private WebView webView() throws Exception {
        List<View> rs = roots();
        for (int i = rs.size() - 1; i >= 0; i--) {
            WebView w = Device.webView(rs.get(i));
            if (w != null) return w;
        }
        throw new IllegalArgumentException("no shown WebView");
    }

    /** The WebView's page at url has loaded: its client is told, as the engine would. */
    private void page(String url) throws Exception {
        WebView w = webView();
        WebViewClient client = shadowOf(w).getWebViewClient();
        w.loadUrl(url);
        client.onPageStarted(w, url, null);
        client.onPageFinished(w, url);
    }

    /** The page set cookies: cookie <url> <name=value; name=value>. */
    private void cookie(String arg) {
        String[] p = arg.split(" ", 2);
        for (String pair : p[1].split(";")) CookieManager.getInstance().setCookie(p[0], pair.trim());
    }

    /** The page's script calls the app's bridge: js <interface name> <method> <JSON array of arguments>. */
    private void js(String arg) throws Exception {
        String[] p = arg.split(" ", 3);
        Object bridge = shadowOf(webView()).getJavascriptInterface(p[0]);
        if (bridge == null) throw new IllegalArgumentException("no bridge " + p[0]);
        JSONArray args = new JSONArray(p.length > 2 ? p[2] : "[]");
        for (Method m : bridge.getClass().getMethods()) {
            if (!m.getName().equals(p[1]) || m.getParameterCount() != args.length()) continue;
            Object[] values = new Object[args.length()];
            for (int i = 0; i < values.length; i++) values[i] = args.isNull(i) ? null : args.get(i);
            // The engine calls the bridge on its own thread.
            Thread call = new Thread(() -> {
                try {
                    m.invoke(bridge, values);
                } catch (Exception e) {
                    e.printStackTrace(System.out);
                }
            });
            call.start();
            call.join();
            return;
        }
        throw new IllegalArgumentException("no method " + p[1] + " taking " + args.length());
    }

    private void shot(String file) throws Exception {
        View root = roots().get(roots().size() - 1);
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(file)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, out); }
        System.out.println("wrote " + file);
    }
}
