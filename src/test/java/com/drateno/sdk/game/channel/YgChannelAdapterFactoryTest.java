/*
 * Checks the channel adapter factory. It hands out the CMMM basic and community adapters and the
 * "cmmm" pay channel with id 32. It keeps the basic adapter until destroyChannel, and it is
 * replaced as a singleton after the SDK is destroyed. It gives an SMS pay adapter only for the
 * operators 46000 and 46002.
 */
package com.drateno.sdk.game.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.drateno.sdk.game.Drateno4GameBasicInner;
import com.drateno.sdk.game.basic.YgBasicAdapterBase;
import com.drateno.sdk.game.basic.YgBasicAdapterCMMM;
import com.drateno.sdk.game.community.YgCommunityAdapterCMMM;
import com.drateno.sdk.game.smspay.YgSmsPayAdapterCMMM;
import com.obrivel.game.PointsSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YgChannelAdapterFactoryTest {
	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// Destroying the SDK first makes getInstance in each test return a fresh factory, as the
		// end of the first test shows.
		Drateno4GameBasicInner.getInstance().destroy(null);
	}

	@Test
	public void handsOutTheCmmmAdaptersAndPayChannel() {
		YgChannelAdapterFactory factory = YgChannelAdapterFactory.getInstance();
		YgBasicAdapterBase basic = factory.getBasicAdapter(context);
		assertTrue(basic instanceof YgBasicAdapterCMMM);
		assertEquals("cmmm", factory.getPayChannelName(context));
		assertEquals(32, factory.getPayChannelId());
		assertTrue(factory.isSpecificPayChannelId());
		assertTrue(factory.getCommunityAdapter(context) instanceof YgCommunityAdapterCMMM);

		// destroyChannel drops the cached basic adapter, so the next call builds a new one.
		factory.destroyChannel(null);
		assertNotSame(basic, factory.getBasicAdapter(context));
		// Destroying the SDK also discards the factory, so getInstance then returns a different
		// object.
		Drateno4GameBasicInner.getInstance().destroy(null);
		assertNotSame(factory, YgChannelAdapterFactory.getInstance());
	}

	@Test
	public void smsPayOnlyWithAChinaMobileSim() {
		YgChannelAdapterFactory factory = YgChannelAdapterFactory.getInstance();
		// With no SIM operator the adapter is null, and that null is not kept: later calls with
		// another operator get an adapter.
		assertNull(factory.getSmsPayAdapter(context));
		PointsSupport.setSim(context, "46001");
		// 46001 is refused just like no operator, while 46002 and 46000 both get the CMMM adapter.
		assertNull(factory.getSmsPayAdapter(context));
		PointsSupport.setSim(context, "46002");
		assertTrue(factory.getSmsPayAdapter(context) instanceof YgSmsPayAdapterCMMM);
		PointsSupport.setSim(context, "46000");
		assertTrue(factory.getSmsPayAdapter(context) instanceof YgSmsPayAdapterCMMM);
	}
}
