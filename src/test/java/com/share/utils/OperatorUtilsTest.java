package com.share.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.obrivel.game.PointsSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OperatorUtilsTest {

	@Test
	public void mapsTheSimOperatorToItsChannel() {
		Context context = RuntimeEnvironment.getApplication();
		String[] operators = { "46000", "46002", "46001", "46003", "" };
		int[] ids = { 1, 1, 2, 0, 0 };
		for (int i = 0; i < operators.length; i++) {
			PointsSupport.setSim(context, operators[i]);
			assertEquals(operators[i], ids[i], OperatorUtils.getOperatorChannelId(context));
		}
		assertNull(OperatorUtils.getOperatorName(context));
		PointsSupport.setSim(context, "46001");
		assertEquals("中国联通", OperatorUtils.getOperatorName(context));
	}
}
