package com.obrivel.game.prettytime;

/**
 * A unit of time, defined by its length in milliseconds.
 */
public interface TimeUnit {
	/**
	 * The number of milliseconds per unit.
	 */
	long getMillisPerUnit();

	/**
	 * The maximum optimal quantity, as a {@link Long} number.
	 */
	long getMaxQuantity();
}
