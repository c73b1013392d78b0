package com.vellanix.banking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Maps a server response string to the Intent that shows it. The first two characters select the
 * service, and a "00" after them marks a success reply that carries list data.
 */
public class RespectiveScreen extends Activity {
	private Intent curIntent;
	
	String cuurString = "";

	public final Intent buildAccountIntent(Context context, String msg) {

		// Non-list replies pass everything after the first five characters to the generic view.
		// For "3D01;text" that is "text". A message shorter than five characters throws
		// StringIndexOutOfBoundsException, and a null msg throws NullPointerException.
		if (msg.startsWith("3D")) {
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", new String("DEFAULT"));
			curIntent.putExtra("title", new String("Beneficiary Deregistration"));
		} 
		else if (msg.startsWith("D5")) 
		{
			// "D500" must be tested inside the "D5" branch. Any other D5 code falls through to the
			// details view.
			if (msg.startsWith("D500")) {
				String body = msg.substring(msg.indexOf(";") + 1);
				// The text before the first ';' after the code is the list header. The rest
				// becomes rows split on '#' with two columns.
				AppState.listHeader = body.substring(0, body.indexOf(";"));
				body = body.substring(body.indexOf(";") + 1);
				AppState.beneficiaryMatrix = AppState.menuNavigator.splitToMatrix(body, 2, '#');
				curIntent = new Intent();
				curIntent = AppState.menuNavigator.buildTitledListIntent(95, "Beneficiary List", context);
			} 
			else
			{
				curIntent = new Intent(context, DisplayableView.class);
				curIntent.putExtra("response", msg.substring(5));
				curIntent.putExtra("formName", new String("DEFAULT"));
				curIntent.putExtra("title", new String("Beneficiary Details"));
			}
		}
		else if (msg.startsWith("D6")) {
			if (msg.startsWith("D600")) {
				String body = msg.substring(msg.indexOf(";") + 1);
				AppState.listHeader = body.substring(0, body.indexOf(";"));
				body = body.substring(body.indexOf(";") + 1);
				// Same layout as the D500 list, but rows have three columns and a different list
				// id.
				AppState.beneficiaryMatrix = AppState.menuNavigator.splitToMatrix(body, 3, '#');
				curIntent = new Intent();
				curIntent = AppState.menuNavigator.buildTitledListIntent(96, "Beneficiary List", context);
			} 
			else
			{
				curIntent = new Intent(context, DisplayableView.class);
				curIntent.putExtra("response", msg.substring(5));
				curIntent.putExtra("formName", new String("DEFAULT"));
				curIntent.putExtra("title", new String("Beneficiary Details"));
			}
		}
		else if (msg.startsWith("S6")) {
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", new String("DEFAULT"));
			curIntent.putExtra("title", new String("Retrieve MMID"));
		} 
		else if (msg.startsWith("W4")) {
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", new String("DEFAULT"));
			curIntent.putExtra("title", new String("Beneficiary Payment"));
		} 
		else if (msg.startsWith("AF")) {
			if (msg.startsWith("AF00")) {
				// Fields after the code: start index; number of accounts; "number*detail" entries joined by '#'; more-pages flag
				int intindx;
				int i;
				int offst;

				msg = msg.substring(msg.indexOf(";") + 1);
				// Any missing ';' makes indexOf return -1, and substring then throws
				// StringIndexOutOfBoundsException. The same holds for every parse in the success
				// branches.
				intindx = Integer.parseInt(msg.substring(0, msg.indexOf(";")));
				// A start index of 1 means the first page, so old entries are overwritten with "0"
				// before this page is stored.
				if(intindx == 1)
				{
					for (i = 0; i < AppState.accountNumbers.length; i++) {
						AppState.accountNumbers[i] = "0";
						AppState.accountDetails[i] = "0";
					}
				}
				msg = msg.substring(msg.indexOf(";") + 1);
				// The count adds up across pages and is reset only when the more-pages flag is not
				// "Y". A later page therefore keeps filling after the earlier ones.
				AppState.accountCount += Integer.parseInt(msg.substring(0, msg.indexOf(";")));
				msg = msg.substring(msg.indexOf(";") + 1);
				String detailStr = msg.substring(0, msg.indexOf(";"));
				int capacity = Math.min(AppState.accountNumbers.length, AppState.accountDetails.length);
				
				// Every entry but the last ends in '#', so this loop handles entries up to the
				// last slot and the last one is handled below. With start 1, count 3 and
				// "A*x#B*y#C*z", slots 0 and 1 get A and B here, and slot 2 gets C.
				for (i = intindx - 1; i < AppState.accountCount - 1; i++) {
					cuurString = detailStr.substring(0, detailStr.indexOf("#"));
					offst = cuurString.indexOf("*");
					// Slots outside both arrays are skipped, but the entry is still consumed below
					// so that later entries keep their positions.
					if (i >= 0 && i < capacity) {
						AppState.accountNumbers[i] = cuurString.substring(0, offst);
						AppState.accountDetails[i] = cuurString.substring(offst + 1);
					}
					detailStr = detailStr.substring(detailStr.indexOf("#") + 1);
				}
				int lastIndex = AppState.accountCount - 1;
				if (lastIndex >= 0 && lastIndex < capacity) {
					AppState.accountNumbers[lastIndex] = detailStr.substring(0, detailStr
							.indexOf("*"));
					AppState.accountDetails[lastIndex] = detailStr
							.substring(detailStr.indexOf("*") + 1);
				}

				msg = msg.substring(msg.indexOf(";") + 1);
				if (msg.substring(0, msg.indexOf(";")).equals("Y")) {
					AppState.menuNavigator.hasMorePages = true;
				} else {
					AppState.menuNavigator.hasMorePages = false;
					// This reset happens only on the last page, together with the count reset.
					AppState.requestTable[188][2] = "0001";
					AppState.accountCount = 0;
				}
				// A failed store is only logged; the account list is still shown.
				try {
					AppState.menuNavigator.storeAccountState();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				// If building the list throws, curIntent is not reassigned and the earlier Intent
				// is returned.
				try {
					String tragMsg = "";
					int loop = 0;

					String[] strAccList = new String[AppState.menuNavigator.getActiveAccounts().length];
					strAccList = AppState.menuNavigator.getActiveAccounts();

					while (loop < strAccList.length) {
						tragMsg += strAccList[loop] + ";";
						loop += 1;
					}

					AppState.updateState();
					AppState.updateState();
					curIntent = new Intent(context, DisplayableView.class);
					curIntent.putExtra("response", tragMsg);
					curIntent.putExtra("formName", new String("AccDisplay"));
				} catch (Exception ex) {
					ex.printStackTrace();
				}

			} 
			else
			{
				curIntent = new Intent(context, DisplayableView.class);
				curIntent.putExtra("response", msg.substring(5));
				curIntent.putExtra("formName", new String("DEFAULT"));
				curIntent.putExtra("title", new String("Account Fetch"));
			}
		}
		else if (msg.startsWith("4L")) {
			if (msg.startsWith("4L00")) {
				// Both flags are cleared before parsing, so they are already false if the parse
				// below throws.
				AppState.menuNavigator.inProgress = false;
				AppState.menuNavigator.pendingRefresh = false;
				String body = msg.substring(msg.indexOf(";") + 1);
				AppState.listHeader = body.substring(0, body.indexOf(";"));
				body = body.substring(body.indexOf(";") + 1);

				AppState.menuNavigator.payeeList = AppState.menuNavigator.splitToMatrix(body, 1, '#');

				curIntent = new Intent();
				curIntent =AppState.menuNavigator.buildBeneficiaryListIntent(context);

			} 
			else
			{
				curIntent = new Intent(context, DisplayableView.class);
				curIntent.putExtra("response", msg.substring(5));
				curIntent.putExtra("formName", new String("DEFAULT"));
				curIntent.putExtra("title", new String("Beneficiary Deregistration"));
			}
		}
		else if (msg.startsWith("V1")) {
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", new String("DEFAULT"));
			curIntent.putExtra("title", new String("Visa Card Beneficiary Registration"));
		} 
		else if (msg.startsWith("V2")) {
			if (msg.startsWith("V200")) {

				AppState.menuNavigator.inProgress = false;

				String body = stripPrefix(msg);

				// The first field left after stripPrefix is dropped, and the rest becomes
				// single-column card beneficiary rows.
				body = body.substring(body.indexOf(";") + 1);

				AppState.menuNavigator.cardBeneficiaries = AppState.menuNavigator.splitToMatrix(body, 1, '#');

				AppState.updateState();
				curIntent = new Intent();
				curIntent = AppState.menuNavigator.buildSelectBeneficiaryV2Intent(context, "V2");
			} 
			else
			{
				curIntent = new Intent(context, DisplayableView.class);
				curIntent.putExtra("response", msg.substring(5));
				curIntent.putExtra("formName", new String("DEFAULT"));
				curIntent.putExtra("title", new String("Visa Card Payment"));
			}
		}
		else if (msg.startsWith("V3")) {
			// A V3 reply clears the card beneficiary list that the V2 success branch filled.
			AppState.menuNavigator.cardBeneficiaries = null;
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", new String("DEFAULT"));
			curIntent.putExtra("title", new String("Visa Card Payment"));
		} 
		else if (msg.startsWith("L1")) {
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", new String("DEFAULT"));
			curIntent.putExtra("title", new String("Request for Cheque Book"));
		}
		// curIntent is a field, so a prefix that matches no branch returns the Intent from the
		// previous call, or null on the first call.
		return curIntent;
	}

	public final Intent buildRequestIntent(Context context, String msg) {
		if (msg.startsWith("V4")) {
			if (msg.startsWith("V400")) {

				AppState.menuNavigator.inProgress = false;

				String body = stripPrefix(msg);

				body = body.substring(body.indexOf(";") + 1);

				// Same parsing as the V2 success branch, but the selection screen is opened with
				// "V4".
				AppState.menuNavigator.cardBeneficiaries = AppState.menuNavigator.splitToMatrix(body, 1, '#');
				curIntent = new Intent();
				curIntent =AppState.menuNavigator.buildSelectBeneficiaryV2Intent(context, "V4");
			} 
			else
			{
				curIntent = new Intent(context, DisplayableView.class);
				curIntent.putExtra("response", msg.substring(5));
				curIntent.putExtra("formName", new String("DEFAULT"));
				curIntent.putExtra("title", new String("Beneficiary Deregistration"));
			}
		} 
		else if (msg.startsWith("V5")) {
			// A V5 reply clears the card beneficiary list that the V4 success branch filled.
			AppState.menuNavigator.cardBeneficiaries = null;
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", new String("DEFAULT"));
			curIntent.putExtra("title", new String("Beneficiary Deregistration"));
		} 
		else if (msg.startsWith("L9")) {
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", new String("DEFAULT"));
			curIntent.putExtra("title", new String("Request for Debit Card"));
		} 
		else if (msg.startsWith("G1")) {
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", new String("DEFAULT"));
			curIntent.putExtra("title", new String("Request for Cash PickUp"));
		} 
		else if (msg.startsWith("G2")) {
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", new String("DEFAULT"));
			curIntent.putExtra("title", new String("Request for Cash Delivery"));
		} 
		else if (msg.startsWith("G3")) {
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", new String("DEFAULT"));
			curIntent.putExtra("title", new String("Request for Cheque PickUp"));
		} 
		else if (msg.startsWith("G4")) {
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", new String("DEFAULT"));
			curIntent.putExtra("title", new String("Request for Draft Delivery"));
		} 
		else if (msg.startsWith("L3")) {
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", new String("DEFAULT"));
			curIntent.putExtra("title", new String("Request for A/C Statement"));
		} 
		else if (msg.startsWith("L7")) {
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", new String("DEFAULT"));
			curIntent.putExtra("title", new String("Request for Loan"));
		} 
		else if (msg.startsWith("L8")) {
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", new String("DEFAULT"));
			curIntent.putExtra("title", new String("Request for Credit Card"));
		} 
		else if (msg.startsWith("G5")) {
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", new String("DEFAULT"));
			curIntent.putExtra("title", new String("Request for Statement-Email"));
		} 
		else if (msg.startsWith("G6")) {
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", new String("DEFAULT"));
			curIntent.putExtra("title", new String("Request for a New Product"));
		} 
		else if (msg.startsWith("G7")) {
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", new String("DEFAULT"));
			curIntent.putExtra("title", new String("Cheque Book Request"));
		} 
		else if (msg.startsWith("G8")) {
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", new String("DEFAULT"));
			curIntent.putExtra("title", new String("Request for Demand Draft"));
		} 
		else if (msg.startsWith("G9")) {
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", new String("DEFAULT"));
			curIntent.putExtra("title", new String("Request for Fixed Deposit"));
		} 
		return curIntent;
	}
}
