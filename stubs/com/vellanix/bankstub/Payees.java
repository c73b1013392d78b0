/*
 * Part of the bank server stand-in (outside code): the customer's registered payees and the
 * payments to them. One register per kind, reached through several families of service codes:
 *   P  NEFT beneficiaries by IFS code (register Q2; lists Q7 F4 4L NL; pay Q8 W4; remove 4D F3)
 *   W  Mobile-to-Account beneficiaries, accounts in this bank (register W1; lists F2 D6 3L; pay FA; remove 3D)
 *   T  Mobile-to-Mobile beneficiaries, this bank's customers by mobile number, paid into the holder's first
 *      account: the app registers none (RM only lists the accounts), the bank seeds them (lists F1 D5 2L; pay FT;
 *      remove 2D)
 *   K  IMPS beneficiaries by account and IFS code (register K2; lists K4 6L 4W; pay K5; remove 6D); those by
 *      mobile and MMID are kind K with an MMID ("KM": the app's Registered IMPS - Mobile No. list; register K3;
 *      lists W3 5L D9; pay NS; remove 5D)
 *   M  merchants by mobile number and MMID (register 1I; lists 3I M9 7L; pay PM; remove 7D)
 *   U  beneficiaries by AADHAAR number (register 2U; lists 4U 6U 7U; pay 5U; remove 8U)
 *   V  Visa card beneficiaries (register V1; lists V2 V4; pay V3; remove V5)
 *   B  partner bank beneficiaries (banks Q1; register Q4; list Q9; pay QA; remove QF)
 * and the payments without registration: QI (to a mobile number and MMID), PI (to a merchant),
 * 1U (to an AADHAAR number), plus the MMIDs of the customer's accounts (IM, S6, RC).
 */
package com.vellanix.bankstub;

import com.vellanix.bankstub.Bank.Account;
import com.vellanix.bankstub.Bank.Beneficiary;
import com.vellanix.bankstub.Bank.Call;
import com.vellanix.bankstub.Bank.Customer;
import com.vellanix.bankstub.Bank.Reply;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class Payees extends Answers {

    Payees(Bank bank, Call call) {
        super(bank, call);
    }

    @Override
    Reply answer() {
        switch (family) {
            case "Q2": return register("P");
            case "W1": return register("W");
            case "K2":
            case "K3": return register("K");
            case "1I": return register("M");
            case "2U": return register("U");
            case "V1": return register("V");
            case "Q4": return register("B");
            case "Q7": return list("P", 1, '#', mode());
            case "W3": return list("KM", 1, '#', mode(), TOTAL);
            case "5L": return list("KM", 1, '#', TOTAL);
            case "F1": return list("T", 1, '#', "P");
            case "F2": return list("W", 1, '#', "P");
            case "NL": return list("P", 6, '#', TOTAL);
            case "D9": return list("KM", 4, '#', TOTAL);
            case "F4": return list("P", 1, '~', "D");
            case "K4": return list("K", 3, '#', TOTAL);
            case "6L": return list("K", 1, '#', TOTAL);
            case "4W": return list("K", 5, '#', TOTAL);
            case "2L": return list("T", 1, '#', "K");
            case "3L": return list("W", 1, '#', "K");
            case "4L": return list("P", 1, '#', "Beneficiary List");
            case "D5": return list("T", 2, '#', "Beneficiary List");
            case "D6": return list("W", 3, '#', "Beneficiary List");
            case "3I":
            case "7L": return list("M", 1, '#', TOTAL);
            case "M9": return list("M", 3, '#', TOTAL);
            case "4U":
            case "7U": return list("U", 1, '#', TOTAL);
            case "6U": return list("U", 3, '#', TOTAL);
            case "V2":
            case "V4": return list("V", 1, '#', TOTAL);
            case "Q9": return list("B", 1, '~', mode());
            case "Q1": return partnerBanks();
            case "Q8":
            case "W4": return pay("P");
            case "FA": return pay("W");
            case "NS": return pay("KM");
            case "FT": return named("T", call.plainValues()) != null ? pay("T") : null;
            case "K5": return pay("K");
            case "PM": return pay("M");
            case "5U": return pay("U");
            case "V3": return pay("V");
            case "QA": return pay("B");
            case "4D":
            case "F3": return remove("P");
            case "5D": return remove("KM");
            case "6D": return remove("K");
            case "2D": return remove("T");
            case "3D": return remove("W");
            case "7D": return remove("M");
            case "8U": return remove("U");
            case "V5": return remove("V");
            case "QF": return remove("B");
            case "QI": return payMobile("Fund Transfer - To Mobile No.");
            case "PI": return payMobile("IMPS Merchant Payment");
            case "1U": return payAadhaar();
            case "IM": return mmids();
            case "S6": return retrieveMmid();
            case "RC": return cancelMmid();
            case "K9": return impsStatus();
            case "RM": return registrationAccounts();
            default: return null;
        }
    }

    /** A list's lead field that is the number of matching entries. */
    private static final String TOTAL = "\u0000total";

    /** P(ay) or D(eregister), as the form sends it (P when it sends neither). */
    private String mode() {
        for (String value : call.plainValues()) {
            if (value.equalsIgnoreCase("P") || value.equalsIgnoreCase("D")) {
                return value.toUpperCase(Locale.ROOT);
            }
        }
        return "P";
    }

    private List<Beneficiary> of(String kind) {
        List<Beneficiary> found = new ArrayList<Beneficiary>();
        for (Beneficiary beneficiary : customer.beneficiaries) {
            boolean byMobile = beneficiary.kind.equals("K") && !beneficiary.mmid.isEmpty();
            if (kind.equals("KM") ? byMobile : beneficiary.kind.equals(kind) && !byMobile) {
                found.add(beneficiary);
            }
        }
        return found;
    }

    private Beneficiary named(String kind, List<String> plain) {
        for (String value : plain) {
            for (Beneficiary beneficiary : of(kind)) {
                if (beneficiary.nickname.equalsIgnoreCase(value)) {
                    return beneficiary;
                }
            }
        }
        return null;
    }

    private static String kindName(String kind) {
        return kind.equals("M") ? "merchant" : kind.equals("V") ? "card beneficiary" : "beneficiary";
    }

    // ------------------------------------------------------------------------------------------

    /**
     * Registration, after the mPIN: P: account, account type, IFS code, nickname; K: account,
     * account type, IFS code, nickname; M: mobile, MMID, nickname; U: AADHAAR, account type, nickname.
     */
    private Reply register(String kind) {
        Reply refused = bank.checkMpin(customer, call, 0);
        if (refused != null) {
            return refused;
        }
        List<String> plain = call.plainValues();
        String nickname = plain.isEmpty() ? "" : plain.get(plain.size() - 1);
        if (nickname.isEmpty() || nickname.contains("#") || nickname.contains("*")) {
            return fail(1, "Please enter a nickname of letters and digits.");
        }
        if (named(kind, java.util.Collections.singletonList(nickname)) != null
                || kind.equals("K") && named("KM", java.util.Collections.singletonList(nickname)) != null) {
            return fail(2, "You already have a " + kindName(kind) + " named " + nickname + ".");
        }
        String reference = bank.newReference();
        Beneficiary added;
        if (kind.equals("M")) {
            String mobile = plain.size() > 0 ? plain.get(0) : "";
            String mmid = plain.size() > 1 ? plain.get(1) : "";
            if (!mobile.matches("[0-9]{10}") || !mmid.matches("[0-9]{7}")) {
                return fail(3, "Please enter the merchant's 10-digit mobile number and 7-digit MMID.");
            }
            added = new Beneficiary("M", nickname, mobile, "", "", mmid);
            customer.beneficiaries.add(added);
            return ok("1I00;Merchant registered successfully;" + nickname + ";" + mobile + ";" + mmid + ";" + reference + ";");
        }
        if (kind.equals("V")) {
            String card = plain.size() > 0 ? plain.get(0) : "";
            if (!card.matches("4[0-9]{15}")) {
                return fail(3, "Please enter the 16-digit Visa card number.");
            }
            customer.beneficiaries.add(new Beneficiary("V", nickname, card, "", "", ""));
            return ok("V100;Visa card " + Bank.masked(card) + " has been registered as " + nickname + ". Reference no. " + reference + ".");
        }
        if (kind.equals("K") && plain.size() >= 3 && plain.get(0).matches("[0-9]{10}") && plain.get(1).matches("[0-9]{7}")) {
            customer.beneficiaries.add(new Beneficiary("K", nickname, plain.get(0), "", plain.get(1), plain.get(1)));
            return ok("K300;" + nickname + " (mobile " + Bank.masked(plain.get(0)) + ", MMID " + plain.get(1)
                    + ") has been registered. Reference no. " + reference + ".");
        }
        if (kind.equals("U")) {
            String aadhaar = plain.size() > 0 ? plain.get(0) : "";
            String type = plain.size() > 2 ? plain.get(1) : "SB";
            if (!aadhaar.matches("[0-9]{12}")) {
                return fail(3, "Please enter the 12-digit AADHAAR number.");
            }
            added = new Beneficiary("U", nickname, aadhaar, type, "", "");
            customer.beneficiaries.add(added);
            String[] accountType = Bank.type(type);
            return ok("2U00;" + Bank.masked(aadhaar) + ";" + nickname + ";" + (accountType == null ? type : accountType[1]) + ";"
                    + reference + ";");
        }
        String account = plain.size() > 0 ? plain.get(0) : "";
        String type = "";
        String ifsc = "";
        for (String value : plain.subList(Math.min(1, plain.size()), Math.max(1, plain.size() - 1))) {
            if (Bank.type(value) != null) {
                type = value;
            } else if (value.toUpperCase(Locale.ROOT).matches("[A-Z]{4}0[A-Z0-9]{6}")) {
                ifsc = value.toUpperCase(Locale.ROOT);
            } else if (ifsc.isEmpty() && value.toUpperCase(Locale.ROOT).matches("[A-Z]{4}")) {
                ifsc = firstBranchOf(value.toUpperCase(Locale.ROOT));
            }
        }
        if (!account.matches("[0-9A-Za-z]{6,30}")) {
            return fail(3, "Please enter the beneficiary's account number.");
        }
        Account own = bank.account(account);
        if (ifsc.isEmpty() && own != null) {
            ifsc = own.branch;
        }
        String[] branch = Bank.branch(ifsc);
        if (branch == null) {
            return fail(4, ifsc.isEmpty() ? "The account " + account + " does not exist in this bank." : "The IFS code " + ifsc + " is not known.");
        }
        if (ifsc.startsWith(Bank.BANK_IFSC_PREFIX) && own == null) {
            return fail(5, "The account " + account + " does not exist in this bank.");
        }
        if (type.isEmpty()) {
            type = own != null ? own.type : "SB";
        }
        added = new Beneficiary(kind, nickname, account, type, ifsc, "");
        customer.beneficiaries.add(added);
        bank.log("Beneficiary " + nickname + " (" + account + ", " + ifsc + ") registered by " + customer.mobile);
        if (kind.equals("K")) {
            return ok("K200;" + account + ";" + type + ";" + ifsc + ";" + nickname + ";" + branch[1] + ", " + branch[2] + ";" + reference);
        }
        if (kind.equals("B")) {
            return ok("Q400;" + nickname + " (" + account + ", " + branch[1] + ") has been registered. Reference no. " + reference + ".");
        }
        if (family.equals("W1")) {
            Customer holder = bank.holderOf(account);
            return ok("W100;Beneficiary registered;" + nickname + ";" + account + ";" + (holder == null ? branch[1] : holder.name) + ";"
                    + reference + ";");
        }
        return ok("Q200;" + nickname + ";" + account + ";" + ifsc + ";" + branch[1] + ", " + branch[2] + ";" + reference + ";Registered;");
    }

    /** The rows of one kind's list, with the columns each list screen reads. */
    private List<String> rows(String kind, int columns, String search) {
        List<String> rows = new ArrayList<String>();
        for (Beneficiary beneficiary : of(kind)) {
            if (!search.isEmpty() && !beneficiary.nickname.toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))) {
                continue;
            }
            String[] branch = Bank.branch(beneficiary.ifsc);
            String row;
            if (columns == 1) {
                row = beneficiary.nickname;
            } else if (columns == 2) {
                row = beneficiary.nickname + "*" + beneficiary.account;
            } else if (columns == 3 && kind.equals("W")) {
                row = beneficiary.nickname + "*" + beneficiary.account + "*" + beneficiary.accountType;
            } else if (columns == 3 && kind.equals("K")) {
                row = beneficiary.nickname + "*" + beneficiary.account + "*" + beneficiary.ifsc;
            } else if (columns == 3 && kind.equals("M")) {
                row = beneficiary.nickname + "*" + beneficiary.account + "*" + beneficiary.mmid;
            } else if (columns == 3) {
                row = beneficiary.nickname + "*" + Bank.masked(beneficiary.account) + "*" + beneficiary.accountType;
            } else if (columns == 4) {
                row = beneficiary.nickname + "*" + beneficiary.account + "*" + beneficiary.mmid + "*"
                        + (ownMmid(beneficiary.account, beneficiary.mmid) != null ? Bank.BRANCHES[0][1] : "Other bank");
            } else if (columns == 6) {
                row = beneficiary.nickname + "*" + beneficiary.account + "*" + beneficiary.ifsc + "*" + (branch == null ? "-" : branch[1])
                        + "*" + beneficiary.accountType + "*" + (branch == null ? "-" : branch[2]);
            } else {
                row = beneficiary.nickname + "*" + (branch == null ? "-" : branch[1]) + "*" + beneficiary.account + "*"
                        + beneficiary.accountType + "*" + beneficiary.ifsc;
            }
            rows.add(row);
        }
        return rows;
    }

    /** The first branch of the bank with that IFSC prefix, or "". */
    private static String firstBranchOf(String bankCode) {
        for (String[] branch : Bank.BRANCHES) {
            if (branch[0].startsWith(bankCode)) {
                return branch[0];
            }
        }
        return "";
    }

    /**
     * A list page: the mPIN on the first page (or an mPIN entered for the step before), then the
     * search text and the number of rows shown. family00;lead…;row#row…;rows shown before;Y|N;
     */
    private Reply list(String kind, int columns, char separator, String... leads) {
        Page page = new Page(call.plainValues());
        Reply refused = page.first() && call.secret(0) != null ? bank.checkMpin(customer, call, 0) : bank.checkRecentMpin(customer, call);
        if (refused != null) {
            return refused;
        }
        String search = page.search.equalsIgnoreCase("P") || page.search.equalsIgnoreCase("D") ? "" : page.search;
        List<String> rows = rows(kind, columns, search);
        if (rows.isEmpty() || page.shown >= rows.size()) {
            return fail(1, rows.isEmpty() ? "You have no registered " + kindName(kind).replaceAll("y$", "ie") + "s" + (search.isEmpty() ? "." : " matching \"" + search + "\".")
                    : "There are no more entries.");
        }
        int end = Math.min(rows.size(), page.shown + PAGE);
        StringBuilder text = new StringBuilder(family + "00;");
        for (String lead : leads) {
            text.append(lead.equals(TOTAL) ? String.valueOf(rows.size()) : lead).append(';');
        }
        text.append(String.join(String.valueOf(separator), rows.subList(page.shown, end))).append(';').append(page.start()).append(';')
                .append(end < rows.size() ? "Y" : "N").append(';');
        return ok(text.toString());
    }

    /** Q1: the partner banks: Q100;code*bank*city~…; */
    private Reply partnerBanks() {
        Reply refused = bank.checkMpin(customer, call, 0);
        if (refused != null) {
            return refused;
        }
        List<String> rows = new ArrayList<String>();
        List<String> seen = new ArrayList<String>();
        for (String[] branch : Bank.BRANCHES) {
            String code = branch[0].substring(0, 4);
            if (!branch[0].startsWith(Bank.BANK_IFSC_PREFIX) && !seen.contains(code)) {
                seen.add(code);
                rows.add(code + "*" + branch[1] + "*" + branch[3]);
            }
        }
        return ok("Q100;" + String.join("~", rows) + ";");
    }

    /** K9: the customer's IMPS payments: K900;total;date*payee*amount*status*reference#…;shown;Y|N; */
    private Reply impsStatus() {
        Page page = new Page(call.plainValues());
        Reply refused = page.first() && call.secret(0) != null ? bank.checkMpin(customer, call, 0) : bank.checkRecentMpin(customer, call);
        if (refused != null) {
            return refused;
        }
        List<String> rows = new ArrayList<String>();
        for (int i = customer.history.size() - 1; i >= 0; i--) {
            Bank.Txn txn = customer.history.get(i);
            if (txn.type.startsWith("IMPS") || txn.type.contains("Mobile")) {
                rows.add(Bank.date(txn.date, "dd-MM-yyyy HH:mm") + "*" + txn.to + "*Rs. " + Bank.rupees(txn.amount) + "*"
                        + (txn.success ? "Success" : "Failed") + "*" + txn.reference);
            }
        }
        if (rows.isEmpty() || page.shown >= rows.size()) {
            return fail(1, rows.isEmpty() ? "You have no IMPS transactions." : "There are no more entries.");
        }
        int end = Math.min(rows.size(), page.shown + PAGE);
        return ok("K900;" + rows.size() + ";" + String.join("#", rows.subList(page.shown, end)) + ";" + page.start() + ";"
                + (end < rows.size() ? "Y" : "N") + ";");
    }

    /** RM (form 0): the accounts beneficiaries can be registered for: RM00;header;info;note;account#…; */
    private Reply registrationAccounts() {
        Reply refused = bank.checkMpin(customer, call, 0);
        if (refused != null) {
            return refused;
        }
        List<String> rows = new ArrayList<String>();
        for (Account account : customer.accounts) {
            rows.add(account.number);
        }
        return ok("RM00;Beneficiary Registration;Select the account to pay beneficiaries from;Up to 10 beneficiaries an account;"
                + String.join("#", rows) + ";");
    }

    /** Pays the payee picked from the list: its nickname, then amount and remarks. */
    private Reply pay(String kind) {
        Reply refused = bank.checkRecentMpin(customer, call);
        if (refused != null) {
            return refused;
        }
        List<String> plain = call.plainValues();
        Beneficiary payee = named(kind, plain);
        if (payee == null) {
            return fail(1, "The " + kindName(kind) + " is not registered.");
        }
        int at = -1;
        for (int i = 0; i < plain.size(); i++) {
            if (plain.get(i).equalsIgnoreCase(payee.nickname)) {
                at = i;
            }
        }
        // the amount is the first value after the nickname, the remarks the one after it
        long amount = -1;
        String remarks = "";
        for (int i = at + 1; i < plain.size(); i++) {
            if (amount < 0 && !plain.get(i).isEmpty()) {
                amount = Bank.paise(plain.get(i));
                remarks = i + 1 < plain.size() ? plain.get(i + 1) : "";
            }
        }
        Account to = !payee.mmid.isEmpty() ? ownMmid(payee.account, payee.mmid) : kind.equals("U") ? aadhaarAccount(payee.account)
                : kind.equals("T") ? bank.customer(payee.account).accounts.get(0) : bank.account(payee.account);
        Account from = bank.accountFor(customer, call, to);
        if (to == null && payee.ifsc.startsWith(Bank.BANK_IFSC_PREFIX)) {
            return fail(2, "The account of " + payee.nickname + " is closed.");
        }
        String type = kind.equals("M") ? "Merchant Payment" : kind.equals("U") ? "AADHAAR Payment"
                : kind.startsWith("K") ? "IMPS Payment" : "Beneficiary Payment";
        return move(from, to, payee.nickname, amount, remarks, type);
    }

    /** Removes the payee picked from the list. */
    private Reply remove(String kind) {
        Reply refused = bank.checkRecentMpin(customer, call);
        if (refused != null) {
            return refused;
        }
        Beneficiary payee = named(kind, call.plainValues());
        if (payee == null) {
            return fail(1, "The " + kindName(kind) + " is not registered.");
        }
        customer.beneficiaries.remove(payee);
        bank.log("Beneficiary " + payee.nickname + " removed by " + customer.mobile);
        return ok(family + "00;" + payee.nickname + " has been deregistered successfully. Reference no. " + bank.newReference() + ".");
    }

    // ------------------------------------------------------------------------------------------
    // Payments without registration, MMIDs

    /** QI / PI: mPIN, mobile number, MMID, amount, remarks or payment reference. */
    private Reply payMobile(String type) {
        Reply refused = bank.checkMpin(customer, call, 0);
        if (refused != null) {
            return refused;
        }
        List<String> plain = call.plainValues();
        String mobile = plain.size() > 0 ? plain.get(0) : "";
        String mmid = plain.size() > 1 ? plain.get(1) : "";
        long amount = plain.size() > 2 ? Bank.paise(plain.get(2)) : -1;
        String remarks = plain.size() > 3 ? plain.get(3) : "";
        if (!mobile.matches("[0-9]{10}") || !mmid.matches("[0-9]{7}")) {
            return fail(1, "Please enter a 10-digit mobile number and a 7-digit MMID.");
        }
        Account to = ownMmid(mobile, mmid);
        if (to == null && mmid.startsWith("9")) {
            return fail(2, "The MMID " + mmid + " does not belong to the mobile number " + mobile + ".");
        }
        return move(bank.accountFor(customer, call), to, Bank.masked(mobile) + " (MMID " + mmid + ")",
                amount, remarks, type);
    }

    /** 1U: mPIN, AADHAAR number, account type, amount, remarks. */
    private Reply payAadhaar() {
        Reply refused = bank.checkMpin(customer, call, 0);
        if (refused != null) {
            return refused;
        }
        List<String> plain = call.plainValues();
        String aadhaar = plain.size() > 0 ? plain.get(0) : "";
        int at = plain.size() > 3 ? 2 : 1;
        long amount = plain.size() > at ? Bank.paise(plain.get(at)) : -1;
        String remarks = plain.size() > at + 1 ? plain.get(at + 1) : "";
        if (!aadhaar.matches("[0-9]{12}")) {
            return fail(1, "Please enter the 12-digit AADHAAR number.");
        }
        return move(bank.accountFor(customer, call), aadhaarAccount(aadhaar),
                "AADHAAR " + Bank.masked(aadhaar), amount, remarks, "AADHAAR Payment");
    }

    /** The account in this bank with that mobile number and MMID, or null (another bank's). */
    private Account ownMmid(String mobile, String mmid) {
        Customer holder = bank.customer(mobile);
        if (holder != null) {
            for (Account account : holder.accounts) {
                if (account.mmid.equals(mmid)) {
                    return account;
                }
            }
        }
        return null;
    }

    /** The first account of this bank's customer with that AADHAAR number, or null (another bank's). */
    private Account aadhaarAccount(String aadhaar) {
        for (Customer holder : bank.customers()) {
            if (holder.aadhaar.equals(aadhaar) && !holder.accounts.isEmpty()) {
                return holder.accounts.get(0);
            }
        }
        return null;
    }

    /**
     * IM: the MMIDs of the customer's accounts, new ones for accounts without:
     * IM00;last 4 digits*MMID#…;1;N; (the app shows "XXXXXXXX" + column 0).
     */
    private Reply mmids() {
        Reply refused = bank.checkMpin(customer, call, 0);
        if (refused != null) {
            return refused;
        }
        List<String> rows = new ArrayList<String>();
        for (Account account : customer.accounts) {
            if (account.mmid.isEmpty()) {
                account.mmid = bank.newMmid();
                bank.log("MMID " + account.mmid + " generated for " + account.number);
            }
            rows.add(account.number.substring(account.number.length() - 4) + "*" + account.mmid);
        }
        return ok("IM00;" + String.join("#", rows) + ";1;N;");
    }

    /** S6: the MMID of the picked account. */
    private Reply retrieveMmid() {
        Reply refused = bank.checkMpin(customer, call, 0);
        if (refused != null) {
            return refused;
        }
        Account account = bank.accountFor(customer, call);
        if (account.mmid.isEmpty()) {
            return fail(1, "A/C " + Bank.masked(account.number) + " has no MMID. Please generate one.");
        }
        return ok("S600;The MMID of A/C " + Bank.masked(account.number) + " is " + account.mmid + ".");
    }

    /** RC: the MMID of the picked account (or of all accounts) cancelled. */
    private Reply cancelMmid() {
        Reply refused = bank.checkMpin(customer, call, 0);
        if (refused != null) {
            return refused;
        }
        boolean all = false;
        for (String value : call.plainValues()) {
            all |= value.equalsIgnoreCase("A") || value.equalsIgnoreCase("All") || value.equalsIgnoreCase("All Accounts");
        }
        Account account = bank.accountFor(customer, call);
        if (!all && account.mmid.isEmpty()) {
            return fail(1, "A/C " + Bank.masked(account.number) + " has no MMID.");
        }
        for (Account each : customer.accounts) {
            if (all || each == account) {
                each.mmid = "";
            }
        }
        bank.log("MMID cancelled for " + (all ? "all accounts of " + customer.mobile : account.number));
        return ok("RC00;The MMID of " + (all ? "all your accounts has" : "A/C " + Bank.masked(account.number) + " has")
                + " been cancelled. Reference no. " + bank.newReference() + ".");
    }
}
