/*
 * Starts the app on the stub server's store and prints its screen's view tree depth-first: the
 * text of each shown TextView, and the channel title for each tagged ImageView.
 */
package tsou;

import android.view.*;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tsou.lib.bean.ChannelBean;

/** The start example (not in the test run): prints the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void printMainScreen() throws Exception {
		AppTest.serve(server.AppServer.STORE);
		print(AppTest.start().getWindow().getDecorView());
	}

	private static void print(View view) {
		// A tagged ImageView prints even when it is hidden, and any tag other than a ChannelBean
		// makes the cast throw.
		if (view instanceof TextView && view.isShown() || view instanceof ImageView && view.getTag() != null)
			System.out.println(view instanceof TextView ? ((TextView) view).getText() : "logo slot " + ((ChannelBean) view.getTag()).getTitle());
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			print(((ViewGroup) view).getChildAt(i));
	}
}
