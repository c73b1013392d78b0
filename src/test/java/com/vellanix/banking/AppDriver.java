/*
 * Drives the app under Robolectric the way a user would. launch resets AppState as a fresh process
 * would, open and followStartedActivities keep a stack of activity controllers in step with the
 * screens the app starts and finishes, and settle pumps the main looper until nothing moves. Each
 * step looks for its target among the views of the top screen or its dialog, gathered through
 * collect, so launch must run before any other step.
 */
package com.vellanix.banking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The user's finger, for the start runner and the tests: launches the app from SplashScreen, follows
 * each activity that the app starts, and does one user step at a time, {@code type <field label> <text>},
 * {@code tap <button, list row or dialog button text>}, {@code menu <item>}, {@code back}, {@code wait},
 * {@code launch}; {otp} in a step is the last OTP the bank sent by SMS. It calls no app method that a
 * user can't reach.
 */
final class AppDriver {

    /**
     * The top of the stack is the screen the user sees; controllers are popped as their activities
     * finish.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** AppState's values at the first launch in this JVM: a new process starts from them. */
    private static Map<Field, Object> processStart;
    /**
     * The last permission request that was granted, kept so the same request is not answered again
     * in a later settle round.
     */
    private Object answered;

    /** A new user's way to the logged-in grid: launch, activation with the OTP, activation with the mPIN, login. */
    void logIn() throws Exception {
        launch();
        // Each Submit waits in settle for the reply, so the {otp} in the step after it reads the
        // OTP that this Submit caused to be sent.
        steps("tap ok", "type Mobile No. 9876543210", "tap Submit", "type OTP {otp}", "tap Submit",
                "tap Login", "type mPIN 1234", "type Login Password secret12", "type Confirm Password secret12", "tap Submit", "tap OK",
                "tap Login", "type mPIN 1234", "tap Submit", "type OTP {otp}", "tap Submit");
    }

    /** Does the steps one by one, each until the app is quiet. */
    void steps(String... lines) throws Exception {
        for (String line : lines) {
            step(line);
        }
    }

    void step(String line) throws Exception {
        // {otp} is replaced when the step runs, not when the list is written, so it picks up an
        // OTP sent by an earlier step.
        line = line.trim().replace("{otp}", BankTestSupport.lastOtp());
        // Only the first space splits the line, so the argument keeps its spaces: "type Mobile No.
        // 9876543210" gives "type" and "Mobile No. 9876543210".
        String[] w = line.split(" ", 2);
        String arg = w.length > 1 ? w[1] : "";
        switch (w[0]) {
            case "type": type(arg); break;
            case "tap": tap(arg); break;
            case "menu": menu(arg); break;
            case "back": back(); break;
            case "wait": break;
            // launch settles on its own, so it returns without the second settle.
            case "launch": launch(); return;
            default: throw new IllegalArgumentException("unknown step: " + line);
        }
        settle();
    }

    /**
     * Starts the app from its icon. Exit ends the app's process (System.exit), so a launch is a new
     * process: AppState starts over from its starting values and the database is opened again; what
     * the app stored stays. The server setting points at the bank stand-in.
     */
    void launch() throws Exception {
        // Screens of the previous run are only paused and stopped; none is destroyed, so no
        // onDestroy from the old run executes.
        while (!stack.isEmpty()) {
            stack.pop().pause().stop();
        }
        newProcess();
        BankTestSupport.startBank();
        BankTestSupport.phone();
        open(new Intent(RuntimeEnvironment.getApplication(), SplashScreen.class));
        settle();
    }

    private void newProcess() throws Exception {
        // The first call records AppState's starting values and later calls restore them, so the
        // first launch must come before anything changes AppState.
        boolean first = processStart == null;
        if (first) {
            processStart = new HashMap<>();
        }
        // A single copies map for the whole call means fields that shared one array also share its
        // copy.
        Map<Object, Object> copies = new IdentityHashMap<>();
        List<Field> navigators = new ArrayList<>();
        for (Field f : AppState.class.getDeclaredFields()) {
            // Only static, non-final fields can be reset; final ones keep their values across
            // launches.
            if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) {
                continue;
            }
            f.setAccessible(true);
            if (first) {
                processStart.put(f, copy(f.get(null), copies));
            } else if (f.getType() == MenuNavigator.class) {
                navigators.add(f);
            } else {
                f.set(null, copy(processStart.get(f), copies));
            }
        }
        MenuNavigator navigator = new MenuNavigator();
        for (Field f : navigators) {
            f.set(null, navigator);
        }
        // This static state lives outside AppState; a null database makes the next use open it
        // again.
        DynamicCanvas.shownRow = null;
        AccountStore.database = null;
    }

    /** Arrays deep, keeping which names share one array; anything else as it is. */
    private static Object copy(Object value, Map<Object, Object> copies) {
        if (value == null || !value.getClass().isArray()) {
            return value;
        }
        // For example, two fields holding the same String[] get a single new array rather than
        // two; nested arrays are copied the same way, while other elements stay shared.
        Object copy = copies.get(value);
        if (copy == null) {
            copy = Array.newInstance(value.getClass().getComponentType(), Array.getLength(value));
            copies.put(value, copy);
            for (int i = 0; i < Array.getLength(value); i++) {
                Array.set(copy, i, copy(Array.get(value, i), copies));
            }
        }
        return copy;
    }

    /** Runs the main looper until the app is quiet: no new screen, no reply awaited, no splash showing. */
    void settle() throws Exception {
        // The app counts as quiet after 500 ms with no moved screen, no awaited reply and no
        // running timer; after 30 seconds the method gives up and returns without error.
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 30000;
        while (System.currentTimeMillis() < end) {
            // a started screen opens before the next queued task runs, as on a device
            boolean moved = followStartedActivities() | grantAskedPermissions();
            shadowOf(Looper.getMainLooper()).idle();
            if (moved || !BankTestSupport.quiet() || timerRunning()) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 500) {
                return;
            }
            // The pause lets other threads, such as the timers, make progress between rounds.
            Thread.sleep(20);
        }
    }

    /** The splash delay, or Help's wait before it goes back: each ends by opening a screen. */
    private static boolean timerRunning() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Timers are found by class among all live threads; once a thread ends it no longer
            // counts.
            if ((t instanceof SplashTimer || t instanceof HelpTimeoutThread) && t.isAlive()) {
                return true;
            }
        }
        return false;
    }

    /** The system's permission dialog: the user taps Allow for each permission asked. */
    private boolean grantAskedPermissions() {
        Activity a = current();
        ShadowActivity.PermissionsRequest request = a == null ? null : shadowOf(a).getLastRequestedPermission();
        // getLastRequestedPermission keeps returning the same request, so identity with answered
        // stops it from being granted twice.
        if (request == null || request == answered) {
            return false;
        }
        answered = request;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        System.out.println("[system] permissions allowed: " + String.join(", ", request.requestedPermissions));
        // new int[n] is all zeros, which is PackageManager.PERMISSION_GRANTED for every entry.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        return true;
    }

    private boolean followStartedActivities() throws Exception {
        boolean moved = false;
        // Robolectric hands the started intents back newest first: open them in the order they were started
        List<Intent> started = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Inserting at index 0 reverses the newest-first order: if A then B were started, they
            // come back as B, A and are opened as A, B.
            started.add(0, next);
        }
        for (Intent intent : started) {
            next = intent;
            // An intent without a component names no class to build, so it is only printed.
            if (next.getComponent() == null) {
                System.out.println("[system] " + next.getAction() + " " + next.getData());
                continue;
            }
            open(next);
            moved = true;
        }
        // Finished screens are popped from the top down, and the screen below is restarted and
        // resumed, as it would be when the user returns to it.
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop().pause().stop();
            moved = true;
            if (AppState.exitCode == 2890) {
                // its onDestroy ends the app's process with System.exit
                System.out.println("[system] the app ended its process");
                // With the stack cleared, current() is null until the next launch.
                stack.clear();
                break;
            }
            done.destroy();
            if (!stack.isEmpty()) {
                stack.peek().restart().resume();
            }
        }
        return moved;
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP here empties the whole stack before the new screen opens, not
        // only the screens above a matching one.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            while (!stack.isEmpty()) {
                stack.pop().pause().stop().destroy();
            }
        } else if (!stack.isEmpty() && (stack.peek().getIntent().getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0) {
            stack.pop().pause().stop().destroy();
        } else if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.push(c);
        // setup runs create, start, postCreate, resume and visible, so the new screen is showing
        // when open returns.
        c.setup();
    }

    /** The screen on top, or null when the app has none. */
    Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // a dialog goes with the screen it was made for
        Context c = d == null ? null : d.getContext();
        // Unwraps context wrappers down to an activity; a dialog made for another screen, or one
        // not showing, yields null.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        // A dialog whose context is not an activity at all counts as belonging to the current
        // screen.
        return d != null && d.isShowing() && (!(c instanceof Activity) || c == current()) ? d : null;
    }

    /** True when a shown text of the screen or its dialog contains the text. */
    boolean shows(String text) {
        List<View> all = shownViews();
        for (View v : all) {
            if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
                return true;
            }
            // List rows are not gathered as views, so they are matched through the adapter's items
            // instead.
            for (int i = 0; v instanceof ListView && i < ((ListView) v).getCount(); i++) {
                if (String.valueOf(((ListView) v).getItemAtPosition(i)).contains(text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The shown views of the screen, then of its dialog. */
    List<View> shownViews() {
        List<View> all = new ArrayList<>();
        if (current() != null) {
            collect(current().getWindow().getDecorView(), all);
        }
        if (dialog() != null) {
            collect(dialog().getWindow().getDecorView(), all);
        }
        // isShown is false when the view or any of its ancestors is hidden, so texts in hidden
        // layouts never match.
        all.removeIf(v -> !v.isShown());
        return all;
    }

    private void type(String arg) {
        View root = current().getWindow().getDecorView();
        // Tries each space in turn as the split between label and text, shortest label first:
        // "Login Password secret12" tries "Login", then "Login Password", which finds the field
        // and types "secret12".
        for (int cut = arg.indexOf(' '); cut > 0; cut = arg.indexOf(' ', cut + 1)) {
            EditText field = fieldLabelled(root, arg.substring(0, cut));
            if (field != null) {
                field.requestFocus();
                // The field is emptied first so the new text replaces what was there instead of
                // adding to it.
                field.setText("");
                field.append(arg.substring(cut + 1));
                return;
            }
        }
        throw new IllegalStateException("no field labelled in: " + arg);
    }

    /** The EditText whose hint is the label, or the first one after its label: another text in between ends a match. */
    private EditText fieldLabelled(View root, String label) {
        List<View> all = new ArrayList<>();
        collect(root, all);
        boolean labelSeen = false;
        for (View v : all) {
            if (v instanceof EditText) {
                CharSequence hint = ((EditText) v).getHint();
                // Once a label text has been seen, the next EditText is taken whatever its hint.
                if (labelSeen || (hint != null && labels(hint, label))) {
                    return (EditText) v;
                }
            } else if (v instanceof TextView && ((TextView) v).length() > 0) {
                labelSeen = labels(((TextView) v).getText(), label);
            }
        }
        return null;
    }

    /** The text is the label, or the label with a reference after it: "OTP(Ref. ID-100001)" for "OTP". */
    private static boolean labels(CharSequence text, String label) {
        String t = text.toString().trim().toLowerCase();
        return t.equals(label.toLowerCase()) || t.startsWith(label.toLowerCase() + "(");
    }

    private void tap(String text) {
        Dialog d = dialog();
        if (d instanceof AlertDialog) {
            // Dialog buttons are tried first, in the order positive, negative, neutral, and
            // matched ignoring case.
            for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
                Button b = ((AlertDialog) d).getButton(which);
                if (b != null && b.getVisibility() == View.VISIBLE && b.getText().toString().equalsIgnoreCase(text)) {
                    b.performClick();
                    return;
                }
            }
        }
        // While a dialog shows, only its views are searched, so the screen behind it cannot be
        // tapped.
        View root = d != null ? d.getWindow().getDecorView() : current().getWindow().getDecorView();
        List<View> all = new ArrayList<>();
        collect(root, all);
        for (View v : all) {
            if (v instanceof ListView) {
                ListView list = (ListView) v;
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    Object item = list.getAdapter().getItem(i);
                    if (item != null && item.toString().trim().equalsIgnoreCase(text)) {
                        // performItemClick receives a freshly built row view for that position
                        // rather than one on screen.
                        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                        return;
                    }
                }
            }
        }
        for (View v : all) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().trim().equalsIgnoreCase(text)) {
                // Walks up from the text to the first ancestor with a click listener, or to a row
                // whose parent is an AdapterView, which then gets an item click at that row's
                // position.
                for (View t = v; t != null; t = t.getParent() instanceof View ? (View) t.getParent() : null) {
                    if (t.hasOnClickListeners()) {
                        t.performClick();
                        return;
                    }
                    if (t.getParent() instanceof AdapterView) {
                        AdapterView<?> av = (AdapterView<?>) t.getParent();
                        int pos = av.getPositionForView(t);
                        av.performItemClick(t, pos, av.getItemIdAtPosition(pos));
                        return;
                    }
                }
            }
        }
        throw new IllegalStateException("nothing to tap showing: " + text);
    }

    /** The menu key: the screen's options menu, then the item with that title. */
    private void menu(String title) {
        Activity a = current();
        // A fresh menu is filled by both callbacks, since Inbox's onPrepareOptionsMenu clears and
        // refills it; the matching item is passed straight to onOptionsItemSelected.
        RoboMenu menu = new RoboMenu(a);
        a.onCreateOptionsMenu(menu);
        a.onPrepareOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getTitle().toString().equalsIgnoreCase(title)) {
                a.onOptionsItemSelected(item);
                return;
            }
        }
        throw new IllegalStateException("no menu item: " + title);
    }

    private void back() {
        Dialog d = dialog();
        // A showing dialog takes the back press; the screen sees it only when no dialog shows.
        if (d != null) {
            d.onBackPressed();
            return;
        }
        // Both down and up are sent, as a key press would; Inbox, for example, acts on the down in
        // onKeyDown.
        current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    static void collect(View v, List<View> out) {
        out.add(v);
        // ListViews are added but not entered, so their rows are reached only through the adapter.
        if (v instanceof ViewGroup && !(v instanceof ListView)) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
