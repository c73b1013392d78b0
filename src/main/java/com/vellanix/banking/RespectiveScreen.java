/*
 * Turns server response strings into Android Intents for the app's screens. Each public builder
 * tests the leading two-character code and then, usually, a four-character success code ending in
 * "00". Success branches cut ';'-separated fields off the text, store them in static state on
 * AppState or StaticStore, and open a list, a DisplayableView with a named form, or a
 * DynamicCanvas form whose definition is first written into a shared screen table. Other codes
 * show the text from index 5 on with formName "DEFAULT" and a title. Builders keep their result in
 * a field (currentIntent, routedIntent or curIntent), so a code that no branch handles often
 * returns whatever intent an earlier call left there.
 */
package com.vellanix.banking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.Date;

public class RespectiveScreen extends Activity{

    
    String currentRecord = "";
    private String lastResponse ;
    /**
     * Most builders write their result here and then return it. A branch that sets nothing, or a
     * code that no branch matches, returns whatever an earlier call stored here, or null if no
     * call has set it yet.
     */
    private Intent currentIntent;

    /**
     * Reads a '*'/'#' formatted list and returns the largest record count it accepts as the page
     * value. The third '*'-field of the text seeds AppState.navigator.currentPage, and a value
     * that will not parse keeps the old one. Each '#'-segment is then checked, and its count
     * replaces currentPage only when it is larger than both currentPage and maxCount. With
     * currentPage 3 and maxCount 4, a count of 5 raises it to 5, while a count of 4 passes the
     * first test and fails the second. The result is also left in currentPage for later readers.
     */
    private static int parseMaxCount(String serverResponse, int maxCount) {
                // Two cuts past '*' leave the text starting at the page field, so for "a*b*7*..."
                // the parse below sees "7".
                String pageResponse = serverResponse.substring(serverResponse
                                .indexOf("*") + 1);
                pageResponse = pageResponse.substring(pageResponse
                                .indexOf("*") + 1);

                // The catch covers both a missing '*' (substring with -1) and a non-numeric field,
                // so a bad header only keeps the previous currentPage instead of ending the whole
                // scan.
                try {
                        AppState.navigator.currentPage = Integer
                                        .parseInt(pageResponse.substring(0,
                                                        pageResponse.indexOf("*"))
                                                        .trim());
                } catch (Exception e) {

                }

                String tempResponse, serResp;
                int segmentEnd, count;
                // flag marks the extra pass that reads the text left after the last '#'. With no
                // '#' at all the loop never runs, and only the header value read above is
                // returned.
                boolean flag = false;
                // the segment after the last '#' is read in one extra pass
                while (serverResponse.indexOf("#") != -1 || flag) {
                        // In the extra pass the whole remainder is the segment, and a segmentEnd
                        // of 0 makes the cut below drop just one character, which no later pass
                        // reads.
                        if (flag) {
                                segmentEnd = 0;
                                serResp = serverResponse;
                                tempResponse = serverResponse;
                        } else {
                                // Otherwise the segment is everything before the next '#', and the
                                // cut further down moves past it.
                                segmentEnd = serverResponse.indexOf("#");
                                tempResponse = serverResponse.substring(0, segmentEnd);
                                serResp = tempResponse;
                        }
                        // Like the header, a segment's count sits after its second '*' and runs up
                        // to a '|'; for "x*y*12|z" the count is 12. A segment with no '|' after
                        // its count, or no number there, throws, and nothing here catches it.
                        serResp = serResp.substring(serResp.indexOf("*") + 1);
                        serResp = serResp.substring(serResp.indexOf("*") + 1);

                        // A count field starting with '0' is taken as 0 without parsing, so that
                        // segment can never raise the page.
                        if (serResp.startsWith("0")) {
                                count = 0;
                        } else {
                                count = Integer.parseInt(serResp.substring(0, serResp
                                                .indexOf("|")));
                        }
                        if (count > AppState.navigator.currentPage) {
                                if (count > maxCount) {
                                        AppState.navigator.currentPage = count;
                                }
                        }
                        // Drops the segment together with its '#', moving the scan to the next
                        // segment.
                        serverResponse = serverResponse
                                        .substring(segmentEnd + 1);
                        // After the extra pass the flag clears and, with no '#' left, the loop
                        // ends; otherwise the flag is set as soon as the last '#' has been
                        // consumed, giving exactly one more pass.
                        if (flag) {
                                flag = false;
                        } else if (serverResponse.indexOf("#") == -1) {
                                flag = true;
                        }
                }

                return AppState.navigator.currentPage;
        }

        /**
         * Copies six ';'-terminated fields into AppState.navigator and returns the text that
         * follows, starting at a field the caller still reads. Types 1 to 4 fill
         * mobileOperatorCode, rechargeAmount, accountStatusCode, pinStatus, deviceId and
         * exchangeRate, and return the text starting at the exchangeRate field, which is not cut
         * off. Type 5 fills the same six, skips the seventh field, stores the eighth as serverDate
         * and returns the text starting at that date. Any other type returns the input unchanged.
         * A missing ';' throws StringIndexOutOfBoundsException.
         */
        private static String parseSemicolonFields(byte type, String serverResponse) {
                if (type == 1 || type == 2 || type == 3 || type == 4) {
                        // For "OP;50;A;S;D1;1.5;7;x" with type 1 the six values become "OP", "50",
                        // "A", "S", "D1" and "1.5", each trimmed, and the returned text is
                        // "1.5;7;x", so the caller skips one field to reach the 7.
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
                        // These two cuts pass the exchangeRate field and the field after it, so
                        // the eighth field is the one stored as serverDate.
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
         * Returns the text after a five-character code prefix such as "V200;". The input must be
         * at least five characters long, or substring throws.
         */
        private static String stripPrefix(String serverResponse) {
                serverResponse = serverResponse.substring(5);
                serverResponse.indexOf(";");
                return serverResponse;
        }

        /**
         * Parses a response of the form code;formCode;operatorLabel;formTitle;labels;headers;flag;
         * into shared state and leaves a DisplayableView intent in currentIntent rather than
         * returning one. buildResultIntent calls this for 3T00 and 4T00 and returns currentIntent
         * right after the call, so the intent must be stored before that return. role becomes the
         * "formName" extra, and no title extra is added.
         */
        private void openDisplayable(String serverResponse, Context context,
                        String role) {
                // Skips the code and its separator, since a code such as "3T00;" takes five
                // characters.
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
                // parseHeaders turns "Name*value" parts into a ';'-joined display string and
                // refills AppState.headerNames as a side effect.
                strInfo = parseHeaders(strInfo);
                // flagged is true only for an exact "Y"; the field is not trimmed, so "Y " or "y"
                // gives false.
                AppState.flagged = serverResponse.substring(0, serverResponse
                                .indexOf(';')).equals("Y") ? true : false;
                serverResponse = serverResponse.substring(serverResponse
                                .indexOf(';') + 1);
                
                // The labels field goes out unchanged as the "rechargelabels" extra beside the
                // converted header text.
                currentIntent = new Intent(context,DisplayableView.class);
                currentIntent.putExtra("response", strInfo);
                currentIntent.putExtra("rechargelabels", rechargeAmts); 
                currentIntent.putExtra("formName", role);                

        }

        /**
         * Expands each passbook row into one output row per dated group. Column 6 of a row reads
         * "n*date*k*v1*...*vk*date*k*...", where n and each k are single digits, because only the
         * first character is parsed. Output rows hold the row's column 0, the date, k as text, and
         * the k values each followed by ','. For column 6 "2*D1*2*a*b*D2*1*c" the output is (name,
         * "D1", "2", "a,b,") and (name, "D2", "1", "c,"). The input rows are changed: column 6
         * gains a trailing '*' on every call.
         */
        private static String[][] expandRows(String[][] pasbookItems) {
                // The output size is the sum of every row's first digit, counted before any '*' is
                // appended; a column 6 that starts with a non-digit throws NumberFormatException.
                int rowCount=0;
                for(int i=0;i<pasbookItems.length;i++){
                        rowCount=rowCount+Integer.parseInt(pasbookItems[i][6].trim().charAt(0)+"");
                }
                String[][] temp=new String[rowCount][4];
                int counter=0;
                for (int i = 0; i < pasbookItems.length; i++) {
                        int subItemSize = 0;
                        // The appended '*' closes the last value, so the final value can be cut
                        // with indexOf like all the others.
                        pasbookItems[i][6]=pasbookItems[i][6]+"*";
                        subItemSize = Integer
                                        .parseInt(pasbookItems[i][6].trim().charAt(0)+"");
                        
                        String str=pasbookItems[i][6].substring(pasbookItems[i][6].indexOf("*")+1);
                        // str advances through the row in a fixed order: the date, then the value
                        // count, then the values, each ending at the next '*'.
                        for (int j = 0; j < subItemSize; j++) {
                                String tdate=str.substring(0,str.indexOf("*"));
                                str=str.substring(str.indexOf("*")+1);
                                int size=Integer.parseInt(str.trim().charAt(0)+"");
                                str=str.substring(str.indexOf("*")+1);
                                // Starts the value list empty so values can be appended. When k is
                                // 0 the inner loop never runs, and that output row keeps null in
                                // columns 0 to 2 with "" in column 3.
                                temp[counter][3]="";
                                for(int k=0;k<size;k++){
                                        temp[counter][0] = pasbookItems[i][0];
                                        temp[counter][1] = tdate;
                                        temp[counter][2] = size+"";
                                        temp[counter][3] = temp[counter][3]+str.substring(0,str.indexOf("*")+0)+",";
                                        str=str.substring(str.indexOf("*")+1);
                                }

                                // One output row per dated group, whatever its value count, which
                                // matches the sum used to size temp.
                                counter++;
                        }
                        
                }
                return temp;
        }


        /**
         * Labels come from column 0 of each biller row, and an empty array gives an empty list.
         * "more" mirrors hasMore. The intent is returned, not stored in the currentIntent
         * field.
         */
        private static Intent buildBillerListIntent(Context context) {
                String menuItem[] = new String[AppState.navigator.billerSubItems.length];
                for (int i = 0; i < AppState.navigator.billerSubItems.length; i++) {
                        menuItem[i] = AppState.navigator.billerSubItems[i][0];
                }
                
                Intent currentIntent = new Intent(context,ListSelection.class);
                currentIntent.putExtra("listIndex", 35);
                currentIntent.putExtra("menuItem", menuItem);
                currentIntent.putExtra("listHeader", "Biller List");
                if ((AppState.navigator.hasMore == true)) {
                        currentIntent.putExtra("more", true);
                } else {
                        currentIntent.putExtra("more", false);
                }                
                return currentIntent;
        }

        /**
         * Parses a biller response into AppState.navigator.billerItems, one row per '~'-separated
         * segment, and refills cachedNames with the same row count. The column count is 11 +
         * currentPage*2, or 11 + (currentPage+1)*2 while a processing request is active, with
         * currentPage taken from parseMaxCount. Fields of a segment are split on '*' and placed
         * from column 3 onward, and fixed labels and formats then fill columns 0 to 2, one format
         * column and the last column. Cells that nothing filled become "".
         */
        private static void parseBillers(String response) {
                // countH counts every '#' in the whole response and sets the row count to countH +
                // 1. Rows themselves are cut at '~', so the text needs at least as many '~' row
                // breaks as '#' characters, or a cut throws.
                int countH = MenuNavigator.countChar(response, '#');
                // partialAmount is the trimmed text after "TXNID:". If the marker is absent,
                // indexOf gives -1, and the +6 starts the copy at index 5, just past the code.
                AppState.navigator.partialAmount = response
                                .substring(response.indexOf("TXNID:") + 6).trim();
                // The old currentPage is passed as the floor, and parseMaxCount raises currentPage
                // only for larger counts.
                AppState.navigator.currentPage = parseMaxCount(response, AppState.navigator.currentPage);
                // With currentPage 2 each row gets 15 columns, or 17 while isProcessingRequest is
                // set.
                int categorisedCount;
                if (!AppState.navigator.isProcessingRequest) {
                        categorisedCount = 11 + ((AppState.navigator.currentPage) * 2);
                } else {
                        categorisedCount = 11 + ((AppState.navigator.currentPage + 1) * 2);
                }

                // Drops the code field so the scan starts at the first data field.
                response = response.substring(response.indexOf(";") + 1);
                response.substring(response.indexOf(';') + 1);

                // A processing request carries two more leading fields, which are skipped before
                // the rows.
                if (AppState.navigator.isProcessingRequest) {
                        response = response.substring(response.indexOf(';') + 1);
                        response = response.substring(response.indexOf(';') + 1);
                }
                
                // Both arrays are replaced outright, so biller rows from any earlier response are
                // dropped.
                AppState.navigator.billerItems = new String[countH + 1][categorisedCount];
                AppState.navigator.cachedNames = new String[countH+1];
                String rowSeparator;
                // Every row except the last ends at '~'; the last one ends at ';'.
                for (int i = 0; i <= countH; i++) {
                        if (i != countH) {
                                rowSeparator = "~";
                        } else {
                                rowSeparator = ";";
                        }
                        String stringSegment = response.substring(0, response
                                        .indexOf(rowSeparator));
                        response = response.substring(
                                        response.indexOf(rowSeparator) + 1);
                        
                        // countStars + 1 fields are read; the last field takes the rest of the
                        // segment without a '*' cut.
                        int countStars = MenuNavigator.countChar(stringSegment,'*');
                        int count = 0;
                        for (int j = 0; j <= countStars; j++) {
                                AppState.navigator.billerItems[i+0][j+3] = (j != countStars ? stringSegment.substring(0, stringSegment.indexOf("*")): stringSegment);
                                stringSegment = (j != countStars ? stringSegment.substring(stringSegment.indexOf("*") + 1) : stringSegment);
                                if(j>2){ // fields after the third carry an extra value after '/'
                                    // count numbers the extra values within one row, so they fill
                                    // consecutive columns from 10 + currentPage. With currentPage
                                    // 2, fields 4 and 5 keep their leading parts in columns 6 and
                                    // 7 and put their '/' parts in columns 12 and 13.
                                    AppState.navigator.billerItems[i+0][(10 + AppState.navigator.currentPage)+count] = 
                                            AppState.navigator.billerItems[i+0][j+3].substring(AppState.navigator.billerItems[i+0][j+3].indexOf("/") + 1);                                    
                                    // A field from the fourth on without '/' makes this cut throw
                                    // StringIndexOutOfBoundsException.
                                    AppState.navigator.billerItems[i+0][j+3] = AppState.navigator.billerItems[i+0][j+3].substring(0, AppState.navigator.billerItems[i+0][j+3].indexOf("/"));                                    
                                    count++;
                                }                               
                        }
                }
                // This loop runs after the parse, so its fixed cells overwrite any parsed value
                // sitting in the same columns.
                for (int i = 0; i <= countH; i++) {
                        AppState.navigator.billerItems[i + 0][0] = "Billers List";
                        AppState.navigator.billerItems[i + 0][1] = "APB4;Y";
                        AppState.navigator.billerItems[i + 0][2] = AppState.defaultValue;
                        if (!AppState.navigator.isProcessingRequest) {
                                // The last column holds 4 + currentPage normally, or 6 +
                                // currentPage for a processing request; with currentPage 2 and no
                                // processing, column 14 holds "6".
                                AppState.navigator.billerItems[i + 0][categorisedCount - 1] = (4 + AppState.navigator.currentPage)
                                                + "";
                                // The input format string goes in column 6 + currentPage, or 8 +
                                // currentPage when processing.
                                AppState.navigator.billerItems[i + 0][6 + AppState.navigator.currentPage] = "4-4-N-Y-Y";
                        } else {
                                AppState.navigator.billerItems[i + 0][categorisedCount - 1] = (6 + AppState.navigator.currentPage)
                                                + "";
                                AppState.navigator.billerItems[i + 0][8 + AppState.navigator.currentPage] = "4-4-N-Y-Y";
                        }
                        // Cells no step filled become "", so readers of the table never meet null.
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

        /**
         * Builds a ListSelection intent from column 1 of each partnerBankItems row, with list
         * index 21 and the "more" flag copied from hasMore. An empty array gives an empty list.
         * The intent is returned, not stored in currentIntent.
         */
        private static Intent buildShowTimingListIntent(Context context) {
                String menuItem[] = new String[AppState.navigator.partnerBankItems.length];
                for (int i = 0; i < AppState.navigator.partnerBankItems.length; i++) {
                        menuItem[i] = AppState.navigator.partnerBankItems[i][1];
                        new StringBuilder(">>>> menuItem[i]").append(menuItem[i]);
                        AppState.logDebug();
                }
                
                Intent currentIntent = new Intent(context,ListSelection.class);
                currentIntent.putExtra("listIndex", 21);
                currentIntent.putExtra("menuItem", menuItem);
                currentIntent.putExtra("listHeader", "Show Timing");
                if ((AppState.navigator.hasMore == true)) {
                        currentIntent.putExtra("more", true);
                } else {
                        currentIntent.putExtra("more", false);
                }                
                return currentIntent;
        }

        /**
         * Splits "Name*value" parts joined by '#' into AppState.headerNames and a ';'-joined
         * string of the values, with each further '*' in a value turned into a newline. For
         * "Amt*100#Date*1*2" the names are "Amt" and "Date", and the result is "100;1\n2". Every
         * part needs a '*'; an empty input splits into one empty part and throws.
         */
        private static String parseHeaders(String strInfo) {
                AppState.logDebug();
                String strInfoArray[] = strInfo.split("#");
                AppState.headerNames = new String[strInfoArray.length];
                strInfo = null;
                for (int i = 0; i < strInfoArray.length; i++) {
                    AppState.headerNames[i] = strInfoArray[i].substring(0,
                                strInfoArray[i].indexOf("*"));
                    // The first pass concatenates onto null, which gives "null;..." until the cut
                    // after the loop removes it. The '*' replacement runs over the whole string on
                    // each pass, so earlier values are already converted.
                    strInfo = (strInfo + ";" + strInfoArray[i].substring(strInfoArray[i]
                                    .indexOf("*") + 1, strInfoArray[i].length()));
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

        /**
         * Same layout as the show-timing list, but labels come from column 0 of offerItems and the
         * list index is 22.
         */
        private static Intent buildTheatreListIntent(Context context) {
                String menuItem[] = new String[AppState.navigator.offerItems.length];
                for (int i = 0; i < AppState.navigator.offerItems.length; i++) {
                        menuItem[i] = AppState.navigator.offerItems[i][0];
                }
                
                Intent currentIntent = new Intent(context,ListSelection.class);
                currentIntent.putExtra("listIndex", 22);
                currentIntent.putExtra("menuItem", menuItem);
                currentIntent.putExtra("listHeader", "Theatre List");
                if ((AppState.navigator.hasMore == true)) {
                        currentIntent.putExtra("more", true);
                } else {
                        currentIntent.putExtra("more", false);
                }                
                return currentIntent;
        }

        /**
         * Labels come from column 0 of promoItems, with list index 23.
         */
        private static Intent buildMovieListIntent(Context context) {        
                
                String menuItem[] = new String[AppState.navigator.promoItems.length];
                for (int i = 0; i < AppState.navigator.promoItems.length; i++) {
                        menuItem[i] = AppState.navigator.promoItems[i][0];
                }
                
                Intent currentIntent = new Intent(context,ListSelection.class);
                currentIntent.putExtra("listIndex", 23);
                currentIntent.putExtra("menuItem", menuItem);
                currentIntent.putExtra("listHeader", "Movie List");
                if ((AppState.navigator.hasMore == true)) {
                        currentIntent.putExtra("more", true);
                } else {
                        currentIntent.putExtra("more", false);
                }                
                return currentIntent;
        }

        /**
         * Labels come from column 0 of dealItems, with list index 24.
         */
        private static Intent buildDateListIntent(Context context) {
                String menuItem[] = new String[AppState.navigator.dealItems.length];
                for (int i = 0; i < AppState.navigator.dealItems.length; i++) {
                        menuItem[i] = AppState.navigator.dealItems[i][0];
                }

                Intent currentIntent = new Intent(context,ListSelection.class);
                currentIntent.putExtra("listIndex", 24);
                currentIntent.putExtra("menuItem", menuItem);
                currentIntent.putExtra("listHeader", "Available Dates");
                if ((AppState.navigator.hasMore == true)) {
                        currentIntent.putExtra("more", true);
                } else {
                        currentIntent.putExtra("more", false);
                }                
                return currentIntent;
        }

        /**
         * Each label joins column 1 and the price in column 2, so a row whose columns 1 and 2 are
         * "Gold" and "250" reads "Gold-Rs.250". List index 25.
         */
        private static Intent buildPriceListIntent(Context context) {
                String menuItem[] = new String[AppState.navigator.beneficiaryItems.length];
                for (int i = 0; i < AppState.navigator.beneficiaryItems.length; i++) {
                        menuItem[i] = AppState.navigator.beneficiaryItems[i][1]
                                        + "-Rs."
                                        + AppState.navigator.beneficiaryItems[i][2];

                }
                
                Intent currentIntent = new Intent(context,ListSelection.class);
                currentIntent.putExtra("listIndex", 25);
                currentIntent.putExtra("menuItem", menuItem);
                currentIntent.putExtra("listHeader", "Ticket Price List");
                if ((AppState.navigator.hasMore == true)) {
                        currentIntent.putExtra("more", true);
                } else {
                        currentIntent.putExtra("more", false);
                }                
                return currentIntent;
        }

        /**
         * Labels come from column 0 of accountsList under list index 32.
         */
        private static Intent buildTariffListIntent(Context context) {
                   String menuItem[] = new String[AppState.navigator.accountsList.length];
                for (int i = 0; i < AppState.navigator.accountsList.length; i++) {
                        menuItem[i] = AppState.navigator.accountsList[i][0];
                }
                
                Intent currentIntent = new Intent(context,ListSelection.class);
                currentIntent.putExtra("listIndex", 32);
                currentIntent.putExtra("menuItem", menuItem);
                currentIntent.putExtra("listHeader", "Tariff List");
                if ((AppState.navigator.hasMore == true)) {
                        currentIntent.putExtra("more", true);
                } else {
                        currentIntent.putExtra("more", false);
                }                
                return currentIntent;
        }

        /**
         * Labels come from column 1 of ledgerRecords, also under list index 32, so only the header
         * text tells this list apart from the tariff list.
         */
        private static Intent buildOperatorListIntent(Context context) {
                String menuItem[] = new String[AppState.navigator.ledgerRecords.length];
                for (int i = 0; i < AppState.navigator.ledgerRecords.length; i++) {
                        menuItem[i] = AppState.navigator.ledgerRecords[i][1];
                }
                
                Intent currentIntent = new Intent(context,ListSelection.class);
                currentIntent.putExtra("listIndex", 32);
                currentIntent.putExtra("menuItem", menuItem);
                currentIntent.putExtra("listHeader", "Operator List");
                if ((AppState.navigator.hasMore == true)) {
                        currentIntent.putExtra("more", true);
                } else {
                        currentIntent.putExtra("more", false);
                }                
                return currentIntent;
        }
        
        /**
         * Builds the generic failure screen with a fixed message, formName "Error_in_resp" and
         * title "Alert Message". It is also kept in currentIntent, so a later call that matches no
         * code returns this error screen.
         */
        public final Intent buildErrorIntent(Context context) {
                                currentIntent= new Intent(context,DisplayableView.class);
                                String cmdInfo = "We are facing some technical difficulties. Please try after sometime. Thank you !";                  
                                currentIntent.putExtra("response", cmdInfo);
                                currentIntent.putExtra("formName", "Error_in_resp");
                                currentIntent.putExtra("title", "Alert Message");
                                
                return currentIntent;
        }

    /**
     * Resolves the target screen intent from the response string.
     * The response's two-character prefix selects the screen family to display.
     */
    public final Intent buildScreenIntent(Context context, String responseData) {
        // Balance enquiry: BE00 keeps everything after the first ';' and uses the stored
        // beFormName, and any other BE code shows the text from index 5 as a default screen.
        if (responseData.startsWith("BE")) {
            currentIntent = new Intent(context, DisplayableView.class);
            if (responseData.startsWith("BE00")) {
                responseData = responseData.substring(responseData.indexOf(";") + 1);
                AppState.refreshState();
                currentIntent.putExtra("response", responseData);
                currentIntent.putExtra("formName", AppState.beFormName);
            } else {
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Balance Enquiry");
            }
            return currentIntent;
        } else if (responseData.startsWith("MS")) {
            // Mini statement: both paths show the text after the code, and only MS00 uses the
            // stored msFormName.
            currentIntent = new Intent(context, DisplayableView.class);
            if (responseData.startsWith("MS00")) {
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", AppState.msFormName);
            } else {
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
            }
            currentIntent.putExtra("title", "Mini Statement");
            return currentIntent;
        } else if (responseData.startsWith("PC")) {
            currentIntent = new Intent(context, DisplayableView.class);
            if (responseData.startsWith("PC")) {
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
            }
            currentIntent.putExtra("title", "Change mPIN");
            return currentIntent;
        } else if (responseData.startsWith("FT")) {
            // FT and FA both show a default screen titled Beneficiary Payment.
            currentIntent = new Intent(context, DisplayableView.class);
            currentIntent.putExtra("response", responseData.substring(5));
            currentIntent.putExtra("formName", "DEFAULT");
            currentIntent.putExtra("title", "Beneficiary Payment");
            return currentIntent;
        } else if (responseData.startsWith("FA")) {
            currentIntent = new Intent(context, DisplayableView.class);
            currentIntent.putExtra("response", responseData.substring(5));
            currentIntent.putExtra("formName", "DEFAULT");
            currentIntent.putExtra("title", "Beneficiary Payment");
            return currentIntent;
        } else if (responseData.startsWith("AI")) {
            // AI00 clears hasUnread and parses two-column '#' rows into airlines before
            // buildAirlineListAltIntent builds the returned intent from them. The bare Intent made
            // first is replaced at once.
            if (responseData.startsWith("AI00")) {
                currentIntent = new Intent();
                AppState.menuNavigator.hasUnread = false;
                String rawItems = responseData.substring(5);
                AppState.menuNavigator.airlines = AppState.menuNavigator.parseMessageFields(rawItems, 2, '#');
                currentIntent = AppState.menuNavigator.buildAirlineListAltIntent(context);
            } else {
                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Payment Only");
            }
            return currentIntent;
        } else if (responseData.startsWith("R0")) {
            // R000 uses the same list handling as AI00.
            if (responseData.startsWith("R000")) {
                currentIntent = new Intent();
                AppState.menuNavigator.hasUnread = false;
                String rawItems = responseData.substring(5);
                AppState.menuNavigator.airlines = AppState.menuNavigator.parseMessageFields(rawItems, 2, '#');
                currentIntent = AppState.menuNavigator.buildAirlineListAltIntent(context);
            } else {
                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Payment Only");
            }
            return currentIntent;
        } else if (responseData.startsWith("AB")) {
            currentIntent = new Intent(context, DisplayableView.class);
            if (responseData.startsWith("AB00")) {

                // txnId is the text after the last ':', so for "AB00;ok;x;TXNID:42" it is "42".
                AppState.menuNavigator.txnId = responseData.substring(responseData.lastIndexOf(':') + 1);
                // Cuts the last two ';'-fields: "AB00;A;B;C;D" becomes "AB00;A;B" and is shown as
                // "A;B".
                for (int i = 0; i < 2; i++) {
                    responseData = responseData.substring(0, responseData.lastIndexOf(';'));
                }
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "AB00");

            } else {
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");

            }
            currentIntent.putExtra("title", "Payment Only");
            return currentIntent;
        } else if (responseData.startsWith("CN")) {
            currentIntent = new Intent(context, DisplayableView.class);
            if (responseData.startsWith("CN00")) {
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "CN00");
            } else {
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
            }
            currentIntent.putExtra("title", "Shopping");
            return currentIntent;
        } else if (responseData.startsWith("PA")) {
            currentIntent = new Intent(context, DisplayableView.class);
            if (responseData.startsWith("PA00")) {
                // Removes the six-character "TXNID:" marker but keeps the id after it:
                // "PA00;ok;TXNID:55" shows as "ok;55". Without the marker, indexOf is -1 and
                // substring(0, -1) throws.
                String react = responseData.substring(0, responseData.indexOf("TXNID:"));
                react = react + responseData.substring(responseData.indexOf("TXNID:") + 6);
                currentIntent.putExtra("response", react.substring(5));
                currentIntent.putExtra("formName", "Airline");
            } else {
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
            }
            currentIntent.putExtra("title", "Payment Only");
            return currentIntent;
        } else if (responseData.startsWith("P3")) {
            if (responseData.startsWith("P300")) {
                // Two cuts skip the code and the first data field, so changeVia is the second
                // field: for "P300;msg;Y;..." it is "Y".
                responseData = responseData.substring(responseData.indexOf(';') + 1);
                responseData = responseData.substring(responseData.indexOf(';') + 1);
                String changeVia = responseData.substring(0, responseData.indexOf(';'));
                AppState.refreshState();
                AppState.refreshRequired = false;
                // "Y" opens the change-mPIN form written into shared slot 220; anything else opens
                // form 114 with its "BVD:" data rebuilt from the stored title and three parts.
                if (changeVia.equals("Y")) {
                    AppState.formCode = "APP4";
                    AppState.screenData[220] = new String[]{"Change mPIN", "APP4;Y", AppState.pinLabel + " ", "New mPIN",
                        "Confirm mPIN", "4-4-N-Y-Y", "4-4-N-Y-Y", "4-4-N-Y-Y", "3", "true", "true", "N"};
                    AppState.currentForm = 220;
                    currentIntent = new Intent(context, DynamicCanvas.class);
                } else {
                    AppState.screenData[114][0] = "Create Password";
                    AppState.screenData[114][2] = "BVD:" + AppState.userTitle + "#" + AppState.bvdFirst + "#" + AppState.bvdSecond + "#" + AppState.bvdThird;
                    AppState.currentForm = 114;
                    currentIntent = new Intent(context, DynamicCanvas.class);
                }

            } else {
                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Forgot Password");
            }
            return currentIntent;
        } else if (responseData.startsWith("P4")) {
            currentIntent = new Intent(context, DisplayableView.class);
            // P400 sets flowMode to "E", persists state and opens form 114 with rebuilt "BVD:"
            // data; only failure codes keep the DisplayableView made above.
            if (responseData.startsWith("P400")) {
                AppState.flowMode = "E";
                AppState.menuNavigator.persistState();
                AppState.screenData[114][0] = "Create Password";
                AppState.screenData[114][2] = "BVD:" + AppState.userTitle + "#" + AppState.bvdFirst + "#" + AppState.bvdSecond + "#" + AppState.bvdThird;
                AppState.currentForm = 114;
                currentIntent = new Intent(context, DynamicCanvas.class);
            } else {
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Forgot Password");
            }
            return currentIntent;
        } else if (responseData.startsWith("BV")) {
            currentIntent = new Intent(context, DisplayableView.class);
            if (responseData.startsWith("BV00")) {
                // BV00 reads three fields: the pre-login version, the post-login version and
                // versionCode. Only the first two are shown, as "pre;post".
                responseData = responseData.substring(5);
                String preLoginVersion = responseData.substring(0, responseData.indexOf(';'));
                responseData = responseData.substring(responseData.indexOf(';') + 1);
                String postLoginVersion = responseData.substring(0, responseData.indexOf(';'));
                responseData = responseData.substring(responseData.indexOf(';') + 1);
                AppState.versionCode = responseData.substring(0, responseData.indexOf(';'));
                String response = preLoginVersion + ";" + postLoginVersion;
                AppState.refreshState();
                currentIntent.putExtra("response", response);
                currentIntent.putExtra("formName", "Version Update");
            } else {
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
            }
            currentIntent.putExtra("title", "Version Update");
            return currentIntent;
        } else if (responseData.startsWith("1F")) {
            currentIntent = new Intent(context, DisplayableView.class);
            if (responseData.startsWith("1F00")) {
                // 1F00 builds a feedback form in shared slot 220 from two-column '#' rows, using
                // column 1 of each row as an option label.
                AppState.refreshRequired = false;

                String rawItems = responseData.substring(5).trim();
                AppState.menuNavigator.corporateItems = AppState.menuNavigator.parseMessageFields(rawItems, 2, '#');

                // For n rows the form has 2n+8 cells: title, form code, n labels, "Feedback", n
                // formats, the free-text format, the count n+1, two "false" flags and "N". With n
                // = 2 the labels sit at 2-3, "Feedback" at 4, formats at 5-6, "1-80-AN-N-N" at 7,
                // "3" at 8 and the last three cells at 9-11.
                AppState.screenData[220] = new String[(AppState.menuNavigator.corporateItems.length * 2) + 8];
                AppState.screenData[220][0] = "Feedback";
                AppState.screenData[220][1] = "AP2F;N";

                for (int i = 0; i < AppState.menuNavigator.corporateItems.length; i++) {
                    AppState.screenData[220][i + 2] = AppState.menuNavigator.corporateItems[i][1];
                }

                AppState.screenData[220][AppState.menuNavigator.corporateItems.length + 2] = "Feedback";
                for (int i = 0; i < AppState.menuNavigator.corporateItems.length; i++) {
                    AppState.screenData[220][i + 3 + AppState.menuNavigator.corporateItems.length] = "1-1-N-N-N";
                }
                AppState.screenData[220][(AppState.menuNavigator.corporateItems.length * 2) + 3] = "1-80-AN-N-N";
                AppState.screenData[220][(AppState.menuNavigator.corporateItems.length * 2) + 4] = "" + (AppState.menuNavigator.corporateItems.length + 1);
                AppState.screenData[220][(AppState.menuNavigator.corporateItems.length * 2) + 5] = "false";
                AppState.screenData[220][(AppState.menuNavigator.corporateItems.length * 2) + 6] = "false";
                AppState.screenData[220][(AppState.menuNavigator.corporateItems.length * 2) + 7] = "N";

                AppState.formCode = "AP2F";
                AppState.currentForm = 220;
                currentIntent = new Intent(context, DynamicCanvas.class);
            } else {
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Feedback");

            }
            return currentIntent;
        } else if (responseData.startsWith("2F")) {
            currentIntent = new Intent(context, DisplayableView.class);
            currentIntent.putExtra("response", responseData.substring(5));
            currentIntent.putExtra("formName", "DEFAULT");
            currentIntent.putExtra("title", "Feedback");
            return currentIntent;
        } else if (responseData.startsWith("GC")) {
            if (responseData.startsWith("GC00")) {
                // GC00 marks the login as active, and a pending update takes priority over every
                // loginMode.
                AppState.gcPending = true;
                AppState.loginActive = true;
                if (AppState.updatePending) {
                    AppState.updatePending = false;
                    AppState.screenData[220] = new String[]{"Version Update", "APBV;N", AppState.userTitle, "ARD", "", "", "2", "false", "false", "N"};
                    AppState.currentForm = 220;
                    currentIntent = new Intent(context, DynamicCanvas.class);
                } else if (AppState.loginMode == 1) {
                    AppState.refreshState();
                    responseData = responseData.substring(5);
                    String statusFlag1 = responseData.substring(0, responseData.indexOf(';'));
                    AppState.statusFlagA = statusFlag1.equals("Y");
                    responseData = responseData.substring(responseData.indexOf(';') + 1);
                    String preLoginShortDescList = responseData.substring(0, responseData.indexOf(';'));
                    AppState.menuNavigator.fieldLabels = preLoginShortDescList.split("#");
                    responseData = responseData.substring(responseData.indexOf(';') + 1);
                    String preLoginLongDescList = responseData.substring(0, responseData.indexOf(';'));
                    AppState.menuNavigator.fieldNames = preLoginLongDescList.split("#");
                    responseData = responseData.substring(responseData.indexOf(';') + 1);
                    String statusFlag2 = responseData.substring(0, responseData.indexOf(';'));
                    AppState.statusFlagB = statusFlag2.equals("Y");
                    responseData = responseData.substring(responseData.indexOf(';') + 1);
                    String postLoginShortDescList = responseData.substring(0, responseData.indexOf(';'));
                    AppState.menuNavigator.fieldValues = postLoginShortDescList.split("#");
                    responseData = responseData.substring(responseData.indexOf(';') + 1);
                    String postLoginLongDescList = responseData.substring(0, responseData.indexOf(';'));
                    AppState.menuNavigator.fieldHints = postLoginLongDescList.split("#");
                    responseData = responseData.substring(responseData.indexOf(';') + 1);
                    String upToDateFlag = responseData.substring(0, responseData.indexOf(';'));
                    // requiresUpdate is the inverse of the flag: any value other than "Y" asks for
                    // an update.
                    AppState.requiresUpdate = !upToDateFlag.equals("Y");
                    responseData = responseData.substring(responseData.indexOf(';') + 1);
                    String preLoginCode = responseData.substring(0, responseData.indexOf(';'));
                    responseData = responseData.substring(responseData.indexOf(';') + 1);
                    String postLoginCode = responseData.substring(0, responseData.indexOf(';'));
                    responseData = responseData.substring(responseData.indexOf(';') + 1);
                    String crossAccountCode = responseData.substring(0, responseData.indexOf(';'));
                    responseData = responseData.substring(responseData.indexOf(';') + 1);
                    String statusFlagC = responseData.substring(0, responseData.indexOf(';'));
                    AppState.isSecureLogin = statusFlagC.trim().equals("Y");
                    responseData = responseData.substring(responseData.indexOf(';') + 1);
                    String statusFlagD = responseData.substring(0, responseData.indexOf(';'));
                    AppState.isPinEnabled = statusFlagD.trim().equals("Y");
                    responseData = responseData.substring(responseData.indexOf(';') + 1);
                    String statusFlagE = responseData.substring(0, responseData.indexOf(';'));
                    AppState.forceTypeFetch = statusFlagE.trim().equals("Y");
                    responseData = responseData.substring(responseData.indexOf(';') + 1);
                    // This field needs at least four characters. For "1234", policyCodeFirstPair is "12" and
                    // policyCodeSecondPair is "34".
                    String numericCodes = responseData.substring(0, responseData.indexOf(';'));
                    AppState.policyCodes = numericCodes;
                    AppState.policyCodeFirstPair = numericCodes.substring(0, 2);
                    AppState.policyCodeSecondPair = AppState.policyCodes.substring(2, 4);
                    AppState.imageUrl = responseData.substring(responseData.indexOf(';') + 1);

                    new StringBuilder(">>>>midlet.mPAY_Support.preLoginShortDescList>>>>>")
                            .append(AppState.menuNavigator.fieldLabels.length);
                    AppState.refreshState();
                    new StringBuilder(">>>>>midlet.mPAY_Support.preLoginLongDescList>>>>")
                            .append(AppState.menuNavigator.fieldNames.length);
                    AppState.refreshState();
                    new StringBuilder(">>>>midlet.mPAY_Support.postLoginShortDescList>>>>>")
                            .append(AppState.menuNavigator.fieldValues.length);
                    AppState.refreshState();
                    new StringBuilder(">>>>>midlet.mPAY_Support.postLoginLongDescList>>>>")
                            .append(AppState.menuNavigator.fieldHints.length);
                    AppState.refreshState();
                    new StringBuilder(">>>>ImageStreamingURL>>>").append(AppState.imageUrl);
                    AppState.refreshState();
                    new StringBuilder(">>>>StaticStore.isAccTypeRefresh-->").append(AppState.forceTypeFetch);
                    AppState.refreshState();

                    // encodedMpin joins the binary forms of the pre-login, post-login and
                    // cross-account codes in that order, and mpinNeededTransactions is built from
                    // the joined string.
                    String preLoginBits = MenuNavigator.toBinaryString(preLoginCode);
                    String postLoginBits = MenuNavigator.toBinaryString(postLoginCode);
                    AppState.encodedMpin = preLoginBits + postLoginBits + MenuNavigator.toBinaryString(crossAccountCode);

                    AppState.mpinNeededTransactions = MenuNavigator.buildCodeMap(AppState.encodedMpin);

                    // Both saves run on every mode-1 path before the screen is chosen.
                    AppState.menuNavigator.saveSettings(context);
                    AppState.menuNavigator.persistState();

                    // Before activation this goes to screen 114 with the "BVD:" data rebuilt.
                    // Once activated (permitted), it goes straight to the login screen 123.
                    if (!AppState.isPermitted) {
                        AppState.screenData[114][2] = "BVD:" + AppState.userTitle + "#" + AppState.bvdFirst + "#" + AppState.bvdSecond + "#" + AppState.bvdThird;
                        AppState.currentForm = 114;
                        AppState.refreshRequired = false;
                        currentIntent = new Intent(context, DynamicCanvas.class);
                    } else {
                        AppState.currentForm = 123;

                        currentIntent = new Intent(context, DynamicCanvas.class);
                    }
                } else if (AppState.loginMode == 0) {
                    // Modes 0, 3 and 5 hand off to navigator builders, mode 2 opens form 129, and
                    // mode 4 writes a feedback form into slot 220. For any other mode no branch
                    // assigns currentIntent, so the previous intent is returned.
                    currentIntent = AppState.menuNavigator.buildMconnectIntent(context);
                } else if (AppState.loginMode == 2) {
                    AppState.currentForm = 129;
                    currentIntent = new Intent(context, DynamicCanvas.class);
                } else if (AppState.loginMode == 3) {
                    currentIntent = new Intent();
                    currentIntent = AppState.menuNavigator.buildLocatorIntent(context);

                } else if (AppState.loginMode == 4) {
                    AppState.screenData[220] = new String[]{"Feedback", "AP1F;N", "001", "", "1", "false", "false", "N"};
                    AppState.formCode = "AP1F";
                    AppState.currentForm = 220;
                    currentIntent = new Intent(context, DynamicCanvas.class);
                } else if (AppState.loginMode == 5) {
                    currentIntent = new Intent();
                    currentIntent = AppState.menuNavigator.buildProductsIntent(context);
                }
            } else {
                // A failed login clears loginActive before the reason is shown.
                AppState.loginActive = false;
                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Login");
            }
            return currentIntent;
        } else if (responseData.startsWith("MN")) {
            // MN00 uses the same mode choice as GC00 but reads no fields, and mode 1 goes straight
            // to login form 123. An unmatched mode again returns the previous intent.
            if (responseData.startsWith("MN00")) {
                if (AppState.updatePending) {
                    AppState.updatePending = false;
                    AppState.screenData[220] = new String[]{"Version Update", "APBV;N", AppState.userTitle, "ARD", "", "", "2", "false", "false", "N"};
                    AppState.currentForm = 220;
                    currentIntent = new Intent(context, DynamicCanvas.class);
                }
                else if (AppState.loginMode == 0) {
                    currentIntent = AppState.menuNavigator.buildMconnectIntent(context);
                } else if (AppState.loginMode == 1) {
                    AppState.currentForm = 123;
                    currentIntent = new Intent(context, DynamicCanvas.class);
                } else if (AppState.loginMode == 2) {
                    AppState.currentForm = 129;
                    currentIntent = new Intent(context, DynamicCanvas.class);
                } else if (AppState.loginMode == 3) {
                    currentIntent = new Intent();
                    currentIntent = AppState.menuNavigator.buildLocatorIntent(context);
                } else if (AppState.loginMode == 4) {
                    AppState.screenData[220] = new String[]{"Feedback", "AP1F;N", "001", "", "1", "false", "false", "N"};
                    AppState.formCode = "AP1F";
                    AppState.currentForm = 220;
                    currentIntent = new Intent(context, DynamicCanvas.class);
                } else if (AppState.loginMode == 5) {
                    currentIntent = new Intent();
                    currentIntent = AppState.menuNavigator.buildProductsIntent(context);

                }
            } else {
                // Failures here use formName "DEFAULT_Verification" rather than "DEFAULT".
                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT_Verification");
                currentIntent.putExtra("title", "Access Verification");
            }
            return currentIntent;
        } else if (responseData.startsWith("AG")) {
            currentIntent = new Intent(context, DisplayableView.class);
            currentIntent.putExtra("response", responseData.substring(5));
            currentIntent.putExtra("formName", "DEFAULT");
            currentIntent.putExtra("title", "Account Opening");
            return currentIntent;
        } else if (responseData.startsWith("LR")) {
            currentIntent = new Intent(context, DisplayableView.class);
            if (responseData.startsWith("LR00")) {
                // LR00 shows column 1 of each two-column row followed by ';': rows ("1","Home")
                // and ("2","Car") give "Home;Car;".
                String rawItems = responseData.substring(5).trim();
                AppState.menuNavigator.subCorporateItems = AppState.menuNavigator.parseMessageFields(rawItems, 2, '#');
                String data = "";
                for (int i = 0; i < AppState.menuNavigator.subCorporateItems.length; i++) {
                    data = data + AppState.menuNavigator.subCorporateItems[i][1] + ";";
                }
                currentIntent.putExtra("response", data);
                currentIntent.putExtra("formName", "LR00");

            } else {
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
            }
            currentIntent.putExtra("title", "Loan Calculator");
            return currentIntent;
        } else if (responseData.startsWith("OG")) {
            if (responseData.startsWith("OG00")) {
                // OG00 records the request time and builds the OTP entry form in slot 220 with a
                // six-digit format.
                AppState.lastRequestTime = new Date().getTime();
                responseData = responseData.substring(5);
                // When "TXNID:" is present its id becomes "(Ref. ID-id)"; when absent, referenceId
                // keeps the value from an earlier response, and that older reference is shown.
                if (responseData.indexOf("TXNID:") != -1) {
                    String idCode = responseData.substring(responseData.indexOf("TXNID:") + 6);
                    AppState.referenceId = "(Ref. ID-" + idCode + ")";
                }
                String refId = AppState.referenceId;
                AppState.refreshState();
                AppState.refreshRequired = false;
                AppState.formCode = "APOV";
                AppState.screenData[220] = new String[]{"", "APOV", "OTP" + AppState.referenceId, "6-6-N-Y-N", "1", "true", "true", "N"};
                // The form title depends on isPermitted: login once activated, activation before.
                if (AppState.isPermitted) {
                    AppState.screenData[220][0] = "OTP for Login";
                } else {
                    AppState.screenData[220][0] = "OTP for Activation";
                }
                AppState.currentForm = 220;
                currentIntent = new Intent(context, DynamicCanvas.class);
            } else {
                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "OTP Verification");
            }
            return currentIntent;
        } else if (responseData.startsWith("OV")) {

            if (responseData.startsWith("OV00")) {
                // OV00 marks the OTP as verified; an otpStatus of "0" moves to otpNextStatus and
                // is saved before buildOtpRouteIntent picks the next screen.
                AppState.isOTPVerified = true;
                if (AppState.otpStatus.equals("0")) {
                    AppState.otpStatus = AppState.otpNextStatus;
                    AppState.menuNavigator.saveSettings(context);
                }
                currentIntent = AppState.menuNavigator.buildOtpRouteIntent(context);
            } else {
                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "OTP Verification");
            }
            return currentIntent;
        }

        // Unmatched codes return null here, unlike most other builders, which return the last
        // stored intent.
        return null;
    }

    /**
     * Builds the intent for the screen that shows a server response, chosen by the
     * response code at its start. Returns null for codes that are not handled here.
     */
    public final Intent buildResponseIntent(Context context, String message) {
        if (message.startsWith("MP")) {
            currentIntent = new Intent(context, DisplayableView.class);
            currentIntent.putExtra("response", message.substring(5));
            currentIntent.putExtra("formName", "DEFAULT");
            currentIntent.putExtra("title", "Shopping");
            return currentIntent;
        } else if (message.startsWith("B1")) {
            currentIntent = new Intent(context, DisplayableView.class);
            currentIntent.putExtra("response", message.substring(5));
            currentIntent.putExtra("formName", "DEFAULT");
            currentIntent.putExtra("title", "Billpay Registration");
            return currentIntent;
        } else if (message.startsWith("B2")) {
            if (message.startsWith("B200")) {

                // B200 clears hasUnread, then parses the biller category list.
                StaticStore.midlet.hasUnread = false;

                message = message.substring(5); // remove first 5 char
                message = message.trim();
                String body = message;
                message = message.substring(message.indexOf(";") + 1).trim();
                // isProcessingRequest comes from the second field, and that field is dropped when
                // the text is rebuilt: body "C1;A;x;y" gives true and message "C1;x;y".
                StaticStore.midlet.isProcessingRequest = message.startsWith("A");
                message = message.substring(message.indexOf(";") + 1);
                // first field of the body, then everything after its third field
                message = body.substring(0, body.indexOf(";")) + ";" + message;

                currentIntent = new Intent();
                StaticStore.trace();

                // One-column '#' rows go into billerCategories before getBillerCategoryIntent
                // builds the list from them.
                StaticStore.midlet.billerCategories = StaticStore.midlet.parseMessageFields(message, 1, '#');
                currentIntent = StaticStore.midlet.getBillerCategoryIntent(context);
                return currentIntent;
            } else {
                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", message.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Biller Category Search");
                return currentIntent;
            }
        } else if (message.startsWith("B9")) {
            if (message.startsWith("B900")) {

                StaticStore.midlet.hasUnread = false;

                message = message.substring(5); // remove first 5 char
                message = message.trim();
                String body = message;
                message = message.substring(message.indexOf(";") + 1).trim();
                // From body "K;B;T;S;A;x;y" this reads branchName "B", tellerName "T",
                // sessionMessage "S" and isProcessingRequest true, and message becomes "K;x;y".
                StaticStore.midlet.branchName = message.substring(0, message.indexOf(";"));
                message = message.substring(message.indexOf(";") + 1);
                StaticStore.midlet.tellerName = message.substring(0, message.indexOf(";"));
                message = message.substring(message.indexOf(";") + 1);
                StaticStore.midlet.sessionMessage = message.substring(0, message.indexOf(";"));
                message = message.substring(message.indexOf(";") + 1);
                StaticStore.midlet.isProcessingRequest = message.startsWith("A");
                message = message.substring(message.indexOf(";") + 1);
                // first field of the body, then everything after its sixth field
                message = body.substring(0, body.indexOf(";")) + ";" + message;

                // Two-column rows go into billers before getBillersIntent reads them.
                StaticStore.midlet.billers = StaticStore.midlet.parseMessageFields(message, 2, '#');
                currentIntent = new Intent();

                currentIntent = StaticStore.midlet.getBillersIntent(context);
                return currentIntent;
            } else {
                // Failure text containing ";A;" is treated as an ad-hoc payment and titled so;
                // otherwise it is shown as a registration failure.
                StaticStore.midlet.isProcessingRequest = (message.indexOf(";A;") >= 0);
                currentIntent = new Intent(context, DisplayableView.class);

                currentIntent.putExtra("title", StaticStore.midlet.isProcessingRequest ? "Ad-hoc Bill Payment" : "Biller Registration");

                currentIntent.putExtra("response", message.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");

                return currentIntent;
            }
        } else if (message.startsWith("B3")) {
            currentIntent = new Intent(context, DisplayableView.class);
            String tempStr = message;
            if (message.startsWith("B300")) {
                StaticStore.midlet.hasUnread = false;
                // B300 cuts the code, turns "-AN-" formats into "-ANW-", and lets the field after
                // the first ';' decide isProcessingRequest.
                tempStr = message.substring(5).trim();
                tempStr = tempStr.replaceAll("-AN-", "-ANW-");

                tempStr = tempStr.substring(tempStr.indexOf(";") + 1).trim();

                StaticStore.midlet.isProcessingRequest = tempStr.startsWith("A");

                // noticeText and parseBillers both get the raw message, code included;
                // parseBillers fills billerItems from it.
                StaticStore.midlet.noticeText = message;

                parseBillers(message);
                StaticStore.trace();
                // The display text joins the first two '*'-fields of the body; a body without '*'
                // leaves a single element, and index 1 throws.
                String temp[] = message.substring(5).trim().replaceAll("-AN-", "-ANW-").split("\\*");
                StaticStore.midlet.extraValues = temp;
                new StringBuilder("StaticStore.midlet.BillerB300 ==> ").append(Arrays.deepToString(StaticStore.midlet.extraValues));
                StaticStore.trace();
                // Both paths send the same text; only the form name differs, Adhocpay for a
                // processing request and Billerlink otherwise.
                if (StaticStore.midlet.isProcessingRequest) {
                    currentIntent.putExtra("response", StaticStore.midlet.extraValues[0] + ";" + StaticStore.midlet.extraValues[1]);
                    currentIntent.putExtra("formName", "Adhocpay");
                } else {
                    currentIntent.putExtra("response", StaticStore.midlet.extraValues[0] + ";" + StaticStore.midlet.extraValues[1]);
                    currentIntent.putExtra("formName", "Billerlink");
                }
            } else {

                // As for B9, ";A;" anywhere in a failure text selects the ad-hoc title.
                StaticStore.midlet.isProcessingRequest = (message.indexOf(";A;") >= 0);

                if (StaticStore.midlet.isProcessingRequest) {
                    currentIntent.putExtra("response", message.substring(5));
                    currentIntent.putExtra("formName", "DEFAULT");
                    currentIntent.putExtra("title", "Ad-hoc Bill Payment");
                } else {
                    currentIntent.putExtra("response", message.substring(5));
                    currentIntent.putExtra("formName", "DEFAULT");
                    currentIntent.putExtra("title", "Biller Registration");
                }
            }
            return currentIntent;
        } else if (message.startsWith("Y3")) {
            currentIntent = new Intent(context, DisplayableView.class);
            if (message.startsWith("Y300")) {
                StaticStore.midlet.hasUnread = false;
                // txnId starts six characters after "TXNID", skipping the marker and the character
                // after it, normally ':'. Without the marker indexOf is -1, and the copy starts at
                // index 5.
                StaticStore.midlet.txnId = message.substring(message.indexOf("TXNID") + 6);
                new StringBuilder(">>>>>>>>>txnId").append(StaticStore.midlet.txnId);
                StaticStore.trace();

                // skip the first three fields
                String tempString = message.substring(5);
                tempString = tempString.substring(tempString.indexOf(";") + 1).trim();
                tempString = tempString.substring(tempString.indexOf(";") + 1).trim();
                tempString = tempString.substring(tempString.indexOf(";") + 1).trim();
                new StringBuilder("isAdhocPayment 343434 <>").append(tempString).append("<><<>").append(StaticStore.midlet.isProcessingRequest);
                StaticStore.trace();

                // The flag is the fourth field after the code, left at the front of tempString by
                // the three cuts above.
                StaticStore.midlet.isProcessingRequest = tempString.startsWith("A");
                parseBillers(message);
                StaticStore.trace();

                tempString = message.substring(5).trim();
                StaticStore.trace();
                // joined is the first '*'-field, then ';', then the second '*'-field.
                String firstPart = tempString.substring(0, tempString.indexOf("*"));
                String secondPart = tempString.substring(tempString.indexOf("*") + 1);
                StaticStore.trace();
                String joined = firstPart + ";" + secondPart.substring(0, secondPart.indexOf("*"));
                StaticStore.trace();
                StaticStore.trace();

                // fields from the third on, then all fields but the last two
                String tail = joined.substring(joined.indexOf(";") + 1);
                tail = tail.substring(tail.indexOf(";") + 1);
                String head = joined.substring(0, joined.lastIndexOf(";"));
                head = head.substring(0, head.lastIndexOf(";"));
                StaticStore.trace();
                StaticStore.trace();
                // From joined "a;b;c;d;e", tail is "c;d;e" and head is "a;b;c", so the response is
                // "c;d;e;a;b;c".
                String response = tail + ";" + head;
                StaticStore.trace();

                new StringBuilder("isAdhocPayment 343434 <><><<>").append(StaticStore.midlet.isProcessingRequest);
                StaticStore.trace();
                if (StaticStore.midlet.isProcessingRequest) {

                    new StringBuilder("isAdhocPayment<><><<>").append(StaticStore.midlet.isProcessingRequest);
                    StaticStore.trace();

                    currentIntent.putExtra("response", response);
                    currentIntent.putExtra("formName", "Adhocpay");
                } else {
                    currentIntent.putExtra("response", response);
                    currentIntent.putExtra("formName", "Billerlink");
                }
            } else {
                currentIntent.putExtra("response", message.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Registered Bill Payment");
            }
            return currentIntent;
        } else if (message.startsWith("B4")) {
            currentIntent = new Intent(context, DisplayableView.class);
            currentIntent.putExtra("response", message.substring(5));
            currentIntent.putExtra("formName", "DEFAULT");
            currentIntent.putExtra("title", "Biller Registration");
            return currentIntent;
        } else if (message.startsWith("B5")) {
            if (message.startsWith("B500")) {
                // B500 parses three-column rows from the text after the code into registeredBills
                // and clears hasUnread.
                StaticStore.midlet.registeredBills = StaticStore.midlet.parseMessageFields(message.substring(5), 3, '#');
                StaticStore.midlet.hasUnread = false;
                currentIntent = new Intent();

                currentIntent = StaticStore.midlet.getRegisteredBillPaymentListIntent(context);
                return currentIntent;
            } else {
                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", message.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Registered Bill Payment");
                return currentIntent;
            }

        } else if (message.startsWith("1B")) {
            if (message.startsWith("1B00")) {

                // 1B00 splits on ';' with no limit, so trailing empty fields are dropped. Field 1
                // has '|' turned into '*', and field 2 is held back as the display text.
                String fields[] = message.split(";");
                new StringBuilder("temp1b[] -->").append(Arrays.deepToString(fields));
                StaticStore.trace();
                fields[1] = fields[1].replaceAll("\\|", "\\*");
                // rejoin all fields but the display value
                message = "";
                for (int i = 0; i < fields.length; i++) {
                    if (i != 2) {
                        message = message + fields[i] + ";";
                    }
                }
                // For "1B00;a|b;H*v;c" message becomes "1B00;a*b;c", the rows parse from "a*b;c",
                // and the display text from "H*v" is "v" with the header name "H".
                message = message.substring(0, message.lastIndexOf(";"));
                new StringBuilder("Display Value  --> ").append(fields[2]);
                StaticStore.trace();
                StaticStore.trace();

                StaticStore.midlet.registeredBills = StaticStore.midlet.parseMessageFields(message.substring(5), 12, '#');
                new StringBuilder("billpayPres >>>> ").append(Arrays.deepToString(StaticStore.midlet.registeredBills));
                StaticStore.trace();

                StaticStore.midlet.hasUnread = false;

                // parseHeaders also refills AppState.headerNames, which the AP1B form can read
                // beside this text.
                String displayText = parseHeaders(fields[2]);

                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", displayText);
                currentIntent.putExtra("formName", "AP1B");
                return currentIntent;

            } else {
                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", message.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Registered Bill Payment");
                return currentIntent;
            }
        } else if (message.startsWith("B6")) {
            // B6 sets billPayStage to 3 and drops the cached registered bills before showing the
            // result.
            StaticStore.billPayStage = 3;
            StaticStore.midlet.registeredBills = null;

            currentIntent = new Intent(context, DisplayableView.class);
            currentIntent.putExtra("response", message.substring(5));
            currentIntent.putExtra("formName", "DEFAULT");
            currentIntent.putExtra("title", "Registered Bill Payment");
            return currentIntent;

        } else if (message.startsWith("B8")) {
            // B8 also drops the cached registered bills.
            StaticStore.midlet.registeredBills = null;
            currentIntent = new Intent(context, DisplayableView.class);
            currentIntent.putExtra("response", message.substring(5));
            currentIntent.putExtra("formName", "DEFAULT");
            currentIntent.putExtra("title", "Ad-hoc Bill Payment");
            return currentIntent;

        } else if (message.startsWith("BZ")) {
            if (message.startsWith("BZ00")) {
                StaticStore.midlet.hasUnread = false;
                // BZ00 fills billerSubItems with one-column rows; the local buildBillerListIntent
                // reads column 0 of each.
                StaticStore.midlet.billerSubItems = StaticStore.midlet.parseMessageFields(message.substring(5), 1, '#');
                new StringBuilder("StaticStore.midlet.regBillers --> ").append(Arrays.deepToString(StaticStore.midlet.billerSubItems));
                StaticStore.trace();
                currentIntent = new Intent();
                currentIntent = buildBillerListIntent(context);
                return currentIntent;
            } else {
                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", message.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Biller Deregistration");
                return currentIntent;
            }
        } else if (message.startsWith("DW")) {
            if (message.startsWith("DW00")) {

                StaticStore.midlet.hasUnread = false;
                message = message.substring(5);
                message = message.trim();
                StaticStore.trace();

                currentIntent = new Intent();

                // DW00 splits with limit -1 so empty fields keep their positions: field 0 holds
                // the biller table, field 4 the start record and field 5 the more flag.
                StaticStore.midlet.accountLabels = message.split(";", -1);
                new StringBuilder("tempDW >>>>>>> ").append(Arrays.deepToString(StaticStore.midlet.accountLabels));
                StaticStore.trace();
                StaticStore.midlet.billerList = MenuNavigator.parseTable(StaticStore.midlet.accountLabels[0], 4, "#");
                // hasMore accepts "y" or "Y" after trimming.
                StaticStore.midlet.hasMore = (StaticStore.midlet.accountLabels[5].trim().toUpperCase().equals("Y"));
                // itemCount is the start field plus the rows received, so 10 and 5 rows give "15".
                // A non-numeric field 4 throws NumberFormatException.
                StaticStore.midlet.itemCount = String.valueOf(Integer.parseInt(StaticStore.midlet.accountLabels[4].trim()) + StaticStore.midlet.billerList.length);

                new StringBuilder("un_Reg_Billers").append(Arrays.deepToString(StaticStore.midlet.billerList));
                StaticStore.trace();
                new StringBuilder("un_Reg_Billers").append(StaticStore.midlet.billerList.length);
                StaticStore.trace();
                currentIntent = StaticStore.midlet.getBillerListIntent(context);
                return currentIntent;

            } else {
                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", message.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Biller List");

                return currentIntent;
            }
        } else if (message.startsWith("DX")) {

            currentIntent = new Intent(context, DisplayableView.class);

            if (message.startsWith("DX00")) {
                StaticStore.midlet.hasUnread = false;

                // DX00 reads txnId here, but field 6 replaces it further down.
                StaticStore.midlet.txnId = message.substring(message.indexOf("TXNID") + 6);
                new StringBuilder(">>>>>>>>>txnId").append(StaticStore.midlet.txnId);
                StaticStore.trace();

                message = message.substring(5);
                // Limit -1 keeps trailing empty fields, so fields 4, 5 and 6 exist as long as
                // their separators do.
                StaticStore.midlet.cardNames = message.split(";", -1);

                new StringBuilder(" StaticStore.midlet.tempDX>>>").append(Arrays.deepToString(StaticStore.midlet.cardNames));
                StaticStore.trace();

                // Field 0 becomes a three-column presentment table.
                StaticStore.midlet.presentmentBillers = MenuNavigator.parseTable(StaticStore.midlet.cardNames[0], 3, "\\#");

                new StringBuilder("un_Reg_Pres_Billers").append(Arrays.deepToString(StaticStore.midlet.presentmentBillers));
                StaticStore.trace();

                // fails when the field has no '#'
                StaticStore.midlet.cardNames[1].substring(0, StaticStore.midlet.cardNames[1].indexOf("#"));

                // Field 1 loses everything up to and including its first '#' before its two-column
                // table is parsed.
                StaticStore.midlet.cardNames[1] = StaticStore.midlet.cardNames[1].substring(StaticStore.midlet.cardNames[1].indexOf("#") + 1, StaticStore.midlet.cardNames[1].length());
                StaticStore.trace();

                new StringBuilder("Temp dx[1] ==> ").append(Arrays.deepToString(StaticStore.midlet.cardNames));
                StaticStore.trace();
                StaticStore.midlet.subCategoryList = MenuNavigator.parseTable(StaticStore.midlet.cardNames[1], 2, "\\#");
                new StringBuilder("StaticStore.midlet.sub_CatId[i]>>>").append(Arrays.deepToString(StaticStore.midlet.subCategoryList));
                StaticStore.trace();

                // fails when the field has no '*'
                StaticStore.midlet.cardNames[2].substring(0, StaticStore.midlet.cardNames[2].indexOf("*"));

                // Field 2 loses everything up to its first '*', then its '/'-separated parts
                // become subCategoryInputs.
                StaticStore.midlet.cardNames[2] = StaticStore.midlet.cardNames[2].substring(StaticStore.midlet.cardNames[2].indexOf("*") + 1, StaticStore.midlet.cardNames[2].length());
                StaticStore.trace();

                new StringBuilder("StaticStore.midlet.tempDX[2]34>>").append(StaticStore.midlet.cardNames[2]);
                StaticStore.trace();
                StaticStore.midlet.cardNames[2] = StaticStore.midlet.cardNames[2].replaceAll("-AN-", "-ANW-");
                new StringBuilder("StaticStore.midlet.tempDX[2]5656>>").append(StaticStore.midlet.cardNames[2]);
                StaticStore.trace();
                StaticStore.midlet.subCategoryInputs = StaticStore.midlet.cardNames[2].split("\\/");
                new StringBuilder("StaticStore.midlet.Sub_CatInput[i]>>>").append(Arrays.deepToString(StaticStore.midlet.subCategoryInputs));
                StaticStore.trace();

                // itemCount is field 4 plus the presentment rows, and hasMore needs an exact
                // trimmed "Y" here, unlike DW00, which upper-cases first.
                StaticStore.midlet.itemCount = String.valueOf(Integer.parseInt(StaticStore.midlet.cardNames[4].trim()) + StaticStore.midlet.presentmentBillers.length);
                StaticStore.midlet.hasMore = (StaticStore.midlet.cardNames[5].trim().equals("Y"));

                // Field 6 is read from its seventh character, so "TXNID:88" yields "88"; a field
                // shorter than six characters throws.
                StaticStore.midlet.txnId = StaticStore.midlet.cardNames[6].trim().substring(6);
                new StringBuilder("midlet.txnID DX00 >>>").append(StaticStore.midlet.txnId);
                StaticStore.trace();
                new StringBuilder("DX00 nextStartRecNumber").append(StaticStore.midlet.presentmentBillers.length).append(StaticStore.midlet.itemCount);
                StaticStore.trace();
                currentIntent = StaticStore.midlet.getSubCategoryListIntent(context);
                return currentIntent;

            } else {
                currentIntent.putExtra("response", message.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Registered Bill Payment");
                return currentIntent;
            }
        } else if (message.startsWith("DY")) {
            StaticStore.trace();
            if (message.startsWith("DY00")) {
                // DY00 turns '|' into '*' before parsing fifteen-column '~' rows into
                // adhocBillDetails.
                message = message.replaceAll("\\|", "\\*");
                StaticStore.midlet.adhocBillDetails = StaticStore.midlet.parseMessageFields(message.substring(5), 15, '~');
                new StringBuilder("billpayPres>>>> ").append(Arrays.deepToString(StaticStore.midlet.adhocBillDetails));
                StaticStore.trace();

                StaticStore.midlet.hasUnread = false;

                // Only row 0 is shown: "Rs. " before columns 3, 7 and 12, plain columns 8 to 11
                // and 13, and '%' after column 13.
                message = "Rs. " + StaticStore.midlet.adhocBillDetails[0][3] + ";Rs. " + StaticStore.midlet.adhocBillDetails[0][7] + ";" + StaticStore.midlet.adhocBillDetails[0][8] + ";" + StaticStore.midlet.adhocBillDetails[0][9] + ";" + StaticStore.midlet.adhocBillDetails[0][10] + ";" + StaticStore.midlet.adhocBillDetails[0][11] + ";Rs. " + StaticStore.midlet.adhocBillDetails[0][12] + ";" + StaticStore.midlet.adhocBillDetails[0][13] + "%";

                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", message);
                currentIntent.putExtra("formName", "APDY");
                return currentIntent;
            } else {
                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", message.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Registered Bill Payment");
                return currentIntent;
            }
        } else if (message.startsWith("2B")) {
            StaticStore.trace();
            if (message.startsWith("2B00")) {
                // 2B00 follows 1B00, but the bill rows have fifteen columns and the form is AP2B.
                String fields[] = message.split(";");
                fields[1] = fields[1].replaceAll("\\|", "\\*");
                // rejoin all fields but the display value
                message = "";
                for (int i = 0; i < fields.length; i++) {
                    if (i != 2) {
                        message = message + fields[i] + ";";
                    }
                }
                message = message.substring(0, message.lastIndexOf(";"));
                new StringBuilder("Display Value  --> ").append(fields[2]);
                StaticStore.trace();
                StaticStore.trace();

                StaticStore.midlet.adhocBillDetails = StaticStore.midlet.parseMessageFields(message.substring(5), 15, '#');
                new StringBuilder("billpayPres>>>> ").append(Arrays.deepToString(StaticStore.midlet.adhocBillDetails));
                StaticStore.trace();

                StaticStore.midlet.hasUnread = false;

                String displayText = parseHeaders(fields[2]);

                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", displayText);
                currentIntent.putExtra("formName", "AP2B");
                return currentIntent;
            } else {
                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", message.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Registered Bill Payment");
                return currentIntent;
            }
        } else if (message.startsWith("DZ")) {
            currentIntent = new Intent(context, DisplayableView.class);

            currentIntent.putExtra("response", message.substring(5));
            currentIntent.putExtra("formName", "DEFAULT");
            currentIntent.putExtra("title", "Ad-hoc Bill Payment");
            return currentIntent;
        } else if (message.startsWith("DT")) {
            if (message.startsWith("DT00")) {

                StaticStore.midlet.hasUnread = false;
                // DT00 builds the ad-hoc bill form. The txnId read here is later replaced by field
                // 3 of the split message.
                StaticStore.midlet.txnId = message.substring(message.indexOf("TXNID") + 6);
                new StringBuilder(">>>>>>>>>txnId").append(StaticStore.midlet.txnId);
                StaticStore.trace();

                message = message.substring(5); // remove first 5 char
                StaticStore.trace();
                // Field 0, with '/' turned into '*', splits into payeeNames: entries 0 and 1 are
                // shown, entry 2 is the presentment flag, entry 3 the pair count n, and entries
                // from 4 on are n label/format pairs.
                StaticStore.midlet.operatorNames = message.split("\\;", -1);
                StaticStore.midlet.operatorNames[0] = StaticStore.midlet.operatorNames[0].replace('/', '*');
                new StringBuilder("StaticStore.midlet.tempmainDT[0] -->").append(Arrays.deepToString(StaticStore.midlet.operatorNames));
                StaticStore.trace();
                StaticStore.midlet.payeeNames = StaticStore.midlet.operatorNames[0].split("\\*", -1);
                new StringBuilder(" StaticStore.midlet.tempDT>>>").append(Arrays.deepToString(StaticStore.midlet.payeeNames));
                StaticStore.trace();

                new StringBuilder("StaticStore.midlet.tempmainDT").append(Arrays.deepToString(StaticStore.midlet.operatorNames));
                StaticStore.trace();
                // inputFields holds the 2n pair cells copied from payeeNames[4] on; for n = 2 that
                // is payeeNames[4] to [7]. A non-numeric count throws NumberFormatException, and
                // too few cells make arraycopy throw.
                String[] inputFields = new String[Integer.parseInt(StaticStore.midlet.payeeNames[3]) * 2];
                new StringBuilder("DT_input ---> ").append(Arrays.deepToString(inputFields));
                StaticStore.trace();

                System.arraycopy(StaticStore.midlet.payeeNames, 4, inputFields, 0, Integer.parseInt(StaticStore.midlet.payeeNames[3]) * 2);

                new StringBuilder(".DT_input>>>").append(Arrays.deepToString(inputFields));
                StaticStore.trace();
                StaticStore.adhocInputFields = inputFields;

                StaticStore.presentmentAvailable = false;
                String screenDef[] = null;
                // A "Y" flag in any case builds the AP2B form; otherwise the APDM form adds an
                // amount field.
                if (StaticStore.midlet.payeeNames[2].trim().toUpperCase().equals("Y")) {
                    StaticStore.presentmentAvailable = true;
                    // The form has 2n+9 cells: title, code, menu code, payee, "N", n labels, three
                    // blanks, n formats, and the count n+3 last. For n = 2 the labels sit at 5-6,
                    // blanks at 7-9, formats at 10-11 and "5" at 12. The layout assumes n is at
                    // least 1.
                    screenDef = new String[inputFields.length + 9];
                    screenDef[0] = "Ad-hoc Bill Payment";
                    screenDef[1] = "AP2B;Y";
                    screenDef[2] = StaticStore.currentMenuCode;

                    screenDef[3] = StaticStore.midlet.payeeNames[0];

                    screenDef[4] = "N";
                    // field labels sit at the even positions of the input pairs
                    int inputIdx = 0;
                    int last = 0;
                    for (int idx = 0; idx < inputFields.length / 2; idx++, inputIdx += 2) {
                        last = 5 + idx;
                        screenDef[last] = inputFields[inputIdx];
                    }
                    new StringBuilder("tempReq.length >>>>").append(screenDef.length);
                    StaticStore.trace();
                    int pos = last + 1;
                    screenDef[pos] = "";
                    pos++;
                    screenDef[pos] = "";
                    pos++;
                    screenDef[pos] = "";
                    pos++;

                    // field formats sit at the odd positions
                    int i = pos;
                    inputIdx = 1;
                    // Formats fill from pos up to the second-last cell, taking the odd pair cells
                    // 1, 3, 5 in turn.
                    for (; pos < screenDef.length - 1; pos++, inputIdx += 2) {
                        screenDef[pos] = inputFields[inputIdx];
                    }
                    // i + n is the last cell, which gets the field count n + 3.
                    screenDef[i + inputFields.length / 2] = String.valueOf(inputFields.length / 2 + 3);
                    new StringBuilder("temp REQ").append(Arrays.deepToString(screenDef));
                    StaticStore.trace();

                } else {

                    // Without presentment the inputs gain two pairs, ("Amount (Rs.)",
                    // "1-10-ND-N-N") and (txnId, ""), so the transaction id sits in a label cell
                    // with an empty format. The pair count becomes n + 2.
                    String[] fieldsWithAmount = new String[inputFields.length + 4];
                    new StringBuilder("tempelse.length > >> > >> jordan>").append(fieldsWithAmount.length);
                    StaticStore.trace();

                    // The tail is written before the copy; arraycopy covers only cells 0 to 2n-1,
                    // so the tail stays intact.
                    fieldsWithAmount[inputFields.length] = "Amount (Rs.)";
                    fieldsWithAmount[inputFields.length + 1] = "1-10-ND-N-N";
                    fieldsWithAmount[inputFields.length + 2] = StaticStore.midlet.txnId;
                    fieldsWithAmount[inputFields.length + 3] = "";
                    new StringBuilder("New DT_input.length>>>> ").append(Arrays.deepToString(fieldsWithAmount));
                    StaticStore.trace();
                    System.arraycopy(inputFields, 0, fieldsWithAmount, 0, inputFields.length);
                    new StringBuilder("New DT_input.length>>>> ").append(Arrays.deepToString(inputFields));
                    StaticStore.trace();
                    new StringBuilder("New DT_input>>>> ").append(Arrays.deepToString(inputFields));
                    StaticStore.trace();
                    // Same layout as the presentment form, now with n + 2 pairs; for n = 1 the
                    // array has 15 cells and the count cell holds "6".
                    screenDef = new String[fieldsWithAmount.length + 9];
                    screenDef[0] = "Ad-hoc Bill Payment";
                    screenDef[1] = "APDM;Y";
                    screenDef[2] = StaticStore.currentMenuCode;

                    screenDef[3] = StaticStore.midlet.payeeNames[0];

                    screenDef[4] = "N";

                    // field labels sit at the even positions of the input pairs
                    int inputIdx = 0;
                    int last = 0;
                    for (int idx = 0; idx < fieldsWithAmount.length / 2; idx++, inputIdx += 2) {
                        last = 5 + idx;
                        screenDef[last] = fieldsWithAmount[inputIdx];
                    }
                    new StringBuilder("tempReq.length >>>>").append(screenDef.length);
                    StaticStore.trace();
                    int pos = last + 1;
                    screenDef[pos] = "";
                    pos++;
                    screenDef[pos] = "";
                    pos++;
                    screenDef[pos] = "";
                    pos++;

                    // field formats sit at the odd positions
                    int i = pos;
                    inputIdx = 1;
                    for (; pos < screenDef.length - 1; pos++, inputIdx += 2) {
                        screenDef[pos] = fieldsWithAmount[inputIdx];
                    }
                    screenDef[i + fieldsWithAmount.length / 2] = String.valueOf(fieldsWithAmount.length / 2 + 3);
                    new StringBuilder("temp REQ").append(Arrays.deepToString(screenDef));
                    StaticStore.trace();

                }
                // The form is copied into menuDesc[222] with "false", "false" and "N" appended,
                // and currentForm points at 222 for the next step.
                StaticStore.menuDesc[222] = new String[screenDef.length + 3];
                for (int inc = 0; inc < screenDef.length; inc++) {
                    StaticStore.menuDesc[222][inc] = screenDef[inc];
                }
                StaticStore.menuDesc[222][screenDef.length] = "false";
                StaticStore.menuDesc[222][screenDef.length + 1] = "false";
                StaticStore.menuDesc[222][screenDef.length + 2] = "N";

                new StringBuilder("Menu Desc[222]>>>>").append(Arrays.deepToString(StaticStore.menuDesc[222]));
                StaticStore.trace();
                StaticStore.currentForm = 222;

                String temp;
                // With presentment the summary shows payee fields 0 and 1 and the next form is
                // APDY; without it, the summary adds "Rs. " with field 1 and field 2 with '%' of
                // the split message, and the next form is APDM.
                if (StaticStore.presentmentAvailable) {
                    temp = StaticStore.midlet.payeeNames[0] + ";" + StaticStore.midlet.payeeNames[1];
                    StaticStore.nextFormName = "APDY";
                } else {
                    temp = StaticStore.midlet.payeeNames[0] + ";" + StaticStore.midlet.payeeNames[1] + ";Rs. " + StaticStore.midlet.operatorNames[1] + ";" + StaticStore.midlet.operatorNames[2] + "%";
                    StaticStore.nextFormName = "APDM";
                }

                StaticStore.formCode = "APDT";
                StaticStore.trace();

                // txnId is field 3 of the ';'-split message from its seventh character, replacing
                // the value read after "TXNID" above.
                StaticStore.midlet.txnId = StaticStore.midlet.operatorNames[3].trim().substring(6);
                new StringBuilder("midlet.txnID DT00 >>>").append(StaticStore.midlet.txnId);
                StaticStore.trace();

                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", temp);
                currentIntent.putExtra("formName", "APDT");
                currentIntent.putExtra("title", "Registered Bill Payment");
                return currentIntent;
            } else {
                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", message.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Registered Bill Payment");
                return currentIntent;
            }

        } else if (message.startsWith("DM")) {
            currentIntent = new Intent(context, DisplayableView.class);
            currentIntent.putExtra("response", message.substring(5));
            currentIntent.putExtra("formName", "DEFAULT");
            currentIntent.putExtra("title", "Ad-hoc Bill Payment");
            return currentIntent;

        } else if (message.startsWith("DN")) {
            currentIntent = new Intent(context, DisplayableView.class);
            currentIntent.putExtra("response", message.substring(5));
            currentIntent.putExtra("formName", "DEFAULT");
            currentIntent.putExtra("title", "Ad-hoc Bill Payment");
            return currentIntent;

        }
        return null;
    }

    // Picks the screen for a ticketing, purchase or recharge response by its prefix code
    public final Intent buildResponseIntent2(Context context, String message) {
        // Branches that fall out of the chain set intent and str, and the line after the chain
        // adds str as the title; every other branch returns early.
        Intent intent;
        String str;
        if (message.startsWith("BY")) {
            this.currentIntent = new Intent(context, DisplayableView.class);
            this.currentIntent.putExtra("response", message.substring(5));
            this.currentIntent.putExtra("formName", "DEFAULT");
            intent = this.currentIntent;
            str = "Biller Deregistration";
        } else if (message.startsWith("TL")) {
            if (message.startsWith("TL00")) {
                // TL00 parses seven-column '~' rows into entities, then expandRows splits their
                // column 6 into entitySchemes. expandRows also appends '*' to column 6 of each
                // entity row.
                AppState.navigator.entities = AppState.navigator.parseMessageFields(message.substring(5), 7, '~');
                AppState.navigator.entitySchemes = expandRows(AppState.navigator.entities);
                AppState.navigator.hasUnread = false;
                this.currentIntent = new Intent();
                this.currentIntent = AppState.navigator.getEntityListIntent(context);
            } else {
                this.currentIntent = new Intent(context, DisplayableView.class);
                this.currentIntent.putExtra("response", message.substring(5));
                this.currentIntent.putExtra("formName", "DEFAULT");
                this.currentIntent.putExtra("title", "Entity List");
            }
            return this.currentIntent;
        } else if (message.startsWith("TD")) {
            this.currentIntent = new Intent(context, DisplayableView.class);
            this.currentIntent.putExtra("response", message.substring(5));
            // TD shows the text with formName TD00 for every TD code, success or failure.
            this.currentIntent.putExtra("formName", "TD00");
            intent = this.currentIntent;
            str = "Entity List";
        } else if (message.startsWith("CPCN")) {
            this.currentIntent = new Intent(context, DisplayableView.class);
            if (message.startsWith("CPCN00")) {
                this.currentIntent.putExtra("response", message.substring(5));
                intent = this.currentIntent;
                str = "CPCN00";
            } else {
                this.currentIntent.putExtra("response", message.substring(5));
                intent = this.currentIntent;
                str = "DEFAULT";
            }
            intent.putExtra("formName", str);
            this.currentIntent.putExtra("title", "Customer Purchase");
            return this.currentIntent;
        } else if (message.startsWith("M1")) {
            // payload starts after the code, so the six fields parseSemicolonFields reads begin at
            // the second field after it.
            String payload = message.substring(message.indexOf(";") + 1);
            // recordCount is the number of '#' in the whole message plus one, taken as the number
            // of rows received.
            int recordCount = MenuNavigator.countChar(message, '#') + 1;
            if (message.startsWith("M100")) {
                AppState.trace();
                // rateAndRest starts at the exchange-rate field; the cut below skips it, and the
                // next field is the count added to recordCount. With three '#' and a count of 10,
                // itemCount is "14".
                String rateAndRest = parseSemicolonFields((byte) 1, payload.substring(payload.indexOf(";") + 1).trim());
                AppState.navigator.partnerBankItems = AppState.navigator.parseMessageFields(message.substring(5), 2, '#');
                AppState.navigator.hasUnread = false;
                String countAndRest = rateAndRest.substring(rateAndRest.indexOf(";") + 1).trim();
                AppState.navigator.itemCount = "" + (recordCount + Integer.parseInt(countAndRest.substring(0, countAndRest.indexOf(";")).trim()));
                this.currentIntent = new Intent();
                this.currentIntent = buildShowTimingListIntent(context);
            } else if (message.startsWith("M101")) {
                String rateAndRest = parseSemicolonFields((byte) 2, payload.substring(payload.indexOf(";") + 1).trim());
                // M101, M102 and M103 repeat this pattern for the theatre, movie and date lists,
                // each setting its own fetching message.
                AppState.navigator.offerItems = AppState.navigator.parseMessageFields(message.substring(5), 1, '#');
                AppState.navigator.hasUnread = false;
                AppState.navigator.fetchingMessage = "Fetching movie list, please wait for the response";
                String countAndRest = rateAndRest.substring(rateAndRest.indexOf(";") + 1).trim();
                AppState.navigator.itemCount = "" + (recordCount + Integer.parseInt(countAndRest.substring(0, countAndRest.indexOf(";")).trim()));
                this.currentIntent = new Intent();
                this.currentIntent = buildTheatreListIntent(context);
            } else if (message.startsWith("M102")) {
                String rateAndRest = parseSemicolonFields((byte) 3, payload.substring(payload.indexOf(";") + 1).trim());
                AppState.navigator.promoItems = AppState.navigator.parseMessageFields(message.substring(5), 1, '#');
                AppState.navigator.hasUnread = false;
                AppState.navigator.fetchingMessage = "Fetching the available dates, please wait for response";
                String countAndRest = rateAndRest.substring(rateAndRest.indexOf(";") + 1).trim();
                AppState.navigator.itemCount = "" + (recordCount + Integer.parseInt(countAndRest.substring(0, countAndRest.indexOf(";")).trim()));
                this.currentIntent = new Intent();
                this.currentIntent = buildMovieListIntent(context);
            } else if (!message.startsWith("M103")) {
                this.currentIntent = new Intent(context, DisplayableView.class);
                this.currentIntent.putExtra("response", message.substring(5));
                this.currentIntent.putExtra("formName", "DEFAULT");
                this.currentIntent.putExtra("title", "Movie Ticketing");
            } else {
                String rateAndRest = parseSemicolonFields((byte) 4, payload.substring(payload.indexOf(";") + 1).trim());
                AppState.navigator.dealItems = AppState.navigator.parseMessageFields(message.substring(5), 1, '#');
                AppState.navigator.hasUnread = false;
                AppState.navigator.fetchingMessage = "Fetching the Show timings, please wait for response";
                // M103 also calls showMessage with a notice that the chosen date is unavailable
                // before listing the dates.
                AppState.showMessage(context, "Opted date not available, Select from available date.");
                this.currentIntent = new Intent();
                String countAndRest = rateAndRest.substring(rateAndRest.indexOf(";") + 1).trim();
                AppState.navigator.itemCount = "" + (recordCount + Integer.parseInt(countAndRest.substring(0, countAndRest.indexOf(";")).trim()));
                this.currentIntent = buildDateListIntent(context);
            }
            return this.currentIntent;
        } else if (message.startsWith("M2")) {
            String payload = message.substring(message.indexOf(";") + 1);
            if (message.startsWith("M200")) {
                // M200 uses type 5, which also stores serverDate; the returned text is not needed
                // here.
                parseSemicolonFields((byte) 5, payload.substring(payload.indexOf(";") + 1).trim());
                AppState.navigator.beneficiaryItems = AppState.navigator.parseMessageFields(message.substring(5), 3, '#');
                AppState.navigator.hasUnread = false;
                this.currentIntent = new Intent();
                this.currentIntent = buildPriceListIntent(context);
                return this.currentIntent;
            }
            this.currentIntent = new Intent(context, DisplayableView.class);
            this.currentIntent.putExtra("response", message.substring(5));
            this.currentIntent.putExtra("formName", "DEFAULT");
            this.currentIntent.putExtra("title", "Movie Ticketing");
            return this.currentIntent;
        } else if (message.startsWith("M3")) {
            this.currentIntent = new Intent(context, DisplayableView.class);
            if (message.startsWith("M300")) {
                // M300 drops the last ';'-field before parsing six-column rows and before showing
                // the text.
                String responseStr = message.substring(0, message.lastIndexOf(';'));
                AppState.navigator.categoryItems = AppState.navigator.parseMessageFields(responseStr.substring(5), 6, '#');
                this.currentIntent.putExtra("response", responseStr.substring(5));
                this.currentIntent.putExtra("formName", "M300");
            } else {
                this.currentIntent.putExtra("response", message.substring(5));
                this.currentIntent.putExtra("formName", "DEFAULT");
                this.currentIntent.putExtra("title", "Movie Ticketing");
            }
            return this.currentIntent;
        } else if (message.startsWith("M4")) {
            this.currentIntent = new Intent(context, DisplayableView.class);
            this.currentIntent.putExtra("response", message.substring(5));
            this.currentIntent.putExtra("formName", "DEFAULT");
            intent = this.currentIntent;
            str = "Movie Ticketing";
        } else if (message.startsWith("ML")) {
            if (message.startsWith("ML00")) {
                // A body starting with "Y" shows a detail form; any other body is a tariff list.
                if (message.substring(5).trim().startsWith("Y")) {
                    this.currentIntent = new Intent(context, DisplayableView.class);
                    String payload = message.substring(message.indexOf(";") + 1);
                    // From "ML00;Y;3;2;TXNID:12345", payload is "Y;3;2;TXNID:12345" and slotAndCount is
                    // "3;2;". So selectedSlot becomes 3 and selectionCount becomes 2, because the
                    // length-1 bound drops the ';' before "TXNID:". If "TXNID:" is missing,
                    // indexOf returns -1 and substring throws.
                    String slotAndCount = payload.substring(payload.indexOf(";") + 1, payload.indexOf("TXNID:"));
                    AppState.navigator.selectedSlot = Integer.parseInt(slotAndCount.substring(0, slotAndCount.indexOf(";")).trim());
                    AppState.navigator.selectionCount = Integer.parseInt(slotAndCount.substring(slotAndCount.indexOf(";") + 1, slotAndCount.length() - 1).trim());
                    payload.substring(0, payload.indexOf(";")).trim();
                    AppState.navigator.txnId = message.substring(message.indexOf("TXNID:") + 6).trim();
                    // substring(7) skips "ML00;" and a one-character flag with its ';'.
                    this.currentIntent.putExtra("response", message.substring(7));
                    this.currentIntent.putExtra("formName", "ML00N");
                } else {
                    AppState.navigator.hasUnread = false;
                    // This also assumes a one-character flag, since the tariff rows start at index
                    // 7.
                    AppState.navigator.accountsList = AppState.navigator.parseMessageFields(message.substring(7), 1, '#');
                    this.currentIntent = new Intent();
                    this.currentIntent = buildTariffListIntent(context);
                    return this.currentIntent;
                }
            } else {
                this.currentIntent = new Intent(context, DisplayableView.class);
                this.currentIntent.putExtra("response", message.substring(5));
                this.currentIntent.putExtra("formName", "DEFAULT");
                this.currentIntent.putExtra("title", "Mobile Recharge");
            }
            return this.currentIntent;
        } else if (message.startsWith("MC")) {
            this.currentIntent = new Intent(context, DisplayableView.class);
            this.currentIntent.putExtra("response", message.substring(5));
            this.currentIntent.putExtra("formName", "DEFAULT");
            intent = this.currentIntent;
            str = "Mobile Recharge";
        } else if (message.startsWith("R5")) {
            AppState.trace();
            if (message.startsWith("R500")) {
                AppState.navigator.hasUnread = false;
                String rawItems = message.substring(5).trim();
                // R500 parses four-column rows; buildOperatorListIntent lists column 1 of each.
                AppState.navigator.ledgerRecords = AppState.navigator.parseMessageFields(rawItems, 4, '#');
                new StringBuilder("***********R500****").append(Arrays.deepToString(AppState.navigator.ledgerRecords));
                AppState.trace();
                this.currentIntent = new Intent();
                this.currentIntent = buildOperatorListIntent(context);
            } else {
                this.currentIntent = new Intent(context, DisplayableView.class);
                this.currentIntent.putExtra("response", message.substring(5));
                this.currentIntent.putExtra("formName", "DEFAULT");
                this.currentIntent.putExtra("title", "Mobile Recharge");
            }
            return this.currentIntent;
        } else if (!message.startsWith("R6")) {
            if (message.startsWith("R7")) {
                AppState.formCode = "";
                AppState.pendingDepth--;
                this.currentIntent = new Intent(context, DisplayableView.class);
                this.currentIntent.putExtra("response", message.substring(5));
                this.currentIntent.putExtra("formName", "DEFAULT");
                this.currentIntent.putExtra("title", "Mobile Recharge");
            }
            return this.currentIntent;
        } else if (message.startsWith("R600")) {
            AppState.formCode = "R6";
            AppState.navigator.hasUnread = false;
            String payload = message.substring(5).trim();
            // R600 writes the recharge form into shared slot 220, and its cell 3 is the first
            // field after the code.
            AppState.screenTable[220] = new String[]{"Mobile Recharge", "APR7;Y", AppState.defaultTitle, "", "Beneficiary Mobile No.", "Amount", "", "", "", "", "", "", "5", "false", "false"};
            AppState.screenTable[220][3] = payload.substring(0, payload.indexOf(";"));
            String rest = payload.substring(payload.indexOf(";") + 1);
            new StringBuilder("***********R500****").append(Arrays.deepToString(AppState.navigator.ledgerRecords));
            AppState.trace();
            // This runs before the "TXNID:" part is cut away, so the id is kept. If the marker is
            // absent, indexOf gives -1 and the +6 starts the id at index 5 of rest instead of
            // failing. The exception comes only on the next line.
            AppState.navigator.txnId = rest.substring(rest.indexOf("TXNID:") + 6).trim();
            String beforeTxnId = rest.substring(0, rest.indexOf("TXNID:"));
            // From "R600;ABC;x;y;z;TXNID:99", screenTable[220][3] is "ABC", beforeTxnId is "x;y;z;", trimmedFields
            // is "x;y;z" and shownFields is "x;y". The field just before "TXNID:" is not shown.
            String trimmedFields = beforeTxnId.substring(0, beforeTxnId.lastIndexOf(";"));
            String shownFields = trimmedFields.substring(0, trimmedFields.lastIndexOf(";"));
            AppState.trace();
            this.currentIntent = new Intent(context, DisplayableView.class);
            this.currentIntent.putExtra("response", shownFields);
            this.currentIntent.putExtra("formName", "R600");
            return this.currentIntent;
        } else {
            // Other R6 codes decrement pendingDepth, as R7 does.
            AppState.pendingDepth--;
            this.currentIntent = new Intent(context, DisplayableView.class);
            this.currentIntent.putExtra("response", message.substring(5));
            this.currentIntent.putExtra("formName", "DEFAULT");
            this.currentIntent.putExtra("title", "Mobile Recharge");
            return this.currentIntent;
        }
        intent.putExtra("title", str);
        return this.currentIntent;
    }

    // Picks the screen for an institution, fees or merchant payment response by its prefix code
    public final Intent buildInstitutionIntent(Context context, String fullText) {
        Intent intent;
        String str;
        if (fullText.startsWith("IS")) {
            if (fullText.startsWith("IS00")) {
                // IS00 takes menuTitle from the first field and parses the rows after it into
                // two-column institutionItems.
                AppState.navigator.menuTitle = fullText.substring(fullText.indexOf(";") + 1);
                String menuRest = AppState.navigator.menuTitle;
                AppState.navigator.menuTitle = AppState.navigator.menuTitle.substring(0, AppState.navigator.menuTitle.indexOf(";"));
                AppState.navigator.institutionItems = AppState.navigator.parseMessageFields(menuRest.substring(menuRest.indexOf(";") + 1), 2, '#');
                AppState.navigator.hasUnread = false;
                this.currentIntent = new Intent();
                this.currentIntent = AppState.navigator.getInstitutionItemsIntent(context);
            } else {
                this.currentIntent = new Intent(context, DisplayableView.class);
                this.currentIntent.putExtra("response", fullText.substring(5));
                this.currentIntent.putExtra("formName", "DEFAULT");
                intent = this.currentIntent;
                str = "Institution Registration";
                intent.putExtra("title", str);
                return this.currentIntent;
            }
        }
        // An IS00 response falls through this chain to the non-PM return near the end, which hands
        // back the list intent set above.
        if (fullText.startsWith("IR")) {
            if (fullText.startsWith("IR00")) {
                // IR shows the text with formName IR00 on success and "DEFAULT" otherwise.
                this.currentIntent = new Intent(context, DisplayableView.class);
                this.currentIntent.putExtra("response", fullText.substring(5));
                intent = this.currentIntent;
                str = "IR00";
            } else {
                this.currentIntent = new Intent(context, DisplayableView.class);
                this.currentIntent.putExtra("response", fullText.substring(5));
                intent = this.currentIntent;
                str = "DEFAULT";
            }
            intent.putExtra("formName", str);
            this.currentIntent.putExtra("title", "Institution Registration");
            return this.currentIntent;
        } else if (fullText.startsWith("IL")) {
            if (fullText.startsWith("IL00")) {
                // IL00 parses two-column rows into institutionEntries before
                // getInstitutionEntriesIntent reads them.
                AppState.navigator.institutionEntries = AppState.navigator.parseMessageFields(fullText.substring(5), 2, '#');
                AppState.navigator.hasUnread = false;
                this.currentIntent = new Intent();
                this.currentIntent = AppState.navigator.getInstitutionEntriesIntent(context);
                return this.currentIntent;
            }
            this.currentIntent = new Intent(context, DisplayableView.class);
            this.currentIntent.putExtra("response", fullText.substring(5));
            this.currentIntent.putExtra("formName", "DEFAULT");
            this.currentIntent.putExtra("title", "Fees Payment");
            return this.currentIntent;
        } else if (fullText.startsWith("I1")) {
            if (fullText.startsWith("I100")) {
                // languageCode is used as a cursor: each step reads up to the next ';' and then
                // cuts past it. From "I100;T;B;V;Hello;y;rest", titleCode is "T", otpBuildFlag
                // "B", otpVerifiedFlag "V" and responseText "Hello". isPermitted is true because Y
                // is matched case-insensitively, and categories comes from "rest". Any
                // missing ';' throws.
                AppState.navigator.languageCode = fullText.substring(fullText.indexOf(";") + 1).trim();
                AppState.navigator.titleCode = AppState.navigator.languageCode.substring(0, AppState.navigator.languageCode.indexOf(";")).trim();
                AppState.navigator.languageCode = AppState.navigator.languageCode.substring(AppState.navigator.languageCode.indexOf(";") + 1).trim();
                AppState.navigator.otpBuildFlag = AppState.navigator.languageCode.substring(0, AppState.navigator.languageCode.indexOf(";")).trim();
                new StringBuilder(">>>>>>>>StaticStore.midlet.rollNoLabel>>>>").append(AppState.navigator.otpBuildFlag);
                AppState.trace();
                AppState.navigator.languageCode = AppState.navigator.languageCode.substring(AppState.navigator.languageCode.indexOf(";") + 1).trim();
                AppState.navigator.otpVerifiedFlag = AppState.navigator.languageCode.substring(0, AppState.navigator.languageCode.indexOf(";")).trim();
                AppState.navigator.languageCode = AppState.navigator.languageCode.substring(AppState.navigator.languageCode.indexOf(";") + 1).trim();
                AppState.navigator.responseText = AppState.navigator.languageCode.substring(0, AppState.navigator.languageCode.indexOf(";")).trim();
                AppState.navigator.languageCode = AppState.navigator.languageCode.substring(AppState.navigator.languageCode.indexOf(";") + 1).trim();
                AppState.navigator.isPermitted = AppState.navigator.languageCode.substring(0, AppState.navigator.languageCode.indexOf(";")).trim().toUpperCase().equals("Y");
                AppState.navigator.categories = AppState.navigator.parseMessageFields(AppState.navigator.languageCode.substring(AppState.navigator.languageCode.indexOf(";") + 1), 3, '#');
                AppState.navigator.hasUnread = false;
                AppState.navigator.languageCode = AppState.navigator.otpVerifiedFlag + ";" + AppState.navigator.responseText;
                this.currentIntent = new Intent(context, DisplayableView.class);
                this.currentIntent.putExtra("response", AppState.navigator.languageCode);
                this.currentIntent.putExtra("formName", "I100");
            } else {
                this.currentIntent = new Intent(context, DisplayableView.class);
                this.currentIntent.putExtra("response", fullText.substring(5));
                this.currentIntent.putExtra("formName", "DEFAULT");
                this.currentIntent.putExtra("title", "Fees Payment");
            }
            return this.currentIntent;
        } else if (fullText.startsWith("I2")) {
            if (fullText.startsWith("I200")) {
                // I200 reads titleCode, otpVerifiedFlag, isPermitted (Y in any case) and
                // statusCode, skips one field and parses three-column subCategories. From
                // "I200;T;V;y;S;x;rows", isPermitted is true and the rows come from "rows".
                String fromTitleCode = fullText.substring(fullText.indexOf(";") + 1).trim();
                AppState.navigator.titleCode = fromTitleCode.substring(0, fromTitleCode.indexOf(";")).trim();
                String fromOtpVerifiedFlag = fromTitleCode.substring(fromTitleCode.indexOf(";") + 1).trim();
                AppState.navigator.otpVerifiedFlag = fromOtpVerifiedFlag.substring(0, fromOtpVerifiedFlag.indexOf(";")).trim();
                String fromPermitted = fromOtpVerifiedFlag.substring(fromOtpVerifiedFlag.indexOf(";") + 1).trim();
                AppState.navigator.isPermitted = fromPermitted.substring(0, fromPermitted.indexOf(";")).trim().toUpperCase().equals("Y");
                String fromStatusCode = fromPermitted.substring(fromPermitted.indexOf(";") + 1).trim();
                AppState.navigator.statusCode = fromStatusCode.substring(0, fromStatusCode.indexOf(";")).trim();
                String fromSkippedField = fromStatusCode.substring(fromStatusCode.indexOf(";") + 1).trim();
                AppState.navigator.subCategories = AppState.navigator.parseMessageFields(fromSkippedField.substring(fromSkippedField.indexOf(";") + 1), 3, '#');
                AppState.navigator.hasUnread = false;
                this.currentIntent = new Intent();
                this.currentIntent = AppState.navigator.getSubCategoryIntent(context);
                return this.currentIntent;
            }
            this.currentIntent = new Intent(context, DisplayableView.class);
            this.currentIntent.putExtra("response", fullText.substring(5));
            this.currentIntent.putExtra("formName", "DEFAULT");
            this.currentIntent.putExtra("title", "Fees Payment");
            return this.currentIntent;
        } else if (fullText.startsWith("I3")) {
            if (fullText.startsWith("I300")) {
                // I300 reads titleCode, otpVerifiedFlag, isOtpVerified (Y in any case) and
                // sessionToken, then parses three-column course rows.
                String fromTitleCode = fullText.substring(fullText.indexOf(";") + 1).trim();
                AppState.navigator.titleCode = fromTitleCode.substring(0, fromTitleCode.indexOf(";")).trim();
                String fromOtpVerifiedFlag = fromTitleCode.substring(fromTitleCode.indexOf(";") + 1).trim();
                AppState.navigator.otpVerifiedFlag = fromOtpVerifiedFlag.substring(0, fromOtpVerifiedFlag.indexOf(";")).trim();
                String fromOtpVerified = fromOtpVerifiedFlag.substring(fromOtpVerifiedFlag.indexOf(";") + 1).trim();
                AppState.navigator.isOtpVerified = fromOtpVerified.substring(0, fromOtpVerified.indexOf(";")).trim().toUpperCase().equals("Y");
                String fromSessionToken = fromOtpVerified.substring(fromOtpVerified.indexOf(";") + 1).trim();
                AppState.navigator.sessionToken = fromSessionToken.substring(0, fromSessionToken.indexOf(";")).trim();
                AppState.navigator.courses = AppState.navigator.parseMessageFields(fromSessionToken.substring(fromSessionToken.indexOf(";") + 1), 3, '#');
                AppState.navigator.hasUnread = false;
                this.currentIntent = new Intent();
                this.currentIntent = AppState.navigator.buildCourseListIntent(context);
                return this.currentIntent;
            }
            this.currentIntent = new Intent(context, DisplayableView.class);
            this.currentIntent.putExtra("response", fullText.substring(5));
            this.currentIntent.putExtra("formName", "DEFAULT");
            this.currentIntent.putExtra("title", "Fees Payment");
            return this.currentIntent;
        } else if (fullText.startsWith("I4")) {
            if (fullText.startsWith("I400")) {
                AppState.navigator.hasUnread = false;
                // I400 parses nineteen-column rows and uses only row 0. Column 1 "Y" in any case
                // builds the presentment summary: columns 0 and 2, "Presentment", columns 14 to
                // 16, column 17 if column 12 is Y and column 18 if column 13 is Y (else "NA"),
                // then the stored txnId.
                AppState.navigator.paymentOptionsData = AppState.navigator.parseMessageFields(fullText.substring(5), 19, '#');
                if (AppState.navigator.paymentOptionsData[0][1].trim().toUpperCase().equals("Y")) {
                    AppState.navigator.pendingMessage = AppState.navigator.paymentOptionsData[0][0] + ";" + AppState.navigator.paymentOptionsData[0][2] + ";Presentment;" + AppState.navigator.paymentOptionsData[0][14] + ";" + AppState.navigator.paymentOptionsData[0][15] + ";" + AppState.navigator.paymentOptionsData[0][16] + ";" +
                            (AppState.navigator.paymentOptionsData[0][12].trim().toUpperCase().equals("Y") ? AppState.navigator.paymentOptionsData[0][17] : "NA"
                            ) + ";" + (AppState.navigator.paymentOptionsData[0][13].trim().toUpperCase().equals("Y") ? AppState.navigator.paymentOptionsData[0][18] : "NA") + ";" + AppState.navigator.txnId;
                    this.currentIntent = new Intent(context, DisplayableView.class);
                    this.currentIntent.putExtra("response", AppState.navigator.pendingMessage);
                    this.currentIntent.putExtra("formName", "I4PP");
                } else {
                    // Non-presentment keeps columns 0 and 2, the label and the stored txnId.
                    AppState.navigator.pendingMessage = AppState.navigator.paymentOptionsData[0][0] + ";" + AppState.navigator.paymentOptionsData[0][2] + ";Non-Presentment;" + AppState.navigator.txnId;
                    this.currentIntent = new Intent(context, DisplayableView.class);
                    this.currentIntent.putExtra("response", AppState.navigator.pendingMessage);
                    this.currentIntent.putExtra("formName", "I4NP");
                }
                return this.currentIntent;
            }
            this.currentIntent = new Intent(context, DisplayableView.class);
            this.currentIntent.putExtra("response", fullText.substring(5));
            this.currentIntent.putExtra("formName", "DEFAULT");
            this.currentIntent.putExtra("title", "Fees Payment");
            return this.currentIntent;
        } else if (fullText.startsWith("I5")) {
            if (fullText.startsWith("I500")) {
                AppState.navigator.hasUnread = false;
                // I500 parses two-column rows into institutionRecords.
                AppState.navigator.institutionRecords = AppState.navigator.parseMessageFields(fullText.substring(5), 2, '#');
                this.currentIntent = new Intent();
                this.currentIntent = AppState.navigator.getInstitutionRecordsIntent(context);
                return this.currentIntent;
            }
            this.currentIntent = new Intent(context, DisplayableView.class);
            this.currentIntent.putExtra("response", fullText.substring(5));
            this.currentIntent.putExtra("formName", "DEFAULT");
            intent = this.currentIntent;
            str = "Institution Deregistration";
        } else if (fullText.startsWith("ID")) {
            this.currentIntent = new Intent(context, DisplayableView.class);
            this.currentIntent.putExtra("response", fullText.substring(5));
            this.currentIntent.putExtra("formName", "DEFAULT");
            intent = this.currentIntent;
            str = "Institution Deregistration";
        } else if (fullText.startsWith("IP")) {
            // IP clears institutionEntries before showing the result.
            AppState.navigator.institutionEntries = null;
            this.currentIntent = new Intent(context, DisplayableView.class);
            this.currentIntent.putExtra("response", fullText.substring(5));
            this.currentIntent.putExtra("formName", "DEFAULT");
            intent = this.currentIntent;
            str = "Fees Payment";
        } else if (fullText.startsWith("RC")) {
            AppState.trace();
            this.currentIntent = new Intent(context, DisplayableView.class);
            this.currentIntent.putExtra("response", fullText.substring(5));
            this.currentIntent.putExtra("formName", "DEFAULT");
            this.currentIntent.putExtra("title", "Cancel MMID");
            AppState.trace();
            return this.currentIntent;
        } else if (fullText.startsWith("PI")) {
            this.currentIntent = new Intent(context, DisplayableView.class);
            this.currentIntent.putExtra("response", fullText.substring(5));
            this.currentIntent.putExtra("formName", "DEFAULT");
            intent = this.currentIntent;
            str = "IMPS Merchant Payment";
        } else if (!fullText.startsWith("PM")) {
            return this.currentIntent;
        } else {
            this.currentIntent = new Intent(context, DisplayableView.class);
            this.currentIntent.putExtra("response", fullText.substring(5));
            this.currentIntent.putExtra("formName", "DEFAULT");
            intent = this.currentIntent;
            str = "Merchant Payment";
        }
        intent.putExtra("title", str);
        return this.currentIntent;
    }

    /**
     * Holds the last "account*code" record read by the SY00 loop.
     */
    String record="";

    /**
     * Builds the next screen for menu, activation, login-support, account-fetch, branch, ATM and
     * password responses by code prefix. Success branches parse ';'-separated fields into
     * StaticStore or StaticStore.midlet and often save settings; failures show the text after the
     * five-character code with a title. A code no branch matches returns the previous
     * currentIntent.
     */
    public final Intent getIntent(Context context, String responseData) {
        String rest;
        String txt;
        String Str1;
        String Str2;
        String Str3;
        String tempStr;
        String respOutput;
        String[] fields;

        if (responseData.startsWith("MU")) {
            if (responseData.startsWith("MU00"))
            {
                // MU00 marks the menu loaded and the session active with the token from the first
                // field, and saves settings before choosing a screen.
                StaticStore.isMenuLoaded = true;
                rest=responseData.substring(5);
                StaticStore.sessionToken=rest.substring(0,rest.indexOf(';'));
                StaticStore.isSessionActive=true;

                StaticStore.midlet.saveSettings(context);

                // A pending update wins; otherwise loginMode picks the screen. Mode 1 opens form
                // 114 with rebuilt "BVD:" data, and a mode outside 0 to 5 leaves the previous
                // intent.
                if(StaticStore.updatePending) {
                    StaticStore.updatePending = false;
                    StaticStore.screenTable[220] = new String[]{"Version Update", "APBV;N", StaticStore.userTitle, "ARD", "", "", "2", "false", "false", "N"};
                    StaticStore.currentForm=220;
                    currentIntent = new Intent(context,DynamicCanvas.class);
                }

                else if(StaticStore.loginMode==1)
                {
                    StaticStore.showMpinPrompt = false;
                    StaticStore.screenTable[114][2] = "BVD:" + StaticStore.userTitle + "#" + StaticStore.bvdPart1 + "#" + StaticStore.bvdPart2 + "#" + StaticStore.bvdPart3;
                    StaticStore.currentForm = 114;
                    currentIntent = new Intent(context,DynamicCanvas.class);
                }

                else if(StaticStore.loginMode==0)
                {
                    currentIntent = new Intent();
                    currentIntent = StaticStore.midlet.buildMconnectIntent(context);
                }
                else if(StaticStore.loginMode==2)
                {
                    StaticStore.currentForm = 129;
                    currentIntent = new Intent(context,DynamicCanvas.class);
                }
                else if(StaticStore.loginMode==3)
                {
                    currentIntent = new Intent();
                    currentIntent = StaticStore.midlet.buildLocatorIntent(context);
                }
                else if(StaticStore.loginMode==5)
                {
                    currentIntent = new Intent();
                    currentIntent = StaticStore.midlet.buildProductsIntent(context);
                }
                else if(StaticStore.loginMode==4)
                {
                    StaticStore.screenTable[220] = new String[]{"Feedback", "AP1F;N", "001", "", "1", "false", "false", "N"};
                    StaticStore.formCode= "AP1F";
                    StaticStore.currentForm=220;
                    currentIntent = new Intent(context,DynamicCanvas.class);
                }

            }
            else
            {

                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response",responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                // The failure title is the title stored in form 114.
                currentIntent.putExtra("title", StaticStore.screenTable[114][0]);
            }
        }
        else if(responseData.startsWith("IC"))
        {
            if(responseData.startsWith("IC00"))
            {
                rest=responseData.substring(5);
                // IC00 parses the body with ';' as the row separator and one column, so each field
                // is a row; row 10, the eleventh field, holds the course list, which becomes
                // eleven-column '~' rows. Fewer than eleven fields throws.
                StaticStore.midlet.paymentOptionsData=StaticStore.midlet.parseMessageFields(rest,1,';');

                Str1 = StaticStore.midlet.paymentOptionsData[10][0];
                StaticStore.midlet.courses = StaticStore.midlet.parseMessageFields(Str1, 11,'~');
                StaticStore.midlet.hasUnread = false;
                currentIntent = new Intent();
                currentIntent = StaticStore.midlet.buildCourseListIntent(context);
            }
            else
            {
                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response",responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Fees Payment");
            }
        }

        else if(responseData.startsWith("NA"))
        {
            if(responseData.startsWith("NA00"))
            {
                rest=responseData.substring(5);
                String message;
                // With passwordCreated set, a fixed message replaces the first field, but the cut
                // below still passes that field so the other reads line up.
                if(StaticStore.passwordCreated)
                	message="You have successfully created your M-Connect login password.";
                else
                	message=rest.substring(0,rest.indexOf(';'));
                StaticStore.activationMessage=message;
                rest=rest.substring(rest.indexOf(';')+1);
                // Field order after the message: mpinStatus, sessionToken, applicationPassword, an
                // mPIN flag, three codes, the SMS login, fund transfer and mobile recharge flags,
                // the registered mobile, and an optional transaction reference.
                StaticStore.mpinStatus=rest.substring(0,rest.indexOf(';')).trim();
                System.out.println("StaticStore.registeredUserStatus1na"+StaticStore.mpinStatus);
                rest=rest.substring(rest.indexOf(';')+1);
                StaticStore.sessionToken=rest.substring(0,rest.indexOf(';'));
                rest=rest.substring(rest.indexOf(';')+1);
                StaticStore.applicationPassword=rest.substring(0,rest.indexOf(';'));
                // debug text is built but never shown
                new StringBuilder(">>>>StaticStore.applicationPWD>>").append(StaticStore.applicationPassword);
                StaticStore.refreshState();
                new StringBuilder(">>>>StaticStore.applicationPWD>after hashing>").append(StaticStore.applicationPassword);
                StaticStore.refreshState();
                rest=rest.substring(rest.indexOf(';')+1);
                Str1=rest.substring(0,rest.indexOf(';')).trim();

                // mpinNotRequired is set for any value other than "Y".
                if (Str1.equals("Y")) {
                    StaticStore.mpinNotRequired = false;
                } else {
                    StaticStore.mpinNotRequired = true;
                }

                rest=rest.substring(rest.indexOf(';')+1);
                Str1 = rest.substring(0,rest.indexOf(';'));
                rest=rest.substring(rest.indexOf(';')+1);
                Str2 = rest.substring(0, rest.indexOf(';'));
                rest=rest.substring(rest.indexOf(';')+1);
                Str3 = rest.substring(0, rest.indexOf(';'));

                rest=rest.substring(rest.indexOf(';')+1); //allow SMS login
                String smsLogin=rest.substring(0,rest.indexOf(';')).trim();
                StaticStore.allowSmsLogin = smsLogin.equals("Y");

                rest=rest.substring(rest.indexOf(';')+1); //allow Fund Transfer
                smsLogin=rest.substring(0,rest.indexOf(';')).trim();
                StaticStore.allowFundTransfer = smsLogin.equals("Y");

                rest=rest.substring(rest.indexOf(';')+1); //allow Mobile Recharge
                smsLogin=rest.substring(0,rest.indexOf(';')).trim();
                StaticStore.allowMobileRecharge = smsLogin.equals("Y");

                rest=rest.substring(rest.indexOf(';')+1); //registered Mobile
                StaticStore.registeredMobile=rest.substring(0,rest.indexOf(';')).trim();

                rest=rest.substring(rest.indexOf(';')+1); //transaction reference
                // The reference is read only when text remains, and it still needs a closing ';'.
                if(!(rest.trim()).equals("")) {
                    StaticStore.transactionRef = rest.substring(0, rest.indexOf(';')).trim();
                }

                // Same three-code encoding as the GC00 branch of buildScreenIntent: the binary
                // forms are joined and mpinNeededTransactions is built from them.
                StaticStore.encodedMpin=StaticStore.midlet.toBinaryString(Str1)+StaticStore.midlet.toBinaryString(Str2)+StaticStore.midlet.toBinaryString(Str3);
                StaticStore.mpinNeededTransactions = MenuNavigator.buildCodeMap(StaticStore.encodedMpin);

                new StringBuilder("::::::::::::HEXVALUE::::::::::").append(StaticStore.encodedMpin);
                StaticStore.refreshState();
                new StringBuilder("::::::::::::mpinneeded::::::::::").append(StaticStore.mpinNeededTransactions);
                StaticStore.refreshState();
                StaticStore.midlet.saveSettings(context);
                String nextScreenMessage="Please use your mPIN to continue using mobile banking services.";
                // mpinStatus "R" asks for an mPIN change and "N" for registration; any other value
                // keeps the default prompt.
                if(StaticStore.mpinStatus.equals("R"))
                    nextScreenMessage="Please change your mPIN before initiating any transaction.";
                else{
                    if (StaticStore.mpinStatus.equals("N"))
                        nextScreenMessage = "You are not a Mobile Banking customer. Kindly register for mobile banking services through your bank branch / ATM.";
                }
                // Activation marks the user as permitted and resets loginAttempts before saving
                // again.
                StaticStore.isPermitted=true;
                StaticStore.loginAttempts = 0;

                StaticStore.midlet.saveSettings(context);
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
                // FN00 shows activationMessage, which NA00 sets, and checks the mpinStatus NA00
                // read.
                StaticStore.loginAttemptsText=Long.toString(StaticStore.loginAttempts2);

                StaticStore.midlet.saveSettings(context);
                String nextScreenMessage="Please use your mPIN to continue using mobile banking services.";
                if(StaticStore.mpinStatus.equals("R"))
                    nextScreenMessage="Please change your mPIN before initiating any transaction.";
                else{
                    if (StaticStore.mpinStatus.equals("N"))
                        nextScreenMessage = "You are not a Mobile Banking customer. Kindly register for mobile banking services through your bank branch / ATM.";
                }

                StaticStore.isPermitted=true;
                StaticStore.loginAttempts = 0;
                StaticStore.midlet.saveSettings(context);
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
                // SY00 fields after the code: service flag, pending account, page number, record
                // count, '#'-joined "account*code" records, and a more flag.
                rest=responseData.substring(responseData.indexOf(';') + 1);
                String dynamicServiceFlag = rest.substring(0, rest.indexOf(';')).trim();
                boolean isServiceAvailable = dynamicServiceFlag.equals("Y");
                rest=rest.substring(rest.indexOf(';') + 1);
                // pendingAccount is the second field, kept untrimmed.
                StaticStore.pendingAccount =rest.substring(0,rest.indexOf(';'));

                rest=rest.substring(rest.indexOf(';') + 1);
                int pageNo = Integer.parseInt(rest.substring(0, rest.indexOf(';')));
                rest=rest.substring(rest.indexOf(';') + 1);
                int newSlotCount = StaticStore.slotCount + Integer.parseInt(rest.substring(0,rest.indexOf(';')));
                // The range check runs before anything is cleared or written, so rejected input
                // leaves accounts and accountCodes untouched. newSlotCount must fit both arrays.
                if (pageNo < 1 || newSlotCount < 1
                        || newSlotCount > StaticStore.accounts.length
                        || newSlotCount > StaticStore.accountCodes.length) {
                    throw new IllegalArgumentException("Slot data out of range");
                }
                // Page 1 starts a fresh fetch, so every stored slot is reset to "0".
                if(pageNo == 1) {
                    for(int i=0; i<StaticStore.accounts.length; i++) {
                        StaticStore.accounts[i] = "0";
                        StaticStore.accountCodes[i] = "0";
                    }
                }
                StaticStore.slotCount=newSlotCount;
                rest = rest.substring(rest.indexOf(';') + 1);
                tempStr = rest.substring(0, rest.indexOf(';'));
                // Records fill slots pageNo-1 to slotCount-2 from '#'-terminated entries, and the
                // last record, with no '#', fills slot slotCount-1. With slotCount 0, page 1,
                // count 2 and "A1*C1#A2*C2", slots 0 and 1 get A1/C1 and A2/C2; a next page 3 with
                // count 2 fills slots 2 and 3.
                for(int i=(pageNo-1); i<(StaticStore.slotCount-1); i++){
                    record = tempStr.substring(0, tempStr.indexOf("#"));
                    StaticStore.accounts[i] = record.substring(0, record.indexOf("*"));
                    StaticStore.accountCodes[i] = record.substring(record.indexOf("*") + 1);
                    tempStr = tempStr.substring(tempStr.indexOf("#") + 1);
                }
                StaticStore.accounts[StaticStore.slotCount-1] = tempStr.substring(0, tempStr.indexOf("*"));
                StaticStore.accountCodes[StaticStore.slotCount-1] = tempStr.substring(tempStr.indexOf("*") + 1);
                rest = rest.substring(rest.indexOf(';') + 1);
                boolean newMoreFlag = rest.substring(0, rest.indexOf(';')).equals("Y") ;
                // Without more pages, form 188's start record goes back to "0001" and slotCount to
                // 0 for the next fetch.
                if(newMoreFlag){
                    StaticStore.midlet.hasMore = true;
                }
                else{
                    StaticStore.midlet.hasMore = false;
                    StaticStore.screenTable[188][2] = "0001";
                    StaticStore.slotCount = 0;
                }

                // A failed persist is only printed, and the screen choice continues.
                try
                {
                    StaticStore.midlet.persistState();
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }

                // In account-summary mode, more pages reopen form 188 at the next start record;
                // the last page shows the active accounts joined with ';' in the AccDisplay form.
                if (StaticStore.accountSummaryMode) {
                    StaticStore.accountSummaryMode = true;

                    if (StaticStore.midlet.hasMore) {
                        // The next start record is slotCount + 1, so after two records the next
                        // request starts at 3.
                        StaticStore.screenTable[188][2] = "" + (StaticStore.slotCount + 1);
                        StaticStore.currentForm = 188;
                        currentIntent = new Intent(context, DynamicCanvas.class);
                        new StringBuilder("StaticStore.midlet.moreFlag ACCount Message").append(StaticStore.currentForm);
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
                    if (StaticStore.midlet.hasMore) {
                        StaticStore.screenTable[188][2] = "" + (StaticStore.slotCount+1);
                        StaticStore.currentForm = 188;
                        currentIntent = new Intent(context, DynamicCanvas.class);
                    } else {
                        // Outside summary mode the last page returns to what asked for the fetch:
                        // a ListSelection built from selectionState, or the form stored in
                        // screenId and screenKey.
                        if (StaticStore.isListMode) {
                            StaticStore.showList = true;
                            SelectionState selState = StaticStore.midlet.selectionState;
                            currentIntent = new Intent(context, ListSelection.class);
                            currentIntent.putExtra("listIndex", selState.selectedIndex);
                            currentIntent.putExtra("menuItem", ListSelection.buildLabels());
                            currentIntent.putExtra("listHeader", selState.value);
                        } else {

                            StaticStore.currentForm = StaticStore.screenId;
                            StaticStore.formCode = StaticStore.screenKey;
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
                rest=responseData.substring(5).trim();
                // 1L00 sets isPrepaid when the body starts with 'P', reads loginType and
                // dashboardTitle, then keeps three more fields with their ';' as the one-column
                // branch rows: "x;y;z;rest" gives "x;y;z;".
                StaticStore.isPrepaid=rest.startsWith("P");
                rest=rest.substring(rest.indexOf(';')+1);
                StaticStore.midlet.loginType = rest.substring(0,rest.indexOf(';'));
                rest=rest.substring(rest.indexOf(';')+1).trim();
                StaticStore.midlet.dashboardTitle=rest.substring(0,rest.indexOf(';'));
                rest=rest.substring(rest.indexOf(';')+1).trim();
                fields = new String[3];
                for(int i=0; i<3; i++){
                    fields[i] = rest.substring(0,rest.indexOf(';')+1) ;
                    rest=rest.substring(rest.indexOf(';')+1);
                }
                txt =fields[0]+fields[1]+fields[2];
                StaticStore.midlet.branches=StaticStore.midlet.parseMessageFields(txt,1,'#');
                StaticStore.midlet.hasUnread = false;

                currentIntent = new Intent();
                currentIntent = StaticStore.midlet.getBranchListIntent(context);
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
                rest = responseData.substring(5).trim();
                StaticStore.isPrepaid=rest.startsWith("P");
                rest=rest.substring(rest.indexOf(';')+1);
                StaticStore.midlet.loginType = rest.substring(0,rest.indexOf(';'));
                rest=rest.substring(rest.indexOf(';')+1).trim();
                // AL00's more flag is the text after the last ';', compared exactly with "Y", so a
                // trailing ';' gives false.
                txt =  rest.substring(rest.lastIndexOf(';') + 1);
                if(txt.equals("Y")){
                    StaticStore.midlet.hasMore = true;
                }
                else{
                    StaticStore.midlet.hasMore = false;
                }
                StaticStore.refreshState();
                StaticStore.midlet.dashboardTitle=rest.substring(0,rest.indexOf(';'));
                rest = rest.substring(rest.indexOf(';') + 1).trim();

                String loadAtmArray = rest;
                StaticStore.refreshState();

                StaticStore.refreshState();

                // Everything after the title, more flag included, is handed to the five-column ATM
                // parse.
                StaticStore.midlet.atms = StaticStore.midlet.parseMessageFields(loadAtmArray, 5,'#');
                StaticStore.midlet.hasUnread = false;
                currentIntent = StaticStore.midlet.getAtmListIntent(context);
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
                // A100 reads nine fields: name, mobile, account, email, OTP, transaction
                // reference, bank code, branch code and channel, whose '*' become ';'.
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
                // The shown text leaves out the account number: name, mobile, email, OTP,
                // reference, bank, branch, then the channel fields.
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
                // FQ00's first field is an index into securityQuestions; a non-number or an index
                // outside the array throws.
                int index=Integer.parseInt(txt.substring(0,txt.indexOf(";")));
                StaticStore.customerId = StaticStore.midlet.securityQuestions[index];
                StaticStore.currentForm = 116;
                currentIntent = new Intent(context,DynamicCanvas.class);
            }
            else
            {
                currentIntent = new Intent(context,DisplayableView.class);
                currentIntent.putExtra("response",responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Forgot Password");
            }
        }

        else if(responseData.startsWith("FP"))
        {
            if(responseData.startsWith("FP00"))
            {
                // FP00 skips the first field, reads the OTP, session token and transaction
                // reference, skips the fifth field and reads the branch code from the sixth.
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
                // Marks the session active and saves before opening form 117.
                StaticStore.isSessionActive = true;

                StaticStore.midlet.saveSettings(context);

                StaticStore.currentForm = 117;
                currentIntent = new Intent(context,DynamicCanvas.class);
            }
            else
            {
                currentIntent = new Intent(context,DisplayableView.class);
                currentIntent.putExtra("response",responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Forgot Password");
            }
        }

        else if(responseData.startsWith("AS"))
        {
            if(responseData.startsWith("AS00"))
            {
                rest=responseData.substring(5);
                // AS00 skips the first field, reads nine fields from name to branch code, then
                // rejoins the first field with the rows that follow.
                txt=rest.substring(rest.indexOf(';')+1);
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
                txt = rest.substring(0, rest.indexOf(';')) + ";" + txt;
                StaticStore.midlet.airlineSchedules =StaticStore.midlet.parseMessageFields(txt,3,'#');

                StaticStore.midlet.hasUnread = false;

                currentIntent = new Intent();
                currentIntent = StaticStore.midlet.getAirlineScheduleIntent(context);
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
                rest=responseData.substring(5).trim();
                StaticStore.isPrepaid=rest.startsWith("P");
                rest=rest.substring(rest.indexOf(';')+1);
                StaticStore.midlet.loginType = rest.substring(0,rest.indexOf(';'));
                rest=rest.substring(rest.indexOf(';')+1).trim();
                StaticStore.midlet.dashboardTitle=rest.substring(0,rest.indexOf(';'));
                rest=rest.substring(rest.indexOf(';')+1).trim();
                // SA00 keeps four fields with their ';', drops the fifth and appends the rest.
                fields = new String[4];
                for(int i=0; i<4; i++){
                    fields[i] = rest.substring(0,rest.indexOf(';')+1) ;
                    rest=rest.substring(rest.indexOf(';')+1);
                }
                // the fifth field is skipped, the rest is appended as is
                txt =fields[0]+fields[1]+fields[2]+fields[3]+rest.substring(rest.indexOf(';')+1).substring(0).trim();
                StaticStore.refreshState();
                // Str1 is the last field with its leading ';' and Str2 everything before the
                // second-last ';', so the next-to-last field is removed: "a;b;c;d;e" becomes
                // "a;b;c;e".
                Str1 = txt.substring(txt.lastIndexOf(';'), txt.length());
                Str2 = txt.substring(0, txt.substring(0, txt.lastIndexOf(';')).lastIndexOf(';'));
                txt = Str2 + Str1;

                StaticStore.refreshState();

                StaticStore.midlet.atms=StaticStore.midlet.parseMessageFields(txt,1,'#');
                new StringBuilder("StaticStore.midlet.atmSearch >>>").append(Arrays.deepToString(StaticStore.midlet.atms));
                StaticStore.refreshState();
                StaticStore.midlet.hasUnread = false;
                currentIntent = new Intent();
                currentIntent = StaticStore.midlet.getAtmListIntent(context);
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
                // P200 sets mpinStatus to "E" and persists before reading the message and
                // transaction reference.
                StaticStore.mpinStatus = "E";
                StaticStore.midlet.persistState();
                rest = responseData.substring(5);
                respOutput = rest.substring(0, rest.indexOf(';'));
                rest   = rest.substring(rest.indexOf(';') + 1);
                StaticStore.transactionRef = rest.substring(0, rest.indexOf(';'));
                rest   = rest.substring(rest.indexOf(';') + 1);

                StaticStore.midlet.saveSettings(context);
                // When activated, the result text is shown. Otherwise list mode returns to the
                // grid, form 218 or key "P2" returns to the grid once a password exists, and any
                // other form is reopened from screenId and screenKey.
                if (StaticStore.isActivated) {
                    StaticStore.isActivated = true;
                    currentIntent = new Intent(context,DisplayableView.class);
                    currentIntent.putExtra("response", respOutput + ";" + rest);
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
                            currentIntent.putExtra("response", respOutput + ";" + rest);
                            currentIntent.putExtra("formName", "DEFAULT");
                            currentIntent.putExtra("title", "Change mPIN");
                        }

                    }
                    else{
                        StaticStore.currentForm = StaticStore.screenId;
                        StaticStore.formCode = StaticStore.screenKey;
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

	/**
	 * Shared by routeResponse2 and routeQueryResponse and kept apart from currentIntent, so an
	 * unmatched code in either returns the last intent either of them built.
	 */
	private Intent routedIntent = null;

	// Maps a response by its code prefix to the screen that shows it; unknown codes keep the last intent.
	public final Intent routeResponse2(Context context, String response)

	{
		if(response.startsWith("AR"))
		{
			if(response.startsWith("AR00"))
			{
				// AR00 parses one-column ';' rows into bookingDetails. The TXNID position comes
				// from an upper-cased copy, so "txnid:" also matches, and the id is copied from
				// the original text.
				StaticStore.navigator.bookingDetails = StaticStore.navigator.parseMessageFields(response.substring(5), 1, ';');
				StaticStore.navigator.txnId = response.substring(response.toUpperCase().indexOf("TXNID:")+6);			
				String rs = null;
				rs = response;
				// drop the last two ';'-separated fields
				for(int i = 0; i < 2; i++)
				{
					rs = rs.substring(0, rs.lastIndexOf(';'));
				}
				rs = rs.substring(5);
				// After the last two fields and the code are dropped, the first field is joined to
				// the rest with a space: "AR00;Msg;d1;d2;x;y" shows "Msg d1;d2".
				rs = rs.substring(0, rs.indexOf(';')).trim()+" "+rs.substring(rs.indexOf(';')+1).trim();
				routedIntent = new Intent(context, DisplayableView.class);
				routedIntent.putExtra("response",rs);			
				routedIntent.putExtra("formName","AR00");
			}
			else
			{
				routedIntent = new Intent(context, DisplayableView.class);
				routedIntent.putExtra("response",response.substring(5));
				routedIntent.putExtra("formName","DEFAULT");
			}
			routedIntent.putExtra("title","Booking & Payment");
		}
		else if(response.startsWith("AC"))
		{
			if(response.startsWith("AC00"))
			{
				routedIntent=new Intent(context,DisplayableView.class);
				routedIntent.putExtra("response", response.substring(5));
				routedIntent.putExtra("formName","AC00");
			}
			else
			{
				routedIntent = new Intent(context, DisplayableView.class);
				routedIntent.putExtra("response",response.substring(5));
				routedIntent.putExtra("formName","DEFAULT");
			}
			routedIntent.putExtra("title","Booking & Payment");
		}
		else if(response.startsWith("R1"))
		{
			if(response.startsWith("R100"))
			{
				routedIntent = new Intent(context, DisplayableView.class);
				routedIntent.putExtra("response",response.substring(5));
				routedIntent.putExtra("formName","R100");
			}
			else
			{
				routedIntent = new Intent(context, DisplayableView.class);
				routedIntent.putExtra("response",response.substring(5));
				routedIntent.putExtra("formName","DEFAULT");
			}
			routedIntent.putExtra("title","Payment Only");


			// R1 returns at once; R2 and most branches below reach the shared return.
			return routedIntent;

		}
		else if(response.startsWith("R2"))
		{
			if(response.startsWith("R200"))
			{
				routedIntent = new Intent(context, DisplayableView.class);
				routedIntent.putExtra("response",response.substring(5));
				routedIntent.putExtra("formName","R200");
			}
			else
			{
				routedIntent = new Intent(context, DisplayableView.class);
				routedIntent.putExtra("response",response.substring(5));
				routedIntent.putExtra("formName","DEFAULT");
			}
			routedIntent.putExtra("title","Booking & Payment");
		}
		else if(response.startsWith("E5"))
		{


			// Returns whatever the previous call left in routedIntent, which is null if no earlier call
			// matched.
			return routedIntent;
		}
		else if(response.startsWith("E6"))
		{
			routedIntent = new Intent(context, DisplayableView.class);
			routedIntent.putExtra("response",response.substring(5));
			routedIntent.putExtra("formName","DEFAULT");
			routedIntent.putExtra("title","Enable/Disable Transaction");


			return routedIntent;
		}
		else if(response.startsWith("Q1"))
		{
			if(response.startsWith("Q100"))
			{
				StaticStore.navigator.requestPending = false;
				// Clearing requestPending and storing the parsed list must happen before
				// getPartnerBanksIntent, which builds the returned intent from the stored list.
				StaticStore.navigator.partnerBanks = StaticStore.navigator.parseMessageFields(response.substring(5), 3, '~');
				routedIntent = new Intent();
				routedIntent=StaticStore.navigator.getPartnerBanksIntent(context);
			}
			else
			{
				routedIntent = new Intent(context, DisplayableView.class);
				routedIntent.putExtra("response",response.substring(5));
				routedIntent.putExtra("formName","DEFAULT");
				routedIntent.putExtra("title","Partner Bank Registration");
			}
		}
		else if(response.startsWith("Q2"))
		{
			if(response.startsWith("Q200"))
			{
				String result = null;
				result = response;
				// drop the last three ';'-separated fields
				for(int i = 0; i < 3; i++)
				{
					// Q200 drops the last three ';'-fields before showing the text.
					result = result.substring(0, result.lastIndexOf(';'));
				}
				routedIntent = new Intent(context, DisplayableView.class);
				routedIntent.putExtra("response",result.substring(5));
				routedIntent.putExtra("formName","Q200");
			}
			else
			{
				routedIntent = new Intent(context, DisplayableView.class);
				routedIntent.putExtra("response",response.substring(5));
				routedIntent.putExtra("formName","DEFAULT");
			}
			routedIntent.putExtra("title","Beneficiary Registration");
		}
		else if(response.startsWith("Q3"))
		{
			routedIntent = new Intent(context, DisplayableView.class);
			routedIntent.putExtra("response",response.substring(5));
			routedIntent.putExtra("formName","DEFAULT");
			routedIntent.putExtra("title","Beneficiary Registration");
		}
		else if(response.startsWith("SU")||response.startsWith("NU"))
		{
			routedIntent = new Intent(context, DisplayableView.class);
			routedIntent.putExtra("response", response.substring(5));
			routedIntent.putExtra("formName","DEFAULT");
			routedIntent.putExtra("title","Mobile Registration");
			// SU and NU clear registrationFlag after building the screen.
			StaticStore.registrationFlag=false;
			return routedIntent;
		}
		else if(response.startsWith("2O"))
		{
			if(response.startsWith("2O00"))
			{
				StaticStore.navigator.requestPending = false;
				// 2O00 clears requestPending and parses two-column offer rows.
				StaticStore.navigator.offerList = StaticStore.navigator.parseMessageFields(response.substring(5), 2, '#');
				routedIntent = new Intent();
				routedIntent=StaticStore.navigator.getOfferListIntent(context);
			}
			else
			{
				routedIntent = new Intent(context, DisplayableView.class);
				routedIntent.putExtra("response",response.substring(5));
				routedIntent.putExtra("formName","DEFAULT");
				routedIntent.putExtra("title","Offers");
			}
		}
		else if(response.startsWith("3O"))
		{
			if(response.startsWith("3O00"))
			{
				StaticStore.navigator.requestPending = false;
				String temp = response.substring(5);
				// 3O00 stores the first field as offerCategory, then parses two-column subcategory
				// rows.
				StaticStore.offerCategory = temp.substring(0, temp.indexOf(';'));
				temp = temp.substring(temp.indexOf(';')+1);
				StaticStore.navigator.offerSubCategories = StaticStore.navigator.parseMessageFields(temp, 2, '#');
				routedIntent = new Intent();
				routedIntent=StaticStore.navigator.getOfferSubCategoriesIntent(context);
			}
			else
			{
				routedIntent = new Intent(context, DisplayableView.class);
				routedIntent.putExtra("response",response.substring(5));
				routedIntent.putExtra("formName","DEFAULT");
				routedIntent.putExtra("title","Offers");
			}
		}
		else if(response.startsWith("4O"))
		{
			if(response.startsWith("4O00"))
			{
				StaticStore.navigator.requestPending = false;
				String temp = response.substring(5);
				// 4O00 reads the category and subcategory before the two-column entry rows.
				StaticStore.offerCategory = temp.substring(0, temp.indexOf(';'));
				temp = temp.substring(temp.indexOf(';')+1);
				StaticStore.offerSubCategory = temp.substring(0, temp.indexOf(';'));
				temp = temp.substring(temp.indexOf(';')+1);
				StaticStore.navigator.offerEntries = StaticStore.navigator.parseMessageFields(temp, 2, '#');
				routedIntent = new Intent();
				routedIntent=StaticStore.navigator.getOfferEntriesIntent(context);
			}
			else
			{
				routedIntent = new Intent(context, DisplayableView.class);
				routedIntent.putExtra("response",response.substring(5));
				routedIntent.putExtra("formName","DEFAULT");
				routedIntent.putExtra("title","Offers");
			}
		}
		else if(response.startsWith("5O"))
		{
			if(response.startsWith("5O00"))
			{
				// 5O00 resets offerIterationIndex to 1, keeps column 0 as offerIds and shows
				// column 1 of each row followed by ';': rows ("7","Deal") and ("8","Sale") show
				// "Deal;Sale;".
				StaticStore.offerIterationIndex = 1;
				StaticStore.navigator.requestPending = false;
				StaticStore.navigator.offers5O = StaticStore.navigator.parseTable(response.substring(5), 2, "#");
				StaticStore.navigator.offerIds = new String[StaticStore.navigator.offers5O.length];
				String offTitles = "";
				for(int i=0;i<StaticStore.navigator.offers5O.length;i++)
				{
					offTitles += StaticStore.navigator.offers5O[i][1]+";";
					StaticStore.navigator.offerIds[i] = StaticStore.navigator.offers5O[i][0];
				}
				routedIntent = new Intent(context,DisplayableView.class);
				routedIntent.putExtra("response",offTitles);
				routedIntent.putExtra("formName","Offers");
			}
			else
			{
				routedIntent = new Intent(context, DisplayableView.class);
				routedIntent.putExtra("response",response.substring(5));
				routedIntent.putExtra("formName","DEFAULT");
			}
			routedIntent.putExtra("title","Offers");
		}
		return routedIntent;
	}

	// Maps partner bank, beneficiary, donation and account type fetch responses to their screens.
	public final Intent routeQueryResponse(Context context,String response) {

		if(response.startsWith("Q4"))
		{
			//Partner Bank Registration
			routedIntent = new Intent(context, DisplayableView.class);
			routedIntent.putExtra("response", response.substring(5));
			routedIntent.putExtra("formName","DEFAULT");
			routedIntent.putExtra("title","Partner Bank Registration");
		}
		else if(response.startsWith("Q5"))
		{
			routedIntent = new Intent(context, DisplayableView.class);
			routedIntent.putExtra("response", response.substring(5));
			routedIntent.putExtra("formName","DEFAULT");
			routedIntent.putExtra("title","VMT Registration");
		}
		else if(response.startsWith("Q6"))
		{
			//VMT REgistration
			routedIntent = new Intent(context, DisplayableView.class);
			routedIntent.putExtra("response", response.substring(5));
			routedIntent.putExtra("formName","DEFAULT");
			routedIntent.putExtra("title","VMT Registration");
		}
		else if(response.startsWith("Q7"))
		{
			if(response.startsWith("Q700"))
			{
				StaticStore.navigator.requestPending = false;
				// Q700 reads the first letter after the code: P sets isCached, D sets isActive,
				// and the rows start at index 7, past that letter and its ';'.
				StaticStore.navigator.isCached = response.substring(5).trim().toUpperCase().startsWith("P");
				StaticStore.navigator.isActive = response.substring(5).trim().toUpperCase().startsWith("D");
				StaticStore.navigator.beneficiaryList = StaticStore.navigator.parseMessageFields(response.substring(7), 1, '#');
				routedIntent = new Intent();
				routedIntent = StaticStore.navigator.getBeneficiaryListIntent(context);
			}
			else
			{
				routedIntent = new Intent(context, DisplayableView.class);
				routedIntent.putExtra("response", response.substring(5));
				routedIntent.putExtra("formName","DEFAULT");
				// The failure title depends on isCached from the last Q700, not on this response.
				if(StaticStore.navigator.isCached)
					routedIntent.putExtra("title","Beneficiary Payment");
				else
					routedIntent.putExtra("title","Beneficiary Deregistration");
			}
		}
		else if(response.startsWith("Q8"))
		{
			//tld of beneficiary payment
			StaticStore.navigator.beneficiaryList = null;
			routedIntent = new Intent(context, DisplayableView.class);
			routedIntent.putExtra("response", response.substring(5));
			routedIntent.putExtra("formName","DEFAULT");
			routedIntent.putExtra("title","Beneficiary Payment");
		}
		else if(response.startsWith("Q9"))
		{
			if(response.startsWith("Q900"))
			{
				StaticStore.navigator.requestPending = false;
				// Like the deregistration check, this one is upper-cased, so 'p' or 'P' sets
				// partnerPaymentMode.
				StaticStore.navigator.partnerPaymentMode = response.substring(5).trim().toUpperCase().startsWith("P");
				StaticStore.navigator.partnerDeregistrationMode = response.substring(5).trim().toUpperCase().startsWith("D");
				// Rows start at index 7, past the one-letter mode and its ';'.
				StaticStore.navigator.partnerRegistrations = StaticStore.navigator.parseMessageFields(response.substring(7), 1, '~');
				routedIntent=new Intent();
				routedIntent=StaticStore.navigator.getPartnerRegisteredListIntent(context);
			}
			else
			{
				//Partner Bank Registered List
				routedIntent = new Intent(context, DisplayableView.class);
				routedIntent.putExtra("response", response.substring(5));
				routedIntent.putExtra("formName","DEFAULT");
				routedIntent.putExtra("title","Partner Bank Registered List");
			}
		}
		else if(response.startsWith("QA"))
		{
			//Partner Bank Fund Transfer
			StaticStore.navigator.partnerRegistrations = null;
			// QA and QF clear the cached registrations before showing the result.
			routedIntent = new Intent(context, DisplayableView.class);
			routedIntent.putExtra("response", response.substring(5));
			routedIntent.putExtra("formName","DEFAULT");
			routedIntent.putExtra("title","Partner Bank Fund Transfer");
		}
		else if(response.startsWith("QF"))
		{
			//Partner Bank Ded Registration
			StaticStore.navigator.partnerRegistrations = null;
			routedIntent = new Intent(context, DisplayableView.class);
			routedIntent.putExtra("response", response.substring(5));
			routedIntent.putExtra("formName","DEFAULT");
			routedIntent.putExtra("title","Beneficiary Deregistration");
		}
		else if(response.startsWith("T1"))
		{
			if(response.startsWith("T100"))
			{
				StaticStore.navigator.requestPending = false;
				// T100 takes msLabel from the first field and parses the three-column scheme rows
				// after it.
				StaticStore.navigator.msLabel = response.substring(response.indexOf(";")+1);
				String payload = StaticStore.navigator.msLabel;
				StaticStore.navigator.msLabel = StaticStore.navigator.msLabel.substring(0,StaticStore.navigator.msLabel.indexOf(";"));
				StaticStore.navigator.entitySchemes = StaticStore.navigator.parseMessageFields(payload.substring(payload.indexOf(";")+1), 3, '#');
				routedIntent = new Intent();
				routedIntent=StaticStore.navigator.getEntitySchemeListIntent(context);
			}
			else
			{
				//Donation
				routedIntent = new Intent(context, DisplayableView.class);
				routedIntent.putExtra("response", response.substring(5));
				routedIntent.putExtra("formName","DEFAULT");
				routedIntent.putExtra("title","Donation");
			}
		}
		else if(response.startsWith("T2"))
		{
			if(response.startsWith("T200"))
			{
				// T200 reads subSchemeCode the same way before the sub-scheme rows.
				StaticStore.navigator.subSchemeCode = response.substring(response.indexOf(";")+1);
				String payload = StaticStore.navigator.subSchemeCode;
				StaticStore.navigator.subSchemeCode = StaticStore.navigator.subSchemeCode.substring(0,StaticStore.navigator.subSchemeCode.indexOf(";"));
				new StringBuilder("BEFORE").append(StaticStore.navigator.accTypeCount);
				StaticStore.trace();
				StaticStore.navigator.entitySubSchemes = StaticStore.navigator.parseMessageFields(payload.substring(payload.indexOf(";")+1), 3, '#');
				StaticStore.navigator.requestPending = false;
				routedIntent = new Intent();
				routedIntent=StaticStore.navigator.getEntitySubSchemeListIntent(context);
			}
			else
			{
				//Donation
				routedIntent = new Intent(context, DisplayableView.class);
				routedIntent.putExtra("response", response.substring(5));
				routedIntent.putExtra("formName","DEFAULT");
				routedIntent.putExtra("title","Donation");
			}
		}
		else if(response.startsWith("TF"))
		{
			StaticStore.trace();
			if(response.startsWith("TF00"))
			{
				new StringBuilder(":::::::::::::::::::+StaticStore.indexBeforeAccTypeInitiation").append(StaticStore.indexBeforeAccTypeInitiation);
				StaticStore.trace();
				String body = response.substring(5);
				// TF00 skips the first field, takes the account type choice from the second and
				// the enable flag from all remaining text; only a trimmed "Y" keeps fetching
				// enabled.
				body = body.substring(body.indexOf(';')+1);

				String accTypeChoice = body.substring(0,body.indexOf(';'));
				body = body.substring(body.indexOf(';')+1);
				String enableFlag = body.substring(0,body.length());
				StaticStore.navigator.accTypeFetchEnabled=enableFlag.trim().equals("Y")?true:false;

				// Account type fetch
				StaticStore.fetchValue = StaticStore.fetchValue +accTypeChoice+"#";
				// fetchValue keeps growing across successive TF00 responses, each adding one
				// "#"-terminated entry. The count sent to the fetch form is countChar plus one,
				// kept as a String.
				StaticStore.navigator.accTypeCount = ""+((StaticStore.navigator.countChar(StaticStore.fetchValue, '#') + 1));
				
				
				// While fetching stays enabled, form APTF in slot 220 asks for the next entry,
				// with accTypeCount as its third cell.
				if(StaticStore.navigator.accTypeFetchEnabled){
					StaticStore.currentForm=220;
					StaticStore.formCode =  "APTF";
					StaticStore.formDefinitions[StaticStore.currentForm]=new String[] { "A/C Type Fetch", "APTF", StaticStore.navigator.accTypeCount, "", "1", "false", "false", "N" };
					routedIntent = new Intent(context,DynamicCanvas.class);
				}
				else{

					// Once fetching ends, the "#"-terminated list is stored under accountTypesKey,
					// where the K200 branch of routeSecondaryResponse reads it back, and the
					// buffer is cleared.
					AccountStore.write(StaticStore.fetchValue, AccountStore.storeName, AccountStore.accountTypesKey);
					//Reset Values of StaticStore.fetchValue
					StaticStore.fetchValue = "";
					new StringBuilder("StaticStore.indexBeforeAccTypeInitiation  --> ").append(StaticStore.indexBeforeAccTypeInitiation);
					StaticStore.trace();
					if(StaticStore.indexBeforeAccTypeInitiation == -1) 
					{
						new StringBuilder("Came inside alert --> ").append(StaticStore.indexBeforeAccTypeInitiation);
						StaticStore.trace();
						// The -1 path steps offerIterationIndex back by one and flags resumePending
						// before showing the alert.
						StaticStore.offerIterationIndex--;
						StaticStore.resumePending = true;
						routedIntent = StaticStore.navigator.getOtherBankMenuIntent("NEFT", context);
					}
					
					else if(StaticStore.indexBeforeAccTypeInitiation == -2) 
					{
						StaticStore.toAccountTransfer = true;
						StaticStore.formDefinitions[220]=new String[0];
						// Slot 220 serves as a shared slot. Every prefilled branch overwrites it
						// and points currentForm at it, so whatever form was stored there
						// before is replaced.
						StaticStore.formDefinitions[220]=new String[] { "Fund Transfer - To Account No.", "APK1;Y", StaticStore.fromAccounts, "Beneficiary A/C No.", "", "IFS Code", "Amount (Rs.)", "Remarks", "4-4-N-Y-Y", "6-30-ANW-N-N", "", "11-11-ANW-N-N", "1-10-ND-N-N", "0-50-AN-N-N", "6", "false", "false", "N" };
						StaticStore.formCode = "APK1";
						StaticStore.currentForm=220;
						StaticStore.prefilledForm=true;
						routedIntent =new Intent(context, DynamicCanvas.class);
					}
					else if(StaticStore.indexBeforeAccTypeInitiation == -3) 
					{
						// -3 opens account-number beneficiary registration (APK2).
						StaticStore.formDefinitions[220]=new String[0];
						StaticStore.formDefinitions[220]=new String[] { "Beneficiary Registration", "APK2;Y", StaticStore.fromAccounts, "Beneficiary A/C No.", "", "IFS Code", "Nickname", "4-4-N-Y-Y", "6-30-ANW-N-N", "", "11-11-ANW-N-N", "1-20-ANW-N-N", "5", "false", "false", "Y" };
						StaticStore.formCode = "APK2";
						StaticStore.currentForm=220;
						StaticStore.prefilledForm=true;
						routedIntent =new Intent(context, DynamicCanvas.class);
					}else if(StaticStore.indexBeforeAccTypeInitiation == -4) 
					{
						// -4 opens the AADHAAR transfer form AP1U; -5 opens the AADHAAR
						// registration form AP2U.
						StaticStore.formDefinitions[220]=new String[0];
						StaticStore.formDefinitions[220]=new String[] { "Fund Transfer - To AADHAAR No.", "AP1U;Y", StaticStore.fromAccounts, "Beneficiary AADHAAR No.", "", "Amount (Rs.)", "Remarks", "4-4-N-Y-Y", "12-12-N-N-N", "", "1-10-ND-N-N", "0-50-AN-N-N", "5", "true", "true", "N" };
						StaticStore.formCode = "AP1U";
						StaticStore.prefilledForm=true;
						StaticStore.currentForm=220;
						routedIntent =new Intent(context, DynamicCanvas.class);
					}else if(StaticStore.indexBeforeAccTypeInitiation == -5) 
					{
						StaticStore.formDefinitions[220]=new String[0];
						StaticStore.formDefinitions[220]=new String[] { "Beneficiary Registration", "AP2U;Y", StaticStore.fromAccounts, "Beneficiary AADHAAR No.", "", "Nickname", "4-4-N-Y-Y", "12-12-N-N-N", "", "1-20-ANW-N-N", "4", "true", "true", "N" };
						StaticStore.formCode = "AP2U";
						StaticStore.prefilledForm=true;
						StaticStore.currentForm=220;
						routedIntent =new Intent(context, DynamicCanvas.class);
					}
					else if(StaticStore.indexBeforeAccTypeInitiation == -6) 
					{
						// -6 and -7 open the quick transfer forms APQT and APQN.
						StaticStore.formDefinitions[220]=new String[] { "Quick Fund Transfer", "APQT;Y", StaticStore.fromAccounts, "Beneficiary A/C No.", "", "Amount (Rs.)", "Remarks", "4-4-N-Y-Y", "6-14-N-N-N", "", "1-10-ND-N-N", "0-50-AN-N-N", "5", "true", "true", "N" };
						StaticStore.currentForm=220;
						StaticStore.formCode = "APQT";
						StaticStore.prefilledForm=true;
						routedIntent =new Intent(context, DynamicCanvas.class);
					}
					else if(StaticStore.indexBeforeAccTypeInitiation == -7) 
					{
						StaticStore.formDefinitions[220]=new String[] { "Quick Fund Transfer", "APQN;Y", StaticStore.fromAccounts, "Beneficiary A/C No.", "", "IFS Code", "Amount (Rs.)", "Remarks", "4-4-N-Y-Y", "6-30-ANW-N-N", "", "11-11-ANW-N-N", "1-7-N-N-N", "0-50-AN-N-N", "6", "true", "true", "N" };
						StaticStore.currentForm=220;
						StaticStore.formCode = "APQN";
						StaticStore.trace();
						StaticStore.prefilledForm=true;
						StaticStore.currentForm=220;
						routedIntent =new Intent(context, DynamicCanvas.class);
					}
					else if(StaticStore.indexBeforeAccTypeInitiation == -8)
					{
						// -8 and -9 open the beneficiary search forms AP6U and AP4W; they clear
						// formRestored rather than setting prefilledForm.
						StaticStore.formCode="AP6U";
						StaticStore.formDefinitions[220]=new String[] { "Beneficiary Details", "AP6U;Y", StaticStore.fromAccounts, "Search Beneficiary", "001", "4-4-N-Y-Y", "0-20-ANW-N-N", "", "3", "false", "false", "N" };
						StaticStore.currentForm=220;
						StaticStore.formRestored=false;
						routedIntent =new Intent(context, DynamicCanvas.class);
					}
					else if(StaticStore.indexBeforeAccTypeInitiation == -9)
					{
						StaticStore.formDefinitions[220]=new String[0];
						StaticStore.formDefinitions[220]=new String[] { "Beneficiary Details", "AP4W;Y", StaticStore.fromAccounts, "Search Beneficiary", "1", "4-4-N-Y-Y", "0-20-ANW-N-N", "", "3", "false", "false", "N" };
						StaticStore.formCode="AP4W";
						StaticStore.currentForm=220;
						StaticStore.formRestored=false;
						routedIntent =new Intent(context, DynamicCanvas.class);
					}
					else if(StaticStore.indexBeforeAccTypeInitiation == -10)
					{
						// -10 and -11 reopen fixed forms 187 and 213, and -11 also resets
						// listFormIndex.
						StaticStore.currentForm=187;
						StaticStore.formRestored=false;
						routedIntent =new Intent(context, DynamicCanvas.class);
					}
					else if(StaticStore.indexBeforeAccTypeInitiation == -11)
					{
						StaticStore.listFormIndex=0;
						StaticStore.currentForm=213;
						StaticStore.formRestored=false;
						routedIntent =new Intent(context, DynamicCanvas.class);
					}
					else
					{
						// Any other value, including 0 and positive numbers, is treated as a form
						// index and reopened.
						StaticStore.currentForm=StaticStore.indexBeforeAccTypeInitiation;
						routedIntent =new Intent(context, DynamicCanvas.class);
					}
				}
			}
			else
			{
				//Transaction Failure
				routedIntent = new Intent(context, DisplayableView.class);
				routedIntent.putExtra("response", response.substring(5));
				routedIntent.putExtra("formName","DEFAULT");
				routedIntent.putExtra("title","Transaction Failure");
			}
		}
		return routedIntent;


	}

//screen for displaying menu response as received from server.


	  /**
	   * Handles the T3, T4, T5, F1 to F4, F6, RM and C1 codes. Codes ending in "00" load list data
	   * into AppState.navigator. The others pass message.substring(5) to DisplayableView,
	   * which assumes a four-character code plus one separator. A message shorter than five
	   * characters throws StringIndexOutOfBoundsException.
	   */
	  public final Intent buildTransactionIntent(Context context, String message)
	  {
		if ((message.startsWith("T3")))
		{
		  if ((message.startsWith("T300")))
		  {
		    // From "T300;L;S;rows", msLabel is "L", subSchemeCode "S", and "rows" is parsed into
		    // two-column sub-scheme rows.
		    AppState.navigator.msLabel = message.substring(message.indexOf(";") + 1);
		    // rest keeps the tail before entityCode is cut down to its first field. Cutting first
		    // would lose the fields that follow.
		    String rest = AppState.navigator.msLabel;
		    AppState.navigator.msLabel = AppState.navigator.msLabel.substring(0, AppState.navigator.msLabel.indexOf(";"));
		    AppState.navigator.subSchemeCode = rest.substring(rest.indexOf(";") + 1);
		    rest = AppState.navigator.subSchemeCode;
		    AppState.navigator.subSchemeCode = AppState.navigator.subSchemeCode.substring(0, AppState.navigator.subSchemeCode.indexOf(";"));
		    AppState.navigator.entitySubSchemes = AppState.navigator.parseMessageFields(rest.substring(rest.indexOf(";") + 1), 2, '#');
		    AppState.navigator.hasUnread = false;
		    this.currentIntent = new Intent();
		    this.currentIntent = AppState.navigator.getEntitySubSchemeListIntent(context);
		  }
		  else
		  {
			this.currentIntent = new Intent(context, DisplayableView.class);
		    this.currentIntent.putExtra("response", message.substring(5));
		    this.currentIntent.putExtra("formName", "DEFAULT");
		    this.currentIntent.putExtra("title", "Donation");
		  }
		}
		
		else if ((message.startsWith("T4")))
		{
		  if ((message.startsWith("T400")))
		  {
		    // semicolon separated fields of the donation response
		    String payload = message.substring(message.indexOf(";") + 1);
		    // T400 fields after the code: slot 3, sessionId, name flag (slot 4), slot 5,
		    // customerName, id flag (slot 6), slot 7, customerId, maxRows, isLoggedIn, pageCount
		    // and cardNumber. Slot 9 takes the text after "TXNID:".
		    AppState.responseTable[97][9] = message.substring(message.indexOf("TXNID:") + 6);
		    AppState.responseTable[97][3] = payload.substring(0, payload.indexOf(";")).trim();
		    String fromSessionId = payload.substring(payload.indexOf(";") + 1).trim();
		    AppState.navigator.sessionId = fromSessionId.substring(0, fromSessionId.indexOf(";"));
		    String fromNameFlag = fromSessionId.substring(fromSessionId.indexOf(";") + 1).trim();
		    AppState.responseTable[97][4] = fromNameFlag.substring(0, fromNameFlag.indexOf(";")).trim();
		    String rest = fromNameFlag.substring(fromNameFlag.indexOf(";") + 1).trim();
		    AppState.responseTable[97][5] = rest.substring(0, rest.indexOf(";")).trim();
		    rest = rest.substring(rest.indexOf(";") + 1).trim();
		    AppState.navigator.customerName = rest.substring(0, rest.indexOf(";"));
		    rest = rest.substring(rest.indexOf(";") + 1).trim();
		    AppState.responseTable[97][6] = rest.substring(0, rest.indexOf(";")).trim();
		    String shownText = rest.substring(rest.indexOf(";") + 1).trim();
		    AppState.responseTable[97][7] = shownText.substring(0, shownText.indexOf(";")).trim();
		    shownText = shownText.substring(shownText.indexOf(";") + 1).trim();
		    AppState.navigator.customerId = shownText.substring(0, shownText.indexOf(";"));
		    shownText = shownText.substring(shownText.indexOf(";") + 1).trim();
		    // maxRows and pageCount must be integers, or parseInt throws.
		    AppState.navigator.maxRows = Integer.parseInt(shownText.substring(0, shownText.indexOf(";")));
		    shownText = shownText.substring(shownText.indexOf(";") + 1).trim();
		    AppState.navigator.isLoggedIn = shownText.substring(0, shownText.indexOf(";")).trim().toUpperCase().equals("Y");
		    shownText = shownText.substring(shownText.indexOf(";") + 1).trim();
		    AppState.navigator.pageCount = Integer.parseInt(shownText.substring(0, shownText.indexOf(";")));
		    shownText = shownText.substring(shownText.indexOf(";") + 1);
		    AppState.navigator.cardNumber = shownText.substring(0, shownText.indexOf(";"));
		    // The flags in slots 4 and 6 choose which of customerName and customerId go into the
		    // response: Y/Y keeps both, Y/N keeps the name only, N/Y the id only, N/N neither. Any other pair
		    // leaves shownText as the unparsed tail that starts at the card number field. A maxRows of
		    // 0 shows "NA", and pageCount shows only when isLoggedIn is set. For example, S1, A,
		    // 9, 500, true, 20, X under Y/Y gives "S1;A;9;Rs.500;Rs.20;X".
		    if ((AppState.responseTable[97][4].trim().toUpperCase().equals("Y")) && (AppState.responseTable[97][6].trim().toUpperCase().equals("Y")))
		    	shownText = new StringBuilder().append(AppState.navigator.sessionId).append(";").append(AppState.navigator.customerName).append(";").append(AppState.navigator.customerId).append(";").append(AppState.navigator.maxRows == 0 ? "NA" : new StringBuilder().append("Rs.").append(AppState.navigator.maxRows).toString()).append(";").append(!AppState.navigator.isLoggedIn ? "NA" : new StringBuilder().append("Rs.").append(AppState.navigator.pageCount).toString()).append(";").append(AppState.navigator.cardNumber).toString();
		    else if ((AppState.responseTable[97][4].trim().toUpperCase().equals("Y")) && (AppState.responseTable[97][6].trim().toUpperCase().equals("N")))
		    	shownText = new StringBuilder().append(AppState.navigator.sessionId).append(";").append(AppState.navigator.customerName).append(";").append(AppState.navigator.maxRows == 0 ? "NA" : new StringBuilder().append("Rs.").append(AppState.navigator.maxRows).toString()).append(";").append(!AppState.navigator.isLoggedIn ? "NA" : new StringBuilder().append("Rs.").append(AppState.navigator.pageCount).toString()).append(";").append(AppState.navigator.cardNumber).toString();
		    else if ((AppState.responseTable[97][4].trim().toUpperCase().equals("N")) && (AppState.responseTable[97][6].trim().toUpperCase().equals("N")))
		    	shownText = new StringBuilder().append(AppState.navigator.sessionId).append(";").append(AppState.navigator.maxRows == 0 ? "NA" : new StringBuilder().append("Rs.").append(AppState.navigator.maxRows).toString()).append(";").append(!AppState.navigator.isLoggedIn ? "NA" : new StringBuilder().append("Rs.").append(AppState.navigator.pageCount).toString()).append(";").append(AppState.navigator.cardNumber).toString();
		    else if ((AppState.responseTable[97][4].trim().toUpperCase().equals("N")) && (AppState.responseTable[97][6].trim().toUpperCase().equals("Y")))
		    	shownText = new StringBuilder().append(AppState.navigator.sessionId).append(";").append(AppState.navigator.customerId).append(";").append(AppState.navigator.maxRows == 0 ? "NA" : new StringBuilder().append("Rs.").append(AppState.navigator.maxRows).toString()).append(";").append(!AppState.navigator.isLoggedIn ? "NA" : new StringBuilder().append("Rs.").append(AppState.navigator.pageCount).toString()).append(";").append(AppState.navigator.cardNumber).toString();
		    this.currentIntent = new Intent(context, DisplayableView.class);
		    this.currentIntent.putExtra("response", shownText);
		    this.currentIntent.putExtra("formName", "Temple");
		  }
		  else
		  {
			  this.currentIntent = new Intent(context, DisplayableView.class);
		    this.currentIntent.putExtra("response", message.substring(5));
		    this.currentIntent.putExtra("formName", "DEFAULT");
		    this.currentIntent.putExtra("title", "Donation");
		  }
		}
		
		else if ((message.startsWith("T5")))
		{
		  this.currentIntent = new Intent(context, DisplayableView.class);
		  this.currentIntent.putExtra("response", message.substring(5));
		  this.currentIntent.putExtra("formName", "DEFAULT");
		  this.currentIntent.putExtra("title", "Donation");
		}
		
		else if ((message.startsWith("F1")))
		{
		  if ((message.startsWith("F100")))
		  {
		    // F100 skips a one-character flag and its ';' at index 5 before the rows.
		    AppState.navigator.beneficiaryEntries = AppState.navigator.parseMessageFields(message.substring(7), 1, '#');
		    AppState.navigator.hasUnread = false;
		    this.currentIntent = new Intent();
		    this.currentIntent = AppState.navigator.getBeneficiaryEntriesIntent(context);
		  }
		  else
		  {
			  this.currentIntent = new Intent(context, DisplayableView.class);
		    this.currentIntent.putExtra("response", message.substring(5));
		    this.currentIntent.putExtra("formName", "DEFAULT");
		    this.currentIntent.putExtra("title", "Beneficiary Payment");
		  }
		}
		
		else if ((message.startsWith("F4")))
		{
		  if ((message.startsWith("F400")))
		  {
		    // F400 rows are '~'-separated.
		    AppState.navigator.withinBankBeneficiaries = AppState.navigator.parseMessageFields(message.substring(7), 1, '~');
		    AppState.navigator.hasUnread = false;
		    this.currentIntent = new Intent();
		    this.currentIntent = AppState.navigator.getWithinBankDeregistrationIntent(context);
		  }
		  else
		  {
			  this.currentIntent = new Intent(context, DisplayableView.class);
		    this.currentIntent.putExtra("response", message.substring(5));
		    this.currentIntent.putExtra("formName", "DEFAULT");
		    this.currentIntent.putExtra("title", "Within Bank Deregistration");
		  }
		}
		
		else if ((message.startsWith("F3")))
		{
		  this.currentIntent = new Intent(context, DisplayableView.class);
		  this.currentIntent.putExtra("response", message.substring(5));
		  this.currentIntent.putExtra("formName", "DEFAULT");
		  this.currentIntent.putExtra("title", "Within Bank Deregistration");
		}
		
		else if ((message.startsWith("F2")))
		{
		  if ((message.startsWith("F200")))
		  {
		    AppState.navigator.beneficiaryRecords = AppState.navigator.parseMessageFields(message.substring(7), 1, '#');
		    AppState.navigator.hasUnread = false;
		    this.currentIntent = new Intent();
		    this.currentIntent = AppState.navigator.getBeneficiaryRecordsIntent(context);
		  }
		  else
		  {
			  this.currentIntent = new Intent(context, DisplayableView.class);
		    this.currentIntent.putExtra("response", message.substring(5));
		    this.currentIntent.putExtra("formName", "DEFAULT");
		    this.currentIntent.putExtra("title", "Beneficiary Payment");
		  }
		}
		
		else if ((message.startsWith("F6")))
		{
		  this.currentIntent = new Intent(context, DisplayableView.class);
		  this.currentIntent.putExtra("response", message.substring(5));
		  this.currentIntent.putExtra("formName", "DEFAULT");
		  this.currentIntent.putExtra("title", "A/C Fund Transfer List");
		}
		
		else if ((message.startsWith("RM")))
		{
		  if ((message.startsWith("RM00")))
		  {
		    String rest = message.substring(5);
		    // RM00 stores the header, info and note, then parses one-column account rows and calls
		    // saveState.
		    AppState.registrationHeader = rest.substring(0, rest.indexOf(";"));
		    rest = rest.substring(rest.indexOf(";") + 1);
		    AppState.registrationInfo = rest.substring(0, rest.indexOf(";"));
		    rest = rest.substring(rest.indexOf(";") + 1);
		    AppState.registrationNote = rest.substring(0, rest.indexOf(";"));
		    rest = rest.substring(rest.indexOf(";") + 1);
		    AppState.navigator.beneficiaryAccounts = AppState.navigator.parseMessageFields(rest, 1, '#');
		    new StringBuilder(">>>>>>>account length").append(AppState.navigator.beneficiaryAccounts.length);
		    AppState.saveState();
		    AppState.navigator.hasUnread = false;
		    this.currentIntent = new Intent();
		    this.currentIntent = AppState.navigator.getBeneficiaryAccountsIntent(context);
		  }
		  else
		  {
			  this.currentIntent = new Intent(context, DisplayableView.class);
		      this.currentIntent.putExtra("response", message.substring(5));
		      this.currentIntent.putExtra("formName", "DEFAULT");
		      this.currentIntent.putExtra("title", "Beneficiary Registration");
		  }
		}
		
		else if ((message.startsWith("C1")))
		{
		  this.currentIntent = new Intent(context, DisplayableView.class);
		  this.currentIntent.putExtra("response", message.substring(5));
		  this.currentIntent.putExtra("formName", "DEFAULT");
		  this.currentIntent.putExtra("title", "Beneficiary Registration");
		}
		
		return this.currentIntent;
	  }

	  /**
	   * Builds screens for beneficiary registration, bill notifications, corporate searches and SP
	   * replies by code. Success branches parse fields into AppState.navigator, and the rest show
	   * the text after the code. A code with no branch returns the previous currentIntent.
	   */
	  public final Intent buildServiceIntent(Context context, String message)
	  {
		if ((message.startsWith("C2"))) {
		  this.currentIntent = new Intent(context, DisplayableView.class);
		  this.currentIntent.putExtra("response", message.substring(5));
		  this.currentIntent.putExtra("formName", "DEFAULT");
		  this.currentIntent.putExtra("title", "Beneficiary Registration");
		} else if ((message.startsWith("RA"))) {
		  if ((message.startsWith("RA00"))) {
		    String rest = message.substring(5);
		    // RA00 masks the second field with maskAccount and shows it between the first field
		    // and the rest; the unmasked value stays in noticeCode.
		    String firstField = rest.substring(0, rest.indexOf(";"));
		    rest = rest.substring(rest.indexOf(";") + 1);
		    AppState.navigator.noticeCode = rest.substring(0, rest.indexOf(";"));
		    rest = rest.substring(rest.indexOf(";") + 1);
		    rest = firstField + ";" + MenuNavigator.maskAccount(AppState.navigator.noticeCode) + ";" +  rest;
		    AppState.saveState();
		    this.currentIntent = new Intent(context, DisplayableView.class);
		    this.currentIntent.putExtra("response", rest);
		    this.currentIntent.putExtra("formName", "RA00");
		    this.currentIntent.putExtra("title", "Beneficiary Registration");
		  } else {
			  this.currentIntent = new Intent(context, DisplayableView.class);
		    this.currentIntent.putExtra("response", message.substring(5));
		    this.currentIntent.putExtra("formName", "DEFAULT");
		    this.currentIntent.putExtra("title", "Beneficiary Registration");
		  }
		} else if ((message.startsWith("N1"))) {
		  if ((message.startsWith("N100"))) {
		  // N100 parses each '*' field as a one-column row; rows 5 and 11 to 16 and the stored
		  // txnId make the summary, so at least seventeen fields are needed. Rows 14 to 16 get "
		  // Rs." before them.
		  AppState.navigator.selectBeneficiaryItems = AppState.navigator.parseMessageFields(message.substring(5), 1, '*');
		  AppState.navigator.lastMessage = (AppState.navigator.selectBeneficiaryItems[5][0] + ";" + AppState.navigator.selectBeneficiaryItems[11][0] + ";" + AppState.navigator.selectBeneficiaryItems[12][0] + ";" + AppState.navigator.selectBeneficiaryItems[13][0] + "; Rs." + AppState.navigator.selectBeneficiaryItems[14][0] + "; Rs." + AppState.navigator.selectBeneficiaryItems[15][0] + "; Rs." + AppState.navigator.selectBeneficiaryItems[16][0] + ";TXNID:" + AppState.navigator.txnId);
		  this.currentIntent = new Intent(context, DisplayableView.class);
		  this.currentIntent.putExtra("response", AppState.navigator.lastMessage);
		  this.currentIntent.putExtra("formName", "N100");
		  this.currentIntent.putExtra("title", "Bill Payments Notification");
		  } else {
		    this.currentIntent = new Intent(context, DisplayableView.class);
		    this.currentIntent.putExtra("response", message.substring(5));
		    this.currentIntent.putExtra("formName", "DEFAULT");
		    this.currentIntent.putExtra("title", "Bill Payments Notification");
		  }
		}else if ((message.startsWith("1N"))) {
		    this.currentIntent = new Intent(context, DisplayableView.class);
			this.currentIntent.putExtra("response", message.substring(5));
			this.currentIntent.putExtra("formName", "DEFAULT");
			this.currentIntent.putExtra("title", "Registered Bill Payment");
		}else if ((message.startsWith("DN"))) {
		    this.currentIntent = new Intent(context, DisplayableView.class);
			this.currentIntent.putExtra("response", message.substring(5));
			this.currentIntent.putExtra("formName", "DEFAULT");
			this.currentIntent.putExtra("title", "Bill Pay-Defer");
		}else if ((message.startsWith("N2"))) {
			  // N2 turns '|' into ';' in the whole text before showing it.
			  message = message.replace('|', ';');
			  this.currentIntent = new Intent(context, DisplayableView.class);
		      this.currentIntent.putExtra("response", message.substring(5));
		      this.currentIntent.putExtra("formName", "DEFAULT");
		      this.currentIntent.putExtra("title", "Fees Notification");
		}
		else if ((message.startsWith("CS"))) {
		  if ((message.startsWith("CS00"))) {
		    // CS00 rows are two columns, '~'-separated.
		    AppState.navigator.corporates = AppState.navigator.parseMessageFields(message.substring(5), 2, '~');
		    AppState.navigator.hasUnread = false;
		    this.currentIntent = new Intent();
		    this.currentIntent= AppState.navigator.getCorporateListIntent(context);
		  } else {
			  this.currentIntent = new Intent(context, DisplayableView.class);
		    this.currentIntent.putExtra("response", message.substring(5));
		    this.currentIntent.putExtra("formName", "DEFAULT");
		    this.currentIntent.putExtra("title", "Corporate search");
		  }
		} else if ((message.startsWith("SS"))) {
		  if ((message.startsWith("SS00"))) {
		    String rest = message.substring(5);
		    // SS00's first field is the inbox label, and the rest are one-column '~' rows.
		    AppState.navigator.inboxLabel = rest.substring(0, rest.indexOf(";")).trim();
		    rest = rest.substring(rest.indexOf(";") + 1);
		    AppState.navigator.subCorporates = AppState.navigator.parseMessageFields(rest, 1, '~');
		    AppState.navigator.hasUnread = false;
		    this.currentIntent = new Intent();
		    this.currentIntent=AppState.navigator.getSubCorporateListIntent(context);
		  } else {
			  this.currentIntent = new Intent(context, DisplayableView.class);
		      this.currentIntent.putExtra("response", message.substring(5));
		      this.currentIntent.putExtra("formName", "DEFAULT");
		      this.currentIntent.putExtra("title", "Sub-corporate");
		  }
		} else if ((message.startsWith("SR")))
		{
			if ((message.startsWith("SR00"))) 
				  this.currentIntent = new Intent(context, DisplayableView.class);
			else 
			 this.currentIntent = new Intent(context, DisplayableView.class);
			
			this.currentIntent.putExtra("response", message.substring(5));
			this.currentIntent.putExtra("formName", "DEFAULT");
			this.currentIntent.putExtra("title", "CFT Registration");
		} 
		else if ((message.startsWith("SP"))) 
		{
		  if ((message.startsWith("SP00"))) 
		  {
		    // SP00 reads the process letter (upper-cased) and bank code, then two-column '~'
		    // entries. P, S, D and F set the title; any other letter keeps the previous title.
		    String rest = message.substring(message.indexOf(";") + 1).trim();
		    AppState.navigator.replyProcessType = rest.substring(0, rest.indexOf(";")).toUpperCase().trim();
		    rest = rest.substring(rest.indexOf(";") + 1);
		    AppState.navigator.selectedBankCode = rest.substring(0, rest.indexOf(";")).trim();
		    rest = rest.substring(rest.indexOf(";") + 1);
		    AppState.navigator.corporateEntries = AppState.navigator.parseMessageFields(rest, 2, '~');
		    if (AppState.navigator.replyProcessType.equals("P"))
		      AppState.navigator.corporateFundTitle = "Payment";
		    else if (AppState.navigator.replyProcessType.equals("S"))
		      AppState.navigator.corporateFundTitle = "SI-Registration";
		    else if (AppState.navigator.replyProcessType.equals("D"))
		      AppState.navigator.corporateFundTitle = "Beneficiary Deregistration";
		    else if (AppState.navigator.replyProcessType.equals("F"))
		      AppState.navigator.corporateFundTitle = "Forgot Password";
			this.currentIntent = new Intent();
			this.currentIntent = AppState.navigator.createBeneficiaryIntent(AppState.navigator.corporateFundTitle, AppState.navigator.replyProcessType, context);
		  } else 
		  {
			  this.currentIntent = new Intent(context, DisplayableView.class);
		    this.currentIntent.putExtra("response", message.substring(5));
		    this.currentIntent.putExtra("formName", "DEFAULT");
		    this.currentIntent.putExtra("title", AppState.navigator.corporateFundTitle);
		  }
		}
		
		return this.currentIntent;
	  }

	/**
	 * First field of the latest NC00 or OC00 response; its characters are the flags added to
	 * StaticStore.accumulated.
	 */
	private String flagChars;

	/**
	 * Handles corporate process lists and configuration codes (PL, PS, SI, DR, CF, Z1, Z400, ZP,
	 * Z6, Z7). Z1 and Z7 only update and save settings without building an intent, so the previous
	 * currentIntent is returned.
	 */
	public final Intent createResponseIntent(Context context,String responseMsg)	{
		if(responseMsg.startsWith("PL")) {
			if(responseMsg.startsWith("PL00")) {
				// PL00 fields: process letter (upper-cased), inbox label, last-transaction label,
				// then three-column '~' rows.
				String tempMessage = responseMsg.substring(responseMsg.indexOf(";") + 1).trim();				
				StaticStore.navigator.replyProcessType = tempMessage.substring(0, tempMessage.indexOf(";")).toUpperCase().trim();
				tempMessage=tempMessage.substring(tempMessage.indexOf(";") + 1);
				StaticStore.navigator.inboxLabel = tempMessage.substring(0, tempMessage.indexOf(";")).trim();
				tempMessage=tempMessage.substring(tempMessage.indexOf(";") + 1);
				StaticStore.navigator.lastTxnLabel = tempMessage.substring(0, tempMessage.indexOf(";")).trim();
				tempMessage=tempMessage.substring(tempMessage.indexOf(";") + 1);

				StaticStore.navigator.beneficiaries = StaticStore.navigator.parseMessageFields(tempMessage, 3, '~');

				if(StaticStore.navigator.replyProcessType.equals("P")) {
					StaticStore.navigator.corporateFundTitle = "Payment";
				}else if(StaticStore.navigator.replyProcessType.equals("S")) {
					StaticStore.navigator.corporateFundTitle = "SI-Registration";
				}
				else if(StaticStore.navigator.replyProcessType.equals("D")) {
					StaticStore.navigator.corporateFundTitle = "Beneficiary Deregistration";
				}
				else if(StaticStore.navigator.replyProcessType.equals("F")) {
					StaticStore.navigator.corporateFundTitle = "Forgot Password";
				}

				// list 20's rows act by this letter, as after an SP00
				StaticStore.navigator.processType = StaticStore.navigator.replyProcessType;
				currentIntent = new Intent();
				currentIntent = StaticStore.navigator.getCorporateItemsIntent(StaticStore.navigator.corporateFundTitle, context);
			} else {
				 currentIntent = new Intent(context, DisplayableView.class);
				 currentIntent.putExtra("response", responseMsg.substring(5));
				 currentIntent.putExtra("formName", "DEFAULT");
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
				// From "Z100; ;b;;d;e;", valueA and valueC keep their stored values, while valueB
				// becomes "b", wapUrl "d" and valueE "e". Every field needs its closing ';'.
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
				StaticStore.wapUrl = temp.equals("") ?
						StaticStore.wapUrl: message.substring(0, message.indexOf(";")).trim();
				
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
				
				// A body starting with 'Y' or 'y' prepares the WAP prompt; any other body shows
				// the text after its first field.
				if (tempMessage.toUpperCase().startsWith("Y")) {

					// The field after the leading "Y" is stored as wapUrl before resetState runs.
					tempMessage = tempMessage.substring(tempMessage.indexOf(";") + 1).trim();
					StaticStore.wapUrl = tempMessage.substring(0, tempMessage.indexOf(";"));
					
					new StringBuilder("******StaticStore.wapUrl********").append(StaticStore.wapUrl);
	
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
				String body = responseMsg.substring(5).trim();
				// An empty first field puts a fixed notice in front of the body, with no separator
				// added.
				StaticStore.navigator.emptyText = body.substring(0, body.indexOf(";")).trim();
				body = StaticStore.navigator.emptyText.equals("") ? "Your email ID is not updated in mobile banking system"+body : body;
				 currentIntent = new Intent(context, DisplayableView.class);
				 currentIntent.putExtra("response", body);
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
				// Z700 passes the text from index 5 up to the first ";T" to parseFlagString with
				// '|' as the separator, then saves; without ";T" the cut throws.
				String flagSection = responseMsg.substring(5, responseMsg.indexOf(";T"));
				
				MenuNavigator.parseFlagString(flagSection, "|");
				StaticStore.navigator.saveSettings(context);
			}

		}
		return currentIntent;
	}

	/**
	 * Handles e-mail, referral, campaign, password-change and IFSC codes (Z3, Z5, Y100, 1Y to 3Y,
	 * CA, P5, S1, S2); an unmatched code returns the previous currentIntent.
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
			// Y100 stores the first field after the code as separator, and listName is the text
			// from the third field on; a leading 'C' selects the Campaign form.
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
					// From "f1;C;f3;f4;f5" this keeps "f1;f3;f5", dropping the second and fourth
					// fields.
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
				// Otherwise the first field is kept and fields two to four are dropped:
				// "f1;f2;f3;f4;f5;f6" gives "f1;f5;f6".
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
			 // 1Y, 2Y and 3Y show the whole message, code included.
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

				// P500 stores the second field as applicationPassword and saves; the shown text
				// joins the first field with the rest, leaving the password out.
				String cnfMsg = str.substring(0, str.indexOf(";"));
				str = str.substring(str.indexOf(";") + 1);

				str = str.trim();
				StaticStore.applicationPassword = str.substring(0, str.indexOf(";")).trim();

				str = str.substring(str.indexOf(";") + 1).trim();

				StaticStore.navigator.saveSettings(context);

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

				// S100 reads connectionType and parses one-column bank rows.
				StaticStore.navigator.connectionType = mMessage.substring(0, mMessage.indexOf(";")).trim();
				mMessage = mMessage.substring(mMessage.indexOf(";") + 1).trim();
				StaticStore.navigator.bankList = StaticStore.navigator.parseMessageFields(mMessage, 1, '#');
				currentIntent = new Intent();
				currentIntent = StaticStore.navigator.getBankListIntent(context);
			} else {
				 currentIntent = new Intent(context, DisplayableView.class);
				 currentIntent.putExtra("response", responseMsg.substring(5));
				 currentIntent.putExtra("formName", "DEFAULT");
				 currentIntent.putExtra("title", "IFSC Search");
			}
		} else if (responseMsg.startsWith("S2")) {
			if (responseMsg.startsWith("S200")) {
				String mMessage = responseMsg.substring(5).trim();
				
				// S200 reads deviceModel and StaticStore.bankCode before the location rows.
				StaticStore.navigator.deviceModel = mMessage.substring(0, mMessage.indexOf(";")).trim();
				mMessage = mMessage.substring(mMessage.indexOf(";") + 1);
				StaticStore.bankCode = mMessage.substring(0, mMessage.indexOf(";")).trim();
				mMessage = mMessage.substring(mMessage.indexOf(";") + 1);
				StaticStore.navigator.locationList = StaticStore.navigator.parseMessageFields(mMessage.trim(), 1, '#');
				currentIntent = new Intent();
				currentIntent = StaticStore.navigator.getLocationListIntent(context);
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
	 * Handles card hotlist, stop-cheque, mPIN change, activation, recharge status, paid-bill and
	 * shopping codes. NC00 and OC00 store the first code and slot, accumulate flags and hand off
	 * to buildCommModeIntent. An unmatched code returns the previous currentIntent.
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
				// Only the rows after HL00's first field are parsed, as four-column card records.
				StaticStore.navigator.cardRecords = StaticStore.navigator.parseMessageFields(str.trim(), 4,'#');
				currentIntent = StaticStore.navigator.getSelectCardIntent(context);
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
				String body = responseMsg.substring(5);
				// NC00 calls resetState before parsing and again after the intent is built.
				StaticStore.resetState();
				String rest = body;
				int fieldEnd = rest.indexOf(";");
				// Fields: flag characters, code, slot. The code and slot also become the selected
				// pair, and the session is marked active, unlocked and online.
				flagChars = rest.substring(0, fieldEnd);
				rest = rest.substring(fieldEnd+1);

				fieldEnd = rest.indexOf(";");
				StaticStore.codes[0] = rest.substring(0, fieldEnd);
				rest = rest.substring(fieldEnd+1);

				fieldEnd = rest.indexOf(";");
				StaticStore.slots[0] = rest.substring(0, fieldEnd);
				rest = rest.substring(fieldEnd+1);

				StaticStore.selectedCode = StaticStore.codes[0];
				StaticStore.selectedSlot = StaticStore.slots[0];
				StaticStore.active = true;
				StaticStore.locked = false;
				StaticStore.onlineMode = true;

				// Each flag character is appended to whatever accumulated already holds, followed
				// by '~'. For "ABC" this adds "A~B~C~". The trailing '~' is cut, then put back for
				// parseFlagString. An empty flagChars throws here unless accumulated already
				// contains a '~'.
				for(int i = 0; i < flagChars.length(); i ++)
				{
					StaticStore.accumulated += flagChars.charAt(i) + "~";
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
			// An OC00 arriving while onlineMode is false is shown as a failure like any other OC
			// code.
			if(!responseMsg.startsWith("OC00") || !StaticStore.onlineMode) {
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", responseMsg.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Activation");
			} else {
				// OC00 does what NC00 does, without the first resetState, and also stamps
				// lastActivityTime.
				StaticStore.lastActivityTime = (new Date()).getTime(); 
					String body = responseMsg.substring(5);
					
					String rest = body;
					int fieldEnd = rest.indexOf(";");
					flagChars = rest.substring(0, fieldEnd);
					rest = rest.substring(fieldEnd+1);

					fieldEnd = rest.indexOf(";");
					StaticStore.codes[0] = rest.substring(0, fieldEnd);
					rest = rest.substring(fieldEnd+1);

					fieldEnd = rest.indexOf(";");
					StaticStore.slots[0] = rest.substring(0, fieldEnd);
					rest = rest.substring(fieldEnd+1);

					StaticStore.selectedCode = StaticStore.codes[0];
					StaticStore.selectedSlot = StaticStore.slots[0];
					StaticStore.active = true;
					StaticStore.locked = false;
					StaticStore.onlineMode = true;

					for(int i = 0; i < flagChars.length(); i ++)
					{
						StaticStore.accumulated += flagChars.charAt(i) + "~";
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
				// The flag is the character just before the last ';'. For "...;Y;" hasMore is
				// true; any other character gives false. With no ';' at all, lastIndexOf is -1 and
				// substring(-2) throws.
				String tempMsg = responseMsg.substring(responseMsg.lastIndexOf(';') - 1);
				StaticStore.navigator.hasMore = tempMsg.substring(0, 1).trim().equals("Y");
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", responseMsg);
				currentIntent.putExtra("formName", "status");
			} else {
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", responseMsg.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
			}
			currentIntent.putExtra("title", "Recharge Status Enquiry");
		}
		else if(responseMsg.startsWith("PB")){
		   currentIntent = new Intent(context, DisplayableView.class);
		   // PB00 shows the text in the vpBill form; failures add a title.
		   if(responseMsg.startsWith("PB00")){
			   currentIntent.putExtra("response", responseMsg.substring(5));
			   currentIntent.putExtra("formName", "vpBill");
		   }else{
			  currentIntent.putExtra("response", responseMsg.substring(5));
			  currentIntent.putExtra("formName", "DEFAULT");
			  currentIntent.putExtra("title", "View Paid Bills");
		   }
		} else if(responseMsg.startsWith("CP") || responseMsg.startsWith("MP")){
			// CP00 also sets isPasswordSet, and every CP and MP path shows the same default screen
			// titled Customer Shopping.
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

	// Builds the intent for a server response; the first five characters hold the response code.
	public final Intent buildScreenIntent2(final Context context, final String response) {

		// titleName starts empty; branches that fall to the end add it, list branches return early
		// without a title, and unmatched codes return the previous intent.
		String titleKey = "title";
		String titleName = "";
		if (response.startsWith("1I")) {
			if (response.startsWith("1I00")) {
				String templateData = response.substring(5);
				// 1I00 skips the first field and stores the next three as rechargeAmounts,
				// noticeText and noticeCode, then shows the whole text minus its last two fields.
				templateData = templateData.substring(templateData.indexOf(";") + 1);
				AppState.rechargeAmounts = templateData.substring(0,
						templateData.indexOf(";"));
				templateData = templateData.substring(templateData.indexOf(";") + 1);
				AppState.noticeText = templateData.substring(0,
						templateData.indexOf(";"));
				templateData = templateData.substring(templateData.indexOf(";") + 1);
				AppState.noticeCode = templateData.substring(0,
						templateData.indexOf(";"));
				templateData = response;
				// Drop the two trailing fields
				for (int i = 0; i < 2; i++) {
					templateData = templateData.substring(0,
							templateData.lastIndexOf(';'));
				}
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", templateData.substring(5));
				currentIntent.putExtra("formName", "1I00");
				titleName = "";
			} else {
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				titleName = "Merchant Registration";
			}
		} else if (response.startsWith("2I")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", response.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			titleName = "Merchant Registration";
		} else if (response.startsWith("MO")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", response.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			titleName = "Generate OTP";
		} else if (response.startsWith("3I")) {
			if (response.startsWith("3I00")) {
				AppState.menuNavigator.hasUnread = false;
				// 3I00 marks isOffline, keeps the first field as selectionCount and lists
				// one-column rows under index 240.
				AppState.menuNavigator.isOffline = true;
				String records = response.substring(5);
				AppState.selectionCount = records.substring(0,
						records.indexOf(";"));
				records = records.substring(records.indexOf(";") + 1);
				AppState.menuNavigator.titledItems = AppState.menuNavigator
						.parseMessageFields(records,
								1, '#');
				currentIntent = new Intent();
				currentIntent = AppState.menuNavigator.buildTitledListIntent(context,
						"Merchant List", 240);
				return currentIntent;
			} else {
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				titleName = "Beneficiary Payment";
			}
		} else if (response.startsWith("7L")) {
			if (response.startsWith("7L00")) {
				AppState.menuNavigator.hasUnread = false;
				String records = response.substring(5);
				// 7L00 shows the same list under index 241, without changing isOffline.
				AppState.refresh();
				AppState.selectionCount = records.substring(0,
						records.indexOf(";"));

				records = records.substring(records.indexOf(";") + 1);
				AppState.menuNavigator.titledItems = AppState.menuNavigator
						.parseMessageFields(records,
								1, '#');
				currentIntent = new Intent();
				currentIntent = AppState.menuNavigator.buildTitledListIntent(context,
						"Merchant List", 241);
				return currentIntent;
			} else {
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				titleName = "Merchant Deregistration";
			}
		} else if (response.startsWith("7D")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", response.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			titleName = "Merchant Deregistration";
		} else if (response.startsWith("M9")) {
			if (response.startsWith("M900")) {
				final String benList = response.substring(5);
				// M900 keeps the first field as selectionCount and parses three-column payee rows.
				AppState.selectionCount = benList.substring(0,
						benList.indexOf(";"));
				AppState.menuNavigator.payeeRecords = AppState.menuNavigator
						.parseMessageFields(benList.substring(benList.indexOf(";") + 1)
								,3, '#');
				currentIntent = new Intent();
				currentIntent = AppState.menuNavigator.getMerchantListIntent(context);
				return currentIntent;
			} else {
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				titleName = "Merchant Details";
			}
		} else if (response.startsWith("NL")) {
			if (response.startsWith("NL00")) {
				String data = response.substring(response.indexOf(";") + 1);
				// NL00 stores accountTypeRecords from the first field and parses six-column rows.
				AppState.accountTypeRecords = data.substring(0,
						data.indexOf(";"));
				data = data.substring(data.indexOf(";") + 1);
				AppState.refresh();
				AppState.menuNavigator.payeeItems = AppState.menuNavigator
						.parseMessageFields(data,6, '#');
				new StringBuilder("Robin Test neftDetails-->")
						.append(Arrays.deepToString(AppState.menuNavigator.payeeItems));
				AppState.refresh();
				currentIntent = new Intent();
				currentIntent = AppState.menuNavigator.getPayeeItemsIntent(context);
				return currentIntent;
			} else {
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				titleName = "Beneficiary Details";
			}
		} else if (response.startsWith("4D")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", response.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			titleName = "Beneficiary Deregistration";
		} else if (response.startsWith("5L")) {
			if (response.startsWith("5L00")) {
				// 5L00 clears isOffline and lists one-column rows under index 89.
				AppState.menuNavigator.isOffline = false;
				String benList = response.substring(5);
				AppState.accountTypeRecords = benList.substring(0,
						benList.indexOf(";"));
				benList = benList.substring(benList.indexOf(";") + 1);
				AppState.menuNavigator.titledItems = AppState.menuNavigator
						.parseMessageFields(benList,
								1, '#');
				currentIntent = new Intent();
				currentIntent = AppState.menuNavigator.buildTitledListIntent(context,
						"Beneficiary List", 89);
				return currentIntent;
			} else {
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				titleName = "Beneficiary Details";
			}
		} else if (response.startsWith("5D")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", response.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			titleName = "Beneficiary Deregistration";
		} else if (response.startsWith("QM")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", response.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			titleName = "Quick Fund Transfer";
		} else if (response.startsWith("QT")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", response.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			titleName = "Quick Fund Transfer";
		} else if (response.startsWith("QN")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", response.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			titleName = "Quick Fund Transfer";
		} else {
			return currentIntent;
		}
		currentIntent.putExtra(titleKey, titleName);
		return currentIntent;
	}

	public final Intent buildFeatureIntent(final Context context, final String response) {

		String titleKey = "title";
		// Only branches that set a title add one to the intent
		String titleName = null;
		if (response.startsWith("3S")) {
			if (response.startsWith("3S00")) {
				// 3S00 stores two filter fields and the IFSC rows; dynamicEnabled opens form 82
				// with cell 7 cleared, and otherwise the IFSC list opens.
				String data = response.substring(5).trim();
				AppState.menuNavigator.filterFrom = data.substring(0,
						data.indexOf(";"));
				data = data.substring(data.indexOf(";") + 1).trim();
				AppState.menuNavigator.filterTo = data.substring(0,
						data.indexOf(";"));
				data = data.substring(data.indexOf(";") + 1).trim();
				AppState.menuNavigator.ifscList = AppState.menuNavigator
						.parseMessageFields(data,
								1, '#');
				if (AppState.dynamicEnabled) {
					AppState.fieldGrid[82][7] = "";
					AppState.currentForm = 82;
					currentIntent = new Intent(context, DynamicCanvas.class);
				} else {
					currentIntent = new Intent();
					currentIntent = AppState.menuNavigator.getIfscListIntent(context);
				}
			} else {
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				titleName = "IFSC Search";
			}
		} else if (response.startsWith("BX")) {
			if (response.startsWith("BX00")) {
				// BX00 parses one-column rows for the registered biller list.
				AppState.menuNavigator.registeredBillerList = AppState.menuNavigator
						.parseMessageFields(response.substring(5),
								1, '#');
				currentIntent = new Intent();
				currentIntent = AppState.menuNavigator.getRegisteredBillerListIntent(context);
			} else {
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				titleName = "Bill Payment";
			}
		} else if (response.startsWith("BW")) {
			if (response.startsWith("BW00")) {
				String data = response.substring(5).trim();
				// BW00 takes the biller from the first field. cachedValues gets one slot per '#'
				// plus two, with "Nickname" first and column 0 of each row after it, and the shown
				// text is the biller followed by ';' and column 1 of each row.
				final String biller = data.substring(0, data.indexOf(";"));
				AppState.billerCode = biller;
				final int count = MenuNavigator.countChar(data,'#');
				AppState.menuNavigator.cachedValues = new String[count+2];
				final String rowData = data.substring(data.indexOf(";") + 1);
				final String[][] dynamicBillpayRefArray = AppState.menuNavigator.parseMessageFields(rowData,
						2, '#');
				AppState.menuNavigator.cachedValues[0] = "Nickname";
				String shownValues="";
				for(int i=0,j=1;i<dynamicBillpayRefArray.length;i++,j++){
					AppState.menuNavigator.cachedValues[j] = dynamicBillpayRefArray[i][0];
					shownValues = shownValues + ";" + dynamicBillpayRefArray[i][1];
				}
				new StringBuilder("dynamicBillpayRefArray  temp --> ").append(Arrays.deepToString(dynamicBillpayRefArray));
				AppState.refresh();
				shownValues = biller+shownValues; 
				new StringBuilder("dynamicBillpayRefArray  --> ").append(Arrays.deepToString(AppState.menuNavigator.cachedValues));
				AppState.refresh();
				currentIntent = new Intent(context,
						DisplayableView.class);
				currentIntent.putExtra("response", shownValues);
				currentIntent.putExtra("formName", "BW00");
			} else {
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				titleName = "Registered Bill Payment";
			}
		} else if (response.startsWith("FC")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", response.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			titleName = "Register Feedback";
		} else if (response.startsWith("FS")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", response.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			titleName = "Status Enquiry";
		} else if (response.startsWith("4S")) {
			if (response.startsWith("4S00")) {
				String data = response.substring(5);
				String ifsc = "";
				String[] components = new String[5];
				// Splits into four fields and a remainder; fewer than four ';' throws.
				for (int i = 0; i < components.length; i++) {
					if (i < components.length - 1) {
						AppState.refresh();
						components[i] = data.substring(0, data.indexOf(';'));
						data = data.substring(data.indexOf(';') + 1);
					} else {
						components[i] = data;
					}
				}
				// Reorder the first three fields
				ifsc = components[0];
				// The two swaps turn [a,b,c,d,e] into [b,c,a,d,e]: first entries 0 and 2 trade,
				// then entries 0 and 1.
				components[0] = components[2];
				components[2] = ifsc;
				ifsc = components[0];
				components[0] = components[1];
				components[1] = ifsc;
				ifsc = "";
				// Rejoins with ';', giving "b;c;a;d;e".
				for (int i = 0; i < components.length; i++) {
					if (i < components.length - 1) {
						ifsc += components[i] + ";";
					} else {
						ifsc += components[i];
					}
				}
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", ifsc);
				currentIntent.putExtra("formName", "4S00");
			} else {
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
			}
			// The title is Bank Search for success and failure alike.
			titleName = "Bank Search";
		} else if (response.startsWith("Z8")) {
			if (response.startsWith("Z800")) {
				// Z800 only records encryptedMobile and saves; titleName stays null and the
				// previous intent is returned.
				AppState.encryptedMobile = true;
				AppState.menuNavigator.saveSettings(context);
				boolean dispatching = AppState.menuNavigator.isDispatching;
			}
		} else if (response.startsWith("GT")) {
			if (response.startsWith("GT00")) {
				// GT00 records GPRS as available. In SMS mode it clears the mode and shows the
				// result; otherwise an alert asks to allow an SMS check.
				AppState.gprsEnabled = true;
				AppState.menuNavigator.saveSettings(context);
				if (AppState.smsMode) {
					AppState.smsMode = false;
					currentIntent = new Intent(context, DisplayableView.class);
					currentIntent.putExtra("response", response.substring(5));
					currentIntent.putExtra("formName", "DEFAULT");
					titleName = "GPRS Check";
				} else {
					currentIntent = new Intent(context, DisplayableView.class);
					currentIntent.putExtra(
							"response",
							"For secure banking, please allow application to send an SMS to validate your mobile number.");
					currentIntent.putExtra("formName", "alert");
				}
			} else {
				// A failed GPRS check in SMS mode records GPRS as unavailable; outside SMS mode an
				// alert offers SMS mode.
				if (AppState.smsMode) {
					AppState.gprsEnabled = false;
					AppState.smsMode = false;
					currentIntent = new Intent(context, DisplayableView.class);
					currentIntent.putExtra("response", response.substring(5));
					currentIntent.putExtra("formName", "DEFAULT");
					titleName = "GPRS Check";
				} else {
					currentIntent = new Intent(context, DisplayableView.class);
					currentIntent
							.putExtra(
									"response",
									"Connectivity could not be established. Please check your GPRS connection and try again. To proceed with SMS mode, press Confirm.");
					currentIntent.putExtra("formName", "alert");
				}
			}
		} else if (response.startsWith("CM")) {
			if (response.startsWith("CM00")) {
				// CM00 in grid mode returns to the grid screen; otherwise GPRS is recorded as
				// enabled and saved.
				if (AppState.gridMode) {
					currentIntent = new Intent();
					currentIntent = new Intent(context, GridScreenView.class);
				} else {
					AppState.gprsEnabled = true;
					AppState.menuNavigator.saveSettings(context);
					currentIntent = new Intent(context, DisplayableView.class);
					currentIntent.putExtra("response", response.substring(5));
					currentIntent.putExtra("formName", "DEFAULT");
					titleName = "Communication Mode";
				}
			} else {
				// Failures clear isSecureMode.
				AppState.menuNavigator.isSecureMode = false;
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				titleName = "Communication Mode";
			}
		} else if (response.startsWith("DG")) {
			if (response.startsWith("DG00")) {
				// DG00 resets the first fieldCount stored values to "0" and saves them before
				// showing the result.
				for (int i = 0; i < AppState.fieldCount; i++) {
					AppState.fieldValues[i] = "0";
				}
				AppState.menuNavigator.saveSettings(context);
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				titleName = "Deregistration";
			} else {
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				titleName = "Deregistration";
			}
		}
		if (titleName != null) {
			currentIntent.putExtra(titleKey, titleName);
		}
		return currentIntent;
	}

	// Builds the next screen from the response prefix; an unknown prefix keeps the previous intent.
	public final Intent routeResponse3(Context context, String response)
	{
		int i;
		if (response.startsWith("E3"))
		{
			if (response.startsWith("E300"))
			{
				// E300 rows have four '~'-separated columns; E400 below uses three.
				AppState.navigator.selectableBeneficiaries = AppState.navigator
						.parseMessageFields(response.substring(5),4,'~');

				currentIntent = new Intent();

				currentIntent = AppState.navigator.getSelectableBeneficiaryIntent(context);

			} else {

				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Beneficiary Details");
			}
		} else if (response.startsWith("E4")) {

			if (response.startsWith("E400"))
			{
				AppState.navigator.beneficiaryChoices = AppState.navigator
						.parseMessageFields(response.substring(5),3,'~');

				currentIntent = new Intent();

				currentIntent = AppState.navigator
						.getBeneficiaryChoiceIntent(context);

			} else {
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Beneficiary Details");
			}
		}  else if (response.startsWith("AA")) {
			// link an account into the first free slot
			String accData;
			if(response.startsWith("AA00")){
				// AA00 stores the first field in the first slot holding "0" and counts it, and the
				// response shows the remaining fields. With slots ["A1","0"] and "AA00;A9;Linked",
				// slot 1 becomes "A9" and "Linked" is shown; with no free slot nothing is stored
				// and the full body is shown.
				accData = response.substring(5);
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
				accData = response.substring(5);
			}
			currentIntent.putExtra("response", accData);
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "Link an A/C");
		} else if (response.startsWith("DA")) {
			// delink: free the slot holding the account
			String accData;
			if(response.startsWith("DA00")){
				// DA00 frees the first slot equal to the trimmed first field and decrements
				// productCount; if none matches, nothing changes and the full body is shown.
				accData = response.substring(5);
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
				accData = response.substring(5);
			}
			currentIntent.putExtra("response", accData);
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "DeLink an A/C");
		} else if (response.startsWith("Z9")) {
			if(response.startsWith("Z900")){
				// Z900 reads the account count and a '~'-separated list, clears the first
				// slotCount slots, then fills slots in order: "Z900;2;A1~A2;" stores A1 and A2 and
				// sets productCount to 2. Filling also stops at the array end or when entries run
				// out, and no intent is built.
				response = response.substring(response.indexOf(";")+1);
				int accCount = Integer.parseInt(response.substring(0,response.indexOf(";")).trim());
				response = response.substring(response.indexOf(";")+1);
				String accData = response.substring(0,response.indexOf(";")).trim();
				accData+="~";
				for(i=0;i<AppState.slotCount;i++)AppState.slots[i]="0";
				for(i=0;i<accCount && i<AppState.slots.length && accData.indexOf("~")>=0;i++){
					AppState.slots[i]=accData.substring(0,accData.indexOf("~"));
					accData = accData.substring(accData.indexOf("~")+1);
				}
				AppState.productCount=i;
				AppState.navigator.saveSettings(context);
			}
		} else if (response.startsWith("SC")) {
			if(response.startsWith("SC00")){
				String details = response.substring(5);
				// SC00 stores the first three fields and shows the full body.
				AppState.detailOne=details.substring(0,details.indexOf(";"));
				details = details.substring(details.indexOf(";")+1);
				AppState.detailTwo=details.substring(0,details.indexOf(";"));
				details = details.substring(details.indexOf(";")+1);
				AppState.detailThree=details.substring(0,details.indexOf(";"));
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "SC00");
			}else{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
			}
			currentIntent.putExtra("title", "Remittance");
		} else if (response.startsWith("EC")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", response.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "Remittance");
		}  else if (response.startsWith("SE")) {
			if (response.startsWith("SE00"))
			{
				// SE00 clears the session first, then stores detailOne and detailFour and parses
				// five-column status rows.
				AppState.clearSession();
				response = response.substring(5);
				AppState.detailOne= response.substring(0,response.indexOf(";"));
				response = response.substring(response.indexOf(";")+1);
				AppState.detailFour= response.substring(0,response.indexOf(";"));
				response = response.substring(response.indexOf(";")+1);
				AppState.navigator.statusEntries = AppState.navigator
						.parseMessageFields(response, 5,'#');
				currentIntent = new Intent();
				currentIntent = AppState.navigator.getStatusIntent(context);
			}else{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Status");
			}
		} else if (response.startsWith("PF")) {
			if (response.startsWith("PF00"))
			{
				// PF00 has the same layout, with four-column rows.
				response = response.substring(5);
				AppState.detailOne= response.substring(0,response.indexOf(";"));
				response = response.substring(response.indexOf(";")+1);
				AppState.detailFour= response.substring(0,response.indexOf(";"));
				response = response.substring(response.indexOf(";")+1);
				AppState.navigator.forgotPinEntries = AppState.navigator
						.parseMessageFields(response, 4,'#');
				currentIntent = AppState.navigator.getForgotPinIntent(context);
			}else{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Forgot PIN");
			}
		}  else if (response.startsWith("FF")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", response.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "Forgot PIN");
		} else if (response.startsWith("L6")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", response.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "Request for New A/C");
		}  else if (response.startsWith("FE")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", response.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "FD Enquiry Request");
		} else if (response.startsWith("TH")) {
			// transaction history
			if (response.startsWith("TH00"))
			{

				// TH00 parses eight-column history rows.
				AppState.navigator.transactionHistoryRecords = AppState.navigator
						.parseMessageFields(response.substring(5),8,'#');
				currentIntent = AppState.navigator
						.getTransactionHistoryIntent(context);
			}else{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Transaction History");
			}
		}
		return currentIntent;
	}

	/**
	 * Routes eCash, MMID, fund transfer and beneficiary list codes, keeping the result in
	 * currentIntent; a code with no branch returns the previous intent. List branches store parsed
	 * rows on AppState.navigator before the navigator builds the list intent.
	 */
	public final Intent routeSecondaryResponse(Context context,
			String response) {
		if (response.startsWith("CE"))
		{
			if (response.startsWith("CE00"))
			{
				response = response.substring(5);
				// CE00 stores detailOne and detailFour and parses four-column rows.
				AppState.detailOne = response.substring(0,response.indexOf(";"));
				response = response.substring(response.indexOf(";")+1);
				AppState.detailFour=response.substring(0,response.indexOf(";"));
				response = response.substring(response.indexOf(";")+1);
				AppState.navigator.cancelEcashEntries = AppState.navigator
						.parseMessageFields(response, 4,'#');
				currentIntent = new Intent();
				currentIntent = AppState.navigator.getCancelEcashIntent(context);
				
			}else{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "eCash Remittance");
			}
		} else if (response.startsWith("CC")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", response.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "Cancel eCash");
		} else if (response.startsWith("W1")) {
			if(response.startsWith("W100")){
				String msg = response.substring(5);
				// W100 skips the first field and stores the next three; the shown text is the
				// whole response minus its last two fields.
				msg = msg.substring(msg.indexOf(";")+1);
				AppState.amountOne = msg.substring(0,msg.indexOf(";"));
				msg = msg.substring(msg.indexOf(";")+1);
				AppState.noticeOne = msg.substring(0,msg.indexOf(";"));
				msg = msg.substring(msg.indexOf(";")+1);
				AppState.noticeTwo = msg.substring(0,msg.indexOf(";"));

				// drop the last two fields
				msg = response;
				for(int i=0;i<2;i++)msg = msg.substring(0,msg.lastIndexOf(";"));

				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", msg.substring(5));
				currentIntent.putExtra("formName", "W100");
				currentIntent.putExtra("title", "");
			}else{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Beneficiary Registration");
			}
		} else if (response.startsWith("W2")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", response.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "Beneficiary Registration");
		} else if (response.startsWith("W3")) {
			if(response.startsWith("W300")){
				AppState.navigator.hasUnread = false;
				// W300: the letter after the code sets isOffline (P) or isAuthorized (D). Two cuts
				// pass the code and that letter field, then selectionCount and the rows follow.
				AppState.navigator.isOffline = response.substring(5).trim().toUpperCase().startsWith("P");
				AppState.navigator.isAuthorized = response.substring(5).trim().toUpperCase().startsWith("D");
				response = response.substring(response.indexOf(";")+1);
				response = response.substring(response.indexOf(";")+1);
				AppState.selectionCount = response.substring(0,response.indexOf(";"));
				response = response.substring(response.indexOf(";")+1);
				AppState.navigator.titledItems = AppState.navigator.parseMessageFields(response, 1,'#');
				currentIntent = new Intent(); 
				currentIntent = AppState.navigator.buildTitledListIntent(context, "Beneficiary List", 89);
			}else{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				// The failure title is Beneficiary Payment only when form 173 is current and its
				// cell 3 is "P".
				if(AppState.currentForm==173 && AppState.codeTable[173][3].equals("P"))
					currentIntent.putExtra("title", "Beneficiary Payment");
				else currentIntent.putExtra("title", "Beneficiary Deregistration");
			}
		} else if (response.startsWith("IM")) {
			if(response.startsWith("IM00")){
				AppState.navigator.accountSuffixes = AppState.navigator.parseMessageFields(response.substring(5), 2,'#');
				currentIntent = new Intent(); 
				currentIntent = AppState.navigator.getSelectAccountIntent(context);
			}else{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Generate MMID");
			}
		} else if (response.startsWith("QI")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", response.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "Fund Transfer - To Mobile No.");
		} else if (response.startsWith("K1")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", response.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "Fund Transfer - To Account No.");
		}  else if (response.startsWith("K2")) {
			if(response.startsWith("K200")){
				currentIntent = new Intent(context, DisplayableView.class);
				// K200 needs six fields. The stored account types list loses its last character,
				// the '#' TF00 adds after each entry, then field 1 picks an entry from it, and the
				// shown text puts that entry in place of field 1.
				String fields[] = response.substring(5).split(";",-1);
				AppState.selectedAccount = fields[1];
				String id = AccountStore.read(AccountStore.storeName, AccountStore.accountTypesKey);
				id = id.substring(0, id.length()-1);
				id = AppState.navigator.findValueByPrefix(id,fields[1].trim());
				id = fields[0]+";"+id+";"+fields[2]+";"+fields[3]+";"+fields[4]+";"+fields[5];
				currentIntent.putExtra("response", id);
				currentIntent.putExtra("formName", "APK2FINAL");
				
			}else{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
			}
			currentIntent.putExtra("title", "Beneficiary Registration");
		} else if (response.startsWith("K3")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", response.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "Beneficiary Registration");
		} else if (response.startsWith("K4")) {
			if(response.startsWith("K400")){
				response = response.substring(5);
				// K400 stores selectionCount and parses three-column payee rows, with clearSession
				// run before and after the parse.
				AppState.selectionCount = response.substring(0,response.indexOf(";"));
				AppState.clearSession();
				response = response.substring(response.indexOf(";")+1);
				AppState.navigator.registeredPayees = AppState.navigator
						.parseMessageFields(response, 3,'#');
				// message text is built but not output
				new StringBuilder("Message >>> ").append(Arrays.deepToString(AppState.navigator.registeredPayees));
				AppState.clearSession();
				currentIntent = new Intent();
				currentIntent = AppState.navigator.getRegisteredPayeesIntent(context);
				
			}else{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Beneficiary Payment");
			}
		}else if (response.startsWith("K5"))
		{
			// K5 clears the session before showing the result.
			AppState.clearSession();
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", response.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "Beneficiary Payment");
		} else if (response.startsWith("6L")) {
			if(response.startsWith("6L00")){
				response = response.substring(5);
				// 6L00 keeps selectionCount and parses one-column rows.
				AppState.selectionCount = response.substring(0,response.indexOf(";"));
				response = response.substring(response.indexOf(";")+1);
				AppState.navigator.registeredPayeeItems = AppState.navigator
						.parseMessageFields(response, 1,'#');
				currentIntent = new Intent();
				currentIntent = AppState.navigator.getRegisteredPayeeItemsIntent(context);
			}else{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Beneficiary Deregistration");
			}
		}else if (response.startsWith("6D"))
		{

			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", response.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "Beneficiary Deregistration");
		}
		else if (response.startsWith("4W"))
		{

			if(response.startsWith("4W00")){
				response = response.substring(5);
				// 4W00 uses five-column rows.
				AppState.selectionCount = response.substring(0,response.indexOf(";"));
				response = response.substring(response.indexOf(";")+1);
				AppState.navigator.impsAccountBeneficiaries = AppState.navigator
						.parseMessageFields(response, 5,'#');
				// message text is built but not output
				new StringBuilder("onlineAccDetailsList -->").append(Arrays.deepToString(AppState.navigator.impsAccountBeneficiaries));
				AppState.clearSession();
				currentIntent = new Intent();
				currentIntent = AppState.navigator.getRegisteredPayeeEntriesIntent(context);
				
			}else{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Beneficiary Details");
			}
		} else if (response.startsWith("2L")) {
			if(response.startsWith("2L00")){
				// 2L00 skips the code, stores groupCode and lists one-column rows under index 93;
				// 3L00 below does the same under 94.
				response = response.substring(response.indexOf(";")+1);
				AppState.groupCode = response.substring(0,response.indexOf(";"));
				response = response.substring(response.indexOf(";")+1);
				AppState.beneficiaries = AppState.navigator.parseMessageFields(response, 1,'#');
				currentIntent = new Intent(); 
				currentIntent = AppState.navigator.getGenericListIntent(93, "Beneficiary List", context);
			}else{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Beneficiary Deregistration");
			}

		} else if (response.startsWith("2D")) {
			currentIntent = new Intent(context, DisplayableView.class);
			currentIntent.putExtra("response", response.substring(5));
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "Beneficiary Deregistration");
		} else if (response.startsWith("3L")) {
			if(response.startsWith("3L00")){
				response = response.substring(response.indexOf(";")+1);
				AppState.groupCode = response.substring(0,response.indexOf(";"));
				response = response.substring(response.indexOf(";")+1);
				AppState.beneficiaries = AppState.navigator.parseMessageFields(response, 1,'#');
				currentIntent = new Intent(); 
				currentIntent = AppState.navigator.getGenericListIntent(94, "Beneficiary List", context);
			}else{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", response.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Beneficiary Deregistration");
			}
		}
		return currentIntent;
	}

	/**
	 * Separate intent field used by buildAccountIntent and buildRequestIntent; an unmatched code
	 * there returns its last value.
	 */
	private Intent curIntent;
	
	/**
	 * Last "account*code" entry read by the AF00 loop.
	 */
	String accountEntry = "";

	/**
	 * Handles beneficiary lists, account fetch, Visa card and cheque book codes. Success branches
	 * parse into AppState before the navigator builds a list, and AF00 also rebuilds the stored
	 * account slots. The result is kept in curIntent.
	 */
	public final Intent buildAccountIntent(Context context, String msg) {

		if (msg.startsWith("3D")) {
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", "DEFAULT");
			curIntent.putExtra("title", "Beneficiary Deregistration");
		} 
		else if (msg.startsWith("D5")) 
		{
			if (msg.startsWith("D500")) {
				// D500 stores listHeader and lists two-column rows under index 95; D600 uses three
				// columns and index 96.
				String body = msg.substring(msg.indexOf(";") + 1);
				AppState.listHeader = body.substring(0, body.indexOf(";"));
				body = body.substring(body.indexOf(";") + 1);
				AppState.beneficiaries = AppState.menuNavigator.parseMessageFields(body, 2, '#');
				curIntent = new Intent();
				curIntent = AppState.menuNavigator.getGenericListIntent(95, "Beneficiary List", context);
			} 
			else
			{
				curIntent = new Intent(context, DisplayableView.class);
				curIntent.putExtra("response", msg.substring(5));
				curIntent.putExtra("formName", "DEFAULT");
				curIntent.putExtra("title", "Beneficiary Details");
			}
		}
		else if (msg.startsWith("D6")) {
			if (msg.startsWith("D600")) {
				String body = msg.substring(msg.indexOf(";") + 1);
				AppState.listHeader = body.substring(0, body.indexOf(";"));
				body = body.substring(body.indexOf(";") + 1);
				AppState.beneficiaries = AppState.menuNavigator.parseMessageFields(body, 3, '#');
				curIntent = new Intent();
				curIntent = AppState.menuNavigator.getGenericListIntent(96, "Beneficiary List", context);
			} 
			else
			{
				curIntent = new Intent(context, DisplayableView.class);
				curIntent.putExtra("response", msg.substring(5));
				curIntent.putExtra("formName", "DEFAULT");
				curIntent.putExtra("title", "Beneficiary Details");
			}
		}
		else if (msg.startsWith("S6")) {
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", "DEFAULT");
			curIntent.putExtra("title", "Retrieve MMID");
		} 
		else if (msg.startsWith("W4")) {
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", "DEFAULT");
			curIntent.putExtra("title", "Beneficiary Payment");
		} 
		else if (msg.startsWith("AF")) {
			if (msg.startsWith("AF00")) {
				// Fields after the code: start index; number of accounts; "number*detail" entries joined by '#'; more-pages flag
				int startIndex;
				int i;
				int starIndex;

				msg = msg.substring(msg.indexOf(";") + 1);
				startIndex = Integer.parseInt(msg.substring(0, msg.indexOf(";")));
				// Start index 1 begins a fresh fetch, so all slots reset to "0".
				if(startIndex == 1)
				{
					for (i = 0; i < AppState.accounts.length; i++) {
						AppState.accounts[i] = "0";
						AppState.accountCodes[i] = "0";
					}
				}
				msg = msg.substring(msg.indexOf(";") + 1);
				// slotCount grows by this page's record count.
				AppState.slotCount += Integer.parseInt(msg.substring(0, msg.indexOf(";")));
				msg = msg.substring(msg.indexOf(";") + 1);
				String detailStr = msg.substring(0, msg.indexOf(";"));
				// Slots outside both arrays are skipped instead of written, so oversized counts do
				// not throw here, though each record still needs its '#'.
				int capacity = Math.min(AppState.accounts.length, AppState.accountCodes.length);
				
				// With slotCount 0, start 1, count 2 and "A1*C1#A2*C2", slot 0 gets A1/C1 from the
				// loop and slot 1 gets A2/C2 after it.
				for (i = startIndex - 1; i < AppState.slotCount - 1; i++) {
					accountEntry = detailStr.substring(0, detailStr.indexOf("#"));
					starIndex = accountEntry.indexOf("*");
					if (i >= 0 && i < capacity) {
						AppState.accounts[i] = accountEntry.substring(0, starIndex);
						AppState.accountCodes[i] = accountEntry.substring(starIndex + 1);
					}
					detailStr = detailStr.substring(detailStr.indexOf("#") + 1);
				}
				int lastIndex = AppState.slotCount - 1;
				if (lastIndex >= 0 && lastIndex < capacity) {
					AppState.accounts[lastIndex] = detailStr.substring(0, detailStr
							.indexOf("*"));
					AppState.accountCodes[lastIndex] = detailStr
							.substring(detailStr.indexOf("*") + 1);
				}

				msg = msg.substring(msg.indexOf(";") + 1);
				// Without more pages form 188's start record returns to "0001" and slotCount to 0.
				if (msg.substring(0, msg.indexOf(";")).equals("Y")) {
					AppState.menuNavigator.hasMore = true;
				} else {
					AppState.menuNavigator.hasMore = false;
					AppState.requestTable[188][2] = "0001";
					AppState.slotCount = 0;
				}
				try {
					AppState.menuNavigator.persistState();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				// An exception here is printed, and curIntent keeps its previous value.
				try {
					String accountList = "";
					int loop = 0;

					String[] activeAccounts = new String[AppState.menuNavigator.getActiveAccounts().length];
					activeAccounts = AppState.menuNavigator.getActiveAccounts();

					while (loop < activeAccounts.length) {
						accountList += activeAccounts[loop] + ";";
						loop += 1;
					}

					AppState.updateState();
					AppState.updateState();
					curIntent = new Intent(context, DisplayableView.class);
					curIntent.putExtra("response", accountList);
					curIntent.putExtra("formName", "AccDisplay");
				} catch (Exception ex) {
					ex.printStackTrace();
				}

			} 
			else
			{
				curIntent = new Intent(context, DisplayableView.class);
				curIntent.putExtra("response", msg.substring(5));
				curIntent.putExtra("formName", "DEFAULT");
				curIntent.putExtra("title", "Account Fetch");
			}
		}
		else if (msg.startsWith("4L")) {
			if (msg.startsWith("4L00")) {
				// 4L00 clears both flags before listing one-column rows.
				AppState.menuNavigator.isCached = false;
				AppState.menuNavigator.isActive = false;
				String body = msg.substring(msg.indexOf(";") + 1);
				AppState.listHeader = body.substring(0, body.indexOf(";"));
				body = body.substring(body.indexOf(";") + 1);

				AppState.menuNavigator.beneficiaryList = AppState.menuNavigator.parseMessageFields(body, 1, '#');

				curIntent = new Intent();
				curIntent =AppState.menuNavigator.getBeneficiaryListIntent(context);

			} 
			else
			{
				curIntent = new Intent(context, DisplayableView.class);
				curIntent.putExtra("response", msg.substring(5));
				curIntent.putExtra("formName", "DEFAULT");
				curIntent.putExtra("title", "Beneficiary Deregistration");
			}
		}
		else if (msg.startsWith("V1")) {
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", "DEFAULT");
			curIntent.putExtra("title", "Visa Card Beneficiary Registration");
		} 
		else if (msg.startsWith("V2")) {
			if (msg.startsWith("V200")) {

				AppState.menuNavigator.isCached = false;

				// V200 drops the code and the first field, then lists one-column card
				// beneficiaries with the V2 tag.
				String body = stripPrefix(msg);

				body = body.substring(body.indexOf(";") + 1);

				AppState.menuNavigator.cardBeneficiaries = AppState.menuNavigator.parseMessageFields(body, 1, '#');

				AppState.updateState();
				curIntent = new Intent();
				curIntent = AppState.menuNavigator.buildSelectBeneficiaryV2Intent(context, "V2");
			} 
			else
			{
				curIntent = new Intent(context, DisplayableView.class);
				curIntent.putExtra("response", msg.substring(5));
				curIntent.putExtra("formName", "DEFAULT");
				curIntent.putExtra("title", "Visa Card Payment");
			}
		}
		else if (msg.startsWith("V3")) {
			// V3 drops the cached card beneficiaries.
			AppState.menuNavigator.cardBeneficiaries = null;
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", "DEFAULT");
			curIntent.putExtra("title", "Visa Card Payment");
		} 
		else if (msg.startsWith("L1")) {
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", "DEFAULT");
			curIntent.putExtra("title", "Request for Cheque Book");
		}
		return curIntent;
	}

	/**
	 * Handles card deregistration and service request codes; apart from V400, each shows the text
	 * after the code with a fixed title. Results go into curIntent.
	 */
	public final Intent buildRequestIntent(Context context, String msg) {
		if (msg.startsWith("V4")) {
			if (msg.startsWith("V400")) {

				AppState.menuNavigator.isCached = false;

				// V400 mirrors V200 with the V4 tag.
				String body = stripPrefix(msg);

				body = body.substring(body.indexOf(";") + 1);

				AppState.menuNavigator.cardBeneficiaries = AppState.menuNavigator.parseMessageFields(body, 1, '#');
				curIntent = new Intent();
				curIntent =AppState.menuNavigator.buildSelectBeneficiaryV2Intent(context, "V4");
			} 
			else
			{
				curIntent = new Intent(context, DisplayableView.class);
				curIntent.putExtra("response", msg.substring(5));
				curIntent.putExtra("formName", "DEFAULT");
				curIntent.putExtra("title", "Beneficiary Deregistration");
			}
		} 
		else if (msg.startsWith("V5")) {
			// V5 clears the cached card beneficiaries.
			AppState.menuNavigator.cardBeneficiaries = null;
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", "DEFAULT");
			curIntent.putExtra("title", "Beneficiary Deregistration");
		} 
		else if (msg.startsWith("L9")) {
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", "DEFAULT");
			curIntent.putExtra("title", "Request for Debit Card");
		} 
		else if (msg.startsWith("G1")) {
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", "DEFAULT");
			curIntent.putExtra("title", "Request for Cash PickUp");
		} 
		else if (msg.startsWith("G2")) {
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", "DEFAULT");
			curIntent.putExtra("title", "Request for Cash Delivery");
		} 
		else if (msg.startsWith("G3")) {
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", "DEFAULT");
			curIntent.putExtra("title", "Request for Cheque PickUp");
		} 
		else if (msg.startsWith("G4")) {
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", "DEFAULT");
			curIntent.putExtra("title", "Request for Draft Delivery");
		} 
		else if (msg.startsWith("L3")) {
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", "DEFAULT");
			curIntent.putExtra("title", "Request for A/C Statement");
		} 
		else if (msg.startsWith("L7")) {
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", "DEFAULT");
			curIntent.putExtra("title", "Request for Loan");
		} 
		else if (msg.startsWith("L8")) {
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", "DEFAULT");
			curIntent.putExtra("title", "Request for Credit Card");
		} 
		else if (msg.startsWith("G5")) {
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", "DEFAULT");
			curIntent.putExtra("title", "Request for Statement-Email");
		} 
		else if (msg.startsWith("G6")) {
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", "DEFAULT");
			curIntent.putExtra("title", "Request for a New Product");
		} 
		else if (msg.startsWith("G7")) {
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", "DEFAULT");
			curIntent.putExtra("title", "Cheque Book Request");
		} 
		else if (msg.startsWith("G8")) {
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", "DEFAULT");
			curIntent.putExtra("title", "Request for Demand Draft");
		} 
		else if (msg.startsWith("G9")) {
			curIntent = new Intent(context, DisplayableView.class);
			curIntent.putExtra("response", msg.substring(5));
			curIntent.putExtra("formName", "DEFAULT");
			curIntent.putExtra("title", "Request for Fixed Deposit");
		} 
		return curIntent;
	}

	/**
	 * Handles product, beneficiary, password reset, recharge and beneficiary sync codes. Several
	 * branches keep paging state in itemOffset, itemCount, recordList and hasMore. 3T00 and 4T00
	 * go through openDisplayable. The result is kept in currentIntent.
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
				AppState.menuNavigator.products = AppState.menuNavigator.parseMessageFields(result, 2, '#');
				// itemOffset counts rows received so far, and itemCount is the next start record:
				// an offset of 10 plus 5 rows gives "16".
				AppState.itemOffset += AppState.menuNavigator.products.length;
				AppState.menuNavigator.itemCount = "" + (AppState.itemOffset + 1);

				currentIntent = new Intent();
				currentIntent = AppState.menuNavigator.getProductInterestedIntent(context);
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
				result = result.substring(5); // remove header code

				// D900 keeps selectionCount and parses four-column rows; V600 below uses two.
				AppState.selectionCount = result.substring(0, result.indexOf(";"));
				AppState.menuNavigator.payeeRecords = AppState.menuNavigator.parseMessageFields(result.substring(result.indexOf(";") + 1), 4, '#');
				AppState.itemOffset += AppState.menuNavigator.payeeRecords.length;
				AppState.menuNavigator.itemCount = "" + (AppState.itemOffset + 1);

				currentIntent = new Intent();
				currentIntent = AppState.menuNavigator.getPayeeRecordsIntent(context);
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
				AppState.menuNavigator.payeeEntries = AppState.menuNavigator.parseMessageFields(result.substring(result.indexOf(";") + 1), 2, '#');
				AppState.itemOffset += AppState.menuNavigator.payeeEntries.length;
				AppState.menuNavigator.itemCount = "" + (AppState.itemOffset + 1);

				currentIntent = new Intent();
				currentIntent = AppState.menuNavigator.getPayeeEntriesIntent(context);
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
				AppState.pageIndex = 0;
				String data = result.substring(5);
				// From "PE00;Msg;pw;t1;rest", loginPassword is "pw", lastTransactionId "t1", and
				// the shown text "Msg;rest".
				String restOfString = data.substring(data.indexOf(';')+1);
				AppState.loginPassword = restOfString.substring(0,restOfString.indexOf(';'));
				restOfString = restOfString.substring(restOfString.indexOf(';')+1);
				AppState.lastTransactionId = restOfString.substring(0,restOfString.indexOf(';'));
				AppState.refresh();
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

				int startRec = Integer.parseInt(result.substring(0,result.indexOf(';')));
				result = result.substring(result.indexOf(';')+1);

				AppState.refresh();
				AppState.menuNavigator.hasMore = result.substring(0,result.indexOf(';')).equals("Y"); // check morerecords tag

				AppState.refresh();
				// A startRec above 1 appends to recordList with '#', while 1 starts over.
				if(startRec>1)AppState.recordList+="#"+accNumber;
				else AppState.recordList=accNumber;
				AppState.refresh();

				AppState.confirmed=false;
				AppState.loaded = true;

				if (AppState.menuNavigator.hasMore)
				{
					// itemCount is the next start record: with recordList "A#B" it is "3".
					AppState.menuNavigator.itemCount = "" +(AppState.recordList.split( "#" ).length+1);

					AppState.formCode = "AP1T";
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

					AppState.currentForm = 220;
					// Cell 3 takes the start record, and cell 4, the template's format, is
					// cleared.
					AppState.screenTable[220][3] = AppState.menuNavigator.itemCount;                                        //sets start rec
					AppState.screenTable[220][4] = "";

					currentIntent = new Intent(context, DynamicCanvas.class);
				}
				else
				{

					// The last page saves the whole list under rechargeKey and loads it into
					// beneficiaryStore before the recharge menu is built.
					AccountStore.write(AppState.recordList,AccountStore.storeName, AccountStore.rechargeKey ); // saves the account list
					AppState.menuNavigator.beneficiaryStore.load(AppState.recordList);
					AppState.menuNavigator.rechargeOptions = AppState.menuNavigator.beneficiaryStore.entries.getValues();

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
			// The "-AN-" to "-ANW-" change applies to success and failure texts alike.
			result=result.replaceAll("-AN-","-ANW-");

			if (result.startsWith("2T00"))
			{
				result = result.substring(5); // remove header code "2T00;"

				// 2T00 reads rechargeItem, rechargeHeader, then the operator records field.
				AppState.rechargeItem = result.substring(0, result.indexOf(';'));
				result = result.substring(result.indexOf(';')+1);

				AppState.rechargeHeader = result.substring(0, result.indexOf(';'));
				result = result.substring(result.indexOf(';')+1);

				String rawData = result.substring(0, result.indexOf(';'));
				int numberOfRecords=(AppState.menuNavigator.countChar(rawData,'#'))+1;

				AppState.menuNavigator.operatorRecords=new String[numberOfRecords][2];

				// Each record "a*b*c#" becomes ("a*c#", "b"); the last, without '#', keeps all
				// text after its second '*'. "a*b*c#d*e*f" gives ("a*c#","b") and ("d*f","e").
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

				// Then come the confirmed flag, the start record (added to the record count for
				// itemCount) and the more flag.
				AppState.confirmed = result.substring(0, result.indexOf(';')).trim().equals("Y");
				result = result.substring(result.indexOf(';')+1);

				// The start field is parsed untrimmed, so surrounding spaces throw
				// NumberFormatException.
				AppState.menuNavigator.itemCount =""+ (Integer.parseInt( result.substring( 0, result.indexOf( ';' ) ) ) + numberOfRecords);
				AppState.refresh();

				result = result.substring(result.indexOf(';')+1);
				AppState.menuNavigator.hasMore = result.substring(0, result.indexOf(';')).trim().equals("Y");

				currentIntent = new Intent();
				currentIntent = AppState.menuNavigator.getOperatorListIntent(context,"");
			}
			else
			{
				if(result.startsWith("2TCF"))
				{
					// 2TCF, 3TCF and 4TCF mark the recharge confirmed but still show a default
					// screen.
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
				openDisplayable(result,context,"3T00");
				return currentIntent;
			}
			else if(result.startsWith("3TCF"))
			{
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

				// 5T00: an operatorLabel of "O" stores "card#bills" under rechargeItem, and the
				// rest of the text is shown.
				AppState.menuNavigator.operatorLabel = result.substring(0, result.indexOf(';')); //flag
				result = result.substring(result.indexOf(';')+1);

				String cardNumber = result.substring(0, result.indexOf(';'));
				result = result.substring(result.indexOf(';')+1);

				String billList = result.substring(0, result.indexOf(';'));
				result = result.substring(result.indexOf(';')+1);

				if ( AppState.menuNavigator.operatorLabel.equals("O") )
					AppState.menuNavigator.beneficiaryStore.storeRecords(AppState.rechargeItem, cardNumber + "#" +billList, false );

				AppState.refresh();
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", result);
			}
			else
			{
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", result.substring(5));
			}
			currentIntent.putExtra("formName", "DEFAULT");
			currentIntent.putExtra("title", "Recharge");
		}
		else if (result.startsWith("7T"))
		{
			// Recharge status enquiry screen

			if (result.startsWith("7T00"))
			{
				String rest=result.substring(5); //remove the 7T00 tag

				// 7T00 reads pendingText, pendingCode, the header list (through parseHeaders), the
				// start record into itemOffset, then the more flag.
				AppState.menuNavigator.pendingText = rest.substring(0, rest.indexOf(';'));
				rest = rest.substring(rest.indexOf(';')+1);

				AppState.menuNavigator.pendingCode = rest.substring(0, rest.indexOf(';'));
				rest = rest.substring(rest.indexOf(';')+1);

				String pendingValue = rest.substring(0, rest.indexOf(';'));
				rest = rest.substring(rest.indexOf(';')+1);

				pendingValue=parseHeaders(pendingValue);

				AppState.refresh();
				AppState.itemOffset = Integer.parseInt(rest.substring(0, rest.indexOf(';')).trim()); //Start record no
				rest = rest.substring(rest.indexOf(';')+1);

				AppState.menuNavigator.hasMore = rest.substring(0, rest.indexOf(';')).trim().equals("Y"); //More records or not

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

				// 8T00 reads uniqueId, the '#'-joined records and the start record.
				String uniqueId=result.substring(0, result.indexOf(';'));
				result = result.substring(result.indexOf(';')+1);

				String recordSync=result.substring(0, result.indexOf(';'));
				result = result.substring(result.indexOf(';')+1);

				int startRec=Integer.parseInt(result.substring(0, result.indexOf(';')));
				result = result.substring(result.indexOf(';')+1); //remove one ";"

				// With "R1#R2#R3" and startRec 4, itemCount is "7".
				AppState.menuNavigator.itemCount =""+  ( recordSync.split( "#" ).length + startRec);

				AppState.menuNavigator.hasMore = result.substring(0, result.indexOf(';')).equals("Y"); // check morerecords tag

				if(startRec>1)AppState.recordList+="#"+recordSync;
				else AppState.recordList=recordSync;

				if (AppState.menuNavigator.hasMore)
				{
					// More pages reopen the AP8T form in slot 220 with rechargeItem and the next
					// start record.
					AppState.screenTable[ 220 ] = new String[]
					                                         {
							"Beneficiary Sync",
							"AP8T;Y",
							AppState.menuTitle,
							AppState.rechargeItem,
							AppState.menuNavigator.itemCount,
							"",
							"",
							"",
							"3",
							"true",
							"true",
							"Y"
					                                         };

					AppState.currentForm = 220;
					AppState.formCode = "AP8T";
					AppState.showAgain = false;
					currentIntent = new Intent(context, DynamicCanvas.class);
				}
				else
				{
					// On the last page the list's separators are rewritten by replaceChar and,
					// when not blank, stored under uniqueId before the table is reloaded.
					AppState.recordList=AppState.menuNavigator.replaceChar(AppState.recordList,":", '#');
					AppState.recordList=AppState.menuNavigator.replaceChar(AppState.recordList,"#", '*');
					if(!AppState.recordList.trim().equals(""))
						AppState.menuNavigator.beneficiaryStore.storeRecords(uniqueId,AppState.recordList,true);
					String tableName=AccountStore.read(AccountStore.storeName,AccountStore.beneficiaryRecord);
					AppState.refresh();
					AppState.menuNavigator.beneficiaryStore.entries.loadTable(tableName);

					String[] rechargeMenu = null;
					// offer the beneficiary options only when beneficiaries are stored for the account
					if(AppState.menuNavigator.beneficiaryStore.findBeneficiary(AppState.rechargeItem)!= null ){
						rechargeMenu =new String[]
						                               {
								"New Recharge",
								"Recharge Status Enquiry",
								"Beneficiary List",
								"Beneficiary Deregistration"
						                               };
						currentIntent = new Intent(context, ListSelection.class);
					}
					else{
						rechargeMenu =new String[]
						                               {
								"New Recharge",
								"Recharge Status Enquiry"
						                               };
						currentIntent = new Intent(context, ListSelection.class);
					}


					currentIntent.putExtra("listIndex", 222);
					currentIntent.putExtra("menuItem", rechargeMenu);
					currentIntent.putExtra("listHeader", "Recharge");
					currentIntent.putExtra("more", AppState.menuNavigator.hasMore);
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
				// BD00 copies fullTitle into deregLabel and removes the stored beneficiary record
				// after building the screen; failures clear deregLabel.
				AppState.deregLabel   = AppState.fullTitle;
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", result.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Beneficiary Deregistration");
				AccountStore.remove(AccountStore.beneficiaryRecord);
			}
			else
			{
				AppState.deregLabel   ="";
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", result.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Beneficiary Deregistration");
			}
		}
		return currentIntent;
	}

		// Picks the screen for a response by its leading code; the payload starts at index 5.
		public final Intent buildIntent(Context context,String messageContent) {
			if(messageContent.startsWith("CH")) {
				if(messageContent.startsWith("CH00")){	
					//Card List
					currentIntent = new Intent();
					AppState.refreshState();
					AppState.navigator.hasUnread = false;
					// CH00 and TP00 parse ten-column card rows into cards, then the card list or
					// card details builder makes the intent.
					AppState.navigator.cards = AppState.navigator.parseMessageFields(messageContent.substring(5), 10, '#');	
					AppState.refreshState();
					currentIntent = MenuNavigator.getCardListIntent(context);					
				} else {
					currentIntent = new Intent(context,DisplayableView.class);
					currentIntent.putExtra("response",messageContent.substring(5));
					currentIntent.putExtra("formName", "DEFAULT");
					currentIntent.putExtra("title", "Card List");
				}				
			} else if(messageContent.startsWith("CT")) {			
				// pendingResponse drops by one for every CT code, success or failure; 8U below
				// does the same.
				AppState.pendingResponse -= 1;			
				if(messageContent.startsWith("CT00")) {			
					currentIntent = new Intent(context,DisplayableView.class);
					currentIntent.putExtra("response",messageContent.substring(5));
					currentIntent.putExtra("formName", "CT00");
					currentIntent.putExtra("title", "Generate Card");
				} else {
					currentIntent = new Intent(context,DisplayableView.class);
					currentIntent.putExtra("response",messageContent.substring(5));
					currentIntent.putExtra("formName", "DEFAULT");
					currentIntent.putExtra("title", "Card List");
				}
			} else if(messageContent.startsWith("TP")) {
				if(messageContent.startsWith("TP00")) {
					currentIntent = new Intent();
					AppState.refreshState();
					AppState.navigator.hasUnread = false;
					AppState.navigator.cards = AppState.navigator.parseMessageFields(messageContent.substring(5), 10, '#');	
					AppState.refreshState();
					AppState.refreshState();
					currentIntent = MenuNavigator.getCardDetailsIntent(context);	
				} else {					
					currentIntent = new Intent(context,DisplayableView.class);
					currentIntent.putExtra("response", messageContent.substring(5));
					currentIntent.putExtra("formName","DEFAULT");
					currentIntent.putExtra("title","Top-up");
				}
			} else if(messageContent.startsWith("1U")) {
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", messageContent.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Fund Transfer - To AADHAAR No.");
			} else if(messageContent.startsWith("2U")) {				
				if(messageContent.startsWith("2U00")) {
					String payload=messageContent.substring(5);
	
					// 2U00 stores regionCode, sourceUrl and roleCode from the first three fields
					// and still shows the whole text.
					AppState.navigator.regionCode=payload.substring(0, payload.indexOf(";"));
					payload=payload.substring(payload.indexOf(";")+1);
	
					AppState.navigator.sourceUrl=payload.substring(0, payload.indexOf(";"));
					payload=payload.substring(payload.indexOf(";")+1);
	
					AppState.navigator.roleCode=payload.substring(0, payload.indexOf(";"));				
					
					currentIntent = new Intent(context, DisplayableView.class);
					currentIntent.putExtra("response", messageContent.substring(5));
					currentIntent.putExtra("formName", "2U00");
					
				} else {
					currentIntent = new Intent(context, DisplayableView.class);
					currentIntent.putExtra("response", messageContent.substring(5));
					currentIntent.putExtra("formName", "DEFAULT");
				}
				currentIntent.putExtra("title", "Beneficiary Registration");	
			} else if(messageContent.startsWith("3U")) {
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", messageContent.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Beneficiary Registration");
			} else if(messageContent.startsWith("4U")) {
				if(messageContent.startsWith("4U00")) {					
					AppState.navigator.hasUnread = false;
					String responseInput = messageContent.substring(5);
					// 4U00, 6U00 and 7U00 store the first field as selectedCode and list rows
					// under indexes 243, 244 and 245; 6U00's rows have three columns.
					AppState.selectedCode = responseInput.substring(0, responseInput.indexOf(";"));
					responseInput = responseInput.substring(responseInput.indexOf(";")+1);
					AppState.navigator.beneficiaryFavorites = AppState.navigator.parseMessageFields(responseInput, 1, '#');					
					currentIntent = AppState.navigator.buildFavoriteListIntent(context, 243);					
				} else {
					currentIntent = new Intent(context, DisplayableView.class);
					currentIntent.putExtra("response", messageContent.substring(5));
					currentIntent.putExtra("formName", "DEFAULT");
					currentIntent.putExtra("title", "Beneficiary Payment");
				}				
			} else if(messageContent.startsWith("5U")) {
				currentIntent = new Intent(context,DisplayableView.class);
				currentIntent.putExtra("response", messageContent.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Beneficiary Payment");
			} else if(messageContent.startsWith("6U")) {				
				if(messageContent.startsWith("6U00")) {
					String payload=messageContent.substring(5);
					
					AppState.selectedCode=payload.substring(0,payload.indexOf(";"));
					
					payload=payload.substring(payload.indexOf(";")+1);
					
					AppState.navigator.beneficiaryFavorites = AppState.navigator.parseMessageFields(payload, 3, '#');
					
					currentIntent = AppState.navigator.buildFavoriteListIntent(context, 244);					
				} else {
					currentIntent = new Intent(context, DisplayableView.class);
					currentIntent.putExtra("response", messageContent.substring(5));
					currentIntent.putExtra("formName", "DEFAULT");
					currentIntent.putExtra("title", "Beneficiary Details");
				}				
			} else if(messageContent.startsWith("7U")) {
				if(messageContent.startsWith("7U00")) {					
					AppState.navigator.hasUnread = false;
					String npciString = messageContent.substring(5);
					AppState.refreshState();
					AppState.selectedCode = npciString.substring(0, npciString.indexOf(";"));
					AppState.navigator.beneficiaryFavorites = AppState.navigator.parseMessageFields(npciString.substring(npciString.indexOf(";") + 1), 1, '#');
					currentIntent = AppState.navigator.buildFavoriteListIntent(context, 245);
				} else {
					currentIntent = new Intent(context, DisplayableView.class);
					currentIntent.putExtra("response", messageContent.substring(5));
					currentIntent.putExtra("formName", "DEFAULT");
					currentIntent.putExtra("title", "Beneficiary Deregistration");
				}				
			} else if(messageContent.startsWith("8U")) {
				AppState.pendingResponse-=1;
				currentIntent = new Intent(context, DisplayableView.class);
				currentIntent.putExtra("response", messageContent.substring(5));
				currentIntent.putExtra("formName", "DEFAULT");
				currentIntent.putExtra("title", "Beneficiary Deregistration");	
			} else if(messageContent.startsWith("TC")) {
				if(messageContent.startsWith("TC00")) {					
					// TC00 clears hasUnread and shows the text in form TC00.
					AppState.navigator.hasUnread = false;
					currentIntent = new Intent(context, DisplayableView.class);
					currentIntent.putExtra("response", messageContent.substring(5));
					currentIntent.putExtra("formName", "TC00");
				} else {
					currentIntent = new Intent(context, DisplayableView.class);					
					currentIntent.putExtra("response", messageContent.substring(5));
					currentIntent.putExtra("formName", "DEFAULT");
				}
				currentIntent.putExtra("title", "Card List");	
			}
		return currentIntent;
	}
}
