package com.dratetro.pg.support.utils;

public class TextUtils {
	public static final String thumbnailULR = "http://img.youtube.com/vi/";
	public static final String thumbnailULRDEF = "/default.jpg";
	public static final String thumbnailULRBIG = "/0.jpg";

	/**
	 * Returns the value of the "v" query parameter: "watch?v=abc" and "watch?feature=share&v=abc&t=5"
	 * give "abc". A URL without it throws ArrayIndexOutOfBoundsException.
	 */
	public static String getYoutubeVideoId(String url) {
		String[] parts;

		parts = url.split("[?&]v=");
		return parts[1].split("&")[0];

	}

	public static String getYoutubeThumbnail(String url) {
		return thumbnailULR + getYoutubeVideoId(url) + thumbnailULRBIG;
	}
}
