/*
 * Provides the home page title bar: initView inflates the title layout and wires its search icon
 * to open MainSearchActivity, and isLoggedIn reports login state from AppShareData.userId.
 * Attached data is ignored.
 */
package tsou.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import tsou.lib.activity.MainSearchActivity;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.view.BaseView;
import tsou.project.mltonglu.ui.R;

public class MainHomeTitleView extends BaseView {

	private ImageView home_search;

	public MainHomeTitleView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.main_home_title, null);
		home_search = (ImageView) mContainer.findViewById(R.id.home_search);
			home_search.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent search=new Intent(mContext,MainSearchActivity.class);
					// Passes ExtraHasBack=true under that exact key, so the receiving screen must
					// read the same string.
					search.putExtra( "ExtraHasBack", true);
					startActivity(search);
				}
			});
	}

	/**
	 * True whenever userId differs from the empty string.
	 */
	public boolean isLoggedIn() {
		return !AppShareData.userId.equals("");
	}

	/**
	 * Nothing is taken from asyncResult; the view is fully built in initView.
	 */
	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> asyncResult)
			throws Exception {
	}

}
