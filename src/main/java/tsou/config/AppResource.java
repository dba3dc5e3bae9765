/*
 * Sets this app's drawable overrides in TsouResource: the menu background, the radio button
 * background and an empty guard array.
 */
package tsou.config;

import tsou.lib.config.TsouResource;
import tsou.project.mltonglu.ui.R;

public class AppResource {
	public static void initResource() {
		initDrawable();
	}

	private static void initDrawable() {
		TsouResource.drawable.MENU_BG=-1;
		TsouResource.drawable.NEEDS_RADIO_BUTTON_BG=R.drawable.fb_radiobutton_bg;
		TsouResource.drawable.GUARD_ARRAY = new int[]{};
	}
}
