/*
 * Part of the bank server stand-in (outside code): the bank's other services, each answered from a
 * small catalog and the customer's accounts, in the layout the app's parser for it reads:
 *   cards           CH card list, TP top-up, HL hotlist list, HC/L0 hotlist a card
 *   registration    SU by debit card, NU by net banking login
 *   offers          2O categories, 3O sub-categories, 4O offers, 5O offer details; 1Y/2Y campaigns
 *   donations       T1 temples, T2 schemes, T3 sub-schemes, T4 donate
 *   fees            IS/IR institution registration, IL/I1/I2/I3/IC institution lists, I4 fee due, IP pay,
 *                   I5/ID deregistration
 *   entities        TL entity list (the donation entities)
 *   movies          M2 shows, M3 seats, M4 book
 *   travel          AI/R0 pending e-tickets, R1/AB/PA pay, AR/A1/AC bookings, R2 reprint
 *   corporate (CFT) CS corporates, SS sub-corporates, SR register, SP/PL lists, PS pay, SI standing instruction,
 *                   DR deregister
 *   eCash           SC/EC send, SE status, CE/CC cancel, PF/FF forgot PIN
 *   shopping        CP customer purchase
 */
package com.vellanix.bankstub;

import com.vellanix.bankstub.Bank.Account;
import com.vellanix.bankstub.Bank.Call;
import com.vellanix.bankstub.Bank.Customer;
import com.vellanix.bankstub.Bank.Reply;
import com.vellanix.bankstub.Bank.Txn;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class Extras extends Answers {

    /** Offers: category, sub-category, id, title, text. */
    static final String[][] OFFERS = {
            {"Shopping", "Groceries", "OF1", "5% cashback at Grocery Mart", "Pay with your debit card at Grocery Mart and get 5% back, up to Rs. 200 a month."},
            {"Shopping", "Electronics", "OF2", "No-cost EMI on phones", "Buy a phone on EMI over 6 months at no extra cost."},
            {"Travel", "Flights", "OF3", "Rs. 500 off domestic flights", "Book a domestic flight of Rs. 4,000 or more and get Rs. 500 off."},
            {"Dining", "Restaurants", "OF4", "15% off at partner restaurants", "Get 15% off your bill at partner restaurants on weekdays."}};
    /** Temples and charities: id, name, scheme, sub-scheme. */
    static final String[][] TEMPLES = {
            {"TM1", "Sri Ranganatha Temple", "Annadanam", "Daily meal"},
            {"TM1", "Sri Ranganatha Temple", "Annadanam", "Festival meal"},
            {"TM2", "Lakshmi Narasimha Temple", "Renovation", "Gopuram"},
            {"TM3", "Child Education Trust", "Scholarship", "School fees"}};
    /** Institutions: id, name, course, fee (paise). */
    static final String[][] INSTITUTIONS = {
            {"IN1", "City Engineering College", "B.E. Semester Fee", "4500000"},
            {"IN1", "City Engineering College", "Hostel Fee", "2500000"},
            {"IN2", "Green Valley School", "Term Fee", "1200000"}};
    /** Movies: id, film, theatre, show, price (paise). */
    static final String[][] SHOWS = {
            {"MV1", "The Long Road", "Galaxy Cinemas", "18:30", "25000"},
            {"MV1", "The Long Road", "Galaxy Cinemas", "21:45", "25000"},
            {"MV2", "Ocean Song", "Star Multiplex", "16:00", "20000"}};
    /** Corporates for corporate fund transfer: id, name, sub-corporate id and name ("" for none). */
    static final String[][] CORPORATES = {
            {"CP1", "Metro Gas Ltd", "SC1", "Domestic supply"},
            {"CP1", "Metro Gas Ltd", "SC2", "Commercial supply"},
            {"CP2", "City Municipal Corporation", "", ""}};
    /** Merchants for customer purchase: code, name. */
    static final String[][] SHOPS = {{"SHOP01", "Grocery Mart"}, {"SHOP02", "Book Nook"}, {"SHOP03", "City Pharmacy"}};

    Extras(Bank bank, Call call) {
        super(bank, call);
    }

    @Override
    Reply answer() {
        switch (family) {
            case "CH": return cards();
            case "TP": return topUp();
            case "HL": return hotlistCards();
            case "HC":
            case "L0": return hotlist();
            case "SU": return registerByCard();
            case "NU": return registerByNetBanking();
            case "2O": return offerCategories();
            case "3O": return offerSubCategories();
            case "4O": return offerTitles();
            case "5O": return offerDetails();
            case "1Y":
            case "2Y": return campaign();
            case "T1": return temples();
            case "T2": return schemes();
            case "T3": return subSchemes();
            case "T4": return donate();
            case "IS":
            case "IL":
            case "I5": return institutions();
            case "IR": return registerStudent();
            case "I1":
            case "I2":
            case "I3": return courses();
            case "IC": return courseList();
            case "I4": return feeDue();
            case "IP": return payFee();
            case "ID": return deregisterStudent();
            case "TL": return entities();
            case "M2": return shows();
            case "M3": return seats();
            case "M4": return bookShow();
            case "AI":
            case "R0": return pendingTickets();
            case "R1":
            case "AB":
            case "PA": return payTicket();
            case "AR":
            case "A1":
            case "AC": return booking();
            case "R2": return reprint();
            case "CS": return corporates();
            case "SS": return subCorporates();
            case "SP":
            case "PL": return corporateList();
            case "SR": return registerCorporate();
            case "PS": return payCorporate();
            case "SI": return standingInstruction();
            case "DR": return deregisterCorporate();
            case "SC":
            case "EC": return sendEcash();
            case "SE": return ecashStatus();
            case "CE": return ecashList();
            case "CC": return cancelEcash();
            case "PF": return ecashPins();
            case "FF": return resendEcashPin();
            case "CP": return purchase();
            default: return null;
        }
    }

    private Reply pin() {
        return call.secret(0) != null ? bank.checkMpin(customer, call, 0) : bank.checkRecentMpin(customer, call);
    }

    private String plainMatching(String pattern) {
        for (String value : call.plainValues()) {
            if (value.matches(pattern)) {
                return value;
            }
        }
        return null;
    }

    private long amount() {
        List<String> plain = call.plainValues();
        for (int i = plain.size() - 1; i >= 0; i--) {
            if (plain.get(i).matches("[0-9]{1,7}(\\.[0-9]{1,2})?") && Bank.paise(plain.get(i)) >= 100) {
                return Bank.paise(plain.get(i));
            }
        }
        return -1;
    }

    private String[] row(String[][] table, int column) {
        for (String value : call.plainValues()) {
            for (String[] row : table) {
                if (row[column].equalsIgnoreCase(value)) {
                    return row;
                }
            }
        }
        return null;
    }

    private Reply pay(String payee, long amount, String type) {
        return move(bank.accountFor(customer, call), null, payee, amount, "", type);
    }

    // ------------------------------------------------------------------------------------------
    // Cards and registration

    /**
     * CH: the customer's cards, 10 columns: type*number*fee*unit*cashback*unit*limit*balance*status*id.
     * TP uses the same columns after a top-up.
     */
    private Reply cards() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        if (customer.cards.isEmpty()) {
            return fail(1, "You have no cards.");
        }
        List<String> rows = new ArrayList<String>();
        for (String[] card : customer.cards) {
            rows.add(cardRow(card));
        }
        return ok("CH00;" + String.join("#", rows) + ";1;N;");
    }

    private static String cardRow(String[] card) {
        return card[1] + "*" + Bank.masked(card[0]) + "*2*P*1*P*" + Bank.rupees(Long.parseLong(card[4])) + "*"
                + Bank.rupees(Long.parseLong(card[5])) + "*" + card[6] + "*" + card[0].substring(12);
    }

    private String[] card(List<String> values) {
        for (String value : values) {
            for (String[] card : customer.cards) {
                if (card[0].equals(value) || card[0].endsWith(value) && value.length() >= 4) {
                    return card;
                }
            }
        }
        return null;
    }

    /** TP: mPIN, prepaid card number: Rs. 1,000.00 loaded from the picked account (or the amount typed). */
    private Reply topUp() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        String[] card = card(call.plainValues());
        if (card == null || !card[1].equals("Prepaid Card")) {
            return fail(1, "Please enter the number of your prepaid card.");
        }
        long amount = Math.max(100000L, amount() == -1 ? 0 : amount());
        Reply moved = pay("Prepaid card " + Bank.masked(card[0]), amount, "Card Top-up");
        if (moved.transactionId == null) {
            return moved;
        }
        card[5] = String.valueOf(Long.parseLong(card[5]) + amount);
        return signed("TP00;" + cardRow(card) + ";", moved.transactionId);
    }

    /** HL: the cards that can be hotlisted: HL00;count;id*type*number*status#…;shown;Y|N; */
    private Reply hotlistCards() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        List<String> rows = new ArrayList<String>();
        for (String[] card : customer.cards) {
            if (card[6].equals("Active")) {
                rows.add(card[0].substring(12) + "*" + card[1] + "*" + Bank.masked(card[0]) + "*" + card[6]);
            }
        }
        if (rows.isEmpty()) {
            return fail(1, "You have no active cards.");
        }
        return ok("HL00;" + rows.size() + ";" + String.join("#", rows) + ";1;N;");
    }

    /** HC / L0: the picked card blocked. */
    private Reply hotlist() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        String[] card = card(call.plainValues());
        if (card == null) {
            return fail(1, "Please choose a card.");
        }
        if (!card[6].equals("Active")) {
            return fail(2, "The card " + Bank.masked(card[0]) + " is already blocked.");
        }
        card[6] = "Blocked";
        bank.log("Card " + card[0] + " of " + customer.mobile + " hotlisted");
        return ok(family + "00;Your card " + Bank.masked(card[0]) + " has been blocked. Reference no. " + bank.newReference() + ".");
    }

    /** SU: card number, ATM PIN, expiry (MMYY), mobile number, CVV (or DOB / PAN): the mobile number registered. */
    private Reply registerByCard() {
        List<String> plain = call.plainValues();
        String number = plainMatching("[0-9]{16}");
        String mobile = plainMatching("[6-9][0-9]{9}");
        Customer holder = null;
        String[] card = null;
        for (Customer each : bank.customers()) {
            for (String[] held : each.cards) {
                if (held[0].equals(number)) {
                    holder = each;
                    card = held;
                }
            }
        }
        if (card == null) {
            return fail(1, "The card number is not valid.");
        }
        if (!plain.contains(card[2]) || !Signature.secret(card[3]).equals(call.secret(0))
                || call.secret(1) != null && !Signature.secret(card[7]).equals(call.secret(1))) {
            return fail(2, "The card details do not match our records.");
        }
        return registered(holder, mobile);
    }

    /** NU: net banking login ID, password, mobile number: the mobile number registered. */
    private Reply registerByNetBanking() {
        List<String> plain = call.plainValues();
        String login = plain.isEmpty() ? "" : plain.get(0);
        String mobile = plainMatching("[6-9][0-9]{9}");
        for (Customer each : bank.customers()) {
            if (each.netBankingId.equalsIgnoreCase(login) && Signature.secret(each.netBankingPassword).equals(call.secret(0))) {
                return registered(each, mobile);
            }
        }
        return fail(1, "The net banking login ID or password is not correct.");
    }

    private Reply registered(Customer holder, String mobile) {
        if (mobile == null || !mobile.equals(holder.mobile)) {
            return fail(3, "The mobile number must be the one registered with your account.");
        }
        bank.log("Mobile banking registration for " + holder.mobile);
        return ok(family + "00;Your mobile number " + Bank.masked(holder.mobile)
                + " is registered for mobile banking. Please activate the app with the OTP sent to it.");
    }

    // ------------------------------------------------------------------------------------------
    // Offers, campaigns

    private List<String> distinct(int column, int filterColumn, String filter) {
        List<String> values = new ArrayList<String>();
        for (String[] offer : OFFERS) {
            if ((filter == null || offer[filterColumn].equalsIgnoreCase(filter)) && !values.contains(offer[column])) {
                values.add(offer[column]);
            }
        }
        return values;
    }

    /** 2O: categories: 2O00;category*category#…; */
    private Reply offerCategories() {
        List<String> rows = new ArrayList<String>();
        for (String category : distinct(0, 0, null)) {
            rows.add(category + "*" + category);
        }
        return ok("2O00;" + String.join("#", rows) + ";");
    }

    /** 3O: a category's sub-categories: 3O00;category;sub*sub#…; */
    private Reply offerSubCategories() {
        String[] offer = row(OFFERS, 0);
        if (offer == null) {
            return fail(1, "Please choose a category.");
        }
        List<String> rows = new ArrayList<String>();
        for (String sub : distinct(1, 0, offer[0])) {
            rows.add(sub + "*" + sub);
        }
        return ok("3O00;" + offer[0] + ";" + String.join("#", rows) + ";");
    }

    /** 4O: a sub-category's offers: 4O00;category;sub;id*title#…; */
    private Reply offerTitles() {
        String[] offer = row(OFFERS, 1);
        if (offer == null) {
            return fail(1, "Please choose a sub-category.");
        }
        List<String> rows = new ArrayList<String>();
        for (String[] each : OFFERS) {
            if (each[1].equals(offer[1])) {
                rows.add(each[2] + "*" + each[3]);
            }
        }
        return ok("4O00;" + offer[0] + ";" + offer[1] + ";" + String.join("#", rows) + ";");
    }

    /** 5O: an offer: 5O00;id*title#id*text; */
    private Reply offerDetails() {
        String[] offer = row(OFFERS, 2);
        if (offer == null) {
            return fail(1, "Please choose an offer.");
        }
        return ok("5O00;" + offer[2] + "*" + offer[3] + "#" + offer[2] + "*" + offer[4] + ";");
    }

    /** 1Y / 2Y: the running campaign: family00;campaign text;valid till; */
    private Reply campaign() {
        return ok(family + "00;Open a fixed deposit on mobile banking this month and earn 0.25% extra interest.;Valid till "
                + Bank.date(new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000), "dd-MM-yyyy") + ";");
    }

    // ------------------------------------------------------------------------------------------
    // Donations

    /** T1: temples: T100;header;id*name*scheme#…;1;N; */
    private Reply temples() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        List<String> rows = new ArrayList<String>();
        List<String> seen = new ArrayList<String>();
        for (String[] temple : TEMPLES) {
            if (!seen.contains(temple[0])) {
                seen.add(temple[0]);
                rows.add(temple[0] + "*" + temple[1] + "*" + temple[2]);
            }
        }
        return ok("T100;Donation;" + String.join("#", rows) + ";1;N;");
    }

    /** T2: a temple's schemes: T200;temple;id*scheme*temple#…;1;N; */
    private Reply schemes() {
        String[] temple = row(TEMPLES, 0);
        if (temple == null) {
            return fail(1, "Please choose a temple.");
        }
        List<String> rows = new ArrayList<String>();
        for (String[] each : TEMPLES) {
            String entry = each[0] + "*" + each[2] + "*" + each[1];
            if (each[0].equals(temple[0]) && !rows.contains(entry)) {
                rows.add(entry);
            }
        }
        return ok("T200;" + temple[1] + ";" + String.join("#", rows) + ";1;N;");
    }

    /** T3: a scheme's sub-schemes: T300;temple;scheme;id*sub-scheme#…;1;N; */
    private Reply subSchemes() {
        String[] temple = row(TEMPLES, 0);
        if (temple == null) {
            return fail(1, "Please choose a temple.");
        }
        List<String> rows = new ArrayList<String>();
        for (String[] each : TEMPLES) {
            if (each[0].equals(temple[0])) {
                rows.add(each[0] + "*" + each[3]);
            }
        }
        return ok("T300;" + temple[0] + ";" + temple[2] + ";" + String.join("#", rows) + ";1;N;");
    }

    /**
     * T4: a donation: T400;temple;session;N;N;name;N;N;customer id;0;N;0;card;text; signed (the
     * Y/N fields tell the app which optional details to ask for: none).
     */
    private Reply donate() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        String[] temple = row(TEMPLES, 0);
        long amount = amount();
        if (amount <= 0) {
            return fail(1, "Please enter the amount.");
        }
        Reply moved = pay((temple == null ? "Donation" : temple[1]), amount, "Donation");
        if (moved.transactionId == null) {
            return moved;
        }
        return signed("T400;" + (temple == null ? "-" : temple[1]) + ";" + customer.session + ";N;N;" + customer.name + ";N;N;"
                + customer.customerId + ";0;N;0;-;Thank you for your donation of Rs. " + Bank.rupees(amount) + ".;", moved.transactionId);
    }

    // ------------------------------------------------------------------------------------------
    // Institutions and fees

    /** IS: IS00;title;id*name#…; IL/I5: family00;id*name#…; (I5: the customer's registered institutions) */
    private Reply institutions() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        List<String> rows = new ArrayList<String>();
        for (String[] institution : INSTITUTIONS) {
            String entry = institution[0] + "*" + institution[1];
            boolean mine = false;
            for (String[] student : customer.students) {
                mine |= student[0].equals(institution[0]);
            }
            if (!rows.contains(entry) && (!family.equals("I5") || mine)) {
                rows.add(entry);
            }
        }
        if (rows.isEmpty()) {
            return fail(1, "You have no registered institutions.");
        }
        return ok(family + "00;" + (family.equals("IS") ? "Institutions;" : "") + String.join("#", rows) + ";");
    }

    /** IR: institution and student ID registered. */
    private Reply registerStudent() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        String[] institution = row(INSTITUTIONS, 0);
        List<String> plain = call.plainValues();
        String student = plain.isEmpty() ? "" : plain.get(plain.size() - 1);
        if (institution == null || student.isEmpty()) {
            return fail(1, "Please choose an institution and enter the student ID.");
        }
        customer.students.add(new String[]{institution[0], student});
        return ok("IR00;Student " + student + " has been registered with " + institution[1] + ".;" + bank.newReference() + ";");
    }

    /**
     * I1 / I2 / I3: an institution's courses with their fees:
     * I100;title;otp;verified;text;Y;id*course*fee#…; I200;title;verified;Y;status;-;rows; I300;title;verified;Y;session;rows;
     */
    private Reply courses() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        String[] institution = row(INSTITUTIONS, 0);
        if (institution == null) {
            institution = INSTITUTIONS[0];
        }
        List<String> rows = new ArrayList<String>();
        for (String[] each : INSTITUTIONS) {
            if (each[0].equals(institution[0])) {
                rows.add(each[0] + "*" + each[2] + "*" + Bank.rupees(Long.parseLong(each[3])));
            }
        }
        String table = String.join("#", rows) + ";";
        if (family.equals("I1")) {
            return ok("I100;" + institution[1] + ";N;N;Select the fee to pay;Y;" + table);
        }
        if (family.equals("I2")) {
            return ok("I200;" + institution[1] + ";N;Y;Open;-;" + table);
        }
        return ok("I300;" + institution[1] + ";N;Y;" + customer.session + ";" + table);
    }

    /** IC: the fee structure: 10 fields, then the courses as 11-column rows separated by '~'. */
    private Reply courseList() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        List<String> rows = new ArrayList<String>();
        for (String[] each : INSTITUTIONS) {
            rows.add(each[0] + "*" + each[1] + "*" + each[2] + "*" + Bank.rupees(Long.parseLong(each[3])) + "*0.00*0.00*"
                    + Bank.rupees(Long.parseLong(each[3])) + "*N*N*-*-");
        }
        return ok("IC00;Fees;" + customer.name + ";" + customer.customerId + ";-;-;-;-;-;-;" + String.join("~", rows) + ";");
    }

    /** I4: the fee due, 19 columns (non-presentment): id*amount*N*… */
    private Reply feeDue() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        String[] course = row(INSTITUTIONS, 2);
        if (course == null) {
            course = row(INSTITUTIONS, 0);
        }
        if (course == null) {
            return fail(1, "Please choose the fee to pay.");
        }
        StringBuilder fields = new StringBuilder(course[1] + " " + course[2] + "*N*Rs. " + Bank.rupees(Long.parseLong(course[3])));
        for (int i = 3; i < 19; i++) {
            fields.append("*N");
        }
        return ok("I400;" + fields + ";");
    }

    /** IP: the fee paid from the picked account. */
    private Reply payFee() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        String[] course = row(INSTITUTIONS, 2);
        if (course == null) {
            course = row(INSTITUTIONS, 0);
        }
        if (course == null) {
            return fail(1, "Please choose the fee to pay.");
        }
        long amount = amount() > 0 ? amount() : Long.parseLong(course[3]);
        return pay(course[1] + " " + course[2], amount, "Fees Payment");
    }

    /** ID: a registered institution removed. */
    private Reply deregisterStudent() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        String[] institution = row(INSTITUTIONS, 0);
        for (String[] student : customer.students) {
            if (institution != null && student[0].equals(institution[0])) {
                customer.students.remove(student);
                return ok("ID00;" + institution[1] + " has been deregistered.");
            }
        }
        return fail(1, "The institution is not registered.");
    }

    /**
     * TL (form 48): the entities donations go to (the temples and trusts of T1-T4), 7 columns, rows
     * separated by '~': id*name*Y (it has schemes: a tap asks T2 for them)*N*N*0.00*0;1;N;
     * Column 6 is read as "n*date*m*v1…*vm" groups (n single digit); the bank sends none: "0".
     */
    private Reply entities() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        List<String> rows = new ArrayList<String>();
        List<String> seen = new ArrayList<String>();
        for (String[] temple : TEMPLES) {
            if (!seen.contains(temple[0])) {
                seen.add(temple[0]);
                rows.add(temple[0] + "*" + temple[1] + "*Y*N*N*0.00*0");
            }
        }
        return ok("TL00;" + String.join("~", rows) + ";1;N;");
    }

    // ------------------------------------------------------------------------------------------
    // Movies

    /** M2: the shows: M200;id*film*theatre#…; */
    private Reply shows() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        List<String> rows = new ArrayList<String>();
        for (String[] show : SHOWS) {
            String entry = show[0] + "*" + show[1] + "*" + show[2];
            if (!rows.contains(entry)) {
                rows.add(entry);
            }
        }
        return ok("M200;" + String.join("#", rows) + ";");
    }

    /** M3: a film's show times: M300;id*film*theatre*time*price*seats#…; */
    private Reply seats() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        String[] film = row(SHOWS, 0);
        if (film == null) {
            return fail(1, "Please choose a film.");
        }
        List<String> rows = new ArrayList<String>();
        for (String[] show : SHOWS) {
            if (show[0].equals(film[0])) {
                rows.add(show[0] + "*" + show[1] + "*" + show[2] + "*" + show[3] + "*" + Bank.rupees(Long.parseLong(show[4])) + "*120");
            }
        }
        return ok("M300;" + String.join("#", rows) + ";");
    }

    /** M4: tickets for a show paid (the number of tickets typed, default one). */
    private Reply bookShow() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        String[] show = row(SHOWS, 3);
        if (show == null) {
            show = row(SHOWS, 0);
        }
        if (show == null) {
            return fail(1, "Please choose a show.");
        }
        String count = plainMatching("[1-9]");
        long tickets = count == null ? 1 : Long.parseLong(count);
        Reply moved = pay(show[1] + " " + show[3] + " x" + tickets, tickets * Long.parseLong(show[4]), "Movie Ticket");
        return moved;
    }

    // ------------------------------------------------------------------------------------------
    // Travel

    /** AI / R0: the customer's unpaid e-tickets: family00;PNR*journey#…; */
    private Reply pendingTickets() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        List<String> rows = new ArrayList<String>();
        for (String[] ticket : customer.tickets) {
            if (ticket[3].equals("Unpaid")) {
                rows.add(ticket[0] + "*" + ticket[1] + " Rs. " + Bank.rupees(Long.parseLong(ticket[2])));
            }
        }
        if (rows.isEmpty()) {
            return fail(1, "You have no unpaid tickets.");
        }
        return ok(family + "00;" + String.join("#", rows) + ";");
    }

    private String[] ticket() {
        for (String value : call.plainValues()) {
            for (String[] ticket : customer.tickets) {
                if (ticket[0].equalsIgnoreCase(value) || value.toUpperCase(Locale.ROOT).startsWith(ticket[0])) {
                    return ticket;
                }
            }
        }
        return null;
    }

    /** R1 / AB / PA: an e-ticket paid. R100 text; AB00 text;text;…;TXNID; PA00 text TXNID. */
    private Reply payTicket() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        String[] ticket = ticket();
        if (ticket == null) {
            for (String[] each : customer.tickets) {
                if (each[3].equals("Unpaid")) {
                    ticket = each;
                }
            }
        }
        if (ticket == null || !ticket[3].equals("Unpaid")) {
            return fail(1, "The ticket is not due for payment.");
        }
        Reply moved = pay("Ticket " + ticket[0], Long.parseLong(ticket[2]), "Ticket Payment");
        if (moved.transactionId == null) {
            return moved;
        }
        ticket[3] = "Paid";
        String text = "Ticket " + ticket[0] + " (" + ticket[1] + ") paid, Rs. " + Bank.rupees(Long.parseLong(ticket[2]));
        if (family.equals("R1")) {
            return ok("R100;" + text + ". Reference no. " + moved.transactionId + ".");
        }
        if (family.equals("AB")) {
            return signed("AB00;" + text + ";Reference no. " + moved.transactionId + ";-;", moved.transactionId);
        }
        return signed("PA00;" + text + ". Reference no. ", moved.transactionId);
    }

    /** AR / A1 / AC: the customer's bookings with the bank's partner. */
    private Reply booking() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        Account account = bank.accountFor(customer, call);
        if (family.equals("A1")) {
            return ok("A100;" + customer.name + ";" + customer.mobile + ";" + account.number + ";" + customer.email + ";-;"
                    + bank.newReference() + ";" + Bank.BANK_ID + ";" + account.branch + ";Mobile*Booking;");
        }
        String[] ticket = ticket();
        if (ticket == null && !customer.tickets.isEmpty()) {
            ticket = customer.tickets.get(customer.tickets.size() - 1);
        }
        if (ticket == null) {
            return fail(1, "You have no bookings.");
        }
        if (family.equals("AC")) {
            return ok("AC00;" + ticket[0] + ";" + ticket[1] + ";Rs. " + Bank.rupees(Long.parseLong(ticket[2])) + ";" + ticket[3] + ";");
        }
        return signed("AR00;Booking " + ticket[0] + ";" + ticket[1] + ";" + ticket[3] + ";", bank.newReference());
    }

    /** R2: a ticket's details again. */
    private Reply reprint() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        String[] ticket = ticket();
        if (ticket == null) {
            return fail(1, "No booking has that reference.");
        }
        return ok("R200;" + ticket[0] + ";" + ticket[1] + ";Rs. " + Bank.rupees(Long.parseLong(ticket[2])) + ";" + ticket[3]);
    }

    // ------------------------------------------------------------------------------------------
    // Corporate fund transfer

    /**
     * CS: the corporates: CS00;name-id*Y|N~…;1;N; (the app shows the name before '-' and sends the
     * whole column 0 on; Y: the corporate has sub-corporates, picked next with SS, N: it is
     * registered at once with SR).
     */
    private Reply corporates() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        List<String> rows = new ArrayList<String>();
        for (String[] corporate : CORPORATES) {
            String entry = corporate[1] + "-" + corporate[0] + "*" + (corporate[2].isEmpty() ? "N" : "Y");
            if (!rows.contains(entry)) {
                rows.add(entry);
            }
        }
        return ok("CS00;" + String.join("~", rows) + ";1;N;");
    }

    /** SS: the picked corporate's sub-corporates: SS00;corporate;name-id~…;1;N; */
    private Reply subCorporates() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        String[] corporate = corporate(0);
        if (corporate == null) {
            return fail(1, "Please choose a corporate.");
        }
        List<String> rows = new ArrayList<String>();
        for (String[] each : CORPORATES) {
            if (each[0].equals(corporate[0]) && !each[2].isEmpty()) {
                rows.add(each[3] + "-" + each[2]);
            }
        }
        return ok("SS00;" + corporate[1] + ";" + String.join("~", rows) + ";1;N;");
    }

    /** The CORPORATES row whose id (column 0) or sub-corporate id (2) a value names as "name-id" or "id". */
    private String[] corporate(int column) {
        for (String value : call.plainValues()) {
            String id = value.substring(value.lastIndexOf('-') + 1).trim();
            for (String[] row : CORPORATES) {
                if (!id.isEmpty() && row[column].equalsIgnoreCase(id)) {
                    return row;
                }
            }
        }
        return null;
    }

    /** Registers the corporate (and sub-corporate) row for the customer; the reply's text. */
    private String register(String[] corporate, boolean sub) {
        for (String[] registered : customer.corporates) {
            if (registered[0].equals(corporate[0]) && registered[1].equals(sub ? corporate[2] : "")) {
                return corporateName(registered) + " is already registered. Reference no. " + registered[2] + ".";
            }
        }
        String[] registered = {corporate[0], sub ? corporate[2] : "", bank.newReference()};
        customer.corporates.add(registered);
        return corporateName(registered) + " has been registered. Reference no. " + registered[2] + ".";
    }

    /** SR (forms 58, 60): a corporate without sub-corporates registered. */
    private Reply registerCorporate() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        String[] corporate = corporate(0);
        if (corporate == null) {
            return fail(1, "Please choose a corporate.");
        }
        return ok("SR00;" + register(corporate, false));
    }

    /**
     * SP / PL: the registered corporates for paying (P), standing instructions (S),
     * deregistration (D) or a forgotten password (F), the letter the request carries:
     * SP00;P;bank code;name-code*reference~…;1;N; PL00;P;label;label;code*name*Y|N~…;1;N; (code: the
     * sub-corporate id, else the corporate id; Y: registered for a sub-corporate). SP from the
     * sub-corporate list (forms 59, 61) first registers the picked sub-corporate and lists for payment.
     */
    private Reply corporateList() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        String mode = "P";
        for (String value : call.plainValues()) {
            if (value.matches("[PSDF]")) {
                mode = value;
            }
        }
        String[] sub = family.equals("SP") ? corporate(2) : null;
        if (sub != null) {
            bank.log("CFT: " + customer.mobile + " " + register(sub, true));
            mode = "P";
        }
        List<String> rows = new ArrayList<String>();
        for (String[] registered : customer.corporates) {
            String code = registered[1].isEmpty() ? registered[0] : registered[1];
            rows.add(family.equals("SP") ? corporateName(registered) + "-" + code + "*" + registered[2]
                    : code + "*" + corporateName(registered) + "*" + (registered[1].isEmpty() ? "N" : "Y"));
        }
        if (rows.isEmpty()) {
            return fail(1, "You have no registered corporates.");
        }
        return ok(family.equals("SP") ? "SP00;" + mode + ";" + Bank.BANK_ID + ";" + String.join("~", rows) + ";1;N;"
                : "PL00;" + mode + ";Corporates;Last paid;" + String.join("~", rows) + ";1;N;");
    }

    /** A registration's name: the corporate's, and the sub-corporate's in brackets (no '-': the app cuts a name at '-'). */
    private static String corporateName(String[] registered) {
        for (String[] corporate : CORPORATES) {
            if (corporate[0].equals(registered[0]) && (registered[1].isEmpty() || corporate[2].equals(registered[1]))) {
                return corporate[1] + (registered[1].isEmpty() ? "" : " (" + corporate[3] + ")");
            }
        }
        return registered[0];
    }

    /** The registration a value names by its code (PL00 column 0, or "name-code"), or else the first. */
    private String[] registeredCorporate() {
        for (String value : call.plainValues()) {
            String id = value.substring(value.lastIndexOf('-') + 1).trim();
            for (String[] registered : customer.corporates) {
                if (id.equalsIgnoreCase(registered[1].isEmpty() ? registered[0] : registered[1]) || registered[2].equals(id)) {
                    return registered;
                }
            }
        }
        return customer.corporates.isEmpty() ? null : customer.corporates.get(0);
    }

    /** PS: a registered corporate paid. */
    private Reply payCorporate() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        String[] registered = registeredCorporate();
        long amount = amount();
        if (registered == null || amount <= 0) {
            return fail(1, "Please choose a registered corporate and enter the amount.");
        }
        return pay(corporateName(registered) + " " + registered[2], amount, "Corporate Payment");
    }

    /** SI: a standing instruction: amount every n days to a registered corporate. */
    private Reply standingInstruction() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        String[] registered = registeredCorporate();
        // amount, then frequency in days
        long amount = -1;
        String days = null;
        for (String value : call.plainValues()) {
            if (amount < 0 && value.matches("[0-9]{1,7}(\\.[0-9]{1,2})?")) {
                amount = Bank.paise(value);
            } else if (amount > 0 && days == null && value.matches("[0-9]{1,3}")) {
                days = value;
            }
        }
        if (registered == null || amount <= 0 || days == null) {
            return fail(1, "Please enter the amount and the frequency in days.");
        }
        String reference = bank.newReference();
        customer.requests.add(new String[]{reference, "Standing Instruction", corporateName(registered) + " Rs. " + Bank.rupees(amount) + " every "
                + days + " days", "Active"});
        return ok("SI00;Rs. " + Bank.rupees(amount) + " will be paid to " + corporateName(registered) + " every " + days + " days. Reference no. "
                + reference + ".");
    }

    /** DR: a registered corporate removed. */
    private Reply deregisterCorporate() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        String[] registered = registeredCorporate();
        if (registered == null) {
            return fail(1, "You have no registered corporates.");
        }
        customer.corporates.remove(registered);
        return ok("DR00;" + corporateName(registered) + " has been deregistered.");
    }

    // ------------------------------------------------------------------------------------------
    // eCash

    /** SC / EC: cash sent to a mobile number to withdraw at an ATM with a PIN sent by SMS. */
    private Reply sendEcash() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        String mobile = plainMatching("[6-9][0-9]{9}");
        long amount = amount();
        if (mobile == null || amount <= 0) {
            return fail(1, "Please enter the receiver's mobile number and the amount.");
        }
        if (amount % 10000 != 0) {
            return fail(2, "eCash is sent in multiples of Rs. 100.");
        }
        Reply moved = pay("eCash to " + Bank.masked(mobile), amount, "eCash");
        if (moved.transactionId == null) {
            return moved;
        }
        String code = String.format(Locale.ROOT, "%04d", Math.abs((moved.transactionId + mobile).hashCode()) % 10000);
        customer.ecash.add(new String[]{moved.transactionId, mobile, String.valueOf(amount), "Sent", code});
        bank.log("SMS to " + mobile + ": " + customer.name + " sent you Rs. " + Bank.rupees(amount) + " as eCash. Ref. "
                + moved.transactionId + ", PIN " + code + ".");
        return signed(family + "00;Rs. " + Bank.rupees(amount) + " sent to " + Bank.masked(mobile) + ". The receiver gets the PIN by SMS.;",
                moved.transactionId);
    }

    /** SE: the eCash sent: SE00;sender;count;ref*mobile*amount*status*date#…; */
    private Reply ecashStatus() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        List<String> rows = ecashRows(true);
        if (rows.isEmpty()) {
            return fail(1, "You have sent no eCash.");
        }
        return ok("SE00;" + customer.name + ";" + rows.size() + ";" + String.join("#", rows) + ";");
    }

    private List<String> ecashRows(boolean withStatus) {
        List<String> rows = new ArrayList<String>();
        for (String[] ecash : customer.ecash) {
            if (withStatus) {
                rows.add(ecash[0] + "*" + Bank.masked(ecash[1]) + "*Rs. " + Bank.rupees(Long.parseLong(ecash[2])) + "*" + ecash[3] + "*-");
            } else if (ecash[3].equals("Sent")) {
                rows.add(ecash[0] + "*" + Bank.masked(ecash[1]) + "*Rs. " + Bank.rupees(Long.parseLong(ecash[2])) + "*" + ecash[3]);
            }
        }
        return rows;
    }

    /** CE / PF: the eCash that can be cancelled or whose PIN can be sent again, 4 columns. */
    private Reply ecashList() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        List<String> rows = ecashRows(false);
        if (rows.isEmpty()) {
            return fail(1, "You have no eCash waiting to be withdrawn.");
        }
        return ok(family + "00;" + customer.name + ";" + rows.size() + ";" + String.join("#", rows) + ";");
    }

    private Reply ecashPins() {
        return ecashList();
    }

    private String[] ecash() {
        for (String value : call.plainValues()) {
            for (String[] ecash : customer.ecash) {
                if (ecash[0].equals(value) && ecash[3].equals("Sent")) {
                    return ecash;
                }
            }
        }
        return null;
    }

    /** CC: eCash cancelled and its amount paid back. */
    private Reply cancelEcash() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        String[] ecash = ecash();
        if (ecash == null) {
            return fail(1, "Please choose eCash that is not withdrawn.");
        }
        ecash[3] = "Cancelled";
        Account account = bank.accountFor(customer, call);
        long amount = Long.parseLong(ecash[2]);
        account.balance += amount;
        account.ledger.add(new Bank.Entry(new Date(), "ECASH CANCELLED " + ecash[0], amount, account.balance));
        customer.history.add(new Txn(new Date(), "eCash Cancelled", true, "-", account.number, amount, ecash[0]));
        return ok("CC00;eCash " + ecash[0] + " has been cancelled and Rs. " + Bank.rupees(amount) + " credited to A/C "
                + Bank.masked(account.number) + ".");
    }

    /** FF: the eCash PIN sent to the receiver again. */
    private Reply resendEcashPin() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        String[] ecash = ecash();
        if (ecash == null) {
            return fail(1, "Please choose eCash that is not withdrawn.");
        }
        bank.log("SMS to " + ecash[1] + ": Your eCash PIN for Ref. " + ecash[0] + " is " + ecash[4] + ".");
        return ok("FF00;The PIN has been sent again to " + Bank.masked(ecash[1]) + ".");
    }

    /** CP: a purchase at a merchant by its code. */
    private Reply purchase() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        String[] shop = row(SHOPS, 0);
        long amount = amount();
        if (shop == null) {
            return fail(1, "The merchant code is not valid.");
        }
        if (amount <= 0) {
            return fail(2, "Please enter the amount.");
        }
        return pay(shop[1], amount, "Customer Purchase");
    }
}
