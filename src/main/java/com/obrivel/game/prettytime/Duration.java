package com.obrivel.game.prettytime;

/**
 * A measured distance from now to a date, as a quantity of one TimeUnit.
 */
public interface Duration {
	/**
	 * The quantity of this duration, as a {@link Long} number.
	 */
	long getQuantity();

	/**
	 * The quantity of this duration, rounded to the given precision.
	 */
	long getQuantityRounded(int direction);

	/**
	 * The {@link TimeUnit} that defines this duration.
	 */
	TimeUnit getUnit();

	/**
	 * The delta from the source (now) to the destination date, in milliseconds.
	 */
	long getDelta();

	/**
	 * True if this duration is in the past.
	 */
	boolean isInPast();

	/**
	 * True if this duration is in the future.
	 */
	boolean isInFuture();
}
