/*
 * Implementers take a Locale and return a value of the declared type.
 */
package com.obrivel.game.prettytime;

import java.util.Locale;

public interface LocaleAware<TYPE>
{
	TYPE setLocale(Locale locale);
}
