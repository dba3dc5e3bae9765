/*
 * Loads the ExtraWebUrl page in a JavaScript-enabled WebView whose client keeps followed links
 * inside it.
 */
package tsou.lib.activity;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;

import org.apache.http.cookie.Cookie;

import tsou.lib.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.common.CallClient;

public class WebViewShow extends TsouProtocolActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view);
		String url = getIntent().getStringExtra("ExtraWebUrl");
		// Copies the stored session cookies into the WebView's cookie store for this URL, but only
		// when the caller passes cookie 1 and a login has saved cookies. Each cookie goes in as a
		// name=value pair.
		if (getIntent().getIntExtra("cookie", 0) == 1 && AppShareData.cookies != null) {
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			for (Cookie cookie : AppShareData.cookies)
				cookieManager.setCookie(url, cookie.getName() + "=" + cookie.getValue());
		}
		WebView webView = (WebView) findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new CallClient(this));
		webView.loadUrl(url);
	}
}
