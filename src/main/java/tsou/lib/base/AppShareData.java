/*
 * Process-wide login state that the login screen writes and other screens read.
 */
package tsou.lib.base;

import java.util.List;

import org.apache.http.cookie.Cookie;

public class AppShareData {
	public static String userId = "";
	public static String passWord = "";
	public static List<Cookie> cookies;
	public static String contentSign;
}
