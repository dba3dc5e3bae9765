package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;
import tsou.lib.activity.*;
import tsou.lib.base.AppShareData;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.project.mltonglu.ui.R;
import tsou.view.MainHomeTitleView;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	static final Path STORE = Path.of("stubs/server/store.txt");
	static HttpServer server;

	/** Serves store on a free port; background work then runs at once. */
	static void serve(Path store) throws Exception {
		server = AppServer.start(0, store);
		NetworkConstant.SERVER = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@Before
	public void setUp() throws Exception {
		serve(STORE);
		AppShareData.userId = "";
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static MainTabActivity start() {
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		idle();
		return main;
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** Builds the activity that from started last, checking its class. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return open(type, intent);
	}

	static String text(Object view) {
		return ((TextView) view).getText().toString();
	}

	static void fill(Activity form, int first, String a, int second, String b, int button) {
		((EditText) form.findViewById(first)).setText(a);
		((EditText) form.findViewById(second)).setText(b);
		form.findViewById(button).performClick();
		idle();
	}

	static void login(Activity login, String name, String password) {
		fill(login, R.id.login_name, name, R.id.login_password, password, R.id.login_submit);
	}

	static PersonalCenterActivity personalCenter(boolean hasBack) {
		LoadOrRegister login = open(LoadOrRegister.class, new Intent().putExtra("ExtraHasBack", hasBack)
				.putExtra("Extra", LoadOrRegister.TASK_TO_PERSONAL_CENTER));
		login(login, "demo", "123456");
		return next(login, PersonalCenterActivity.class);
	}

	@Test
	public void startShowsTheHomeAndTheTabsOfTheConfig() {
		MainTabActivity main = start();
		assertEquals("2326", TsouConfig.APP_CID);
		assertEquals(main.getResources().getDisplayMetrics().widthPixels, StaticConstant.sWidth);
		assertNotNull(main.findViewById(R.id.home_search));
		assertNotNull(main.findViewById(R.id.guess_you_like));
		ViewGroup tabs = (ViewGroup) main.findViewById(R.id.tab_bar);
		assertEquals(3, tabs.getChildCount());
		assertEquals(main.getString(R.string.search), text(tabs.getChildAt(2)));
	}

	@Test
	public void slotsShiftAreSizedAndOpenTheirChannel() {
		MainTabActivity main = start();
		int w = StaticConstant.sWidth;
		View first = main.findViewById(R.id.ximageview1);
		View second = main.findViewById(R.id.ximageview2);
		assertEquals(View.INVISIBLE, first.getVisibility());
		assertEquals(w * 147 / 640, first.getLayoutParams().height);
		assertEquals(w * 25 / 64, main.findViewById(R.id.ximageview10).getLayoutParams().height);
		assertEquals(w * 61 / 640, main.findViewById(R.id.ximageview11).getLayoutParams().height);
		assertNotNull(((tsou.widget.XImageView) second).getDrawable());
		assertNotNull(main.findViewById(R.id.ximageview11).getTag());

		second.performClick();
		NewsListActivity list = next(main, NewsListActivity.class);
		assertEquals("景点", text(list.findViewById(R.id.main_title)));
		ListView items = (ListView) list.findViewById(R.id.news_list);
		assertEquals(2, items.getAdapter().getCount());
		shadowOf(items).performItemClick(1);
		assertEquals("白云源", text(next(list, NewsContentActivity.class).findViewById(R.id.content_title)));
	}

	@Test
	public void guessYouLikeBuildsTheGridAndOpensAnItem() {
		MainTabActivity main = start();
		ViewGroup grid = (ViewGroup) main.findViewById(R.id.guess_you_like);
		assertEquals(2, grid.getChildCount());
		View cell = ((ViewGroup) grid.getChildAt(0)).getChildAt(1);
		TextView title = (TextView) cell.findViewById(R.id.item_title);
		assertEquals("富春江小三", text(title));
		assertEquals("江上游船与两岸", text(cell.findViewById(R.id.item_des)));
		assertEquals(main.getColor(R.color.text2), title.getCurrentTextColor());
		View noLogo = ((ViewGroup) grid.getChildAt(1)).getChildAt(0).findViewById(R.id.item_logo);
		assertEquals(View.GONE, noLogo.getVisibility());

		cell.performClick();
		NewsContentActivity content = next(main, NewsContentActivity.class);
		assertEquals("江上游船与两岸风光", text(content.findViewById(R.id.content_des)));
	}

	@Test
	public void anEmptyAnswerLeavesNoGrid() throws Exception {
		server.stop(0);
		Path store = Files.createTempFile("store", ".txt");
		Files.write(store, Files.readAllLines(STORE).subList(0, 13));
		serve(store);
		MainTabActivity main = start();
		assertNotNull(main.findViewById(R.id.ximageview2).getTag());
		assertEquals(0, ((ViewGroup) main.findViewById(R.id.guess_you_like)).getChildCount());
	}

	@Test
	public void searchIconOpensSearchWithBack() {
		MainTabActivity main = start();
		main.findViewById(R.id.home_search).performClick();
		MainSearchActivity search = next(main, MainSearchActivity.class);
		View back = search.findViewById(R.id.main_left);
		assertEquals(View.VISIBLE, back.getVisibility());
		back.performClick();
		assertTrue(search.isFinishing());
	}

	@Test
	public void personalTabLogsInThenOpensThePersonalCenter() {
		MainTabActivity main = start();
		View tab = ((ViewGroup) main.findViewById(R.id.tab_bar)).getChildAt(1);
		tab.performClick();
		LoadOrRegister login = next(main, LoadOrRegister.class);
		login(login, "demo", "");
		assertEquals(login.getString(R.string.field_empty), ShadowToast.getTextOfLatestToast());
		login(login, "demo", "wrong");
		assertEquals(login.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		assertFalse(new MainHomeTitleView(main).dss());

		login(login, "demo", "123456");
		assertTrue(login.isFinishing());
		assertTrue(new MainHomeTitleView(main).dss());
		assertEquals("session", AppShareData.cookies.get(0).getName());
		next(main, PersonalCenterActivity.class);
		tab.performClick();
		next(main, PersonalCenterActivity.class);
	}

	@Test
	public void userDefinedTaskOpensTheWebPageWithCookies() {
		LoadOrRegister login = open(LoadOrRegister.class, new Intent().putExtra("ExtraWebUrl", "http://127.0.0.1/page")
				.putExtra("cookie", 1).putExtra("ExtraTitle", "page").putExtra("Extra", LoadOrRegister.TAST_TO_USER_DEFINED));
		login(login, "demo", "123456");
		WebViewShow web = next(login, WebViewShow.class);
		assertEquals("page", text(web.findViewById(R.id.main_title)));
		assertEquals("http://127.0.0.1/page", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
		assertTrue(CookieManager.getInstance().getCookie("http://127.0.0.1/page").startsWith("session="));
	}

	@Test
	public void rowsFollowTheConfig() {
		PersonalCenterActivity center = personalCenter(false);
		for (int row : new int[] { R.id.my_book, R.id.join_the_club, R.id.my_shopping, R.id.my_score })
			assertEquals(View.GONE, center.findViewById(row).getVisibility());
		assertEquals(View.GONE, center.findViewById(R.id.main_left).getVisibility());

		start();
		TsouConfig.HAS_BOOK = TsouConfig.SETTING_ABOUT_DATA_OTHER = true;
		TsouConfig.APP_CATEGORY = TsouConfig.Category.SHOPPING;
		TsouConfig.APP_CID = "1690";
		center = personalCenter(true);
		assertEquals(View.VISIBLE, center.findViewById(R.id.personal_webview).getVisibility());
		Object[][] rows = { { R.id.my_material, EditUserInfoActivity.class, "我的资料" },
				{ R.id.my_shopping, MainShopcartActivity.class, "" }, { R.id.my_order, MainOrderActivity.class, "" },
				{ R.id.my_message_comment, MainCommentActivity.class, "我的评论" },
				{ R.id.my_collect, MainCollectionActivity.class, "我的收藏" }, { R.id.my_book, MainBookActivity.class, "我的预订" },
				{ R.id.my_share, NewsListActivity.class, "我的分享" }, { R.id.join_the_club, WebViewShow.class, "加入会员" },
				{ R.id.my_score, WebViewShow.class, "我的积分" } };
		for (Object[] row : rows) {
			center.findViewById((Integer) row[0]).performClick();
			Activity screen = next(center, (Class<Activity>) row[1]);
			assertEquals(row[2], text(screen.findViewById(R.id.main_title)));
		}
	}

	@Test
	public void logoutSwapsTheTabOrOpensTheLoginWithBack() {
		MainTabActivity main = start();
		PersonalCenterActivity center = personalCenter(false);
		center.findViewById(R.id.my_logout).performClick();
		assertEquals("", AppShareData.userId);
		assertFalse(center.isFinishing());
		LoadOrRegister login = next(main, LoadOrRegister.class);
		assertEquals(LoadOrRegister.TASK_CHANGE_MAIN_TAB_BY_CLASS, login.getIntent().getIntExtra("Extra", 0));

		TsouConfig.LOGIN_ANDROID_AND_WEB = true;
		center = personalCenter(true);
		center.findViewById(R.id.my_logout).performClick();
		assertEquals(null, AppShareData.cookies);
		assertTrue(center.isFinishing());
		login = next(center, LoadOrRegister.class);
		assertEquals(LoadOrRegister.TASK_TO_PERSONAL_CENTER, login.getIntent().getIntExtra("Extra", 0));
	}

	@Test
	public void passwordChangeEndsAtTheLogin() {
		PersonalCenterActivity center = personalCenter(true);
		center.findViewById(R.id.change_password).performClick();
		Intent request = shadowOf(center).getNextStartedActivityForResult().intent;
		EditPasswordActivity edit = open(EditPasswordActivity.class, request);
		fill(edit, R.id.old_password, "wrong", R.id.new_password, "654321", R.id.password_submit);
		assertEquals(edit.getString(R.string.password_failed), ShadowToast.getTextOfLatestToast());
		fill(edit, R.id.old_password, "123456", R.id.new_password, "654321", R.id.password_submit);
		assertTrue(edit.isFinishing());
		shadowOf(center).receiveResult(request, shadowOf(edit).getResultCode(), null);
		assertEquals("", AppShareData.userId);
		LoadOrRegister login = next(center, LoadOrRegister.class);
		assertEquals(login.getString(R.string.password_changed), ShadowToast.getTextOfLatestToast());
		login(login, "demo", "654321");
		next(login, PersonalCenterActivity.class);
	}
}
