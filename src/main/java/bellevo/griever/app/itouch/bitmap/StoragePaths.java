package bellevo.griever.app.itouch.bitmap;

import android.os.Environment;

/**
 * External storage paths of the itouch app
 * 
 */
public class StoragePaths {
	/**
	 * the sd directory, not using suffixes or mandatory slashes for easy String
	 * concat.
	 */
	public static final String appDir = Environment.getExternalStorageDirectory().
										getPath() +"/itouch";
	
	/**
	 * the backup directory, not using suffixes or mandatory
	 * slashes for easy String concat.
	 */
	public static final String backupDir = appDir + "/backup";
	
}
