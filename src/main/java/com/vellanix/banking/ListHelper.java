/*
 * Adapter for ListSelection's list. getView reads AppState.navigator each time it draws a row, so
 * changes to isImageTextList or listIcons show on the next redraw.
 */
package com.vellanix.banking;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * ListSelection's rows: one text row per item, with the navigator's list icon in front when its
 * image-list flag is set, and the selected row highlighted.
 */
final class ListHelper extends ArrayAdapter<String> {
	/**
	 * Starts at 0, so the first row is drawn highlighted until setSelectedRow picks another.
	 */
	private int selectedRow;

	ListHelper(ListSelection context, String[] items, String title) {
		super(context, android.R.layout.simple_list_item_1, items);
	}

	void setSelectedRow(int row) {
		selectedRow = row;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) super.getView(position, convertView, parent);
		int icon = 0;
		// The length check means rows beyond the end of listIcons get no icon instead of indexing
		// past the array.
		if (AppState.navigator.isImageTextList && position < AppState.navigator.listIcons.length) {
			icon = AppState.navigator.listIcons[position];
		}
		// Drawable 0 clears any icon that a reused row carried.
		row.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
		row.setCompoundDrawablePadding(12);
		boolean selected = position == selectedRow;
		row.setTextColor(selected ? Color.WHITE : Color.BLACK);
		row.setBackgroundColor(selected ? getContext().getResources().getColor(R.color.titlebg) : Color.TRANSPARENT);
		return row;
	}
}
