package com.vellanix.banking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import java.util.Arrays;

public class RespectiveScreen extends Activity {

    private Intent currentIntent;
    String record="";

    public final Intent getIntent(Context context, String responseData) {
        String output1;
        String txt;
        String Str1;
        String Str2;
        String Str3;
        String tempStr;
        String respOutput;
        String[] arr;

        if (responseData.startsWith("MU")) {
            if (responseData.startsWith("MU00"))
            {
                StaticStore.isMenuLoaded = true;
                output1=responseData.substring(5);
                StaticStore.sessionToken=output1.substring(0,output1.indexOf(';'));
                StaticStore.isSessionActive=true;

                StaticStore.midlet.createPersistentStorage(context);

                if(StaticStore.isVersionUpdate) {
                    StaticStore.isVersionUpdate = false;
                    StaticStore.screenTable[220] = new String[]{"Version Update", "APBV;N", StaticStore.versionCode, "ARD", "", "", "2", "false", "false", "N"};
                    StaticStore.nextScreenId=220;
                    currentIntent = new Intent(context,DynamicCanvas.class);
                }

                else if(StaticStore.menuMode==1)
                {
                    StaticStore.showMpinPrompt = false;
                    StaticStore.screenTable[114][2] = "BVD:" + StaticStore.versionCode + "#" + StaticStore.bvdPart1 + "#" + StaticStore.bvdPart2 + "#" + StaticStore.bvdPart3;
                    StaticStore.nextScreenId = 114;
                    currentIntent = new Intent(context,DynamicCanvas.class);
                }

                else if(StaticStore.menuMode==0)
                {
                    currentIntent = new Intent();
                    currentIntent = StaticStore.midlet.buildMconnectIntent(context);
                }
                else if(StaticStore.menuMode==2)
                {
                    StaticStore.nextScreenId = 129;
                    currentIntent = new Intent(context,DynamicCanvas.class);
                }
                else if(StaticStore.menuMode==3)
                {
                    currentIntent = new Intent();
                    currentIntent = StaticStore.midlet.buildLocatorIntent(context);
                }
                else if(StaticStore.menuMode==5)
                {
                    currentIntent = new Intent();
                    currentIntent = StaticStore.midlet.buildProductsIntent(context);
                }
                else if(StaticStore.menuMode==4)
                {
                    StaticStore.screenTable[220] = new String[]{"Feedback", "AP1F;N", "001", "", "1", "false", "false", "N"};
                    StaticStore.nextScreenKey= "AP1F";
                    StaticStore.nextScreenId=220;
                    currentIntent = new Intent(context,DynamicCanvas.class);
                }

            }
            else
            {

                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response",responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", StaticStore.screenTable[114][0]);
            }
        }
        else if(responseData.startsWith("IC"))
        {
            if(responseData.startsWith("IC00"))
            {
                output1=responseData.substring(5);
                StaticStore.midlet.paymentOptionsData=StaticStore.midlet.splitRecords(output1,1,';');

                Str1 = StaticStore.midlet.paymentOptionsData[10][0];
                StaticStore.midlet.ledgerList = StaticStore.midlet.splitRecords(Str1, 11,'~');
                StaticStore.midlet.hasUnread = false;
                currentIntent = new Intent();
                currentIntent = StaticStore.midlet.buildCourseListIntent(context);
            }
        }

        else if(responseData.startsWith("NA"))
        {
            if(responseData.startsWith("NA00"))
            {
                output1=responseData.substring(5);
                String message;
                if(StaticStore.passwordCreated)
                	message="You have successfully created your M-Connect login password.";
                else
                	message=output1.substring(0,output1.indexOf(';'));
                StaticStore.activationMessage=message;
                output1=output1.substring(output1.indexOf(';')+1);
                StaticStore.mpinStatus=output1.substring(0,output1.indexOf(';')).trim();
                System.out.println("StaticStore.registeredUserStatus1na"+StaticStore.mpinStatus);
                output1=output1.substring(output1.indexOf(';')+1);
                StaticStore.sessionToken=output1.substring(0,output1.indexOf(';'));
                output1=output1.substring(output1.indexOf(';')+1);
                StaticStore.applicationPassword=output1.substring(0,output1.indexOf(';'));
                // debug text is built but never shown
                new StringBuilder(">>>>StaticStore.applicationPWD>>").append(StaticStore.applicationPassword);
                StaticStore.refreshState();
                new StringBuilder(">>>>StaticStore.applicationPWD>after hashing>").append(StaticStore.applicationPassword);
                StaticStore.refreshState();
                output1=output1.substring(output1.indexOf(';')+1);
                Str1=output1.substring(0,output1.indexOf(';')).trim();

                if (Str1.equals("Y")) {
                    StaticStore.mpinNotRequired = false;
                } else {
                    StaticStore.mpinNotRequired = true;
                }

                output1=output1.substring(output1.indexOf(';')+1);
                Str1 = output1.substring(0,output1.indexOf(';'));
                output1=output1.substring(output1.indexOf(';')+1);
                Str2 = output1.substring(0, output1.indexOf(';'));
                output1=output1.substring(output1.indexOf(';')+1);
                Str3 = output1.substring(0, output1.indexOf(';'));

                output1=output1.substring(output1.indexOf(';')+1); //allow SMS login
                String smsLogin=output1.substring(0,output1.indexOf(';')).trim();
                StaticStore.allowSmsLogin = smsLogin.equals("Y");

                output1=output1.substring(output1.indexOf(';')+1); //allow Fund Transfer
                smsLogin=output1.substring(0,output1.indexOf(';')).trim();
                StaticStore.allowFundTransfer = smsLogin.equals("Y");

                output1=output1.substring(output1.indexOf(';')+1); //allow Mobile Recharge
                smsLogin=output1.substring(0,output1.indexOf(';')).trim();
                StaticStore.allowMobileRecharge = smsLogin.equals("Y");

                output1=output1.substring(output1.indexOf(';')+1); //registered Mobile
                StaticStore.registeredMobile=output1.substring(0,output1.indexOf(';')).trim();

                output1=output1.substring(output1.indexOf(';')+1); //transaction reference
                if(!(output1.trim()).equals("")) {
                    StaticStore.transactionRef = output1.substring(0, output1.indexOf(';')).trim();
                }

                StaticStore.encodedMpin=StaticStore.midlet.toBinaryString(Str1)+StaticStore.midlet.toBinaryString(Str2)+StaticStore.midlet.toBinaryString(Str3);
                StaticStore.mpinHash = new Midlet().buildCodeMap(StaticStore.encodedMpin);

                new StringBuilder("::::::::::::HEXVALUE::::::::::").append(StaticStore.encodedMpin);
                StaticStore.refreshState();
                new StringBuilder("::::::::::::mpinneeded::::::::::").append(StaticStore.mpinHash);
                StaticStore.refreshState();
                StaticStore.midlet.createPersistentStorage(context);
                String nextScreenMessage="Please use your mPIN to continue using mobile banking services.";
                if(StaticStore.mpinStatus.equals("R"))
                    nextScreenMessage="Please change your mPIN before initiating any transaction.";
                else{
                    if (StaticStore.mpinStatus.equals("N"))
                        nextScreenMessage = "You are not a Mobile Banking customer. Kindly register for mobile banking services through your bank branch / ATM.";
                }
                StaticStore.needsRefresh=true;
                StaticStore.loginAttempts = 0;

                StaticStore.midlet.createPersistentStorage(context);
                currentIntent = new Intent(context,DisplayableView.class);
                currentIntent.putExtra("response", message +"\n\n"+ nextScreenMessage);
                currentIntent.putExtra("formName", "Activation");
            }
            else
            {

                currentIntent = new Intent(context,DisplayableView.class);
                currentIntent.putExtra("response",responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Activation");
            }
        }
        else if(responseData.startsWith("FN"))
        {
            if(responseData.startsWith("FN00"))
            {
                StaticStore.loginAttemptsText=Long.toString(StaticStore.loginAttempts2);

                StaticStore.midlet.createPersistentStorage(context);
                String nextScreenMessage="Please use your mPIN to continue using mobile banking services.";
                if(StaticStore.mpinStatus.equals("R"))
                    nextScreenMessage="Please change your mPIN before initiating any transaction.";
                else{
                    if (StaticStore.mpinStatus.equals("N"))
                        nextScreenMessage = "You are not a Mobile Banking customer. Kindly register for mobile banking services through your bank branch / ATM.";
                }

                StaticStore.needsRefresh=true;
                StaticStore.loginAttempts = 0;
                StaticStore.midlet.createPersistentStorage(context);
                currentIntent = new Intent(context,DisplayableView.class);
                currentIntent.putExtra("response", StaticStore.activationMessage +"\n\n"+ nextScreenMessage);
                currentIntent.putExtra("formName", "Activation");
            }
            else
            {

                currentIntent = new Intent(context,DisplayableView.class);
                currentIntent.putExtra("response",responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Access Denied");
            }
        }
        else if(responseData.startsWith("SY"))
        {
            if(responseData.startsWith("SY00"))
            {
                output1=responseData.substring(responseData.indexOf(';') + 1);
                String dynamicServiceFlag = output1.substring(0, output1.indexOf(';')).trim();
                boolean isServiceAvailable = dynamicServiceFlag.equals("Y");
                output1=output1.substring(output1.indexOf(';') + 1);
                StaticStore.pendingAccount =output1.substring(0,output1.indexOf(';'));

                output1=output1.substring(output1.indexOf(';') + 1);
                int pageNo = Integer.parseInt(output1.substring(0, output1.indexOf(';')));
                output1=output1.substring(output1.indexOf(';') + 1);
                int newSlotCount = StaticStore.slotCount + Integer.parseInt(output1.substring(0,output1.indexOf(';')));
                if (pageNo < 1 || newSlotCount < 1
                        || newSlotCount > StaticStore.slotValues.length
                        || newSlotCount > StaticStore.selectedSlots.length) {
                    throw new IllegalArgumentException("Slot data out of range");
                }
                if(pageNo == 1) {
                    for(int i=0; i<StaticStore.slotValues.length; i++) {
                        StaticStore.slotValues[i] = "0";
                        StaticStore.selectedSlots[i] = "0";
                    }
                }
                StaticStore.slotCount=newSlotCount;
                output1 = output1.substring(output1.indexOf(';') + 1);
                tempStr = output1.substring(0, output1.indexOf(';'));
                for(int i=(pageNo-1); i<(StaticStore.slotCount-1); i++){
                    record = tempStr.substring(0, tempStr.indexOf("#"));
                    StaticStore.slotValues[i] = record.substring(0, record.indexOf("*"));
                    StaticStore.selectedSlots[i] = record.substring(record.indexOf("*") + 1);
                    tempStr = tempStr.substring(tempStr.indexOf("#") + 1);
                }
                StaticStore.slotValues[StaticStore.slotCount-1] = tempStr.substring(0, tempStr.indexOf("*"));
                StaticStore.selectedSlots[StaticStore.slotCount-1] = tempStr.substring(tempStr.indexOf("*") + 1);
                output1 = output1.substring(output1.indexOf(';') + 1);
                boolean newMoreFlag = output1.substring(0, output1.indexOf(';')).equals("Y") ;
                if(newMoreFlag){
                    StaticStore.midlet.hasMoreItems = true;
                }
                else{
                    StaticStore.midlet.hasMoreItems = false;
                    StaticStore.screenTable[188][2] = "0001";
                    StaticStore.slotCount = 0;
                }

                try
                {
                    StaticStore.midlet.persistState();
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }

                if (StaticStore.isAccountFlow) {
                    StaticStore.isAccountFlow = true;

                    if (StaticStore.midlet.hasMoreItems) {
                        StaticStore.screenTable[188][2] = "" + (StaticStore.slotCount + 1);
                        StaticStore.nextScreenId = 188;
                        currentIntent = new Intent(context, DynamicCanvas.class);
                        new StringBuilder("StaticStore.midlet.moreFlag ACCount Message").append(StaticStore.nextScreenId);
                        StaticStore.refreshState();
                    }
                    else {
                        String str_key="";
                        String[] activeAccounts = new String[StaticStore.midlet.getActiveAccounts().length];
                        activeAccounts = StaticStore.midlet.getActiveAccounts();
                        for (int j = 0;j<activeAccounts.length; j++) {
                            str_key +=activeAccounts[j] + ";";
                        }

                        StaticStore.refreshState();
                        StaticStore.refreshState();
                        currentIntent = new Intent(context,DisplayableView.class);
                        currentIntent.putExtra("response",str_key);
                        currentIntent.putExtra("formName", "AccDisplay");
                    }
                }
                else {
                    if (StaticStore.midlet.hasMoreItems) {
                        StaticStore.screenTable[188][2] = "" + (StaticStore.slotCount+1);
                        StaticStore.nextScreenId = 188;
                        currentIntent = new Intent(context, DynamicCanvas.class);
                    } else {
                        if (StaticStore.isListMode) {
                            StaticStore.showList = true;
                            SelectionState selState = StaticStore.midlet.selectionState;
                            currentIntent = new Intent(context, ListSelection.class);
                            currentIntent.putExtra("listIndex", selState.selectedIndex);
                            currentIntent.putExtra("menuItem", new ListSelection().getMenuItem());
                            currentIntent.putExtra("listHeader", selState.value);
                        } else {

                            StaticStore.nextScreenId = StaticStore.screenId;
                            StaticStore.nextScreenKey = StaticStore.screenKey;
                            currentIntent = new Intent(context, DynamicCanvas.class);
                        }
                    }
                }

            }
            else
            {

                currentIntent = new Intent(context,DisplayableView.class);
                currentIntent.putExtra("response",responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Transaction Failure");
            }
        }

        else if(responseData.startsWith("1L"))
        {
            if(responseData.startsWith("1L00"))
            {
                output1=responseData.substring(5).trim();
                StaticStore.isPrepaid=output1.startsWith("P");
                output1=output1.substring(output1.indexOf(';')+1);
                StaticStore.midlet.loginType = output1.substring(0,output1.indexOf(';'));
                output1=output1.substring(output1.indexOf(';')+1).trim();
                StaticStore.midlet.dashboardTitle=output1.substring(0,output1.indexOf(';'));
                output1=output1.substring(output1.indexOf(';')+1).trim();
                arr = new String[3];
                for(int i=0; i<3; i++){
                    arr[i] = output1.substring(0,output1.indexOf(';')+1) ;
                    output1=output1.substring(output1.indexOf(';')+1);
                }
                txt =arr[0]+arr[1]+arr[2];
                StaticStore.midlet.branchRecords=StaticStore.midlet.splitRecords(txt,1,'#');
                StaticStore.midlet.hasUnread = false;

                currentIntent = new Intent();
                currentIntent = StaticStore.midlet.buildBranchListIntent(context);
            }
            else
            {

                currentIntent = new Intent(context,DisplayableView.class);
                currentIntent.putExtra("response",responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Branch");
            }
        }
        else if(responseData.startsWith("AL"))
        {
            if(responseData.startsWith("AL00"))
            {
                output1 = responseData.substring(5).trim();
                StaticStore.isPrepaid=output1.startsWith("P");
                output1=output1.substring(output1.indexOf(';')+1);
                StaticStore.midlet.loginType = output1.substring(0,output1.indexOf(';'));
                output1=output1.substring(output1.indexOf(';')+1).trim();
                txt =  output1.substring(output1.lastIndexOf(';') + 1);
                if(txt.equals("Y")){
                    StaticStore.midlet.hasMoreItems = true;
                }
                else{
                    StaticStore.midlet.hasMoreItems = false;
                }
                StaticStore.refreshState();
                StaticStore.midlet.dashboardTitle=output1.substring(0,output1.indexOf(';'));
                output1 = output1.substring(output1.indexOf(';') + 1).trim();

                String loadAtmArray = output1;
                StaticStore.refreshState();

                StaticStore.refreshState();

                StaticStore.midlet.atmRecords = StaticStore.midlet.splitRecords(loadAtmArray, 5,'#');
                StaticStore.midlet.hasUnread = false;
                currentIntent = StaticStore.midlet.getActiveAccountsIntent(context);
            }
            else
            {

                currentIntent = new Intent(context,DisplayableView.class);
                currentIntent.putExtra("response",responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Pincode");
            }
        }
        else if(responseData.startsWith("A1"))
        {

            if(responseData.startsWith("A100"))
            {
                txt=responseData.substring(5).trim();
                StaticStore.midlet.userName=txt.substring(0,txt.indexOf(';'));
                txt=txt.substring(txt.indexOf(';')+1);
                StaticStore.midlet.mobileNumber=txt.substring(0,txt.indexOf(';'));
                txt=txt.substring(txt.indexOf(';')+1);
                StaticStore.midlet.accountNumber=txt.substring(0,txt.indexOf(';'));
                txt=txt.substring(txt.indexOf(';')+1);
                StaticStore.midlet.emailAddress=txt.substring(0,txt.indexOf(';'));
                txt=txt.substring(txt.indexOf(';')+1);
                StaticStore.midlet.otpCode=txt.substring(0,txt.indexOf(';'));
                txt=txt.substring(txt.indexOf(';')+1);
                StaticStore.midlet.transactionRef=txt.substring(0,txt.indexOf(';'));
                txt=txt.substring(txt.indexOf(';')+1);
                StaticStore.midlet.bankCode=txt.substring(0,txt.indexOf(';'));
                txt=txt.substring(txt.indexOf(';')+1);
                StaticStore.midlet.branchCode=txt.substring(0,txt.indexOf(';'));
                txt=txt.substring(txt.indexOf(';')+1);
                StaticStore.midlet.channelName=txt.substring(0,txt.indexOf(';'));
                StaticStore.midlet.channelName = StaticStore.midlet.channelName.replace('*', ';');
                StaticStore.midlet.channelName = StaticStore.midlet.userName + ";" + StaticStore.midlet.mobileNumber + ";" + StaticStore.midlet.emailAddress + ";" + StaticStore.midlet.otpCode + ";" + StaticStore.midlet.transactionRef + ";" + StaticStore.midlet.bankCode + ";" + StaticStore.midlet.branchCode+ ";" + StaticStore.midlet.channelName;

                currentIntent = new Intent(context,DisplayableView.class);
                currentIntent.putExtra("response",StaticStore.midlet.channelName);
                currentIntent.putExtra("formName", "A100");

            }
            else
            {
                currentIntent = new Intent(context,DisplayableView.class);
                currentIntent.putExtra("response",responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Booking & Payment");
            }
        }

        else if(responseData.startsWith("FQ"))
        {
            if(responseData.startsWith("FQ00"))
            {
                txt=responseData.substring(responseData.indexOf(';')+1);
                int index=Integer.parseInt(txt.substring(0,txt.indexOf(";")));
                StaticStore.customerId = StaticStore.midlet.securityQuestions[index];
                StaticStore.nextScreenId = 116;
                currentIntent = new Intent(context,DynamicCanvas.class);
            }
            else
            {
                currentIntent = new Intent(context,DisplayableView.class);
                currentIntent.putExtra("response",responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Forgot password");
            }
        }

        else if(responseData.startsWith("FP"))
        {
            if(responseData.startsWith("FP00"))
            {
                txt=responseData.substring(responseData.indexOf(';')+1);
                txt=txt.substring(txt.indexOf(";")+1);
                StaticStore.otpCode = txt.substring(0,txt.indexOf(";"));
                txt=txt.substring(txt.indexOf(";")+1);
                StaticStore.sessionToken=txt.substring(0,txt.indexOf(";"));
                txt=txt.substring(txt.indexOf(";")+1);
                StaticStore.transactionRef=txt.substring(0,txt.indexOf(";"));
                txt=txt.substring(txt.indexOf(";")+1);
                txt=txt.substring(txt.indexOf(";")+1);
                StaticStore.branchCode=txt.substring(0,txt.indexOf(";"));
                StaticStore.isSessionActive = true;

                StaticStore.midlet.createPersistentStorage(context);

                StaticStore.nextScreenId = 117;
                currentIntent = new Intent(context,DynamicCanvas.class);
            }
            else
            {
                currentIntent = new Intent(context,DisplayableView.class);
                currentIntent.putExtra("response",responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Forgot password");
            }
        }

        else if(responseData.startsWith("AS"))
        {
            if(responseData.startsWith("AS00"))
            {
                output1=responseData.substring(5);
                txt=output1.substring(output1.indexOf(';')+1);
                StaticStore.midlet.userName=txt.substring(0,txt.indexOf(';'));
                txt=txt.substring(txt.indexOf(';')+1);
                StaticStore.midlet.mobileNumber=txt.substring(0,txt.indexOf(';'));
                txt=txt.substring(txt.indexOf(';')+1);
                StaticStore.midlet.accountNumber=txt.substring(0,txt.indexOf(';'));
                txt=txt.substring(txt.indexOf(';')+1);
                StaticStore.midlet.applicationPassword=txt.substring(0,txt.indexOf(';'));
                txt=txt.substring(txt.indexOf(';')+1);
                StaticStore.midlet.emailAddress=txt.substring(0,txt.indexOf(';'));
                txt=txt.substring(txt.indexOf(';')+1);
                StaticStore.midlet.otpCode=txt.substring(0,txt.indexOf(';'));
                txt=txt.substring(txt.indexOf(';')+1);
                StaticStore.midlet.transactionRef=txt.substring(0,txt.indexOf(';'));
                txt=txt.substring(txt.indexOf(';')+1);
                StaticStore.midlet.bankCode=txt.substring(0,txt.indexOf(';'));
                txt=txt.substring(txt.indexOf(';')+1);
                StaticStore.midlet.branchCode=txt.substring(0,txt.indexOf(';'));
                txt=txt.substring(txt.indexOf(';')+1);

                // first field of the response followed by the remaining records
                txt = output1.substring(0, output1.indexOf(';')) + ";" + txt;
                StaticStore.midlet.airlineRecords =StaticStore.midlet.splitRecords(txt,3,'#');

                StaticStore.midlet.hasUnread = false;

                currentIntent = new Intent();
                currentIntent = StaticStore.midlet.buildAirlineListIntent(context);
            }
            else
            {

                currentIntent = new Intent(context,DisplayableView.class);
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Booking & Payment");
            }
        }

        else if(responseData.startsWith("SA"))
        {
            if(responseData.startsWith("SA00"))
            {
                output1=responseData.substring(5).trim();
                StaticStore.isPrepaid=output1.startsWith("P");
                output1=output1.substring(output1.indexOf(';')+1);
                StaticStore.midlet.loginType = output1.substring(0,output1.indexOf(';'));
                output1=output1.substring(output1.indexOf(';')+1).trim();
                StaticStore.midlet.dashboardTitle=output1.substring(0,output1.indexOf(';'));
                output1=output1.substring(output1.indexOf(';')+1).trim();
                arr = new String[4];
                for(int i=0; i<4; i++){
                    arr[i] = output1.substring(0,output1.indexOf(';')+1) ;
                    output1=output1.substring(output1.indexOf(';')+1);
                }
                // the fifth field is skipped, the rest is appended as is
                txt =arr[0]+arr[1]+arr[2]+arr[3]+output1.substring(output1.indexOf(';')+1).substring(0).trim();
                StaticStore.refreshState();
                Str1 = txt.substring(txt.lastIndexOf(';'), txt.length());
                Str2 = txt.substring(0, txt.substring(0, txt.lastIndexOf(';')).lastIndexOf(';'));
                txt = Str2 + Str1;

                StaticStore.refreshState();

                StaticStore.midlet.atmRecords=StaticStore.midlet.splitRecords(txt,1,'#');
                new StringBuilder("StaticStore.midlet.atmSearch >>>").append(Arrays.deepToString(StaticStore.midlet.atmRecords));
                StaticStore.refreshState();
                StaticStore.midlet.hasUnread = false;
                currentIntent = new Intent();
                currentIntent = StaticStore.midlet.getActiveAccountsIntent(context);
            }
            else
            {
                currentIntent = new Intent(context,DisplayableView.class);
                currentIntent.putExtra("response",responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "ATM");
            }
        }
        else if(responseData.startsWith("P2"))
        {
            if(responseData.startsWith("P200")){
                StaticStore.mpinStatus = "E";
                StaticStore.midlet.persistState();
                output1 = responseData.substring(5);
                respOutput = output1.substring(0, output1.indexOf(';'));
                output1   = output1.substring(output1.indexOf(';') + 1);
                StaticStore.transactionRef = output1.substring(0, output1.indexOf(';'));
                output1   = output1.substring(output1.indexOf(';') + 1);

                StaticStore.midlet.createPersistentStorage(context);
                if (StaticStore.isPrinting) {
                    StaticStore.isPrinting = true;
                    currentIntent = new Intent(context,DisplayableView.class);
                    currentIntent.putExtra("response", respOutput + ";" + output1);
                    currentIntent.putExtra("formName", "DEFAULT");
                    currentIntent.putExtra("title", "Change mPIN");
                }
                else{
                    if(StaticStore.isListMode){
                        currentIntent = new Intent(context,GridScreenView.class);
                    }
                    else if(StaticStore.screenId == 218 || StaticStore.screenKey.equals("P2")){

                        if(StaticStore.passwordCreated == true){
                            currentIntent = new Intent(context,GridScreenView.class);
                        }
                        else{
                            currentIntent = new Intent(context,DisplayableView.class);
                            currentIntent.putExtra("response", respOutput + ";" + output1);
                            currentIntent.putExtra("formName", "DEFAULT");
                            currentIntent.putExtra("title", "Change mPIN");
                        }

                    }
                    else{
                        StaticStore.nextScreenId = StaticStore.screenId;
                        StaticStore.nextScreenKey = StaticStore.screenKey;
                        currentIntent = new Intent(context,DynamicCanvas.class);
                    }
                }
            }
            else
            {
                currentIntent = new Intent(context,DisplayableView.class);
                currentIntent.putExtra("response",responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Change mPIN");
            }
        }
        else if(responseData.startsWith("LW")){
            currentIntent = new Intent(context,DisplayableView.class);
            currentIntent.putExtra("response",responseData.substring(5));
            currentIntent.putExtra("formName", "DEFAULT");
            currentIntent.putExtra("title", "Cheque Status");
        }
        return currentIntent;

    }

}
