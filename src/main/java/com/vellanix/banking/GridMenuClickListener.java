package com.vellanix.banking;

import android.content.Intent;
import android.view.View;

final class GridMenuClickListener
        implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        Boolean timeout = StaticStore.menunav.checkSessionExpiry(activity);
        if (!timeout) {
            return;
        }

        if (v.getId() == 0) {
            Intent aboutIntent = MenuNavigator.buildAboutIntent(activity.getApplicationContext());
            activity.startActivity(aboutIntent);
        } else if (v.getId() == 1) {
            StaticStore.gridActionPending = true;
            StaticStore.retryPending = true;

            StaticStore.selectedLoginGridIndex = 99;

            if (!StaticStore.isOnline && !StaticStore.isWifi) {
                StaticStore.nextScreenCode = 154;
                Intent iq = new Intent(activity,
                                       com.vellanix.banking.DynamicCanvas.class);
                activity.startActivity(iq);
            } else {
                if (StaticStore.isOnline && StaticStore.isGprs && !StaticStore.isRegistered) {
                    StaticStore.requestTable[220] =
                            new String[]{"GPRS Check", "APGC", "BVD:"
                                    + StaticStore.appVersion + "#"
                                    + StaticStore.sessionId + "#"
                                    + StaticStore.clientId + "#"
                                    + StaticStore.terminalId, "", "1", "false", "false", "N"};
                    StaticStore.requestCode = "APGC";
                    StaticStore.nextScreenCode = 220;
                    Intent iq = new Intent(activity, com.vellanix.banking.DynamicCanvas.class);
                    activity.startActivity(iq);
                } else {

                    StaticStore.requestTable[220] =
                            new String[]{"Version Update", "APBV;N", StaticStore.appVersion,
                                         "ARD", "", "", "2", "false", "false", "N"};

                    StaticStore.requestCode = "APBV";
                    StaticStore.nextScreenCode = 220;
                    Intent iq = new Intent(activity, com.vellanix.banking.DynamicCanvas.class);
                    activity.startActivity(iq);
                }
            }
        } else if (v.getId() == 2) {
            Intent helpIntent = new Intent(activity, HelpScreen.class);
            helpIntent.putExtra("title", "");
            helpIntent.putExtra("index", "9840");
            activity.startActivity(helpIntent);
        }
    }

    GridMenuClickListener(final GridScreenViewActivation gridScreenViewActivation) {
        activity = gridScreenViewActivation;
    }

    final GridScreenViewActivation activity;
}
