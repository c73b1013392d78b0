/*
 * Routes taps on the six grid buttons. It records the click time, checks the session and maps the
 * button to StaticStore.loginMode. It then picks a DynamicCanvas form or another screen from the
 * connectivity and registration flags. Everything is passed through StaticStore fields
 * (currentForm, formCode, requestTable), so those must be set before startActivity. When the
 * session check fails, a tap changes only the click time and the pending flags.
 */
package com.vellanix.banking;

import android.content.Intent;
import android.view.View;

import java.util.Date;

final class GridButtonClickListener
        implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // Recorded on every tap, even when the session check below fails.
        StaticStore.lastClickTime = new Date().getTime();

        boolean sessionActive = StaticStore.menunav.checkSessionExpiry(activity);
        StaticStore.flushLog();

        // These three flags are set on every tap, including taps where the session check failed
        // and nothing is opened.
        StaticStore.gridActionPending = true;
        StaticStore.updatePending = false;
        StaticStore.loginFlowActive = false;
        if (sessionActive) {
            // loginMode follows the button: signup 0, login 1, refer 2, locator 3, feedback 4,
            // products 5. Any other id leaves the previous value in place.
            if (v.getId() == R.id.btn_signup) {
                StaticStore.loginMode = 0;
            } else if (v.getId() == R.id.btn_login) {
                StaticStore.loginMode = 1;
            } else if (v.getId() == R.id.btn_refer) {
                StaticStore.loginMode = 2;
            } else if (v.getId() == R.id.btn_locator) {
                StaticStore.loginMode = 3;
            } else if (v.getId() == R.id.btn_feedback) {
                StaticStore.loginMode = 4;
            } else if (v.getId() == R.id.btn_prod) {
                StaticStore.loginMode = 5;
            }

            new StringBuilder("StaticStore.selectedLoginGridIndex ==> ").append(StaticStore.loginMode);
            StaticStore.flushLog();

            new StringBuilder("StaticStore.IsGPRS ==> ").append(StaticStore.gprsEnabled);
            StaticStore.flushLog();

            // With none of isOnline, isWifi or isRoaming set, every button leads to form 154,
            // whichever one was tapped.
            if (!StaticStore.isOnline && !StaticStore.isWifi && !StaticStore.isRoaming) {
                StaticStore.currentForm = 154;
                Intent canvasIntent = new Intent(activity, com.vellanix.banking.DynamicCanvas.class);
                activity.startActivity(canvasIntent);
            } else {
                // When online with GPRS, any button on an unregistered device, and the login
                // button on any device, goes through the slot-220 request first. For example, a
                // registered device tapping refer skips this and reaches form 129 below.
                if (StaticStore.isOnline && StaticStore.gprsEnabled && (!StaticStore.isRegistered || v.getId() == R.id.btn_login)) {
                    // Slot 220 is overwritten with an eight-field request whose third field joins
                    // appVersion, sessionId, clientId and terminalId with '#'.
                    StaticStore.requestTable[220] =
                            new String[]{"GPRS Check", "APGC", "BVD:"
                                    + StaticStore.appVersion + "#"
                                    + StaticStore.sessionId + "#"
                                    + StaticStore.clientId + "#"
                                    + StaticStore.terminalId, "", "1", "false", "false", "N"};
                    StaticStore.formCode = "APGC";
                    StaticStore.currentForm = 220;
                    Intent canvasIntent = new Intent(activity, com.vellanix.banking.DynamicCanvas.class);
                    activity.startActivity(canvasIntent);
                } else {
                    // Signup is a separate if, not part of the else-if chain below. Its id never
                    // matches the later branches, so only the About screen opens.
                    if (v.getId() == R.id.btn_signup) {
                        Intent aboutIntent = MenuNavigator.buildAboutIntent(activity);
                        activity.startActivity(aboutIntent);
                    }
                    if (v.getId() == R.id.btn_login) {
                        // For login this branch is reached only when isOnline and gprsEnabled are
                        // not both true, so online here means GPRS is off. Offline (Wi-Fi or
                        // roaming) goes to form 114.
                        if (StaticStore.isOnline) {
                            StaticStore.currentForm = 123;
                            Intent canvasIntent = new Intent(activity, com.vellanix.banking.DynamicCanvas.class);
                            activity.startActivity(canvasIntent);
                        } else {
                            // Only field 2 of the existing slot-114 entry is replaced, so the rest
                            // of that entry must already be filled in requestTable.
                            StaticStore.requestTable[114][2] =
                                    "BVD:" + StaticStore.appVersion + "#"
                                            + StaticStore.sessionId + "#"
                                            + StaticStore.clientId + "#"
                                            + StaticStore.terminalId;
                            StaticStore.currentForm = 114;
                            StaticStore.loginFlowActive = false;
                            Intent canvasIntent = new Intent(activity, com.vellanix.banking.DynamicCanvas.class);
                            activity.startActivity(canvasIntent);
                        }
                    } else if (v.getId() == R.id.btn_refer) {
                        StaticStore.currentForm = 129;
                        Intent canvasIntent = new Intent(activity, com.vellanix.banking.DynamicCanvas.class);
                        activity.startActivity(canvasIntent);
                    } else if (v.getId() == R.id.btn_locator) {
                        Intent locIntent = StaticStore.menunav.buildLocatorIntent(activity.getApplicationContext());
                        activity.startActivity(locIntent);
                    } else if (v.getId() == R.id.btn_feedback) {
                        // Feedback reuses slot 220 with a fixed request, replacing whatever an
                        // earlier GPRS check stored there.
                        StaticStore.requestTable[220] =
                                new String[]{"Feedback", "AP1F;N", "001", "", "1", "false", "false", "N"};
                        StaticStore.formCode = "AP1F";
                        StaticStore.currentForm = 220;
                        Intent canvasIntent = new Intent(activity, com.vellanix.banking.DynamicCanvas.class);
                        activity.startActivity(canvasIntent);
                    } else if (v.getId() == R.id.btn_prod) {
                        Intent prodIntent = StaticStore.menunav.buildProductsIntent(activity.getApplicationContext());
                        activity.startActivity(prodIntent);
                    }
                }
            }
        }
    }

    GridButtonClickListener(final GridScreenViewActivation gridScreenViewActivation) {
        activity = gridScreenViewActivation;
    }

    final GridScreenViewActivation activity;
}
