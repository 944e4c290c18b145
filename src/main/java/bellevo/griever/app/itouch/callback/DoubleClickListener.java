/*
 * Called by the custom buttons, with themselves as the argument, when they detect a double tap.
 */
package bellevo.griever.app.itouch.callback;

import android.view.View;

public interface DoubleClickListener {
    void onDoubleClick(View v);
}
