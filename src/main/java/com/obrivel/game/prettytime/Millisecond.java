package com.obrivel.game.prettytime;

/**
 * A {@link TimeUnit} representing a millisecond.
 * <p/>
 * Unless you really know what you're doing, it is recommended that this class not be instantiated, overridden, or
 * otherwise interfered with. Instead, use its superinterface, {@link TimeUnit}.
 *
 * @see TimeUnit
 */
public class Millisecond extends ResourcesTimeUnit implements TimeUnit {

    @Override
    protected String getResourceKeyPrefix() {
        return "Millisecond";
    }

    /**
     * One millisecond per unit, the shortest length among the units sorted by TimeUnitComparator.
     */
    public Millisecond() {
        setMillisPerUnit(1);
    }
}
