package com.obrivel.game.prettytime;

/**
 * A composite {@link TimeUnit}, representing an hour.
 * <p/>
 * Unless you really know what you're doing, it is recommended that this class not be instantiated, overridden, or
 * otherwise interfered with. Instead, use its superinterface, {@link TimeUnit}.
 *
 * @see TimeUnit
 */
public class Hour extends ResourcesTimeUnit implements TimeUnit {

    /**
     * 60 × 60 × 1000 = 3,600,000 ms per hour; units are ordered by this value.
     */
    public Hour() {
        setMillisPerUnit(3600000);
    }

    @Override
    protected String getResourceKeyPrefix() {
        return "Hour";
    }
}
