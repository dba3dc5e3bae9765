/*
 * WebView client that loads every followed link in the same WebView and reports the link as
 * handled.
 */
package tsou.lib.common;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CallClient extends WebViewClient {
	public CallClient(Context context) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
