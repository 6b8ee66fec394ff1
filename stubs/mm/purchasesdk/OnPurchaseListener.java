/*
 * Stand-in for the carrier's billing SDK (mm.purchasesdk), a billing service that is not rebuilt
 * here: only the callbacks that YgBasicAdapterCMMM overrides.
 */
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap result);

	void onQueryFinish(int code, HashMap result);

	void onUnsubscribeFinish(int code);

	void onBeforeApply();

	void onAfterApply();

	void onBeforeDownload();

	void onAfterDownload();
}
