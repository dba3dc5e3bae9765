/*
 * Login form: submit sends the name and password unless either is blank. onAnswer treats null or
 * "0" as failure. Otherwise it stores the answer as the user id, together with the password and
 * the session cookies. The launching intent's Extra code then picks the next screen, and this one
 * finishes.
 */
package tsou.lib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import tsou.lib.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;
import tsou.lib.util.TabManager;

public class LoadOrRegister extends TsouProtocolActivity {
	/**
	 * Task codes for the "Extra" extra. The default 0 matches no case, so a successful login then
	 * only closes this screen.
	 */
	public static final int TASK_TO_PERSONAL_CENTER = 1;
	public static final int TASK_SPECIAL_PERSONAL = 2;
	public static final int TASK_CHANGE_MAIN_TAB_BY_CLASS = 3;
	public static final int TASK_TO_USER_DEFINED = 4;

	private String mPassword;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		mMainTitleView.setText(R.string.login);
		if (getIntent().getBooleanExtra("changePassword", false))
			toast(R.string.password_changed);
	}

	public void submit(View view) {
		String name = ((EditText) findViewById(R.id.login_name)).getText().toString();
		mPassword = ((EditText) findViewById(R.id.login_password)).getText().toString();
		if (name.equals("") || mPassword.equals(""))
			toast(R.string.field_empty);
		else
			request(ServersPort.getInstance().Login(name, mPassword));
	}

	@Override
	protected void onAnswer(String id) {
		if (id == null || id.equals("0")) {
			toast(R.string.login_failed);
			return;
		}
		AppShareData.userId = id;
		AppShareData.passWord = mPassword;
		// Taken from the Protocol singleton, which keeps the cookie of the latest response that
		// set one; WebViewShow later replays these cookies.
		AppShareData.cookies = Protocol.getInstance(this).getCookies();
		Intent intent = getIntent();
		switch (intent.getIntExtra("Extra", 0)) {
		case TASK_TO_PERSONAL_CENTER:
		case TASK_SPECIAL_PERSONAL:
			startActivity(new Intent(this, PersonalCenterActivity.class).putExtra("ExtraHasBack",
					intent.getBooleanExtra("ExtraHasBack", false)));
			break;
		case TASK_CHANGE_MAIN_TAB_BY_CLASS:
			TabManager tm = TabManager.instance();
			// Retargets the current tab to the class passed in DATA and starts it.
			tm.setTabSpec(tm.getCurPosition(),
					tm.new TabSpec("item", new Intent(this, (Class<?>) intent.getSerializableExtra("DATA"))));
			tm.startTabActivity(tm.getCurPosition());
			break;
		case TASK_TO_USER_DEFINED:
			// Copies all extras of this intent, such as ExtraWebUrl and cookie, into the web
			// screen's intent.
			startActivity(new Intent(intent).setClass(this, WebViewShow.class));
			break;
		}
		finish();
	}
}
