package com.vellanix.banking;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;
import java.util.Map;
import java.util.TreeMap;

/**
 * List screen whose choices move the flow on to the next screen. Every hand-off writes values into
 * StaticStore.screenData rows before the next activity starts, because that shared array is the
 * only thing carried across.
 */
public class ListSelection extends FragmentActivity
{
	
	LinearLayout				layout;
	private String[]			menuItems;
	int							listPosition;
	private boolean				preSelect;
	int							selectedIndex2;
	boolean						hasMore;
	String						title			= "";
	private String				unavailableMessage = "This service is temporarily unavailable. Inconvenience is regretted.";
	
	/**
	 * selectedIndex picks which list this is and selectedIndexBack is the row chosen in it. When
	 * isBack is true, the previous screen is rebuilt from the navigator fields and itemCount. When
	 * it is false, the chosen row moves the flow forward, usually after pushListState so this list
	 * can be restored later. Ids without a branch here do nothing.
	 */
	private void navigate(int selectedIndex, int selectedIndexBack, boolean isBack)
	{
		if( selectedIndex == 21 )
	    {
		    if( isBack )
		    {
		    	StaticStore.screenData[28][9] = StaticStore.navigator.itemCount;
				
			    StaticStore.currentScreen = 28;
			    
				startActivity(new Intent(this, DynamicCanvas.class));
		    }
		    else
		    {
		    	StaticStore.screenData[29][3] = StaticStore.navigator.mobileOperatorCode;
			    StaticStore.screenData[29][4] = StaticStore.navigator.rechargeAmount;
			    StaticStore.screenData[29][5] = StaticStore.navigator.accountStatusCode;
			    StaticStore.screenData[29][6] = StaticStore.navigator.pinStatus;
			    StaticStore.screenData[29][7] = StaticStore.navigator.deviceId;
			    StaticStore.screenData[29][8] = StaticStore.navigator.exchangeRate;
			    // Columns 0 and 1 of the chosen partnerBankItems row fill slots 9 and 10, so the
			    // row needs at least two columns.
			    StaticStore.screenData[29][9] = StaticStore.navigator.partnerBankItems[selectedIndexBack][0];
			    StaticStore.screenData[29][10] = StaticStore.navigator.partnerBankItems[selectedIndexBack][1];
			    StaticStore.screenData[29][11] = "0001";
			    
			    pushListState();
			    
			    StaticStore.currentScreen = 29;
			    
				startActivity(new Intent(this, DynamicCanvas.class));
		    }
	    }
	    else if( selectedIndex == 22 || selectedIndex == 23 || selectedIndex == 24 )
	    {
		    if( isBack )
		    {
		    	StaticStore.screenData[28][3] = StaticStore.navigator.mobileOperatorCode;
			    StaticStore.screenData[28][4] = StaticStore.navigator.rechargeAmount;
			    StaticStore.screenData[28][5] = StaticStore.navigator.accountStatusCode;
			    StaticStore.screenData[28][6] = StaticStore.navigator.pinStatus;
			    StaticStore.screenData[28][7] = StaticStore.navigator.deviceId;
			    StaticStore.screenData[28][8] = StaticStore.navigator.exchangeRate;
			    StaticStore.screenData[28][9] = StaticStore.navigator.itemCount;
			    
			    if( selectedIndex == 22 )
			    {
			    	StaticStore.navigator.fetchingMessage = "Fetching theater list, " +
			    			"Please wait for the response";
			    }
			    else if( selectedIndex == 23 )
			    {
			    	StaticStore.navigator.fetchingMessage = "Fetching movie list, " +
			    			"please wait for the response";
			    }
			    else if( selectedIndex == 24 )
			    {
			    	StaticStore.navigator.fetchingMessage = "Fetching the available dates, " +
			    			"please wait for response";
			    }
			    
			    StaticStore.currentScreen = 28;
			    
				startActivity(new Intent(this, DynamicCanvas.class));
		    }
		    else
		    {
		    	// Forward from lists 22 to 24: each list puts the chosen item into exactly one of
		    	// slots 5, 6 or 8, and the other two come from the navigator. List 22 also blanks
		    	// slot 6.
		    	StaticStore.screenData[28][3] = StaticStore.navigator.mobileOperatorCode;
			    StaticStore.screenData[28][4] = StaticStore.navigator.rechargeAmount;
    		    StaticStore.screenData[28][7] = StaticStore.navigator.deviceId;
			    StaticStore.screenData[28][9] = "0001";
			    
			    if( selectedIndex == 22 )
			    {
			    	StaticStore.screenData[28][5] = menuItems[selectedIndexBack];
			    	StaticStore.screenData[28][6] = "";
				    StaticStore.screenData[28][8] = StaticStore.navigator.exchangeRate;
			    }
			    else if( selectedIndex == 23 )
			    {
			    	StaticStore.screenData[28][5] = StaticStore.navigator.accountStatusCode;
			    	StaticStore.screenData[28][6] = menuItems[selectedIndexBack];
				    StaticStore.screenData[28][8] = StaticStore.navigator.exchangeRate;
			    }
			    else if( selectedIndex == 24 )
			    {
			    	StaticStore.screenData[28][5] = StaticStore.navigator.accountStatusCode;
			    	StaticStore.screenData[28][6] = StaticStore.navigator.pinStatus;
				    StaticStore.screenData[28][8] = menuItems[selectedIndexBack];
			    }
			    
			    pushListState();
			    
			    StaticStore.currentScreen = 28;
			    
				startActivity(new Intent(this, DynamicCanvas.class));
		    }
	    }
	    else if( selectedIndex == 25 )
	    {
			if (isBack)
			{
				StaticStore.screenData[29][3] = StaticStore.navigator.mobileOperatorCode;
				StaticStore.screenData[29][4] = StaticStore.navigator.rechargeAmount;
				StaticStore.screenData[29][5] = StaticStore.navigator.accountStatusCode;
				StaticStore.screenData[29][6] = StaticStore.navigator.pinStatus;
				StaticStore.screenData[29][7] = StaticStore.navigator.deviceId;
				StaticStore.screenData[29][8] = StaticStore.navigator.exchangeRate;
				
				StaticStore.screenData[29][11] = StaticStore.navigator.itemCount;
				
				StaticStore.currentScreen = 29;
				
				startActivity(new Intent(this, DynamicCanvas.class));
			}
			else
			{
			    StaticStore.screenData[30][3] = StaticStore.navigator.mobileOperatorCode;
			    StaticStore.screenData[30][4] = StaticStore.navigator.rechargeAmount;
			    StaticStore.screenData[30][5] = StaticStore.navigator.accountStatusCode;
			    StaticStore.screenData[30][6] = StaticStore.navigator.pinStatus;
			    StaticStore.screenData[30][7] = StaticStore.navigator.deviceId;
			    StaticStore.screenData[30][8] = StaticStore.navigator.exchangeRate;
				
				StaticStore.screenData[30][9] = StaticStore.navigator.serverDate;
				// Only columns 0 and 2 of the beneficiary row are passed on; column 1 is not used.
				StaticStore.screenData[30][10] = StaticStore.navigator.beneficiaryItems[selectedIndexBack][0];
				StaticStore.screenData[30][11] = StaticStore.navigator.beneficiaryItems[selectedIndexBack][2];
				
				pushListState();
				
				StaticStore.currentScreen = 30;
				
				startActivity(new Intent(this, DynamicCanvas.class));
			}
	    }
	    else if( selectedIndex == 26 )
	    {
		    // Rows 0 and 1 differ only in the selection id (149 or 150). Any row above 2 does
		    // nothing.
		    if( selectedIndexBack == 0 )
		    {
		    	pushListState();
		    	
		    	StaticStore.navigator.selectionState = new SelectionState();
		    	StaticStore.navigator.selectionState.selectedIndex = 149;
		    	StaticStore.navigator.selectionState.label = "OT";
		    	StaticStore.navigator.selectionState.value = StaticStore.referenceValue;
		    	StaticStore.navigator.selectionState.dirty = false;
				
				startActivity(MenuNavigator.createListIntent(
					StaticStore.navigator.selectionState,
					getApplicationContext()));
		    }
		    else if( selectedIndexBack == 1 )
		    {
		    	pushListState();
		    	
		    	StaticStore.navigator.selectionState = new SelectionState();
		    	StaticStore.navigator.selectionState.selectedIndex = 150;
		    	StaticStore.navigator.selectionState.label = "OT";
		    	StaticStore.navigator.selectionState.value = StaticStore.referenceValue;
		    	StaticStore.navigator.selectionState.dirty = false;
				
				startActivity(MenuNavigator.createListIntent(
					StaticStore.navigator.selectionState,
					getApplicationContext()));
		    }
		    else if( selectedIndexBack == 2 )
		    {
		    	pushListState();
		    	
				startActivity(StaticStore.navigator.buildReprintTicketIntent(
					getApplicationContext()));
		    }
	    }
	    else if( selectedIndex == 27 )
	    {
		    // Rows 0 to 4 map to a privilege name. Any other row leaves the empty string, and that
		    // is still stored in categoryNames[5].
		    String privilege = "";
			
			if( selectedIndexBack == 0 )
			{
				privilege = "Business";
			}
			else if( selectedIndexBack == 1 )
			{
				privilege = "Economy";
			}
			else if( selectedIndexBack == 2 )
			{
				privilege = "Executive";
			}
			else if( selectedIndexBack == 3 )
			{
				privilege = "Gold";
			}
			else if( selectedIndexBack == 4 )
			{
				privilege = "Platinum";
			}
			
			StaticStore.categoryNames[5] = privilege;
			StaticStore.refreshNeeded = true;
			StaticStore.reloadNeeded = true;
			
			try
			{
				// stepCounter is lowered by 2 before the current screen is redrawn. If navigate
				// throws, the decrement has already happened and the error is only printed.
				StaticStore.stepCounter -= 2;
				
				StaticStore.navigator.canvasView.navigate(StaticStore.currentScreen);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
			// Returns early so nothing after the if-chain runs for this list.
			return;
	    }
	    else if( selectedIndex == 28 )
	    {
		    if( title.toUpperCase().trim().equals("BOOKING PERSON TITLE") )
		    {
		    }
	    }
	    else if( selectedIndex == 29 || selectedIndex == 30 )
	    {
	    }
	    else if( selectedIndex == 31 )
	    {
		    if( isBack )
		    {
		    	
		    }
		    else
		    {
		    	
		    }
	    }
	    else if( selectedIndex == 32 )
	    {
		    if( isBack )
		    {
		    	StaticStore.screenData[32][3] = StaticStore.navigator.itemCount;
				
				StaticStore.screenData[32][4] = "";
				
				StaticStore.currentScreen = 32;
		        
				startActivity(new Intent(this, DynamicCanvas.class));
		    }
		    else
		    {
		    	pushListState();
		    	
				StaticStore.formName = "";
				StaticStore.selectedRow = selectedIndexBack;
				
				// Columns 2 and 3 of the ledger row are joined with ';'. For example, "X" and "Y"
				// give "X;Y".
				String passingMsg = StaticStore.navigator.ledgerRecords[selectedIndexBack][2] +
						";" + StaticStore.navigator.ledgerRecords[selectedIndexBack][3];
				
				Intent i = new Intent(getApplicationContext(), DisplayableView.class);
				
				i.putExtra("response", passingMsg);
				i.putExtra("formName", "ML00N");
				
				startActivity(i);
				
				return;
		    }
	    }
	    else if( selectedIndex == 33 )
	    {
		    if( isBack )
		    {
		    	// The mode flag sets both the mode code and the screen title: false gives "P" with
		    	// "Biller Registration", true gives "A" with "Ad-hoc Bill Payment".
		    	if (!StaticStore.navigator.isProcessingRequest)
				{
					StaticStore.screenData[12][3] = "P";
					StaticStore.screenData[12][0] = "Biller Registration";
					StaticStore.screenData[12][5] = "";
				}
				else
				{
					StaticStore.screenData[12][3] = "A";
					StaticStore.screenData[12][0] = "Ad-hoc Bill Payment";
					StaticStore.screenData[12][5] = "";
				}
				
				StaticStore.screenData[12][4] = StaticStore.navigator.itemCount;
				
				StaticStore.currentScreen = 12;
		        
				startActivity(new Intent(this, DynamicCanvas.class));
			}
			else
			{
				if( StaticStore.navigator.isProcessingRequest == true )
			    {
					StaticStore.navigator.billerCategories = null;
					
					// Row 220 is replaced as a whole, so every slot of the ad-hoc form is reset
					// here.
					StaticStore.screenData[220] = new String[] {
						"Ad-hoc Bill Payment",
						"APDW;Y",
						StaticStore.defaultAccount,
						"",
						"Search State (optional)",
						"Search City (optional)",
						"001",
						"",
						"",
						"0-12-ANW-N-N",
						"0-12-ANW-N-N",
						"",
						"5",
						"true",
						"true",
						"Y"
					};
					
					StaticStore.formName = "APDW";
					
					// This must come after the row is rebuilt, or the new array would overwrite
					// the chosen item.
					StaticStore.screenData[220][3] = menuItems[selectedIndexBack];
					
					StaticStore.skipBackStack = false;
					
					StaticStore.currentScreen = 220;
					
					startActivity(new Intent(this, DynamicCanvas.class));
				}
				else
				{
					StaticStore.navigator.billerCategories = null;
					
					StaticStore.screenData[134][3] = menuItems[selectedIndexBack];
					
					// isProcessingRequest is false in this branch, so this always stores "P".
					StaticStore.screenData[134][6] = !StaticStore.navigator.isProcessingRequest? "P" : "A";
					
					StaticStore.currentScreen = 134;
					
					StaticStore.skipBackStack = false;
					
					startActivity(new Intent(this, DynamicCanvas.class));
				}
			    
				return;
			}
	    }
	    else if( selectedIndex == 34 )
	    {
		    if( isBack )
		    {
		    	StaticStore.screenData[68][3] = StaticStore.navigator.userName;
		    	StaticStore.screenData[68][4] = StaticStore.navigator.mobileNumber;
		    	StaticStore.screenData[68][6] = StaticStore.navigator.loginPassword;
		    	StaticStore.screenData[68][7] = StaticStore.navigator.branchCode;
		    	StaticStore.screenData[68][8] = StaticStore.navigator.emailAddress;
		    	StaticStore.screenData[68][9] = StaticStore.navigator.otpCode;
		    	StaticStore.screenData[68][10] = StaticStore.navigator.lastTransactionId;
		    	StaticStore.screenData[68][11] = StaticStore.navigator.bankCode;
		    	
		    	StaticStore.screenData[68][12] = StaticStore.navigator.itemCount;
		    	
	    		// Index 0 is a placeholder so that each month's index equals its number (JAN = 1,
	    		// DEC = 12).
	    		String monthArr[] = new String[] {"XXX","JAN","FEB","MAR","APR","MAY",
	    				"JUN","JUL","AUG","SEP","OCT","NOV","DEC"};
				
	    		int mPos = 0;
				
				// Find the month number of the three-letter month name at positions 2..4
				while( mPos < 13 ){
					if( StaticStore.navigator.accountNumber.trim().substring(2,5).
							toUpperCase().equals(monthArr[mPos]) ){
						break;
					}
					
					mPos++;
				}
				
				// Builds DD/MM/rest from a date stored as DDMMMrest. For example, "12AUG1990"
				// becomes "12/08/1990" and "03NOV1985" becomes "03/11/1985". Months 10 to 12 get
				// no leading zero. An unmatched name leaves mPos at 13. A value shorter than five
				// characters makes substring throw.
				if( mPos > 9 ){
					StaticStore.screenData[68][5] = StaticStore.navigator.accountNumber.
						substring(0,2)+"/"+mPos+"/"+StaticStore.navigator.accountNumber.substring(5);
				}
				else{
					StaticStore.screenData[68][5] = StaticStore.navigator.accountNumber.
						substring(0,2)+"/0"+mPos+"/"+StaticStore.navigator.accountNumber.substring(5);
				}
				
				StaticStore.currentScreen = 68;
		        
				startActivity(new Intent(this, DynamicCanvas.class));
		    }
		    else
		    {
				StaticStore.screenData[136][3] = StaticStore.navigator.airlineRecords[selectedIndexBack][0];
		    	StaticStore.screenData[136][4] = StaticStore.navigator.userName;
		    	StaticStore.screenData[136][5] = StaticStore.navigator.mobileNumber;
		    	StaticStore.screenData[136][6] = StaticStore.navigator.accountNumber;
		    	StaticStore.screenData[136][7] = StaticStore.navigator.emailAddress;
		    	StaticStore.screenData[136][8] = StaticStore.navigator.otpCode;
		    	StaticStore.screenData[136][9] = StaticStore.navigator.lastTransactionId;
		    	StaticStore.screenData[136][10] = StaticStore.navigator.bankCode;
		    	StaticStore.screenData[136][11] = StaticStore.navigator.branchCode;
				
				pushListState();
				
				StaticStore.currentScreen = 136;
				
				startActivity(new Intent(this, DynamicCanvas.class));
		    }
	    }
	    else if( selectedIndex == 35 )
	    {
			if (isBack)
			{
				StaticStore.screenData[70][3] = StaticStore.navigator.itemCount;
				
				StaticStore.screenData[70][4] = "";
				
				StaticStore.currentScreen = 70;
		        
				startActivity(new Intent(this, DynamicCanvas.class));
			}
			else
			{
				// This builder is created and then dropped, so the line has no effect on state.
				new StringBuilder("StaticStore.midlet.regBillers[selectedIndex][0] --> ")
						.append(StaticStore.navigator.billerSubItems[selectedIndexBack][0]);
				
				StaticStore.clearTransient();
				
				StaticStore.screenData[23][3] = StaticStore.navigator.billerSubItems[selectedIndexBack][0];
				
				// Returning to this list sets skipBackStack, and no pushListState is done on this
				// path.
				if (StaticStore.isReturning)
					StaticStore.skipBackStack = true;
				
				StaticStore.currentScreen = 23;
		    
				startActivity(new Intent(this, DynamicCanvas.class));
			}
	    }
	    else if( selectedIndex == 36 )
	    {
	    	// A row only opens the pincode search when its channel flag is set. A disabled
	    	// channel, or any row other than 0 or 1, shows the unavailable message.
	    	if( selectedIndexBack == 0 && StaticStore.atmEnabled == true )
			{
				pushListState();
				
				startActivity(StaticStore.navigator.buildPincodeIntent(
					"ATM", getApplicationContext()));
			}
			else if( selectedIndexBack == 1 && StaticStore.branchEnabled == true )
			{
				pushListState();
				
				startActivity(StaticStore.navigator.buildPincodeIntent(
					"Branch", getApplicationContext()));
			}
			else
			{
				StaticStore.showMessage(getApplicationContext(),
					unavailableMessage);
			}
	    }
	    else if( selectedIndex == 37 )
	    {
	    	if( selectedIndexBack == 0 )
	    	{
				// The title set for this list tells the ATM flow (screens 74 and 51) from the
				// Branch flow (screens 75 and 52). Only Branch clears transient data first. Any
				// other title does nothing.
				if( title.equals("ATM") )
				{
					pushListState();
					
					StaticStore.currentScreen = 74;
					
					StaticStore.skipBackStack = false;
					
					startActivity(new Intent(this, DynamicCanvas.class));
				}
				else if( title.equals("Branch") )
				{
					StaticStore.clearTransient();
					
					pushListState();
					
					StaticStore.currentScreen = 75;
					
					StaticStore.skipBackStack = false;
					
					startActivity(new Intent(this, DynamicCanvas.class));
				}
	    	}
			else if( selectedIndexBack == 1 )
	    	{
				if( title.equals("ATM") )
				{
					pushListState();
					
					StaticStore.currentScreen = 51;
					
					StaticStore.skipBackStack = false;
					
					startActivity(new Intent(this, DynamicCanvas.class));
				}
				else if( title.equals("Branch") )
				{
					StaticStore.clearTransient();
					
					pushListState();
					
					StaticStore.currentScreen = 52;
					
					StaticStore.skipBackStack = false;
					
					startActivity(new Intent(this, DynamicCanvas.class));
				}
	    	}
	    }
	    else if( selectedIndex == 38 )
	    {
		    if( isBack )
		    {
		    	StaticStore.screenData[6][3] = StaticStore.navigator.itemCount;
				
				StaticStore.currentScreen = 6;
		    
				StaticStore.skipBackStack = false;
				
				startActivity(new Intent(this, DynamicCanvas.class));
		    }
		    else
		    {
				// The message code picks the target screen. AI and AB go to screen 7 and push the
				// list state, while R0 and R1 go to screen 78 without pushing it. Other codes do
				// nothing.
				if( StaticStore.navigator.messageCode.equals("AI") ||
					StaticStore.navigator.messageCode.equals("AB") )
				{
					StaticStore.screenData[7][3] = StaticStore.navigator.
						airlineItems[selectedIndexBack][0];
					
					pushListState();
					
					StaticStore.currentScreen = 7;
					
					StaticStore.skipBackStack = false;
					
					startActivity(new Intent(this, DynamicCanvas.class));
				}
				else if( StaticStore.navigator.messageCode.equals("R0") ||
					StaticStore.navigator.messageCode.equals("R1") )
				{
					StaticStore.screenData[78][3] = StaticStore.navigator.
						airlineItems[selectedIndexBack][0];
					
					StaticStore.currentScreen = 78;
					
					StaticStore.skipBackStack = false;
					
					startActivity(new Intent(this, DynamicCanvas.class));
				}
		    }
	    }
	    else if( selectedIndex == 39 )
	    {
			if( selectedIndexBack == 0 )
			{
				pushListState();
				
				StaticStore.currentScreen = 79;
				
				StaticStore.skipBackStack = false;
				
				startActivity(new Intent(this, DynamicCanvas.class));
			}
			else if( selectedIndexBack == 1 )
			{
				pushListState();
				
				// Row 1 reuses screen 6 but overrides its title and form code first.
				StaticStore.screenData[6][0] = "Payment Only";
				
				StaticStore.screenData[6][1] = "APR0;Y";
				
				StaticStore.currentScreen = 6;
				
				StaticStore.skipBackStack = false;
				
				startActivity(new Intent(this, DynamicCanvas.class));
	    	}
	    }
	    else if( selectedIndex == 40 )
	    {
		    if( isBack )
		    {
		    	StaticStore.screenData[18][4] = StaticStore.navigator.itemCount;
				
				StaticStore.currentScreen = 18;
				
				startActivity(new Intent(this, DynamicCanvas.class));
		    }
		    else
		    {
		    	// The chosen row is kept in retryCount and is later used to index registeredBills.
		    	StaticStore.navigator.retryCount = selectedIndexBack;
				// This always reads row 0 of registeredBills, whatever row was chosen. For
				// example, "a", "b", "c" and txnId "t" give "a*b*c;TXNID:t".
				String forBalStr = StaticStore.navigator.registeredBills[0][3] + "*" +
					StaticStore.navigator.registeredBills[0][4] + "*" +
					StaticStore.navigator.registeredBills[0][5] + ";TXNID:" +
						StaticStore.navigator.txnId;
				
				StaticStore.navigator.balanceItems = StaticStore.navigator.
					parseMessageFields(forBalStr, 3, '*');
				
				new StringBuilder("StaticStore.midlet.dynamiBillArr --> ")
						.append(StaticStore.navigator.balanceItems);
				
				StaticStore.clearTransient();
				
				Intent i = new Intent(getApplicationContext(), DisplayableView.class);
				
				if (StaticStore.navigator.registeredBills[StaticStore.navigator.retryCount][1].
					trim().toUpperCase().equals("Y"))
				{
				}
				
				// The response sent on is messageBody, not forBalStr.
				i.putExtra("response", StaticStore.navigator.messageBody);
				i.putExtra("formName", "BillInfo");
				
				startActivity(i);
	    	}
	    }
	}
	
	/**
	 * Packs every entry of codes that is not "0" into an array of length codeCount, keeping their
	 * order. For example, {"0","7","0","9"} with codeCount 2 gives {"7","9"}. If there are fewer
	 * such entries, the tail stays null. If there are more, the array write throws. A null entry
	 * in codes throws on equals.
	 */
	private static String[] getNonZeroValues()
	{
		String nonZeroValues[] = new String[StaticStore.codeCount];
		
		int index = 0;
		
		for( int i = 0; i < StaticStore.codes.length; i++ )
		{
			if( !StaticStore.codes[i].equals("0") )
			{
				nonZeroValues[index++] = StaticStore.codes[i];
			}
		}
		
		return nonZeroValues;
	}
	
	/**
	 * The map is keyed by slot number so a TreeMap returns the menu in fixed order: Home 0, More
	 * 1, Edit 2, Beneficiary Sync 3, Help 4, Exit/Logout 5, Back 6. Slots that are not added are
	 * left out.
	 */
	private Map buildMenuItems()
	{
		Map menuView = new TreeMap<Integer, IndexedTitle>();
		
		new StringBuilder("StaticStore.IsPersonalInfoGot --->")
			.append(StaticStore.personalInfoGot);
		
		StaticStore.clearTransient();
		
		new StringBuilder("StaticStore.IsPermitted --->")
			.append(StaticStore.permitted);
		
		StaticStore.clearTransient();
		
		new StringBuilder("StaticStore.enableHome --->")
			.append(StaticStore.homeEnabled);
		
		StaticStore.clearTransient();
		
		menuView.put(0, new IndexedTitle(R.drawable.icon_home, "Home"));
		
		if (selectedIndex2 == 222 || selectedIndex2 == 223)
		{
			menuView.put(3, new IndexedTitle(R.drawable.icon_more,
				"Beneficiary Sync"));
		}
		
		if( hasMore )
		{
			menuView.put(1, new IndexedTitle(R.drawable.icon_more, "More"));
		}
		else if( selectedIndex2 == 77 )
		{
			menuView.put(2, new IndexedTitle(R.drawable.icon_edit, "Edit"));
		}
		
		try
		{
			// getIdentifier returns 0 when no "help_li_<id>" string resource exists, so Help
			// appears only for lists that have help text.
			if (getResources().getIdentifier("help_li_" + selectedIndex2, "string",
				getPackageName()) != 0)
			{
				menuView.put(4, new IndexedTitle(R.drawable.icon_help, "Help"));
				
				StaticStore.clearTransient();
			}
		}
		catch (Exception e)
		{
			StaticStore.clearTransient();
		}
		
		// This slot is always present. Its label depends on whether home is enabled.
		menuView.put(5, new IndexedTitle(R.drawable.icon_exit,
			StaticStore.homeEnabled ? "Logout" : "Exit"));			
		
		try{
			// Back is shown only when there is no help resource, help is not hidden, More is
			// absent, and the title is neither Locator nor Products. Because of the first
			// condition, Help and Back never appear together.
			if( getResources().getIdentifier("help_li_" + selectedIndex2,
				"string", getPackageName()) == 0 &&
				StaticStore.helpHidden == false &&
				!hasMore && !title.equals("Locator") && !title.equals("Products") )
			{
				
				menuView.put(6, new IndexedTitle(R.drawable.icon_back, "Back"));
			}
		}
		catch( Exception e ){
			StaticStore.clearTransient();
		}
		
		return menuView;
	}
}
