/*
 * Base for home-screen parts: the constructor stores the context and calls initView, which must
 * set mContainer for getView to return. attachData forwards data to onDataAttached and prints any
 * exception instead of throwing.
 */
package tsou.lib.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;

public abstract class BaseView {
	protected Context mContext;
	protected View mContainer;

	public BaseView(Context context) {
		mContext = context;
		// Runs before subclass field initializers, so initView cannot rely on them.
		initView();
	}

	protected abstract void initView();

	protected abstract void onDataAttached(AsyncResult<? extends TsouBean> asyncResult) throws Exception;

	public View getView() {
		return mContainer;
	}

	public void attachData(AsyncResult<? extends TsouBean> asyncResult) {
		try {
			onDataAttached(asyncResult);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected View inflate(int resource, ViewGroup root) {
		return View.inflate(mContext, resource, root);
	}

	protected void startActivity(Intent intent) {
		mContext.startActivity(intent);
	}
}
