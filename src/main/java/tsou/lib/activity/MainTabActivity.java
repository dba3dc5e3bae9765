/*
 * Home screen: onCreate records the screen width, adds the configured home parts and creates the
 * bottom tab buttons, then loads data in the background. The load stores the about-settings list
 * statically, then fetches the channel list and gives it to every home part. Tab clicks go through
 * the TabManager singleton, which this screen resets with the tab count.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import luki.base.AppException;

import net.tsz.afinal.core.AsyncTask;

import tsou.lib.R;
import tsou.lib.base.AppShareData;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouConfig.BottomType;
import tsou.lib.config.TsouResource;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;
import tsou.lib.util.TabManager;
import tsou.lib.view.BaseView;

public class MainTabActivity extends Activity implements View.OnClickListener {
	private List<BaseView> mViews = new ArrayList<BaseView>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tab);
		StaticConstant.sWidth = getResources().getDisplayMetrics().widthPixels;
		if (TsouConfig.HOME_HAS_TITLE_BAR)
			addPart(TsouConfig.VIEW_MAIN_TITLE);
		for (TsouConfig.HomePart part : TsouConfig.HOME_DEFINED_TYPE) {
			if (part == TsouConfig.HomePart.OTHER)
				addPart(TsouConfig.VIEW_OTHER);
		}
		TabManager tm = TabManager.instance();
		// Must run before any setTabSpec, since init allocates the spec array and discards earlier
		// specs.
		tm.init(this, TsouConfig.TAB_BOTTOM_TYPE.length);
		// Labels in BottomType's order; MAP and MORE have no screen here.
		int[] labels = { R.string.home, R.string.personal_center, R.string.search };
		for (int i = 0; i < TsouConfig.TAB_BOTTOM_TYPE.length; i++) {
			BottomType type = TsouConfig.TAB_BOTTOM_TYPE[i];
			// Only search gets a spec up front. The personal tab's spec is rebuilt on each click,
			// and a slot without a spec starts nothing.
			if (type == BottomType.SEARCH)
				tm.setTabSpec(i, tm.new TabSpec("search", new Intent(this, MainSearchActivity.class)));
			// Types with ordinal 3 or more get no button but keep their slot index, so a button's
			// tag still matches its position in TAB_BOTTOM_TYPE.
			if (type.ordinal() < labels.length)
				addTab(i, labels[type.ordinal()]);
		}
		// Both requests run in sequence in doInBackground. An AppException from either returns
		// null, and the parts then get no data.
		new AsyncTask<Void, Void, List<ChannelBean>>() {
			@Override
			protected List<ChannelBean> doInBackground(Void... params) {
				Type type = new TypeToken<ArrayList<ChannelBean>>() {}.getType();
				Protocol protocol = Protocol.getInstance(MainTabActivity.this);
				ServersPort port = ServersPort.getInstance();
				try {
					StaticConstant.SETTING_ABOUT_DATA = new Gson().fromJson(
							protocol.getJsonData(port.Setting_About(TsouConfig.APP_CID)), type);
					return new Gson().fromJson(protocol.getJsonData(port.Channel_List(TsouConfig.APP_CID)), type);
				} catch (AppException e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(List<ChannelBean> result) {
				for (int i = 0; result != null && i < mViews.size(); i++)
					mViews.get(i).attachData(new AsyncResult<ChannelBean>(result));
			}
		}.execute();
	}

	private void addPart(Class<? extends BaseView> part) {
		try {
			// Each part class needs a public constructor taking a Context; without one, onCreate
			// fails with a RuntimeException.
			BaseView view = part.getConstructor(Context.class).newInstance(this);
			((LinearLayout) findViewById(R.id.home_container)).addView(view.getView());
			mViews.add(view);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private void addTab(int position, int label) {
		RadioButton tab = new RadioButton(this);
		tab.setText(label);
		tab.setChecked(position == 0);
		tab.setButtonDrawable(null);
		tab.setBackgroundResource(TsouResource.drawable.NEEDS_RADIO_BUTTON_BG);
		// onClick reads this tag as the slot index. Width 0 with weight 1 in the layout params
		// below makes the buttons share the bar equally.
		tab.setTag(position);
		tab.setOnClickListener(this);
		((RadioGroup) findViewById(R.id.tab_bar)).addView(tab, new RadioGroup.LayoutParams(0, -1, 1));
	}

	@Override
	public void onClick(View tab) {
		int position = (Integer) tab.getTag();
		TabManager tm = TabManager.instance();
		// Rebuilt on each click. With no user id stored it targets the login, whose task code
		// makes the login retarget this tab to the personal center after a good login.
		if (TsouConfig.TAB_BOTTOM_TYPE[position] == BottomType.PERSEONAL) {
			Intent intent = new Intent(this, PersonalCenterActivity.class);
			if (AppShareData.userId.equals(""))
				intent.setClass(this, LoadOrRegister.class).putExtra("Extra", LoadOrRegister.TASK_CHANGE_MAIN_TAB_BY_CLASS)
						.putExtra("DATA", PersonalCenterActivity.class);
			tm.setTabSpec(position, tm.new TabSpec("personal", intent));
		}
		tm.startTabActivity(position);
	}
}
