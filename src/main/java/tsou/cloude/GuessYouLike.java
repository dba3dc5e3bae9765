/*
 * Fetches a news list in the background, parses the JSON into NewsListBean objects and hands the
 * list to the given Handler. doInBackground calls getInfo, which fills the list field, and
 * onPostExecute then reads that same list and sends it in a Message with what 0, but only when it
 * holds at least one item.
 */
package tsou.cloude;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import luki.base.AppException;

import net.tsz.afinal.core.AsyncTask;

import tsou.lib.bean.NewsListBean;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;

public class GuessYouLike extends AsyncTask<Void, Void, Void> {
	private Context context;
	private List<NewsListBean> list = new ArrayList<NewsListBean>();
	private Handler handler;
	
	public GuessYouLike(Context context,Handler handler) {
		this.context = context;
		this.handler = handler;
	}
	
	/**
	 * A null, empty or "[]" response returns early and leaves the list as it was, as does an
	 * AppException, which is only printed; otherwise the list is cleared before the parsed items
	 * are added.
	 */
	public void getInfo() {
		try {
			String data = Protocol.getInstance(context).getJsonData(ServersPort.getInstance().News_List("93609"));
			if(data==null || data.equals("") || data.equals("[]")){
				return;
			}
			Type type = new TypeToken<ArrayList<NewsListBean>>(){}.getType();
			Gson gson = new Gson();
			list.clear();
			list.addAll(gson.fromJson(data, type));
		} catch (AppException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		getInfo();
		return null;
	}
	@Override
	protected void onPostExecute(Void result) {
		if(list.size()>0){
			Message msg = new Message();
			msg.obj = list;
			msg.what = 0;
			handler.sendMessage(msg);
		}
	}
}
