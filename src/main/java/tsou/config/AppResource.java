package tsou.config;

import tsou.lib.config.TsouRescourse;
import tsou.project.mltonglu.ui.R;

public class AppResource {
	public static void initResource() {
		initDrawable();
	}

	private static void initDrawable() {
		TsouRescourse.drawable.MENU_BG=-1;
		TsouRescourse.drawable.NEEDS_RADIO_BUTTON_BG=R.drawable.fb_radiobutton_bg;
		TsouRescourse.drawable.GUARD_ARRAY = new int[]{};
	}
}
