/*
 * Routes taps on a DisplayableView's buttons once AppState.navigator.checkSessionExpiry passes.
 * Form buttons are matched against ids held on the view. Fixed ids 6, 7 and 0 open the about
 * screen, help and the grid menu. Id 8 picks the next screen from the view's screenTitle and
 * AppState flags, stepping AppState.listDepth back through savedSelectedIndexes when it returns to
 * a dynamic list.
 */
package com.vellanix.banking;

import android.content.Intent;
import android.view.View;

final class DisplayableButtonClickListener implements View.OnClickListener {
	DisplayableButtonClickListener(DisplayableView view) {
		this.view = view;
	}

	public final void onClick(View button) {
		
		// When the session check fails, none of the branches below run.
		if (AppState.navigator.checkSessionExpiry(view) == true) {


			if (button.getId() == view.backButtonId) {
				view.goBack();
			} else if (button.getId() == view.submitButtonId) {
				// Disabling the button before submitting stops a second tap from reaching
				// submitForm while it is disabled.
				button.setEnabled(false);
				view.submitForm();
			} else if (button.getId() == view.cancelButtonId) {
				view.cancelForm();
			} else if (button.getId() == view.clearButtonId) {
				view.clearFields();
			} else if (button.getId() == view.confirmButtonId) {
				view.confirmForm();
			} else if (button.getId() == 6) {
				view.startActivity(AppState.navigator.buildAboutIntent(view.getApplicationContext()));
			} else if (button.getId() == 7) {
				view.openHelp();
			} else if (button.getId() == 0) {
				view.startActivity(AppState.navigator.buildGridScreenIntent(view.getApplicationContext()));
			} else if (button.getId() == 8) {
				// For id 8 the titles are tested in order, so a title matched here never reaches
				// the inbox or list branches below.
				if (view.screenTitle.equals("Feedback")) {
					view.startActivity(new Intent(view, GridScreenViewActivation.class));
				} else if (view.screenTitle.equals("Refer a Friend")) {
					view.startActivity(new Intent(view, GridScreenViewActivation.class));
				} else if ( view.screenTitle.equals("Change mPIN") && AppState.isActivated ) {
					view.startActivity(new Intent(view, GridScreenView.class));
				} else if (view.screenTitle.equals("Change mPIN") && !AppState.isActivated) {
					view.startActivity(new Intent(view, GridScreenViewActivation.class));
				}else if (view.screenTitle.equals("Forgot Password")) {
					view.startActivity(new Intent(view, GridScreenViewActivation.class));
				} 
				else if ( view.screenTitle.equals("Activation")){
					view.startActivity(new Intent(view, GridScreenViewActivation.class));
				} 
				else if (AppState.isInboxMode) {
					AppState.isInboxMode = true;
					// The stored messages are loaded before the inbox intent is
					// built.
					AppState.navigator.responseMessages = AccountStore.loadMessages(AccountStore.storeName, AppState.navigator.responseMessages);
					Intent intent = AppState.navigator.buildInboxIntent(view);
					
					view.startActivity(intent);
				}else if (view.screenTitle.equals("Beneficiary Deregistration") && AppState.navigator.messageCode.equals("BD")) {
					AppState.isDeregistering = true;
					// Steps back two entries, so listDepth must be at least 2 or the array lookup
					// fails.
					AppState.listDepth-=2;
					// For example, listDepth 3 becomes 1, and the screen id is read from
					// savedSelectedIndexes[1].
					int screenId = AppState.savedSelectedIndexes[AppState.listDepth];
					Intent intent = AppState.navigator.buildDynamicListIntent(view.getApplicationContext(), screenId);
					view.startActivity(intent);
			
				} else if (view.screenTitle.equals("Version Update")) {
					view.startActivity(new Intent(view.getApplicationContext(), GridScreenViewActivation.class));
				} else if (view.screenTitle.equals("Alert Message")) {
					view.startActivity(new Intent(view.getApplicationContext(), GridScreenViewActivation.class));
				} else if (view.screenTitle.equals("Login")) {
					view.startActivity(new Intent(view.getApplicationContext(), GridScreenViewActivation.class));
				} else if (AppState.listDepth == 0) {
					// no list under this reply (the OTP and login forms): back to its form
					view.goBack();
				} else {
					// Steps back one entry, so listDepth must be at least 1 here.
					AppState.listDepth--;
					// For example, listDepth 2 becomes 1, so savedSelectedIndexes[1] picks the
					// list screen to rebuild.
					int screenId = AppState.savedSelectedIndexes[AppState.listDepth];
					Intent intent = AppState.navigator.buildDynamicListIntent(view.getApplicationContext(), screenId);

					view.startActivity(intent);
				}
			}
		} 
	}

	final DisplayableView view;
}
