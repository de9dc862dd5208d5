/*
 * Decides whether a header shows a favourite control: it returns false if the lowercased header
 * contains any listed substring, written with or without diacritics.
 */
package com.dratetro.pg.support.utils;

public class ViewUtils {
	public static final String END = "konec";
	public static final String PAUSE = "přestávka";
	public static final String PAUSE2 = "prestavka";
	public static final String DISCUSION = "disku";
	public static final String LAUNCH1 = "oběd";
	public static final String LAUNCH2 = "obed";

	/**
	 * A null header throws NullPointerException, and "disku" matches wherever it appears inside a
	 * longer word.
	 */
	public static boolean getVisibilityOfFavourite(String header) {
		String headerLow = header.toLowerCase();
		if (   headerLow.contains(END)
			|| headerLow.contains(PAUSE)
			|| headerLow.contains(DISCUSION)
			|| headerLow.contains(PAUSE2)
			|| headerLow.contains(LAUNCH1)
			|| headerLow.contains(LAUNCH2)
				) return false;
		else return true;
	}
}
