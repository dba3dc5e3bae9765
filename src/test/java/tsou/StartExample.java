package tsou;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tsou.lib.bean.ChannelBean;
import tsou.widget.XImageView;

/** The start example, left out of the test run: the app against the stub server, printing its main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void printMainScreen() throws Exception {
		AppTest.serve(AppTest.STORE);
		print(AppTest.start().getWindow().getDecorView(), "");
		AppTest.server.stop(0);
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view.getTag() instanceof ChannelBean)
			System.out.println(indent + "slot " + ((ChannelBean) view.getTag()).getTitle()
					+ (((XImageView) view).getDrawable() != null ? ", with its logo" : ""));
		else if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(indent + ((TextView) view).getText());
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			print(((ViewGroup) view).getChildAt(i), indent + " ");
	}
}
