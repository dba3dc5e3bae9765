/*
 * Shows the title and description of the NewsListBean in the DATA extra, which must be present
 * since it is used without a check.
 */
package tsou.lib.activity;

import android.os.Bundle;
import android.widget.TextView;

import tsou.lib.R;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.bean.NewsListBean;

public class NewsContentActivity extends TsouProtocolActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_content);
		NewsListBean bean = (NewsListBean) getIntent().getSerializableExtra("DATA");
		((TextView) findViewById(R.id.content_title)).setText(bean.getTitle());
		((TextView) findViewById(R.id.content_des)).setText(bean.getDes());
	}
}
