package com.vellanix.banking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import java.util.Arrays;

public class RespectiveScreen extends Activity 
{	
	private Intent currentIntent;

	// Builds the next screen from the response prefix; an unknown prefix keeps the previous intent.
	public final Intent routeResponse3(Context context, String commandStr)
	{
		int i;
		if (commandStr.startsWith("E3"))
		{
			if (commandStr.startsWith("E300"))
			{
				AppState.navigator.beneficiaryChoices = AppState.navigator
						.parseMessageFields(commandStr.substring(5),4,'~');

				currentIntent = new Intent();

				currentIntent = AppState.navigator.buildSelectBeneficiaryIntent(context);

			} else {

				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", commandStr.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Beneficiary Details");
			}
		} else if (commandStr.startsWith("E4")) {

			if (commandStr.startsWith("E400"))
			{
				AppState.navigator.beneficiaryPicks = AppState.navigator
						.parseMessageFields(commandStr.substring(5),3,'~');

				currentIntent = new Intent();

				currentIntent = AppState.navigator
						.buildSelectBeneficiaryListIntent(context);

			} else {
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", commandStr.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Beneficiary Details");
			}
		}  else if (commandStr.startsWith("AA")) {
			// link an account into the first free slot
			String accData;
			if(commandStr.startsWith("AA00")){
				accData = commandStr.substring(5);
				for(i=0;i<AppState.slots.length;i++){
					if(!AppState.slots[i].equals("0")) continue;
					AppState.slots[i]=accData.substring(0,accData.indexOf(";")).trim();
					AppState.productCount++;
					accData = accData.substring(accData.indexOf(";")+1);
					AppState.navigator.saveSettings(context);
					break;
				}
				currentIntent = new Intent(context, DisplayableView.class);
			}else{
				currentIntent = new Intent(context, DisplayableView.class);
				accData = commandStr.substring(5);
			}
			currentIntent.putExtra("response", accData);
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "Link an A/C");
		} else if (commandStr.startsWith("DA")) {
			// delink: free the slot holding the account
			String accData;
			if(commandStr.startsWith("DA00")){
				accData = commandStr.substring(5);
				for(i=0;i<AppState.slots.length;i++){
					if(!AppState.slots[i].equals(accData.substring(0,accData.indexOf(";")).trim())) continue;
					AppState.slots[i]="0";
					AppState.productCount--;
					accData = accData.substring(accData.indexOf(";")+1);
					AppState.navigator.saveSettings(context);
					break;
				}
				currentIntent = new Intent(context, DisplayableView.class);
			}else{
				currentIntent = new Intent(context, DisplayableView.class);
				accData = commandStr.substring(5);
			}
			currentIntent.putExtra("response", accData);
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "DeLink an A/C");
		} else if (commandStr.startsWith("Z9")) {
			if(commandStr.startsWith("Z900")){
				commandStr = commandStr.substring(commandStr.indexOf(";")+1);
				int accCount = Integer.parseInt(commandStr.substring(0,commandStr.indexOf(";")).trim());
				commandStr = commandStr.substring(commandStr.indexOf(";")+1);
				String accData = commandStr.substring(0,commandStr.indexOf(";")).trim();
				accData+="~";
				for(i=0;i<AppState.slotCount;i++)AppState.slots[i]="0";
				for(i=0;i<accCount && i<AppState.slots.length && accData.indexOf("~")>=0;i++){
					AppState.slots[i]=accData.substring(0,accData.indexOf("~"));
					accData = accData.substring(accData.indexOf("~")+1);
				}
				AppState.navigator.saveSettings(context);
			}
		} else if (commandStr.startsWith("SC")) {
			if(commandStr.startsWith("SC00")){
				String details = commandStr.substring(5);
				AppState.detailOne=details.substring(0,details.indexOf(";"));
				details = details.substring(details.indexOf(";")+1);
				AppState.detailTwo=details.substring(0,details.indexOf(";"));
				details = details.substring(details.indexOf(";")+1);
				AppState.detailThree=details.substring(0,details.indexOf(";"));
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", commandStr.substring(5));
				currentIntent.putExtra("formName", "SC00");
			}else{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", commandStr.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
			}
			currentIntent.putExtra("title", "Remittance");
		} else if (commandStr.startsWith("EC")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", commandStr.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "Remittance");
		}  else if (commandStr.startsWith("SE")) {
			if (commandStr.startsWith("SE00"))
			{
				AppState.clearSession();
				commandStr = commandStr.substring(5);
				AppState.detailOne= commandStr.substring(0,commandStr.indexOf(";"));
				commandStr = commandStr.substring(commandStr.indexOf(";")+1);
				AppState.detailFour= commandStr.substring(0,commandStr.indexOf(";"));
				commandStr = commandStr.substring(commandStr.indexOf(";")+1);
				AppState.navigator.statusRecords = AppState.navigator
						.parseMessageFields(commandStr, 5,'#');
				currentIntent = new Intent();
				currentIntent = AppState.navigator.buildStatusIntent(context);
			}else{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", commandStr.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Status");
			}
		} else if (commandStr.startsWith("PF")) {
			if (commandStr.startsWith("PF00"))
			{
				commandStr = commandStr.substring(5);
				AppState.detailOne= commandStr.substring(0,commandStr.indexOf(";"));
				commandStr = commandStr.substring(commandStr.indexOf(";")+1);
				AppState.detailFour= commandStr.substring(0,commandStr.indexOf(";"));
				commandStr = commandStr.substring(commandStr.indexOf(";")+1);
				AppState.navigator.forgotPinRecords = AppState.navigator
						.parseMessageFields(commandStr, 4,'#');
				currentIntent = AppState.navigator.buildForgotPinIntent(context);
			}else{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", commandStr.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Forgot PIN");
			}
		}  else if (commandStr.startsWith("FF")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", commandStr.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "Forgot PIN");
		} else if (commandStr.startsWith("L6")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", commandStr.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "Request for New A/C");
		}  else if (commandStr.startsWith("FE")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", commandStr.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "FD Enquiry Request");
		} else if (commandStr.startsWith("TH")) {
			// transaction history
			if (commandStr.startsWith("TH00"))
			{

				AppState.navigator.transactionHistoryRecords = AppState.navigator
						.parseMessageFields(commandStr.substring(5),8,'#');
				currentIntent = AppState.navigator
						.buildTransactionHistoryIntent(context);
			}else{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", commandStr.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Transaction History");
			}
		}
		return currentIntent;
	}

	public final Intent routeSecondaryResponse(Context context,
			String commandStr) {
		if (commandStr.startsWith("CE"))
		{
			if (commandStr.startsWith("CE00"))
			{
				commandStr = commandStr.substring(5);
				AppState.detailOne = commandStr.substring(0,commandStr.indexOf(";"));
				commandStr = commandStr.substring(commandStr.indexOf(";")+1);
				AppState.detailFour=commandStr.substring(0,commandStr.indexOf(";"));
				commandStr = commandStr.substring(commandStr.indexOf(";")+1);
				AppState.navigator.cancelEcashRecords = AppState.navigator
						.parseMessageFields(commandStr, 4,'#');
				currentIntent = new Intent();
				currentIntent = AppState.navigator.buildCancelEcashIntent(context);
				
			}else{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", commandStr.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "eCash Remittance");
			}
		} else if (commandStr.startsWith("CC")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", commandStr.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "Cancel eCash");
		} else if (commandStr.startsWith("W1")) {
			if(commandStr.startsWith("W100")){
				String msg = commandStr.substring(5);
				msg = msg.substring(msg.indexOf(";")+1);
				AppState.amountOne = msg.substring(0,msg.indexOf(";"));
				msg = msg.substring(msg.indexOf(";")+1);
				AppState.noticeOne = msg.substring(0,msg.indexOf(";"));
				msg = msg.substring(msg.indexOf(";")+1);
				AppState.noticeTwo = msg.substring(0,msg.indexOf(";"));

				// drop the last two fields
				msg = commandStr;
				for(int i=0;i<2;i++)msg = msg.substring(0,msg.lastIndexOf(";"));

				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", msg.substring(5));
				currentIntent.putExtra("formName", "W100");
				currentIntent.putExtra("title", "");
			}else{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", commandStr.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Beneficiary Registration");
			}
		} else if (commandStr.startsWith("W2")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", commandStr.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "Beneficiary Registration");
		} else if (commandStr.startsWith("W3")) {
			if(commandStr.startsWith("W300")){
				AppState.navigator.hasUnread = false;
				AppState.navigator.isOffline = commandStr.substring(5).trim().toUpperCase().startsWith("P");
				AppState.navigator.isAuthorized = commandStr.substring(5).trim().toUpperCase().startsWith("D");
				commandStr = commandStr.substring(commandStr.indexOf(";")+1);
				commandStr = commandStr.substring(commandStr.indexOf(";")+1);
				AppState.selectionCount = commandStr.substring(0,commandStr.indexOf(";"));
				commandStr = commandStr.substring(commandStr.indexOf(";")+1);
				AppState.navigator.titledItems = AppState.navigator.parseMessageFields(commandStr, 1,'#');
				currentIntent = new Intent(); 
				currentIntent = AppState.navigator.buildTitledListIntent(context, "Beneficiary List", 89);
			}else{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", commandStr.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				if(AppState.currentCode==173 && AppState.codeTable[173][3].equals("P"))
					currentIntent.putExtra("title", "Beneficiary Payment");
				else currentIntent.putExtra("title", "Beneficiary Deregistration");
			}
		} else if (commandStr.startsWith("IM")) {
			if(commandStr.startsWith("IM00")){
				AppState.navigator.accountItems = AppState.navigator.parseMessageFields(commandStr.substring(5), 2,'#');
				currentIntent = new Intent(); 
				currentIntent = AppState.navigator.buildAccountSelectIntent(context);
			}else{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", commandStr.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Generate MMID");
			}
		} else if (commandStr.startsWith("QI")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", commandStr.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "Fund Transfer - To Mobile No.");
		} else if (commandStr.startsWith("K1")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", commandStr.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "Fund Transfer - To Account No.");
		}  else if (commandStr.startsWith("K2")) {
			if(commandStr.startsWith("K200")){
				currentIntent = new Intent(context, DisplayableView.class);
				String msg[] = commandStr.substring(5).split(";",-1);
				AppState.selectedAccount = msg[1];
				String id = KeyMaterial.resolveKey(KeyMaterial.accountData, KeyMaterial.accountKey);
				id = id.substring(0, id.length()-1);
				id = AppState.navigator.findValueByPrefix(id,msg[1].trim());
				id = msg[0]+";"+id+";"+msg[2]+";"+msg[3]+";"+msg[4]+";"+msg[5];
				currentIntent.putExtra("response", id);
				currentIntent.putExtra("formName", "APK2FINAL");
				
			}else{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", commandStr.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
			}
			currentIntent.putExtra("title", "Beneficiary Registration");
		} else if (commandStr.startsWith("K3")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", commandStr.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "Beneficiary Registration");
		} else if (commandStr.startsWith("K4")) {
			if(commandStr.startsWith("K400")){
				commandStr = commandStr.substring(5);
				AppState.selectionCount = commandStr.substring(0,commandStr.indexOf(";"));
				AppState.clearSession();
				commandStr = commandStr.substring(commandStr.indexOf(";")+1);
				AppState.navigator.beneficiaryBatch = AppState.navigator
						.parseMessageFields(commandStr, 3,'#');
				// message text is built but not output
				new StringBuilder("Message >>> ").append(Arrays.deepToString(AppState.navigator.beneficiaryBatch));
				AppState.clearSession();
				currentIntent = new Intent();
				currentIntent = AppState.navigator.buildBeneficiaryListFourIntent(context);
				
			}else{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", commandStr.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Beneficiary Payment");
			}
		}else if (commandStr.startsWith("K5"))
		{
			AppState.clearSession();
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", commandStr.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "Beneficiary Payment");
		} else if (commandStr.startsWith("6L")) {
			if(commandStr.startsWith("6L00")){
				commandStr = commandStr.substring(5);
				AppState.selectionCount = commandStr.substring(0,commandStr.indexOf(";"));
				commandStr = commandStr.substring(commandStr.indexOf(";")+1);
				AppState.navigator.beneficiaryBatch2 = AppState.navigator
						.parseMessageFields(commandStr, 1,'#');
				currentIntent = new Intent();
				currentIntent = AppState.navigator.buildBeneficiaryListFiveIntent(context);
			}else{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", commandStr.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Beneficiary Deregistration");
			}
		}else if (commandStr.startsWith("6D"))
		{

			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", commandStr.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "Beneficiary Deregistration");
		}
		else if (commandStr.startsWith("4W"))
		{

			if(commandStr.startsWith("4W00")){
				commandStr = commandStr.substring(5);
				AppState.selectionCount = commandStr.substring(0,commandStr.indexOf(";"));
				commandStr = commandStr.substring(commandStr.indexOf(";")+1);
				AppState.navigator.beneficiaryBatch3 = AppState.navigator
						.parseMessageFields(commandStr, 5,'#');
				// message text is built but not output
				new StringBuilder("onlineAccDetailsList -->").append(Arrays.deepToString(AppState.navigator.beneficiaryBatch3));
				AppState.clearSession();
				currentIntent = new Intent();
				currentIntent = AppState.navigator.buildBeneficiaryListSixIntent(context);
				
			}else{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", commandStr.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Beneficiary Details");
			}
		} else if (commandStr.startsWith("2L")) {
			if(commandStr.startsWith("2L00")){
				commandStr = commandStr.substring(commandStr.indexOf(";")+1);
				AppState.groupCode = commandStr.substring(0,commandStr.indexOf(";"));
				commandStr = commandStr.substring(commandStr.indexOf(";")+1);
				AppState.groupRows = AppState.navigator.parseMessageFields(commandStr, 1,'#');
				currentIntent = new Intent(); 
				currentIntent = AppState.navigator.buildGroupListIntent(93, "Beneficiary List", context);
			}else{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", commandStr.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Beneficiary Deregistration");
			}

		} else if (commandStr.startsWith("2D")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", commandStr.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "Beneficiary Deregistration");
		} else if (commandStr.startsWith("3L")) {
			if(commandStr.startsWith("3L00")){
				commandStr = commandStr.substring(commandStr.indexOf(";")+1);
				AppState.groupCode = commandStr.substring(0,commandStr.indexOf(";"));
				commandStr = commandStr.substring(commandStr.indexOf(";")+1);
				AppState.groupRows = AppState.navigator.parseMessageFields(commandStr, 1,'#');
				currentIntent = new Intent(); 
				currentIntent = AppState.navigator.buildGroupListIntent(94, "Beneficiary List", context);
			}else{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", commandStr.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Beneficiary Deregistration");
			}
		}
		return currentIntent;
	}
}
