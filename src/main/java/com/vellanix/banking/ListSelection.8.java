package com.vellanix.banking;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;

public class ListSelection extends FragmentActivity  {

	LinearLayout layout;
	private String[] menuItems;
	private String displayText = "";
	private boolean hasMore2;
		
	Context context;
	
	String title = "";
	
	int selectedIndex, selectedIndex2;
	
	boolean hasMore;
	
	private boolean pending;
	
	private String unavailableMessage = "This service is temporarily unavailable. Inconvenience is regretted.";

	/**
	 * Dispatches a tap on list index to the next screen. Most branches that open another screen
	 * call pushListState first. Disabled services show unavailableMessage and open nothing.
	 */
	private void handleSelection2(int index, int selection, boolean hasmore)
	{
		if (index == 121) {
			AppState.navigator.isPendingRefresh = false;
			if (selection == 0)
			{
				if (AppState.beEnabled)
				{
					// pushListState runs before the new SelectionState replaces the current one on
					// the navigator.
					pushListState();
					AppState.navigator.selectionState = new SelectionState();
					AppState.navigator.selectionState.selectedIndex = 154;
					AppState.navigator.selectionState.label = "BE";
					AppState.navigator.selectionState.value = AppState.listHeader;
					AppState.navigator.selectionState.dirty = false;
					// createListIntent receives the state filled in just above, so every field
					// must be set before this call.
					startActivity(MenuNavigator.createListIntent(AppState.navigator.selectionState,
							getApplicationContext()));
				}
				else
					AppState.showMessage(getApplicationContext(),
							unavailableMessage);
			} else if (selection == 1) {
				if (AppState.msEnabled)
				{
					pushListState();
					AppState.navigator.selectionState = new SelectionState();
					AppState.navigator.selectionState.selectedIndex = 155;
					AppState.navigator.selectionState.label = "MS";
					AppState.navigator.selectionState.value = AppState.listHeader;
					AppState.navigator.selectionState.dirty = false;
					startActivity(MenuNavigator.createListIntent(AppState.navigator.selectionState,
							getApplicationContext()));
				}
				else
					AppState.showMessage(getApplicationContext(),
							unavailableMessage);
			}
			else if (selection == 2)
			{
				pushListState();
				startActivity(AppState.navigator
						.buildFundTransferIntent(getApplicationContext()));
			}
		}
		else if (index == 122) {
			AppState.navigator.isPendingRefresh = false;
			if (selection == 0 ) {
				if (AppState.l4Enabled)
				{
					pushListState();
					AppState.navigator.selectionState = new SelectionState();
					AppState.navigator.selectionState.selectedIndex = 132;
					AppState.navigator.selectionState.label = "L4";
					AppState.navigator.selectionState.value = AppState.listHeader;
					AppState.navigator.selectionState.dirty = false;
					startActivity(MenuNavigator.createListIntent(AppState.navigator.selectionState,
							getApplicationContext()));
				}
				else
					AppState.showMessage(getApplicationContext(),
							unavailableMessage);
			} else if (selection == 1) {
				if (AppState.lwEnabled)
				{
					pushListState();
					AppState.navigator.selectionState = new SelectionState();
					AppState.navigator.selectionState.selectedIndex = 133;
					AppState.navigator.selectionState.label = "LW";
					AppState.navigator.selectionState.value = AppState.listHeader;
					AppState.navigator.selectionState.dirty = false;
					startActivity(MenuNavigator.createListIntent(AppState.navigator.selectionState,
							getApplicationContext()));
				}
				else
					AppState.showMessage(getApplicationContext(),
							unavailableMessage);
			} else if (selection == 2) {
				pushListState();
				AppState.canvasRefresh = false;
				// Slot 220 is rebuilt as a whole here and again for lists 131 and 138, each time
				// with a different row length. Every user of slot 220 must therefore write the
				// full row it needs and not rely on a previous one.
				AppState.screenDefinitions[220] = new String[] {
						"Transaction History", "APTH;Y", AppState.defaultFieldLabel, "001",
						"4-4-N-Y-Y", "", "2", "false", "false", "N" };
				AppState.screenIndex = 220;
				AppState.transactionCode = "APTH";
				// The transaction code matches the one in the screen definition ("APTH;Y"). Keep
				// the two in step when either changes.
				startActivity(new Intent(this, DynamicCanvas.class));
			} else if (selection == 4) {
				if (AppState.irctcEnabled)
				{
					pushListState();
					startActivity(AppState.navigator
							.buildIrctcCardIntent(getApplicationContext()));
				}
				else
				AppState.showMessage(getApplicationContext(),
						unavailableMessage);
			} else if (selection == 6) {
				pushListState();
				startActivity(AppState.navigator
						.buildLocatorIntent(getApplicationContext()));
			} else if (selection == 7) {
				AppState.showMessage(getApplicationContext(),
						unavailableMessage);
				
			}
		}
		else if(index == 123)
		{
			if(selection == 0)
			{
				pushListState();
				startActivity(AppState.navigator.buildPincodeIntent("ATM",getApplicationContext()));
			}
			else if(selection == 1)
			{
				pushListState();
				startActivity(AppState.navigator.buildPincodeIntent("Branch",getApplicationContext()));
			}
		}
		else if (index == 124)
		{
			if (selection == 0)
			{
				// Screen 208 is shared by both selections of list 124. This variant blanks every
				// column the address variant fills (7 to 12 and 21 to 26), so no address fields
				// carry over from an earlier visit.
				AppState.screenDefinitions[208][6] = "S";
				AppState.screenDefinitions[208][7] = "";
				AppState.screenDefinitions[208][8] = "";
				AppState.screenDefinitions[208][9] = "";
				AppState.screenDefinitions[208][10] = "";
				AppState.screenDefinitions[208][11] = "";
				AppState.screenDefinitions[208][12] = "";
				AppState.screenDefinitions[208][21] = "";
				AppState.screenDefinitions[208][22] = "";
				AppState.screenDefinitions[208][23] = "";
				AppState.screenDefinitions[208][24] = "";
				AppState.screenDefinitions[208][25] = "";
				AppState.screenDefinitions[208][26] = "";
				AppState.fromListSelection = false;
				
				pushListState();
				AppState.screenIndex = 208;
				
				startActivity(new Intent(this, DynamicCanvas.class));
			}
			else if (selection == 1)
			{
				// Columns 7 to 12 are field labels and columns 21 to 26 are their specs, in the
				// same order and 14 apart. For example, "Pincode" at 11 pairs with "6-7-N-N-N" at
				// 25.
				AppState.screenDefinitions[208][6] = "T";
				AppState.screenDefinitions[208][7] = "Address1";
				AppState.screenDefinitions[208][8] = "Address2";
				AppState.screenDefinitions[208][9] = "Address3";
				AppState.screenDefinitions[208][10] = "City";
				AppState.screenDefinitions[208][11] = "Pincode";
				AppState.screenDefinitions[208][12] = "Contact No.";
				AppState.screenDefinitions[208][21] = "1-20-AN-N-N";
				AppState.screenDefinitions[208][22] = "1-20-AN-N-N";
				AppState.screenDefinitions[208][23] = "1-20-AN-N-N";
				AppState.screenDefinitions[208][24] = "1-20-AN-N-N";
				AppState.screenDefinitions[208][25] = "6-7-N-N-N";
				AppState.screenDefinitions[208][26] = "10-15-N-N-N";
				AppState.fromListSelection = false;
				
				pushListState();
				AppState.screenIndex = 208;
				
				startActivity(new Intent(this, DynamicCanvas.class));
			}
		}
		else if (index == 125)
		{
			// The more-records branch reuses screen 211 with the item count and does not push list
			// state. Only the record branch does.
			if (hasmore)
			{
				AppState.screenDefinitions[211][3] = AppState.navigator.itemCount;
				AppState.screenDefinitions[211][4] = "";
				AppState.screenIndex = 211;
				startActivity(new Intent(this, DynamicCanvas.class));
			}
			else
			{
				pushListState();
				// The selection indexes productRecords directly, so it must lie within the records
				// shown.
				AppState.screenDefinitions[204][3] = AppState.navigator.productRecords[selection][0];
				AppState.screenIndex = 204;
				startActivity(new Intent(this, DynamicCanvas.class));
			}
		}
		else if (index == 126)
		{
			if (selection == 0)
			{
				pushListState();
				startActivity(AppState.navigator.buildVisaCardIntent(getApplicationContext()));
			}
		}
		else if (index == 127)
		{
			AppState.navigator.isPendingRefresh = false;
			if (selection == 0)
			{
				pushListState();
				AppState.screenIndex = 189;
				AppState.canvasRefresh = false;
				startActivity(new Intent(this, DynamicCanvas.class));
			}
			else if (selection == 1)
			{
				pushListState();

				String[] list = getMenuItems();
				Intent intent = new Intent(getApplicationContext(),
						ListSelection.class);
				// Opens a nested ListSelection for a sub-list. "more" is always false for these
				// sub-lists.
				intent.putExtra("listIndex", 156);
				intent.putExtra("menuItem", list);
				intent.putExtra("listHeader", AppState.listHeader);
				intent.putExtra("more", false);
				startActivity(intent);
			}
			else if (selection == 2)
			{
				pushListState();
				AppState.screenIndex = 193;
				AppState.canvasRefresh = false;
				startActivity(new Intent(this, DynamicCanvas.class));
			}
			else if (selection == 3)
			{
				AppState.stepIndex = 0;
				pushListState();
				AppState.screenIndex = 215;
				AppState.canvasRefresh = false;
				startActivity(new Intent(this, DynamicCanvas.class));
			}
			
		}
		else if (index == 128)
		{
			// An option is taken only when its flag is set. A disabled option, or any other
			// position, falls through to the unavailable message.
			if (selection == 0 && AppState.firstOptionEnabled)
			{
				pushListState();

				String[] list = getMenuItems();
				Intent intent = new Intent(getApplicationContext(),
						ListSelection.class);
				intent.putExtra("listIndex", 157);
				intent.putExtra("menuItem", list);
				intent.putExtra("listHeader", AppState.listHeader);
				intent.putExtra("more", false);
				startActivity(intent);
			}
			else if (selection == 1 && AppState.secondOptionEnabled)
			{
				pushListState();

				String[] list = getMenuItems();
				Intent intent = new Intent(getApplicationContext(),
						ListSelection.class);
				intent.putExtra("listIndex", 158);
				intent.putExtra("menuItem", list);
				intent.putExtra("listHeader", AppState.listHeader);
				intent.putExtra("more", false);
				startActivity(intent);
			}
			else if (selection == 2 && AppState.thirdOptionEnabled)
			{
				pushListState();

				String[] list = getMenuItems();
				Intent intent = new Intent(getApplicationContext(),
						ListSelection.class);
				intent.putExtra("listIndex", 159);
				intent.putExtra("menuItem", list);
				intent.putExtra("listHeader", AppState.listHeader);
				intent.putExtra("more", false);
				startActivity(intent);
			}
			else
			{
				AppState.showMessage(getApplicationContext(), unavailableMessage);
			}
		}
		else if (index == 130)
		{
			AppState.navigator.isPendingRefresh = false;
			if (selection == 0)
			{
				if (AppState.airlineTicketingEnabled)
				{
					pushListState();
					startActivity(AppState.navigator
						.buildAirlineTicketingIntent(getApplicationContext()));
				}
				else
					AppState.showMessage(getApplicationContext(),
							unavailableMessage);
			}
			else if (selection == 1)
			{
				if (AppState.theaterListEnabled)
				{
					AppState.navigator.fetchingMessage = "Fetching theater list, please wait for the response";
					pushListState();
					String[] list = getMenuItems();
					Intent intent = new Intent(getApplicationContext(),
					ListSelection.class);
					intent.putExtra("listIndex", 160);
					intent.putExtra("menuItem", list);
					intent.putExtra("listHeader", AppState.listHeader);
					intent.putExtra("more", false);
					startActivity(intent);
				}
				else
					AppState.showMessage(getApplicationContext(),
							unavailableMessage);
			}
		}
		else if (index == 131)
		{
			// One flag gates the whole recharge list before the selection is checked.
			if (!AppState.rechargeEnabled)
			{
				AppState.showMessage(getApplicationContext(),
						unavailableMessage);
				return;
			}
			
			if (selection == 0)
			{
				AppState.statusEnquiry = false;
				
				pushListState();

				String[] list = getMenuItems();
				Intent intent = new Intent(getApplicationContext(),
						ListSelection.class);
				intent.putExtra("listIndex", 161);
				intent.putExtra("menuItem", list);
				intent.putExtra("listHeader", AppState.listHeader);
				intent.putExtra("more", false);
				startActivity(intent);
			}
			else if (selection == 1)
			{
				AppState.stepIndex = 0;
				AppState.statusEnquiry = true;
				
				// "EMPTY" marks that nothing was stored. ignoreStoredData forces a fresh enquiry
				// even when a value exists. Calling equals requires read to return a non-null
				// string.
				String flightDate = PreferenceStore.read(PreferenceStore.fileName, PreferenceStore.rechargeStatusKey);
				
				if (flightDate.equals("EMPTY") || AppState.ignoreStoredData)
				{
					AppState.transactionCode = "AP1T";
					AppState.screenDefinitions[220] = new String[]{"Recharge Status Enquiry","AP1T;Y", AppState.defaultFieldLabel, "0001", "4-4-N-Y-Y","", "2", "false", "false", "Y"};
					AppState.screenIndex = 220;
					AppState.canvasRefresh = false;
					
					startActivity(new Intent(this, DynamicCanvas.class));					
				}
				else
				{
					// The stored value is parsed and its amounts are handed to the recharge
					// screen. This path skips pushListState.
					AppState.navigator.statusReader.parse(flightDate);
					AppState.navigator.rechargeAmounts = AppState.navigator.statusReader.details.getAmounts();
					
					startActivity(AppState.navigator.buildRechargeIntent(getApplicationContext()));
				}
			}
		}
		else if (index == 132)
		{
			// optionIds and optionValues are parallel arrays indexed by the selected position, so
			// both must hold at least selection + 1 entries.
			AppState.selectedOptionId = AppState.optionIds[selection];
			AppState.selectedOptionValue = AppState.optionValues[selection];
			AppState.fromListSelection = true;
			AppState.screenIndex = 43;
			// The field spec is built from the current length bounds. For example, minLength 4 and
			// maxLength 10 give "4-10-N-N-N".
			AppState.screenDefinitions[AppState.screenIndex][5] = AppState.minLength + "-" + AppState.maxLength + "-N-N-N";
			AppState.canvasRefresh = false;
			
			startActivity(new Intent(this, DynamicCanvas.class));
		}
		else if (index == 133)
		{
			AppState.selectedOptionId = AppState.optionIds[selection];
			AppState.selectedOptionValue = AppState.optionValues[selection];
			AppState.fromListSelection = true;
			AppState.screenIndex = 71;
			AppState.screenDefinitions[AppState.screenIndex][5] = AppState.minLength + "-" + AppState.maxLength + "-N-N-N";
			AppState.canvasRefresh = false;
			
			startActivity(new Intent(this, DynamicCanvas.class));
		}
		else if (index == 134)
		{
			AppState.selectedOptionId = AppState.optionIds[selection];
			AppState.selectedOptionValue = AppState.optionValues[selection];
			AppState.fromListSelection = true;
			// Unlike lists 132 and 133, this branch leaves the spec in column 5 of screen 72 as it
			// is.
			AppState.screenIndex = 72;
			AppState.canvasRefresh = false;
			
			startActivity(new Intent(this, DynamicCanvas.class));
		}
		else if (index == 136)
		{ 
			if (!AppState.paymentsEnabled)
			{
				AppState.showMessage(getApplicationContext(),
						unavailableMessage);
				return;
			}
			// None of the payment options starts a screen from here.
			if (selection != 0 && selection != 1 && selection != 2 && selection != 3 && selection == 4)
			{
				return;
			}
		}
		else if(index == 137)
		{
			AppState.listValueChosen = true;
			// The chosen text comes from this activity's own menuItems at the tapped position.
			AppState.selectedValues[1] = menuItems[selection];
			try
			{
				// Redraws the current screen in the existing canvas instead of starting an
				// activity. A failure is only printed, so the chosen value stays recorded.
				AppState.navigator.canvasView.showScreen(AppState.screenIndex);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		else if (index == 138)
		{
			// The list state is pushed before the selection is checked, so every selection in list
			// 138 pushes it.
			pushListState();
			
			if(selection==0)
			{
				AppState.transactionCode = "AP2O";
				// This row is shorter than the other slot 220 rows.
				AppState.screenDefinitions[220] = new String[] {"Offers", "AP2O;N", "001", "", "1", "false", "false", "N" };
				AppState.screenIndex = 220;
				
				startActivity(new Intent(this, DynamicCanvas.class));
			}
			else if(selection==1) {
				AppState.canvasRefresh = false;
				AppState.transactionCode = "APLR";
				// Labels at 2 to 5 pair in order with specs at 6 to 9. For example, the loan
				// amount takes 1 to 9 characters.
				AppState.screenDefinitions[220] = new String[] {"Loan Calculator", "APLR;N", "Loan Amount (Rs.)", "Interest Rate (in %)", "Tenure (in months)", "Processing Fee (in %)", "1-9-N-N-N", "1-5-ND-N-N", "1-4-N-N-N", "1-5-ND-N-N", "4", "true", "true", "N" };
				AppState.screenIndex = 220;
				
		        startActivity( new Intent(this, DynamicCanvas.class));
			}
		
			
		}
	}
}
