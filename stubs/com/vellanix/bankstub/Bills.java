/*
 * Part of the bank server stand-in (outside code): bill payment and mobile recharge. The billers
 * the bank collects for, each with the one field that identifies a consumer; the customer's
 * registered billers; the bills due (for billers that present bills), worked out from the
 * consumer number and the payments already made; the operators and the customer's recharges.
 *   bills:    B2 categories, B9 billers, B3/Y3 biller fields, B4 register, B8 ad-hoc pay, B5 registered billers,
 *             1B bill due, B6 pay it, BX/BZ registered billers, BY remove; DW biller search, DX/DT biller details,
 *             2B/DY bill due, DM/DZ pay
 *   recharge: 1T accounts, 2T operators, 3T/4T plans then the recharge, 7T status, 8T and BD recharge beneficiaries,
 *             R5 operators, R7 recharge, ML recharge, RS status
 */
package com.vellanix.bankstub;

import com.vellanix.bankstub.Bank.Account;
import com.vellanix.bankstub.Bank.Call;
import com.vellanix.bankstub.Bank.Reply;
import com.vellanix.bankstub.Bank.Txn;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class Bills extends Answers {

    /** id, name, category, presents bills Y|N, consumer field label, its spec, state, has sub-categories Y|N (DX, else DT). */
    static final String[][] BILLERS = {
            {"EL01", "City Power", "Electricity", "Y", "Consumer No.", "10-10-N-N-N", "Karnataka", "Y"},
            {"EL02", "State Electricity Board", "Electricity", "Y", "Account ID", "8-12-N-N-N", "Tamil Nadu", "N"},
            {"TE01", "Metro Telecom", "Telephone", "Y", "Phone No.", "10-10-N-N-N", "Maharashtra", "Y"},
            {"WA01", "City Water Board", "Water", "N", "Connection No.", "6-10-N-N-N", "Karnataka", "Y"},
            {"IN01", "Secure Life Insurance", "Insurance", "N", "Policy No.", "8-12-ANW-N-N", "Maharashtra", "N"},
            {"DT01", "SkyView DTH", "DTH", "N", "Subscriber ID", "10-10-N-N-N", "Tamil Nadu", "N"}};

    /** Operators: id, name, kind, smallest recharge (Rs.), plans. */
    static final String[][] OPERATORS = {
            {"OP01", "Airfone", "Prepaid", "10", "149/299/599"},
            {"OP02", "Jupiter Mobile", "Prepaid", "10", "199/399/699"},
            {"OP03", "SkyView DTH", "DTH", "100", "250/450/900"}};

    /** Collection charge for billers that present no bill: flat (Rs.) and percent. */
    private static final String FLAT_CHARGE = "5.00";
    private static final String PERCENT_CHARGE = "0";

    Bills(Bank bank, Call call) {
        super(bank, call);
    }

    @Override
    Reply answer() {
        switch (family) {
            case "B2": return categories();
            case "B9": return billers();
            case "B3":
            case "Y3": return billerFields();
            case "B4": return registerBiller();
            case "B8":
            case "DM":
            case "DZ": return payAdhoc();
            case "B5": return registeredBillers(3);
            case "BX":
            case "BZ": return registeredBillers(1);
            case "BY": return removeBiller();
            case "1B": return billDue("1B", 12);
            case "2B": return billDue("2B", 16);
            case "DY": return billDetails();
            case "B6": return payRegistered();
            case "DW": return billerSearch();
            case "DX": return billerGroups();
            case "DT": return billerDetails();
            case "1T": return rechargeAccounts();
            case "2T": return operators();
            case "3T":
            case "4T": return plansOrRecharge();
            case "R5": return operatorList();
            case "R6": return rechargeConfirm();
            case "R7":
            case "ML": return recharge();
            case "7T":
            case "RS": return rechargeStatus();
            case "8T": return rechargeBeneficiaries();
            case "BD": return removeRechargeBeneficiary();
            default: return null;
        }
    }

    private static String[] biller(List<String> values) {
        for (String value : values) {
            for (String[] biller : BILLERS) {
                if (biller[0].equalsIgnoreCase(value) || biller[1].equalsIgnoreCase(value)) {
                    return biller;
                }
            }
        }
        return null;
    }

    private boolean adhoc() {
        return call.plainValues().contains("A");
    }

    /** Checks the mPIN if one is sent on this step, else an mPIN from the step before. */
    private Reply pin() {
        return call.secret(0) != null ? bank.checkMpin(customer, call, 0) : bank.checkRecentMpin(customer, call);
    }

    // ------------------------------------------------------------------------------------------
    // Bills

    /** B2: B200;category#…;P|A;rows shown before;Y|N; */
    private Reply categories() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        List<String> rows = new ArrayList<String>();
        for (String[] biller : BILLERS) {
            if (!rows.contains(biller[2])) {
                rows.add(biller[2]);
            }
        }
        Page page = new Page(call.plainValues());
        int end = Math.min(rows.size(), page.shown + PAGE);
        if (page.shown >= rows.size()) {
            return fail(1, "There are no more categories.");
        }
        return ok("B200;" + String.join("#", rows.subList(page.shown, end)) + ";" + (adhoc() ? "A" : "P") + ";" + page.start() + ";"
                + (end < rows.size() ? "Y" : "N") + ";");
    }

    /** B9: the billers of a category: B900;id*name#…;branch;teller;session;P|A;shown;Y|N; */
    private Reply billers() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        String category = "";
        for (String value : call.plainValues()) {
            for (String[] biller : BILLERS) {
                if (biller[2].equalsIgnoreCase(value)) {
                    category = biller[2];
                }
            }
        }
        List<String> rows = new ArrayList<String>();
        for (String[] biller : BILLERS) {
            if (category.isEmpty() || biller[2].equals(category)) {
                rows.add(biller[0] + "*" + biller[1]);
            }
        }
        Account account = bank.accountFor(customer, call);
        String[] branch = account == null ? null : Bank.branch(account.branch);
        return ok("B900;" + String.join("#", rows) + ";" + (branch == null ? "-" : branch[2]) + ";Bill Desk;" + customer.session + ";"
                + (adhoc() ? "A" : "P") + ";1;N;");
    }

    /**
     * B3 / Y3: the picked biller's consumer field as the app builds its form from it:
     * B300;id*name*1*label/spec; (registration) or B300;id;A;id*name*1*label/spec; (ad-hoc).
     */
    private Reply billerFields() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        String[] biller = biller(call.plainValues());
        if (biller == null) {
            return fail(1, "Please choose a biller.");
        }
        String row = biller[0] + "*" + biller[1] + "*1*" + biller[4] + "/" + biller[5];
        return ok(family + "00;" + (adhoc() ? biller[0] + ";A;" : "") + row + ";");
    }

    /** B4: the biller, its consumer number and a nickname, registered. */
    private Reply registerBiller() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        List<String> plain = call.plainValues();
        String[] biller = biller(plain);
        if (biller == null) {
            return fail(1, "Please choose a biller.");
        }
        String nickname = plain.get(plain.size() - 1);
        String consumer = consumerNumber(plain, biller);
        if (consumer == null) {
            return fail(2, "Please enter a valid " + biller[4] + ".");
        }
        for (String[] registered : customer.billers) {
            if (registered[1].equalsIgnoreCase(nickname)) {
                return fail(3, "You already have a biller named " + nickname + ".");
            }
        }
        customer.billers.add(new String[]{biller[0], nickname, consumer});
        return ok("B400;" + biller[1] + " (" + biller[4] + " " + consumer + ") has been registered as " + nickname
                + ". Reference no. " + bank.newReference() + ".");
    }

    /** The value that fits the biller's consumer field spec, or null. */
    private static String consumerNumber(List<String> plain, String[] biller) {
        String[] spec = biller[5].split("-");
        String pattern = (spec[2].equals("N") ? "[0-9]" : "[0-9A-Za-z]") + "{" + spec[0] + "," + spec[1] + "}";
        for (String value : plain) {
            if (value.matches(pattern) && !value.equalsIgnoreCase(biller[0])) {
                return value;
            }
        }
        return null;
    }

    /** This month's bill number of a consumer of a biller. */
    private static String billNo(String[] biller, String consumer) {
        return biller[0] + Bank.date(new Date(), "yyyyMM") + consumer.substring(Math.max(0, consumer.length() - 4));
    }

    /** What the customer has paid towards a bill: the payments whose payee names its number (paise). */
    private long paid(String billNo) {
        long paid = 0;
        for (Txn txn : customer.history) {
            if (txn.success && txn.to.contains(billNo)) {
                paid += txn.amount;
            }
        }
        return paid;
    }

    /**
     * The bill of this month for a consumer of a biller that presents bills: number, bill date, due
     * date and what is still due after the payments made towards it (paise); null once it is paid.
     */
    private String[] bill(String[] biller, String consumer) {
        if (!biller[3].equals("Y")) {
            return null;
        }
        String billNo = billNo(biller, consumer);
        long amount = 20000L + Math.abs((long) (biller[0] + consumer).hashCode()) % 300000L - paid(billNo);
        if (amount <= 0) {
            return null;
        }
        Calendar billDate = Calendar.getInstance();
        billDate.set(Calendar.DAY_OF_MONTH, 1);
        Calendar dueDate = (Calendar) billDate.clone();
        dueDate.add(Calendar.DAY_OF_MONTH, 20);
        return new String[]{billNo, Bank.date(billDate.getTime(), "dd-MM-yyyy"), Bank.date(dueDate.getTime(), "dd-MM-yyyy"),
                String.valueOf(amount)};
    }

    /** Why no bill is due: this month's bill is paid, or the biller has none for the consumer. */
    private Reply noBill(int status, String[] biller, String consumer) {
        String billNo = billNo(biller, consumer);
        long paid = biller[3].equals("Y") ? paid(billNo) : 0;
        return fail(status, paid > 0 ? "Bill No. " + billNo + " of " + biller[1] + " " + biller[4] + " " + consumer + " is paid (Rs. "
                + Bank.rupees(paid) + "). No bill is due." : "No bill is due for " + biller[1] + " " + biller[4] + " " + consumer + ".");
    }

    /** B5 (3 columns: nickname*biller*consumer), BX/BZ (nickname): the registered billers. */
    private Reply registeredBillers(int columns) {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        List<String> rows = new ArrayList<String>();
        for (String[] registered : customer.billers) {
            String[] biller = biller(java.util.Collections.singletonList(registered[0]));
            rows.add(columns == 1 ? registered[1] : registered[1] + "*" + biller[1] + "*" + registered[2]);
        }
        Page page = new Page(call.plainValues());
        if (rows.isEmpty() || page.shown >= rows.size()) {
            return fail(1, rows.isEmpty() ? "You have no registered billers." : "There are no more billers.");
        }
        int end = Math.min(rows.size(), page.shown + PAGE);
        return ok(family + "00;" + String.join("#", rows.subList(page.shown, end)) + ";" + page.start() + ";"
                + (end < rows.size() ? "Y" : "N") + ";");
    }

    private String[] registered(List<String> plain) {
        for (String value : plain) {
            for (String[] registered : customer.billers) {
                if (registered[1].equalsIgnoreCase(value) || registered[2].equals(value)) {
                    return registered;
                }
            }
        }
        return null;
    }

    /** BY: a registered biller removed. */
    private Reply removeBiller() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        String[] registered = registered(call.plainValues());
        if (registered == null) {
            return fail(1, "The biller is not registered.");
        }
        customer.billers.remove(registered);
        return ok("BY00;" + registered[1] + " has been deregistered. Reference no. " + bank.newReference() + ".");
    }

    /**
     * 1B / 2B: the bill due for the registered biller (or biller and consumer number):
     * family00;row ('|' between columns);Header*value#…;TXNID (the app reads the row up to the TXNID). The 1B row is
     * nickname|biller|amount due|consumer|bill date|due date|minimum|biller id|bill no.|status|category|- as list 236 reads
     * it to build the B6 request (0 the registered biller, 2 and 6 the amounts, 8 the bill); the 2B row
     * biller id|consumer|biller|amount due|bill date|due date|status|minimum|category|bill no.|-|-|-|-|-|- as list 228 reads
     * it to build the DZ request (0 and 1 the biller and consumer, 3 and 7 the amounts, 9 the bill; it sends 14 or 15 too).
     */
    private Reply billDue(String reply, int columns) {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        List<String> plain = call.plainValues();
        String[] registered = registered(plain);
        String[] biller = registered != null ? biller(java.util.Collections.singletonList(registered[0])) : biller(plain);
        if (biller == null) {
            return fail(1, "Please choose a biller.");
        }
        String consumer = registered != null ? registered[2] : consumerNumber(plain, biller);
        if (consumer == null) {
            return fail(2, "Please enter a valid " + biller[4] + ".");
        }
        String[] bill = bill(biller, consumer);
        if (bill == null) {
            return noBill(3, biller, consumer);
        }
        String amount = Bank.rupees(Long.parseLong(bill[3]));
        String status = paid(bill[0]) > 0 ? "Part paid" : "Unpaid";
        List<String> row = reply.equals("1B")
                ? new ArrayList<String>(java.util.Arrays.asList(registered == null ? biller[0] : registered[1], biller[1], amount, consumer,
                        bill[1], bill[2], amount, biller[0], bill[0], status, biller[2], "-"))
                : new ArrayList<String>(java.util.Arrays.asList(biller[0], consumer, biller[1], amount, bill[1], bill[2], status, amount,
                        biller[2], bill[0]));
        while (row.size() < columns) {
            row.add("-");
        }
        return signed(reply + "00;" + String.join("|", row) + ";Biller*" + biller[1] + "#" + biller[4] + "*" + consumer + "#Bill No.*"
                + bill[0] + "#Bill Date*" + bill[1] + "#Due Date*" + bill[2] + "#Amount (Rs.)*" + amount + ";", bank.newReference());
    }

    /** DY: the bill's details in 15 columns ('|' between them): DY00;row; */
    private Reply billDetails() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        List<String> plain = call.plainValues();
        String[] biller = biller(plain);
        String consumer = biller == null ? null : consumerNumber(plain, biller);
        String[] bill = consumer == null ? null : bill(biller, consumer);
        if (bill == null) {
            return fail(1, "No bill is due.");
        }
        String amount = Bank.rupees(Long.parseLong(bill[3]));
        return ok("DY00;" + String.join("|", biller[0], biller[1], consumer, amount, bill[0], bill[1], bill[2], amount,
                bill[0], bill[1], bill[2], "Unpaid", FLAT_CHARGE, PERCENT_CHARGE, "-") + ";");
    }

    /**
     * B6: pays the registered biller's bill from the picked account. The values are those list 236 puts
     * in the form: the registered biller, the option (F full, M minimum: the amount due; P part: up to
     * it, E excess: more than it, as typed), the bill number, the amount.
     */
    private Reply payRegistered() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        List<String> plain = call.plainValues();
        String[] registered = registered(plain);
        if (registered == null) {
            return fail(1, "The biller is not registered.");
        }
        return payShown(biller(java.util.Collections.singletonList(registered[0])), registered[2], plain);
    }

    /**
     * Pays the bill shown (B6, DZ): the option (F full, M minimum: the amount due; P part: up to it, E excess:
     * more than it, as typed), then the bill number and the amount.
     */
    private Reply payShown(String[] biller, String consumer, List<String> plain) {
        String[] bill = bill(biller, consumer);
        int at = 0;
        while (at < plain.size() && !plain.get(at).matches("[FMPE]")) {
            at++;
        }
        if (bill == null || at + 2 >= plain.size() || !plain.get(at + 1).equals(bill[0])) {
            return noBill(family.equals("B6") ? 2 : 3, biller, consumer);
        }
        long due = Long.parseLong(bill[3]);
        String option = plain.get(at);
        long amount = option.equals("F") || option.equals("M") ? due : Bank.paise(plain.get(at + 2));
        if (amount <= 0) {
            return fail(3, "Please enter a valid amount.");
        } else if (option.equals("P") && amount > due) {
            return fail(4, "A part payment is at most the amount due, Rs. " + Bank.rupees(due) + ".");
        } else if (option.equals("E") && amount <= due) {
            return fail(5, "An excess payment is more than the amount due, Rs. " + Bank.rupees(due) + ".");
        }
        return payBill(biller, consumer, bill[0], amount);
    }

    /**
     * B8 / DM: pays a biller without registration: biller, consumer number, amount. DZ: pays the bill that 2B
     * showed, with the values list 228 puts in the form: the biller, the consumer number, then as payShown.
     */
    private Reply payAdhoc() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        List<String> plain = call.plainValues();
        String[] biller = biller(plain);
        if (biller == null) {
            return fail(1, "Please choose a biller.");
        }
        String consumer = consumerNumber(plain, biller);
        if (consumer == null) {
            return fail(2, "Please enter a valid " + biller[4] + ".");
        }
        if (family.equals("DZ")) {
            return payShown(biller, consumer, plain);
        }
        String[] bill = bill(biller, consumer);
        long amount = typedAmount(plain);
        if (amount <= 0 && bill != null) {
            amount = Long.parseLong(bill[3]);
        }
        if (amount <= 0) {
            return fail(3, "Please enter the amount.");
        }
        return payBill(biller, consumer, bill == null ? "" : bill[0], amount);
    }

    /** The last value that is an amount with decimals or a plain number after the consumer field. */
    private static long typedAmount(List<String> plain) {
        for (int i = plain.size() - 1; i >= 0; i--) {
            String value = plain.get(i);
            if (value.matches("[0-9]{1,7}(\\.[0-9]{1,2})?")) {
                return Bank.paise(value);
            }
        }
        return -1;
    }

    private Reply payBill(String[] biller, String consumer, String billNo, long amount) {
        return move(bank.accountFor(customer, call), null, biller[1] + " " + consumer + (billNo.isEmpty() ? "" : " bill " + billNo),
                amount, "", "Bill Payment");
    }

    /**
     * DW: billers by state and city (of the category searched from): DW00;id*name*Y|N*category#…;state;city;-;shown;Y|N;
     * Y|N: the biller has sub-categories, which the app asks for with DX (here its one field), else its details, DT.
     */
    private Reply billerSearch() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        String state = "";
        String category = "";
        for (String value : call.plainValues()) {
            for (String[] biller : BILLERS) {
                if (value.length() > 2 && biller[6].toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT))) {
                    state = value;
                }
                if (biller[2].equalsIgnoreCase(value)) {
                    category = value;
                }
            }
        }
        List<String> rows = new ArrayList<String>();
        for (String[] biller : BILLERS) {
            if ((state.isEmpty() || biller[6].toLowerCase(Locale.ROOT).contains(state.toLowerCase(Locale.ROOT)))
                    && (category.isEmpty() || biller[2].equalsIgnoreCase(category))) {
                rows.add(biller[0] + "*" + biller[1] + "*" + biller[7] + "*" + biller[2]);
            }
        }
        Page page = new Page(call.plainValues());
        if (page.shown >= rows.size()) {
            return fail(1, "There are no more billers.");
        }
        int end = Math.min(rows.size(), page.shown + PAGE);
        return ok("DW00;" + String.join("#", rows.subList(page.shown, end)) + ";" + (state.isEmpty() ? "All" : state) + ";-;-;"
                + page.start() + ";" + (end < rows.size() ? "Y" : "N") + ";");
    }

    /**
     * DX: a biller's sub-categories (here its one field): DX00;id*name*Y|N (presents bills: the app fetches the
     * bill, 2B, else asks for the amount, DM);H#id*field;H*label/spec;flat|percent charge;shown;N; signed with a reference.
     */
    private Reply billerGroups() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        String[] biller = biller(call.plainValues());
        if (biller == null) {
            return fail(1, "Please choose a biller.");
        }
        return signed("DX00;" + biller[0] + "*" + biller[1] + "*" + biller[3] + ";Fields#" + biller[0] + "*" + biller[4] + ";Input*"
                + biller[4] + "/" + biller[5] + ";" + FLAT_CHARGE + "|" + PERCENT_CHARGE + ";0;N;", bank.newReference());
    }

    /** DT: a biller's details: DT00;id/name/Y|N/1/label/spec;flat charge;percent; signed with a reference. */
    private Reply billerDetails() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        String[] biller = biller(call.plainValues());
        if (biller == null) {
            return fail(1, "Please choose a biller.");
        }
        return signed("DT00;" + biller[0] + "/" + biller[1] + "/" + biller[3] + "/1/" + biller[4] + "/" + biller[5] + ";" + FLAT_CHARGE
                + ";" + PERCENT_CHARGE + ";", bank.newReference());
    }

    // ------------------------------------------------------------------------------------------
    // Recharge

    private String[] operator(List<String> values) {
        for (String value : values) {
            for (String[] operator : OPERATORS) {
                if (operator[0].equalsIgnoreCase(value) || operator[1].equalsIgnoreCase(value)) {
                    return operator;
                }
            }
        }
        return null;
    }

    /** 1T: the accounts recharges can be paid from: 1T00;account#…;start;N; */
    private Reply rechargeAccounts() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        List<String> rows = new ArrayList<String>();
        for (Account account : customer.accounts) {
            rows.add(account.number);
        }
        return ok("1T00;" + String.join("#", rows) + ";1;N;");
    }

    /**
     * 2T: operators matching the search: 2T00;account;header;id*name*label^spec*label^spec#… (the app shows the name and
     * builds the recharge form from the label^spec pairs);N;start;Y|N; signed with a reference, which the 3T form sends back.
     */
    private Reply operators() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        String search = "";
        for (String value : call.plainValues()) {
            if (value.matches("[A-Za-z ]{2,20}")) {
                search = value.toLowerCase(Locale.ROOT);
            }
        }
        List<String> rows = new ArrayList<String>();
        for (String[] operator : OPERATORS) {
            if (operator[1].toLowerCase(Locale.ROOT).contains(search)) {
                rows.add(operator[0] + "*" + operator[1] + "*" + (operator[2].equals("DTH") ? "Subscriber ID^10-10-N-N-N" : "Mobile No.^10-10-N-N-N")
                        + "*Amount (Rs.)^1-5-N-N-N");
            }
        }
        if (rows.isEmpty()) {
            return fail(1, "No operator matches \"" + search + "\".");
        }
        Account account = bank.accountFor(customer, call);
        return signed("2T00;" + account.number + ";Select Operator;" + String.join("#", rows) + ";N;1;N;", bank.newReference());
    }

    /**
     * 3T (the form of an operator picked from 2T) / 4T (the form of a recharge beneficiary from 8T): the first request
     * gets the operator's plans, family00;operator;N;title;amounts;Header*value#…;N;, and is kept as the customer's
     * quote. The same request again (Submit on the plans) is the recharge: paid from the account and kept for the
     * status enquiry (7T), answered familyCF;text; signed. An amount under the operator's smallest recharge is refused.
     */
    private Reply plansOrRecharge() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        List<String> plain = call.plainValues();
        Bank.Beneficiary beneficiary = null;
        for (Bank.Beneficiary saved : customer.beneficiaries) {
            if (family.equals("4T") && saved.kind.equals("R") && plain.contains(saved.nickname)) {
                beneficiary = saved;
            }
        }
        String[] operator = operator(beneficiary != null ? Collections.singletonList(beneficiary.ifsc) : plain);
        String mobile = beneficiary != null ? beneficiary.account : mobileOf(plain);
        if (operator == null) {
            return fail(1, family.equals("4T") ? "The beneficiary is not in your recharge list." : "Please choose an operator.");
        }
        if (mobile == null || !plain.contains(mobile)) {
            return fail(1, "Please enter the 10-digit mobile number.");
        }
        // the amount field follows the mobile number's
        int at = plain.indexOf(mobile) + 1;
        long amount = at < plain.size() ? Bank.paise(plain.get(at)) : -1;
        if (amount <= 0) {
            return fail(1, "Please enter the amount.");
        }
        long minimum = Long.parseLong(operator[3]) * 100;
        if (amount < minimum) {
            return fail(2, "The smallest " + operator[1] + " recharge is Rs. " + Bank.rupees(minimum) + ".");
        }
        String request = family + ";" + call.account + ";" + String.join(";", call.values);
        if (!request.equals(customer.rechargeQuote)) {
            customer.rechargeQuote = request;
            return ok(family + "00;" + operator[0] + ";N;" + operator[1] + " " + operator[2] + ";" + operator[4] + ";Operator*" + operator[1]
                    + "#Mobile No.*" + mobile + "#Amount (Rs.)*" + Bank.rupees(amount) + "#Minimum (Rs.)*" + operator[3]
                    + "#Plans (Rs.)*" + operator[4].replace('/', ' ') + ";N;");
        }
        Account from = bank.accountFor(customer, call);
        Reply moved = move(from, null, "Recharge " + mobile, amount, "", "Mobile Recharge");
        if (moved.transactionId == null) {
            return moved;
        }
        customer.rechargeQuote = null;
        return signed(family + "CF;" + operator[1] + " recharge of Rs. " + Bank.rupees(amount) + " for " + mobile + " is done from A/C "
                + Bank.masked(from.number) + ". Available balance Rs. " + Bank.rupees(from.balance) + ";", moved.transactionId);
    }

    /** R5: the operators: R500;id*name*kind*minimum#…; */
    private Reply operatorList() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        List<String> rows = new ArrayList<String>();
        for (String[] operator : OPERATORS) {
            rows.add(operator[0] + "*" + operator[1] + "*" + operator[2] + "*" + operator[3]);
        }
        return ok("R500;" + String.join("#", rows) + ";");
    }

    /** R6: the recharge to confirm: R600;operator;mobile;Rs. amount;charge;-; signed with a reference. */
    private Reply rechargeConfirm() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        List<String> plain = call.plainValues();
        String[] operator = operator(plain);
        String mobile = mobileOf(plain);
        long amount = typedAmount(plain.subList(Math.min(plain.size(), mobile == null ? 0 : plain.indexOf(mobile) + 1), plain.size()));
        if (operator == null || mobile == null || amount <= 0) {
            return fail(1, "Please enter the operator, the mobile number and the amount.");
        }
        return signed("R600;" + operator[1] + ";" + mobile + ";Rs. " + Bank.rupees(amount) + ";Charge Rs. 0.00;-;", bank.newReference());
    }

    private static String mobileOf(List<String> plain) {
        for (String value : plain) {
            if (value.matches("[6-9][0-9]{9}")) {
                return value;
            }
        }
        return null;
    }

    /** R7 / ML: a recharge paid from the picked account. ML00;Y;rupees;recharges this month; signed. */
    private Reply recharge() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        List<String> plain = call.plainValues();
        String mobile = mobileOf(plain);
        if (mobile == null) {
            return fail(1, "Please enter the 10-digit mobile number.");
        }
        long amount = typedAmount(plain.subList(plain.indexOf(mobile) + 1, plain.size()));
        String[] operator = operator(plain);
        long minimum = (operator == null ? 10 : Long.parseLong(operator[3])) * 100;
        if (amount < minimum) {
            return fail(2, "The smallest recharge is Rs. " + Bank.rupees(minimum) + ".");
        }
        Reply moved = move(bank.accountFor(customer, call), null, "Recharge " + mobile, amount, "", "Mobile Recharge");
        if (moved.transactionId == null || !family.equals("ML")) {
            return moved;
        }
        int count = 0;
        String month = Bank.date(new Date(), "yyyyMM");
        for (Txn txn : customer.history) {
            count += txn.success && txn.type.equals("Mobile Recharge") && Bank.date(txn.date, "yyyyMM").equals(month) ? 1 : 0;
        }
        return signed("ML00;Y;" + amount / 100 + ";" + count + ";", moved.transactionId);
    }

    /**
     * 7T: the last recharge: 7T00;text;code;Header*value#…;start;Y|N;  RS: the recharges:
     * RS00;mobile Rs. amount status date;…;Y|N;
     */
    private Reply rechargeStatus() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        List<Txn> recharges = new ArrayList<Txn>();
        for (int i = customer.history.size() - 1; i >= 0; i--) {
            if (customer.history.get(i).type.equals("Mobile Recharge")) {
                recharges.add(customer.history.get(i));
            }
        }
        if (recharges.isEmpty()) {
            return fail(1, "You have no recharges.");
        }
        if (family.equals("7T")) {
            Txn last = recharges.get(0);
            return ok("7T00;Last recharge;" + last.reference + ";Mobile No.*" + last.to.replace("Recharge ", "") + "#Amount (Rs.)*"
                    + Bank.rupees(last.amount) + "#Status*" + (last.success ? "Success" : "Failed") + "#Date*"
                    + Bank.date(last.date, "dd-MM-yyyy HH:mm") + "#Reference No.*" + last.reference + ";1;N;");
        }
        StringBuilder text = new StringBuilder("RS00;");
        for (Txn txn : recharges.subList(0, Math.min(PAGE, recharges.size()))) {
            text.append(txn.to.replace("Recharge ", "")).append(" Rs. ").append(Bank.rupees(txn.amount)).append(' ')
                    .append(txn.success ? "Success" : "Failed").append(' ').append(Bank.date(txn.date, "dd-MM-yyyy")).append(';');
        }
        return ok(text.append(recharges.size() > PAGE ? "Y" : "N").append(';').toString());
    }

    /**
     * 8T: the customer's recharge beneficiaries with the fields of their recharge form (4T), the mobile number fixed:
     * 8T00;account;nickname*mobile^*Amount (Rs.)^spec#…;start;N; (the app stores records ':'-separated, fields
     * '#'-separated, and keeps the label^spec pairs)
     */
    private Reply rechargeBeneficiaries() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        List<String> rows = new ArrayList<String>();
        for (Bank.Beneficiary beneficiary : customer.beneficiaries) {
            if (beneficiary.kind.equals("R")) {
                rows.add(beneficiary.nickname + "*" + beneficiary.account + "^*Amount (Rs.)^1-5-N-N-N");
            }
        }
        Account account = bank.accountFor(customer, call);
        return ok("8T00;" + account.number + ";" + String.join("#", rows) + ";1;N;");
    }

    /** BD: a recharge beneficiary removed. */
    private Reply removeRechargeBeneficiary() {
        Reply refused = pin();
        if (refused != null) {
            return refused;
        }
        for (String value : call.plainValues()) {
            for (Bank.Beneficiary beneficiary : customer.beneficiaries) {
                if (beneficiary.kind.equals("R") && (beneficiary.nickname.equalsIgnoreCase(value) || beneficiary.account.equals(value))) {
                    customer.beneficiaries.remove(beneficiary);
                    return ok("BD00;" + beneficiary.nickname + " has been removed from your recharge list.");
                }
            }
        }
        return fail(1, "The beneficiary is not in your recharge list.");
    }
}
