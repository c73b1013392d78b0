package com.vellanix.banking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import java.util.Arrays;

/**
 * Turns a server response into the Intent for the next screen. The first two characters pick the
 * feature, and "00" after them marks the success form.
 */
public class RespectiveScreen extends Activity {

	/**
	 * Keeps the last built intent. A response that matches no branch gets this same object back,
	 * or null if nothing was built yet on this instance.
	 */
	private Intent currentIntent;

	// Builds the intent for a server response; the first five characters hold the response code.
	public final Intent buildScreenIntent2(final Context context, final String response) {

		String titleKey = "title";
		String titleName = "";
		// Every branch that reaches the end gets a title extra. List screens return early without
		// one.
		if (response.startsWith("1I")) {
			if (response.startsWith("1I00")) {
				String templateData = response.substring(5);
				// Skips the first field after the header. Each substring(0, indexOf(";")) below
				// needs a further ';'; without one, indexOf gives -1 and substring throws.
				templateData = templateData.substring(templateData.indexOf(";") + 1);
				AppState.rechargeAmounts = templateData.substring(0,
						templateData.indexOf(";"));
				templateData = templateData.substring(templateData.indexOf(";") + 1);
				AppState.noticeText = templateData.substring(0,
						templateData.indexOf(";"));
				templateData = templateData.substring(templateData.indexOf(";") + 1);
				AppState.noticeCode = templateData.substring(0,
						templateData.indexOf(";"));
				// Starts again from the whole response, so the intent gets every field except the
				// last two. Example: "1I00" plus one header char and "a;b;c;d;e" ends as extra
				// "a;b;c".
				templateData = response;
				// Drop the two trailing fields
				for (int i = 0; i < 2; i++) {
					// Needs at least two ';' in the response, or lastIndexOf gives -1 and
					// substring throws.
					templateData = templateData.substring(0,
							templateData.lastIndexOf(';'));
				}
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", templateData.substring(5));
				currentIntent.putExtra("formName", "1I00");
				titleName = "";
			} else {
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				titleName = "Merchant Registration";
			}
		} else if (response.startsWith("2I")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", response.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			titleName = "Merchant Registration";
		} else if (response.startsWith("MO")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", response.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			titleName = "Generate OTP";
		} else if (response.startsWith("3I")) {
			if (response.startsWith("3I00")) {
				// Unlike 7L00, this path also sets isOffline to true. 5L00 sets it back to false.
				AppState.menuNavigator.hasUnread = false;
				AppState.menuNavigator.isOffline = true;
				String records = response.substring(5);
				AppState.selectionCount = records.substring(0,
						records.indexOf(";"));
				records = records.substring(records.indexOf(";") + 1);
				AppState.menuNavigator.titledItems = AppState.menuNavigator
						.parseMessageFields(records,
								1, '#');
				currentIntent = new Intent();
				currentIntent = AppState.menuNavigator.buildTitledListIntent(context,
						"Merchant List", 240);
				return currentIntent;
			} else {
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				titleName = "Beneficiary Payment";
			}
		} else if (response.startsWith("7L")) {
			if (response.startsWith("7L00")) {
				AppState.menuNavigator.hasUnread = false;
				String records = response.substring(5);
				AppState.refresh();
				AppState.selectionCount = records.substring(0,
						records.indexOf(";"));

				records = records.substring(records.indexOf(";") + 1);
				AppState.menuNavigator.titledItems = AppState.menuNavigator
						.parseMessageFields(records,
								1, '#');
				currentIntent = new Intent();
				currentIntent = AppState.menuNavigator.buildTitledListIntent(context,
						"Merchant List", 241);
				return currentIntent;
			} else {
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				titleName = "Merchant Deregistration";
			}
		} else if (response.startsWith("7D")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", response.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			titleName = "Merchant Deregistration";
		} else if (response.startsWith("M9")) {
			if (response.startsWith("M900")) {
				final String benList = response.substring(5);
				AppState.selectionCount = benList.substring(0,
						benList.indexOf(";"));
				AppState.menuNavigator.beneficiaryRecords2 = AppState.menuNavigator
						.parseMessageFields(benList.substring(benList.indexOf(";") + 1)
								,3, '#');
				currentIntent = new Intent();
				currentIntent = AppState.menuNavigator.buildMerchantListIntent(context);
				return currentIntent;
			} else {
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				titleName = "Merchant Details";
			}
		} else if (response.startsWith("NL")) {
			if (response.startsWith("NL00")) {
				// Cuts at the first ';' of the whole response rather than at offset 5, so the
				// header and the first field are dropped together.
				String data = response.substring(response.indexOf(";") + 1);
				AppState.accountTypeRecords = data.substring(0,
						data.indexOf(";"));
				data = data.substring(data.indexOf(";") + 1);
				AppState.refresh();
				AppState.menuNavigator.beneficiaryPool = AppState.menuNavigator
						.parseMessageFields(data,6, '#');
				new StringBuilder("Robin Test neftDetails-->")
						.append(Arrays.deepToString(AppState.menuNavigator.beneficiaryPool));
				AppState.refresh();
				currentIntent = new Intent();
				currentIntent = AppState.menuNavigator.buildSelectBeneficiaryPoolIntent(context);
				return currentIntent;
			} else {
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				titleName = "Beneficiary Details";
			}
		} else if (response.startsWith("4D")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", response.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			titleName = "Beneficiary Deregistration";
		} else if (response.startsWith("5L")) {
			if (response.startsWith("5L00")) {
				AppState.menuNavigator.isOffline = false;
				String benList = response.substring(5);
				AppState.accountTypeRecords = benList.substring(0,
						benList.indexOf(";"));
				benList = benList.substring(benList.indexOf(";") + 1);
				AppState.menuNavigator.titledItems = AppState.menuNavigator
						.parseMessageFields(benList,
								1, '#');
				currentIntent = new Intent();
				currentIntent = AppState.menuNavigator.buildTitledListIntent(context,
						"Beneficiary List", 89);
				return currentIntent;
			} else {
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				titleName = "Beneficiary Details";
			}
		} else if (response.startsWith("5D")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", response.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			titleName = "Beneficiary Deregistration";
		} else if (response.startsWith("QM")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", response.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			titleName = "Quick Fund Transfer";
		} else if (response.startsWith("QT")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", response.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			titleName = "Quick Fund Transfer";
		} else if (response.startsWith("QN")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", response.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			titleName = "Quick Fund Transfer";
		} else {
			// No matching prefix: no title is added, and the previous intent, or null, is
			// returned.
			return currentIntent;
		}
		currentIntent.putExtra(titleKey, titleName);
		return currentIntent;
	}

	/**
	 * Second dispatcher, for settings and lookup responses. Unlike buildScreenIntent2, it adds a
	 * title only when a branch set one.
	 */
	public final Intent buildFeatureIntent(final Context context, final String response) {

		String titleKey = "title";
		// Only branches that set a title add one to the intent
		String titleName = null;
		if (response.startsWith("3S")) {
			if (response.startsWith("3S00")) {
				// Each field is trimmed after it is cut, so spaces around the ';' separators are
				// dropped.
				String data = response.substring(5).trim();
				AppState.menuNavigator.appVersion = data.substring(0,
						data.indexOf(";"));
				data = data.substring(data.indexOf(";") + 1).trim();
				AppState.menuNavigator.deviceToken = data.substring(0,
						data.indexOf(";"));
				data = data.substring(data.indexOf(";") + 1).trim();
				AppState.menuNavigator.ifscRecords = AppState.menuNavigator
						.parseMessageFields(data,
								1, '#');
				if (AppState.dynamicEnabled) {
					// Resets this cell and the screen index before DynamicCanvas is opened, so
					// that screen reads them on start.
					AppState.fieldGrid[82][7] = "";
					AppState.screenIndex = 82;
					currentIntent = new Intent(context, DynamicCanvas.class);
				} else {
					currentIntent = new Intent();
					currentIntent = AppState.menuNavigator.buildIfscListIntent(context);
				}
			} else {
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				titleName = "IFSC Search";
			}
		} else if (response.startsWith("BX")) {
			if (response.startsWith("BX00")) {
				AppState.menuNavigator.registeredBillers = AppState.menuNavigator
						.parseMessageFields(response.substring(5),
								1, '#');
				currentIntent = new Intent();
				currentIntent = AppState.menuNavigator.buildRegisteredBillerListIntent(context);
			} else {
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				titleName = "Bill Payment";
			}
		} else if (response.startsWith("BW")) {
			if (response.startsWith("BW00")) {
				String data = response.substring(5).trim();
				final String biller = data.substring(0, data.indexOf(";"));
				AppState.billerCode = biller;
				// Counts '#' over the whole data, biller field included. The array needs slot 0
				// for "Nickname" plus one slot per parsed row, or the loop below throws
				// ArrayIndexOutOfBoundsException.
				final int count = MenuNavigator.countChar(data,'#');
				AppState.menuNavigator.cachedValues = new String[count+2];
				final String eTagData = data.substring(data.indexOf(";") + 1);
				final String[][] dynamicBillpayRefArray = AppState.menuNavigator.parseMessageFields(eTagData,
						2, '#');
				AppState.menuNavigator.cachedValues[0] = "Nickname";
				String refresh="";
				// j runs one ahead of i because slot 0 holds "Nickname".
				for(int i=0,j=1;i<dynamicBillpayRefArray.length;i++,j++){
					AppState.menuNavigator.cachedValues[j] = dynamicBillpayRefArray[i][0];
					refresh = refresh + ";" + dynamicBillpayRefArray[i][1];
				}
				new StringBuilder("dynamicBillpayRefArray  temp --> ").append(Arrays.deepToString(dynamicBillpayRefArray));
				AppState.refresh();
				// The biller goes in front of the second column of each row. Example: biller "B1",
				// rows [[n1,v1],[n2,v2]] give "B1;v1;v2".
				refresh = biller+refresh; 
				new StringBuilder("dynamicBillpayRefArray  --> ").append(Arrays.deepToString(AppState.menuNavigator.cachedValues));
				AppState.refresh();
				currentIntent = new Intent(context,
						DisplayableView.class);
				currentIntent.putExtra("response", refresh);
				currentIntent.putExtra("formName", "BW00");
			} else {
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				titleName = "Registered Bill Payment";
			}
		} else if (response.startsWith("FC")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", response.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			titleName = "Register Feedback";
		} else if (response.startsWith("FS")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", response.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			titleName = "Status Enquiry";
		} else if (response.startsWith("4S")) {
			if (response.startsWith("4S00")) {
				String data = response.substring(5);
				String ifsc = "";
				String[] components = new String[5];
				// The first four fields are cut at ';'. The fifth keeps the rest, including any
				// later ';'. The data needs at least four ';' or substring throws.
				for (int i = 0; i < components.length; i++) {
					if (i < components.length - 1) {
						AppState.refresh();
						components[i] = data.substring(0, data.indexOf(';'));
						data = data.substring(data.indexOf(';') + 1);
					} else {
						components[i] = data;
					}
				}
				// Reorder the first three fields
				ifsc = components[0];
				components[0] = components[2];
				components[2] = ifsc;
				ifsc = components[0];
				components[0] = components[1];
				components[1] = ifsc;
				ifsc = "";
				for (int i = 0; i < components.length; i++) {
					if (i < components.length - 1) {
						ifsc += components[i] + ";";
					} else {
						ifsc += components[i];
					}
				}
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", ifsc);
				currentIntent.putExtra("formName", "4S00");
			} else {
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
			}
			// Success and failure both get this title.
			titleName = "Bank Search";
		} else if (response.startsWith("Z8")) {
			if (response.startsWith("Z800")) {
				// The flag is set before saveSettings so that it is stored. No intent is built
				// here, so the previous intent, or null, is returned without a title.
				AppState.encryptedMobile = true;
				AppState.menuNavigator.saveSettings(context);
				boolean dispatching = AppState.menuNavigator.isDispatching;
			}
		} else if (response.startsWith("GT")) {
			if (response.startsWith("GT00")) {
				// gprsEnabled is set before saveSettings so the stored settings hold it.
				AppState.gprsEnabled = true;
				AppState.menuNavigator.saveSettings(context);
				// smsMode is cleared when the result is shown. Without smsMode, a fixed alert form
				// with no title is shown instead.
				if (AppState.smsMode) {
					AppState.smsMode = false;
					currentIntent = new Intent(context, DisplayableView.class);
					currentIntent.putExtra("response", response.substring(5));
					currentIntent.putExtra("formName", "DEFAULT");
					titleName = "GPRS Check";
				} else {
					currentIntent = new Intent(context, DisplayableView.class);
					currentIntent.putExtra(
							"response",
							"For secure banking, please allow application to send an SMS to validate your mobile number.");
					currentIntent.putExtra("formName", "alert");
				}
			} else {
				if (AppState.smsMode) {
					// A failed check in SMS mode turns GPRS off and leaves SMS mode.
					AppState.gprsEnabled = false;
					AppState.smsMode = false;
					currentIntent = new Intent(context, DisplayableView.class);
					currentIntent.putExtra("response", response.substring(5));
					currentIntent.putExtra("formName", "DEFAULT");
					titleName = "GPRS Check";
				} else {
					currentIntent = new Intent(context, DisplayableView.class);
					currentIntent
							.putExtra(
									"response",
									"Connectivity could not be established. Please check your GPRS connection and try again. To proceed with SMS mode, press Confirm.");
					currentIntent.putExtra("formName", "alert");
				}
			}
		} else if (response.startsWith("CM")) {
			if (response.startsWith("CM00")) {
				// Grid mode opens GridScreenView without a title and skips the settings save.
				if (AppState.gridMode) {
					currentIntent = new Intent();
					currentIntent = new Intent(context, GridScreenView.class);
				} else {
					AppState.gprsEnabled = true;
					AppState.menuNavigator.saveSettings(context);
					currentIntent = new Intent(context, DisplayableView.class);
					currentIntent.putExtra("response", response.substring(5));
					currentIntent.putExtra("formName", "DEFAULT");
					titleName = "Communication Mode";
				}
			} else {
				// Any CM code other than CM00 turns secure mode off.
				AppState.menuNavigator.isSecureMode = false;
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				titleName = "Communication Mode";
			}
		} else if (response.startsWith("DG")) {
			if (response.startsWith("DG00")) {
				// Only the first fieldCount entries are reset. This happens before saveSettings so
				// the reset values are stored.
				for (int i = 0; i < AppState.fieldCount; i++) {
					AppState.fieldValues[i] = "0";
				}
				AppState.menuNavigator.saveSettings(context);
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				titleName = "Deregistration";
			} else {
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				titleName = "Deregistration";
			}
		}
		if (titleName != null) {
			currentIntent.putExtra(titleKey, titleName);
		}
		return currentIntent;
	}

}
