package com.obrivel.game.prettytime;

/**
 * Information about how to format a given {@link TimeUnit}.
 *
 * @see TimeUnit
 */
public interface TimeFormatProvider {
	/**
	 * Get formatting information for the given {@link TimeUnit}
	 *
	 * @param unit
	 *            The unit for which to get information
	 * @return {@link TimeFormat}, to be used when formatting.
	 */
	TimeFormat getFormatFor(TimeUnit unit);

}
