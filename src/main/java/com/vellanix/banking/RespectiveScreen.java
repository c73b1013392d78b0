package com.vellanix.banking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;

/**
 * Parses server responses into the shared static AppState and AppState.navigator and builds the
 * intents that show them. Most helpers return nothing useful and only write to that state, so the
 * order of calls matters.
 */
public class RespectiveScreen extends Activity{

    
    String currentRecord = "";
    private String lastResponse ;
    private Intent currentIntent;

    /**
     * Skips two '*' fields and parses the third as the starting page. If that parse fails,
     * currentPage is kept. Then the count before '|' in each '#' segment, read after its first two
     * '*' fields, can raise it, for example "P*Q*7|R" yields 7. The result is also left in
     * AppState.navigator.currentPage.
     */
    private static int parseMaxCount(String serverResponse, int maxCount) {
                String pageResponse = serverResponse.substring(serverResponse
                                .indexOf("*") + 1);
                pageResponse = pageResponse.substring(pageResponse
                                .indexOf("*") + 1);

                try {
                        AppState.navigator.currentPage = Integer
                                        .parseInt(pageResponse.substring(0,
                                                        pageResponse.indexOf("*"))
                                                        .trim());
                } catch (Exception e) {

                }

                String tempResponse, serResp;
                int segmentEnd, count;
                boolean flag = false;
                // the segment after the last '#' is read in one extra pass
                while (serverResponse.indexOf("#") != -1 || flag) {
                        if (flag) {
                                segmentEnd = 0;
                                serResp = serverResponse;
                                tempResponse = serverResponse;
                        } else {
                                segmentEnd = serverResponse.indexOf("#");
                                tempResponse = serverResponse.substring(0, segmentEnd);
                                serResp = tempResponse;
                        }
                        serResp = serResp.substring(serResp.indexOf("*") + 1);
                        serResp = serResp.substring(serResp.indexOf("*") + 1);

                        // A leading "0" counts as zero without parsing, so such a segment needs no
                        // '|'.
                        if (serResp.startsWith("0")) {
                                count = 0;
                        } else {
                                count = Integer.parseInt(serResp.substring(0, serResp
                                                .indexOf("|")));
                        }
                        // A count replaces currentPage only when it exceeds both the current value
                        // and maxCount, so the page never goes down here.
                        if (count > AppState.navigator.currentPage) {
                                if (count > maxCount) {
                                        AppState.navigator.currentPage = count;
                                }
                        }
                        serverResponse = serverResponse
                                        .substring(segmentEnd + 1);
                        // After the extra pass no '#' can remain, so the loop ends. With no '#' at
                        // all the body never runs, and only the header value is returned.
                        if (flag) {
                                flag = false;
                        } else if (serverResponse.indexOf("#") == -1) {
                                flag = true;
                        }
                }

                return AppState.navigator.currentPage;
        }

        /**
         * Types 1 to 4 read six ';'-terminated fields into navigator and return the text starting
         * at the exchange rate field. Type 5 reads the same six fields, skips one more, reads
         * serverDate, and returns the text starting at that date. Any other type returns the input
         * unchanged. A missing ';' makes substring throw.
         */
        private static String parseSemicolonFields(byte type, String serverResponse) {
                if (type == 1 || type == 2 || type == 3 || type == 4) {
                        AppState.navigator.mobileOperatorCode = serverResponse.substring(0,
                                        serverResponse.indexOf(";")).trim();
                        serverResponse = serverResponse.substring(
                                        serverResponse.indexOf(";") + 1);
                        AppState.navigator.rechargeAmount = serverResponse.substring(0,
                                        serverResponse.indexOf(";")).trim();
                        serverResponse = serverResponse.substring(
                                        serverResponse.indexOf(";") + 1);
                        AppState.navigator.accountStatusCode = serverResponse.substring(0,
                                        serverResponse.indexOf(";")).trim();
                        serverResponse = serverResponse.substring(
                                        serverResponse.indexOf(";") + 1);
                        AppState.navigator.pinStatus = serverResponse.substring(0,
                                        serverResponse.indexOf(";")).trim();
                        serverResponse = serverResponse.substring(
                                        serverResponse.indexOf(";") + 1);
                        AppState.navigator.deviceId = serverResponse.substring(0, serverResponse.indexOf(";")).trim();
                        serverResponse = serverResponse.substring(
                                        serverResponse.indexOf(";") + 1);
                        AppState.navigator.exchangeRate = serverResponse.substring(0,
                                        serverResponse.indexOf(";")).trim();

                } else if (type == 5) {
                        AppState.navigator.mobileOperatorCode = serverResponse.substring(0,
                                        serverResponse.indexOf(";")).trim();
                        serverResponse = serverResponse.substring(
                                        serverResponse.indexOf(";") + 1);
                        AppState.navigator.rechargeAmount = serverResponse.substring(0,
                                        serverResponse.indexOf(";")).trim();
                        serverResponse = serverResponse.substring(
                                        serverResponse.indexOf(";") + 1);
                        AppState.navigator.accountStatusCode = serverResponse.substring(0,
                                        serverResponse.indexOf(";")).trim();
                        serverResponse = serverResponse.substring(
                                        serverResponse.indexOf(";") + 1);
                        AppState.navigator.pinStatus = serverResponse.substring(0,
                                        serverResponse.indexOf(";")).trim();
                        serverResponse = serverResponse.substring(
                                        serverResponse.indexOf(";") + 1);
                        AppState.navigator.deviceId = serverResponse.substring(0, serverResponse.indexOf(";")).trim();
                        serverResponse = serverResponse.substring(
                                        serverResponse.indexOf(";") + 1);
                        AppState.navigator.exchangeRate = serverResponse.substring(0, serverResponse.indexOf(";")).trim();
                        // Two advances are needed here: the first moves past the exchange rate
                        // just read, and the second skips the field before the date.
                        serverResponse = serverResponse.substring(
                                        serverResponse.indexOf(";") + 1);
                        serverResponse = serverResponse.substring(
                                        serverResponse.indexOf(";") + 1);
                        AppState.navigator.serverDate = serverResponse.substring(0,
                                        serverResponse.indexOf(";")).trim();


                }
                return serverResponse;
        }

        /**
         * Input must have at least five characters, or substring throws.
         */
        private static String stripPrefix(String serverResponse) {
                serverResponse = serverResponse.substring(5);
                serverResponse.indexOf(";");
                return serverResponse;
        }

        /**
         * Drops a five-character prefix, then reads six ';'-terminated fields in order: form code,
         * operator label, title, recharge labels, header info and a Y/N flag. The intent is only
         * stored in currentIntent and is not started here.
         */
        private void openDisplayable(String serverResponse, Context midlet,
                        String role) {
                serverResponse = serverResponse.substring(5);
                AppState.formCode = serverResponse.substring(0, serverResponse
                                .indexOf(';'));
                serverResponse = serverResponse.substring(serverResponse
                                .indexOf(';') + 1);
                AppState.navigator.operatorLabel = serverResponse.substring(0, serverResponse
                                .indexOf(';'));
                serverResponse = serverResponse.substring(serverResponse
                                .indexOf(';') + 1);
                AppState.formTitle = serverResponse.substring(0, serverResponse
                                .indexOf(';'));
                serverResponse = serverResponse.substring(serverResponse
                                .indexOf(';') + 1);
                String rechargeAmts = serverResponse.substring(
                                0, serverResponse.indexOf(';'));
                serverResponse = serverResponse.substring(serverResponse
                                .indexOf(';') + 1);
                String strInfo = serverResponse.substring(0, serverResponse
                                .indexOf(';'));
                serverResponse = serverResponse.substring(serverResponse
                                .indexOf(';') + 1);
                strInfo = parseHeaders(strInfo);
                // Only an exact "Y" sets the flag. Unlike parseSemicolonFields, these fields are
                // not trimmed.
                AppState.flagged = serverResponse.substring(0, serverResponse
                                .indexOf(';')).equals("Y") ? true : false;
                serverResponse = serverResponse.substring(serverResponse
                                .indexOf(';') + 1);
                
                currentIntent = new Intent(midlet,DisplayableView.class);
                currentIntent.putExtra("response", strInfo);
                currentIntent.putExtra("rechargelabels", rechargeAmts); 
                currentIntent.putExtra("formName", role);                

        }

        /**
         * Expands column 6 of each row, shaped as "N*date*M*v1*...*vM*..." with N groups. Each
         * group becomes one output row: {column 0, date, M, values joined with a trailing comma}.
         * For example, "1*01/02*2*A*B" gives {item, "01/02", "2", "A,B,"}. Only the first
         * character of each count is read, so every count is a single digit.
         */
        private static String[][] expandRows(String[][] pasbookItems) {
                int rowCount=0;
                for(int i=0;i<pasbookItems.length;i++){
                        rowCount=rowCount+Integer.parseInt(pasbookItems[i][6].trim().charAt(0)+"");
                }
                String[][] temp=new String[rowCount][4];
                int counter=0;
                for (int i = 0; i < pasbookItems.length; i++) {
                        int subItemSize = 0;
                        // Appends '*' in the caller's array so the last value is '*'-terminated
                        // like the rest. The leading digit is unchanged, so the next line still
                        // reads the same count.
                        pasbookItems[i][6]=pasbookItems[i][6]+"*";
                        subItemSize = Integer
                                        .parseInt(pasbookItems[i][6].trim().charAt(0)+"");
                        
                        String str=pasbookItems[i][6].substring(pasbookItems[i][6].indexOf("*")+1);
                        for (int j = 0; j < subItemSize; j++) {
                                String tdate=str.substring(0,str.indexOf("*"));
                                str=str.substring(str.indexOf("*")+1);
                                int size=Integer.parseInt(str.trim().charAt(0)+"");
                                str=str.substring(str.indexOf("*")+1);
                                // Starts the joined values from an empty string so concatenation
                                // does not begin with "null". When M is 0, columns 0 to 2 of that
                                // row stay null.
                                temp[counter][3]="";
                                for(int k=0;k<size;k++){
                                        temp[counter][0] = pasbookItems[i][0];
                                        temp[counter][1] = tdate;
                                        temp[counter][2] = size+"";
                                        temp[counter][3] = temp[counter][3]+str.substring(0,str.indexOf("*")+0)+",";
                                        str=str.substring(str.indexOf("*")+1);
                                }

                                counter++;
                        }
                        
                }
                return temp;
        }


        /**
         * Labels come from column 0 of each biller row, and an empty array gives an empty list.
         * "more" mirrors hasMoreItems. The intent is returned, not stored in the currentIntent
         * field.
         */
        private static Intent buildBillerListIntent(Context midlet) {
                String menuItem[] = new String[AppState.navigator.billerSubItems.length];
                for (int i = 0; i < AppState.navigator.billerSubItems.length; i++) {
                        menuItem[i] = AppState.navigator.billerSubItems[i][0];
                }
                
                Intent currentIntent = new Intent(midlet,ListSelection.class);
                currentIntent.putExtra("listIndex", 35);
                currentIntent.putExtra("menuItem", menuItem);
                currentIntent.putExtra("listHeader", "Biller List");
                if ((AppState.navigator.hasMoreItems == true)) {
                        currentIntent.putExtra("more", true);
                } else {
                        currentIntent.putExtra("more", false);
                }                
                return currentIntent;
        }

        /**
         * Fills AppState.navigator.billerItems from a '#'-counted, '~'-separated list of
         * '*'-separated rows. currentPage must be settled before the array is sized, because both
         * the column count and the column positions depend on it.
         */
        private static void parseBillers(String response) {
                int countH = MenuNavigator.countChar(response, '#');
                AppState.navigator.partialAmount = response
                                .substring(response.indexOf("TXNID:") + 6).trim();
                AppState.navigator.currentPage = parseMaxCount(response, AppState.navigator.currentPage);
                int categorisedCount;
                if (!AppState.navigator.isProcessingRequest) {
                        // Column count grows by two per page, plus one extra page while a request
                        // is processing. With currentPage 2 this gives 15 columns, or 17 when
                        // isProcessingRequest is set. Columns 0 to 2 get fixed values, parsed
                        // fields start at column 3, and the values split off after '/' start at
                        // column 10 + currentPage.
                        categorisedCount = 11 + ((AppState.navigator.currentPage) * 2);
                } else {
                        categorisedCount = 11 + ((AppState.navigator.currentPage + 1) * 2);
                }

                // Drops everything up to the first ';', which also takes the header fields read
                // above.
                response = response.substring(response.indexOf(";") + 1);
                response.substring(response.indexOf(';') + 1);

                // While a request is processing, two more ';' fields come before the biller rows.
                if (AppState.navigator.isProcessingRequest) {
                        response = response.substring(response.indexOf(';') + 1);
                        response = response.substring(response.indexOf(';') + 1);
                }
                
                AppState.navigator.billerItems = new String[countH + 1][categorisedCount];
                AppState.navigator.cachedNames = new String[countH+1];
                String rowSeparator;
                for (int i = 0; i <= countH; i++) {
                        // There are countH + 1 rows. Every row but the last ends at '~', and the
                        // last ends at ';'.
                        if (i != countH) {
                                rowSeparator = "~";
                        } else {
                                rowSeparator = ";";
                        }
                        String stringSegment = response.substring(0, response
                                        .indexOf(rowSeparator));
                        response = response.substring(
                                        response.indexOf(rowSeparator) + 1);
                        
                        int countStars = MenuNavigator.countChar(stringSegment,'*');
                        int count = 0;
                        for (int j = 0; j <= countStars; j++) {
                                AppState.navigator.billerItems[i+0][j+3] = (j != countStars ? stringSegment.substring(0, stringSegment.indexOf("*")): stringSegment);
                                stringSegment = (j != countStars ? stringSegment.substring(stringSegment.indexOf("*") + 1) : stringSegment);
                                if(j>2){ // fields after the third carry an extra value after '/'
                                    // Each field from the fourth on must contain '/'. The text
                                    // after it goes to the next extra column, and the text before
                                    // it stays in place.
                                    AppState.navigator.billerItems[i+0][(10 + AppState.navigator.currentPage)+count] = 
                                            AppState.navigator.billerItems[i+0][j+3].substring(AppState.navigator.billerItems[i+0][j+3].indexOf("/") + 1);                                    
                                    AppState.navigator.billerItems[i+0][j+3] = AppState.navigator.billerItems[i+0][j+3].substring(0, AppState.navigator.billerItems[i+0][j+3].indexOf("/"));                                    
                                    count++;
                                }                               
                        }
                }
                // Runs after the data pass, so these fixed values win over any parsed value in the
                // same cell. With currentPage 0 and no request processing, column 10 becomes "4"
                // and column 6 becomes "4-4-N-Y-Y", even though the data pass may have filled
                // both.
                for (int i = 0; i <= countH; i++) {
                        AppState.navigator.billerItems[i + 0][0] = "Billers List";
                        AppState.navigator.billerItems[i + 0][1] = "APB4;Y";
                        AppState.navigator.billerItems[i + 0][2] = AppState.defaultValue;
                        if (!AppState.navigator.isProcessingRequest) {
                                AppState.navigator.billerItems[i + 0][categorisedCount - 1] = (4 + AppState.navigator.currentPage)
                                                + "";
                                AppState.navigator.billerItems[i + 0][6 + AppState.navigator.currentPage] = "4-4-N-Y-Y";
                        } else {
                                AppState.navigator.billerItems[i + 0][categorisedCount - 1] = (6 + AppState.navigator.currentPage)
                                                + "";
                                AppState.navigator.billerItems[i + 0][8 + AppState.navigator.currentPage] = "4-4-N-Y-Y";
                        }
                        // Every cell ends up non-null, so readers of billerItems can treat an
                        // empty string as absent.
                        for (int j = 0; j < categorisedCount; j++) {
                                if (AppState.navigator.billerItems[i + 0][j] == null) {
                                        AppState.navigator.billerItems[i + 0][j] = "";

                                }
                        }
                }

                for (int i = 0; i < AppState.navigator.billerItems.length; i++) {
                }

                new StringBuilder(
                                        "seperateBillers --> StaticStore.midlet.unRegBillers ==>").append(
                                        Arrays.deepToString(AppState.navigator.billerItems));
                AppState.logDebug();

                response = response.substring(response.indexOf(';') + 1);
                response = response.substring(response.indexOf(';') + 1);

        }

        private static Intent buildShowTimingListIntent(Context midlet) {
                String menuItem[] = new String[AppState.navigator.partnerBankItems.length];
                for (int i = 0; i < AppState.navigator.partnerBankItems.length; i++) {
                        menuItem[i] = AppState.navigator.partnerBankItems[i][1];
                        new StringBuilder(">>>> menuItem[i]").append(menuItem[i]);
                        AppState.logDebug();
                }
                
                Intent currentIntent = new Intent(midlet,ListSelection.class);
                currentIntent.putExtra("listIndex", 21);
                currentIntent.putExtra("menuItem", menuItem);
                currentIntent.putExtra("listHeader", "Show Timing");
                if ((AppState.navigator.hasMoreItems == true)) {
                        currentIntent.putExtra("more", true);
                } else {
                        currentIntent.putExtra("more", false);
                }                
                return currentIntent;
        }

        /**
         * Each '#' part is "name*body". Names go to AppState.headerNames, and bodies are joined
         * with ';' with any remaining '*' turned into a newline. For example, "A*x*y#B*z" gives
         * names {A, B} and returns "x\ny;z". Every part, including an empty input, must contain
         * '*'.
         */
        private static String parseHeaders(String strInfo) {
                AppState.logDebug();
                String strInfoArray[] = strInfo.split("#");
                AppState.headerNames = new String[strInfoArray.length];
                strInfo = null;
                for (int i = 0; i < strInfoArray.length; i++) {
                    AppState.headerNames[i] = strInfoArray[i].substring(0,
                                strInfoArray[i].indexOf("*"));
                    strInfo = (strInfo + ";" + strInfoArray[i].substring(strInfoArray[i]
                                    .indexOf("*") + 1, strInfoArray[i].length()));
                    // replaceAll takes a regex, so '*' has to be escaped.
                    strInfo = strInfo.replaceAll("\\*",
                                "\n");
                }
                // drops the leading "null" left by the first concatenation
                strInfo = strInfo.substring(strInfo.indexOf(";") + 1);
                
                new StringBuilder("Header Array  --> ").append(Arrays.deepToString(AppState.headerNames));
                AppState.logDebug();
                AppState.logDebug();
                return strInfo;
        }

        private static Intent buildTheatreListIntent(Context midlet) {
                String menuItem[] = new String[AppState.navigator.offerItems.length];
                for (int i = 0; i < AppState.navigator.offerItems.length; i++) {
                        menuItem[i] = AppState.navigator.offerItems[i][0];
                }
                
                Intent currentIntent = new Intent(midlet,ListSelection.class);
                currentIntent.putExtra("listIndex", 22);
                currentIntent.putExtra("menuItem", menuItem);
                currentIntent.putExtra("listHeader", "Theatre List");
                if ((AppState.navigator.hasMoreItems == true)) {
                        currentIntent.putExtra("more", true);
                } else {
                        currentIntent.putExtra("more", false);
                }                
                return currentIntent;
        }

        private static Intent buildMovieListIntent(Context midlet) {        
                
                String menuItem[] = new String[AppState.navigator.promoItems.length];
                for (int i = 0; i < AppState.navigator.promoItems.length; i++) {
                        menuItem[i] = AppState.navigator.promoItems[i][0];
                }
                
                Intent currentIntent = new Intent(midlet,ListSelection.class);
                currentIntent.putExtra("listIndex", 23);
                currentIntent.putExtra("menuItem", menuItem);
                currentIntent.putExtra("listHeader", "Movie List");
                if ((AppState.navigator.hasMoreItems == true)) {
                        currentIntent.putExtra("more", true);
                } else {
                        currentIntent.putExtra("more", false);
                }                
                return currentIntent;
        }

        private static Intent buildDateListIntent(Context midlet) {
                String menuItem[] = new String[AppState.navigator.dealItems.length];
                for (int i = 0; i < AppState.navigator.dealItems.length; i++) {
                        menuItem[i] = AppState.navigator.dealItems[i][0];
                }

                Intent currentIntent = new Intent(midlet,ListSelection.class);
                currentIntent.putExtra("listIndex", 24);
                currentIntent.putExtra("menuItem", menuItem);
                currentIntent.putExtra("listHeader", "Available Dates");
                if ((AppState.navigator.hasMoreItems == true)) {
                        currentIntent.putExtra("more", true);
                } else {
                        currentIntent.putExtra("more", false);
                }                
                return currentIntent;
        }

        /**
         * Each label joins column 1 and column 2 as "name-Rs.amount".
         */
        private static Intent buildPriceListIntent(Context midlet) {
                String menuItem[] = new String[AppState.navigator.beneficiaryItems.length];
                for (int i = 0; i < AppState.navigator.beneficiaryItems.length; i++) {
                        menuItem[i] = AppState.navigator.beneficiaryItems[i][1]
                                        + "-Rs."
                                        + AppState.navigator.beneficiaryItems[i][2];

                }
                
                Intent currentIntent = new Intent(midlet,ListSelection.class);
                currentIntent.putExtra("listIndex", 25);
                currentIntent.putExtra("menuItem", menuItem);
                currentIntent.putExtra("listHeader", "Ticket Price List");
                if ((AppState.navigator.hasMoreItems == true)) {
                        currentIntent.putExtra("more", true);
                } else {
                        currentIntent.putExtra("more", false);
                }                
                return currentIntent;
        }

        private static Intent buildTariffListIntent(Context midlet) {
                   String menuItem[] = new String[AppState.navigator.accountsList.length];
                for (int i = 0; i < AppState.navigator.accountsList.length; i++) {
                        menuItem[i] = AppState.navigator.accountsList[i][0];
                }
                
                Intent currentIntent = new Intent(midlet,ListSelection.class);
                currentIntent.putExtra("listIndex", 32);
                currentIntent.putExtra("menuItem", menuItem);
                currentIntent.putExtra("listHeader", "Tariff List");
                if ((AppState.navigator.hasMoreItems == true)) {
                        currentIntent.putExtra("more", true);
                } else {
                        currentIntent.putExtra("more", false);
                }                
                return currentIntent;
        }

        private static Intent buildOperatorListIntent(Context midlet) {
                String menuItem[] = new String[AppState.navigator.ledgerRecords.length];
                for (int i = 0; i < AppState.navigator.ledgerRecords.length; i++) {
                        menuItem[i] = AppState.navigator.ledgerRecords[i][1];
                }
                
                Intent currentIntent = new Intent(midlet,ListSelection.class);
                currentIntent.putExtra("listIndex", 32);
                currentIntent.putExtra("menuItem", menuItem);
                currentIntent.putExtra("listHeader", "Operator List");
                if ((AppState.navigator.hasMoreItems == true)) {
                        currentIntent.putExtra("more", true);
                } else {
                        currentIntent.putExtra("more", false);
                }                
                return currentIntent;
        }
        
        /**
         * Replaces currentIntent, so an intent prepared by openDisplayable is dropped. The message
         * is fixed and does not depend on any response.
         */
        public final Intent buildErrorIntent(Context midlet) {
                                currentIntent= new Intent(midlet,DisplayableView.class);
                                String cmdInfo = "We are facing some technical difficulties. Please try after sometime. Thank you !";                  
                                currentIntent.putExtra("response", cmdInfo);
                                currentIntent.putExtra("formName", "Error_in_resp");
                                currentIntent.putExtra("title", "Alert Message");
                                
                return currentIntent;
        }

        
}
