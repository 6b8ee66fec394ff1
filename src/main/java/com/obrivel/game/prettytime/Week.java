package com.obrivel.game.prettytime;

/**
 * A composite {@link TimeUnit}, representing a week of time.
 * <p/>
 * Unless you really know what you're doing, it is recommended that this class not be instantiated, overridden, or
 * otherwise interfered with. Instead, use its superinterface, {@link TimeUnit}.
 *
 * @see TimeUnit
 */
public class Week extends ResourcesTimeUnit implements TimeUnit {
	// one week
	public Week() {
		// 604,800,000 ms, which still fits in int arithmetic before widening to long.
		setMillisPerUnit( 7 * 24 * 60 * 60 * 1000 );
	}

	@Override
	protected String getResourceKeyPrefix() {
		return "Week";
	}

}
