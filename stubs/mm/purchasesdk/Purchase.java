/*
 * Stand-in for the carrier's billing SDK (mm.purchasesdk), a billing service that is not rebuilt
 * here: it takes the app's id and key and reports its init, and nothing in it reports a billing
 * success: every product stays unpaid.
 */
package mm.purchasesdk;

import android.content.Context;
import android.util.Log;

public class Purchase {
	private static final String TAG = "Purchase";
	private static Purchase instance;
	private String appId;
	private String appKey;

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	/** Logs the app it was set up for and reports the init through onInitFinish, with code 0. */
	public void init(Context context, OnPurchaseListener listener) {
		Log.i(TAG, "init appId=" + appId + " appKey=" + appKey);
		listener.onInitFinish(0);
	}
}
