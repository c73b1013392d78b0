/*
 * Supplies one grid cell per entry of GridScreenView.iconIds. Each cell is inflated from the
 * gridicon layout, with the image and label taken from the same position in iconIds and labels.
 * Cell size comes from StaticStore screen and header dimensions, so those must be set before the
 * grid is drawn.
 */
package com.vellanix.banking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public final class GridIconAdapter extends BaseAdapter
{
	private Context context;
	final GridScreenView gridView;
	

	public  GridIconAdapter(GridScreenView gridView, Context baseContext) {
		this.gridView = gridView;
		context = baseContext;
	}
 
	@Override
	public final int getCount() {
		// labels must be at least as long as iconIds, or getView throws for the extra positions.
		return gridView.iconIds.length;
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	// create a new View for each item referenced by the Adapter
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		 View itemView;
	        
		 LayoutInflater inflater =LayoutInflater.from(context);
		 // convertView is ignored, so every call inflates a fresh cell.
		 itemView = inflater.inflate(R.layout.gridicon, null);

		 itemView.setPadding(10, 0, 10, 0);
		 
		 AbsListView.LayoutParams params = null;
		 // On large screens with a known header height, each cell is half the screen wide and a
		 // third of headerHeight tall. For example, width 1080 and header 900 give 540 x 300.
		 if(StaticStore.headerHeight!=0  && StaticStore.screenWidth!=0 && StaticStore.largeScreen) {
			 new StringBuilder("StaticStore.HF_Height  == >").append(StaticStore.headerHeight/3);
			 StaticStore.flushLog();
			 params = new AbsListView.LayoutParams(StaticStore.screenWidth/2, (StaticStore.headerHeight)/3);
		 } else	{
			 // Otherwise the height is a third of screenHeight minus 164 pixels. For example, 1920
			 // gives (1920-164)/3 = 585 after integer division.
			 params = new AbsListView.LayoutParams(StaticStore.screenWidth/2, (StaticStore.screenHeight-164)/3);
		 }
		 
		 itemView.setLayoutParams(params);
		 
		 ImageView imageView = (ImageView) itemView.findViewById(R.id.icon_image);
		 imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		 imageView.setImageResource(gridView.iconIds[position]);
		 
		 TextView textView = (TextView) itemView.findViewById(R.id.icon_text);
		 textView.setTextColor(android.graphics.Color.BLACK);
		 // Label size depends only on the largeScreen flag, not on the computed cell size.
		 textView.setTextSize((StaticStore.largeScreen)?24:17);
		 textView.setTypeface(gridView.typeface);
	     textView.setText(gridView.labels[position]);
	        
	     return itemView;
	}

}
