/*
 * Base screen: the overridden setContentView rebinds the title view and back button after every
 * layout load. request fetches a URL through the Protocol singleton in the background, then calls
 * onAnswer on the main thread. onAnswer does nothing unless a subclass overrides it.
 */
package tsou.lib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import luki.base.AppException;

import net.tsz.afinal.core.AsyncTask;

import tsou.lib.R;
import tsou.lib.protocol.Protocol;

/** Its title bar shows ExtraTitle and, with ExtraHasBack, a back button. */
public class TsouProtocolActivity extends Activity {
	protected static final int VISIBLE = View.VISIBLE;
	protected static final int GONE = View.GONE;
	protected Context mContext;
	protected TextView mMainTitleView;
	protected View mMainLeftView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Subclasses call setContentView again with their own layout, which must also contain
		// main_title and main_left.
		setContentView(R.layout.title_bar);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		mMainTitleView = (TextView) findViewById(R.id.main_title);
		// Runs on every layout load, so a subclass must set a resource title after its own
		// setContentView call.
		mMainTitleView.setText(getIntent().getStringExtra("ExtraTitle"));
		mMainLeftView = findViewById(R.id.main_left);
		mMainLeftView.setVisibility(getIntent().getBooleanExtra("ExtraHasBack", false) ? VISIBLE : GONE);
	}

	public void back(View view) {
		finish();
	}

	protected void toast(int text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	/** Hands onAnswer the server's answer to url, or null on failure. */
	protected void request(final String url) {
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				try {
					return Protocol.getInstance(mContext).getJsonData(url);
				} catch (AppException e) {
					// Every failure becomes a null answer, which onAnswer must expect.
					return null;
				}
			}

			@Override
			protected void onPostExecute(String answer) {
				onAnswer(answer);
			}
		}.execute();
	}

	protected void onAnswer(String answer) {
	}
}
