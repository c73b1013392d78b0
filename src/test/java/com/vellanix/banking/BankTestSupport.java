package com.vellanix.banking;

import android.app.ActivityManager;
import android.content.Context;

import com.vellanix.bankstub.BankServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/**
 * Starts the bank stand-in (stubs/) on this machine and points the app's server setting at it;
 * reads the OTP "SMS" from its log the way a user reads the SMS.
 */
final class BankTestSupport {
    static BankServer bank;

    private BankTestSupport() {
    }

    static BankServer startBank() throws Exception {
        if (bank == null) {
            bank = BankServer.forApp();
            bank.start(0);
        }
        // Set on every call, even when the bank is already running, because other tests point
        // serverUrl elsewhere (DispatchTest uses port 1).
        AppState.serverUrl = "https://127.0.0.1:" + bank.port();
        return bank;
    }

    static void stopBank() {
        if (bank != null) {
            bank.stop();
            bank = null;
        }
    }

    /** The phone the app runs on: one with free memory, as SplashScreen checks before it starts. */
    static void phone() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 2L << 30 is 2 GiB available against a 256 MiB threshold, with lowMemory false.
        memory.availMem = 2L << 30;
        memory.threshold = 256L << 20;
        memory.lowMemory = false;
        Shadows.shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setMemoryInfo(memory);
    }

    /** The OTP in the last SMS that the bank sent, or "" if none. */
    static String lastOtp() {
        if (bank == null) {
            return "";
        }
        List<String> log = bank.log();
        for (int i = log.size() - 1; i >= 0; i--) {
            String line = log.get(i);
            // For a line such as "SMS to 98XXXX3210: OTP 482913 is valid", at + 6 skips ": OTP ",
            // leaving "482913 is valid", and the text up to the first space, "482913", is
            // returned.
            int at = line.indexOf(": OTP ");
            if (line.startsWith("SMS to ") && at > 0) {
                String rest = line.substring(at + 6);
                return rest.substring(0, rest.indexOf(' '));
            }
        }
        return "";
    }

    /** True while no request of the app's is waiting for its reply. */
    static boolean quiet() {
        return !AppState.isBusy;
    }
}
