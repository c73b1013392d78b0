package com.vellanix.banking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Turns a server response code into the Intent that shows it. The first characters of the code
 * choose the branch, and the payload starts after them.
 */
public class RespectiveScreen extends Activity{
//screen for displaying menu response as received from server.

	private Intent currentIntent;

	  /**
	   * Handles the T3, T4, T5, F1 to F4, F6, RM and C1 codes. Codes ending in "00" load list data
	   * into AppState.navigator. The others pass messageCode.substring(5) to DisplayableView,
	   * which assumes a four-character code plus one separator. A message shorter than five
	   * characters throws StringIndexOutOfBoundsException.
	   */
	  public final Intent buildTransactionIntent(Context context, String messageCode)
	  {
		if ((messageCode.startsWith("T3")))
		{
		  if ((messageCode.startsWith("T300")))
		  {
		    // A T300 message is read as code;entityCode;subSchemeCode;rest, and rest is split on
		    // '#'. If the ';' after entityCode or subSchemeCode is missing, substring(0, -1)
		    // throws.
		    AppState.navigator.entityCode = messageCode.substring(messageCode.indexOf(";") + 1);
		    // str1 keeps the tail before entityCode is cut down to its first field. Cutting first
		    // would lose the fields that follow.
		    String str1 = AppState.navigator.entityCode;
		    AppState.navigator.entityCode = AppState.navigator.entityCode.substring(0, AppState.navigator.entityCode.indexOf(";"));
		    AppState.navigator.subSchemeCode = str1.substring(str1.indexOf(";") + 1);
		    str1 = AppState.navigator.subSchemeCode;
		    AppState.navigator.subSchemeCode = AppState.navigator.subSchemeCode.substring(0, AppState.navigator.subSchemeCode.indexOf(";"));
		    AppState.navigator.messageFields = AppState.navigator.parseMessageFields(str1.substring(str1.indexOf(";") + 1), 2, '#');
		    // hasUnread is cleared before the list screen's intent is built, in every "00" list
		    // branch.
		    AppState.navigator.hasUnread = false;
		    this.currentIntent = new Intent();
		    this.currentIntent = AppState.navigator.buildEntitySubSchemeIntent(context);
		  }
		  else
		  {
			this.currentIntent = new Intent(context, DisplayableView.class);
		    this.currentIntent.putExtra("response", messageCode.substring(5));
		    this.currentIntent.putExtra("formName", "DEFAULT");
		    this.currentIntent.putExtra("title", "Donation");
		  }
		}
		
		else if ((messageCode.startsWith("T4")))
		{
		  if ((messageCode.startsWith("T400")))
		  {
		    // semicolon separated fields of the donation response
		    String str1 = messageCode.substring(messageCode.indexOf(";") + 1);
		    // TXNID is searched in the whole message, not in the fields below. If "TXNID:" is
		    // absent, indexOf gives -1 and the +6 makes this substring(5), so the slot holds
		    // everything after the first five characters.
		    AppState.responseTable[97][9] = messageCode.substring(messageCode.indexOf("TXNID:") + 6);
		    AppState.responseTable[97][3] = str1.substring(0, str1.indexOf(";")).trim();
		    String str3 = str1.substring(str1.indexOf(";") + 1).trim();
		    AppState.navigator.sessionId = str3.substring(0, str3.indexOf(";"));
		    String str5 = str3.substring(str3.indexOf(";") + 1).trim();
		    AppState.responseTable[97][4] = str5.substring(0, str5.indexOf(";")).trim();
		    String str6 = str5.substring(str5.indexOf(";") + 1).trim();
		    AppState.responseTable[97][5] = str6.substring(0, str6.indexOf(";")).trim();
		    str6 = str6.substring(str6.indexOf(";") + 1).trim();
		    AppState.navigator.customerName = str6.substring(0, str6.indexOf(";"));
		    str6 = str6.substring(str6.indexOf(";") + 1).trim();
		    AppState.responseTable[97][6] = str6.substring(0, str6.indexOf(";")).trim();
		    String str7 = str6.substring(str6.indexOf(";") + 1).trim();
		    AppState.responseTable[97][7] = str7.substring(0, str7.indexOf(";")).trim();
		    str7 = str7.substring(str7.indexOf(";") + 1).trim();
		    AppState.navigator.customerId = str7.substring(0, str7.indexOf(";"));
		    str7 = str7.substring(str7.indexOf(";") + 1).trim();
		    AppState.navigator.maxRows = Integer.parseInt(str7.substring(0, str7.indexOf(";")));
		    str7 = str7.substring(str7.indexOf(";") + 1).trim();
		    AppState.navigator.isLoggedIn = str7.substring(0, str7.indexOf(";")).trim().toUpperCase().equals("Y");
		    str7 = str7.substring(str7.indexOf(";") + 1).trim();
		    AppState.navigator.pageCount = Integer.parseInt(str7.substring(0, str7.indexOf(";")));
		    str7 = str7.substring(str7.indexOf(";") + 1);
		    AppState.navigator.cardNumber = str7.substring(0, str7.indexOf(";"));
		    // The flags in slots 4 and 6 choose which of customerName and customerId go into the
		    // response: Y/Y keeps both, Y/N keeps the name only, N/N keeps neither. Any other pair
		    // leaves str7 as the unparsed tail that starts at the card number field. A maxRows of
		    // 0 shows "NA", and pageCount shows only when isLoggedIn is set. For example, S1, A,
		    // 9, 500, true, 20, X under Y/Y gives "S1;A;9;Rs.500;Rs.20;X".
		    if ((AppState.responseTable[97][4].trim().toUpperCase().equals("Y")) && (AppState.responseTable[97][6].trim().toUpperCase().equals("Y")))
		    	str7 = new StringBuilder().append(AppState.navigator.sessionId).append(";").append(AppState.navigator.customerName).append(";").append(AppState.navigator.customerId).append(";").append(AppState.navigator.maxRows == 0 ? "NA" : new StringBuilder().append("Rs.").append(AppState.navigator.maxRows).toString()).append(";").append(!AppState.navigator.isLoggedIn ? "NA" : new StringBuilder().append("Rs.").append(AppState.navigator.pageCount).toString()).append(";").append(AppState.navigator.cardNumber).toString();
		    else if ((AppState.responseTable[97][4].trim().toUpperCase().equals("Y")) && (AppState.responseTable[97][6].trim().toUpperCase().equals("N")))
		    	str7 = new StringBuilder().append(AppState.navigator.sessionId).append(";").append(AppState.navigator.customerName).append(";").append(AppState.navigator.maxRows == 0 ? "NA" : new StringBuilder().append("Rs.").append(AppState.navigator.maxRows).toString()).append(";").append(!AppState.navigator.isLoggedIn ? "NA" : new StringBuilder().append("Rs.").append(AppState.navigator.pageCount).toString()).append(";").append(AppState.navigator.cardNumber).toString();
		    else if ((AppState.responseTable[97][4].trim().toUpperCase().equals("N")) && (AppState.responseTable[97][6].trim().toUpperCase().equals("N")))
		    	str7 = new StringBuilder().append(AppState.navigator.sessionId).append(";").append(AppState.navigator.maxRows == 0 ? "NA" : new StringBuilder().append("Rs.").append(AppState.navigator.maxRows).toString()).append(";").append(!AppState.navigator.isLoggedIn ? "NA" : new StringBuilder().append("Rs.").append(AppState.navigator.pageCount).toString()).append(";").append(AppState.navigator.cardNumber).toString();
		    this.currentIntent = new Intent(context, DisplayableView.class);
		    this.currentIntent.putExtra("response", str7);
		    this.currentIntent.putExtra("formName", "Temple");
		  }
		  else
		  {
			  this.currentIntent = new Intent(context, DisplayableView.class);
		    this.currentIntent.putExtra("response", messageCode.substring(5));
		    this.currentIntent.putExtra("formName", "DEFAULT");
		    this.currentIntent.putExtra("title", "Donation");
		  }
		}
		
		else if ((messageCode.startsWith("T5")))
		{
		  this.currentIntent = new Intent(context, DisplayableView.class);
		  this.currentIntent.putExtra("response", messageCode.substring(5));
		  this.currentIntent.putExtra("formName", "DEFAULT");
		  this.currentIntent.putExtra("title", "Donation");
		}
		
		else if ((messageCode.startsWith("F1")))
		{
		  if ((messageCode.startsWith("F100")))
		  {
		    // substring(7) skips two more characters than the plain branches do, so the list data
		    // must start at index 7.
		    AppState.navigator.beneficiaryDirectory = AppState.navigator.parseMessageFields(messageCode.substring(7), 1, '#');
		    AppState.navigator.hasUnread = false;
		    this.currentIntent = new Intent();
		    this.currentIntent = AppState.navigator.buildBeneficiaryListTwoIntent(context);
		  }
		  else
		  {
			  this.currentIntent = new Intent(context, DisplayableView.class);
		    this.currentIntent.putExtra("response", messageCode.substring(5));
		    this.currentIntent.putExtra("formName", "DEFAULT");
		    this.currentIntent.putExtra("title", "Beneficiary Payment");
		  }
		}
		
		else if ((messageCode.startsWith("F4")))
		{
		  if ((messageCode.startsWith("F400")))
		  {
		    AppState.navigator.withinBankItems = AppState.navigator.parseMessageFields(messageCode.substring(7), 1, '~');
		    AppState.navigator.hasUnread = false;
		    this.currentIntent = new Intent();
		    this.currentIntent = AppState.navigator.buildWithinBankDeregIntent(context);
		  }
		  else
		  {
			  this.currentIntent = new Intent(context, DisplayableView.class);
		    this.currentIntent.putExtra("response", messageCode.substring(5));
		    this.currentIntent.putExtra("formName", "DEFAULT");
		    this.currentIntent.putExtra("title", "Within Bank Deregistration");
		  }
		}
		
		else if ((messageCode.startsWith("F3")))
		{
		  this.currentIntent = new Intent(context, DisplayableView.class);
		  this.currentIntent.putExtra("response", messageCode.substring(5));
		  this.currentIntent.putExtra("formName", "DEFAULT");
		  this.currentIntent.putExtra("title", "Within Bank Deregistration");
		}
		
		else if ((messageCode.startsWith("F2")))
		{
		  if ((messageCode.startsWith("F200")))
		  {
		    AppState.navigator.beneficiaryRecords = AppState.navigator.parseMessageFields(messageCode.substring(7), 1, '#');
		    AppState.navigator.hasUnread = false;
		    this.currentIntent = new Intent();
		    this.currentIntent = AppState.navigator.buildBeneficiaryListThreeIntent(context);
		  }
		  else
		  {
			  this.currentIntent = new Intent(context, DisplayableView.class);
		    this.currentIntent.putExtra("response", messageCode.substring(5));
		    this.currentIntent.putExtra("formName", "DEFAULT");
		    this.currentIntent.putExtra("title", "Beneficiary Payment");
		  }
		}
		
		else if ((messageCode.startsWith("F6")))
		{
		  this.currentIntent = new Intent(context, DisplayableView.class);
		  this.currentIntent.putExtra("response", messageCode.substring(5));
		  this.currentIntent.putExtra("formName", "DEFAULT");
		  this.currentIntent.putExtra("title", "A/C Fund Transfer List");
		}
		
		else if ((messageCode.startsWith("RM")))
		{
		  if ((messageCode.startsWith("RM00")))
		  {
		    String str1 = messageCode.substring(5);
		    // After the first five characters, header, info and note each need a trailing ';'. The
		    // remainder is split on '#'.
		    AppState.registrationHeader = str1.substring(0, str1.indexOf(";"));
		    str1 = str1.substring(str1.indexOf(";") + 1);
		    AppState.registrationInfo = str1.substring(0, str1.indexOf(";"));
		    str1 = str1.substring(str1.indexOf(";") + 1);
		    AppState.registrationNote = str1.substring(0, str1.indexOf(";"));
		    str1 = str1.substring(str1.indexOf(";") + 1);
		    AppState.navigator.beneficiaryAccountItems = AppState.navigator.parseMessageFields(str1, 1, '#');
		    new StringBuilder(">>>>>>>account length").append(AppState.navigator.beneficiaryAccountItems.length);
		    // State is saved only after the three registration fields and the account items are
		    // all set.
		    AppState.saveState();
		    AppState.navigator.hasUnread = false;
		    this.currentIntent = new Intent();
		    this.currentIntent = AppState.navigator.buildBeneficiaryAcListIntent(context);
		  }
		  else
		  {
			  this.currentIntent = new Intent(context, DisplayableView.class);
		      this.currentIntent.putExtra("response", messageCode.substring(5));
		      this.currentIntent.putExtra("formName", "DEFAULT");
		      this.currentIntent.putExtra("title", "Beneficiary Registration");
		  }
		}
		
		else if ((messageCode.startsWith("C1")))
		{
		  this.currentIntent = new Intent(context, DisplayableView.class);
		  this.currentIntent.putExtra("response", messageCode.substring(5));
		  this.currentIntent.putExtra("formName", "DEFAULT");
		  this.currentIntent.putExtra("title", "Beneficiary Registration");
		}
		
		// If no prefix matches, this returns whatever the last call stored in the field, or null
		// on the first call.
		return this.currentIntent;
	  }

	  /**
	   * Handles the C2, RA, N1, 1N, DN, N2, CS, SS, SR and SP codes, with the same five-character
	   * payload offset. It returns the previous intent, or null, when nothing matches.
	   */
	  public final Intent buildServiceIntent(Context context, String messageCode)
	  {
		if ((messageCode.startsWith("C2"))) {
		  this.currentIntent = new Intent(context, DisplayableView.class);
		  this.currentIntent.putExtra("response", messageCode.substring(5));
		  this.currentIntent.putExtra("formName", "DEFAULT");
		  this.currentIntent.putExtra("title", "Beneficiary Registration");
		} else if ((messageCode.startsWith("RA"))) {
		  if ((messageCode.startsWith("RA00"))) {
		    String str1 = messageCode.substring(5);
		    String str2 = str1.substring(0, str1.indexOf(";"));
		    str1 = str1.substring(str1.indexOf(";") + 1);
		    AppState.navigator.noticeCode = str1.substring(0, str1.indexOf(";"));
		    str1 = str1.substring(str1.indexOf(";") + 1);
		    // noticeCode keeps the unmasked second field, which is what saveState persists. Only
		    // the displayed response carries the masked form.
		    str1 = str2 + ";" + MenuNavigator.maskAccountNumber(AppState.navigator.noticeCode) + ";" +  str1;
		    AppState.saveState();
		    this.currentIntent = new Intent(context, DisplayableView.class);
		    this.currentIntent.putExtra("response", str1);
		    this.currentIntent.putExtra("formName", "RA00");
		    this.currentIntent.putExtra("title", "Beneficiary Registration");
		  } else {
			  this.currentIntent = new Intent(context, DisplayableView.class);
		    this.currentIntent.putExtra("response", messageCode.substring(5));
		    this.currentIntent.putExtra("formName", "DEFAULT");
		    this.currentIntent.putExtra("title", "Beneficiary Registration");
		  }
		} else if ((messageCode.startsWith("N1"))) {
		  // The split must yield at least 17 rows, because rows 5 and 11 to 16 are read below,
		  // otherwise ArrayIndexOutOfBoundsException is thrown. Rows 14 to 16 get an " Rs."
		  // prefix.
		  AppState.navigator.selectBeneficiaryItems = AppState.navigator.parseMessageFields(messageCode.substring(5), 1, '*');
		  // The transaction id comes from navigator.txnId, not from this message.
		  AppState.navigator.lastMessage = (AppState.navigator.selectBeneficiaryItems[5][0] + ";" + AppState.navigator.selectBeneficiaryItems[11][0] + ";" + AppState.navigator.selectBeneficiaryItems[12][0] + ";" + AppState.navigator.selectBeneficiaryItems[13][0] + "; Rs." + AppState.navigator.selectBeneficiaryItems[14][0] + "; Rs." + AppState.navigator.selectBeneficiaryItems[15][0] + "; Rs." + AppState.navigator.selectBeneficiaryItems[16][0] + ";TXNID:" + AppState.navigator.txnId);
		  this.currentIntent = new Intent(context, DisplayableView.class);
		  this.currentIntent.putExtra("response", AppState.navigator.lastMessage);
		  this.currentIntent.putExtra("formName", "N100");
		  this.currentIntent.putExtra("title", "Bill Payments Notification");
		}else if ((messageCode.startsWith("1N"))) {
		    this.currentIntent = new Intent(context, DisplayableView.class);
			this.currentIntent.putExtra("response", messageCode.substring(5));
			this.currentIntent.putExtra("formName", "DEFAULT");
			this.currentIntent.putExtra("title", "Registered Bill Payment");
		}else if ((messageCode.startsWith("DN"))) {
		    this.currentIntent = new Intent(context, DisplayableView.class);
			this.currentIntent.putExtra("response", messageCode.substring(5));
			this.currentIntent.putExtra("formName", "DEFAULT");
			this.currentIntent.putExtra("title", "Bill Pay-Defer");
		}else if ((messageCode.startsWith("N2"))) {
			  // '|' is turned into ';' first, so DisplayableView gets the same separator as in the
			  // other responses.
			  messageCode = messageCode.replace('|', ';');
			  this.currentIntent = new Intent(context, DisplayableView.class);
		      this.currentIntent.putExtra("response", messageCode.substring(5));
		      this.currentIntent.putExtra("formName", "DEFAULT");
		      this.currentIntent.putExtra("title", "Fees Notification");
		}
		else if ((messageCode.startsWith("CS"))) {
		  if ((messageCode.startsWith("CS00"))) {
		    AppState.navigator.corporateRecords = AppState.navigator.parseMessageFields(messageCode.substring(5), 2, '~');
		    AppState.navigator.hasUnread = false;
		    this.currentIntent = new Intent();
		    this.currentIntent= AppState.navigator.buildCorporateListIntent(context);
		  } else {
			  this.currentIntent = new Intent(context, DisplayableView.class);
		    this.currentIntent.putExtra("response", messageCode.substring(5));
		    this.currentIntent.putExtra("formName", "DEFAULT");
		    this.currentIntent.putExtra("title", "Corporate search");
		  }
		} else if ((messageCode.startsWith("SS"))) {
		  if ((messageCode.startsWith("SS00"))) {
		    String str1 = messageCode.substring(5);
		    // The inbox label is the first ';' field after the five-character prefix. The rest is
		    // split on '~'.
		    AppState.navigator.inboxLabel = str1.substring(0, str1.indexOf(";")).trim();
		    str1 = str1.substring(str1.indexOf(";") + 1);
		    AppState.navigator.subCorporateRecords = AppState.navigator.parseMessageFields(str1, 1, '~');
		    AppState.navigator.hasUnread = false;
		    this.currentIntent = new Intent();
		    this.currentIntent=AppState.navigator.buildSubCorporateListIntent(context);
		  } else {
			  this.currentIntent = new Intent(context, DisplayableView.class);
		      this.currentIntent.putExtra("response", messageCode.substring(5));
		      this.currentIntent.putExtra("formName", "DEFAULT");
		      this.currentIntent.putExtra("title", "Sub-corporate");
		  }
		} else if ((messageCode.startsWith("SR")))
		{
			// Both outcomes create the same DisplayableView intent. SR00 differs from other SR
			// codes only by reaching this branch.
			if ((messageCode.startsWith("SR00"))) 
				  this.currentIntent = new Intent(context, DisplayableView.class);
			else 
			 this.currentIntent = new Intent(context, DisplayableView.class);
			
			this.currentIntent.putExtra("response", messageCode.substring(5));
			this.currentIntent.putExtra("formName", "DEFAULT");
			this.currentIntent.putExtra("title", "CFT Registration");
		} 
		else if ((messageCode.startsWith("SP"))) 
		{
		  if ((messageCode.startsWith("SP00"))) 
		  {
		    // SP00 is read as code;type letter;bank code;rest, and rest is split on '~'. The
		    // letter is upper-cased, so "p" selects Payment.
		    String str1 = messageCode.substring(messageCode.indexOf(";") + 1).trim();
		    AppState.navigator.selectedBank = str1.substring(0, str1.indexOf(";")).toUpperCase().trim();
		    str1 = str1.substring(str1.indexOf(";") + 1);
		    AppState.navigator.selectedBankCode = str1.substring(0, str1.indexOf(";")).trim();
		    str1 = str1.substring(str1.indexOf(";") + 1);
		    AppState.navigator.billerGroupItems = AppState.navigator.parseMessageFields(str1, 2, '~');
		    // A letter other than P, S, D or F leaves corporateFundTitle at its earlier value,
		    // which is then used as the screen title.
		    if (AppState.navigator.selectedBank.equals("P"))
		      AppState.navigator.corporateFundTitle = "Payment";
		    else if (AppState.navigator.selectedBank.equals("S"))
		      AppState.navigator.corporateFundTitle = "SI-Registration";
		    else if (AppState.navigator.selectedBank.equals("D"))
		      AppState.navigator.corporateFundTitle = "Beneficiary Deregistration";
		    else if (AppState.navigator.selectedBank.equals("F"))
		      AppState.navigator.corporateFundTitle = "Forgot Password";
			this.currentIntent = new Intent();
			this.currentIntent = AppState.navigator.buildOperatorSelectIntent(AppState.navigator.corporateFundTitle, AppState.navigator.selectedBank, context);
		  } else 
		  {
			  this.currentIntent = new Intent(context, DisplayableView.class);
		    this.currentIntent.putExtra("response", messageCode.substring(5));
		    this.currentIntent.putExtra("formName", "DEFAULT");
		    // The title is whatever an earlier SP00 stored, or null if none has run.
		    this.currentIntent.putExtra("title", AppState.navigator.corporateFundTitle);
		  }
		}
		
		return this.currentIntent;
	  }
		
	
}
