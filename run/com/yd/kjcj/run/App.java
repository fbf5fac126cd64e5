/*
 * Drives the app inside Robolectric the way a scripted user would. start() launches a local
 * ApiServer, points Global.HeaderHOST at it and builds MainActivity. Each action (tap, type,
 * enter, back, result) works on the views of the top activity's windows and then calls idle().
 * idle() runs the main looper until both it and the background work are quiet, and lets settle()
 * push newly started activities or pop finishing ones. The stack list holds the activity
 * controllers in launch order with the top last, and screen() renders the top activity as text.
 */
package com.yd.kjcj.run;

import android.app.*;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.*;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import com.yd.common.Global;
import com.yd.kjcj.activity.MainActivity;
import com.yd.server.ApiServer;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import static android.view.KeyEvent.*;
import static com.yd.kjcj.api.APIManager.EXECUTOR;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app under Robolectric: an activity stack, taps, typing, results, screen text. */
public class App {
    /**
     * Shared by every App; a new start() stops the previous server, so each run begins from the
     * server's seed data.
     */
    private static ApiServer server;
    /**
     * Controllers from bottom to top; after start() only settle() adds or removes entries, and
     * current() reads the last one.
     */
    private final List<ActivityController<?>> stack = new ArrayList<>();
    /**
     * Links an activity launched for a result to the request that launched it, so settle() can
     * hand its result to the activity beneath when it finishes.
     */
    private final Map<Activity, IntentForResult> forResult = new HashMap<>();

    public static App start() {
        if (server != null) server.stop(); // each start begins from the seed data
        server = ApiServer.start();
        // Set before MainActivity is built, so that its very first requests already reach the
        // local server.
        Global.HeaderHOST = server.url();
        App a = new App();
        // setup() takes the activity through create, start, resume and becoming visible.
        a.stack.add(buildActivity(MainActivity.class).setup());
        return a.idle();
    }

    /**
     * Null once every activity has finished and been popped; screen() then prints "[closed]".
     */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * s is an id name (with an optional ordinal) or an exact text; the walk up the parents makes a
     * tap on a label click its clickable row, and ends at the root view if no ancestor is
     * clickable.
     */
    public App tap(String s) {
        View v = find(s);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        return idle();
    }

    public App type(String id, String text) {
        ((TextView) find(id)).setText(text);
        return idle();
    }

    public App enter(String id) {
        TextView v = (TextView) find(id);
        // Reads the editor's IME action, for example IME_ACTION_SEARCH from actionSearch; with no
        // action set the mask gives 0, which becomes IME_ACTION_DONE below.
        int a = v.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        // The Enter key is tried first, and the editor action is delivered only if no view
        // consumed the key-down.
        if (!key(v, KEYCODE_ENTER)) v.onEditorAction(a == 0 ? EditorInfo.IME_ACTION_DONE : a);
        return idle();
    }

    public App back() {
        List<View> w = windows();
        // With only the activity's own window open, the activity handles back; otherwise the back
        // key goes to the topmost window.
        if (w.size() == 1) current().onBackPressed();
        else key(w.get(w.size() - 1), KEYCODE_BACK); // closes the dialog or popup on top
        return idle();
    }

    /** Answers a pending request for the camera (it writes f, returns an empty intent) or a picker (it returns f). */
    public App result(boolean ok, File f) throws IOException {
        Intent i = shadowOf(getApplication()).getNextStartedActivityForResult().intent, d = new Intent();
        Uri out = i.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (ok && f != null && out != null) Files.copy(f.toPath(), Paths.get(out.getPath()), StandardCopyOption.REPLACE_EXISTING);
        else if (ok && f != null) d.setData(Uri.fromFile(f));
        shadowOf(current()).receiveResult(i, ok ? -1 : 0, d);
        return idle();
    }

    /**
     * Grants every permission that the app's manifest requests; no idle() follows, because
     * granting runs no app code.
     */
    public App grant() throws Exception {
        Application a = getApplication();
        shadowOf(a).grantPermissions(a.getPackageManager().getPackageInfo(a.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        return this;
    }

    /**
     * The bitmap takes the size of the activity's decor view, and the windows are drawn bottom to
     * top onto it, so dialogs land over the activity.
     */
    public App shot(File png) throws IOException {
        View d = current().getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888);
        for (View w : windows()) w.draw(new Canvas(b));
        try (OutputStream o = new FileOutputStream(png)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return this;
    }

    /**
     * One header "[Activity / Fragment]", then a line per visible text view, with the top window
     * first; EditTexts always appear in brackets, even when empty, and empty plain texts are
     * skipped.
     */
    public String screen() {
        Activity a = current();
        if (a == null) return "[closed]";
        StringBuilder b = new StringBuilder("[" + a.getClass().getSimpleName());
        // Fragments are named only for MainActivity; both checks are needed because a pager keeps
        // its off-screen pages added and visible.
        if (a instanceof MainActivity)
            for (android.support.v4.app.Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
                if (f.isVisible() && f.getUserVisibleHint()) b.append(" / ").append(f.getClass().getSimpleName());
        b.append(']');
        for (View v : views())
            if (v instanceof TextView) {
                CharSequence t = ((TextView) v).getText();
                if (v instanceof EditText) b.append("\n  [").append(t).append(']');
                else if (t.length() > 0) b.append("\n  ").append(t);
            }
        // The latest toast shown so far, which may come from an earlier step.
        String t = ShadowToast.getTextOfLatestToast();
        return t == null ? b.toString() : b + "\n  toast: " + t;
    }

    /** Runs the main looper until it and the background work are quiet, then adopts or pops activities. */
    public App idle() {
        // A 15-second cap on the waiting; once it passes the loops stop waiting, but settle()
        // still runs.
        long end = System.currentTimeMillis() + 15000;
        do {
            // Needs two rounds in a row that began quiet, because a message run by the looper can
            // start new background work whose results are posted back to the looper.
            for (int calm = 0; calm < 2 && System.currentTimeMillis() < end; ) {
                ShadowLooper.idleMainLooper();
                boolean quiet = !busy();
                while (busy() && System.currentTimeMillis() < end) java.util.concurrent.locks.LockSupport.parkNanos(1 << 23);
                ShadowLooper.idleMainLooper();
                calm = quiet ? calm + 1 : 0;
            }
        } while (settle());
        return this;
    }

    private boolean settle() {
        ShadowApplication app = shadowOf(getApplication());
        IntentForResult r = app.peekNextStartedActivityForResult();
        // an intent for no activity of the app waits for result(), or is dropped if not for a result
        if (r != null && (r.intent.getComponent() != null || r.requestCode < 0)) {
            app.getNextStartedActivityForResult();
            if (r.intent.getComponent() == null) return true;
            // The previous activity is paused before the new one is created and stopped after it,
            // matching the order Android uses.
            ActivityController<?> prev = stack.get(stack.size() - 1).pause();
            Class<?> c = org.robolectric.util.ReflectionHelpers.loadClass(getClass().getClassLoader(), r.intent.getComponent().getClassName());
            stack.add(buildActivity(c.asSubclass(Activity.class), r.intent).setup());
            // Only requests with a code of 0 or more expect a result back.
            if (r.requestCode >= 0) forResult.put(current(), r);
            prev.stop();
            return true;
        }
        // Scans from the top and handles one finishing activity per call; the true return brings
        // idle() back for the next.
        for (int k = stack.size() - 1; k >= 0; k--)
            if (stack.get(k).get().isFinishing()) {
                ActivityController<?> c = stack.remove(k);
                r = forResult.remove(c.get());
                // True only when the removed activity was on top; then the one beneath restarts,
                // receives any owed result and resumes, while a finishing activity lower in the
                // stack is only destroyed.
                if (k == stack.size()) {
                    c.pause();
                    if (k > 0) {
                        ShadowActivity s = shadowOf(c.get());
                        stack.get(k - 1).restart();
                        // The result is delivered between restart and resume, as onActivityResult
                        // comes before onResume.
                        if (r != null) shadowOf(current()).receiveResult(r.intent, s.getResultCode(), s.getResultIntent());
                        stack.get(k - 1).resume();
                    }
                    c.stop();
                }
                c.destroy();
                return true;
            }
        return false;
    }

    /**
     * Busy while the shared executor has tasks that are not yet completed, or while any thread
     * with the default "Thread-N" name has app classes on its stack.
     */
    private static boolean busy() {
        if (EXECUTOR.getTaskCount() > EXECUTOR.getCompletedTaskCount()) return true;
        // the app's own new Thread(...) work: an unnamed thread running the app's code
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet())
            if (e.getKey().getName().startsWith("Thread-"))
                for (StackTraceElement f : e.getValue())
                    if (f.getClassName().matches("com\\.yd\\.(common|kjcj)\\..*")) return true;
        return false;
    }

    private static boolean key(View v, int code) {
        // Returns whether the key-down was handled; the key-up is always sent so no key stays
        // pressed.
        boolean r = v.dispatchKeyEvent(new KeyEvent(ACTION_DOWN, code));
        v.dispatchKeyEvent(new KeyEvent(ACTION_UP, code));
        return r;
    }

    private List<View> windows() {
        List<View> all = WindowManagerGlobal.getInstance().getWindowViews();
        // Windows from the current activity's decor view upward, which leaves out the windows of
        // older activities; if the decor view is not found, indexOf gives -1 and every window is
        // kept.
        return all.subList(Math.max(0, all.indexOf(current().getWindow().getDecorView())), all.size());
    }

    private List<View> views() {
        List<View> r = new ArrayList<>(), w = windows();
        // Walks the windows in reverse, so the views of the top window come first and find()
        // prefers a dialog over the activity beneath it.
        for (int i = w.size(); i-- > 0; ) walk(w.get(i), r);
        return r;
    }

    /** Collects visible views; a child scrolled out sideways (a ViewPager's other pages) is not. */
    private static void walk(View v, List<View> r) {
        if (v.getVisibility() != View.VISIBLE) return;
        r.add(v);
        ViewGroup g = v instanceof ViewGroup ? (ViewGroup) v : null;
        for (int i = 0; g != null && i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            // An unmeasured group (width 0) has all of its children walked; for example, a pager
            // 1080 wide and scrolled to 1080 keeps the page spanning 1080..2160 and drops the one
            // spanning 0..1080, since 1080 > 1080 is false.
            int x = g.getScrollX(), w = g.getWidth();
            if (w == 0 || c.getRight() > x && c.getLeft() < x + w) walk(c, r);
        }
    }

    private View find(String s) {
        // Splits only at a space before trailing digits: "iv_image 2" becomes ["iv_image", "2"],
        // while "Log in" stays whole.
        String[] p = s.split(" (?=\\d+$)"); // "iv_image 2": the second view of that id
        // 0 when no id with that name exists, which turns off the id pass below.
        int id = getApplication().getResources().getIdentifier(p[0], "id", getApplication().getPackageName());
        int n = p.length > 1 ? Integer.parseInt(p[1]) : 1;
        List<View> vs = views();
        // The n-th view with that id in views() order; failing that, the first text view whose
        // text equals the whole of s, digits included.
        for (View v : vs) if (id != 0 && v.getId() == id && --n == 0) return v;
        for (View v : vs) if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return v;
        throw new AssertionError("no view '" + s + "' in\n" + screen());
    }
}
