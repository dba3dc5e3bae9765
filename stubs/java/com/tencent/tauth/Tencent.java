// Stand-in for the Tencent sign-in SDK, which is not rebuilt here: it holds no session, so logout has nothing to end.
package com.tencent.tauth;

import android.content.Context;

public class Tencent {
	public void logout(Context context) {
	}
}
