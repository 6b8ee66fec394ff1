package com.obrivel.game.prettytime;

/**
 * A class which determines the formatting for a certain {@link TimeUnit}.
 *
 * @see TimeUnit
 */
public interface TimeFormat {
    /**
     * Format a {@link Duration} with the given style parameter, and global direction style parameter.
     */
    String decorate(Duration duration, String time);

    /**
     * Format the {@link Duration} without options.
     */
    String format(Duration duration);

    /**
     * Counterparts of decorate and format; as named, they work on the quantity without rounding.
     */
    String decorateUnrounded( Duration duration, String time );
    String formatUnrounded( Duration duration );
}
