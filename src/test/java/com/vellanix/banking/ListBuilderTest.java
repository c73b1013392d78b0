/*
 * Feeds raw reply strings through DispatchTest.reply and checks the list screen each reply opens.
 * check turns the started intent into one line of text and compares it with the expected text: the
 * activity's short class name without its leading dot, the "listIndex" extra (-1 if absent), and
 * the "listHeader" extra. The line ends with the "menuItem" rows, plus " More" when the "more"
 * extra is true. Each test holds replies of one kind and runs them in order against the app that
 * startApp prepares.
 */
package com.vellanix.banking;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Issue 6: a list reply, through dispatch as the app joins it (DispatchTest.reply), fills a
 * navigator field, and the builder its handler calls opens the list that shows those rows.
 */
@RunWith(RobolectricTestRunner.class)
public class ListBuilderTest {

    @Before
    public void startApp() throws Exception {
        // Only DispatchTest's setup is borrowed; its instance is dropped after the call.
        new DispatchTest().startApp();
    }

    /**
     * Each row is {reply, expected line}. The reply is also the assert message, so a failure names
     * the reply that broke.
     */
    private static void check(String[][] table) {
        for (String[] row : table) {
            Intent screen = DispatchTest.reply(row[0]);
            // substring(1) drops the '.' that getShortClassName puts before a class in the app's
            // own package. Worked: ".ListSelection" becomes "ListSelection", and the line reads,
            // for example, "ListSelection 110 Beneficiary List: [Landlord]".
            assertEquals(row[0], row[1], screen.getComponent().getShortClassName().substring(1) + " "
                    + screen.getIntExtra("listIndex", -1) + " " + screen.getStringExtra("listHeader") + ": "
                    + Arrays.toString(screen.getStringArrayExtra("menuItem")) + (screen.getBooleanExtra("more", false) ? " More" : ""));
        }
    }

    @Test
    public void payeeListsShowTheRegisteredPayees() {
        // '#' or '~' separates items and '*' separates fields within an item, and the list row
        // shows one field. For "Landlord*45120098765*NRTH0004512" that field is "Landlord", so
        // three fields make one row, while "Landlord#Ravi" makes two. Replies with the same items
        // can still open different list numbers, as 110 and 111 show.
        check(new String[][]{
                {"K400;1;Landlord*45120098765*NRTH0004512;0;N;", "ListSelection 110 Beneficiary List: [Landlord]"},
                {"6L00;1;Landlord;0;N;", "ListSelection 111 Beneficiary List: [Landlord]"},
                {"4W00;1;Landlord*Northline Bank*45120098765*SB*NRTH0004512;0;N;", "ListSelection 112 Beneficiary List: [Landlord]"},
                {"2L00;K;Landlord#Ravi;0;N;", "ListSelection 93 Beneficiary List: [Landlord, Ravi]"},
                {"3L00;K;Landlord;0;N;", "ListSelection 94 Beneficiary List: [Landlord]"},
                {"4L00;Beneficiary List;Landlord;0;N;", "ListSelection 46 Beneficiary List: [Landlord]"},
                {"D500;Beneficiary List;Landlord*45120098765;0;N;", "ListSelection 95 Beneficiary List: [Landlord]"},
                {"D600;Beneficiary List;Landlord*45120098765*NRTH0004512;0;N;", "ListSelection 96 Beneficiary List: [Landlord]"},
                {"F100;P;Ravi;0;N;", "ListSelection 52 Beneficiary List: [Ravi]"},
                {"F200;P;Ravi;0;N;", "ListSelection 53 Beneficiary List: [Ravi]"},
                {"F400;D;Ravi;0;N;", "ListSelection 51 Within Bank Deregistration: [Ravi]"},
                {"Q700;P;Ravi;0;N;", "ListSelection 46 Beneficiary List: [Ravi]"},
                {"W300;P;1;Ravi;0;N;", "ListSelection 89 Beneficiary List: [Ravi]"},
                {"5L00;1;Ravi;0;N;", "ListSelection 89 Beneficiary List: [Ravi]"},
                {"NL00;1;Ravi*a*b*c*d*e;0;N;", "ListSelection 210 Select Beneficiary: [Ravi]"},
                {"3I00;1;CornerStore;0;N;", "ListSelection 240 Merchant List: [CornerStore]"},
                {"7L00;1;CornerStore;0;N;", "ListSelection 241 Merchant List: [CornerStore]"},
                {"M900;1;CornerStore*9988776655*8123456;0;N;", "ListSelection 242 Select Merchant: [CornerStore]"},
                {"4U00;1;Mom;0;N;", "ListSelection 243 Beneficiary List: [Mom]"},
                {"6U00;1;Mom*432143214321*SB;0;N;", "ListSelection 244 Beneficiary List: [Mom]"},
                {"V400;1;MyVisa;0;N;", "ListSelection 108 Select Beneficiary: [MyVisa]"},
                {"Q900;P;Partner1~Partner2;0;N;", "ListSelection 47 Partner Registered List: [Partner1, Partner2]"},
                {"E300;B1*Ravi*9988*x~B2*Mom*8877*y;", "ListSelection 78 Select Beneficiary: [Ravi, Mom]"},
                {"E400;Ravi*9988*x~Mom*8877*y;", "ListSelection 79 Select Beneficiary: [Ravi, Mom]"},
                {"D900;x;R1*Ravi*100*a#R2*Mom*200*b;", "ListSelection 101 Select Beneficiary: [R1, R2]"},
                {"V600;x;R1*Ravi#R2*Mom;", "ListSelection 102 Beneficiary List: [R1, R2]"},
        });
    }

    @Test
    public void billerListsShowTheBillers() {
        // The "more" flag follows the reply: the DW00 reply ends with "Y;" and its line ends with
        // " More", while replies ending "N;" add nothing. In B900 the row is the second '*' field,
        // so "EL01*City Power" shows "City Power".
        check(new String[][]{
                {"B200;Electricity#Telephone#Water;P;0;N;", "ListSelection 33 Biller Category: [Electricity, Telephone, Water]"},
                {"B900;EL01*City Power#EL02*State Electricity Board;MG Road;Bill Desk;S1;P;0;N;", "ListSelection 5 Biller List: [City Power, State Electricity Board]"},
                {"BX00;HomePower;0;N;", "ListSelection 74 Registered Biller List: [HomePower]"},
                {"B500;HomePower*City Power*5500123456;0;N;", "ListSelection 40 Registered Bill Payment: [HomePower]"},
                {"BZ00;HomePower;0;N;", "ListSelection 35 Biller List: [HomePower]"},
                {"DW00;EL01*City Power*Y*Electricity#TE01*Metro Telecom*Y*Telephone;All;-;-;0;Y;", "ListSelection 226 Biller List: [City Power, Metro Telecom] More"},
                {"DX00;EL01*City Power*Electricity;Fields#EL01*Consumer No.;Input*Consumer No./10-10-N-N-N;-;0;N;TXNID:100001;BID:VLX",
                        "ListSelection 227 List Of Sub-Category: [Consumer No.]"},
        });
    }

    @Test
    public void rechargeListsShowOperatorsAndAccounts() {
        // 2T00 rows show the operator code, the second '*' field, rather than its name. 1T00 rows
        // are the account numbers unmasked. The 8T00 list is a fixed set of four options, not
        // items taken from the reply.
        check(new String[][]{
                {"R500;OP01*Airfone*Prepaid*10#OP02*Jupiter Mobile*Prepaid*10;", "ListSelection 32 Operator List: [Airfone, Jupiter Mobile]"},
                {"ML00;N;Airfone 10#Airfone 20;", "ListSelection 32 Tariff List: [Airfone 10, Airfone 20]"},
                {"2T00;100200300401;Select Operator;Airfone*OP01*Prepaid#Jupiter Mobile*OP02*Prepaid;N;1;N;", "ListSelection 229 Select Operator: [OP01, OP02]"},
                {"1T00;100200300401#100200300402;1;N;", "ListSelection 221 Recharge: [100200300401, 100200300402]"},
                {"8T00;100200300401;Mom:9845012345:OP01;1;N;", "ListSelection 222 Recharge: [New Recharge, Recharge Status Enquiry, Beneficiary List, Beneficiary Deregistration]"},
        });
    }

    @Test
    public void feeListsShowInstitutionsAndCourses() {
        // Commas inside a field do not split it: "45,000.00" stays within one item, and the row
        // shows the course name.
        check(new String[][]{
                {"IS00;Institutions;IN1*City Engineering College#IN2*Green Valley School;", "ListSelection 55 Institution List: [City Engineering College, Green Valley School]"},
                {"IL00;IN1*City Engineering College#IN2*Green Valley School;", "ListSelection 56 Institution List: [City Engineering College, Green Valley School]"},
                {"I200;City Engineering College;N;Y;Open;-;IN1*B.E. Semester Fee*45,000.00#IN1*Hostel Fee*25,000.00;", "ListSelection 58 Sub-Category: [B.E. Semester Fee, Hostel Fee]"},
                {"I300;City Engineering College;N;Y;S1;IN1*B.E. Semester Fee*45,000.00;", "ListSelection 59 Course List: [B.E. Semester Fee]"},
                {"I500;IN1*City Engineering College;", "ListSelection 61 Institution List: [City Engineering College]"},
                {"TL00;CP1*Metro Gas*Domestic*Y*N*0.00*0~CP2*City Corp*Tax*Y*N*0.00*0;", "ListSelection 48 Entity List: [Metro Gas, City Corp]"},
        });
    }

    @Test
    public void offerDonationCorporateAndMovieListsShowTheirItems() {
        // Some rows are built from parts of an item. M200 joins name and price as "Gold-Rs.200".
        // CS00 and SS00 keep the text before '-', so "Metro Gas Ltd-CP1" shows "Metro Gas Ltd".
        // M102's "12-12" has no '*' and shows whole.
        check(new String[][]{
                {"2O00;Shopping*Shopping#Travel*Travel;", "ListSelection 233 Offers: [Shopping, Travel]"},
                {"3O00;Shopping;Fashion*Fashion#Electronics*Electronics;", "ListSelection 234 Offers: [Fashion, Electronics]"},
                {"4O00;Shopping;Fashion;O1*Flat 20% off#O2*Buy one get one;", "ListSelection 235 Offers: [Flat 20% off, Buy one get one]"},
                {"T100;Donation;TM1*Sri Ranganatha Temple*Annadanam;", "ListSelection 49 Entity Scheme List: [Sri Ranganatha Temple]"},
                {"T200;Sri Ranganatha Temple;S1*Annadanam*100#S2*Pooja*50;", "ListSelection 50 Entity Sub-scheme List: [Annadanam, Pooja]"},
                {"T300;TM1;Sri Ranganatha Temple;SS1*Morning*100;", "ListSelection 50 Entity Sub-scheme List: [Morning]"},
                {"CS00;Metro Gas Ltd-CP1*x~City Municipal Corporation-CP2*y;", "ListSelection 17 List of Corporates: [Metro Gas Ltd, City Municipal Corporation]"},
                {"SS00;Metro Gas Ltd;Domestic-SC1~Commercial-SC2;", "ListSelection 18 List of Sub-Corporates: [Domestic, Commercial]"},
                {"SP00;P;CP1;Metro Gas Ltd-CP1*x~City Municipal Corporation-CP2*y;", "ListSelection 19 Payment: [Metro Gas Ltd, City Municipal Corporation]"},
                {"PL00;S;Payments;Last;CP1*Metro Gas Ltd*Y~CP2*City Corp*N;", "ListSelection 20 SI-Registration: [Metro Gas Ltd, City Corp]"},
                {"M100;MV1*The Long Road#MV2*Ocean Song;X;a;b;c;d;e;3;", "ListSelection 21 Show Timing: [The Long Road, Ocean Song]"},
                {"M101;Galaxy Cinemas#Star Multiplex;X;a;b;c;d;e;3;", "ListSelection 22 Theatre List: [Galaxy Cinemas, Star Multiplex]"},
                {"M102;12-12#13-12;X;a;b;c;d;e;3;", "ListSelection 23 Movie List: [12-12, 13-12]"},
                {"M200;C1*Gold*200#C2*Silver*150;X;a;b;c;d;e;f;g;DATE;", "ListSelection 25 Ticket Price List: [Gold-Rs.200, Silver-Rs.150]"},
                {"GP00;P1*Home Loan#P2*Car Loan;", "ListSelection 125 Product Interested: [Home Loan, Car Loan]"},
        });
    }

    @Test
    public void accountCardAndHistoryListsShowTheirRows() {
        // Masking: IM00 shows "0401" as "XXXXXXXX0401". RM00 keeps the first four and last six
        // digits of "100200300401" with "XXX" between, giving "1002XXX300401", one character
        // longer than the number. AS00 writes "0900" as "09:00" after the route. 1L00 and SA00
        // rows are numbered labels ("Branch 0", "ATM 0"), not the names in the reply.
        check(new String[][]{
                {"IM00;0401*9001001#0402*9001002;", "ListSelection 91 Select A/C: [XXXXXXXX0401, XXXXXXXX0402]"},
                {"RM00;Beneficiary Registration;Select the account;Up to 10;100200300401#100200300402;", "ListSelection 84 Beneficiary A/C List: [1002XXX300401, 1002XXX300402]"},
                {"Q100;NRTH*Northline Bank*New Delhi~CSTL*Coastal Co-operative Bank*Goa;", "ListSelection 45 Partner Banks: [Northline Bank, Coastal Co-operative Bank]"},
                {"CH00;Debit Card*XXXXXXXXXXXX4444*2*P*1*P*50,000.00*0.00*Active*4444;0;N;", "ListSelection 231 Card List: [Debit Card XXXXXXXXXXXX4444]"},
                {"HL00;1;4444*Debit Card*XXXXXXXXXXXX4444*Active;0;N;", "ListSelection 249 Select Card: [4444]"},
                {"TH00;12-12*Ravi*S*500.00*REF1*a*b*c#11-12*Landlord*F*100.00*REF2*a*b*c;0;N;", "ListSelection 247 Transaction History List: [12-12, 11-12]"},
                {"SE00;Asha Rao;1;9988776655*500.00*EC1*Sent*12-12;", "ListSelection 86 Status: [Rs.500.00 on 9988776655]"},
                {"CE00;Asha Rao;1;EC1*9988776655*500.00*12-12;", "ListSelection 88 Cancel eCash: [Rs.500.00 on 9988776655]"},
                {"PF00;Asha Rao;1;EC1*9988776655*500.00*12-12;", "ListSelection 87 Forgot PIN: [Rs.500.00 on 9988776655]"},
                {"AS00;F1*Bengaluru-Mumbai*0900#F2*Mumbai-Goa*1200;Asha;98;1002;pw;a@b;otp;ref;bank;branch;0;N;", "ListSelection 34 Airline List: [Bengaluru-Mumbai-09:00, Mumbai-Goa-12:00]"},
                {"3S00;1.0;S1;VLXB0000101*MG Road#VLXB0000102*Anna Salai;", "ListSelection 73 IFSC List: [VLXB0000101, VLXB0000102]"},
                {"1L00;L;ALL;Branches;MG Road Branch#Anna Salai Branch;0;N;", "ListSelection 71 Branch List: [Branch 0, Branch 1]"},
                {"AI00;PNR4X7K2*Bengaluru to Mumbai, 20-12 Rs. 4,250.00;", "ListSelection 38 Airline List: [Bengaluru to Mumbai, 20-12 Rs. 4,250.00]"},
                {"SA00;A;ALL;ATMs;MG Road ATM#Brigade Road ATM;0;Y;-;-;-", "ListSelection 70 ATM List: [ATM 0, ATM 1] More"},
                {"S100;GPRS;Vellanix Bank#Northline Bank;0;N;", "ListSelection 68 Bank List: [Vellanix Bank, Northline Bank]"},
                {"S200;MODEL;VLXB;Bengaluru#Mysuru;0;N;", "ListSelection 69 Location List: [Bengaluru, Mysuru]"},
        });
    }
}
