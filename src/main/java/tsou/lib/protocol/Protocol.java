/*
 * Singleton HTTP client: getJsonData opens the URL and keeps the first cookie parsed from the
 * Set-Cookie header it reads. It returns the whole body as UTF-8 text and wraps any IOException in
 * AppException.
 */
package tsou.lib.protocol;

import android.content.Context;

import java.io.IOException;
import java.net.HttpCookie;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import luki.base.AppException;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

public class Protocol {
	private static Protocol sInstance = new Protocol();
	/**
	 * Replaced, not merged, by each response that sets a cookie; other responses leave it
	 * unchanged.
	 */
	private List<Cookie> mCookies;

	public static Protocol getInstance(Context context) {
		return sInstance;
	}

	public String getJsonData(String url) throws AppException {
		try {
			URLConnection conn = new URL(url).openConnection();
			String setCookie = conn.getHeaderField("Set-Cookie");
			if (setCookie != null) {
				HttpCookie cookie = HttpCookie.parse(setCookie).get(0);
				mCookies = Collections.<Cookie>singletonList(new BasicClientCookie(cookie.getName(), cookie.getValue()));
			}
			// The \A delimiter makes the whole stream one token, and an empty body returns the
			// empty string.
			try (Scanner body = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A")) {
				return body.hasNext() ? body.next() : "";
			}
		} catch (IOException e) {
			throw new AppException(e);
		}
	}

	public List<Cookie> getCookies() {
		return mCookies;
	}
}
