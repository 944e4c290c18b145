/*
 * Stops PollingService and then finishes the activity for any broadcast this receiver gets; it
 * does not read the received intent.
 */
package bellevo.griever.app.itouch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import bellevo.griever.app.itouch.core.PollingService;

class ExitReceiver extends BroadcastReceiver {

	final HomeActivity activity;

	ExitReceiver(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent i) {
		Intent intent = new Intent(activity, PollingService.class);
		activity.stopService(intent);
		activity.finish();
	}
}
