/*
 * Password change form: submit rejects a blank old or new password with a toast, and otherwise
 * sends both with the stored user id through the inherited background request. onAnswer closes the
 * screen with RESULT_OK only on the exact answer "1". Any other answer, including the null that a
 * failed request yields, shows a failure toast.
 */
package tsou.lib.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import tsou.lib.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.util.ServersPort;

public class EditPasswordActivity extends TsouProtocolActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_password);
		mMainTitleView.setText(R.string.change_password);
	}

	public void submit(View view) {
		String oldPassword = ((EditText) findViewById(R.id.old_password)).getText().toString();
		String newPassword = ((EditText) findViewById(R.id.new_password)).getText().toString();
		if (oldPassword.equals("") || newPassword.equals(""))
			toast(R.string.field_empty);
		else
			request(ServersPort.getInstance().Edit_Password(AppShareData.userId, oldPassword, newPassword));
	}

	@Override
	protected void onAnswer(String answer) {
		if ("1".equals(answer)) {
			setResult(RESULT_OK);
			finish();
		} else {
			toast(R.string.password_failed);
		}
	}
}
