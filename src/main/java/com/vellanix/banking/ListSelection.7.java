package com.vellanix.banking;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;

/**
 * Screen that shows one list, picked by its list id, and routes a tapped row to the next form,
 * list or detail view. Most routes work by writing shared rows in AppState.formPrompts before
 * starting the next screen.
 */
public class ListSelection extends FragmentActivity
{
	ListHelper adapter;
	 boolean busy=false;
	private String 	unavailableMessage	="This service is temporarily unavailable. Inconvenience is regretted.";
	 Context context;
	private String[] menuItems;
	int selectedIndex,selectedIndex2;
	LinearLayout layout;
	private String formValue;	

	// Handles a row picked in the list identified by listId; moreOption is set when "more" was picked
	private void openMenuItem(int listId, int indexo, boolean moreOption)
	{
		// indexo is the row position and is used directly as an index into the controller's record
		// arrays and menuItems, so it must be within their bounds.
		if (listId == 101)
		{
			if (moreOption)
			{
				// Only slots 3 to 6 are rewritten, so row 212 must already hold at least seven
				// entries or this throws. The same holds for rows 215 and 220 in the other "more"
				// branches.
				AppState.formPrompts[212][3] = AppState.selectedValue;
				AppState.formPrompts[212][4] = AppState.controller.itemCount;
				AppState.formPrompts[212][5] = "";
				AppState.formPrompts[212][6] = "";
				AppState.formIndex = 212;
				Intent intent = new Intent(this, DynamicCanvas.class);
				startActivity(intent);
			}
			else
			{
				pushListState();
				// The four record fields are joined with ';' in this order for the D900 view.
				String response = AppState.controller.beneficiaryRecords2[indexo][0] + ";" + AppState.controller.beneficiaryRecords2[indexo][1] + ";" + AppState.controller.beneficiaryRecords2[indexo][2] + ";"
						+ AppState.controller.beneficiaryRecords2[indexo][3];
				Intent intent = new Intent(getApplicationContext(), DisplayableView.class);
				intent.putExtra("response", response);
				intent.putExtra("formName", "D900");
				startActivity(intent);
			}
		}
		else if (listId == 102)
		{
			if (moreOption)
			{
				AppState.formPrompts[215][3] = AppState.selectedValue;
				AppState.formPrompts[215][4] = AppState.controller.itemCount;
				AppState.formPrompts[215][5] = "";
				AppState.formPrompts[215][6] = "";
				AppState.formIndex = 215;
				Intent intent = new Intent(this, DynamicCanvas.class);
				startActivity(intent);
			}
			else
			{
				pushListState();
				String response = AppState.controller.beneficiaryGroup[indexo][0] + ";" + AppState.controller.beneficiaryGroup[indexo][1];
				Intent intent = new Intent(getApplicationContext(), DisplayableView.class);
				intent.putExtra("response", response);
				intent.putExtra("formName", "V600");
				startActivity(intent);
			}
		}
		else if (listId == 103)
		{
			// title selection
			String isdCode = "";
			// An index above 2 leaves the title empty, and the form still opens.
			if (indexo == 0)
			{
				isdCode = "Mr";
			}
			else if (indexo == 1)
			{
				isdCode = "Mrs";
			}
			else if (indexo == 2)
			{
				isdCode = "Miss";
			}
			
			new BackgroundTask(isdCode); 			
			AppState.resumeForm = false;
			Intent intent = new Intent(this, DynamicCanvas.class);
			startActivity(intent);
	
		}
		else if (listId == 104)
		{
			// nothing to do for this list
		}
		else if (listId == 105)
		{
			AppState.controller.isCached = true;
			AppState.controller.isActive = false;
			AppState.formPrompts[87][0] = "Beneficiary Payment";
			AppState.formPrompts[87][3] = "P";
				
			pushListState();
			
			AppState.formIndex = 87;
			AppState.resumeForm = false;
			Intent intent = new Intent(this, DynamicCanvas.class);
			startActivity(intent);

		}
		else if (listId == 109)
		{
			if (moreOption)
			{
				AppState.serviceCode = "APK9";
				AppState.formPrompts[189][3] = AppState.controller.itemCount;
				AppState.formPrompts[189][4] = "";
				AppState.formIndex = 189;
				Intent intent = new Intent(this, DynamicCanvas.class);
				startActivity(intent);
			}
			else
			{
				// Here refreshState runs before statusRecords is read, and pushListState only
				// after the response is built. That order is the reverse of the other detail
				// branches.
				AppState.refreshState();
				String response = AppState.controller.statusRecords[indexo][0] + ";" + AppState.controller.statusRecords[indexo][1] + ";" + AppState.controller.statusRecords[indexo][2] + ";"
						+ AppState.controller.statusRecords[indexo][3] + ";" + AppState.controller.statusRecords[indexo][4];
				pushListState();
				Intent intent = new Intent(getApplicationContext(), DisplayableView.class);
				intent.putExtra("response", response);
				intent.putExtra("formName", "APK9Stat");
				startActivity(intent);
			}
		}
		else if (listId == 106)
		{
			if (indexo == 0)
			{
				pushListState();
				// Each option builds a fresh request, so nothing from an earlier request carries
				// into the new list. Only selectedIndex and label differ between options.
				AppState.controller.serviceRequest = new ServiceRequest();
				AppState.controller.serviceRequest.selectedIndex = 153;
				AppState.controller.serviceRequest.label = "OT";
				AppState.controller.serviceRequest.value = AppState.listHeader;
				AppState.controller.serviceRequest.dirty = false;
				Intent intent = AppState.controller.createListIntent(AppState.controller.serviceRequest, getApplicationContext());
				startActivity(intent);
			}
			else if (indexo == 1)
			{
				pushListState();
				AppState.controller.serviceRequest = new ServiceRequest();
				AppState.controller.serviceRequest.selectedIndex = 224;
				AppState.controller.serviceRequest.label = "K1";
				AppState.controller.serviceRequest.value = AppState.listHeader;
				AppState.controller.serviceRequest.dirty = false;
				Intent intent = AppState.controller.createListIntent(AppState.controller.serviceRequest, getApplicationContext());
				startActivity(intent);
			}
			else if (indexo == 2)
			{
				pushListState();
				AppState.formIndex = 178;
				AppState.resumeForm = false;
				Intent intent = new Intent(this, DynamicCanvas.class);
				startActivity(intent);
			}
			else if (indexo == 3)
			{
				pushListState();
				
				String[] items2 = loadMenuItems();
				
				Intent intent = new Intent(getApplicationContext(), ListSelection.class);
				// Opens another instance of this screen for list 152 with the loaded items. "more"
				// is false, so that list has no "more" row.
				intent.putExtra("listIndex", 152);
				intent.putExtra("menuItem", items2);
				intent.putExtra("listHeader",AppState.listHeader);
				intent.putExtra("more", false);
				startActivity(intent);
			}
			else if (indexo == 4)
			{
				// Set before pushListState, so it is already 0 when that state is taken.
				AppState.listMode = 0;
				
				pushListState();
				Intent i = AppState.controller.buildCancelMmidIntent(getApplicationContext());
				startActivity(i);
			}	
			else if (indexo == 5)
			{
				pushListState();
				Intent i = AppState.controller.buildImpsMobileIntent(getApplicationContext());			
				startActivity(i);
	
			}
			else if (indexo == 6)
			{
				pushListState();
				Intent i = AppState.controller.buildImpsAccountIntent(getApplicationContext());					
				startActivity(i);	
			}
		}
		else if (listId == 107)
		{
			if (moreOption)
			{
				AppState.formPrompts[190][5] = "";
				AppState.formPrompts[190][6] = "";
				AppState.formPrompts[190][3] = formValue;
				AppState.formPrompts[190][4] = AppState.controller.itemCount;
				AppState.formIndex = 190;
				Intent intent = new Intent(this, DynamicCanvas.class);
				startActivity(intent);
			}
			else
				{
					// Passes the shown menu text itself, not a record code, into slot 4 of form
					// 191.
					AppState.formPrompts[191][4] = menuItems[indexo];				
					pushListState();
					AppState.formIndex = 191;
					Intent intent = new Intent(this, DynamicCanvas.class);
					startActivity(intent);

				}
		}

		else if (listId == 108)
		{
			if (moreOption)
			{
				AppState.formIndex = 193;
				AppState.resumeForm = false;
				Intent intent = new Intent(this, DynamicCanvas.class);
				startActivity(intent);
			}
			else
			{
				// Passes the shown menu text into slot 3 of form 192. Unlike the other branches
				// here, no list state is pushed first.
				AppState.formPrompts[192][3] = menuItems[indexo];
				AppState.formIndex = 192;
				Intent intent = new Intent(this, DynamicCanvas.class);
				startActivity(intent);

			}
		}
		else if (listId == 110)
		{
			if (moreOption)
			{
				AppState.serviceCode = "APK4";
				AppState.formPrompts[220][3] = AppState.selectedValue;
				AppState.formPrompts[220][4] = AppState.controller.itemCount;
				AppState.formPrompts[220][5] = "";
				AppState.formPrompts[220][6] = "";
				AppState.formIndex = 220;
				Intent intent = new Intent(this, DynamicCanvas.class);
				startActivity(intent);
			}
			else
			{
				AppState.formPrompts[220] = new String[0];
				AppState.formPrompts[220] = new String[] {

				"Beneficiary Payment",

				"APK5;Y", AppState.accountCode,
						"", "Amount (Rs.)", "Remarks", "",
						"", "1-10-ND-N-N", "0-50-AN-N-N", "4", "false",
						"false", "N"

				};

				AppState.serviceCode = "APK5";
				// Replaces the "" placeholder at slot 3 of the row built above with the selected
				// item. Index 3 must stay the blank slot in that array.
				AppState.formPrompts[220][3] = getSelectedItem();
				AppState.formIndex = 220;
				AppState.resumeForm = false;
				Intent intent = new Intent(this, DynamicCanvas.class);
				startActivity(intent);

			}
		}
		else if (listId == 111)
		{
			if (moreOption)
			{
				AppState.serviceCode = "AP6L";
				AppState.formPrompts[220][3] = AppState.selectedValue;
				AppState.formPrompts[220][4] = AppState.controller.itemCount;
				AppState.formPrompts[220][5] = "";
				AppState.formPrompts[220][6] = "";
				AppState.formIndex = 220;
				Intent intent = new Intent(this, DynamicCanvas.class);
				startActivity(intent);
			}
			else
			{
				AppState.formPrompts[220] = new String[0];
				AppState.formPrompts[220] = new String[] { "Beneficiary Deregistration", "AP6D;Y", AppState.accountCode,
						"", "", "", "2", "false", "false", "N" };
				AppState.serviceCode = "AP6D";
				AppState.formPrompts[220][3] = getSelectedItem();
				AppState.formIndex = 220;
				AppState.resumeForm = false;
				Intent intent = new Intent(this, DynamicCanvas.class);
				startActivity(intent);
			}
		}
		else if (listId == 112)
		{
			if (moreOption)
			{
				// Slots 3 to 6 of this freshly built row are replaced just below with the paging
				// values, so the search label and the two field specs built there do not reach the
				// form.
				AppState.formPrompts[220] = new String[] { "Beneficiary Details", "AP4W;Y", AppState.accountCode,
						"Search Beneficiary",  "1",  "4-4-N-Y-Y", "0-20-ANW-N-N", "",  "3","false","false","N" };
				
				AppState.serviceCode = "AP4W";
				AppState.formPrompts[220][3] = AppState.selectedValue;
				AppState.formPrompts[220][4] = AppState.controller.itemCount;
				AppState.formPrompts[220][5] = "";
				AppState.formPrompts[220][6] = "";
				AppState.formIndex = 220;
				Intent intent = new Intent(this, DynamicCanvas.class);
				startActivity(intent);
			}
			else
			{
				try {
				String accounts = AccountStore.read(AccountStore.storeName, AccountStore.accountsKey);
				// Drops the final character of the stored accounts string before the prefix
				// lookup. An empty stored string makes substring throw, and any exception in this
				// block is caught below, so nothing opens and the user stays on this list.
				String trimmedAccounts = accounts.substring(0, accounts.length() - 1);
				// The record field is trimmed so surrounding spaces do not stop the prefix match.
				String accName = AppState.controller.findValueByPrefix(trimmedAccounts, AppState.controller.beneficiaryBatch3[indexo][3].trim());
				String response = AppState.controller.beneficiaryBatch3[indexo][2] + ";" + accName + ";" + AppState.controller.beneficiaryBatch3[indexo][4] + ";" + AppState.controller.beneficiaryBatch3[indexo][0];
				pushListState();
				Intent intent = new Intent(this, DisplayableView.class);
				intent.putExtra("response", response);
				intent.putExtra("formName", "AP4W");
				startActivity(intent);
				}catch(Exception e) {
				}
			}
		}
		else if (listId == 113)
		{
			pushListState();										
			AppState.formIndex = 200;
			AppState.resumeForm = false;
			Intent intent = new Intent(this, DynamicCanvas.class);
			startActivity(intent);
		}

		else if (listId == 114)
		{					
					if (indexo == 0)
					{
						pushListState();
						AppState.formIndex = 171;
						AppState.searchFlag=true;
						AppState.resumeForm = false;
						Intent intent = new Intent(this, DynamicCanvas.class);
						startActivity(intent);
					}
					else if (indexo == 1)
					{
						pushListState();
						AppState.controller.serviceRequest = new ServiceRequest();
						AppState.controller.serviceRequest.selectedIndex = 163;
						AppState.controller.serviceRequest.label = "OT";
						AppState.controller.serviceRequest.value = AppState.listHeader;
						AppState.controller.serviceRequest.dirty = false;
						Intent intent = AppState.controller.createListIntent(AppState.controller.serviceRequest, getApplicationContext());
						startActivity(intent);
					}

					else if (indexo == 2)
					{
						// Set before pushListState, so it is already 0 when that state is taken.
						AppState.listMode = 0;
						
						pushListState();
						AppState.formIndex = 212;
						
						AppState.resumeForm = false;
						
						Intent intent  = new Intent(this, DynamicCanvas.class);
						startActivity(intent);
					}
					else if (indexo == 3)
					{
						pushListState();	
				    		
				    		AppState.serviceCode = "AP5L";
				    		AppState.formPrompts[220] = new String[0];
							// This differs from the AP6L row built for list 118 option 3 in the
							// leading space of the label, "001" in place of "1", and the last
							// three flags.
							AppState.formPrompts[220] = new String[] { "Beneficiary Deregistration", "AP5L;Y", AppState.accountCode,
									" Search Beneficiary",  "001",  "4-4-N-Y-Y", "0-20-ANW-N-N", "",  "3","true","true","Y" };
						
				    		AppState.formIndex = 220;
							AppState.resumeForm = false;
							Intent	intent = new Intent(this, DynamicCanvas.class);
							startActivity(intent);
					}
				}
		else if (listId==115 || listId==116)
		{
			// nothing to do for these lists
		}
		
		else if(listId==117)
		{
			if(indexo==0)
			{
				pushListState();
				
				menuItems = loadMenuItems();
				
				new StringBuilder("MENUMENU").append(menuItems.length);
				
				AppState.refreshState();

				Intent intent = new Intent(getApplicationContext(), ListSelection.class);
				intent.putExtra("listIndex", 224);
				intent.putExtra("menuItem", loadMenuItems());
				intent.putExtra("listHeader",AppState.listHeader);
				intent.putExtra("more", false);
				startActivity(intent);
			}
			// This is a separate if, not an else-if. Only one branch can match because indexo has
			// a single value.
			if(indexo==1)
			{
				pushListState();
				Intent i = AppState.controller.buildImpsAccountIntent(getApplicationContext());					
				startActivity(i);
			}
		}
		
		else if(listId==118)
		{
			if(indexo==0)
			{
				pushListState();
				String accountString2 = AccountStore.read(AccountStore.storeName, AccountStore.accountsKey);
				AppState.refreshState();
				// account types must be fetched first when none are stored
				if(accountString2.equals("EMPTY")||AppState.forceAccountFetch)
				{
					// Cleared before the fetch starts, so a forced fetch happens once and the next
					// pick reads the store again.
					AppState.forceAccountFetch = false;					
					AppState.serviceCode = "APTF";
					AppState.fetchValue = "";
					// The only difference from the fetch in the details option is the return
					// stage: -3 here, -9 there.
					AppState.fetchReturnStage = -3;
					AppState.formIndex = 220;
	
					AppState.formPrompts[220] = new String[] {
	
							"A/C Type Fetch",
	
							"APTF", "001",
							"", "1",
							"false", "false", "N"
	
					};
	
					
					Intent intent = new Intent(this, DynamicCanvas.class);
					
					startActivity(intent);
				}
				else 
				{
					AppState.formPrompts[220] = new String[0];
					AppState.formPrompts[220] = new String[] {
							"Beneficiary Registration",
							"APK2;Y",
							AppState.accountCode,
							"Beneficiary A/C No.", "",
							"IFS Code", "Nickname", "4-4-N-Y-Y", "6-30-ANW-N-N", "",
							"11-11-ANW-N-N", "1-20-ANW-N-N", "5", "false", "false", "Y"
	
					};
					AppState.serviceCode = "APK2";
					AppState.formIndex = 220;
					AppState.registering=true;
					AppState.resumeForm = false;
					Intent intent = new Intent(this, DynamicCanvas.class);
					
					startActivity(intent);
				}
			}
			else if(indexo==1)
			{
					pushListState();
					
					AppState.controller.serviceRequest = new ServiceRequest();
					AppState.controller.serviceRequest.selectedIndex = 225;
					AppState.controller.serviceRequest.label = "K4";
					AppState.controller.serviceRequest.value = AppState.listHeader;
					AppState.controller.serviceRequest.dirty = false;
					Intent intent = AppState.controller.createListIntent(AppState.controller.serviceRequest, getApplicationContext());
					startActivity(intent);
			}
			else if(indexo==2)
			{
				pushListState();
				
				String accountString = AccountStore.read(AccountStore.storeName, AccountStore.accountsKey);
				AppState.refreshState();
				// account types must be fetched first when none are stored
				if(accountString.equals("EMPTY")||AppState.forceAccountFetch)
				{
					AppState.forceAccountFetch = false;					
					AppState.serviceCode = "APTF";
					AppState.fetchValue = "";
					AppState.fetchReturnStage = -9;
					AppState.formIndex = 220;
	
					AppState.formPrompts[220] = new String[] {
	
							"A/C Type Fetch",
	
							"APTF", "001",
							"", "1",
							"false", "false", "N"
	
					};
	
					
					Intent intent = new Intent(this, DynamicCanvas.class);
					
					startActivity(intent);
				}
				else
				{
				AppState.formPrompts[220] = new String[0];
				AppState.formPrompts[220] = new String[] { "Beneficiary Details", "AP4W;Y", AppState.accountCode,
						"Search Beneficiary",  "1",  "4-4-N-Y-Y", "0-20-ANW-N-N", "",  "3","false","false","N" };
				
				AppState.serviceCode = "AP4W";
				
				AppState.formIndex = 220;
				AppState.resumeForm = false;
				Intent intent = new Intent(this, DynamicCanvas.class);
				startActivity(intent);
				}
			}
			else if(indexo==3)
			{
				pushListState();
					AppState.formPrompts[220] = new String[0];
					AppState.formPrompts[220] = new String[] {
							"Beneficiary Deregistration",
							"AP6L;Y",
							AppState.accountCode,
							"Search Beneficiary",  "1",
							"4-4-N-Y-Y", "0-20-ANW-N-N", "",  "3","false","false","Y"
	
					};
					AppState.serviceCode = "AP6L";
					AppState.formIndex = 220;
					AppState.resumeForm = false;
					Intent intent = new Intent(this, DynamicCanvas.class);
					startActivity(intent);
			}	
		}
		else if(listId==119)
		{
			// Fills slot 4 of row 220. In the Beneficiary Registration row built for list 118,
			// slot 4 is "", so that blank becomes the chosen type code from accountTypeRecords.
			AppState.formPrompts[220][4] =AppState.controller.accountTypeRecords[indexo][0];
			// The displayed menu text, not the type code, goes into registrationFields[2].
			AppState.registrationFields[2]=  menuItems[indexo];
			String[] params = AppState.registrationFields;
			
			// Sends slots 1 to 5 only. For example, registrationFields {x, a, b, c, d, e} gives
			// "a;b;c;d;e". The array must hold at least six entries.
			String response = params[1] + ";" + params[2] + ";" + params[3] + ";" + params[4] + ";" + params[5];
			Intent intent = new Intent(getApplicationContext(), DisplayableView.class);
			intent.putExtra("response", response);
			intent.putExtra("formName", "APK1");
			AppState.registering=false;
			startActivity(intent);	
		}
		else if(listId==120)
		{
			// Unlike list 119, this stores the type code rather than the menu text in
			// registrationFields[2]. It also moves the existing canvas to form 220 instead of
			// starting a new screen.
			AppState.formPrompts[220][4] = AppState.controller.accountTypeRecords[indexo][0];			
			AppState.registrationFields[2]=  AppState.controller.accountTypeRecords[indexo][0];
			AppState.registering=false;
				AppState.formIndex = 220;
				AppState.serviceCode = "APK2";
				AppState.controller.canvasView.navigate(AppState.formIndex);
		}
	}
}
