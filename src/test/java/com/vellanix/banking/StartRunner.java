package com.vellanix.banking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command's runner (README, "Start"): starts the bank stand-in, launches the app from
 * SplashScreen under Robolectric and follows each activity that the app starts. After each step it
 * prints the screen's title and visible texts and writes a PNG to target/screens/. It stands in for
 * the user's finger only: the steps file (-Dsteps=FILE) holds one action a line,
 * {@code type <field label> <text>}, {@code tap <button or list text>}, {@code menu <item>},
 * {@code back}, {@code wait}, and {@code launch} (start the app again from its icon). In a step,
 * {otp} stands for the last OTP that the bank sent by SMS (the stand-in's log).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartRunner {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Object answered;
    private int shot;
    private int logged;

    @Test
    public void run() throws Exception {
        BankTestSupport.startBank();
        List<String> steps = new ArrayList<>();
        String stepsFile = System.getProperty("steps", "");
        if (!stepsFile.isEmpty()) {
            steps = Files.readAllLines(new File(stepsFile).toPath(), StandardCharsets.UTF_8);
        }
        launch();
        for (String line : steps) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            line = line.replace("{otp}", BankTestSupport.lastOtp());
            System.out.println("\n>>> " + line);
            step(line);
            settle();
            print();
        }
        BankTestSupport.stopBank();
    }

    private void launch() throws Exception {
        while (!stack.isEmpty()) {
            stack.pop().pause().stop();
        }
        BankTestSupport.phone();
        open(new Intent(RuntimeEnvironment.getApplication(), SplashScreen.class));
        settle();
        print();
    }

    private void step(String line) throws Exception {
        String[] w = line.split(" ", 2);
        String arg = w.length > 1 ? w[1] : "";
        switch (w[0]) {
            case "type": type(arg); break;
            case "tap": tap(arg); break;
            case "menu": menu(arg); break;
            case "back": back(); break;
            case "wait": break;
            case "launch": launch(); break;
            default: throw new IllegalArgumentException("unknown step: " + line);
        }
    }

    /** Runs the main looper until the app is quiet: no task, no new screen, no reply in flight. */
    private void settle() throws Exception {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean moved = followStartedActivities() | grantAskedPermissions();
            if (moved || !BankTestSupport.quiet()) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 3000) {
                return;
            }
            Thread.sleep(50);
        }
    }

    /** The system's permission dialog: the user taps Allow for each permission asked. */
    private boolean grantAskedPermissions() {
        Activity a = current();
        if (a == null) {
            return false;
        }
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        if (request == null || request == answered) {
            return false;
        }
        answered = request;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        System.out.println("[system] permissions allowed: " + String.join(", ", request.requestedPermissions));
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    private boolean followStartedActivities() throws Exception {
        boolean moved = false;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                System.out.println("[system] " + next.getAction() + " " + next.getData());
                continue;
            }
            open(next);
            moved = true;
        }
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            System.out.println("[finished] " + stack.peek().get().getClass().getSimpleName());
            stack.pop().pause().stop().destroy();
            if (!stack.isEmpty()) {
                stack.peek().restart().resume();
            }
            moved = true;
        }
        return moved;
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            while (!stack.isEmpty()) {
                stack.pop().pause().stop().destroy();
            }
        } else if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        System.out.println("[open] " + cls.getSimpleName() + " form " + AppState.currentForm + " flags " + intent.getFlags());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.push(c);
        c.setup();
    }

    private Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private void type(String arg) {
        View root = current().getWindow().getDecorView();
        for (int cut = arg.indexOf(' '); cut > 0; cut = arg.indexOf(' ', cut + 1)) {
            EditText field = fieldLabelled(root, arg.substring(0, cut));
            if (field != null) {
                field.requestFocus();
                field.setText("");
                field.append(arg.substring(cut + 1));
                return;
            }
        }
        throw new IllegalStateException("no field labelled in: " + arg);
    }

    /** The EditText whose hint is the label, or that follows a TextView showing the label. */
    private EditText fieldLabelled(View root, String label) {
        List<View> all = new ArrayList<>();
        collect(root, all);
        boolean labelSeen = false;
        for (View v : all) {
            if (v instanceof EditText) {
                CharSequence hint = ((EditText) v).getHint();
                if (labelSeen || (hint != null && labels(hint, label))) {
                    return (EditText) v;
                }
            } else if (v instanceof TextView && labels(((TextView) v).getText(), label)) {
                labelSeen = true;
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
            for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
                Button b = ((AlertDialog) d).getButton(which);
                if (b != null && b.getVisibility() == View.VISIBLE && b.getText().toString().equalsIgnoreCase(text)) {
                    b.performClick();
                    return;
                }
            }
        }
        View root = d != null ? d.getWindow().getDecorView() : current().getWindow().getDecorView();
        List<View> all = new ArrayList<>();
        collect(root, all);
        for (View v : all) {
            if (v instanceof ListView) {
                ListView list = (ListView) v;
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    Object item = list.getAdapter().getItem(i);
                    if (item != null && item.toString().trim().equalsIgnoreCase(text)) {
                        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                        return;
                    }
                }
            }
        }
        for (View v : all) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().trim().equalsIgnoreCase(text)) {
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
        if (d != null) {
            d.onBackPressed();
            return;
        }
        Activity a = current();
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        if (!a.onKeyDown(KeyEvent.KEYCODE_BACK, down)) {
            a.onBackPressed();
        }
    }

    private void print() throws Exception {
        List<String> log = BankTestSupport.bank.log();
        for (; logged < log.size(); logged++) {
            System.out.println("[bank] " + log.get(logged));
        }
        Activity a = current();
        if (a == null) {
            System.out.println("== (no screen)");
            return;
        }
        System.out.println("== " + a.getClass().getSimpleName() + (a.getTitle() != null ? " | " + a.getTitle() : ""));
        List<View> all = new ArrayList<>();
        collect(a.getWindow().getDecorView(), all);
        for (View v : all) {
            printView(v);
        }
        Dialog d = dialog();
        if (d != null) {
            System.out.println("  [dialog]");
            List<View> dv = new ArrayList<>();
            collect(d.getWindow().getDecorView(), dv);
            for (View v : dv) {
                printView(v);
            }
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            System.out.println("  [toast] " + toast);
            ShadowToast.reset();
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        View root = a.getWindow().getDecorView();
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        if (d != null) {
            View dr = d.getWindow().getDecorView();
            canvas.translate((w - dr.getWidth()) / 2f, (h - dr.getHeight()) / 2f);
            dr.draw(canvas);
        }
        File png = new File(dir, String.format("%02d-%s.png", ++shot, a.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  [screenshot] " + png.getPath());
    }

    private static void printView(View v) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            System.out.println("  [field] " + (e.getHint() != null ? e.getHint() : "") + ": " + e.getText());
        } else if (v instanceof Button) {
            System.out.println("  [button] " + ((Button) v).getText());
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        } else if (v instanceof ListView) {
            ListView list = (ListView) v;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                System.out.println("  [row] " + list.getAdapter().getItem(i));
            }
        }
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup && !(v instanceof ListView)) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
