package com.vellanix.banking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Activity subclass used here only to turn a server response string into the Intent for the screen
 * that shows it.
 */
public class RespectiveScreen extends Activity {
	/**
	 * Holds the Intent from the latest matching call; a message matching no prefix returns this
	 * earlier value, or null if none was ever built.
	 */
	private Intent currentIntent;

		// Picks the screen for a response by its leading code; the payload starts at index 5.
		public final Intent buildIntent(Context mContext,String messageContent) {
			// The two-character prefix selects the service; a following "00" selects its own form,
			// anything else gets the generic DEFAULT form.
			if(messageContent.startsWith("CH")) {
				if(messageContent.startsWith("CH00")){	
					//Card List
					currentIntent = new Intent();
					AppState.refreshState();
					AppState.navigator.hasUnread = false;
					AppState.navigator.cardList = AppState.navigator.parseMessageFields(messageContent.substring(5), 10, '#');	
					AppState.refreshState();
					// Replaces the Intent created at the start of this branch, so only this one is
					// returned.
					currentIntent = Navigator.buildCardListIntent(mContext);					
				} else {
					currentIntent = new Intent(mContext,DisplayableView.class);
					currentIntent.putExtra("response",messageContent.substring(5));
					currentIntent.putExtra("formName", "DEFAULT");
					currentIntent.putExtra("title", "Card List");
				}				
			} else if(messageContent.startsWith("CT")) {			
				// Decremented for every CT response, whether or not it is CT00.
				AppState.pendingResponse -= 1;			
				if(messageContent.startsWith("CT00")) {			
					currentIntent = new Intent(mContext,DisplayableView.class);
					currentIntent.putExtra("response",messageContent.substring(5));
					currentIntent.putExtra("formName", "CT00");
					currentIntent.putExtra("title", "Generate Card");
				} else {
					currentIntent = new Intent(mContext,DisplayableView.class);
					currentIntent.putExtra("response",messageContent.substring(5));
					currentIntent.putExtra("formName", "DEFAULT");
					currentIntent.putExtra("title", "Card List");
				}
			} else if(messageContent.startsWith("TP")) {
				if(messageContent.startsWith("TP00")) {
					currentIntent = new Intent();
					AppState.refreshState();
					AppState.navigator.hasUnread = false;
					AppState.navigator.cardList = AppState.navigator.parseMessageFields(messageContent.substring(5), 10, '#');	
					AppState.refreshState();
					AppState.refreshState();
					currentIntent = Navigator.buildTransactionPreviewIntent(mContext);	
				} else {					
					currentIntent = new Intent(mContext,DisplayableView.class);
					currentIntent.putExtra("response", messageContent.substring(5));
					currentIntent.putExtra("formName","DEFAULT");
					currentIntent.putExtra("title","Top-up");
				}
			} else if(messageContent.startsWith("1U")) {
				currentIntent = new Intent(mContext, DisplayableView.class);
				currentIntent.putExtra("response", messageContent.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Fund Transfer - To AADHAAR No.");
			} else if(messageContent.startsWith("2U")) {				
				if(messageContent.startsWith("2U00")) {
					String trans_data=messageContent.substring(5);
	
					// The payload must hold at least three ';' separators: "a;b;c;..." sets
					// regionCode "a", sourceUrl "b" and roleCode "c". A missing ';' makes indexOf
					// return -1 and substring throw.
					AppState.navigator.regionCode=trans_data.substring(0, trans_data.indexOf(";"));
					trans_data=trans_data.substring(trans_data.indexOf(";")+1);
	
					AppState.navigator.sourceUrl=trans_data.substring(0, trans_data.indexOf(";"));
					trans_data=trans_data.substring(trans_data.indexOf(";")+1);
	
					AppState.navigator.roleCode=trans_data.substring(0, trans_data.indexOf(";"));				
					
					currentIntent = new Intent(mContext, DisplayableView.class);
					// The view still receives the whole payload, including the three fields just
					// stored.
					currentIntent.putExtra("response", messageContent.substring(5));
					currentIntent.putExtra("formName", "2U00");
					
				} else {
					currentIntent = new Intent(mContext, DisplayableView.class);
					currentIntent.putExtra("response", messageContent.substring(5));
					currentIntent.putExtra("formName", "DEFAULT");
				}
				// Applies to both the 2U00 form and the generic form.
				currentIntent.putExtra("title", "Beneficiary Registration");	
			} else if(messageContent.startsWith("3U")) {
				currentIntent = new Intent(mContext, DisplayableView.class);
				currentIntent.putExtra("response", messageContent.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Beneficiary Registration");
			} else if(messageContent.startsWith("4U")) {
				if(messageContent.startsWith("4U00")) {					
					AppState.navigator.hasUnread = false;
					String responseInput = messageContent.substring(5);
					// Text before the first ';' becomes selectedCode and the rest is split on '#';
					// e.g. "K1;p#q" gives "K1" and "p#q". A payload with no ';' throws.
					AppState.selectedCode = responseInput.substring(0, responseInput.indexOf(";"));
					responseInput = responseInput.substring(responseInput.indexOf(";")+1);
					AppState.navigator.beneficiaryFavorites = AppState.navigator.parseMessageFields(responseInput, 1, '#');					
					currentIntent = AppState.navigator.buildFavoriteListIntent(mContext, 243);					
				} else {
					currentIntent = new Intent(mContext, DisplayableView.class);
					currentIntent.putExtra("response", messageContent.substring(5));
					currentIntent.putExtra("formName", "DEFAULT");
					currentIntent.putExtra("title", "Beneficiary Payment");
				}				
			} else if(messageContent.startsWith("5U")) {
				currentIntent = new Intent(mContext,DisplayableView.class);
				currentIntent.putExtra("response", messageContent.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Beneficiary Payment");
			} else if(messageContent.startsWith("6U")) {				
				if(messageContent.startsWith("6U00")) {
					String trans_data=messageContent.substring(5);
					
					AppState.selectedCode=trans_data.substring(0,trans_data.indexOf(";"));
					
					trans_data=trans_data.substring(trans_data.indexOf(";")+1);
					
					AppState.navigator.beneficiaryFavorites = AppState.navigator.parseMessageFields(trans_data, 3, '#');
					
					currentIntent = AppState.navigator.buildFavoriteListIntent(mContext, 244);					
				} else {
					currentIntent = new Intent(mContext, DisplayableView.class);
					currentIntent.putExtra("response", messageContent.substring(5));
					currentIntent.putExtra("formName", "DEFAULT");
					currentIntent.putExtra("title", "Beneficiary Details");
				}				
			} else if(messageContent.startsWith("7U")) {
				if(messageContent.startsWith("7U00")) {					
					AppState.navigator.hasUnread = false;
					String npciString = messageContent.substring(5);
					AppState.refreshState();
					AppState.selectedCode = npciString.substring(0, npciString.indexOf(";"));
					// Same split as the 4U00 branch, done in one step.
					AppState.navigator.beneficiaryFavorites = AppState.navigator.parseMessageFields(npciString.substring(npciString.indexOf(";") + 1), 1, '#');
					currentIntent = AppState.navigator.buildFavoriteListIntent(mContext, 245);
				} else {
					currentIntent = new Intent(mContext, DisplayableView.class);
					currentIntent.putExtra("response", messageContent.substring(5));
					currentIntent.putExtra("formName", "DEFAULT");
					currentIntent.putExtra("title", "Beneficiary Deregistration");
				}				
			} else if(messageContent.startsWith("8U")) {
				// Decremented for every 8U response, like the CT branch.
				AppState.pendingResponse-=1;
				currentIntent = new Intent(mContext, DisplayableView.class);
				currentIntent.putExtra("response", messageContent.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Beneficiary Deregistration");	
			} else if(messageContent.startsWith("TC")) {
				if(messageContent.startsWith("TC00")) {					
					AppState.navigator.hasUnread = false;
					currentIntent = new Intent(mContext, DisplayableView.class);
					currentIntent.putExtra("response", messageContent.substring(5));
					currentIntent.putExtra("formName", "TC00");
				} else {
					currentIntent = new Intent(mContext, DisplayableView.class);					
					currentIntent.putExtra("response", messageContent.substring(5));
					currentIntent.putExtra("formName", "DEFAULT");
				}
				// Shared by the TC00 and generic forms.
				currentIntent.putExtra("title", "Card List");	
			}
		return currentIntent;
	}
}
