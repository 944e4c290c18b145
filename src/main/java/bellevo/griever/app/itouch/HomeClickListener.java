/*
 * Opens the control screen for the home item whose index is stored as the clicked view's tag.
 */
package bellevo.griever.app.itouch;

import android.view.View;

class HomeClickListener implements View.OnClickListener
{
	final HomeActivity activity;
	
	HomeClickListener(HomeActivity homeActivity)
	{
		activity = homeActivity;
	}
	@Override
	public void onClick(View v) 
	{
		int index = (Integer)v.getTag();
		activity.openControlActivity(index);
	}

}
