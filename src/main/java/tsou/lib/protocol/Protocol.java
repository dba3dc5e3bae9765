package tsou.lib.protocol;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import luki.base.AppException;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

public class Protocol {
	private static Protocol sInstance = new Protocol();
	private List<Cookie> mCookies;

	public static Protocol getInstance(Context context) {
		return sInstance;
	}

	public String getJsonData(String url) throws AppException {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException(url + ": HTTP " + conn.getResponseCode());
			List<Cookie> cookies = new ArrayList<Cookie>();
			for (int i = 1; conn.getHeaderFieldKey(i) != null; i++) {
				if ("Set-Cookie".equalsIgnoreCase(conn.getHeaderFieldKey(i))) {
					for (HttpCookie c : HttpCookie.parse(conn.getHeaderField(i)))
						cookies.add(new BasicClientCookie(c.getName(), c.getValue()));
				}
			}
			if (!cookies.isEmpty())
				mCookies = cookies;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try (InputStream in = conn.getInputStream()) {
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;)
					out.write(buf, 0, n);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			throw new AppException(e);
		}
	}

	/** The cookies that the last response that set any set. */
	public List<Cookie> getCookies() {
		return mCookies;
	}
}
