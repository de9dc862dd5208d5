package com.dratetro.pg.support.utils;

public class TextUtils {
	public static final String thumbnailULR = "http://img.youtube.com/vi/";
	public static final String thumbnailULRDEF = "/default.jpg";
	public static final String thumbnailULRBIG = "/0.jpg";

	/**
	 * Returns the text between the first '=' and the next one: "watch?v=abc" gives "abc", and
	 * "?v=abc&t=5" gives "abc&t". A URL without '=' throws ArrayIndexOutOfBoundsException.
	 */
	public static String getYoutubeVideoId(String url) {
		String[] parts;

		parts = url.split("=");
		return parts[1];

	}

	public static String getYoutubeThumbnail(String url) {
		return thumbnailULR + getYoutubeVideoId(url) + thumbnailULRBIG;
	}
}
