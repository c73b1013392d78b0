package com.vellanix.banking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class RespectiveScreen extends Activity
{
	private Intent currentIntent;
	String currentRecord="";

	/**
	 * Dispatches on the two-character code, then on the four-character status, where "00" means
	 * success. Most other statuses show the text after the five-character header in the DEFAULT
	 * form. A prefix that matches no branch returns currentIntent unchanged, which is null on the
	 * first call.
	 */
	public final Intent buildResultIntent(Context context, String result)
	{
		// Parse the server response and build an Intent for the matching screen
		if (result.startsWith("GP"))
		{
			if (result.startsWith("GP00"))
			{
				// Parse product records
				result = result.substring(5);
				// Offset accumulates across pages, and itemCount is the next record to request.
				// Offset 0 with 10 records gives itemCount "11".
				AppState.menuNavigator.productRecords = AppState.menuNavigator.parseMessageFields(result, 2, '#');
				AppState.itemOffset += AppState.menuNavigator.productRecords.length;
				AppState.menuNavigator.itemCount = "" + (AppState.itemOffset + 1);

				currentIntent = new Intent();
				currentIntent = AppState.menuNavigator.buildProductInterestedIntent(context);
			}
			else
			{
				// Non-00 GP: generic response
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", result.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Request for a New Product");
			}
		}
		else if (result.startsWith("D9"))
		{
			// Beneficiary list screen
			if (result.startsWith("D900"))
			{
				// Five characters are the four-character code plus its ';'. A response shorter
				// than that throws.
				result = result.substring(5); // remove header code

				// Text before the first ';' is the selection count. A response with no ';' makes
				// substring(0, -1) throw.
				AppState.selectionCount = result.substring(0, result.indexOf(";"));
				AppState.menuNavigator.beneficiaryRecords2 = AppState.menuNavigator.parseMessageFields(result.substring(result.indexOf(";") + 1), 4, '#');
				AppState.itemOffset += AppState.menuNavigator.beneficiaryRecords2.length;
				AppState.menuNavigator.itemCount = "" + (AppState.itemOffset + 1);

				currentIntent = new Intent();
				currentIntent = AppState.menuNavigator.buildSelectBeneficiaryAltIntent(context);
			}
			else
			{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", result.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Beneficiary Details");
			}
		}
		else if (result.startsWith("D8"))
		{
			// Beneficiary details screen
			if (result.startsWith("D800"))
			{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", result.substring(5));
				currentIntent.putExtra("formName", "D800");
				currentIntent.putExtra("title", "Beneficiary Details");
			}
			else
			{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", result.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Beneficiary Details");
			}
		}
		else if (result.startsWith("V6"))
		{
			// Beneficiary group list screen
			if (result.startsWith("V600"))
			{
				result = result.substring(5); // remove header code

				AppState.selectionCount = result.substring(0, result.indexOf(";"));
				AppState.menuNavigator.beneficiaryGroup = AppState.menuNavigator.parseMessageFields(result.substring(result.indexOf(";") + 1), 2, '#');
				AppState.itemOffset += AppState.menuNavigator.beneficiaryGroup.length;
				AppState.menuNavigator.itemCount = "" + (AppState.itemOffset + 1);

				currentIntent = new Intent();
				currentIntent = AppState.menuNavigator.buildBeneficiaryGroupIntent(context);
			}
			else
			{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", result.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Beneficiary Details");
			}
		}
		else if (result.startsWith("GU"))
		{
			// Version update screen
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", result.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "Version Update");
		}
		else if (result.startsWith("PE"))
		{
			// Password reset screen
			if (result.startsWith("PE00"))
			{
				AppState.refresh();
				// The password reset always returns to the first page.
				AppState.pageIndex = 0;
				String data = result.substring(5);
				String restOfString = data.substring(data.indexOf(';')+1);
				AppState.loginPassword = restOfString.substring(0,restOfString.indexOf(';'));
				restOfString = restOfString.substring(restOfString.indexOf(';')+1);
				AppState.lastTransactionId = restOfString.substring(0,restOfString.indexOf(';'));
				AppState.refresh();
				// Drops the second and third fields so the stored password and transaction id
				// never reach the display; "A;pw;tx;msg" becomes "A;msg".
				result = data.substring(0,data.indexOf(';')+1)+restOfString.substring(restOfString.indexOf(';')+1);
				AppState.menuNavigator.saveSettings(context);
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", result);
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Reset Password");
			}
			else
			{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", result.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Reset Password");
			}
		}
		else if (result.startsWith("1T"))
		{
			if (result.startsWith("1T00"))
			{
				result = result.substring(5);
				String accNumber=result.substring(0, result.indexOf(';'));
				result = result.substring(result.indexOf(';')+1);

				// A non-numeric start record throws NumberFormatException.
				int startRec = Integer.parseInt(result.substring(0,result.indexOf(';')));
				result = result.substring(result.indexOf(';')+1);

				AppState.refresh();
				// The flag must be exactly "Y", with no trimming.
				AppState.menuNavigator.hasMoreItems = result.substring(0,result.indexOf(';')).equals("Y"); // check morerecords tag

				AppState.refresh();
				// A start record above 1 means a continuation page, so accounts are appended.
				// Otherwise the list restarts.
				if(startRec>1)AppState.recordList+="#"+accNumber;
				else AppState.recordList=accNumber;
				AppState.refresh();

				// A new recharge list resets confirmation.
				AppState.confirmed=false;
				AppState.loaded = true;

				if (AppState.menuNavigator.hasMoreItems)
				{
					// Next start record is the accumulated account count plus one; "a#b#c" gives
					// "4".
					AppState.menuNavigator.itemCount = "" +(AppState.recordList.split( "#" ).length+1);

					AppState.currentFormName = "AP1T";
					// Screen 220 is rebuilt on every continuation page. The 8T flow also rebuilds
					// it with a different layout.
					AppState.screenTable[ 220 ] = new String[]
					                                         {
							"Recharge",
							"AP1T;Y",
							AppState.menuTitle,
							"0001",
							"4-4-N-Y-Y",
							"",
							"2",
							"false",
							"false",
							"Y"
					                                         };

					AppState.currentScreen = 220;
					// Replaces the "0001" start record with the next one to fetch.
					AppState.screenTable[220][3] = AppState.menuNavigator.itemCount;                                        //sets start rec
					AppState.screenTable[220][4] = "";

					currentIntent = new Intent(context, DynamicCanvas.class);
				}
				else
				{

					// The list is persisted and loaded only after the last page arrives.
					AccountStore.saveAccount(AppState.recordList,AccountStore.accountKey, AccountStore.accountIndex ); // saves the account list
					AppState.menuNavigator.statusReader.loadRecords(AppState.recordList);
					AppState.menuNavigator.recharges = AppState.menuNavigator.statusReader.table.getRecords();

					currentIntent = new Intent();
					currentIntent = AppState.menuNavigator.buildRechargeIntent(context);
				}
			}
			else
			{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", result.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Recharge");
			}
		}
		else if (result.startsWith("2T"))
		{
			// Runs before the status check, so error responses are rewritten too. The pattern has
			// no regex metacharacters.
			result=result.replaceAll("-AN-","-ANW-");

			if (result.startsWith("2T00"))
			{
				result = result.substring(5); // remove header code "2T00;"

				AppState.accountId = result.substring(0, result.indexOf(';'));
				result = result.substring(result.indexOf(';')+1);

				AppState.rechargeHeader = result.substring(0, result.indexOf(';'));
				result = result.substring(result.indexOf(';')+1);

				String rawData = result.substring(0, result.indexOf(';'));
				// An empty field still counts as one record, because the count is '#' occurrences
				// plus one.
				int numberOfRecords=(AppState.menuNavigator.countChar(rawData,'#'))+1;

				AppState.menuNavigator.operatorRecords=new String[numberOfRecords][2];

				// Each record is "a*b*c". Non-last records keep their trailing '#', so
				// "A*1*x#B*2*y" gives {"A*x#","1"} and {"B*y","2"}. Any record with fewer than two
				// '*' throws.
				for(int j=0;j<numberOfRecords;j++)
				{
					if((numberOfRecords-j)==1)
					{
						// last record: keep everything after the second '*'
						AppState.menuNavigator.operatorRecords[j][0]=rawData.substring(0,rawData.indexOf('*'));
						rawData=rawData.substring(rawData.indexOf('*')+1);
						AppState.menuNavigator.operatorRecords[j][1]=rawData.substring(0,rawData.indexOf('*'));
						rawData=rawData.substring(rawData.indexOf('*')+1);
						AppState.menuNavigator.operatorRecords[j][0]=AppState.menuNavigator.operatorRecords[j][0]+"*"+rawData;
					}
					else
					{
						AppState.menuNavigator.operatorRecords[j][0]=rawData.substring(0,rawData.indexOf('*'));
						rawData=rawData.substring(rawData.indexOf('*')+1);
						AppState.menuNavigator.operatorRecords[j][1]=rawData.substring(0,rawData.indexOf('*'));
						rawData=rawData.substring(rawData.indexOf('*')+1);
						AppState.menuNavigator.operatorRecords[j][0]=AppState.menuNavigator.operatorRecords[j][0]+"*"+rawData.substring(0,rawData.indexOf('#')+1);
						rawData=rawData.substring(rawData.indexOf('#')+1);
					}
				}

				result = result.substring(result.indexOf(';')+1);

				AppState.confirmed = result.substring(0, result.indexOf(';')).trim().equals("Y");
				result = result.substring(result.indexOf(';')+1);

				// Next start record is the received start plus this page's count; start 1 with 5
				// records gives "6".
				AppState.menuNavigator.itemCount =""+ (Integer.parseInt( result.substring( 0, result.indexOf( ';' ) ) ) + numberOfRecords);
				AppState.refresh();

				result = result.substring(result.indexOf(';')+1);
				AppState.menuNavigator.hasMoreItems = result.substring(0, result.indexOf(';')).trim().equals("Y");

				currentIntent = new Intent();
				currentIntent = AppState.menuNavigator.buildOperatorSelectIntent(context,"");
			}
			else
			{
				if(result.startsWith("2TCF"))
				{
					// A confirmation status marks the recharge confirmed before the generic screen
					// is shown.
					AppState.confirmed=true;
				}

				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", result.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Recharge");
			}
		}
		else if (result.startsWith("3T"))
		{
			if (result.startsWith("3T00"))
			{
				// openDisplayable sets currentIntent, and the shared fallback below is skipped.
				openDisplayable(result,context,"3T00");
				return currentIntent;
			}
			else if(result.startsWith("3TCF"))
			{
				// Confirmation status still shows the generic screen below.
				AppState.confirmed=true;
			}
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", result.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "Recharge");
		}
		else if (result.startsWith("4T"))
		{
			if (result.startsWith("4T00"))
			{
				openDisplayable(result,context,"4T00");
				return currentIntent;
			}
			else if(result.startsWith("4TCF"))
			{
				AppState.confirmed=true;
			}
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", result.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "Recharge");

		}
		else if (result.startsWith("5T"))
		{
			if (result.startsWith("5T00"))
			{
				result = result.substring(5);

				// Records are stored only when this flag is "O". The message shown is whatever
				// follows the third field.
				AppState.menuNavigator.operatorLabel = result.substring(0, result.indexOf(';')); //flag
				result = result.substring(result.indexOf(';')+1);

				String cardNumber = result.substring(0, result.indexOf(';'));
				result = result.substring(result.indexOf(';')+1);

				String billList = result.substring(0, result.indexOf(';'));
				result = result.substring(result.indexOf(';')+1);

				if ( AppState.menuNavigator.operatorLabel.equals("O") )
					AppState.menuNavigator.statusReader.storeRecords(AppState.accountId, cardNumber + "#" +billList, false );

				AppState.refresh();
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", result);
			}
			else
			{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", result.substring(5));
			}
			// Applies to both the success and the error branch.
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "Recharge");
		}
		else if (result.startsWith("7T"))
		{
			// Recharge status enquiry screen

			if (result.startsWith("7T00"))
			{
				String rstStr=result.substring(5); //remove the 7T00 tag

				AppState.menuNavigator.pendingText = rstStr.substring(0, rstStr.indexOf(';'));
				rstStr = rstStr.substring(rstStr.indexOf(';')+1);

				AppState.menuNavigator.pendingCode = rstStr.substring(0, rstStr.indexOf(';'));
				rstStr = rstStr.substring(rstStr.indexOf(';')+1);

				String pendingValue = rstStr.substring(0, rstStr.indexOf(';'));
				rstStr = rstStr.substring(rstStr.indexOf(';')+1);

				pendingValue=parseHeaders(pendingValue);

				AppState.refresh();
				// Assigned, not accumulated: the server's start record replaces the local offset.
				AppState.itemOffset = Integer.parseInt(rstStr.substring(0, rstStr.indexOf(';')).trim()); //Start record no
				rstStr = rstStr.substring(rstStr.indexOf(';')+1);

				AppState.menuNavigator.hasMoreItems = rstStr.substring(0, rstStr.indexOf(';')).trim().equals("Y"); //More records or not

				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", pendingValue);
				currentIntent.putExtra("formName", "7T00");
				currentIntent.putExtra("title", "Recharge Status Enquiry");
			}
			else
			{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", result.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Recharge Status Enquiry");
			}
		}
		else if (result.startsWith("8T"))
		{
			if (result.startsWith("8T00"))
			{
				result = result.substring(5); // remove header code

				String outputUNQId=result.substring(0, result.indexOf(';'));
				result = result.substring(result.indexOf(';')+1);

				String recordSync=result.substring(0, result.indexOf(';'));
				result = result.substring(result.indexOf(';')+1);

				int startRec=Integer.parseInt(result.substring(0, result.indexOf(';')));
				result = result.substring(result.indexOf(';')+1); //remove one ";"

				// Next start record is this page's count plus its start; 3 records from start 1
				// gives "4". An empty field still splits into one element.
				AppState.menuNavigator.itemCount =""+  ( recordSync.split( "#" ).length + startRec);

				AppState.menuNavigator.hasMoreItems = result.substring(0, result.indexOf(';')).equals("Y"); // check morerecords tag

				// Same page-joining rule as the 1T flow.
				if(startRec>1)AppState.recordList+="#"+recordSync;
				else AppState.recordList=recordSync;

				if (AppState.menuNavigator.hasMoreItems)
				{
					AppState.screenTable[ 220 ] = new String[]
					                                         {
							"Beneficiary Sync",
							"AP8T;Y",
							AppState.menuTitle,
							AppState.accountId,
							AppState.menuNavigator.itemCount,
							"",
							"",
							"",
							"3",
							"true",
							"true",
							"Y"
					                                         };

					AppState.currentScreen = 220;
					AppState.currentFormName = "AP8T";
					// Only set when another page will be requested.
					AppState.showAgain = false;
					currentIntent = new Intent(context, DynamicCanvas.class);
				}
				else
				{
					// These two passes run in this order before storing.
					AppState.recordList=AppState.menuNavigator.replaceChar(AppState.recordList,":", '#');
					AppState.recordList=AppState.menuNavigator.replaceChar(AppState.recordList,"#", '*');
					// An empty or blank list is not stored, but the menu is still built.
					if(!AppState.recordList.trim().equals(""))
						AppState.menuNavigator.statusReader.storeRecords(outputUNQId,AppState.recordList,true);
					String tablename=AccountStore.lookup(AccountStore.accountKey,AccountStore.accountNumber);
					AppState.refresh();
					AppState.menuNavigator.statusReader.table.setName(tablename);

					String[] tmpBeneficiarySync = null;
					// offer the beneficiary options only when beneficiaries are stored for the account
					if(AppState.menuNavigator.statusReader.findRecords(AppState.accountId)!= null ){
						tmpBeneficiarySync =new String[]
						                               {
								"New Recharge",
								"Recharge Status Enquiry",
								"Beneficiary List",
								"Beneficiary Deregistration"
						                               };
						currentIntent = new Intent(context, ListSelection.class);
					}
					else{
						tmpBeneficiarySync =new String[]
						                               {
								"New Recharge",
								"Recharge Status Enquiry"
						                               };
						currentIntent = new Intent(context, ListSelection.class);
					}


					// List 222 is the recharge menu. It has four entries when beneficiaries exist
					// for the account and two otherwise.
					currentIntent.putExtra("listIndex", 222);
					currentIntent.putExtra("menuItem", tmpBeneficiarySync);
					currentIntent.putExtra("listHeader", "Recharge");
					currentIntent.putExtra("more", AppState.menuNavigator.hasMoreItems);
				}
			}
			else
			{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", result.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Beneficiary Sync");
			}
		}
		else if (result.startsWith("BD"))
		{
			if (result.startsWith("BD00"))
			{
				AppState.deregLabel   = AppState.fullTitle;
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", result.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Beneficiary Deregistration");
				// The account is removed only on BD00, after the result screen is prepared.
				AccountStore.remove(AccountStore.accountNumber);
			}
			else
			{
				// A failed deregistration clears the label.
				AppState.deregLabel   ="";
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", result.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Beneficiary Deregistration");
			}
		}
		return currentIntent;
	}

}
