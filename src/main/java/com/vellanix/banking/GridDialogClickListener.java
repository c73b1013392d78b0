package com.vellanix.banking;

import android.content.DialogInterface;

/**
 * GridDialogClickListener class will define the Dialog Button Click handling
 */
final class GridDialogClickListener implements
DialogInterface.OnClickListener
{
/**
 * onClick does nothing, since an AlertDialog button closes the dialog by itself.
 */
final GridScreenView gridView;
/**
* Trivial constructor for GridDialogClickListener class will define the
* Dialog Button Click handling
*/
GridDialogClickListener(GridScreenView gridView)
{
this.gridView = gridView;
}
	/**
	 * @param dialog Dialog Instance
	 * @param which clicked button
	 */
	@Override
	public void onClick(DialogInterface dialog, int which)
{
//Do nothing
}
}
