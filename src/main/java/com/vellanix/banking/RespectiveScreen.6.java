package com.vellanix.banking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class RespectiveScreen extends Activity{

	/**
	 * Holds the last intent built by either router across calls. Unmatched codes return it
	 * unchanged.
	 */
	private Intent ii = null;

	// Maps a response by its code prefix to the screen that shows it; unknown codes keep the last intent.
	public final Intent routeResponse2(Context context, String sasResponse)

	{
		// Codes are two characters, optionally followed by "00", which selects the specific form.
		// Any other status falls back to the generic "DEFAULT" view. The body always starts at
		// index 5, so a response shorter than five characters throws, and a null response throws
		// as well.
		if(sasResponse.startsWith("AR"))
		{
			if(sasResponse.startsWith("AR00"))
			{
				StaticStore.navigator.bookingDetails = StaticStore.navigator.parseRecords(sasResponse.substring(5), 1, ';');
				// When "TXNID:" is absent, indexOf gives -1 and the +6 makes this substring(5), so
				// transactionId becomes the whole body rather than empty. The match ignores case,
				// but the offset assumes the tag is exactly six characters.
				StaticStore.navigator.transactionId = sasResponse.substring(sasResponse.toUpperCase().indexOf("TXNID:")+6);			
				String rs = null;
				rs = sasResponse.toString();
				// drop the last two ';'-separated fields
				for(int i = 0; i < 2; i++)
				{
					// Throws if the response has fewer ';' than fields to drop.
					rs = rs.substring(0, rs.lastIndexOf(';'));
				}
				rs = rs.substring(5);
				// Joins the first remaining field and the rest with a space. For example,
				// "AR00;Booked;Ref 12;X;TXNID:9" becomes "AR00;Booked;Ref 12" after the loop, then
				// "Booked;Ref 12", then "Booked Ref 12". The body must still hold a ';' here or
				// substring(0, -1) throws.
				rs = rs.substring(0, rs.indexOf(';')).trim()+" "+rs.substring(rs.indexOf(';')+1).trim();
				ii = new Intent(context, DisplayableView.class);
				ii.putExtra("response",rs);			
				ii.putExtra("formName","AR00");
			}
			else
			{
				ii = new Intent(context, DisplayableView.class);
				ii.putExtra("response",sasResponse.substring(5));
				ii.putExtra("formName","DEFAULT");
			}
			ii.putExtra("title","Booking & Payment");
		}
		else if(sasResponse.startsWith("AC"))
		{
			if(sasResponse.startsWith("AC00"))
			{
				ii=new Intent(context,DisplayableView.class);
				ii.putExtra("response", sasResponse.substring(5));
				ii.putExtra("formName","AC00");
			}
			else
			{
				ii = new Intent(context, DisplayableView.class);
				ii.putExtra("response",sasResponse.substring(5));
				ii.putExtra("formName","DEFAULT");
			}
			ii.putExtra("title","Booking & Payment");
		}
		else if(sasResponse.startsWith("R1"))
		{
			if(sasResponse.startsWith("R100"))
			{
				ii = new Intent(context, DisplayableView.class);
				ii.putExtra("response",sasResponse.substring(5));
				ii.putExtra("formName","R100");
			}
			else
			{
				ii = new Intent(context, DisplayableView.class);
				ii.putExtra("response",sasResponse.substring(5));
				ii.putExtra("formName","DEFAULT");
			}
			ii.putExtra("title","Payment Only");


			return ii;

		}
		else if(sasResponse.startsWith("R2"))
		{
			if(sasResponse.startsWith("R200"))
			{
				ii = new Intent(context, DisplayableView.class);
				ii.putExtra("response",sasResponse.substring(5));
				ii.putExtra("formName","R200");
			}
			else
			{
				ii = new Intent(context, DisplayableView.class);
				ii.putExtra("response",sasResponse.substring(5));
				ii.putExtra("formName","DEFAULT");
			}
			ii.putExtra("title","Booking & Payment");
		}
		else if(sasResponse.startsWith("E5"))
		{


			// Returns whatever the previous call left in ii, which is null if no earlier call
			// matched.
			return ii;
		}
		else if(sasResponse.startsWith("E6"))
		{
			ii = new Intent(context, DisplayableView.class);
			ii.putExtra("response",sasResponse.substring(5));
			ii.putExtra("formName","DEFAULT");
			ii.putExtra("title","Enable/Disable Transaction");


			return ii;
		}
		else if(sasResponse.startsWith("Q1"))
		{
			if(sasResponse.startsWith("Q100"))
			{
				StaticStore.navigator.requestPending = false;
				// Clearing requestPending and storing the parsed list must happen before
				// showPartnerBankList, which builds the returned intent from the stored list.
				StaticStore.navigator.partnerBankList = StaticStore.navigator.parseRecords(sasResponse.substring(5), 3, '~');
				ii = new Intent();
				ii=StaticStore.navigator.showPartnerBankList(context);
			}
			else
			{
				ii = new Intent(context, DisplayableView.class);
				ii.putExtra("response",sasResponse.substring(5));
				ii.putExtra("formName","DEFAULT");
				ii.putExtra("title","Partner Bank Registration");
			}
		}
		else if(sasResponse.startsWith("Q2"))
		{
			if(sasResponse.startsWith("Q200"))
			{
				String result = null;
				result = sasResponse.toString();
				// drop the last three ';'-separated fields
				for(int i = 0; i < 3; i++)
				{
					// Q200 drops three trailing fields before display, while AR00 drops two.
					result = result.substring(0, result.lastIndexOf(';'));
				}
				ii = new Intent(context, DisplayableView.class);
				ii.putExtra("response",result.substring(5));
				ii.putExtra("formName","Q200");
			}
			else
			{
				ii = new Intent(context, DisplayableView.class);
				ii.putExtra("response",sasResponse.substring(5));
				ii.putExtra("formName","DEFAULT");
			}
			ii.putExtra("title","Beneficiary Registration");
		}
		else if(sasResponse.startsWith("Q3"))
		{
			ii = new Intent(context, DisplayableView.class);
			ii.putExtra("response",sasResponse.substring(5));
			ii.putExtra("formName","DEFAULT");
			ii.putExtra("title","Beneficiary Registration");
		}
		else if(sasResponse.startsWith("SU")||sasResponse.startsWith("NU"))
		{
			ii = new Intent(context, DisplayableView.class);
			ii.putExtra("response", sasResponse.substring(5));
			ii.putExtra("formName","DEFAULT");
			ii.putExtra("title","Mobile Registration");
			// Both successful and failed registration codes clear registrationFlag.
			StaticStore.registrationFlag=false;
			return ii;
		}
		else if(sasResponse.startsWith("2O"))
		{
			if(sasResponse.startsWith("2O00"))
			{
				StaticStore.navigator.requestPending = false;
				StaticStore.navigator.offers2O = StaticStore.navigator.parseRecords(sasResponse.substring(5), 2, '#');
				ii = new Intent();
				ii=StaticStore.navigator.showOffers2O(context);
			}
			else
			{
				ii = new Intent(context, DisplayableView.class);
				ii.putExtra("response",sasResponse.substring(5));
				ii.putExtra("formName","DEFAULT");
				ii.putExtra("title","Offers");
			}
		}
		else if(sasResponse.startsWith("3O"))
		{
			if(sasResponse.startsWith("3O00"))
			{
				StaticStore.navigator.requestPending = false;
				String temp = sasResponse.substring(5);
				// The first ';' field of the body is the primary offer field and the rest are
				// '#'-split records. A body without ';' throws here.
				StaticStore.offerPrimaryField = temp.substring(0, temp.indexOf(';'));
				temp = temp.substring(temp.indexOf(';')+1);
				StaticStore.navigator.offers3O = StaticStore.navigator.parseRecords(temp, 2, '#');
				ii = new Intent();
				ii=StaticStore.navigator.showOffers3O(context);
			}
			else
			{
				ii = new Intent(context, DisplayableView.class);
				ii.putExtra("response",sasResponse.substring(5));
				ii.putExtra("formName","DEFAULT");
				ii.putExtra("title","Offers");
			}
		}
		else if(sasResponse.startsWith("4O"))
		{
			if(sasResponse.startsWith("4O00"))
			{
				StaticStore.navigator.requestPending = false;
				String temp = sasResponse.substring(5);
				StaticStore.offerPrimaryField = temp.substring(0, temp.indexOf(';'));
				temp = temp.substring(temp.indexOf(';')+1);
				// 4O carries two header fields before the records, so the body needs at least two
				// ';'.
				StaticStore.offerSecondaryField = temp.substring(0, temp.indexOf(';'));
				temp = temp.substring(temp.indexOf(';')+1);
				StaticStore.navigator.offers4O = StaticStore.navigator.parseRecords(temp, 2, '#');
				ii = new Intent();
				ii=StaticStore.navigator.showOffers4O(context);
			}
			else
			{
				ii = new Intent(context, DisplayableView.class);
				ii.putExtra("response",sasResponse.substring(5));
				ii.putExtra("formName","DEFAULT");
				ii.putExtra("title","Offers");
			}
		}
		else if(sasResponse.startsWith("5O"))
		{
			if(sasResponse.startsWith("5O00"))
			{
				// Restarts the offer iteration at 1 for each new 5O list.
				StaticStore.offerIterationIndex = 1;
				StaticStore.navigator.requestPending = false;
				StaticStore.navigator.offers5O = StaticStore.navigator.parseRecordsByString(sasResponse.substring(5), 2, "#");
				StaticStore.navigator.offerIds = new String[StaticStore.navigator.offers5O.length];
				String offTitles = "";
				for(int i=0;i<StaticStore.navigator.offers5O.length;i++)
				{
					// Titles come from column 1 and ids from column 0, kept index-aligned. For
					// example, rows [7, Gold] and [9, Silver] give "Gold;Silver;" and offerIds {7,
					// 9}. The trailing ';' is kept.
					offTitles += StaticStore.navigator.offers5O[i][1]+";";
					StaticStore.navigator.offerIds[i] = StaticStore.navigator.offers5O[i][0];
				}
				ii = new Intent(context,DisplayableView.class);
				ii.putExtra("response",offTitles);
				ii.putExtra("formName","Offers");
			}
			else
			{
				ii = new Intent(context, DisplayableView.class);
				ii.putExtra("response",sasResponse.substring(5));
				ii.putExtra("formName","DEFAULT");
			}
			ii.putExtra("title","Offers");
		}
		return ii;
	}

	// Maps partner bank, beneficiary, donation and account type fetch responses to their screens.
	public final Intent routeQueryResponse(Context context,String qNumber) {

		if(qNumber.startsWith("Q4"))
		{
			//Partner Bank Registration
			ii = new Intent(context, DisplayableView.class);
			ii.putExtra("response", qNumber.substring(5));
			ii.putExtra("formName","DEFAULT");
			ii.putExtra("title","Partner Bank Registration");
		}
		else if(qNumber.startsWith("Q5"))
		{
			ii = new Intent(context, DisplayableView.class);
			ii.putExtra("response", qNumber.substring(5));
			ii.putExtra("formName","DEFAULT");
			ii.putExtra("title","VMT Registration");
		}
		else if(qNumber.startsWith("Q6"))
		{
			//VMT REgistration
			ii = new Intent(context, DisplayableView.class);
			ii.putExtra("response", qNumber.substring(5));
			ii.putExtra("formName","DEFAULT");
			ii.putExtra("title","VMT Registration");
		}
		else if(qNumber.startsWith("Q7"))
		{
			if(qNumber.startsWith("Q700"))
			{
				StaticStore.navigator.requestPending = false;
				// The first body character picks the mode. 'P' means payment and 'D' means
				// deregistration, with any other value leaving both false. The later non-Q700
				// branch picks its title from the payment flag left by the last successful Q700.
				StaticStore.navigator.beneficiaryPaymentMode = qNumber.substring(5).trim().toUpperCase().startsWith("P");
				StaticStore.navigator.beneficiaryDeregistrationMode = qNumber.substring(5).trim().toUpperCase().startsWith("D");
				// substring(7) skips the five-character prefix, the mode character and the
				// character after it.
				StaticStore.navigator.beneficiaryList = StaticStore.navigator.parseRecords(qNumber.substring(7), 1, '#');
				ii = new Intent();
				ii = StaticStore.navigator.showBeneficiaryList(context);
			}
			else
			{
				ii = new Intent(context, DisplayableView.class);
				ii.putExtra("response", qNumber.substring(5));
				ii.putExtra("formName","DEFAULT");
				if(StaticStore.navigator.beneficiaryPaymentMode)
					ii.putExtra("title","Beneficiary Payment");
				else
					ii.putExtra("title","Beneficiary Deregistration");
			}
		}
		else if(qNumber.startsWith("Q8"))
		{
			//tld of beneficiary payment
			StaticStore.navigator.beneficiaryList = null;
			ii = new Intent(context, DisplayableView.class);
			ii.putExtra("response", qNumber.substring(5));
			ii.putExtra("formName","DEFAULT");
			ii.putExtra("title","Beneficiary Payment");
		}
		else if(qNumber.startsWith("Q9"))
		{
			if(qNumber.startsWith("Q900"))
			{
				StaticStore.navigator.requestPending = false;
				// Unlike the deregistration check, this one is not upper-cased, so only an
				// uppercase 'P' sets partnerPaymentMode.
				StaticStore.navigator.partnerPaymentMode = qNumber.substring(5).trim().startsWith("P");
				StaticStore.navigator.partnerDeregistrationMode = qNumber.substring(5).trim().toUpperCase().startsWith("D");
				StaticStore.navigator.partnerBeneficiaryList = StaticStore.navigator.parseRecords(qNumber.substring(7), 1, '~');
				ii=new Intent();
				ii=StaticStore.navigator.showPartnerBeneficiaryList(context);
			}
			else
			{
				//Partner Bank Registered List
				ii = new Intent(context, DisplayableView.class);
				ii.putExtra("response", qNumber.substring(5));
				ii.putExtra("formName","DEFAULT");
				ii.putExtra("title","Partner Bank Registered List");
			}
		}
		else if(qNumber.startsWith("QA"))
		{
			//Partner Bank Fund Transfer
			StaticStore.navigator.partnerBeneficiaryList = null;
			ii = new Intent(context, DisplayableView.class);
			ii.putExtra("response", qNumber.substring(5));
			ii.putExtra("formName","DEFAULT");
			ii.putExtra("title","Partner Bank Fund Transfer");
		}
		else if(qNumber.startsWith("QF"))
		{
			//Partner Bank Ded Registration
			StaticStore.navigator.partnerBeneficiaryList = null;
			ii = new Intent(context, DisplayableView.class);
			ii.putExtra("response", qNumber.substring(5));
			ii.putExtra("formName","DEFAULT");
			ii.putExtra("title","Beneficiary Deregistration");
		}
		else if(qNumber.startsWith("T1"))
		{
			if(qNumber.startsWith("T100"))
			{
				StaticStore.navigator.requestPending = false;
				// This splits on the first ';' of the whole string, not of the body. For example,
				// "T100;HDR;a#b" gives header "HDR", and records are parsed from "a#b".
				StaticStore.navigator.t1Header = qNumber.substring(qNumber.indexOf(";")+1);
				String tempMPay = StaticStore.navigator.t1Header;
				StaticStore.navigator.t1Header = StaticStore.navigator.t1Header.substring(0,StaticStore.navigator.t1Header.indexOf(";"));
				StaticStore.navigator.t1Records = StaticStore.navigator.parseRecords(tempMPay.substring(tempMPay.indexOf(";")+1), 3, '#');
				ii = new Intent();
				ii=StaticStore.navigator.showT1Records(context);
			}
			else
			{
				//Donation
				ii = new Intent(context, DisplayableView.class);
				ii.putExtra("response", qNumber.substring(5));
				ii.putExtra("formName","DEFAULT");
				ii.putExtra("title","Donation");
			}
		}
		else if(qNumber.startsWith("T2"))
		{
			if(qNumber.startsWith("T200"))
			{
				StaticStore.navigator.t2Header = qNumber.substring(qNumber.indexOf(";")+1);
				String tempMPay = StaticStore.navigator.t2Header;
				StaticStore.navigator.t2Header = StaticStore.navigator.t2Header.substring(0,StaticStore.navigator.t2Header.indexOf(";"));
				new StringBuilder("BEFORE").append(StaticStore.navigator.accTypeCount);
				StaticStore.trace();
				StaticStore.navigator.t2Records = StaticStore.navigator.parseRecords(tempMPay.substring(tempMPay.indexOf(";")+1), 3, '#');
				// Here requestPending is cleared after parsing, so a parse exception leaves it
				// set. The T1 path clears it before parsing.
				StaticStore.navigator.requestPending = false;
				ii = new Intent();
				ii=StaticStore.navigator.showT2Records(context);
			}
			else
			{
				//Donation
				ii = new Intent(context, DisplayableView.class);
				ii.putExtra("response", qNumber.substring(5));
				ii.putExtra("formName","DEFAULT");
				ii.putExtra("title","Donation");
			}
		}
		else if(qNumber.startsWith("TF"))
		{
			StaticStore.trace();
			if(qNumber.startsWith("TF00"))
			{
				new StringBuilder(":::::::::::::::::::+StaticStore.indexBeforeAccTypeInitiation").append(StaticStore.indexBeforeAccTypeInitiation);
				StaticStore.trace();
				String tempTPIN = qNumber.substring(5);
				// The body's first ';' field is skipped. The next field is the choice to record,
				// and everything after it is the enable flag. For example, body "x;SB;Y" gives
				// choice "SB" and flag "Y".
				tempTPIN = tempTPIN.substring(tempTPIN.indexOf(';')+1);

				String minSize = tempTPIN.substring(0,tempTPIN.indexOf(';'));
				tempTPIN = tempTPIN.substring(tempTPIN.indexOf(';')+1);
				String desable = tempTPIN.substring(0,tempTPIN.length());
				// Only a trimmed value of exactly "Y" enables another fetch round. Lowercase or
				// anything else ends the loop and saves the choices.
				StaticStore.navigator.accTypeFetchEnabled=desable.trim().equals("Y")?true:false;

				// Account type fetch
				StaticStore.accTypeChoices = StaticStore.accTypeChoices +minSize+"#";
				// accTypeChoices keeps growing across successive TF00 responses, each adding one
				// "#"-terminated entry. The count sent to the fetch form is countTokens plus one,
				// kept as a String.
				StaticStore.navigator.accTypeCount = ""+((StaticStore.navigator.countTokens(StaticStore.accTypeChoices, '#') + 1));
				
				
				if(StaticStore.navigator.accTypeFetchEnabled){
					StaticStore.currentFormIndex=220;
					StaticStore.currentFormCode =  "APTF";
					StaticStore.formDefinitions[StaticStore.currentFormIndex]=new String[] { "A/C Type Fetch", "APTF", StaticStore.navigator.accTypeCount, "", "1", "false", "false", "N" };
					ii = new Intent(context,DynamicCanvas.class);
				}
				else{

					// Saving must come before the reset below, or the collected choices are lost.
					// After the reset, the next fetch sequence starts from an empty list.
					AccountStore.save(StaticStore.accTypeChoices, AccountStore.primaryList, AccountStore.secondaryList);
					//Reset Values of StaticStore.accTypeChoices
					StaticStore.accTypeChoices = "";
					new StringBuilder("StaticStore.indexBeforeAccTypeInitiation  --> ").append(StaticStore.indexBeforeAccTypeInitiation);
					StaticStore.trace();
					// indexBeforeAccTypeInitiation chooses where to resume. Negative codes pick a
					// prebuilt form, and any other value is used directly as the form index to
					// return to.
					if(StaticStore.indexBeforeAccTypeInitiation == -1) 
					{
						new StringBuilder("Came inside alert --> ").append(StaticStore.indexBeforeAccTypeInitiation);
						StaticStore.trace();
						// The -1 path steps offerIterationIndex back by one and flags alertPending
						// before showing the alert.
						StaticStore.offerIterationIndex--;
						StaticStore.alertPending = true;
						ii = StaticStore.navigator.showAlert("NEFT", context);
					}
					
					else if(StaticStore.indexBeforeAccTypeInitiation == -2) 
					{
						StaticStore.toAccountTransfer = true;
						StaticStore.formDefinitions[220]=new String[0];
						// Slot 220 serves as a shared slot. Every prefilled branch overwrites it
						// and points currentFormIndex at it, so whatever form was stored there
						// before is replaced.
						StaticStore.formDefinitions[220]=new String[] { "Fund Transfer - To Account No.", "APK1;Y", StaticStore.fromAccounts, "Beneficiary A/C No.", "", "IFS Code", "Amount (Rs.)", "Remarks", "4-4-N-Y-Y", "6-30-ANW-N-N", "", "11-11-ANW-N-N", "1-10-ND-N-N", "0-50-AN-N-N", "6", "false", "false", "N" };
						StaticStore.currentFormCode = "APK1";
						StaticStore.currentFormIndex=220;
						StaticStore.prefilledForm=true;
						ii =new Intent(context, DynamicCanvas.class);
					}
					else if(StaticStore.indexBeforeAccTypeInitiation == -3) 
					{
						StaticStore.formDefinitions[220]=new String[0];
						StaticStore.formDefinitions[220]=new String[] { "Beneficiary Registration", "APK2;Y", StaticStore.fromAccounts, "Beneficiary A/C No.", "", "IFS Code", "Nickname", "4-4-N-Y-Y", "6-30-ANW-N-N", "", "11-11-ANW-N-N", "1-20-ANW-N-N", "5", "false", "false", "Y" };
						StaticStore.currentFormCode = "APK2";
						StaticStore.currentFormIndex=220;
						StaticStore.prefilledForm=true;
						ii =new Intent(context, DynamicCanvas.class);
					}else if(StaticStore.indexBeforeAccTypeInitiation == -4) 
					{
						StaticStore.formDefinitions[220]=new String[0];
						StaticStore.formDefinitions[220]=new String[] { "Fund Transfer - To AADHAAR No.", "AP1U;Y", StaticStore.fromAccounts, "Beneficiary AADHAAR No.", "", "Amount (Rs.)", "Remarks", "4-4-N-Y-Y", "12-12-N-N-N", "", "1-10-ND-N-N", "0-50-AN-N-N", "5", "true", "true", "N" };
						StaticStore.currentFormCode = "AP1U";
						StaticStore.prefilledForm=true;
						StaticStore.currentFormIndex=220;
						ii =new Intent(context, DynamicCanvas.class);
					}else if(StaticStore.indexBeforeAccTypeInitiation == -5) 
					{
						StaticStore.formDefinitions[220]=new String[0];
						StaticStore.formDefinitions[220]=new String[] { "Beneficiary Registration", "AP2U;Y", StaticStore.fromAccounts, "Beneficiary AADHAAR No.", "", "Nickname", "4-4-N-Y-Y", "12-12-N-N-N", "", "1-20-ANW-N-N", "4", "true", "true", "N" };
						StaticStore.currentFormCode = "AP2U";
						StaticStore.prefilledForm=true;
						StaticStore.currentFormIndex=220;
						ii =new Intent(context, DynamicCanvas.class);
					}
					else if(StaticStore.indexBeforeAccTypeInitiation == -6) 
					{
						StaticStore.formDefinitions[220]=new String[] { "Quick Fund Transfer", "APQT;Y", StaticStore.fromAccounts, "Beneficiary A/C No.", "", "Amount (Rs.)", "Remarks", "4-4-N-Y-Y", "6-14-N-N-N", "", "1-10-ND-N-N", "0-50-AN-N-N", "5", "true", "true", "N" };
						StaticStore.currentFormIndex=220;
						StaticStore.currentFormCode = "APQT";
						StaticStore.prefilledForm=true;
						ii =new Intent(context, DynamicCanvas.class);
					}
					else if(StaticStore.indexBeforeAccTypeInitiation == -7) 
					{
						StaticStore.formDefinitions[220]=new String[] { "Quick Fund Transfer", "APQN;Y", StaticStore.fromAccounts, "Beneficiary A/C No.", "", "IFS Code", "Amount (Rs.)", "Remarks", "4-4-N-Y-Y", "6-30-ANW-N-N", "", "11-11-ANW-N-N", "1-7-N-N-N", "0-50-AN-N-N", "6", "true", "true", "N" };
						StaticStore.currentFormIndex=220;
						StaticStore.currentFormCode = "APQN";
						StaticStore.trace();
						StaticStore.prefilledForm=true;
						StaticStore.currentFormIndex=220;
						ii =new Intent(context, DynamicCanvas.class);
					}
					else if(StaticStore.indexBeforeAccTypeInitiation == -8)
					{
						StaticStore.currentFormCode="AP6U";
						StaticStore.formDefinitions[220]=new String[] { "Beneficiary Details", "AP6U;Y", StaticStore.fromAccounts, "Search Beneficiary", "001", "4-4-N-Y-Y", "0-20-ANW-N-N", "", "3", "false", "false", "N" };
						StaticStore.currentFormIndex=220;
						// The -8 and -9 paths clear formRestored and do not set prefilledForm,
						// unlike -2 to -7.
						StaticStore.formRestored=false;
						ii =new Intent(context, DynamicCanvas.class);
					}
					else if(StaticStore.indexBeforeAccTypeInitiation == -9)
					{
						StaticStore.formDefinitions[220]=new String[0];
						StaticStore.formDefinitions[220]=new String[] { "Beneficiary Details", "AP4W;Y", StaticStore.fromAccounts, "Search Beneficiary", "1", "4-4-N-Y-Y", "0-20-ANW-N-N", "", "3", "false", "false", "N" };
						StaticStore.currentFormCode="AP4W";
						StaticStore.currentFormIndex=220;
						StaticStore.formRestored=false;
						ii =new Intent(context, DynamicCanvas.class);
					}
					else if(StaticStore.indexBeforeAccTypeInitiation == -10)
					{
						// -10 and -11 open fixed form indices instead of writing slot 220. -11
						// also resets listFormIndex to 0.
						StaticStore.currentFormIndex=187;
						StaticStore.formRestored=false;
						ii =new Intent(context, DynamicCanvas.class);
					}
					else if(StaticStore.indexBeforeAccTypeInitiation == -11)
					{
						StaticStore.listFormIndex=0;
						StaticStore.currentFormIndex=213;
						StaticStore.formRestored=false;
						ii =new Intent(context, DynamicCanvas.class);
					}
					else
					{
						StaticStore.currentFormIndex=StaticStore.indexBeforeAccTypeInitiation;
						ii =new Intent(context, DynamicCanvas.class);
					}
				}
			}
			else
			{
				//Transaction Failure
				ii = new Intent(context, DisplayableView.class);
				ii.putExtra("response", qNumber.substring(5));
				ii.putExtra("formName","DEFAULT");
				ii.putExtra("title","Transaction Failure");
			}
		}
		return ii;


	}

}
