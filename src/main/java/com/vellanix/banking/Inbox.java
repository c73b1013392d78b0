/*
 * Runs the inbox screen. onCreate reads the title and status arrays from the intent, and the
 * adapter keeps the same status array, so marking an entry read needs only a redraw. Sorting,
 * clearing and deleting write a new list through AccountStore.saveMessages and then start the
 * screen again with buildInboxIntent, so the list is rebuilt from the store rather than edited in
 * place. currentIndex, set through selectItem, decides whether the options menu offers Delete.
 */
package com.vellanix.banking;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;
import java.util.TreeMap;

/**
 * Lists the stored messages: the titles ("menuItem") and their status ("menuStatus", "U" unread or
 * "R" read) that MenuNavigator.buildInboxIntent puts in the intent, in the order of
 * navigator.inboxMessages. A tap opens the message and marks it read; the menu bar clears, sorts
 * and reloads the inbox. Every change is saved through the record store.
 */
public class Inbox extends Activity {

	/**
	 * menuItems and menuStatus run in parallel: status i belongs to title i.
	 */
	private String[] menuItems;
	private String[] menuStatus;

	/** The message tapped last, -1 when none. */
	int currentIndex = -1;

	MessageAdapter messageAdapter;

	private View.OnClickListener menuClickListener = new InboxMenuClickListener(this);

	/** One row per message; unread rows in bold, the selected row highlighted. */
	static final class MessageAdapter extends ArrayAdapter<String> {
		/**
		 * This is the same array object as Inbox.menuStatus, so a status written there shows on
		 * the next redraw.
		 */
		private final String[] statuses;
		/**
		 * -1 matches no position, so no row is highlighted until highlight is called.
		 */
		private int selectedRow = -1;

		MessageAdapter(Context context, String[] items, String[] statuses) {
			super(context, android.R.layout.simple_list_item_1, items);
			this.statuses = statuses;
		}

		/**
		 * notifyDataSetChanged redraws every row, which also clears the previous highlight.
		 */
		void highlight(int row) {
			selectedRow = row;
			notifyDataSetChanged();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A simple_list_item_1 row is a single TextView, which is why the cast holds.
			TextView row = (TextView) super.getView(position, convertView, parent);
			boolean unread = "U".equals(statuses[position]);
			// Font, icon, colour and background are set on both branches because convertView may
			// be a row last drawn for another message; drawable 0 removes an icon the row carried
			// before.
			row.setTypeface(null, unread ? Typeface.BOLD : Typeface.NORMAL);
			row.setCompoundDrawablesWithIntrinsicBounds(unread ? R.drawable.li_inbox : 0, 0, 0, 0);
			row.setCompoundDrawablePadding(12);
			boolean selected = position == selectedRow;
			row.setTextColor(selected ? Color.WHITE : Color.BLACK);
			row.setBackgroundColor(selected ? getContext().getResources().getColor(R.color.titlebg) : Color.TRANSPARENT);
			return row;
		}
	}

	/** Menu bar items; the keys are the view ids InboxMenuClickListener handles. */
	private Map<Integer, IndexedTitle> getMenuItems() {
		// TreeMap iterates its keys in ascending order, so a walk over the map sees Home, Clear,
		// Sort, About and Refresh in id order.
		Map<Integer, IndexedTitle> barItems = new TreeMap<Integer, IndexedTitle>();
		barItems.put(0, new IndexedTitle(R.drawable.icon_home, "Home"));
		barItems.put(1, new IndexedTitle(R.drawable.icon_edit, "Clear"));
		barItems.put(2, new IndexedTitle(R.drawable.icon_more, "Sort"));
		barItems.put(3, new IndexedTitle(R.drawable.icon_about, "About"));
		barItems.put(4, new IndexedTitle(R.drawable.li_inbox, "Refresh"));
		return barItems;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		menuItems = extras.getStringArray("menuItem");
		menuStatus = extras.getStringArray("menuStatus");

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.listview);

		ImageView headerImage = (ImageView) findViewById(R.id.header_img);
		headerImage.setImageResource(R.drawable.header_new);
		TextView titleText = (TextView) findViewById(R.id.listText);
		titleText.setText("Inbox");
		titleText.setTextSize(AppState.largeScreen ? 26 : 19);
		titleText.setTextColor(Color.BLACK);
		titleText.setTypeface(Typeface.createFromAsset(getAssets(), "SegoeBold.ttf"));
		titleText.setBackgroundResource(R.drawable.title_bg);

		LinearLayout layout = (LinearLayout) findViewById(R.id.listTab);
		// If building the menu bar fails, only the stack trace is printed; the list below is still
		// built.
		try {
			layout.addView(AppState.buildMenuBar(menuClickListener, getMenuItems(), this));
		} catch (Exception e) {
			e.printStackTrace();
		}

		messageAdapter = new MessageAdapter(this, menuItems, menuStatus);
		ListView listView = (ListView) findViewById(R.id.listExample);
		listView.setDividerHeight(5);
		listView.setCacheColorHint(0);
		listView.setAdapter(messageAdapter);
		listView.setOnItemClickListener(new InboxItemClickListener(this));
	}

	void selectItem(int position) {
		currentIndex = position;
	}

	/** Opens the message at index through the dispatcher, which marks it read and saves the inbox. */
	static void openMessage(Inbox inbox, int index) {
		AppState.isInboxMode = true;
		Intent intent = AppState.navigator.openInboxMessage(inbox, index);
		// The status is written after the dispatcher call and then redrawn, so the row loses its
		// bold and icon even when the intent is null and no screen opens.
		inbox.menuStatus[index] = "R";
		inbox.messageAdapter.notifyDataSetChanged();
		if (intent != null) {
			inbox.startActivity(intent);
		}
	}

	/** Reloads the inbox from the record store. */
	void refresh() {
		startActivity(AppState.navigator.buildInboxIntent(this));
	}

	/** Puts the unread messages first, keeping the order within each group, and saves the inbox. */
	static void sortInbox(Inbox inbox) {
		String[] messages = AppState.navigator.inboxMessages;
		if (messages == null || messages.length == 0) {
			return;
		}
		String[] sorted = new String[messages.length];
		int count = 0;
		// Makes two passes over the same array: first the entries starting with "Y", then all
		// others, each group in its old order; for example ["Na","Yb","Nc","Yd"] becomes
		// ["Yb","Yd","Na","Nc"].
		for (int i = 0; i < messages.length; i++) {
			if (messages[i].startsWith("Y")) {
				sorted[count++] = messages[i];
			}
		}
		for (int i = 0; i < messages.length; i++) {
			if (!messages[i].startsWith("Y")) {
				sorted[count++] = messages[i];
			}
		}
		// The sorted list is saved and the screen restarted, so the new order shows only through
		// the reload.
		AppState.navigator.responseMessages = AccountStore.saveMessages(sorted, AccountStore.storeName);
		inbox.startActivity(AppState.navigator.buildInboxIntent(inbox));
	}

	/** Asks before deleting every message. */
	static void clearInbox(Inbox inbox) {
		// For an empty or missing list, only a toast shows and no dialog is built.
		if (AppState.navigator.inboxMessages == null || AppState.navigator.inboxMessages.length == 0) {
			AppState.showToast(inbox.getApplicationContext(), "No Messages to delete");
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(inbox, AlertDialog.THEME_HOLO_DARK);
		builder.setMessage("Do you want to delete all messages?");
		// -1 stands for every message, which is the value buildDeleteIntent deletes everything
		// for.
		builder.setPositiveButton("Yes", new InboxDeleteDialogListener(inbox, -1));
		builder.setNegativeButton("No", new InboxDialogNoOpListener(inbox));
		builder.show();
	}

	/**
	 * Deletes the message at index, or every message for -1, saves the inbox and returns the intent
	 * that shows it again; null when there is nothing to delete.
	 */
	Intent buildDeleteIntent(int index) {
		String[] messages = AppState.navigator.inboxMessages;
		// An index at or past the end returns null without saving anything; -1 passes this check
		// because it is below every length.
		if (messages == null || messages.length == 0 || index >= messages.length) {
			return null;
		}
		String[] kept = null;
		// kept stays null, which is saved as an empty inbox, both for -1 and when the only message
		// is deleted. For example, with 4 messages and index 1, slot 0 and then slots 2..3 are
		// copied into a 3-slot array.
		if (index != -1 && messages.length > 1) {
			kept = new String[messages.length - 1];
			System.arraycopy(messages, 0, kept, 0, index);
			System.arraycopy(messages, index + 1, kept, index, messages.length - index - 1);
		}
		// The save happens before the intent is built, so the restarted screen already lacks the
		// deleted entries.
		AppState.navigator.responseMessages = AccountStore.saveMessages(kept, AccountStore.storeName);
		return AppState.navigator.buildInboxIntent(this);
	}

	/** Asks before deleting the message opened last, or before logging out or exiting (100). */
	private void showDeleteDialog(String message, int delIndex) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK);
		builder.setMessage(message);
		builder.setPositiveButton("Yes", new InboxDeleteDialogListener(this, delIndex));
		builder.setNegativeButton("No", new InboxDialogNoOpListener(this));
		builder.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Delete is offered only after a message has been tapped.
		if (currentIndex != -1) {
			menu.add(0, 0, 1, "Delete");
		}
		// Id 1 is Logout or Exit depending on the login flag; onOptionsItemSelected treats every
		// id other than 0 the same way.
		menu.add(0, 1, 2, AppState.loggedIn ? "Logout" : "Exit");
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu is cleared and rebuilt each time it opens, so Delete appears once currentIndex
		// is set and the title follows the current login flag.
		menu.clear();
		return onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 0) {
			// Id 0 exists only when currentIndex is set, so this lookup always uses a tapped
			// position.
			showDeleteDialog("Do you want to delete " + menuItems[currentIndex] + "?", currentIndex);
		} else {
			showDeleteDialog("Do you want to " + (AppState.loggedIn ? "logout" : "exit") + "?", 100);
		}
		super.onOptionsItemSelected(item);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the session is expired, no key is handled here and false is returned.
		if (AppState.navigator.checkSessionExpiry(this)) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// Back opens the grid screen instead of finishing this one.
				startActivity(MenuNavigator.buildGridScreenIntent(getApplicationContext()));
				return true;
			}
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}
}
