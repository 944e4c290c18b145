/*
 * Keeps the control menu inert while its show animation runs. Unlike the hide listener, it marks
 * the menu shown at the start, then re-enables it and calls resetMenuPosition(true) at the end.
 */
package bellevo.griever.app.itouch;

import android.view.animation.Animation;

class ControlShowAnimationListener implements Animation.AnimationListener
{
	final ControlActivity activity;
	
	ControlShowAnimationListener(ControlActivity controlActivity)
	{
		activity = controlActivity;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) 
	{
		activity.setMenuEnabled(true);
		activity.resetMenuPosition(true);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) 
	{
		activity.setMenuEnabled(false);
		activity.markMenuShown();
	}
}
