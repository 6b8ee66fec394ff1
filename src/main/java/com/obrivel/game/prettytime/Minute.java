package com.obrivel.game.prettytime;

/**
 * A {@link TimeUnit} representing 60 seconds, or 60,000 milliseconds.
 * <p/>
 * Unless you really know what you're doing, it is recommended that this class not be instantiated, overridden, or
 * otherwise interfered with. Instead, use its superinterface, {@link TimeUnit}.
 *
 * @see TimeUnit
 */
public class Minute extends ResourcesTimeUnit implements TimeUnit {

    /**
     * 60,000 ms places Minute between Millisecond and Hour when units are sorted by length.
     */
    public Minute() {
        setMillisPerUnit(1000 * 60); // One Minute
    }

    @Override
    protected String getResourceKeyPrefix() {
        return "Minute";
    }
}
