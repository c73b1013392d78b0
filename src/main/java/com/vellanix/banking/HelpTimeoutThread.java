/*
 * Background thread that counts to 5000 ms in 100 ms sleeps. Then, if the help screen still has
 * exitPending set, it clears the exit state in both places and starts GridScreenViewActivation.
 */
package com.vellanix.banking;

import android.content.Intent;

final class HelpTimeoutThread extends Thread {
    @Override
    public final void run() {
        try {
            super.run();
            while (elapsedMillis < 5000) {
                sleep(100L);
                elapsedMillis += 100;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This check sits in finally, so an interrupted sleep still reaches the exit check,
            // only earlier.
            if (helpScreen.exitPending) {
                HelpScreen.clearHelpExit(helpScreen);
                StaticStore.helpExiting = false;
                Intent exitIntent = new Intent(helpScreen, com.vellanix.banking.GridScreenViewActivation.class);
                helpScreen.startActivity(exitIntent);
            }
        }
    }

    HelpTimeoutThread(final HelpScreen helpscreen) {
        helpScreen = helpscreen;
        elapsedMillis = 0;
    }

    final HelpScreen helpScreen;
    /**
     * Starts at 0 and is advanced only by this thread's loop.
     */
    private int elapsedMillis;
}
