/*
 * Dispatches control-panel button clicks by view id. Ids 47 and 48 go out as commands through
 * sendCommand, and 56 to 63 go out as status queries through queryCommand, each with the dialog's
 * address. Any other id does nothing.
 */
package bellevo.griever.app.itouch.dialog;

import android.view.View;

class ControlButtonClickListener implements View.OnClickListener
{
	final ControlPanelDialog dialog;
	
	ControlButtonClickListener(ControlPanelDialog controlPanelDialog)
	{
		dialog = controlPanelDialog;
	}
	@Override
	public void onClick(View v) 
	{
		// The button id is the command code
		switch ( v.getId() )
		{
		case 47:
			dialog.sendCommand(47, dialog.address);
			break;
		case 48:
			dialog.sendCommand(48, dialog.address);
			break;
		// Ids 56 to 58 come from the move buttons and 59 to 63 from the level buttons in the blind
		// and dimmer layouts.
		case 56:
			dialog.queryCommand(56, dialog.address);
			break;
		case 57:
			dialog.queryCommand(57, dialog.address);
			break;
		case 58:
			dialog.queryCommand(58, dialog.address);
			break;
		case 59:
			dialog.queryCommand(59, dialog.address);
			break;
		case 60:
			dialog.queryCommand(60, dialog.address);
			break;
		case 61:
			dialog.queryCommand(61, dialog.address);
			break;
		case 62:
			dialog.queryCommand(62, dialog.address);
			break;
		case 63:
			dialog.queryCommand(63, dialog.address);
			break;
		}
	}
}
