/*
 * Part of the bank server stand-in (outside code): one answer per service code, worked out from
 * the Bank's state in the format the app's RespectiveScreen method for that family parses.
 */
package com.vellanix.bankstub;

import com.vellanix.bankstub.Bank.Account;
import com.vellanix.bankstub.Bank.Call;
import com.vellanix.bankstub.Bank.Customer;
import com.vellanix.bankstub.Bank.Entry;
import com.vellanix.bankstub.Bank.Reply;
import com.vellanix.bankstub.Bank.Txn;

import java.util.List;
import java.util.Locale;

/**
 * Maps each service family code to one method through answer(), which gives null for a code it
 * doesn't list. Most methods first hand the call to a Bank check (mPIN or customer) and return any
 * refusal from it unchanged; only after that do they read the call's values. Replies are
 * semicolon-separated text that opens with the family code plus "00", and failures go through fail
 * with a small number. Several methods change the shared customer or account as they answer:
 * activation, session, mPIN, history, cheque status and requests.
 */
final class Services extends Answers {

    Services(Bank bank, Call call) {
        super(bank, call);
    }

    @Override
    Reply answer() {
        switch (family) {
            case "OG": return otpGeneration();
            case "OV": return otpVerification();
            case "GC": return gprsCheck();
            case "BV": return versionUpdate();
            case "MU": return login();
            case "P2": return changeMpin();
            case "P4": return changeMpinAfterForgot();
            case "1F": return feedbackItems();
            case "2F": return feedback();
            case "LR": return loanCalculator();
            case "SY": return accountFetch();
            case "AF": return accountFetchAll();
            case "TF": return accountTypes();
            case "BE": return balance();
            case "MS": return miniStatement();
            case "QM": return transferToMobile();
            case "QT": return transferToAccount(false);
            case "QN": return transferToAccount(true);
            case "K1": return transferToAccount(true);
            case "TH": return transactionHistory();
            case "L4": return stopCheque();
            case "LW": return chequeStatus();
            case "L1": return request("Cheque Book");
            case "L3": return request("A/C Statement");
            default: return null;
        }
    }

    // ------------------------------------------------------------------------------------------
    // Activation, GPRS check, version, login

    /**
     * APOG: an OTP to the customer's mobile, signed with its reference as TXNID. From the OTP form
     * (the typed mobile number) for activation; from the login form (the mPIN) for login, after the
     * mPIN is checked; from a service form's OTP button (an account) for a transaction.
     */
    private Reply otpGeneration() {
        if (customer == null) {
            return fail(1, "The mobile number " + call.mobile + " is not registered for mobile banking. Please contact your branch.");
        }
        String purpose;
        if (call.secret(0) != null) {
            Reply refused = bank.checkMpin(customer, call, 0);
            if (refused != null) {
                return refused;
            }
            if (!customer.activated) {
                return fail(5, "Please activate mobile banking on this phone first.");
            }
            purpose = "login";
        } else {
            Reply refused = bank.checkCustomer(customer, call);
            if (refused != null) {
                return refused;
            }
            purpose = customer.account(call.value(0)) != null ? "your transaction" : "activation";
        }
        String reference = bank.issueOtp(customer, purpose);
        return signed("OG00;OTP has been sent to your registered mobile number " + Bank.masked(customer.mobile) + ";", reference);
    }

    /** APOV: the OTP issued last; right, the customer's app is activated. */
    private Reply otpVerification() {
        Reply refused = bank.checkCustomer(customer, call);
        if (refused != null) {
            return refused;
        }
        refused = bank.checkOtp(customer, call, call.value(0));
        if (refused != null) {
            return refused;
        }
        bank.log((customer.activated ? "OTP verified for " : "Activated mobile banking for ") + customer.mobile);
        customer.activated = true;
        customer.session = bank.newSession();
        return ok("OV00;OTP verified successfully;");
    }

    /**
     * APGC: the settings the app needs before login: GC00;Y;pre-login short#…;pre-login long#…;Y;
     * post-login short#…;post-login long#…;Y (no update) | N;three hex mPIN code maps;secure login Y;
     * PIN Y;account type refresh Y|N;four-digit code;background image URL.
     */
    private Reply gprsCheck() {
        String bvd = call.value(0);
        String version = bvd.startsWith("BVD:") ? bvd.substring(4).split("#", -1)[0] : "";
        boolean upToDate = version.isEmpty() || Bank.compareVersions(version, bank.latestVersion) >= 0;
        return ok("GC00;Y;"
                + "Login#Sign Up#Refer#Locator#Feedback#Products;"
                + "Login with your mPIN#Register for mobile banking#Refer a friend#Find an ATM or branch#Tell us what you think#Offers and loan calculator;"
                + "Y;"
                + "Banking#IMPS#mCommerce#Other Services#My Setup#Change mPIN;"
                + "Balance, statement and transfers#Instant fund transfer#Bills and recharge#Cheques and history#Accounts and settings#Change your mPIN;"
                + (upToDate ? "Y" : "N") + ";"
                + MPIN_CODES + ";" + MPIN_CODES + ";" + MPIN_CODES + ";"
                + "Y;Y;" + (customer != null && customer.accounts.size() > 1 ? "Y" : "N") + ";"
                + "0406;"
                + "");
    }

    /** Every service code of the app's code map needs the mPIN (67 codes; 3 × 32 bits). */
    private static final String MPIN_CODES = "FFFFFFFF";

    /**
     * APBV: the latest pre-login and post-login versions (the app shows them under those labels) and
     * the version code.
     */
    private Reply versionUpdate() {
        if (call.value(0).isEmpty()) {
            return fail(1, "The app version was not sent.");
        }
        return ok("BV00;" + bank.latestVersion + ";" + bank.latestVersion + ";" + bank.latestVersion.replace(".", "") + ";");
    }

    /** Login with the mPIN: MU00;session token; (the app keeps the token for the session). */
    private Reply login() {
        Reply refused = bank.checkMpin(customer, call, 0);
        if (refused != null) {
            return refused;
        }
        if (!customer.activated) {
            return fail(5, "Please activate mobile banking on this phone first.");
        }
        customer.session = bank.newSession();
        bank.log("Login of " + customer.mobile + ", session " + customer.session);
        return ok("MU00;" + customer.session + ";" + customer.name + ";");
    }

    /** APP2: old, new and confirmed mPIN; P200;message;reference; */
    private Reply changeMpin() {
        Reply refused = bank.checkMpin(customer, call, 0);
        if (refused != null) {
            return refused;
        }
        return setMpin(call.secret(1), call.secret(2), "P2");
    }

    /** APP4 (after P3): current, new and confirmed mPIN. */
    private Reply changeMpinAfterForgot() {
        Reply refused = bank.checkMpin(customer, call, 0);
        if (refused != null) {
            return refused;
        }
        return setMpin(call.secret(1), call.secret(2), "P4");
    }

    private Reply setMpin(String newMpin, String confirm, String reply) {
        if (newMpin == null || confirm == null) {
            return fail(6, "Please enter the new mPIN twice.");
        }
        if (!newMpin.equals(confirm)) {
            return fail(7, "The new mPIN and the confirmed mPIN do not match.");
        }
        if (newMpin.equals(customer.mpin)) {
            return fail(8, "The new mPIN must differ from the old one.");
        }
        customer.mpin = newMpin;
        customer.mpinStatus = "E";
        String reference = bank.newReference();
        customer.history.add(new Txn(new java.util.Date(), "Change mPIN", true, "-", "-", 0, reference));
        return ok(reply + "00;Your mPIN has been changed successfully.;" + reference + ";");
    }

    // ------------------------------------------------------------------------------------------
    // Feedback, loan calculator

    private static final String[] FEEDBACK_ITEMS = {"Ease of use", "Speed of service", "Range of services"};

    /** AP1F: the items to rate, "id*label#…;". */
    private Reply feedbackItems() {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < FEEDBACK_ITEMS.length; i++) {
            rows.append(i > 0 ? "#" : "").append(i + 1).append('*').append(FEEDBACK_ITEMS[i]);
        }
        return ok("1F00;" + rows + ";");
    }

    /** AP2F: one rating 1-5 per item, then the text. */
    private Reply feedback() {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < FEEDBACK_ITEMS.length; i++) {
            String rating = call.value(i);
            if (!rating.matches("[1-5]")) {
                return fail(1, "Please rate each item from 1 (poor) to 5 (excellent).");
            }
            line.append(FEEDBACK_ITEMS[i]).append(' ').append(rating).append(", ");
        }
        line.append('"').append(call.value(FEEDBACK_ITEMS.length)).append('"');
        bank.addFeedback((call.mobile.isEmpty() ? "guest" : call.mobile) + ": " + line);
        return ok("2F00;Thank you for your feedback. Reference no. FB" + (1000 + bank.feedbackCount()) + ".");
    }

    /**
     * APLR: amount, yearly rate %, months, processing fee % -> LR00;label*value#… with EMI,
     * total interest, processing fee and total payable.
     */
    private Reply loanCalculator() {
        long amount = Bank.paise(call.value(0));
        double rate;
        int months;
        double fee;
        try {
            rate = Double.parseDouble(call.value(1));
            months = Integer.parseInt(call.value(2));
            fee = call.value(3).isEmpty() ? 0 : Double.parseDouble(call.value(3));
        } catch (NumberFormatException e) {
            return fail(1, "Please enter the amount, rate, tenure and fee as numbers.");
        }
        if (amount <= 0 || months <= 0 || rate < 0 || rate > 50 || fee < 0 || fee > 10) {
            return fail(2, "Please enter an amount above zero, a rate up to 50%, a tenure of at least one month and a fee up to 10%.");
        }
        double monthly = rate / 1200;
        double emi = monthly == 0 ? (double) amount / months
                : amount * monthly * Math.pow(1 + monthly, months) / (Math.pow(1 + monthly, months) - 1);
        long emiPaise = Math.round(emi);
        long interest = emiPaise * months - amount;
        long feePaise = Math.round(amount * fee / 100);
        return ok("LR00;EMI (Rs.)*" + Bank.rupees(emiPaise) + "#Total Interest (Rs.)*" + Bank.rupees(interest)
                + "#Processing Fee (Rs.)*" + Bank.rupees(feePaise) + "#Total Payable (Rs.)*"
                + Bank.rupees(amount + interest + feePaise) + ";");
    }

    // ------------------------------------------------------------------------------------------
    // Accounts

    /**
     * APSY (form 188): the customer's accounts from a start slot:
     * SY00;Y;primary account;start;count;account*type#…;more Y|N;
     */
    private Reply accountFetch() {
        Reply refused = bank.checkCustomer(customer, call);
        if (refused != null) {
            return refused;
        }
        if (customer.accounts.isEmpty()) {
            return fail(1, "No accounts are linked to your mobile number.");
        }
        int start = startSlot(call.value(0));
        int end = Math.min(customer.accounts.size(), start - 1 + 4);
        if (start > customer.accounts.size()) {
            return fail(2, "There are no more accounts.");
        }
        StringBuilder rows = new StringBuilder();
        for (int i = start - 1; i < end; i++) {
            Account account = customer.accounts.get(i);
            rows.append(i > start - 1 ? "#" : "").append(account.number).append('*').append(account.type);
        }
        return ok("SY00;Y;" + customer.accounts.get(0).number + ";" + start + ";" + (end - start + 1) + ";" + rows + ";"
                + (end < customer.accounts.size() ? "Y" : "N") + ";");
    }

    /** Account fetch, other form: AF00;start;count;account*type name#…;more Y|N; */
    private Reply accountFetchAll() {
        Reply refused = bank.checkCustomer(customer, call);
        if (refused != null) {
            return refused;
        }
        if (customer.accounts.isEmpty()) {
            return fail(1, "No accounts are linked to your mobile number.");
        }
        int start = startSlot(call.value(0));
        if (start > customer.accounts.size()) {
            return fail(2, "There are no more accounts.");
        }
        int end = Math.min(customer.accounts.size(), start - 1 + 4);
        StringBuilder rows = new StringBuilder();
        for (int i = start - 1; i < end; i++) {
            Account account = customer.accounts.get(i);
            rows.append(i > start - 1 ? "#" : "").append(account.number).append('*').append(Bank.type(account.type)[1]);
        }
        return ok("AF00;" + start + ";" + (end - start + 1) + ";" + rows + ";" + (end < customer.accounts.size() ? "Y" : "N") + ";");
    }

    private static int startSlot(String value) {
        try {
            return Math.max(1, Integer.parseInt(value.trim()));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** APTF: the nth account type: TF00;n;code*name*M2A*P2A*NEFT*IMPS*P2U;Y if more follow (no ';' after). */
    private Reply accountTypes() {
        int n = startSlot(call.value(0));
        if (n > Bank.TYPES.length) {
            return fail(1, "There are no more account types.");
        }
        return ok("TF00;" + n + ";" + String.join("*", Bank.TYPES[n - 1]) + ";" + (n < Bank.TYPES.length ? "Y" : "N"));
    }

    /** APBE: BE00;A/C No.;available balance;ledger balance; */
    private Reply balance() {
        Reply refused = bank.checkMpin(customer, call, 0);
        if (refused != null) {
            return refused;
        }
        Account account = bank.accountFor(customer, call);
        if (account == null) {
            return fail(1, "No account is linked to your mobile number.");
        }
        return ok("BE00;" + account.number + ";Rs. " + Bank.rupees(account.balance) + ";Rs. " + Bank.rupees(account.balance) + ";");
    }

    /** APMS: MS00;A/C No.;dd-MM narration amount Dr|Cr;… (last five);Balance; */
    private Reply miniStatement() {
        Reply refused = bank.checkMpin(customer, call, 0);
        if (refused != null) {
            return refused;
        }
        Account account = bank.accountFor(customer, call);
        if (account == null) {
            return fail(1, "No account is linked to your mobile number.");
        }
        StringBuilder lines = new StringBuilder("MS00;" + account.number + ";");
        int from = Math.max(0, account.ledger.size() - 5);
        for (int i = account.ledger.size() - 1; i >= from; i--) {
            Entry entry = account.ledger.get(i);
            lines.append(Bank.date(entry.date, "dd-MM")).append(' ').append(entry.narration).append(' ')
                    .append(Bank.rupees(Math.abs(entry.amount))).append(entry.amount < 0 ? " Dr" : " Cr").append(';');
        }
        lines.append("Balance Rs. ").append(Bank.rupees(account.balance)).append(';');
        return ok(lines.toString());
    }

    // ------------------------------------------------------------------------------------------
    // Transfers

    /** APQM: mPIN, payee's mobile, amount, remarks: to the payee's first account in this bank. */
    private Reply transferToMobile() {
        Reply refused = bank.checkMpin(customer, call, 0);
        if (refused != null) {
            return refused;
        }
        List<String> plain = call.plainValues();
        String payeeMobile = plain.size() > 0 ? plain.get(0) : "";
        long amount = plain.size() > 1 ? Bank.paise(plain.get(1)) : -1;
        String remarks = plain.size() > 2 ? plain.get(2) : "";
        Account from = bank.accountFor(customer, call);
        Customer payee = bank.customer(payeeMobile);
        if (payee == null || payee.accounts.isEmpty()) {
            return fail(11, "The mobile number " + payeeMobile + " is not registered with this bank.");
        }
        return move(from, payee.accounts.get(0), payee.name + " (" + Bank.masked(payeeMobile) + ")", amount, remarks, "Mobile to Mobile");
    }

    /**
     * APQT (within the bank) / APQN and APK1 (any bank, with IFS code): mPIN, payee account,
     * account type, [IFS code,] amount, remarks.
     */
    private Reply transferToAccount(boolean withIfsc) {
        Reply refused = bank.checkMpin(customer, call, 0);
        if (refused != null) {
            return refused;
        }
        List<String> plain = call.plainValues();
        int i = 0;
        String payeeAccount = plain.size() > i ? plain.get(i++) : "";
        String type = plain.size() > i ? plain.get(i++) : "";
        String ifsc = withIfsc && plain.size() > i ? plain.get(i++).toUpperCase(Locale.ROOT) : "";
        long amount = plain.size() > i ? Bank.paise(plain.get(i++)) : -1;
        String remarks = plain.size() > i ? plain.get(i) : "";
        Account from = bank.accountFor(customer, call, bank.account(payeeAccount));
        String[] accountType = Bank.type(type);
        if (!type.isEmpty() && accountType == null) {
            return fail(12, "Please choose the payee's account type.");
        }
        if (withIfsc) {
            String[] branch = Bank.branch(ifsc);
            if (branch == null) {
                return fail(13, "The IFS code " + ifsc + " is not known.");
            }
            if (!ifsc.startsWith(Bank.BANK_IFSC_PREFIX)) {
                return move(from, null, payeeAccount + " at " + branch[1] + ", " + branch[2], amount, remarks,
                        call.family.equals("K1") ? "IMPS to Account" : "NEFT");
            }
        }
        Account to = bank.account(payeeAccount);
        if (to == null) {
            return fail(14, "The account " + payeeAccount + " does not exist in this bank.");
        }
        if (accountType != null && !to.type.equals(type)) {
            return fail(15, "The account " + payeeAccount + " is not a " + accountType[1] + " account.");
        }
        Customer holder = bank.holderOf(to.number);
        return move(from, to, holder.name + " (" + Bank.masked(to.number) + ")", amount, remarks,
                call.family.equals("K1") ? "IMPS to Account" : "Within Bank");
    }

    // ------------------------------------------------------------------------------------------
    // History, cheques, requests

    /**
     * APTH: mPIN (first page) and the page cursor; TH00;row#row…;start;Y|N;
     * with rows label*date*S|F*type*from|-*to|-*amount*reference, newest first.
     */
    private Reply transactionHistory() {
        Reply refused = bank.checkCustomer(customer, call);
        if (refused != null) {
            return refused;
        }
        List<String> plain = call.plainValues();
        int shown = 0;
        for (String value : plain) {
            if (value.matches("[0-9]{1,4}")) {
                shown = Math.max(0, Integer.parseInt(value) - 1); // 1-based cursor (Answers.Page)
            }
        }
        if (shown == 0) {
            refused = bank.checkMpin(customer, call, 0);
            if (refused != null) {
                return refused;
            }
        }
        List<Txn> history = customer.history;
        if (history.isEmpty() || shown >= history.size()) {
            return fail(1, shown == 0 ? "You have no transactions yet." : "There are no more transactions.");
        }
        StringBuilder rows = new StringBuilder();
        int end = Math.min(history.size(), shown + PAGE);
        for (int i = shown; i < end; i++) {
            Txn txn = history.get(history.size() - 1 - i);
            rows.append(i > shown ? "#" : "")
                    .append(Bank.date(txn.date, "dd-MM-yyyy")).append(' ').append(txn.type)
                    .append(txn.amount > 0 ? " Rs. " + Bank.rupees(txn.amount) : "").append('*')
                    .append(Bank.date(txn.date, "dd-MM-yyyy HH:mm")).append('*')
                    .append(txn.success ? "S" : "F").append('*')
                    .append(txn.type).append('*')
                    .append(txn.from).append('*')
                    .append(txn.to).append('*')
                    .append(txn.amount > 0 ? "Rs. " + Bank.rupees(txn.amount) : "-").append('*')
                    .append(txn.reference);
        }
        return ok("TH00;" + rows + ";" + (shown + 1) + ";" + (end < history.size() ? "Y" : "N") + ";");
    }

    /** APL4: mPIN, cheque number: an unused leaf of the account is stopped. */
    private Reply stopCheque() {
        Reply refused = bank.checkMpin(customer, call, 0);
        if (refused != null) {
            return refused;
        }
        Account account = bank.accountFor(customer, call);
        String leaf = chequeNumber();
        String status = account == null ? null : account.cheques.get(leaf);
        if (status == null) {
            return fail(1, "Cheque " + leaf + " was not issued on A/C " + (account == null ? "-" : Bank.masked(account.number)) + ".");
        }
        if (!status.equals("Unused")) {
            return fail(2, "Cheque " + leaf + " cannot be stopped: it is " + status.toLowerCase(Locale.ROOT) + ".");
        }
        account.cheques.put(leaf, "Stopped");
        String reference = bank.newReference();
        customer.history.add(new Txn(new java.util.Date(), "Stop Cheque", true, account.number, leaf, 0, reference));
        return ok("L400;Payment of cheque " + leaf + " on A/C " + Bank.masked(account.number) + " has been stopped. Reference no. " + reference + ".");
    }

    /** APLW: mPIN, cheque number: its status. */
    private Reply chequeStatus() {
        Reply refused = bank.checkMpin(customer, call, 0);
        if (refused != null) {
            return refused;
        }
        Account account = bank.accountFor(customer, call);
        String leaf = chequeNumber();
        String status = account == null ? null : account.cheques.get(leaf);
        if (status == null) {
            return fail(1, "Cheque " + leaf + " was not issued on A/C " + (account == null ? "-" : Bank.masked(account.number)) + ".");
        }
        return ok("LW00;Cheque " + leaf + " on A/C " + Bank.masked(account.number) + ": " + status + ".");
    }

    private String chequeNumber() {
        for (String value : call.plainValues()) {
            if (value.matches("[0-9]{6}")) {
                return value;
            }
        }
        return call.plainValues().isEmpty() ? "" : call.plainValues().get(call.plainValues().size() - 1);
    }

    /** APL1 / APL3 …: a request to the branch, recorded with a reference. */
    private Reply request(String kind) {
        Reply refused = bank.checkMpin(customer, call, 0);
        if (refused != null) {
            return refused;
        }
        Account account = bank.accountFor(customer, call);
        String detail = String.join(" ", call.plainValues()).trim();
        String reference = bank.newReference();
        customer.requests.add(new String[]{reference, kind, detail, "Registered"});
        customer.history.add(new Txn(new java.util.Date(), kind + " Request", true, account == null ? "-" : account.number, "-", 0, reference));
        bank.log("Request " + reference + " from " + customer.mobile + ": " + kind + (detail.isEmpty() ? "" : " (" + detail + ")"));
        return ok(family + "00;Your request for " + kind.toLowerCase(Locale.ROOT) + (account == null ? "" : " on A/C " + Bank.masked(account.number))
                + " has been registered. Reference no. " + reference + ".");
    }

}
