/*
 * Drives the app from a steps file and, before the first step and after every step, prints and
 * screenshots the resulting screen. run reads the steps, clears old screenshots, launches the app
 * and calls print after each step; print is the only reader of the two counters. print lists the
 * bank's new log lines, the top activity and any dialog, with their visible fields, buttons, texts
 * and list rows. It then draws the activity, with the dialog centred over it, into a numbered PNG.
 */
package com.vellanix.banking;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command's runner (README, "Start"): starts the bank stand-in, launches the app from
 * SplashScreen under Robolectric and follows each activity that the app starts (AppDriver). After each
 * step it prints what the bank logged (its SMS too), the screen's title and visible texts, and writes a
 * PNG to target/screens/. It stands in for the user's finger only: the steps file (-Dsteps=FILE) holds
 * one action a line, {@code type <field label> <text>}, {@code tap <button or list text>},
 * {@code menu <item>}, {@code back}, {@code wait}, and {@code launch} (start the app again from its
 * icon). In a step, {otp} stands for the last OTP that the bank sent by SMS (the stand-in's log).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartRunner {

    private final AppDriver app = new AppDriver();
    /**
     * Numbers the PNG files in the order of the steps.
     */
    private int shot;
    /**
     * Index of the first bank log line not yet printed, so each print shows only what the bank
     * logged since the last one.
     */
    private int logged;

    @Test
    public void run() throws Exception {
        BankTestSupport.startBank();
        List<String> steps = new ArrayList<>();
        String stepsFile = System.getProperty("steps", "");
        if (!stepsFile.isEmpty()) {
            steps = Files.readAllLines(new File(stepsFile).toPath(), StandardCharsets.UTF_8);
        }
        // Earlier screenshots are deleted so that files left by a longer run do not mix in with
        // this one's.
        File[] earlier = new File("target/screens").listFiles();
        for (int i = 0; earlier != null && i < earlier.length; i++) {
            earlier[i].delete();
        }
        app.launch();
        print();
        for (String line : steps) {
            // Blank lines and lines starting with # are skipped.
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                continue;
            }
            // {otp} is substituted only in the echoed line; app.step gets the line as written.
            System.out.println("\n>>> " + line.trim().replace("{otp}", BankTestSupport.lastOtp()));
            app.step(line);
            print();
        }
        BankTestSupport.stopBank();
    }

    private void print() throws Exception {
        List<String> log = BankTestSupport.bank.log();
        for (; logged < log.size(); logged++) {
            System.out.println("[bank] " + log.get(logged));
        }
        Activity a = app.current();
        if (a == null) {
            System.out.println("== (no screen)");
            return;
        }
        System.out.println("== " + a.getClass().getSimpleName() + (a.getTitle() != null ? " | " + a.getTitle() : ""));
        Dialog d = app.dialog();
        List<View> all = new ArrayList<>();
        AppDriver.collect(a.getWindow().getDecorView(), all);
        if (d != null) {
            // A null entry marks where the dialog's views begin; printView prints it as [dialog].
            all.add(null);
            AppDriver.collect(d.getWindow().getDecorView(), all);
        }
        for (View v : all) {
            printView(v);
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            System.out.println("  [toast] " + toast);
            // Resetting drops the toast so that the next print does not show it again.
            ShadowToast.reset();
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        View root = a.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so a window not yet laid out still gives a
        // 1x1 image.
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        if (d != null) {
            View dr = d.getWindow().getDecorView();
            // The dialog is centred over the activity: at 360 px wide with a 300 px dialog, it is
            // shifted (360 - 300) / 2 = 30 px right.
            canvas.translate((w - dr.getWidth()) / 2f, (h - dr.getHeight()) / 2f);
            dr.draw(canvas);
        }
        // Numbers are zero-padded, so files such as 03-GridScreenView.png sort in step order up to
        // 99.
        File png = new File(dir, String.format("%02d-%s.png", ++shot, a.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  [screenshot] " + png.getPath());
    }

    /**
     * EditText and Button are TextViews, so they are tested before the plain-text branch; hidden
     * views and empty texts print nothing.
     */
    private static void printView(View v) {
        if (v == null) {
            System.out.println("  [dialog]");
        } else if (!v.isShown()) {
            return;
        } else if (v instanceof EditText) {
            EditText e = (EditText) v;
            System.out.println("  [field] " + (e.getHint() != null ? e.getHint() : "") + ": " + e.getText());
        } else if (v instanceof Button) {
            System.out.println("  [button] " + ((Button) v).getText());
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        } else if (v instanceof ListView) {
            ListView list = (ListView) v;
            // Each row is printed through its adapter item's toString; a list with no adapter
            // prints no rows.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                System.out.println("  [row] " + list.getAdapter().getItem(i));
            }
        }
    }
}
