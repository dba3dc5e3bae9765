/*
 * Lists the titles of a channel's news. onCreate requests the list for the ExtraId channel, and
 * onAnswer parses the JSON answer into mNews and shows one title per row. A tap opens the content
 * screen for the bean at that row through Skip.
 */
package tsou.lib.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.R;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.bean.NewsListBean;
import tsou.lib.util.ServersPort;
import tsou.lib.util.Skip;

public class NewsListActivity extends TsouProtocolActivity implements AdapterView.OnItemClickListener {
	/**
	 * Set only by onAnswer and kept in adapter row order, so a list position indexes it directly.
	 */
	private List<NewsListBean> mNews;
	private ListView mListView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_list);
		mListView = (ListView) findViewById(R.id.news_list);
		mListView.setOnItemClickListener(this);
		request(ServersPort.getInstance().News_List(getIntent().getStringExtra("ExtraId")));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		new Skip(this).skipToNewsContentActivity(mNews.get(position).getChid(), "", "0", "", mNews.get(position));
	}

	@Override
	protected void onAnswer(String answer) {
		// A failed request leaves the list empty and mNews null.
		if (answer == null)
			return;
		mNews = new Gson().fromJson(answer, new TypeToken<ArrayList<NewsListBean>>() {}.getType());
		List<String> titles = new ArrayList<String>();
		for (NewsListBean bean : mNews)
			titles.add(bean.getTitle());
		mListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
	}
}
