package com.obrivel.game.prettytime;

import java.io.Serializable;
import java.util.Comparator;

/**
 * A simple implementation of {@link java.util.Comparator} for {@link TimeUnit}s.
 *
 * @see TimeUnit
 */
public class TimeUnitComparator implements Comparator<TimeUnit>, Serializable {
	private static final long serialVersionUID = 1L;

	@Override
	public int compare(TimeUnit left, TimeUnit right) {
		// Orders by unit length, shortest first. Comparing explicitly avoids the overflow that
		// subtracting two longs and casting to int could cause.
		if (left.getMillisPerUnit() < right.getMillisPerUnit())
			return -1;
		else if (left.getMillisPerUnit() > right.getMillisPerUnit())
			return 1;
		else
			return 0;

	}
}
