/*
 * Process-wide static holders for the screen width, the about-settings list, the current logo and
 * user views, and one shared client object.
 */
package tsou.lib.config;

import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tauth.Tencent;

import java.util.List;

import tsou.lib.bean.ChannelBean;

public class StaticConstant {
	public static int sWidth;
	public static List<ChannelBean> SETTING_ABOUT_DATA;
	public static ImageView currentImageLogo;
	public static TextView currentUser;
	public static Tencent mTencent = new Tencent();
}
