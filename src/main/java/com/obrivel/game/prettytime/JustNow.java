package com.obrivel.game.prettytime;

/**
 * A composite {@link TimeUnit}, representing the time immediately after the reference date of creation.
 * <p/>
 * Unless you really know what you're doing, it is recommended that this class not be instantiated, overridden, or
 * otherwise interfered with. Instead, use its superinterface, {@link TimeUnit}.
 *
 * @see TimeUnit
 */
public class JustNow extends ResourcesTimeUnit implements TimeUnit {

	/**
	 * 300,000 ms is the largest span still shown as just now.
	 */
	public JustNow() {
		// 5 minutes
		setMaxQuantity(5 * 60 * 1000);
	}

	@Override
	protected String getResourceKeyPrefix() {
		return "JustNow";
	}
}
