/*
 * Singleton that keeps one launch intent per tab slot for the activity passed to init.
 * startTabActivity records the slot as current and starts its intent only if one is set.
 */
package tsou.lib.util;

import android.app.Activity;
import android.content.Intent;

/** Starts each tab's screen as an activity of its own. */
public class TabManager {
	private static TabManager sInstance = new TabManager();
	private Activity mActivity;
	private TabSpec[] mTabs;
	private int mCurPosition;

	public static TabManager instance() {
		return sInstance;
	}

	public void init(Activity activity, int count) {
		mActivity = activity;
		// Each init discards earlier specs, so specs must be set after it.
		mTabs = new TabSpec[count];
		mCurPosition = 0;
	}

	public int getCurPosition() {
		return mCurPosition;
	}

	public void setTabSpec(int position, TabSpec tabSpec) {
		mTabs[position] = tabSpec;
	}

	public void startTabActivity(int position) {
		mCurPosition = position;
		if (mTabs[position] != null)
			mActivity.startActivity(mTabs[position].intent);
	}

	public class TabSpec {
		Intent intent;

		public TabSpec(String tag, Intent intent) {
			this.intent = intent;
		}
	}
}
