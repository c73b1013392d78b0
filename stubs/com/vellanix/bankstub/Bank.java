/*
 * Part of the bank server stand-in (outside code): the bank's state and its answers. Customers
 * (by mobile number) with their mPIN, accounts with balances and a ledger, the OTPs it issued,
 * beneficiaries, billers, recharges, cheques, requests … Every answer is worked out from this
 * state, in the reply format that the app's RespectiveScreen method for that code parses.
 *
 * A request arrives as its ';'-separated fields: code; mobile; picked account; value 1; … value n
 * (see stubs/bank/PROTOCOL.md). The reply family is chars 3-4 of the code (APOG -> OG):
 * "xx00;…" on success, "xxNN;message" on failure.
 */
package com.vellanix.bankstub;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Bank {
    static final String BANK_ID = "VLXB0001";
    static final String BANK_IFSC_PREFIX = "VLXB0";
    /** The app version the bank offers; older apps are told to update. */
    String latestVersion = "1.0";
    static final long OTP_VALID_MS = 5 * 60 * 1000L;
    static final int MAX_WRONG_SECRETS = 3;
    static final long MPIN_STEP_MS = 5 * 60 * 1000L;
    static final long TRANSACTION_LIMIT = 10000000L; // Rs. 1,00,000.00 a transaction, in paise

    // ---------------------------------------------------------------------------------------
    // State

    public static final class Customer {
        public final String mobile;
        public final String name;
        public final String customerId;
        String mpin;             // encrypted as the app sends it
        String password;         // login password, encrypted as the app sends it; null until created
        String mpinStatus = "E"; // E: in use, R: must be changed
        int wrongSecrets;
        boolean blocked;
        boolean activated;
        String email = "";
        String aadhaar = "";
        String securityAnswer = "";
        boolean transactionsDisabled;
        final List<String[]> deposits = new ArrayList<String[]>(); // {deposit no., amount, days}
        final List<Account> unlinked = new ArrayList<Account>();   // held at the branch, not in mobile banking
        /** {number, type, expiry MMYY, ATM PIN, limit (paise), balance (paise), status, CVV} */
        final List<String[]> cards = new ArrayList<String[]>();
        final List<String[]> students = new ArrayList<String[]>();   // {institution id, student ID}
        final List<String[]> tickets = new ArrayList<String[]>();    // {PNR, journey, amount (paise), Unpaid|Paid}
        final List<String[]> corporates = new ArrayList<String[]>(); // {corporate id, sub-corporate id or "", reference no.}
        final List<String[]> ecash = new ArrayList<String[]>();      // {reference, mobile, amount (paise), status, PIN}
        String netBankingId = "";
        String netBankingPassword = "";
        String session = "";
        String rechargeQuote;    // the recharge request last answered with the plans (Bills), until it is paid
        long mpinCheckedAt;      // when the mPIN was last entered right
        public final List<Account> accounts = new ArrayList<Account>();
        final List<Beneficiary> beneficiaries = new ArrayList<Beneficiary>();
        final List<Txn> history = new ArrayList<Txn>();
        final List<String[]> billers = new ArrayList<String[]>(); // {billerId, nickname, consumer no.}
        final List<String[]> requests = new ArrayList<String[]>(); // {reference, kind, detail, status}

        Customer(String mobile, String name, String customerId, String mpin) {
            this.mobile = mobile;
            this.name = name;
            this.customerId = customerId;
            this.mpin = Signature.secret(mpin);
        }

        Account account(String number) {
            for (Account account : accounts) {
                if (account.number.equals(number)) {
                    return account;
                }
            }
            return null;
        }
    }

    public static final class Account {
        public final String number;
        public final String type; // an account type code of TYPES
        final String branch;
        long balance;             // paise
        String mmid;
        final List<Entry> ledger = new ArrayList<Entry>();
        final Map<String, String> cheques = new LinkedHashMap<String, String>(); // leaf -> status

        Account(String number, String type, String branch, long balance, String mmid) {
            this.number = number;
            this.type = type;
            this.branch = branch;
            this.balance = balance;
            this.mmid = mmid;
        }

        public long balance() {
            return balance;
        }
    }

    static final class Entry {
        final Date date;
        final String narration;
        final long amount; // paise, > 0 credit, < 0 debit
        final long balanceAfter;

        Entry(Date date, String narration, long amount, long balanceAfter) {
            this.date = date;
            this.narration = narration;
            this.amount = amount;
            this.balanceAfter = balanceAfter;
        }
    }

    /** One service the customer used, for Transaction History. */
    static final class Txn {
        final Date date;
        final String type;
        final boolean success;
        final String from;
        final String to;
        final long amount;
        final String reference;

        Txn(Date date, String type, boolean success, String from, String to, long amount, String reference) {
            this.date = date;
            this.type = type;
            this.success = success;
            this.from = from;
            this.to = to;
            this.amount = amount;
            this.reference = reference;
        }
    }

    static final class Beneficiary {
        final String kind;     // P, W, T, K, M, U, V, B: see Payees; R: recharge beneficiary (Bills)
        final String nickname;
        final String account;  // account / mobile / AADHAAR number
        final String accountType;
        final String ifsc;
        final String mmid;

        Beneficiary(String kind, String nickname, String account, String accountType, String ifsc, String mmid) {
            this.kind = kind;
            this.nickname = nickname;
            this.account = account;
            this.accountType = accountType;
            this.ifsc = ifsc;
            this.mmid = mmid;
        }
    }

    static final class Otp {
        final String code;
        final String reference;
        final long expires;
        int wrongTries;

        Otp(String code, String reference, long expires) {
            this.code = code;
            this.reference = reference;
            this.expires = expires;
        }
    }

    /** Account types: code, name, and whether mobile-to-account, person-to-account, NEFT, IMPS and AADHAAR transfers may credit it. */
    static final String[][] TYPES = {
            {"SB", "Savings Bank", "Y", "Y", "Y", "Y", "Y"},
            {"CA", "Current Account", "Y", "Y", "Y", "Y", "N"},
            {"OD", "Overdraft", "N", "Y", "Y", "Y", "N"},
            {"NR", "NRE Savings", "N", "Y", "Y", "N", "N"}};

    /** Branches and other banks' branches the bank can route to: IFSC, bank, branch, city. */
    static final String[][] BRANCHES = {
            {"VLXB0000101", "Vellanix Bank", "MG Road", "Bengaluru"},
            {"VLXB0000102", "Vellanix Bank", "Anna Salai", "Chennai"},
            {"VLXB0000103", "Vellanix Bank", "Fort", "Mumbai"},
            {"NRTH0004512", "Northline Bank", "Connaught Place", "New Delhi"},
            {"NRTH0004513", "Northline Bank", "Park Street", "Kolkata"},
            {"CSTL0000078", "Coastal Co-operative Bank", "Panaji", "Goa"},
            {"CSTL0000079", "Coastal Co-operative Bank", "Mangaluru", "Mangaluru"}};

    private final BankServer server;
    private final Map<String, Customer> customers = new LinkedHashMap<String, Customer>();
    private final Map<String, Otp> otps = new LinkedHashMap<String, Otp>();
    private final List<String> feedback = new ArrayList<String>();
    private final SecureRandom random = new SecureRandom();
    private int nextReference = 100001;

    Bank(BankServer server) {
        this.server = server;
        seed();
    }

    /** The starting customers. Their mPINs: 1234, 4321, 2468. */
    private void seed() {
        Customer asha = addCustomer("9876543210", "Asha Rao", "CIF10001", "1234");
        asha.email = "asha.rao@mail.example";
        asha.securityAnswer = "Mysuru";
        Account ashaRd = new Account("100200300403", "SB", "VLXB0000101", 0, "");
        post(ashaRd, daysAgo(20), "OPENING BALANCE", 1000000L);
        asha.unlinked.add(ashaRd);
        asha.deposits.add(new String[]{"FD0000451", "1,00,000.00", "365"});
        asha.cards.add(new String[]{"4111222233334444", "Debit Card", "1229", "4321", "5000000", "0", "Active", "123"});
        asha.cards.add(new String[]{"4111555566667777", "Prepaid Card", "0628", "1357", "1000000", "125000", "Active", "456"});
        asha.tickets.add(new String[]{"PNR4X7K2", "Bengaluru to Mumbai, 20-12", "425000", "Unpaid"});
        asha.netBankingId = "asharao";
        asha.netBankingPassword = "netpass1";
        Account ashaSb = addAccount(asha, "100200300401", "SB", "VLXB0000101", 5234075L, "9001001");
        Account ashaCa = addAccount(asha, "100200300402", "CA", "VLXB0000101", 11500000L, "9001002");
        post(ashaSb, daysAgo(12), "SALARY DEC", 4200000L);
        post(ashaSb, daysAgo(10), "ATM WDL MG ROAD", -500000L);
        post(ashaSb, daysAgo(7), "POS GROCERY MART", -184550L);
        post(ashaSb, daysAgo(4), "NEFT FROM R KUMAR", 250000L);
        post(ashaSb, daysAgo(2), "ELECTRICITY BILL", -231375L);
        post(ashaCa, daysAgo(9), "CHQ DEP 000451", 3000000L);
        post(ashaCa, daysAgo(3), "RTGS SUPPLIER", -1800000L);
        for (int leaf = 400101; leaf <= 400125; leaf++) {
            ashaSb.cheques.put(String.valueOf(leaf), leaf <= 400103 ? "Paid" : "Unused");
        }
        asha.beneficiaries.add(new Beneficiary("P", "Ravi", "100200300501", "SB", "VLXB0000102", ""));
        asha.beneficiaries.add(new Beneficiary("K", "Landlord", "45120098765", "SB", "NRTH0004512", ""));
        asha.beneficiaries.add(new Beneficiary("M", "CornerStore", "9988776655", "", "", "8123456"));
        asha.beneficiaries.add(new Beneficiary("T", "RaviMob", "9123456780", "SB", "VLXB0000102", ""));
        asha.billers.add(new String[]{"EL01", "HomePower", "5500123456"});
        asha.beneficiaries.add(new Beneficiary("R", "Mom", "9845012345", "", "OP01", ""));

        Customer ravi = addCustomer("9123456780", "Ravi Kumar", "CIF10002", "4321");
        ravi.aadhaar = "432143214321";
        Account raviSb = addAccount(ravi, "100200300501", "SB", "VLXB0000102", 820000L, "9001003");
        post(raviSb, daysAgo(6), "CASH DEPOSIT", 1000000L);
        post(raviSb, daysAgo(4), "NEFT TO A RAO", -250000L);

        Customer meera = addCustomer("9000012345", "Meera Iyer", "CIF10003", "2468");
        meera.mpinStatus = "R";
        addAccount(meera, "100200300601", "SB", "VLXB0000103", 150000L, "9001004");
    }

    // ---------------------------------------------------------------------------------------
    // For a runner or test: look at or add to the state.

    public synchronized Customer addCustomer(String mobile, String name, String customerId, String mpin) {
        Customer customer = new Customer(mobile, name, customerId, mpin);
        customers.put(mobile, customer);
        return customer;
    }

    public synchronized Account addAccount(Customer customer, String number, String type, String branch, long balance, String mmid) {
        Account account = new Account(number, type, branch, 0, mmid);
        customer.accounts.add(account);
        if (balance != 0) {
            post(account, daysAgo(30), "OPENING BALANCE", balance);
        }
        return account;
    }

    public synchronized Customer customer(String mobile) {
        return customers.get(mobile);
    }

    /** The account with that number, whoever holds it, or null. */
    public synchronized Account account(String number) {
        for (Customer customer : customers.values()) {
            Account account = customer.account(number);
            if (account != null) {
                return account;
            }
            for (Account held : customer.unlinked) {
                if (held.number.equals(number)) {
                    return held;
                }
            }
        }
        return null;
    }

    synchronized Customer holderOf(String accountNumber) {
        for (Customer customer : customers.values()) {
            if (customer.account(accountNumber) != null) {
                return customer;
            }
            for (Account held : customer.unlinked) {
                if (held.number.equals(accountNumber)) {
                    return customer;
                }
            }
        }
        return null;
    }

    private static Date daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return calendar.getTime();
    }

    private static void post(Account account, Date date, String narration, long amount) {
        account.balance += amount;
        account.ledger.add(new Entry(date, narration, amount, account.balance));
    }

    private String nextReference() {
        return String.valueOf(nextReference++);
    }

    // ---------------------------------------------------------------------------------------
    // Replies

    static final class Reply {
        final String text;
        /** Non-null: the reply is signed and carries this transaction id. */
        final String transactionId;

        Reply(String text, String transactionId) {
            this.text = text;
            this.transactionId = transactionId;
        }
    }

    private static Reply ok(String text) {
        return new Reply(text, null);
    }

    /** A reply signed with the transaction id; the text ends with ';' and TXNID follows. */
    private static Reply signed(String text, String transactionId) {
        return new Reply(text, transactionId);
    }

    private static Reply fail(String family, int status, String message) {
        return new Reply(family + String.format(Locale.ROOT, "%02d", status) + ";" + message, null);
    }

    /** The fields of one request. */
    static final class Call {
        final String code;
        final String family;
        final String mobile;
        final String account;
        final String[] values;

        Call(String[] fields) {
            code = fields[0];
            family = code.length() >= 4 ? code.substring(2, 4) : code;
            mobile = fields.length > 1 ? fields[1] : "";
            account = fields.length > 2 ? fields[2] : "";
            values = new String[Math.max(0, fields.length - 3)];
            System.arraycopy(fields, Math.min(3, fields.length), values, 0, values.length);
        }

        String value(int index) {
            return index < values.length ? values[index].trim() : "";
        }

        /** The first secret value (mPIN, password) as the app encrypts them, or null. */
        String secret(int nth) {
            int seen = 0;
            for (String value : values) {
                if (isSecret(value) && seen++ == nth) {
                    return value;
                }
            }
            return null;
        }

        /** The values that are not secrets, in order. */
        List<String> plainValues() {
            List<String> plain = new ArrayList<String>();
            for (String value : values) {
                if (!isSecret(value)) {
                    plain.add(value.trim());
                }
            }
            return plain;
        }

        static boolean isSecret(String value) {
            return value.length() >= 20 && value.matches("[0-9]+(\\|[0-9]+)*");
        }
    }

    /** Answers one request given as its fields. */
    synchronized Reply answer(String[] fields) {
        Call call = new Call(fields);
        if (!call.code.startsWith("AP") || call.code.length() != 4) {
            return fail(call.family, 99, "Unknown service " + call.code);
        }
        for (Answers answers : new Answers[]{new Services(this, call), new Payees(this, call), new Profile(this, call), new Bills(this, call), new Extras(this, call)}) {
            Reply reply = answers.answer();
            if (reply != null) {
                return reply;
            }
        }
        return fail(call.family, 99, "The service " + call.code + " is not offered by this bank.");
    }

    // ---------------------------------------------------------------------------------------
    // Shared rules the services use

    Customer customerFor(Call call) {
        return customers.get(call.mobile);
    }

    /** Checks the customer may use the service; null when fine, else the failure reply. */
    Reply checkCustomer(Customer customer, Call call) {
        if (customer == null) {
            return fail(call.family, 91, "Your mobile number is not registered for mobile banking. Please contact your branch.");
        }
        if (customer.blocked) {
            return fail(call.family, 92, "Your mobile banking access is blocked after " + MAX_WRONG_SECRETS
                    + " wrong mPIN entries. Please contact your branch.");
        }
        return null;
    }

    /** Checks the mPIN sent as the nth secret value; null when right, else the failure reply. */
    Reply checkMpin(Customer customer, Call call, int nth) {
        Reply refused = checkCustomer(customer, call);
        if (refused != null) {
            return refused;
        }
        String sent = call.secret(nth);
        if (sent == null) {
            return fail(call.family, 93, "Please enter your mPIN.");
        }
        if (sent.equals(customer.mpin)) {
            customer.wrongSecrets = 0;
            customer.mpinCheckedAt = System.currentTimeMillis();
            return null;
        }
        customer.wrongSecrets++;
        if (customer.wrongSecrets >= MAX_WRONG_SECRETS) {
            customer.blocked = true;
            return fail(call.family, 92, "Your mobile banking access is blocked after " + MAX_WRONG_SECRETS
                    + " wrong mPIN entries. Please contact your branch.");
        }
        int left = MAX_WRONG_SECRETS - customer.wrongSecrets;
        return fail(call.family, 94, "Invalid mPIN. " + left + " attempt" + (left == 1 ? "" : "s") + " left.");
    }

    /**
     * For a step that follows one with the mPIN (pay or remove the item picked from the list the
     * mPIN step returned): the mPIN if one is sent, else an mPIN entered within the last minutes.
     */
    Reply checkRecentMpin(Customer customer, Call call) {
        if (call.secret(0) != null) {
            return checkMpin(customer, call, 0);
        }
        Reply refused = checkCustomer(customer, call);
        if (refused != null) {
            return refused;
        }
        if (System.currentTimeMillis() - customer.mpinCheckedAt > MPIN_STEP_MS) {
            return fail(call.family, 95, "Your session has timed out. Please start again and enter your mPIN.");
        }
        return null;
    }

    /**
     * The account the request is for: the picked one given by its number, else an own account whose
     * number a form field carries, else the picked one given as the app sends an account list's pick
     * (its type code, or a masked number), else the customer's first.
     */
    Account accountFor(Customer customer, Call call) {
        return accountFor(customer, call, null);
    }

    /** As accountFor, but a field naming the payee's account is not the debit account (a transfer between own accounts). */
    Account accountFor(Customer customer, Call call, Account payee) {
        Account account = customer.account(call.account);
        for (int i = 0; account == null && i < call.values.length; i++) {
            account = customer.account(call.values[i].trim());
            account = account == payee ? null : account;
        }
        if (account == null) {
            account = picked(customer, call.account.trim());
        }
        return account != null ? account : customer.accounts.isEmpty() ? null : customer.accounts.get(0);
    }

    /**
     * The customer's account that a picked account list row stands for. The app sends the row's
     * type code (AppState.selectedValue holds accountCodes[i] of the row), and shows numbers masked
     * (1002XXX300401, XXXXXXXX0401): the first account of that type, or the one the mask fits.
     */
    private static Account picked(Customer customer, String text) {
        int first = text.indexOf('X');
        for (Account account : customer.accounts) {
            if (first >= 0 && text.length() - text.lastIndexOf('X') > 4 && account.number.startsWith(text.substring(0, first))
                    && account.number.endsWith(text.substring(text.lastIndexOf('X') + 1))) {
                return account;
            }
        }
        for (Account account : customer.accounts) {
            if (!text.isEmpty() && account.type.equals(text)) {
                return account;
            }
        }
        return null;
    }

    /** Issues an OTP to the customer's mobile and writes the SMS to the log; returns its reference. */
    String issueOtp(Customer customer, String purpose) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        String reference = nextReference();
        otps.put(customer.mobile, new Otp(code, reference, System.currentTimeMillis() + OTP_VALID_MS));
        server.log("SMS to " + customer.mobile + ": OTP " + code + " is your one-time password for " + purpose
                + ". Ref. ID " + reference + ". It is valid for " + (OTP_VALID_MS / 60000) + " minutes.");
        return reference;
    }

    /** Checks the OTP; null when right (the OTP is used up), else the failure reply. */
    Reply checkOtp(Customer customer, Call call, String sent) {
        Otp otp = otps.get(customer.mobile);
        if (otp == null) {
            return fail(call.family, 2, "No OTP is pending for your mobile number. Please generate a new OTP.");
        }
        if (System.currentTimeMillis() > otp.expires) {
            otps.remove(customer.mobile);
            return fail(call.family, 3, "The OTP has expired. Please generate a new OTP.");
        }
        if (!otp.code.equals(sent)) {
            otp.wrongTries++;
            if (otp.wrongTries >= MAX_WRONG_SECRETS) {
                otps.remove(customer.mobile);
                return fail(call.family, 4, "Wrong OTP entered " + MAX_WRONG_SECRETS + " times. Please generate a new OTP.");
            }
            int left = MAX_WRONG_SECRETS - otp.wrongTries;
            return fail(call.family, 1, "Invalid OTP. " + left + " attempt" + (left == 1 ? "" : "s") + " left.");
        }
        otps.remove(customer.mobile);
        return null;
    }

    /** Moves money; returns the reference. Both accounts get a ledger entry, the customer a history line. */
    String transfer(Customer customer, Account from, Account to, String toLabel, long amount, String type, String narration) {
        String reference = nextReference();
        post(from, new Date(), narration + " " + reference, -amount);
        if (to != null) {
            post(to, new Date(), "BY " + customer.name.toUpperCase(Locale.ROOT) + " " + reference, amount);
            Customer payee = holderOf(to.number);
            if (payee != null && payee != customer) {
                payee.history.add(new Txn(new Date(), type, true, from.number, to.number, amount, reference));
            }
        }
        customer.history.add(new Txn(new Date(), type, true, from.number, toLabel, amount, reference));
        return reference;
    }

    /** Records a refused money movement in the customer's history. */
    void refused(Customer customer, String type, String from, String to, long amount) {
        customer.history.add(new Txn(new Date(), type, false, from, to, amount, "-"));
    }

    /** A 7-digit MMID no account has. */
    String newMmid() {
        while (true) {
            String mmid = "9" + String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
            boolean used = false;
            for (Customer customer : customers.values()) {
                for (Account account : customer.accounts) {
                    used |= account.mmid.equals(mmid);
                }
            }
            if (!used) {
                return mmid;
            }
        }
    }

    String newReference() {
        return nextReference();
    }

    private final Map<String, String[]> complaints = new LinkedHashMap<String, String[]>();

    void addComplaint(String reference, String mobile, String text) {
        complaints.put(reference, new String[]{mobile, text, "Registered, under review"});
        server.log("Complaint " + reference + " from " + (mobile.isEmpty() ? "guest" : mobile) + ": " + text);
    }

    String complaintStatus(String reference) {
        String[] complaint = complaints.get(reference);
        return complaint == null ? null : complaint[2];
    }

    /** The customer's account at the branch that is not linked to mobile banking, or null. */
    Account unlinked(Customer customer, String number) {
        for (Account account : customer.unlinked) {
            if (account.number.equals(number)) {
                customer.unlinked.remove(account);
                return account;
            }
        }
        return null;
    }

    void keepUnlinked(Customer customer, Account account) {
        customer.unlinked.add(account);
    }

    void addFeedback(String line) {
        feedback.add(line);
        server.log("Feedback: " + line);
    }

    int feedbackCount() {
        return feedback.size();
    }

    void log(String line) {
        server.log(line);
    }

    String newSession() {
        return Long.toHexString(random.nextLong() | Long.MIN_VALUE).toUpperCase(Locale.ROOT);
    }

    static String[] branch(String ifsc) {
        for (String[] branch : BRANCHES) {
            if (branch[0].equalsIgnoreCase(ifsc)) {
                return branch;
            }
        }
        return null;
    }

    static String[] type(String code) {
        for (String[] type : TYPES) {
            if (type[0].equals(code)) {
                return type;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // Text helpers

    /** Rs. amount with two decimals and Indian digit grouping, e.g. 12,34,567.50. */
    static String rupees(long paise) {
        String sign = paise < 0 ? "-" : "";
        paise = Math.abs(paise);
        String whole = String.valueOf(paise / 100);
        StringBuilder grouped = new StringBuilder();
        int length = whole.length();
        for (int i = 0; i < length; i++) {
            grouped.append(whole.charAt(i));
            int left = length - i - 1;
            if (left > 0 && (left == 3 || (left > 3 && (left - 3) % 2 == 0))) {
                grouped.append(',');
            }
        }
        return sign + grouped + "." + String.format(Locale.ROOT, "%02d", paise % 100);
    }

    /** An amount as typed ("500", "500.5", "500.50") in paise, or -1 if it is not one. */
    static long paise(String typed) {
        if (!typed.matches("[0-9]{1,9}(\\.[0-9]{0,2})?")) {
            return -1;
        }
        String[] parts = typed.split("\\.", -1);
        long whole = Long.parseLong(parts[0]) * 100;
        if (parts.length > 1 && parts[1].length() > 0) {
            whole += Long.parseLong(parts[1].length() == 1 ? parts[1] + "0" : parts[1]);
        }
        return whole;
    }

    static String masked(String number) {
        if (number.length() <= 4) {
            return number;
        }
        StringBuilder masked = new StringBuilder();
        for (int i = 0; i < number.length() - 4; i++) {
            masked.append('X');
        }
        return masked + number.substring(number.length() - 4);
    }

    static String date(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(date);
    }

    /** Compares dotted versions: negative when a is older than b. */
    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0;
            int q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int number(String part) {
        String digits = part.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    Iterable<Customer> customers() {
        return customers.values();
    }
}
