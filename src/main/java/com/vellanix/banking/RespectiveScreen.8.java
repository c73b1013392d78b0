package com.vellanix.banking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import java.util.Date;

/**
 * Stateful helper: currentIntent and selRespMsg are fields, so calls on one instance share them.
 */
public class RespectiveScreen extends Activity{
	private String selRespMsg;
	private Intent currentIntent;

	/**
	 * Maps a server response to the Intent that shows it. The first two characters pick the
	 * service, and a "00" status in characters 3-4 selects the parsing path. Every other status
	 * shows the text after the first five characters. Each parsed field must end with ';', or
	 * indexOf returns -1 and substring throws. Branches that only store settings (Z1, Z700) or
	 * match no prefix leave currentIntent as the previous call on this instance set it, which is
	 * null on the first call.
	 */
	public final Intent createResponseIntent(Context context,String responseMsg)	{
		if(responseMsg.startsWith("PL")) {
			if(responseMsg.startsWith("PL00")) {
				// Parsing starts after the first ';'. Bank code, inbox label and last-transaction
				// label must each end with ';'. The rest is grouped by '~'.
				String tempMessage = responseMsg.substring(responseMsg.indexOf(";") + 1).trim();				
				StaticStore.navigator.selectedBank = tempMessage.substring(0, tempMessage.indexOf(";")).toUpperCase().trim();
				tempMessage=tempMessage.substring(tempMessage.indexOf(";") + 1);
				StaticStore.navigator.inboxLabel = tempMessage.substring(0, tempMessage.indexOf(";")).trim();
				tempMessage=tempMessage.substring(tempMessage.indexOf(";") + 1);
				StaticStore.navigator.lastTxnLabel = tempMessage.substring(0, tempMessage.indexOf(";")).trim();
				tempMessage=tempMessage.substring(tempMessage.indexOf(";") + 1);

				StaticStore.navigator.categoryGroupItems = StaticStore.navigator.parseMessageFields(tempMessage, 3, '~');

				// A code other than P, S, D or F keeps the title from the previous PL00.
				if(StaticStore.navigator.selectedBank.equals("P")) {
					StaticStore.navigator.corporateFundTitle = "Payment";
				}else if(StaticStore.navigator.selectedBank.equals("S")) {
					StaticStore.navigator.corporateFundTitle = "SI-Registration";
				}
				else if(StaticStore.navigator.selectedBank.equals("D")) {
					StaticStore.navigator.corporateFundTitle = "Beneficiary Deregistration";
				}
				else if(StaticStore.navigator.selectedBank.equals("F")) {
					StaticStore.navigator.corporateFundTitle = "Forgot Password";
				}

				currentIntent = new Intent();
				currentIntent = StaticStore.navigator.buildCategoryListIntent(StaticStore.navigator.corporateFundTitle, context);
			} else {
				 currentIntent = new Intent(context, DisplayableView.class);
				 currentIntent.putExtra("response", responseMsg.substring(5));
				 currentIntent.putExtra("formName", "DEFAULT");
				 // The title comes from the last successful PL00, not from this message.
				 currentIntent.putExtra("title", StaticStore.navigator.corporateFundTitle);
			}
		} else if (responseMsg.startsWith("PS")) {
				 currentIntent = new Intent(context, DisplayableView.class);
				 currentIntent.putExtra("response", responseMsg.substring(5));
				 currentIntent.putExtra("formName", "DEFAULT");
				 currentIntent.putExtra("title", "Payment");
		} else if (responseMsg.startsWith("SI")) {
				 currentIntent = new Intent(context, DisplayableView.class);
				 currentIntent.putExtra("response", responseMsg.substring(5));
				 currentIntent.putExtra("formName", "DEFAULT");
				 currentIntent.putExtra("title", "SI-Registration");
		} else if (responseMsg.startsWith("DR")) {
			 currentIntent = new Intent(context, DisplayableView.class);
			 currentIntent.putExtra("response", responseMsg.substring(5));
			 currentIntent.putExtra("formName", "DEFAULT");
			 currentIntent.putExtra("title", "Deregistration");
		} else if (responseMsg.startsWith("CF")) { 
			 currentIntent = new Intent(context, DisplayableView.class);
			 currentIntent.putExtra("response", responseMsg.substring(5));
			 currentIntent.putExtra("formName", "DEFAULT");
			 currentIntent.putExtra("title", "Forgot Password");
		} else if (responseMsg.startsWith("Z1")) {
			if(responseMsg.startsWith("Z100")){

				// Empty fields keep the previously stored value
				String message = responseMsg.substring(5);
				String temp;
				temp = message.substring(0, message.indexOf(";")).trim();
				StaticStore.valueA = temp.equals("") ? StaticStore.valueA:
					message.substring(0, message.indexOf(";")).trim();

				message = message.substring(message.indexOf(";") + 1);
				temp = message.substring(0, message.indexOf(";")).trim();
				StaticStore.valueB= temp.equals("") ? StaticStore.valueB:
					message.substring(0, message.indexOf(";")).trim();

				message = message.substring(message.indexOf(";") + 1);
				temp = message.substring(0, message.indexOf(";")).trim();
				StaticStore.valueC = temp.equals("") ?
						StaticStore.valueC:message.substring(0, message.indexOf(";")).trim();

				message = message.substring(message.indexOf(";") + 1);
				temp = message.substring(0, message.indexOf(";")).trim();
				StaticStore.valueD = temp.equals("") ?
						StaticStore.valueD: message.substring(0, message.indexOf(";")).trim();
				
				message = message.substring(message.indexOf(";") + 1);
				temp =  message.substring(0, message.indexOf(";")).trim();
				StaticStore.valueE = temp.equals("") ?
						StaticStore.valueE: message.substring(0, message.indexOf(";")).trim();
				StaticStore.navigator.saveSettings(context);
					boolean a1=StaticStore.navigator.isDispatching;	
			}

		} else if (responseMsg.startsWith("Z400")) {
			 currentIntent = new Intent(context, DisplayableView.class);
			 currentIntent.putExtra("response", responseMsg.substring(5));
			 currentIntent.putExtra("formName", "DEFAULT");
			 currentIntent.putExtra("title", "Application Upgrade");
		}
		else if (responseMsg.startsWith("ZP")) {
			if(responseMsg.startsWith("ZP00")){
				String tempMessage = responseMsg.substring(5).trim();
				
				if (tempMessage.toUpperCase().startsWith("Y")) {

					// The field after the leading "Y" is stored as valueD before resetState runs.
					tempMessage = tempMessage.substring(tempMessage.indexOf(";") + 1).trim();
					StaticStore.valueD = tempMessage.substring(0, tempMessage.indexOf(";"));
					
					new StringBuilder("******StaticStore.wapUrl********").append(StaticStore.valueD);
	
					StaticStore.resetState();
	
					 currentIntent = new Intent(context, DisplayableView.class);
					 currentIntent.putExtra("response", "Kindly press confirm button to open the WAP page.");
					 currentIntent.putExtra("formName", "WAP_ZP");
					 currentIntent.putExtra("title", "WAP Connection");
				}
				else {
					tempMessage = tempMessage.substring(tempMessage.indexOf(";") + 1);
					 currentIntent = new Intent(context, DisplayableView.class);
					 currentIntent.putExtra("response", tempMessage);
					 currentIntent.putExtra("formName", "DEFAULT");
					 currentIntent.putExtra("title", "WAP Connection");
				}
			}
			else {
				 currentIntent = new Intent(context, DisplayableView.class);
				 currentIntent.putExtra("response", responseMsg.substring(5));
				 currentIntent.putExtra("formName", "DEFAULT");
				 currentIntent.putExtra("title", "WAP Connection");
			}
		}
		else if (responseMsg.startsWith("Z6")) {
			if (responseMsg.startsWith("Z600")) {
				// When the first field is empty, the fixed notice is put in front of the remaining
				// text, which still starts with ';'.
				String s = responseMsg.substring(5).trim();
				StaticStore.navigator.emptyText = s.substring(0, s.indexOf(";")).trim();
				s = StaticStore.navigator.emptyText.equals("") ? "Your email ID is not updated in mobile banking system"+s : s;
				 currentIntent = new Intent(context, DisplayableView.class);
				 currentIntent.putExtra("response", s);
				 currentIntent.putExtra("formName", "Z600");
				 currentIntent.putExtra("title", "Configure/Update E-mail ID");
			} else {
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", responseMsg.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Configure/Update E-mail ID");
			}
		} else if (responseMsg.startsWith("Z7")) {
			if (responseMsg.startsWith("Z700")) {
				// The flag section ends at the first ";T". Without it, substring(5, -1) throws.
				String s = responseMsg.substring(5, responseMsg.indexOf(";T"));
				
				MenuNavigator.parseFlagString(s, "|");
				StaticStore.navigator.saveSettings(context);
			}

		}
		return currentIntent;
	}

	/**
	 * Same dispatch scheme as createResponseIntent, for service responses. Unmatched prefixes
	 * return the previous currentIntent.
	 */
	public final Intent createServiceIntent(Context context,String responseMsg)	{
		if (responseMsg.startsWith("Z3")) {
			 currentIntent = new Intent(context, DisplayableView.class);
			 currentIntent.putExtra("response", responseMsg.substring(5));
			 currentIntent.putExtra("formName", "DEFAULT");
			 currentIntent.putExtra("title", "Configure/Update E-mail ID");
		}
		else if (responseMsg.startsWith("Z5")) {
			 currentIntent = new Intent(context, DisplayableView.class);
			 currentIntent.putExtra("response", responseMsg.substring(5));
			 currentIntent.putExtra("formName", "DEFAULT");
			 currentIntent.putExtra("title", "Refer a Friend");
		}
		else if (responseMsg.startsWith("Y100")) {
			// Layout after the code: a separator value, then the fields. The field after the first
			// one decides between the campaign form and plain text.
			String tempString = responseMsg.substring(responseMsg.indexOf(";") + 1);
			StaticStore.navigator.separator = tempString.substring(0, tempString.indexOf(";"));
			tempString = tempString.substring(tempString.indexOf(";") + 1);
			String listName = tempString.substring(tempString.indexOf(";") + 1).trim();
			if(listName.startsWith("C"))
			{
				String tempStr = tempString;

				String strVal = "";
				int sepCount = 0;

				// Drop the second and fourth fields
				while(tempStr.indexOf(";") != -1)
				{
					if (sepCount != 1 && sepCount != 3)
					{
						String temp = tempStr.substring(0, tempStr.indexOf(";"));
						strVal += temp + ";";
					}
					tempStr = tempStr.substring(tempStr.indexOf(";") + 1);
					sepCount += 1;
				}

				strVal += tempStr;
				 currentIntent = new Intent(context, DisplayableView.class);
				 currentIntent.putExtra("response", strVal);
				 currentIntent.putExtra("formName", "Campaign");
				 currentIntent.putExtra("title", "");
				 return currentIntent;
			}
			else {
				String message = tempString.substring(0, tempString.indexOf(";"));
				tempString = tempString.substring(tempString.indexOf(";") + 1);
				tempString = tempString.substring(tempString.indexOf(";") + 1);
				tempString = tempString.substring(tempString.indexOf(";") + 1);
				String tempStr = tempString.substring(tempString.indexOf(";"));

				message += tempStr;
				 currentIntent = new Intent(context, DisplayableView.class);
				 currentIntent.putExtra("response",message);
				 currentIntent.putExtra("formName", "DEFAULT");
				 currentIntent.putExtra("title", "Promotional Campaign");
			}
		}
		else if(responseMsg.startsWith("1Y")||responseMsg.startsWith("2Y")||responseMsg.startsWith("3Y")){
			 currentIntent = new Intent(context, DisplayableView.class);
			 currentIntent.putExtra("response", responseMsg);
			 currentIntent.putExtra("formName", "DEFAULT");
			 currentIntent.putExtra("title", "Promotional Campaign");
		}else if(responseMsg.startsWith("CA")) {
			 currentIntent = new Intent(context, DisplayableView.class);
			 currentIntent.putExtra("response", responseMsg.substring(5));
			 currentIntent.putExtra("formName", "DEFAULT");
			 currentIntent.putExtra("title", "Reactivate ExampleBank Mobile");
		}else if (responseMsg.startsWith("P5")) {

			if(responseMsg.startsWith("P500"))
			{
				String str = responseMsg.substring(5);

				String cnfMsg = str.substring(0, str.indexOf(";"));
				str = str.substring(str.indexOf(";") + 1);

				str = str.trim();
				StaticStore.newPassword = str.substring(0, str.indexOf(";")).trim();

				str = str.substring(str.indexOf(";") + 1).trim();

				StaticStore.navigator.saveSettings(context);

				// The new password is stored and saved, but it is left out of the displayed text.
				// For "P500;Done;pw;rest" the view gets "Done;rest".
				responseMsg = cnfMsg + ";" + str;
				
				 currentIntent = new Intent(context, DisplayableView.class);
				 currentIntent.putExtra("response", responseMsg);
				 currentIntent.putExtra("formName", "DEFAULT");
				 currentIntent.putExtra("title", "Change Login Password");
			}
			else
			{
				 currentIntent = new Intent(context, DisplayableView.class);
				 currentIntent.putExtra("response", responseMsg.substring(5));
				 currentIntent.putExtra("formName", "DEFAULT");
				 currentIntent.putExtra("title", "Change Login Password");
			}
		} else if (responseMsg.startsWith("S1")) {
			if(responseMsg.startsWith("S100")) {
				String mMessage = responseMsg.substring(5).trim();

				StaticStore.navigator.connectionType = mMessage.substring(0, mMessage.indexOf(";")).trim();
				mMessage = mMessage.substring(mMessage.indexOf(";") + 1).trim();
				// After the connection type, records are split on '#'.
				StaticStore.navigator.bankRecords = StaticStore.navigator.parseMessageFields(mMessage, 1, '#');
				currentIntent = new Intent();
				currentIntent = StaticStore.navigator.buildBankListIntent(context);
			} else {
				 currentIntent = new Intent(context, DisplayableView.class);
				 currentIntent.putExtra("response", responseMsg.substring(5));
				 currentIntent.putExtra("formName", "DEFAULT");
				 currentIntent.putExtra("title", "IFSC Search");
			}
		} else if (responseMsg.startsWith("S2")) {
			if (responseMsg.startsWith("S200")) {
				String mMessage = responseMsg.substring(5).trim();
				
				// Device model and bank code must each end with ';'. Location records follow,
				// split on '#'.
				StaticStore.navigator.deviceModel = mMessage.substring(0, mMessage.indexOf(";")).trim();
				mMessage = mMessage.substring(mMessage.indexOf(";") + 1);
				StaticStore.bankCode = mMessage.substring(0, mMessage.indexOf(";")).trim();
				mMessage = mMessage.substring(mMessage.indexOf(";") + 1);
				StaticStore.navigator.locationRecords = StaticStore.navigator.parseMessageFields(mMessage.trim(), 1, '#');
				currentIntent = new Intent();
				currentIntent = StaticStore.navigator.buildLocationListIntent(context);
			} else {
				 currentIntent = new Intent(context, DisplayableView.class);
				 currentIntent.putExtra("response", responseMsg.substring(5));
				 currentIntent.putExtra("formName", "DEFAULT");
				 currentIntent.putExtra("title", "IFSC Search");
			}
		}
		return currentIntent;
	}

	/**
	 * Same dispatch scheme for status responses. Unmatched prefixes return the previous
	 * currentIntent.
	 */
	public final Intent createStatusIntent(Context context,String responseMsg){
		if (responseMsg.startsWith("NS"))	{
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", responseMsg.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "Beneficiary Payment Status");
		}
		else if (responseMsg.startsWith("HL")){
			if(responseMsg.startsWith("HL00")) {
				String str = responseMsg.substring(5).trim();
				int index = str.indexOf(";");
				String recCount = str.substring(0,index).trim();
				str = str.substring(index+1);
				// Card records are split on '#'. The leading count field is skipped.
				StaticStore.navigator.cardRecords = StaticStore.navigator.parseMessageFields(str.trim(), 4,'#');
				currentIntent = StaticStore.navigator.buildSelectCardIntent(context);
			}
			else{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", responseMsg.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Card Hotlist");
			}
		}
		else if (responseMsg.startsWith("HC")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", responseMsg.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "Card Hotlist");
		}
		else if(responseMsg.startsWith("L0")){
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", responseMsg.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "Card Hotlist");
		} else if(responseMsg.startsWith("L4")){
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", responseMsg.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "Stop Cheque");
		} else if (responseMsg.startsWith("NC")) {
			if(!responseMsg.startsWith("NC00")) {
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", responseMsg.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Change mPIN");
			} else {
				// Layout is flags, code and slot, each ending with ';'. resetState runs before
				// parsing and again after the intent is built.
				String responseMsg1 = responseMsg.substring(5);
				StaticStore.resetState();
				String s = responseMsg1;
				int index1 = s.indexOf(";");
				selRespMsg = s.substring(0, index1);
				s = s.substring(index1+1);

				index1 = s.indexOf(";");
				StaticStore.codes[0] = s.substring(0, index1);
				s = s.substring(index1+1);

				index1 = s.indexOf(";");
				StaticStore.slots[0] = s.substring(0, index1);
				s = s.substring(index1+1);

				// Only slot 0 of codes and slots is filled, and it becomes the selection.
				StaticStore.selectedCode = StaticStore.codes[0];
				StaticStore.selectedSlot = StaticStore.slots[0];
				StaticStore.active = true;
				StaticStore.locked = false;
				StaticStore.onlineMode = true;

				// Each flag character is appended to whatever accumulated already holds, followed
				// by '~'. For "ABC" this adds "A~B~C~". The trailing '~' is cut, then put back for
				// parseFlagString. An empty selRespMsg throws here unless accumulated already
				// contains a '~'.
				for(int i = 0; i < selRespMsg.length(); i ++)
				{
					StaticStore.accumulated += selRespMsg.charAt(i) + "~";
				}
				StaticStore.accumulated = StaticStore.accumulated.substring(0, StaticStore.accumulated.lastIndexOf('~'));
				MenuNavigator.parseFlagString(StaticStore.accumulated + "~","~");

				StaticStore.navigator.saveSettings(context);
				StaticStore.navigator.persistState();
				
				 currentIntent = MenuNavigator.buildCommModeIntent(context);
				 new StringBuilder(">>>>intent action on OU").append(currentIntent.getAction());
				 StaticStore.resetState();
			}
		}
		else if(responseMsg.startsWith("OC")) {
			// OC00 parses only when onlineMode is already on.
			if(!responseMsg.startsWith("OC00") || !StaticStore.onlineMode) {
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", responseMsg.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Activation");
			} else {
				// Records activity time before the session state is rebuilt.
				StaticStore.lastActivityTime = (new Date()).getTime(); 
					String responseMsg1 = responseMsg.substring(5);
					
					String s = responseMsg1;
					int index1 = s.indexOf(";");
					selRespMsg = s.substring(0, index1);
					s = s.substring(index1+1);

					index1 = s.indexOf(";");
					StaticStore.codes[0] = s.substring(0, index1);
					s = s.substring(index1+1);

					index1 = s.indexOf(";");
					StaticStore.slots[0] = s.substring(0, index1);
					s = s.substring(index1+1);

					StaticStore.selectedCode = StaticStore.codes[0];
					StaticStore.selectedSlot = StaticStore.slots[0];
					StaticStore.active = true;
					StaticStore.locked = false;
					StaticStore.onlineMode = true;

					for(int i = 0; i < selRespMsg.length(); i ++)
					{
						StaticStore.accumulated += selRespMsg.charAt(i) + "~";
					}
					StaticStore.accumulated = StaticStore.accumulated.substring(0, StaticStore.accumulated.lastIndexOf('~'));
					MenuNavigator.parseFlagString(StaticStore.accumulated + "~","~");

					StaticStore.navigator.saveSettings(context);
					StaticStore.navigator.persistState();
					
					currentIntent = MenuNavigator.buildCommModeIntent(context);
					new StringBuilder(">>>>intent action on OU").append(currentIntent.getAction());
					StaticStore.resetState();
			}
		} else if (responseMsg.startsWith("RS")) {
			if (responseMsg.startsWith("RS00")) {
				// The flag is the character just before the last ';'. For "...;Y;" hasMoreItems is
				// true; any other character gives false. With no ';' at all, lastIndexOf is -1 and
				// substring(-2) throws.
				String tempMsg = responseMsg.substring(responseMsg.lastIndexOf(';') - 1);
				StaticStore.navigator.hasMoreItems = tempMsg.substring(0, 1).trim().equals("Y");
				currentIntent = new Intent(context, DisplayableView.class);
				// RS00 passes the full message, code included, to the "status" form.
				currentIntent.putExtra("response", responseMsg);
				currentIntent.putExtra("formName", "status");
			} else {
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", responseMsg.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
			}
			// Set after both branches, so the title applies whatever the status.
			currentIntent.putExtra("title", "Recharge Status Enquiry");
		}
		else if(responseMsg.startsWith("PB")){
		   currentIntent = new Intent(context, DisplayableView.class);
		   // PB00 sets no title extra.
		   if(responseMsg.startsWith("PB00")){
			   currentIntent.putExtra("response", responseMsg.substring(5));
			   currentIntent.putExtra("formName", "vpBill");
		   }else{
			  currentIntent.putExtra("response", responseMsg.substring(5));
			  currentIntent.putExtra("formName", "DEFAULT");
			  currentIntent.putExtra("title", "View Paid Bills");
		   }
		} else if(responseMsg.startsWith("CP") || responseMsg.startsWith("MP")){
			// Only CP00 marks the password as set. All CP/MP outcomes use the same view and title.
			if(responseMsg.startsWith("CP00") || responseMsg.startsWith("MP00") || responseMsg.startsWith("CP08")) {
				if (responseMsg.startsWith("CP00")) {
					StaticStore.navigator.isPasswordSet = true;
					currentIntent = new Intent(context, DisplayableView.class);
				} else {
					currentIntent = new Intent(context, DisplayableView.class);
				}
			} else
				currentIntent = new Intent(context, DisplayableView.class);

			currentIntent.putExtra("response", responseMsg.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "Customer Shopping");
		}
		return currentIntent;
	}


}
