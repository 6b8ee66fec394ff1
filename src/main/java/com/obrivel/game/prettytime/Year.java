package com.obrivel.game.prettytime;

/**
 * A composite {@link TimeUnit}, representing a year of time.
 * <p/>
 * Unless you really know what you're doing, it is recommended that this class not be instantiated, overridden, or
 * otherwise interfered with. Instead, use its superinterface, {@link TimeUnit}.
 *
 * @see TimeUnit
 */
public class Year extends ResourcesTimeUnit implements TimeUnit {
	public Year() {
		// About 365.24 days of 86,400,000 ms. The long literal is needed since it exceeds int
		// range.
		setMillisPerUnit( 31556925960L );
	}

	@Override
	protected String getResourceKeyPrefix() {
		return "Year";
	}
}
