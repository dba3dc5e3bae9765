/*
 * Assigns the static settings inherited from TsouConfig for this app: category, id, home layout
 * parts, bottom tab order, grid, metro and ad parameters, and the view classes used for the home
 * title and the other home part. Code that reads these TsouConfig fields sees these values only
 * after initConstants has run.
 */
package tsou.config;

import tsou.lib.config.TsouConfig;
import tsou.view.MainHomeTitleView;
import tsou.view.OtherView;

public class AppConfig extends TsouConfig {
	public static void initConstants() {
		APP_CATEGORY = Category.NORMAL;
		APP_CID = "2326";
		APP_SHARE_URL_INDENT = "Pawgkf";
		BOOT_NEED_SPLASH = false;
		HOME_DEFINED_TYPE = new HomePart[] { HomePart.OTHER };
		TAB_BOTTOM_TYPE = new BottomType[] { BottomType.HOME, BottomType.PERSEONAL, BottomType.SEARCH, BottomType.MAP, BottomType.MORE};
		HOME_HAS_WEATHER = false;
		HOME_HAS_TITLE_BAR = true;
		GRID_HAS_TITLE = false;
		GRID_COLUMN = 4;
		GRID_WIDTH = 158;
		GRID_DATA_START = 6;
		GRID_DATA_END = -1;
		MULTI_GRID = false;
		// The MULTI_GRID arrays are parallel, one entry per grid: the first grid has 4 columns
		// over data positions 0 to 4, and the second has 3 columns from position 4 with an end of
		// -1, the same end value GRID_DATA_END uses.
		MULTI_GRID_COLUMN = new int[] { 4, 3 };
		MULTI_GRID_WIDTH = new int[] { 158, 158 };
		MULTI_GRID_HEIGHT = new int[] { 200, 150 };
		MULTI_GRID_START = new int[] { 0, 4 };
		MULTI_GRID_END = new int[] { 4, -1 };
		MULTI_GRID_HORIZONTAL_SPACING_ARRAY = new int[2];
		MULTI_GRID_VERTICAL_SPACING_ARRAY = new int[2];
		METRO_DATA_START = 0;
		METRO_DATA_END = 6;
		VIEW_MAIN_TITLE = MainHomeTitleView.class;
		VIEW_OTHER = OtherView.class;
		AD_SIZE = 10;
		AD_AUTO_SCROLL = true;
		AD_COMPATIBLE = false;
		AD_HAS_TITLE = false;
		SPECIAL_INSIDE = false;
		SETTING_IS_PERSONAL_IN_SETTING = false;
		IS_MENU_SEARCH_ALL = true;
		HAS_NOTIFICATION = true;
		HOME_BG_ISOTHER = true;
		NEEDS_SEPARATE = true;
	}
}
