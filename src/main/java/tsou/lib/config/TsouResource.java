/*
 * Drawable resource id holders that stay zero or null until some code assigns them.
 */
package tsou.lib.config;

public class TsouResource {
	public static class drawable {
		public static int MENU_BG;
		public static int NEEDS_RADIO_BUTTON_BG;
		public static int[] GUARD_ARRAY;
	}
}
