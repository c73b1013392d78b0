/*
 * Handles the help screen's menu after a session check. Id 0 goes home to the grid, ids 6 and 7
 * open About and help notes, and id 8 returns to the screen the help was opened from. That parent
 * is found by comparing helpScreen.title with fixed titles, each mapped to a MenuNavigator
 * builder. Ids equal to any of the five step ids are ignored, even if one of them is also 6, 7 or
 * 8.
 */
package com.vellanix.banking;

import android.content.Intent;
import android.view.View;

final class HelpMenuClickListener
        implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // Nothing below runs once the session check reports expiry.
        boolean sessionActive = StaticStore.menunav.checkSessionExpiry(helpScreen);

        if (!sessionActive) {
            return;
        }

        // Id 0 is tested before the step-id filter, so it goes home even if a step id is also 0.
        if (v.getId() == 0) {
            // A pending help exit is cleared both in StaticStore and through
            // HelpScreen.clearHelpExit before going home.
            if (StaticStore.helpExiting) {
                StaticStore.helpExiting = false;
                HelpScreen.clearHelpExit(helpScreen);
            }
            Intent gridIntent = MenuNavigator.buildGridScreenIntent(helpScreen.getApplicationContext());
            helpScreen.startActivity(gridIntent);
        } else if (v.getId() != helpScreen.stepFour && v.getId() != helpScreen.stepOne
                && v.getId() != helpScreen.stepTwo && v.getId() != helpScreen.stepThree
                && v.getId() != helpScreen.stepFive) {
            if (v.getId() == 6) //about
            {
                Intent aboutIntent = MenuNavigator.buildAboutIntent(helpScreen.getApplicationContext());
                helpScreen.startActivity(aboutIntent);
            } else if (v.getId() == 7) //help notes
            {
                HelpScreen.openHelpNotes(helpScreen);
            } else if (v.getId() == 8) //go back to parent Helpscreen
            {
                // Titles are compared exactly and case-sensitively. A title matching none of these
                // leaves id 8 doing nothing.
                if (helpScreen.title.equals("Banking")) {
                    // clearBackStack is reset to false only in the branches whose builders take
                    // the HelpScreen itself. The three Fund Transfer branches use the application
                    // context and leave the flag unchanged.
                    StaticStore.clearBackStack = false;
                    Intent bankingIntent = StaticStore.menunav.buildBankingIntent(helpScreen);
                    helpScreen.startActivity(bankingIntent);
                } else if (helpScreen.title.equals("Fund Transfer")) {
                    Intent ftIntent = StaticStore.menunav.buildFundTransferIntent(helpScreen.getApplicationContext());
                    helpScreen.startActivity(ftIntent);
                } else if (helpScreen.title.equals("Fund Transfer - Within Bank")) {
                    Intent withinBankIntent = StaticStore.menunav.getWithinBankTransferIntent(helpScreen.getApplicationContext());
                    helpScreen.startActivity(withinBankIntent);
                } else if (helpScreen.title.equals("Fund Transfer - Other Bank")) {
                    Intent otherBankIntent = StaticStore.menunav.buildOtherBankIntent(helpScreen.getApplicationContext());
                    helpScreen.startActivity(otherBankIntent);
                } else if (helpScreen.title.equals("Instant Fund Transfer")) {
                    // Instant transfer has two builders, chosen by comparing transferType with
                    // "imps".
                    StaticStore.clearBackStack = false;

                    if (StaticStore.transferType == "imps") {
                        Intent intTransferIntent = StaticStore.menunav.buildInstantTransferIntent(helpScreen);
                        helpScreen.startActivity(intTransferIntent);
                    } else {
                        Intent intTransferIntent = StaticStore.menunav.buildInstantTransferTextIntent(helpScreen);
                        helpScreen.startActivity(intTransferIntent);
                    }
                } else if (helpScreen.title.equals("mCommerce")) {
                    StaticStore.clearBackStack = false;
                    Intent mCommerceIntent = StaticStore.menunav.buildMCommerceIntent(helpScreen);
                    helpScreen.startActivity(mCommerceIntent);
                } else if (helpScreen.title.equals("Other Services")) {
                    StaticStore.clearBackStack = false;
                    Intent otherBankIntent = StaticStore.menunav.buildOtherServicesIntent(helpScreen);
                    helpScreen.startActivity(otherBankIntent);
                } else if (helpScreen.title.equals("My Setup")) {
                    StaticStore.clearBackStack = false;
                    Intent mySetupIntent = StaticStore.menunav.buildMySetupIntent(helpScreen);
                    helpScreen.startActivity(mySetupIntent);
                } else if (helpScreen.title.equals("Bill Pay")) {
                    StaticStore.clearBackStack = false;
                    Intent billPayIntent = StaticStore.menunav.getBillPayIntent(helpScreen);
                    helpScreen.startActivity(billPayIntent);
                }
            }
        }
    }

    HelpMenuClickListener(final HelpScreen helpscreen) {
        helpScreen = helpscreen;
    }

    final HelpScreen helpScreen;
}
