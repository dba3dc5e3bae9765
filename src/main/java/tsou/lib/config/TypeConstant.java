/*
 * Holds three shared string constants for use across the app.
 */
package tsou.lib.config;

public class TypeConstant {
	public static final String SHARE = "share";
	public static final String ID_0 = "0";
	public static final String TXT = "txt";
}
