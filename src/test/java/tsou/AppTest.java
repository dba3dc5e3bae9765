/*
 * Robolectric tests that drive the app's screens against a local HTTP server, started from
 * AppServer for each test. Helpers open an activity and idle the main looper, follow the next
 * started activity, fill two-field forms and check the latest toast. Each test starts from the
 * home screen or a login screen and asserts the screens and state its flow reaches.
 */
package tsou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.webkit.*;
import android.widget.*;
import com.sun.net.httpserver.HttpServer;
import java.nio.file.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import server.AppServer;
import tsou.lib.activity.*;
import tsou.lib.base.AppShareData;
import tsou.lib.config.*;
import tsou.project.mltonglu.ui.R;
import tsou.view.MainHomeTitleView;
import tsou.widget.XImageView;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	static HttpServer server;

	static void serve(Path store) throws Exception {
		server = AppServer.start(0, store);
		// The server's actual port is read back into the base URL that every request URL is built
		// from.
		NetworkConstant.SERVER = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		// Android AsyncTask work then runs inline on the calling thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@Before
	public void setUp() throws Exception {
		serve(AppServer.STORE);
		// Login state and config flags are static and outlive each test, so every test starts
		// logged out with these flags off.
		AppShareData.userId = "";
		TsouConfig.HAS_BOOK = TsouConfig.SETTING_ABOUT_DATA_OTHER = TsouConfig.LOGIN_ANDROID_AND_WEB = false;
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		// Idling runs the main-thread callbacks that setup posted, such as onPostExecute, before
		// the test looks at the screen.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static MainTabActivity start() {
		return open(MainTabActivity.class, null);
	}

	static <T extends Activity> T next(Activity from, Class<T> type) {
		// Consumes the next intent started from the given activity, checks its target class and
		// opens it. If no intent was started, this fails with a NullPointerException.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return open(type, intent);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void toast(int message) {
		assertEquals(RuntimeEnvironment.getApplication().getString(message), ShadowToast.getTextOfLatestToast());
	}

	/**
	 * ids holds the two field ids, then the button id. Idling after the click lets the request's
	 * answer arrive.
	 */
	static void fill(Activity form, String a, String b, int... ids) {
		((EditText) form.findViewById(ids[0])).setText(a);
		((EditText) form.findViewById(ids[1])).setText(b);
		form.findViewById(ids[2]).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void login(Activity login, String password) {
		fill(login, "demo", password, R.id.login_name, R.id.login_password, R.id.login_submit);
	}

	/**
	 * hasBack travels through the login intent into the personal center's ExtraHasBack extra.
	 */
	static PersonalCenterActivity personalCenter(boolean hasBack) {
		LoadOrRegister login = open(LoadOrRegister.class, new Intent().putExtra("ExtraHasBack", hasBack)
				.putExtra("Extra", LoadOrRegister.TASK_TO_PERSONAL_CENTER));
		login(login, "123456");
		return next(login, PersonalCenterActivity.class);
	}

	/**
	 * Expects three tab buttons, and a search control whose screen has a back button that finishes
	 * it.
	 */
	@Test
	public void startShowsTheHomeTabsAndSearch() {
		MainTabActivity main = start();
		assertEquals(main.getResources().getDisplayMetrics().widthPixels, StaticConstant.sWidth);
		assertEquals(3, ((ViewGroup) main.findViewById(R.id.tab_bar)).getChildCount());

		main.findViewById(R.id.home_search).performClick();
		View back = next(main, MainSearchActivity.class).findViewById(R.id.main_left);
		assertEquals(View.VISIBLE, back.getVisibility());
		back.performClick();
		assertTrue(((Activity) back.getContext()).isFinishing());
	}

	/**
	 * Expects the first image slot hidden and heights scaled from the stored width. A click on the
	 * second slot must open its channel list and then an item's content.
	 */
	@Test
	public void slotsAreShiftedSizedAndOpenTheirChannel() {
		MainTabActivity main = start();
		View first = main.findViewById(R.id.ximageview1);
		XImageView second = (XImageView) main.findViewById(R.id.ximageview2);
		assertEquals(View.INVISIBLE, first.getVisibility());
		// Integer division truncates: a width of 480 gives 480 * 147 / 640 = 110.
		assertEquals(StaticConstant.sWidth * 147 / 640, first.getLayoutParams().height);
		assertEquals(StaticConstant.sWidth * 61 / 640, main.findViewById(R.id.ximageview11).getLayoutParams().height);
		assertNotNull(second.getDrawable());

		second.performClick();
		NewsListActivity list = next(main, NewsListActivity.class);
		assertEquals("景点", text(list, R.id.main_title));
		shadowOf((ListView) list.findViewById(R.id.news_list)).performItemClick(1);
		assertEquals("白云源", text(next(list, NewsContentActivity.class), R.id.content_title));
	}

	/**
	 * Expects a two-row grid with a titled, coloured cell and a hidden logo view in the first cell
	 * of the second row. A cell click must open that item's content.
	 */
	@Test
	public void guessYouLikeBuildsTheGridAndOpensAnItem() {
		MainTabActivity main = start();
		ViewGroup grid = (ViewGroup) main.findViewById(R.id.guess_you_like);
		assertEquals(2, grid.getChildCount());
		View cell = ((ViewGroup) grid.getChildAt(0)).getChildAt(1);
		TextView title = (TextView) cell.findViewById(R.id.item_title);
		assertEquals("富春江小三", title.getText().toString());
		assertEquals(main.getColor(R.color.text2), title.getCurrentTextColor());
		View noLogo = ((ViewGroup) grid.getChildAt(1)).getChildAt(0).findViewById(R.id.item_logo);
		assertEquals(View.GONE, noLogo.getVisibility());

		cell.performClick();
		assertEquals("江上游船与两岸风光", text(next(main, NewsContentActivity.class), R.id.content_des));
	}

	/**
	 * Restarts the server on a temporary store holding only the first seven lines of the default
	 * one, and expects no grid cells.
	 */
	@Test
	public void anEmptyAnswerLeavesNoGrid() throws Exception {
		server.stop(0);
		serve(Files.write(Files.createTempFile("store", ""), Files.readAllLines(AppServer.STORE).subList(0, 7)));
		assertEquals(0, ((ViewGroup) start().findViewById(R.id.guess_you_like)).getChildCount());
	}

	/**
	 * With no user id, the personal tab opens the login. Blank and wrong passwords show their
	 * toasts and keep the login open.
	 */
	@Test
	public void personalTabLogsInThenOpensThePersonalCenter() {
		MainTabActivity main = start();
		View tab = ((ViewGroup) main.findViewById(R.id.tab_bar)).getChildAt(1);
		tab.performClick();
		LoadOrRegister login = next(main, LoadOrRegister.class);
		login(login, "");
		toast(R.string.field_empty);
		login(login, "wrong");
		toast(R.string.login_failed);
		assertFalse(login.isFinishing() || new MainHomeTitleView(main).isLoggedIn());

		// A good login finishes the login and retargets the tab, so both this and later clicks
		// open the personal center.
		login(login, "123456");
		assertTrue(login.isFinishing() && new MainHomeTitleView(main).isLoggedIn());
		next(main, PersonalCenterActivity.class);
		tab.performClick();
		next(main, PersonalCenterActivity.class);
	}

	/**
	 * The login forwards its URL and cookie flag to the web screen, which must load that URL with
	 * the server's session cookie set.
	 */
	@Test
	public void userDefinedTaskOpensTheWebPageWithTheSessionCookie() {
		String url = "http://127.0.0.1/page";
		LoadOrRegister login = open(LoadOrRegister.class, new Intent().putExtra("ExtraWebUrl", url).putExtra("cookie", 1)
				.putExtra("Extra", LoadOrRegister.TASK_TO_USER_DEFINED));
		login(login, "123456");
		WebViewShow web = next(login, WebViewShow.class);
		assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
		assertTrue(CookieManager.getInstance().getCookie(url).startsWith("session="));
	}

	/**
	 * With the flags off, the optional rows and back button stay hidden. With them on and the
	 * shopping category, each row must open its screen with the listed title.
	 */
	@Test
	public void rowsFollowTheConfigAndOpenTheirScreens() {
		PersonalCenterActivity center = personalCenter(false);
		for (int row : new int[] { R.id.my_book, R.id.join_the_club, R.id.my_shopping, R.id.my_score, R.id.main_left })
			assertEquals(View.GONE, center.findViewById(row).getVisibility());

		start();
		TsouConfig.HAS_BOOK = TsouConfig.SETTING_ABOUT_DATA_OTHER = true;
		TsouConfig.APP_CATEGORY = TsouConfig.Category.SHOPPING;
		TsouConfig.APP_CID = "1690";
		center = personalCenter(true);
		assertEquals(View.VISIBLE, center.findViewById(R.id.personal_webview).getVisibility());
		// Triples of row id, expected screen class and expected title. An empty title is expected
		// where the opened screen gets none.
		Object[] rows = { R.id.my_material, EditUserInfoActivity.class, "我的资料", R.id.my_shopping,
				MainShopcartActivity.class, "", R.id.my_order, MainOrderActivity.class, "", R.id.my_message_comment,
				MainCommentActivity.class, "我的评论", R.id.my_collect, MainCollectionActivity.class, "我的收藏",
				R.id.my_book, MainBookActivity.class, "我的预订", R.id.my_share, NewsListActivity.class, "我的分享",
				R.id.join_the_club, WebViewShow.class, "加入会员", R.id.my_score, WebViewShow.class, "我的积分" };
		for (int i = 0; i < rows.length; i += 3) {
			center.findViewById((Integer) rows[i]).performClick();
			assertEquals(rows[i + 2], text(next(center, (Class<Activity>) rows[i + 1]), R.id.main_title));
		}
		AppShareData.cookies = null;
		assertEquals(View.VISIBLE, open(PersonalCenterActivity.class, null).findViewById(R.id.personal_webview).getVisibility());
	}

	/**
	 * Logout clears the user id. Without LOGIN_ANDROID_AND_WEB, a login that retargets the home
	 * tab is started from the home screen. With it, the center finishes, drops the cookies and
	 * opens a login leading back to the center.
	 */
	@Test
	public void logoutSwapsTheTabOrOpensTheLoginWithBack() {
		MainTabActivity main = start();
		personalCenter(false).findViewById(R.id.my_logout).performClick();
		assertEquals("", AppShareData.userId);
		Intent login = next(main, LoadOrRegister.class).getIntent();
		assertEquals(LoadOrRegister.TASK_CHANGE_MAIN_TAB_BY_CLASS, login.getIntExtra("Extra", 0));

		TsouConfig.LOGIN_ANDROID_AND_WEB = true;
		PersonalCenterActivity center = personalCenter(true);
		center.findViewById(R.id.my_logout).performClick();
		assertTrue(center.isFinishing() && AppShareData.cookies == null);
		login = next(center, LoadOrRegister.class).getIntent();
		assertEquals(LoadOrRegister.TASK_TO_PERSONAL_CENTER, login.getIntExtra("Extra", 0));

		// Whether logout finishes the center depends on the app cid; only the first of these
		// values is expected to finish it.
		for (String cid : new String[] { "1329", "205" }) {
			TsouConfig.APP_CID = cid;
			center = personalCenter(true);
			center.findViewById(R.id.my_logout).performClick();
			assertEquals(cid.equals("1329"), center.isFinishing());
		}
	}

	/**
	 * Fails once with a wrong old password, then succeeds. The result delivered to the center must
	 * lead to the login with the changed-password notice, where the new password works.
	 */
	@Test
	public void passwordChangeEndsAtTheLogin() {
		PersonalCenterActivity center = personalCenter(true);
		center.findViewById(R.id.change_password).performClick();
		ShadowActivity.IntentForResult request = shadowOf(center).getNextStartedActivityForResult();
		assertTrue(request.requestCode >= 0);
		EditPasswordActivity edit = open(EditPasswordActivity.class, request.intent);
		int[] form = { R.id.old_password, R.id.new_password, R.id.password_submit };
		fill(edit, "wrong", "654321", form);
		toast(R.string.password_failed);
		fill(edit, "123456", "654321", form);
		// The two screens were opened separately, so the edit screen's result code is handed to
		// the center by hand.
		shadowOf(center).receiveResult(request.intent, shadowOf(edit).getResultCode(), null);
		LoadOrRegister login = next(center, LoadOrRegister.class);
		toast(R.string.password_changed);
		login(login, "654321");
		next(login, PersonalCenterActivity.class);
	}
}
