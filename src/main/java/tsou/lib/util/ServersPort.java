/*
 * Builds request URLs from the current server base, one method per endpoint. Names and passwords
 * are percent-encoded with Uri.encode, while ids go in as given.
 */
package tsou.lib.util;

import android.net.Uri;

import tsou.lib.config.NetworkConstant;

public class ServersPort {
	private static ServersPort sInstance = new ServersPort();

	public static ServersPort getInstance() {
		return sInstance;
	}

	public String Channel_List(String cid) {
		return NetworkConstant.sPortServe() + "Channel_List?id=" + cid;
	}

	public String Setting_About(String cid) {
		return NetworkConstant.sPortServe() + "Setting_About?id=" + cid;
	}

	public String News_List(String id) {
		return NetworkConstant.sPortServe() + "News_List?id=" + id;
	}

	public String Login(String name, String password) {
		// With name "a b" and password "x&y", the query becomes name=a%20b&pwd=x%26y.
		return NetworkConstant.sPortServe() + "Login?name=" + Uri.encode(name) + "&pwd=" + Uri.encode(password);
	}

	public String Edit_Password(String id, String oldPassword, String newPassword) {
		return NetworkConstant.sPortServe() + "Edit_Password?id=" + id + "&old=" + Uri.encode(oldPassword)
				+ "&new=" + Uri.encode(newPassword);
	}
}
