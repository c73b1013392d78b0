/*
 * Stand-in for the RootBeer library's root checker (com.scottyab.rootbeer.RootBeer), with the
 * checks SplashScreen calls, done on the Android device's own paths. The library itself asks the
 * shell ("which su") and the host's command path, which on a desktop host running the app find the
 * host's own su; this stand-in looks only at Android paths.
 *   detectRootManagementApps()       root management apps installed
 *   detectPotentiallyDangerousApps() apps that patch or tamper with other apps installed
 *   checkForBinary(String)           a binary of that name in the places root tools put it
 *   checkForDangerousProps()         system properties of an unlocked build (ro.debuggable=1, ro.secure=0)
 *   checkForRWPaths()                system folders mounted read-write
 *   checkSuExists()                  an executable "su" on the device's command path
 *   checkForRootNative()             root tools mounted into this process's view (what a native look
 *                                    at the mount table finds; Magisk and su mounts)
 */
package com.scottyab.rootbeer;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RootBeer {
    private static final String[] ROOT_MANAGEMENT_APPS = {
            "com.topjohnwu.magisk", "eu.chainfire.supersu", "com.noshufou.android.su",
            "com.noshufou.android.su.elite", "com.koushikdutta.superuser", "com.thirdparty.superuser",
            "com.yellowes.su", "com.kingroot.kinguser", "com.kingo.root", "me.weishu.kernelsu"};
    private static final String[] DANGEROUS_APPS = {
            "com.chelpus.lackypatch", "com.dimonvideo.luckypatcher", "com.android.vending.billing.InAppBillingService.LACK",
            "com.koushikdutta.rommanager", "de.robv.android.xposed.installer", "org.lsposed.manager",
            "com.saurik.substrate"};
    /** Places where root tools put their binaries. */
    private static final String[] BINARY_PATHS = {
            "/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/system/bin/failsafe/",
            "/data/local/xbin/", "/data/local/bin/", "/data/local/", "/su/bin/", "/system/su.d/",
            "/vendor/bin/", "/product/bin/", "/system_ext/bin/", "/debug_ramdisk/", "/data/adb/magisk/"};
    /** The device's command path (the PATH an Android shell searches). */
    private static final String[] COMMAND_PATH = {
            "/product/bin/", "/apex/com.android.runtime/bin/", "/apex/com.android.art/bin/",
            "/system_ext/bin/", "/system/bin/", "/system/xbin/", "/odm/bin/", "/vendor/bin/", "/vendor/xbin/"};
    /** System folders that are read-only on a locked device. */
    private static final String[] SYSTEM_MOUNTS = {
            "/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor", "/vendor/bin",
            "/product", "/system_ext", "/sbin"};

    private final Context context;

    public RootBeer(Context context) {
        this.context = context;
    }

    public boolean detectRootManagementApps() {
        return anyInstalled(ROOT_MANAGEMENT_APPS);
    }

    public boolean detectPotentiallyDangerousApps() {
        return anyInstalled(DANGEROUS_APPS);
    }

    /**
     * Static here; in RootBeer checkForBinary is an instance method that also searches the
     * directories of the PATH variable.
     */
    public static boolean checkForBinary(String binaryName) {
        for (String path : BINARY_PATHS) {
            if (new File(path + binaryName).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the properties by reflection here, where RootBeer runs getprop and parses its output.
     */
    public static boolean checkForDangerousProps() {
        return "1".equals(systemProperty("ro.debuggable")) || "0".equals(systemProperty("ro.secure"));
    }

    /**
     * Reads /proc/mounts here; RootBeer parses the output of the mount command instead.
     */
    public static boolean checkForRWPaths() {
        for (String[] mount : mounts("/proc/mounts")) {
            for (String path : SYSTEM_MOUNTS) {
                if (mount[1].equals(path) && isReadWrite(mount[3])) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean checkSuExists() {
        for (String path : COMMAND_PATH) {
            File su = new File(path + "su");
            if (su.isFile() && su.canExecute()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the process's mount table here, where RootBeer calls its native library to look for su
     * binaries on its paths.
     */
    public boolean checkForRootNative() {
        for (String[] mount : mounts("/proc/self/mounts")) {
            String device = mount[0].toLowerCase();
            String point = mount[1];
            if (device.contains("magisk") || point.contains("magisk") || point.startsWith("/debug_ramdisk")
                    || point.equals("/sbin/.core") || point.startsWith("/su/") || point.endsWith("/su")) {
                return true;
            }
        }
        return false;
    }

    private boolean anyInstalled(String[] packages) {
        // A null context gives false in this stub; RootBeer calls getPackageManager on its context
        // without this check and would throw.
        if (context == null) {
            return false;
        }
        PackageManager manager = context.getPackageManager();
        for (String name : packages) {
            try {
                manager.getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return false;
    }

    /** A system property through android.os.SystemProperties (not public API); "" if unreadable. */
    private static String systemProperty(String name) {
        try {
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, name);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static boolean isReadWrite(String options) {
        for (String option : options.split(",")) {
            if (option.equals("rw")) {
                return true;
            }
        }
        return false;
    }

    /** The lines of a mount table as {device, mount point, type, options}; none if unreadable. */
    private static List<String[]> mounts(String table) {
        List<String[]> result = new ArrayList<String[]>();
        try (BufferedReader reader = new BufferedReader(new FileReader(table))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.split(" ");
                if (fields.length >= 4) {
                    result.add(fields);
                }
            }
        } catch (IOException e) {
            // no mount table
        }
        return result;
    }
}
