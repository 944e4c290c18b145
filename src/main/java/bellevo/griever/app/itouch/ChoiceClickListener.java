/*
 * Forwards a click on a mode item to the settings activity, using the view's tag as the mode
 * index.
 */
package bellevo.griever.app.itouch;

import android.view.View;

class ChoiceClickListener implements View.OnClickListener
{
	final ChoiceSettingActivity activity;
	
	ChoiceClickListener(ChoiceSettingActivity choiceSettingActivity)
	{
		activity = choiceSettingActivity;
	}
	@Override
	public void onClick(View v) 
	{
		int index = (Integer)v.getTag();
		activity.onModeSelected(index);		
	}

}
