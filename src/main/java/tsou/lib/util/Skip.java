/*
 * Starts the news list and news content screens with the extras they read: ExtraId and ExtraTitle
 * for the list, DATA for the content, and ExtraHasBack true for both.
 */
package tsou.lib.util;

import android.content.Context;
import android.content.Intent;

import tsou.lib.activity.NewsContentActivity;
import tsou.lib.activity.NewsListActivity;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ChannelBean;

public class Skip {
	private Context mContext;

	public Skip(Context context) {
		mContext = context;
	}

	public void skipToListActivity(ChannelBean bean) {
		// The channel's id becomes the list's ExtraId and its title becomes the screen title.
		skipToListActivity("", bean.getId(), "", bean.getTitle());
	}

	public void skipToListActivity(String type, String id, String url, String title) {
		mContext.startActivity(new Intent(mContext, NewsListActivity.class).putExtra("ExtraId", id).putExtra("ExtraTitle", title).putExtra("ExtraHasBack", true));
	}

	public void skipToNewsContentActivity(String chid, String type, String id, String url, TsouBean bean) {
		mContext.startActivity(new Intent(mContext, NewsContentActivity.class).putExtra("DATA", bean)
				.putExtra("ExtraHasBack", true));
	}
}
