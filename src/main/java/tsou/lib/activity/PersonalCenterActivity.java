/*
 * Shows the personal center screen for a logged-in user as rows that open profile editing,
 * comments, collections, shares and password change, plus book, shopping, order, score and voucher
 * rows depending on TsouConfig flags and APP_CID. onResume closes the screen whenever no user id
 * is stored in AppShareData. Logout and the return from the password screen both clear the shared
 * login state. Each then finishes, logs out of a third-party login, replaces the current bottom
 * tab with the login screen, or starts the login screen and finishes, chosen by APP_CID and tab
 * configuration. For APP_CID "1690" an embedded WebView loads a score page using the stored
 * cookies.
 */
package tsou.lib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.util.List;

import org.apache.http.cookie.Cookie;

import tsou.lib.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.common.CallClient;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.lib.util.TabManager;

public class PersonalCenterActivity extends TsouProtocolActivity implements View.OnClickListener {

    /**
     * Shared by several onClick branches; the shopping, order and logout branches declare their
     * own local intent instead.
     */
    private Intent intent;

    private RelativeLayout mBookLayout;
    private RelativeLayout mMaterialLayout;
    private RelativeLayout mShoppingLayout;
    private RelativeLayout mOrderLayout;
    private RelativeLayout mCollectLayout;
    private RelativeLayout mCommentLayout;
    private RelativeLayout mChangePasswordLayout;
    private RelativeLayout mLogoutLayout;
    private RelativeLayout joinClubLayout;
    /**
     * myScoreLayout, myVoucherLayout and mWebView are looked up only when APP_CID is "1690" and
     * stay null otherwise.
     */
    private RelativeLayout myScoreLayout;
	private RelativeLayout myVoucherLayout;
	private WebView mWebView;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_center);
        initView();
    }
    
    /**
     * Checked on every resume, not only at creation, so coming back after userId was cleared
     * closes the screen; super.onResume still runs after finish().
     */
    @Override
    protected void onResume() {
    	if(AppShareData.userId==null || AppShareData.userId.equals("")){
    		finish();
    	}
    	super.onResume();
    }
    
    /**
     * 初始化界面控件
     */
    private void initView() {
        mMainTitleView.setText(R.string.personal_center);
        // ExtraHasBack decides whether the back button shows, but APP_CID "1262" or "1285" forces
        // it visible whatever the extra says.
        if (getIntent().getBooleanExtra("ExtraHasBack", false)) {
            mMainLeftView.setVisibility(VISIBLE);
        } else {
            mMainLeftView.setVisibility(GONE);
        }
        if(TsouConfig.APP_CID.equals("1262") || TsouConfig.APP_CID.equals("1285")){
        	mMainLeftView.setVisibility(View.VISIBLE);
        }
        
        mBookLayout = (RelativeLayout) findViewById(R.id.my_book);
        // With HAS_BOOK false the row is hidden and gets no click listener.
        if(TsouConfig.HAS_BOOK){
        	mBookLayout.setVisibility(View.VISIBLE);
        	mBookLayout.setOnClickListener(this);
        } else {
        	mBookLayout.setVisibility(View.GONE);
        }
        mMaterialLayout = (RelativeLayout) findViewById(R.id.my_material);
        mShoppingLayout = (RelativeLayout) findViewById(R.id.my_shopping);
        mOrderLayout = (RelativeLayout)findViewById(R.id.my_order);
        mCommentLayout = (RelativeLayout) findViewById(R.id.my_message_comment);
        mCollectLayout = (RelativeLayout) findViewById(R.id.my_collect);
        mChangePasswordLayout = (RelativeLayout) findViewById(R.id.change_password);
        joinClubLayout = (RelativeLayout) findViewById(R.id.join_the_club);
        // When clicked, this row reads entry 2 of StaticConstant.SETTING_ABOUT_DATA, so that list
        // needs at least three entries.
        if (TsouConfig.SETTING_ABOUT_DATA_OTHER) {
        	joinClubLayout.setVisibility(View.VISIBLE);
        } else {
            joinClubLayout.setVisibility(View.GONE);
        }
        mLogoutLayout = (RelativeLayout) findViewById(R.id.my_logout);
        
        // initWebView runs only here, which is why onDestroy tears the WebView down under the same
        // APP_CID check.
        if(TsouConfig.APP_CID.equals("1690")){
        	myScoreLayout = (RelativeLayout) findViewById(R.id.my_score);
    		myVoucherLayout = (RelativeLayout) findViewById(R.id.my_voucher);
    		myScoreLayout.setVisibility(View.VISIBLE);
    		myVoucherLayout.setVisibility(View.VISIBLE);
    		myScoreLayout.setOnClickListener(this);
    		myVoucherLayout.setOnClickListener(this);
    		initWebView();
    	}
        
        mMaterialLayout.setOnClickListener(this);
        mCommentLayout.setOnClickListener(this);
        mCollectLayout.setOnClickListener(this);
        mChangePasswordLayout.setOnClickListener(this);
        mLogoutLayout.setOnClickListener(this);
        joinClubLayout.setOnClickListener(this);
        // Shopping and order rows get listeners only in the SHOPPING category; otherwise they are
        // hidden and not wired.
        if (TsouConfig.APP_CATEGORY == TsouConfig.Category.SHOPPING) {
            mShoppingLayout.setVisibility(VISIBLE);
            mShoppingLayout.setOnClickListener(this);
            mOrderLayout.setVisibility(VISIBLE);
            mOrderLayout.setOnClickListener(this);
        } else {
            mShoppingLayout.setVisibility(GONE);
            mOrderLayout.setVisibility(GONE);
        }
        
        // The share row has no field and is wired straight from findViewById.
        findViewById(R.id.my_share).setOnClickListener(this);
        
    }
    
    /**
     * Dispatches on the clicked view's id. Every branch opens another screen, except logout, which
     * first resets the shared login state.
     */
    @Override
    public void onClick(View view) {
    	Skip skip = new Skip(this);
        if (R.id.join_the_club == view.getId()) {
            String cid = StaticConstant.SETTING_ABOUT_DATA.get(2).getId();
            String title = StaticConstant.SETTING_ABOUT_DATA.get(2).getTitle();
            // The URL is sPortServe() followed by Help_Page?id= and the entry's id, so an id of 5
            // ends in Help_Page?id=5.
            startActivity(new Intent(this, WebViewShow.class).putExtra("ExtraWebUrl", NetworkConstant.sPortServe() + "Help_Page?id=" + cid).putExtra("ExtraTitle", title));
        } else if (R.id.my_material == view.getId()) {
            intent = new Intent(this, EditUserInfoActivity.class);
            intent.putExtra("ExtraTitle", getString(R.string.my_material));
            startActivity(intent);
        } else if (R.id.my_shopping == view.getId()) {
            Intent intent = new Intent(mContext, MainShopcartActivity.class);
            intent.putExtra("ExtraHasBack", true);
            startActivity(intent);
        } else if (R.id.my_order == view.getId()) {
            Intent intent = new Intent(mContext, MainOrderActivity.class);
            intent.putExtra("ExtraHasBack", true);
            startActivity(intent);
        } else if (R.id.my_message_comment == view.getId()) {
            intent = new Intent(this, MainCommentActivity.class);
            intent.putExtra("ExtraTitle", "我的评论");
            intent.putExtra("Extra", "person");
            startActivity(intent);
        } else if (R.id.change_password == view.getId()) {
            intent = new Intent(this, EditPasswordActivity.class);
            // Started for result so that onActivityResult runs its logout handling when the
            // password screen returns.
            startActivityForResult(intent, 0);
        } else if(R.id.my_logout == view.getId()) {// 退出账号
            // An empty userId makes the onResume check finish this screen the next time it
            // resumes.
            AppShareData.userId = "";
            // Cookies are dropped only when LOGIN_ANDROID_AND_WEB is set; otherwise they stay in
            // AppShareData.
            if(TsouConfig.LOGIN_ANDROID_AND_WEB) {
            	AppShareData.cookies = null;
    		}
            // The shared logo and user name views are reset only when they are non-null. The name
            // text depends on APP_CID, falling back to the left_nice_default string.
            if (StaticConstant.currentImageLogo != null) {
            	StaticConstant.currentImageLogo.setImageResource(R.drawable.default_icon2);
    		}
            if (StaticConstant.currentUser != null) {
            	if(HelpClass.isEqual(TsouConfig.APP_CID,"1814")){
            		StaticConstant.currentUser.setText("Name");
                } else if (HelpClass.isEqual(TsouConfig.APP_CID, "1850")) {
                	StaticConstant.currentUser.setText("点击登入");
    			} else{
    				StaticConstant.currentUser.setText(getResources().getString(R.string.left_nice_default));
    			}
            }
            
            // Only one branch runs. APP_CID "1329" or "205" is checked before the tab test, so for
            // those ids no tab is swapped and no login screen is started here.
            if(TsouConfig.APP_CID.equals("1329")){
            	finish();
            }else if(TsouConfig.APP_CID.equals("205")){// 退出腾讯登录
				StaticConstant.mTencent.logout(this);
			}else if(TsouConfig.HOME_HAS_BOTTOM_TAB && !getIntent().getBooleanExtra("ExtraHasBack", false)){
				// When this screen sits in a bottom tab (no ExtraHasBack), the current tab's
				// content is replaced by the login screen. That screen gets
				// TASK_CHANGE_MAIN_TAB_BY_CLASS and this class as DATA, and the tab at the current
				// position is restarted.
				TabManager tm = TabManager.instance();
				Intent intent = new Intent(this, LoadOrRegister.class).putExtra("Extra", LoadOrRegister.TASK_CHANGE_MAIN_TAB_BY_CLASS)
						.putExtra("DATA", PersonalCenterActivity.class);
				tm.setTabSpec(tm.getCurPosition(), tm.new TabSpec("item", intent));
				tm.startTabActivity(tm.getCurPosition());
			}else{
				// Opened with a back button, the login screen is started with
				// TASK_TO_PERSONAL_CENTER and this screen finishes.
				Intent intent = new Intent(this, LoadOrRegister.class).putExtra("ExtraHasBack", true).putExtra("Extra", LoadOrRegister.TASK_TO_PERSONAL_CENTER);
                startActivity(intent);
                finish();
			}
        } else if(R.id.my_collect == view.getId()){// 我的收藏
        	intent = new Intent(this, MainCollectionActivity.class);
        	intent.putExtra("ExtraTitle", getString(R.string.my_collect));
            startActivity(intent);
        }else if(R.id.my_share == view.getId()){
        	skip.skipToListActivity(TypeConstant.SHARE, TypeConstant.ID_0, "", getString(R.string.my_share));
        }else if(R.id.my_book == view.getId()){
        	intent = new Intent(this, MainBookActivity.class);
        	intent.putExtra("ExtraTitle", getString(R.string.my_book));
        	startActivity(intent);
        // 积分
		}else if(R.id.my_score == view.getId()){
			// Score and voucher rows are wired only for APP_CID "1690" and open fixed pages
			// through skipToWebView.
			String url = "http://modules.appserver.example/Score/Home.do";
			skipToWebView("我的积分", url);
		// 代金券
		}else if(R.id.my_voucher == view.getId()){
			String url = "http://modules.appserver.example/Score/ScoresUserVoucherHistory.do?Action=list";
			skipToWebView("我的代金劵", url);
		}
    }
    
    /**
     * Both branches pass the same URL, title and cookie flag of 1. With at least one stored
     * cookie, contentSign is set to TXT and the page opens in WebViewShow. With no cookies, the
     * login screen opens with TASK_TO_USER_DEFINED and carries the same extras.
     */
    private void skipToWebView(String title,String url) {
    	if (AppShareData.cookies!=null && AppShareData.cookies.size()>0) {
    		AppShareData.contentSign = TypeConstant.TXT;
			Intent intent = new Intent(mContext, WebViewShow.class);
			intent.putExtra("ExtraWebUrl", url);
			intent.putExtra("cookie", 1);
			intent.putExtra("ExtraTitle", title);
			mContext.startActivity(intent);
			
		} else {
			Intent intent = new Intent(mContext, LoadOrRegister.class).putExtra("Extra", LoadOrRegister.TASK_TO_USER_DEFINED).putExtra("ExtraHasBack", true);
			intent.putExtra("ExtraWebUrl", url);
			intent.putExtra("cookie", 1);
			intent.putExtra("ExtraTitle", title);
			mContext.startActivity(intent);
		}
	}
    
    /**
     * Runs for any request and result code, so returning from the password screen clears userId
     * and passWord whatever the result. Unlike logout, it leaves cookies, the logo and the name
     * view untouched. Its fallback starts login with TASK_SPECIAL_PERSONAL and a changePassword
     * flag.
     */
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AppShareData.userId = ""; // 退出
         AppShareData.passWord = "";
         if(TsouConfig.APP_CID.equals("1329")){
         	finish();
         }else if(TsouConfig.APP_CID.equals("205")){
			StaticConstant.mTencent.logout(this);
		}else if(TsouConfig.HOME_HAS_BOTTOM_TAB && !getIntent().getBooleanExtra("ExtraHasBack", false)){
			TabManager tm = TabManager.instance();
			Intent intent = new Intent(this, LoadOrRegister.class).putExtra("Extra", LoadOrRegister.TASK_CHANGE_MAIN_TAB_BY_CLASS)
					.putExtra("DATA", PersonalCenterActivity.class);
			tm.setTabSpec(tm.getCurPosition(), tm.new TabSpec("item", intent));
			tm.startTabActivity(tm.getCurPosition());
		}else{
			Intent intent = new Intent(mContext, LoadOrRegister.class).putExtra("Extra", LoadOrRegister.TASK_SPECIAL_PERSONAL).putExtra("ExtraHasBack", true);
			intent.putExtra("changePassword", true);
			startActivity(intent);
			finish();
		}
	}
    
    /**
     * Shows the score page inline after copying the cookies from AppShareData into the WebView
     * cookie store for that page's URL.
     */
    private void initWebView(){
    	String mUrl = "http://modules.appserver.example/Score/Home.do?Action=view";
		mWebView = (WebView) findViewById(R.id.personal_webview);
		mWebView.setVisibility(View.VISIBLE);
		// init webview data
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSavePassword(false);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(false);
		// 启用localStorage
		webSettings.setDomStorageEnabled(true);
		webSettings.setGeolocationEnabled(true);
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		mWebView.setWebViewClient(new CallClient(this));
		
		
		// Cookies are joined as name=value pairs, each ending in ";", so cookies a=1 and b=2 give
		// a=1;b=2;. With no cookies the empty string is set.
		String cookieStr = "";
		List<Cookie> cookies = AppShareData.cookies;
		if (cookies != null)
			for (Cookie cookie : cookies) {
				cookieStr += cookie.getName() + "=" + cookie.getValue()+";";
			}
		// Cookies are accepted, set and synced before loadUrl so they are in place when the page
		// loads.
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.setCookie(mUrl, cookieStr);
		CookieSyncManager syncManager = CookieSyncManager.getInstance();
		syncManager.sync();
		// load web page
		mWebView.loadUrl(mUrl);
		mWebView.requestFocus();
		
		

		// The chrome client is attached after loadUrl. It grants geolocation to any origin without
		// retaining the grant, and cancels every alert, confirm and prompt while returning true,
		// so the page never gets a dialog.
		mWebView.setWebChromeClient(new WebChromeClient() {
			// 允许网页获取定位
			@Override
			public void onGeolocationPermissionsShowPrompt(String origin,
					GeolocationPermissions.Callback callback) {
				callback.invoke(origin, true, false);
			}

			@Override
			public boolean onJsAlert(WebView view, String url,
					String message, JsResult result) {
				result.cancel();
				return true;
			}

			@Override
			public boolean onJsConfirm(WebView view, String url,
					String message, JsResult result) {
				result.cancel();
				return true;
			}

			@Override
			public boolean onJsPrompt(WebView view, String url,
					String message, String defaultValue, JsPromptResult result) {
				result.cancel();
				return true;
			}
		});
    }
    
    /**
     * Guarded by the same APP_CID check as initWebView, because mWebView is only set up for that
     * id; the WebView is stopped, emptied of child views, then destroyed.
     */
    @Override
	protected void onDestroy() {
		super.onDestroy();
    	if(TsouConfig.APP_CID.equals("1690")){
    		mWebView.stopLoading();
    		mWebView.removeAllViews();
    		mWebView.destroy();
    	}
		
	}
}
