/*
 * Part of the bank server stand-in (outside code): what every group of answers shares: the
 * request, its customer, the reply builders and the list paging the app's list screens use.
 */
package com.vellanix.bankstub;

import com.vellanix.bankstub.Bank.Account;
import com.vellanix.bankstub.Bank.Call;
import com.vellanix.bankstub.Bank.Customer;
import com.vellanix.bankstub.Bank.Reply;

import java.util.List;
import java.util.Locale;

abstract class Answers {
    /** Rows a list page carries. */
    static final int PAGE = 5;

    final Bank bank;
    final Call call;
    final String family;
    final Customer customer;

    Answers(Bank bank, Call call) {
        this.bank = bank;
        this.call = call;
        this.family = call.family;
        this.customer = bank.customerFor(call);
    }

    /** The answer for the request's family, or null when this group has none. */
    abstract Reply answer();

    Reply ok(String text) {
        return new Reply(text, null);
    }

    /** Signed with the reference as TXNID; the text ends with ';'. */
    Reply signed(String text, String reference) {
        return new Reply(text, reference);
    }

    Reply fail(int status, String message) {
        return new Reply(family + String.format(Locale.ROOT, "%02d", status) + ";" + message, null);
    }

    /**
     * The search text and the number of rows already shown, from a list request's plain values.
     * The cursor is 1-based: the app's first request carries "0001", and the next one the
     * reply's start + rows (MenuNavigator.parseMessageFields: itemCount), so a reply's start field
     * is the number of its first row (start()).
     */
    static final class Page {
        final String search;
        final int shown;

        Page(List<String> plain) {
            int at = -1;
            for (int i = plain.size() - 1; i >= 0; i--) {
                if (plain.get(i).matches("[0-9]{1,4}")) {
                    at = i;
                    break;
                }
            }
            int count = at < 0 ? 0 : Integer.parseInt(plain.get(at));
            shown = Math.max(0, count - 1);
            search = at > 0 ? plain.get(at - 1) : at < 0 && !plain.isEmpty() ? plain.get(plain.size() - 1) : "";
        }

        boolean first() {
            return shown == 0;
        }

        /** The number of the page's first row, the start field of the reply. */
        int start() {
            return shown + 1;
        }
    }

    /** Debits the customer's account (and credits the payee's in this bank), signed with the reference. */
    Reply move(Account from, Account to, String payee, long amount, String remarks, String type) {
        if (from == null) {
            return fail(16, "No account is linked to your mobile number.");
        }
        if (customer.transactionsDisabled) {
            return fail(21, "Transactions are disabled for your mobile banking. Please enable them first.");
        }
        if (amount <= 0) {
            return fail(17, "Please enter a valid amount.");
        }
        if (to == from) {
            return fail(18, "The payee account is the same as the debit account.");
        }
        if (amount > Bank.TRANSACTION_LIMIT) {
            bank.refused(customer, type, from.number, payee, amount);
            return fail(19, "The amount exceeds the limit of Rs. " + Bank.rupees(Bank.TRANSACTION_LIMIT) + " a transaction.");
        }
        if (amount > from.balance) {
            bank.refused(customer, type, from.number, payee, amount);
            return fail(20, "Insufficient balance in A/C " + Bank.masked(from.number) + ".");
        }
        String narration = (type.toUpperCase(Locale.ROOT) + " " + (remarks.isEmpty() ? "TRANSFER" : remarks.toUpperCase(Locale.ROOT))).trim();
        String reference = bank.transfer(customer, from, to, payee, amount, type, narration);
        return signed(family + "00;Rs. " + Bank.rupees(amount) + " transferred from A/C " + Bank.masked(from.number) + " to "
                + payee + ". Available balance Rs. " + Bank.rupees(from.balance) + ";", reference);
    }
}
