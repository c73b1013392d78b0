/*
 * Loads the saved beneficiary table into an ordered account-to-records map when constructed, and
 * answers every lookup from that map. Each store rewrites the whole table back through
 * AccountStore. The recharge account list lives separately in Entries.items and is replaced as a
 * whole by load.
 */
package com.vellanix.banking;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The recharge accounts and the recharge beneficiaries of each account. The accounts come from the
 * stored '#'-separated recharge list. An account's beneficiaries are records separated by ':', with
 * '#' between a record's fields and the beneficiary's name first. The fields after the name are the
 * fields of the beneficiary's recharge form, each a label and its spec joined by '^' as the bank sends
 * them (the 5T and 8T replies keep their '^'). They are kept in the record store under
 * AccountStore.beneficiaryRecord as one "account TAB beneficiaries" line per account.
 */
final class BeneficiaryStore {
	/**
	 * Holds both the account list and the beneficiary map; storeRecords edits the map directly
	 * before saving it.
	 */
	final Entries entries = new Entries();

	BeneficiaryStore() {
		entries.loadTable(AccountStore.read(AccountStore.storeName, AccountStore.beneficiaryRecord));
	}

	/** Takes the '#'-separated recharge account list. */
	void load(String data) {
		// Replaces the previous list; data without '#' gives a one-element array holding the whole
		// string.
		entries.items = data.split("#");
	}

	/** Returns the account's beneficiaries, or null when none are stored. */
	String findBeneficiary(String account) {
		return entries.load(account);
	}

	String[] getNames(String data) {
		// Each ':'-separated record gives its first '#' field: "Home#a^b:Work#c^d" gives Home and
		// Work, and a record without '#' gives its whole text.
		String[] records = data.split(":");
		String[] names = new String[records.length];
		for (int i = 0; i < records.length; i++) {
			names[i] = records[i].split("#")[0];
		}
		return names;
	}

	/**
	 * Returns the recharge form fields of the account's beneficiary named item as openRecharge takes
	 * them ("label*spec#label*spec"), or "" if there is none.
	 */
	String lookupValue(String account, String item) {
		String records = entries.load(account);
		if (records != null) {
			for (String record : records.split(":")) {
				// Matching the name plus '#' keeps "Home" from matching a record named
				// "Homestead", and the first match wins. Example: "Home#Mobile^10-10-N" gives
				// "Mobile*10-10-N".
				if (record.startsWith(item + "#")) {
					return record.substring(item.length() + 1).replace('^', '*');
				}
			}
		}
		return "";
	}

	/** Stores data as the account's beneficiaries (replace) or adds it to them, and saves them all. */
	void storeRecords(String account, String data, boolean replace) {
		String stored = entries.load(account);
		// Appending joins with ':' so the value stays a record list. A put on an existing key
		// keeps that key's place in the LinkedHashMap, so the saved table keeps its account order.
		entries.beneficiaries.put(account, replace || stored == null ? data : stored + ":" + data);
		StringBuilder table = new StringBuilder();
		for (Map.Entry<String, String> entry : entries.beneficiaries.entrySet()) {
			table.append(entry.getKey()).append('\t').append(entry.getValue()).append('\n');
		}
		// The whole table is written each time, one tab-separated line per account, in the format
		// loadTable reads back.
		AccountStore.write(table.toString(), AccountStore.storeName, AccountStore.beneficiaryRecord);
	}

	static final class Entries {
		String[] items = new String[0];
		final Map<String, String> beneficiaries = new LinkedHashMap<String, String>();

		String load(String account) {
			return beneficiaries.get(account);
		}

		String getItem(int index) {
			return items[index];
		}

		String[] getValues() {
			return items;
		}

		/** Takes the stored beneficiary table; "EMPTY" leaves no beneficiaries. */
		void loadTable(String table) {
			// Clearing first makes a reload replace the map rather than merge into it.
			beneficiaries.clear();
			for (String line : table.split("\n")) {
				int tab = line.indexOf('\t');
				// Lines without a tab, such as the "EMPTY" marker, are skipped. Only the first tab
				// splits a line, so the beneficiary text may itself contain tabs.
				if (tab != -1) {
					beneficiaries.put(line.substring(0, tab), line.substring(tab + 1));
				}
			}
		}
	}
}
