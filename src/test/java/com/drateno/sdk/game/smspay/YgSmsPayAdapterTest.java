/*
 * Checks the CMMM SMS pay adapter. It covers how onPrePay answers for unknown, unpaid, paid and
 * repeatable products, and how the confirmation dialog maps each button to the confirm listener.
 * It also checks how SMS availability follows the SIM operator and which stored records make a
 * product count as paid.
 */
package com.drateno.sdk.game.smspay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.drateno.sdk.game.Drateno4GameBasicInner;
import com.drateno.sdk.game.Drateno4GameSmsPayListener;
import com.drateno.sdk.game.channel.YgChannelAdapterFactory;
import com.obrivel.game.PointsSupport;
import com.share.android.utils.YoSharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class YgSmsPayAdapterTest {
	private Activity activity;
	private YgSmsPayAdapterBase pay;
	/**
	 * Both listeners append to this one list, so its order shows which callbacks ran and in what
	 * sequence.
	 */
	private final List<String> answers = new ArrayList<String>();
	private final Drateno4GameSmsPayListener listener = new Drateno4GameSmsPayListener() {
		public void onFailed() {
			answers.add("failed");
		}

		public void onCanceled() {
			answers.add("canceled");
		}
	};
	private final YgSmsPayAdapterBase.YgIConfirmPayListener confirm = new YgSmsPayAdapterBase.YgIConfirmPayListener() {
		public void onResult(boolean isContinue) {
			answers.add("confirm " + isContinue);
		}
	};

	@Before
	public void setUp() {
		activity = Robolectric.setupActivity(Activity.class);
		Drateno4GameBasicInner.getInstance().destroy(activity);
		// Operator 46000 makes the factory return the CMMM SMS pay adapter that every test uses.
		PointsSupport.setSim(activity, "46000");
		pay = YgChannelAdapterFactory.getInstance().getSmsPayAdapter(activity);
	}

	@Test
	public void onPrePayFollowsTheProductAndItsRecord() {
		assertTrue(pay instanceof YgSmsPayAdapterCMMM);
		// An unknown product is answered at once and calls onFailed, the first entry checked at
		// the end.
		assertTrue(pay.onPrePay(activity, "no_such_product", listener).isAnswered());

		// An unpaid product is not answered, so payment goes on with its fee id and a non-repeated
		// flag.
		YgSmsPayPrePayResult goOn = pay.onPrePay(activity, "unlock_all", listener);
		assertFalse(goOn.isAnswered());
		assertEquals("30000000000102", goOn.getProductCommonInfo().getFeeId());
		assertFalse(goOn.getProductCommonInfo().isRepeated());
		YgSmsPayAdapterBase.setPaid(activity, "unlock_all");
		// Once paid, a non-repeated product is answered and calls onCanceled, the second entry.
		assertTrue(pay.onPrePay(activity, "unlock_all", listener).isAnswered());

		YgSmsPayAdapterBase.setPaid(activity, "coins_1000");
		// A repeatable product that is already paid is still not answered, and isRepeated marks it
		// as one that may be bought again.
		YgSmsPayPrePayResult repeat = pay.onPrePay(activity, "coins_1000", listener);
		assertFalse(repeat.isAnswered());
		assertTrue(repeat.getProductCommonInfo().isRepeated());
		// The two unanswered results called neither listener method, so the list holds only these
		// two entries.
		assertEquals("[failed, canceled]", answers.toString());
	}

	@Test
	public void showConfirmTipAsksBeforeAnUnpaidProduct() {
		pay.showConfirmTip(activity, "unlock_all", confirm);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("购买确认", shadowOf(dialog).getTitle());
		assertEquals("确定要购买该道具吗？", shadowOf(dialog).getMessage());
		// The positive button answers true, while the negative button and the cancel below both
		// answer false.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		pay.showConfirmTip(activity, "unlock_all", confirm);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		pay.showConfirmTip(activity, "unlock_all", confirm);
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		// Dialog.cancel posts its cancel message, so the main looper must run before the listener
		// adds its answer.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[confirm true, confirm false, confirm false]", answers.toString());

		YgSmsPayAdapterBase.setPaid(activity, "unlock_all");
		// The reset clears the latest dialog, so the null check below shows that no new dialog
		// appeared.
		ShadowAlertDialog.reset();
		pay.showConfirmTip(activity, "unlock_all", confirm);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// For a paid product the listener gets false at once, as the fourth entry, with no dialog.
		assertEquals("confirm false", answers.get(3));
	}

	@Test
	public void smsAvailabilityFollowsTheOperator() {
		assertTrue(YgSmsPayAdapterBase.checkSmsAvailable(activity));
		// An empty operator makes SMS unavailable, and getSmsUnavailableMessage gives the fixed
		// text for that case.
		PointsSupport.setSim(activity, "");
		assertFalse(YgSmsPayAdapterBase.checkSmsAvailable(activity));
		assertEquals("当前手机短信功能不可用，无法完成购买", YgSmsPayAdapterBase.getSmsUnavailableMessage());
	}

	@Test
	public void aRecordInEitherStoreCountsPerPublishChannel() {
		assertFalse(YgSmsPayAdapterBase.isPaid(activity, "unlock_all"));
		// A record under another publish channel's preferences does not count.
		YoSharedPreferences.setSharedPre(activity, "another_channel", "unlock_all", "true");
		assertFalse(YgSmsPayAdapterBase.isPaid(activity, "unlock_all"));
		// The store named after the "cmmm" pay channel does count, and so does a record written by
		// YgSmsPayUtils.setPaid.
		YoSharedPreferences.setSharedPre(activity, "cmmm", "unlock_all", "true");
		assertTrue(YgSmsPayAdapterBase.isPaid(activity, "unlock_all"));
		YgSmsPayUtils.setPaid(activity, "coins_1000");
		assertTrue(YgSmsPayAdapterBase.isPaid(activity, "coins_1000"));
	}
}
