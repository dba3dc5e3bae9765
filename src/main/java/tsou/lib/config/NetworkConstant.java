/*
 * Base URL that every request URL starts with; the tests reassign it.
 */
package tsou.lib.config;

public class NetworkConstant {
	public static String SERVER = "http://127.0.0.1:8080/";

	public static String sPortServe() {
		return SERVER;
	}
}
