/*
 * Holds the Bundle key strings used to pass arguments to fragments; neither class can be
 * instantiated.
 */
package pl.dorvanex.android.ipolak.util;

import pl.dorvanex.android.ipolak.util.base.BaseFragments;

public final class Fragments extends BaseFragments {

	private Fragments() {

	}

	/**
	 * Senders and readers of fragment arguments must use these same constants, because the values
	 * are matched as literal strings.
	 */
	public static final class Arguments {
		public static final String INT_ID = "int_id";
		public static final String TYPE = "type";

		public static final String EMBASSY_ID = "embassy_id";

		public static final String ISO3 = "iso3";
		public static final String TWITTER_SCREEN_NAME = "twitter_screen_name";

		public static final String HOSTED_BY_PAGER = "is_showing_back";

		private Arguments() {

		}
	}
}
