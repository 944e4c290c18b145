/*
 * Keeps the control menu inert while its hide animation runs, then marks it hidden, re-enables it
 * and calls resetMenuPosition(false).
 */
package bellevo.griever.app.itouch;

import android.view.animation.Animation;

class ControlHideAnimationListener implements Animation.AnimationListener
{
	final ControlActivity activity;
	ControlHideAnimationListener(ControlActivity controlActivity)
	{
		activity = controlActivity;
	}
	@Override
	public void onAnimationEnd(Animation animation) 
	{
		activity.markMenuHidden();
		activity.setMenuEnabled(true);
		activity.resetMenuPosition(false);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) 
	{
		activity.setMenuEnabled(false);
	}
}
