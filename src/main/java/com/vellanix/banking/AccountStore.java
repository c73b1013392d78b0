/*
 * Keeps text records, each keyed by a store and record name, and an ordered inbox of messages per
 * store in one SQLite database, all through static methods over a single shared handle.
 * Constructing an AccountStore once opens the database and sets that handle, so every static call
 * must come after it. Records are read and overwritten one at a time. The inbox is always
 * rewritten whole, so its positions stay 0 to n-1.
 */
package com.vellanix.banking;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's record store: text records, each under a store name and a record name, and the inbox
 * messages, kept in an SQLite database. The constructor opens the database; every other member is
 * static and needs it open.
 */
final class AccountStore extends SQLiteOpenHelper {
	static final String storeName = "banking";
	// The profile and settings fields, each ending in "~".
	static final String profileRecord = "profile";
	// The account count, the default and stored accounts, then the '#'-separated policy fields.
	static final String accountRecord = "accounts";
	// The account types from an A/C Type Fetch: rows end in '#', columns are '*'-separated.
	static final String accountTypesKey = "accountTypes";
	// The '#'-separated list of recharge accounts.
	static final String rechargeKey = "rechargeAccounts";
	// The recharge beneficiaries that BeneficiaryStore keeps per account.
	static final String beneficiaryRecord = "beneficiaries";

	/**
	 * Set by the constructor; a second construction replaces it with a fresh writable handle.
	 */
	static SQLiteDatabase database;

	AccountStore(Context context) {
		super(context, "records.db", null, 1);
		// On a new file, getWritableDatabase runs onCreate first, so both tables exist before any
		// static call.
		database = getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The composite primary key lets write replace a record in place instead of adding a
		// duplicate row.
		db.execSQL("CREATE TABLE records (store TEXT, record TEXT, data TEXT, PRIMARY KEY (store, record))");
		// No key here: saveMessages deletes a store's rows before inserting, so positions never
		// repeat.
		db.execSQL("CREATE TABLE messages (store TEXT, position INTEGER, message TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Returns the record's text, or "EMPTY" when it was never written. */
	static String read(String store, String record) {
		Cursor cursor = database.rawQuery("SELECT data FROM records WHERE store = ? AND record = ?",
				new String[] { store, record });
		try {
			// Callers test for the "EMPTY" text, not null.
			return cursor.moveToFirst() ? cursor.getString(0) : "EMPTY";
		} finally {
			cursor.close();
		}
	}

	/** Writes the record, replacing any earlier text. */
	static void write(String data, String store, String record) {
		ContentValues values = new ContentValues();
		values.put("store", store);
		values.put("record", record);
		values.put("data", data);
		// CONFLICT_REPLACE drops the row with the same (store, record) pair and inserts the new
		// one.
		database.insertWithOnConflict("records", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	static void remove(String record) {
		// Matches on record name only, so remove("profile") deletes that record under every store.
		database.delete("records", "record = ?", new String[] { record });
	}

	/**
	 * Returns the stored inbox messages, or current when the store holds none, so null still means
	 * an empty inbox. Each message is "Y" (unread) or "N" (read) followed by the response.
	 */
	static String[] loadMessages(String store, String[] current) {
		Cursor cursor = database.rawQuery("SELECT message FROM messages WHERE store = ? ORDER BY position",
				new String[] { store });
		try {
			if (!cursor.moveToFirst()) {
				return current;
			}
			// Rows come back in position order and getPosition runs from 0, so each message lands
			// at its index.
			String[] messages = new String[cursor.getCount()];
			do {
				messages[cursor.getPosition()] = cursor.getString(0);
			} while (cursor.moveToNext());
			return messages;
		} finally {
			cursor.close();
		}
	}

	/** Appends the message, stores the whole inbox and returns it. */
	static String[] addMessage(String[] messages, String message, String store) {
		// A null inbox counts as empty: adding "Yhello" to null gives a one-element array.
		String[] added = new String[messages == null ? 1 : messages.length + 1];
		if (messages != null) {
			System.arraycopy(messages, 0, added, 0, messages.length);
		}
		added[added.length - 1] = message;
		return saveMessages(added, store);
	}

	/** Replaces the stored inbox with messages and returns them. */
	static String[] saveMessages(String[] messages, String store) {
		// The delete and inserts commit together; if an insert throws, endTransaction without
		// success rolls back and the old inbox stays.
		database.beginTransaction();
		try {
			database.delete("messages", "store = ?", new String[] { store });
			// With null messages the loop never runs, so the store's inbox is emptied and null is
			// returned.
			for (int i = 0; messages != null && i < messages.length; i++) {
				ContentValues values = new ContentValues();
				values.put("store", store);
				values.put("position", i);
				values.put("message", messages[i]);
				database.insert("messages", null, values);
			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
		return messages;
	}
}
