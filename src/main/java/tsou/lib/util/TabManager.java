package tsou.lib.util;

import android.app.Activity;
import android.content.Intent;

/** Starts each tab's screen as an activity of its own. */
public class TabManager {
	private static TabManager sInstance = new TabManager();
	private Activity mActivity;
	private TabSpac[] mTabs;
	private int mCurPosition;

	public static TabManager instance() {
		return sInstance;
	}

	public void init(Activity activity, int count) {
		mActivity = activity;
		mTabs = new TabSpac[count];
		mCurPosition = 0;
	}

	public int getCurPosition() {
		return mCurPosition;
	}

	public void setTabSpac(int position, TabSpac tabSpac) {
		mTabs[position] = tabSpac;
	}

	public void startTabActivity(int position) {
		mCurPosition = position;
		if (mTabs[position] != null)
			mActivity.startActivity(mTabs[position].intent);
	}

	public class TabSpac {
		Intent intent;

		public TabSpac(String tag, Intent intent) {
			this.intent = intent;
		}
	}
}
