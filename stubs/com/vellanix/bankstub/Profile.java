/*
 * Part of the bank server stand-in (outside code): the customer's profile and security (app
 * activation with mPIN and login password, OTPs, passwords, e-mail, enabled services), requests to
 * the branch, and the bank's directory (IFSC search, ATM and branch locator).
 */
package com.vellanix.bankstub;

import com.vellanix.bankstub.Bank.Account;
import com.vellanix.bankstub.Bank.Call;
import com.vellanix.bankstub.Bank.Reply;
import com.vellanix.bankstub.Bank.Txn;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class Profile extends Answers {

    /** ATMs and branches: kind (A|L), name, address, city, pincode. */
    static final String[][] PLACES = {
            {"L", "MG Road Branch", "12 MG Road", "Bengaluru", "560001"},
            {"A", "MG Road ATM", "12 MG Road", "Bengaluru", "560001"},
            {"A", "Brigade Road ATM", "45 Brigade Road", "Bengaluru", "560025"},
            {"L", "Anna Salai Branch", "300 Anna Salai", "Chennai", "600002"},
            {"A", "Anna Salai ATM", "300 Anna Salai", "Chennai", "600002"},
            {"A", "T Nagar ATM", "8 Usman Road", "Chennai", "600017"},
            {"L", "Fort Branch", "5 DN Road", "Mumbai", "400001"},
            {"A", "Fort ATM", "5 DN Road", "Mumbai", "400001"},
            {"A", "Churchgate ATM", "2 Veer Nariman Road", "Mumbai", "400020"}};

    Profile(Bank bank, Call call) {
        super(bank, call);
    }

    @Override
    Reply answer() {
        switch (family) {
            case "GT": return gprsTest();
            case "NA": return activation();
            case "MO": return generateOtp();
            case "FP": return forgotPassword();
            case "PE": return resetPassword();
            case "P5": return changePassword();
            case "CF": return forgotPasswordByMpin();
            case "Z6": return email();
            case "Z5": return referFriend();
            case "E6": return enableTransactions();
            case "SM": return saveInInbox();
            case "FC": return complaint();
            case "FS": return complaintStatus();
            case "FT": return timeouts();
            case "T5": return timeouts();
            case "AA": return linkAccount();
            case "DA": return delinkAccount();
            case "FE": return fixedDeposits();
            case "3S": return ifscSearch();
            case "4S": return bankSearch();
            case "SA": return places("A");
            case "1L": return places("L");
            case "L6": return request("New Account");
            case "L7": return request("Loan");
            case "L8": return request("Credit Card");
            case "LV": return revokeStopCheque();
            case "G1": return request("Cash Pick-up");
            case "G2": return request("Cash Delivery");
            case "G3": return request("Cheque Pick-up");
            case "G5": return request("Statement by E-mail");
            case "G6": return request("New Product");
            case "G8": return request("Demand Draft");
            case "G9": return fixedDepositRequest();
            default: return null;
        }
    }

    /** APGT (form 154): the app reached the bank over GPRS. */
    private Reply gprsTest() {
        return ok("GT00;Your phone is connected to the bank over GPRS.");
    }

    /**
     * APNA (form 114): BVD block, mPIN, login password, confirmed password. The password is set and
     * NA00;message;mPIN status;session token;application password;Y (mPIN needed);three hex mPIN
     * code maps;SMS login Y|N;fund transfer Y|N;mobile recharge Y|N;registered mobile;reference;
     */
    private Reply activation() {
        Reply refused = bank.checkMpin(customer, call, 0);
        if (refused != null) {
            return refused;
        }
        if (!customer.activated) {
            return fail(5, "Please verify your mobile number with the OTP first.");
        }
        String password = call.secret(1);
        String confirm = call.secret(2);
        if (password == null || confirm == null) {
            return fail(6, "Please enter the login password twice.");
        }
        if (!password.equals(confirm)) {
            return fail(7, "The login password and the confirmed password do not match.");
        }
        if (password.equals(customer.mpin)) {
            return fail(8, "The login password must differ from the mPIN.");
        }
        customer.password = password;
        customer.session = bank.newSession();
        String reference = bank.newReference();
        customer.history.add(new Txn(new Date(), "Activation", true, "-", "-", 0, reference));
        bank.log("Mobile banking activated with a login password for " + customer.mobile);
        String codes = "FFFFFFFF";
        return ok("NA00;Dear " + customer.name + ", your mobile banking is active.;" + customer.mpinStatus + ";" + customer.session + ";"
                + customer.customerId + ";Y;" + codes + ";" + codes + ";" + codes + ";N;Y;Y;" + customer.mobile + ";" + reference + ";");
    }

    /** APMO (form 115): an OTP for a transaction, after the mPIN. */
    private Reply generateOtp() {
        Reply refused = bank.checkMpin(customer, call, 0);
        if (refused != null) {
            return refused;
        }
        String reference = bank.issueOtp(customer, "your transaction");
        return ok("MO00;An OTP has been sent to your registered mobile number " + Bank.masked(customer.mobile) + ". Ref. ID "
                + reference + ".");
    }

    /**
     * APFP (form 116): the security answer; right, an OTP goes to the mobile and
     * FP00;message;OTP ref;session;reference;branch name;branch code; opens the reset form.
     */
    private Reply forgotPassword() {
        Reply refused = bank.checkCustomer(customer, call);
        if (refused != null) {
            return refused;
        }
        String answer = call.plainValues().isEmpty() ? "" : call.plainValues().get(0);
        if (!answer.equalsIgnoreCase(customer.securityAnswer)) {
            return fail(1, "The answer to your security question is not correct.");
        }
        String otpReference = bank.issueOtp(customer, "resetting your login password");
        customer.session = bank.newSession();
        Account first = customer.accounts.isEmpty() ? null : customer.accounts.get(0);
        String[] branch = first == null ? null : Bank.branch(first.branch);
        return ok("FP00;An OTP has been sent to your registered mobile number.;" + otpReference + ";" + customer.session + ";"
                + bank.newReference() + ";" + (branch == null ? "-" : branch[2]) + ";" + (first == null ? "-" : first.branch) + ";");
    }

    /** APPE (form 117): OTP, new password, confirmed password. PE00;message;password;reference;text */
    private Reply resetPassword() {
        Reply refused = bank.checkCustomer(customer, call);
        if (refused != null) {
            return refused;
        }
        List<String> plain = call.plainValues();
        refused = bank.checkOtp(customer, call, plain.isEmpty() ? "" : plain.get(0));
        if (refused != null) {
            return refused;
        }
        String password = call.secret(0);
        if (password == null || !password.equals(call.secret(1))) {
            return fail(7, "The new password and the confirmed password do not match.");
        }
        customer.password = password;
        String reference = bank.newReference();
        customer.history.add(new Txn(new Date(), "Reset Password", true, "-", "-", 0, reference));
        return ok("PE00;Your login password has been reset.;" + password + ";" + reference + ";Please log in with your new password.");
    }

    /** APP5 (form 138): old, new and confirmed login password. P500;message;password;reference */
    private Reply changePassword() {
        Reply refused = bank.checkCustomer(customer, call);
        if (refused != null) {
            return refused;
        }
        String old = call.secret(0);
        if (customer.password == null || !customer.password.equals(old)) {
            return fail(1, "The old login password is not correct.");
        }
        String password = call.secret(1);
        if (password == null || !password.equals(call.secret(2))) {
            return fail(7, "The new password and the confirmed password do not match.");
        }
        if (password.equals(old)) {
            return fail(8, "The new password must differ from the old one.");
        }
        customer.password = password;
        String reference = bank.newReference();
        customer.history.add(new Txn(new Date(), "Change Login Password", true, "-", "-", 0, reference));
        return ok("P500;Your login password has been changed.;" + password + ";Reference no. " + reference + ".");
    }

    /** APCF (form 66): the login password cleared after the mPIN; it is set again with the activation form. */
    private Reply forgotPasswordByMpin() {
        Reply refused = bank.checkMpin(customer, call, 0);
        if (refused != null) {
            return refused;
        }
        customer.password = null;
        return ok("CF00;Your login password has been cleared. Please create a new one with Activation.");
    }

    /** APZ6 (form 127): mPIN, e-mail ID. Z600;e-mail;message; */
    private Reply email() {
        Reply refused = bank.checkMpin(customer, call, 0);
        if (refused != null) {
            return refused;
        }
        String email = call.plainValues().isEmpty() ? "" : call.plainValues().get(call.plainValues().size() - 1);
        if (!email.matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")) {
            return fail(1, "Please enter a valid e-mail ID.");
        }
        customer.email = email;
        return ok("Z600;" + customer.email + ";Your e-mail ID has been updated.;");
    }

    /** APZ5 (form 129): the friend's name and mobile number; the bank sends the friend an SMS. */
    private Reply referFriend() {
        List<String> plain = call.plainValues();
        String name = plain.size() > 0 ? plain.get(0) : "";
        String mobile = plain.size() > 1 ? plain.get(1) : "";
        if (name.isEmpty() || !mobile.matches("[0-9]{10}")) {
            return fail(1, "Please enter your friend's name and 10-digit mobile number.");
        }
        if (bank.customer(mobile) != null) {
            return fail(2, name + " already uses mobile banking with us.");
        }
        bank.log("SMS to " + mobile + ": Dear " + name + ", " + (customer == null ? "a friend" : customer.name)
                + " invites you to bank on your mobile with Vellanix Bank.");
        return ok("Z500;Thank you. We have sent " + name + " an invitation.");
    }

    /** APE6 (forms 118, 151): mPIN, D|E: transactions disabled or enabled for the customer. */
    private Reply enableTransactions() {
        Reply refused = bank.checkMpin(customer, call, 0);
        if (refused != null) {
            return refused;
        }
        boolean enable = call.plainValues().contains("E");
        customer.transactionsDisabled = !enable;
        return ok("E600;Transactions have been " + (enable ? "enabled" : "disabled") + " for your mobile banking.");
    }

    /** APSM (form 54): mPIN, Y|N: whether replies are kept in the inbox. */
    private Reply saveInInbox() {
        Reply refused = bank.checkMpin(customer, call, 0);
        if (refused != null) {
            return refused;
        }
        boolean save = !call.plainValues().contains("N");
        return ok("SM00;Messages will " + (save ? "" : "not ") + "be saved in your inbox.");
    }

    /** APFC (form 148): a complaint; FC00 with its reference. */
    private Reply complaint() {
        String text = call.plainValues().isEmpty() ? "" : call.plainValues().get(0);
        if (text.isEmpty()) {
            return fail(1, "Please describe your complaint.");
        }
        String reference = "CMP" + bank.newReference();
        bank.addComplaint(reference, call.mobile, text);
        return ok("FC00;Your complaint has been registered. Reference no. " + reference + ".");
    }

    /** APFS (form 149): a complaint's reference; its status. */
    private Reply complaintStatus() {
        String reference = call.plainValues().isEmpty() ? "" : call.plainValues().get(0).toUpperCase(Locale.ROOT);
        String status = bank.complaintStatus(reference);
        if (status == null) {
            for (Bank.Customer each : bank.customers()) {
                for (String[] request : each.requests) {
                    if (request[0].equals(reference)) {
                        status = request[1] + " request: " + request[3];
                    }
                }
            }
        }
        if (status == null) {
            return fail(1, "No complaint or request has the reference " + reference + ".");
        }
        return ok("FS00;" + reference + ": " + status + ".");
    }

    /** APFT (form 180) / APT5 (form 97): how many of the customer's transactions failed. */
    private Reply timeouts() {
        Reply refused = bank.checkCustomer(customer, call);
        if (refused != null) {
            return refused;
        }
        int failed = 0;
        for (Txn txn : customer.history) {
            failed += txn.success ? 0 : 1;
        }
        return ok(family + "00;You have " + failed + " failed transaction" + (failed == 1 ? "" : "s") + ".");
    }

    /**
     * APAA (form 159): mPIN, an account of the customer's at the branch, linked to mobile banking:
     * AA00;account;message (the app puts the account into a free slot and shows the message).
     */
    private Reply linkAccount() {
        Reply refused = bank.checkMpin(customer, call, 0);
        if (refused != null) {
            return refused;
        }
        String number = call.plainValues().isEmpty() ? "" : call.plainValues().get(call.plainValues().size() - 1);
        if (customer.account(number) != null) {
            return fail(1, "A/C " + Bank.masked(number) + " is already linked.");
        }
        Account account = bank.unlinked(customer, number);
        if (account == null) {
            return fail(2, "A/C " + number + " is not held in your name.");
        }
        customer.accounts.add(account);
        return ok("AA00;" + number + ";A/C " + Bank.masked(number) + " has been linked to your mobile banking. Please fetch your accounts again.");
    }

    /** APDA (form 160): mPIN, the picked account unlinked (the first one stays): DA00;account;message (as AA00). */
    private Reply delinkAccount() {
        Reply refused = bank.checkMpin(customer, call, 0);
        if (refused != null) {
            return refused;
        }
        Account account = bank.accountFor(customer, call);
        if (account == null || customer.accounts.size() < 2) {
            return fail(1, "Your last linked account cannot be delinked.");
        }
        customer.accounts.remove(account);
        bank.keepUnlinked(customer, account);
        return ok("DA00;" + account.number + ";A/C " + Bank.masked(account.number) + " has been delinked from your mobile banking.");
    }

    /** APFE (form 163): the customer's fixed deposits. */
    private Reply fixedDeposits() {
        Reply refused = bank.checkMpin(customer, call, 0);
        if (refused != null) {
            return refused;
        }
        if (customer.deposits.isEmpty()) {
            return fail(1, "You have no fixed deposits.");
        }
        StringBuilder text = new StringBuilder("FE00;");
        for (String[] deposit : customer.deposits) {
            text.append("FD ").append(deposit[0]).append(" Rs. ").append(deposit[1]).append(" for ").append(deposit[2])
                    .append(" days;");
        }
        return ok(text.toString());
    }

    /** APG9 (forms 168, 201, 209, 218, 219): a fixed deposit opened from the picked account. */
    private Reply fixedDepositRequest() {
        Reply refused = bank.checkMpin(customer, call, 0);
        if (refused != null) {
            return refused;
        }
        List<String> plain = call.plainValues();
        long amount = -1;
        int days = 365;
        for (int i = plain.size() - 1; i >= 0; i--) {
            if (amount < 0 && Bank.paise(plain.get(i)) > 0) {
                amount = Bank.paise(plain.get(i));
            } else if (amount > 0 && plain.get(i).matches("[0-9]{1,3}")) {
                days = Integer.parseInt(plain.get(i));
                break;
            }
        }
        if (amount < 100000) {
            return fail(1, "A fixed deposit needs at least Rs. 1,000.00.");
        }
        Account from = bank.accountFor(customer, call);
        if (from == null || amount > from.balance) {
            return fail(2, "Insufficient balance to open the fixed deposit.");
        }
        String reference = bank.transfer(customer, from, null, "Fixed Deposit", amount, "Fixed Deposit", "FD BOOKED");
        customer.deposits.add(new String[]{reference, Bank.rupees(amount), String.valueOf(days)});
        return ok("G900;A fixed deposit of Rs. " + Bank.rupees(amount) + " for " + days + " days has been opened from A/C "
                + Bank.masked(from.number) + ". Deposit no. " + reference + ".");
    }

    /** A request to the branch (cheque book, statement, loan, card, account, cash, draft …), recorded with a reference. */
    private Reply request(String kind) {
        Reply refused = bank.checkMpin(customer, call, 0);
        if (refused != null) {
            return refused;
        }
        Account account = bank.accountFor(customer, call);
        String detail = String.join(" ", call.plainValues()).trim();
        String reference = bank.newReference();
        customer.requests.add(new String[]{reference, kind, detail, "Registered"});
        customer.history.add(new Txn(new Date(), kind + " Request", true, account == null ? "-" : account.number, "-", 0, reference));
        bank.log("Request " + reference + " from " + customer.mobile + ": " + kind + (detail.isEmpty() ? "" : " (" + detail + ")"));
        return ok(family + "00;Your request for " + kind.toLowerCase(Locale.ROOT) + (account == null ? "" : " on A/C " + Bank.masked(account.number))
                + " has been registered. Reference no. " + reference + ".");
    }

    /** APLV (form 72): mPIN, cheque number: a stopped cheque usable again. */
    private Reply revokeStopCheque() {
        Reply refused = bank.checkMpin(customer, call, 0);
        if (refused != null) {
            return refused;
        }
        Account account = bank.accountFor(customer, call);
        String leaf = "";
        for (String value : call.plainValues()) {
            if (value.matches("[0-9]{6}")) {
                leaf = value;
            }
        }
        if (!"Stopped".equals(account.cheques.get(leaf))) {
            return fail(1, "Cheque " + leaf + " is not stopped.");
        }
        account.cheques.put(leaf, "Unused");
        return ok("LV00;The stop on cheque " + leaf + " has been revoked.");
    }

    /**
     * AP3S (form 139): bank and branch names; 3S00;bank;branch;IFSC#IFSC…;1;N; signed. The app keeps
     * the bank and branch as searched (More sends them back) and shows them with the picked code
     * and the reply's TXNID.
     */
    private Reply ifscSearch() {
        List<String> plain = call.plainValues();
        String bankName = plain.size() > 0 ? plain.get(0).trim() : "";
        String branchName = plain.size() > 1 ? plain.get(1).trim() : "";
        List<String> rows = new ArrayList<String>();
        for (String[] branch : Bank.BRANCHES) {
            if (branch[1].toLowerCase(Locale.ROOT).contains(bankName.toLowerCase(Locale.ROOT))
                    && (branch[2] + " " + branch[3]).toLowerCase(Locale.ROOT).contains(branchName.toLowerCase(Locale.ROOT))) {
                rows.add(branch[0]);
            }
        }
        if (rows.isEmpty()) {
            return fail(1, "No branch matches " + (plain.isEmpty() ? "" : String.join(", ", plain)) + ".");
        }
        return signed("3S00;" + bankName + ";" + branchName + ";" + String.join("#", rows) + ";1;N;", bank.newReference());
    }

    /** AP4S (form 150): an IFS code: 4S00;IFSC;bank;branch;city;address (the app shows bank;branch;IFSC;…). */
    private Reply bankSearch() {
        String ifsc = call.plainValues().isEmpty() ? "" : call.plainValues().get(0).toUpperCase(Locale.ROOT);
        String[] branch = Bank.branch(ifsc);
        if (branch == null) {
            return fail(1, "The IFS code " + ifsc + " is not known.");
        }
        return ok("4S00;" + branch[0] + ";" + branch[1] + ";" + branch[2] + ";" + branch[3] + ";" + branch[2] + ", " + branch[3]);
    }

    /**
     * APSA / AP1L (forms 51, 52, 74, 75): ATMs or branches, by pincode or city if one is given.
     * SA00;A|P;key;title;row#…;start;Y|N;-;-;- and 1L00;L|P;key;title;row#…;start;Y|N;
     * The first field echoes the request's (P: a pincode search, which the app pages through its
     * pincode form); key is the pincode or city searched, or ALL. The app sends key and title back
     * with a More request and shows the key with a tapped row of a pincode search. An ATM row is
     * id*ATM*address*name*city pincode (a tap shows columns 3;2, then 4 or the key),
     * a branch row one text (a tap shows it).
     */
    private Reply places(String kind) {
        String where = "";
        for (String value : call.plainValues()) {
            if ((value.matches("[0-9]{6}") || (value.length() > 1 && value.matches("[A-Za-z ]+"))) && !value.matches("ALL|ATMs|Branches")) {
                where = value.toLowerCase(Locale.ROOT);
            }
        }
        Page page = new Page(call.plainValues());
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < PLACES.length; i++) {
            String[] place = PLACES[i];
            if (place[0].equals(kind) && (where.isEmpty() || place[4].equals(where) || place[3].toLowerCase(Locale.ROOT).equals(where))) {
                rows.add(kind.equals("A") ? String.format(Locale.ROOT, "ATM%03d", i + 1) + "*ATM*" + place[2] + "*" + place[1] + "*"
                        + place[3] + " " + place[4] : place[1] + ", " + place[2] + ", " + place[3] + " " + place[4]);
            }
        }
        String what = kind.equals("A") ? "ATM" : "branch";
        if (rows.isEmpty() || page.shown >= rows.size()) {
            return fail(1, rows.isEmpty() ? "No " + what + " found" + (where.isEmpty() ? "." : " for " + where + ".") : "There are no more entries.");
        }
        int end = Math.min(rows.size(), page.shown + PAGE);
        String head = family + "00;" + (call.value(0).equalsIgnoreCase("P") ? "P" : kind) + ";" + (where.isEmpty() ? "ALL" : where) + ";" + (kind.equals("A") ? "ATMs" : "Branches")
                + ";" + String.join("#", rows.subList(page.shown, end)) + ";" + page.start() + ";" + (end < rows.size() ? "Y" : "N") + ";";
        return ok(kind.equals("A") ? head + "-;-;-" : head);
    }
}
