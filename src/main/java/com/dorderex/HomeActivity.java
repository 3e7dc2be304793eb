/*
 * Hosts the main screen: three tab fragments stacked in one container whose visibility is toggled,
 * a tab bar whose icons and colours follow the selection, and a popup menu opened from the
 * consultation tab. The menu list is read from a local cache or fetched over HTTP, parsed into
 * MenuBean items and shown in a PopupWindow whose entries open web views. The field last_f holds
 * the last real tab, so the bar can be restored when the popup closes. It also starts push, runs a
 * delayed update check, reports analytics, listens for a broadcast that jumps to the me tab, and
 * exits on a second back press.
 */
package com.dorderex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.baidu.android.pushservice.PushManager;
import com.dorderex.activity.MyWebView;
import com.dorderex.activity.MyWebViewCode;
import com.dorderex.adapter.FwcMenuListAdapter;
import com.dorderex.bean.MenuBean;
import com.dorderex.fragment.BidFragment;
import com.dorderex.fragment.ConslautionFragment;
import com.dorderex.fragment.MeFragment;
import com.dorderex.net.ParamsUtil;
import com.milevia.volley.GetRequest;
import com.milevia.volley.OnVolleyResponseListener;
import com.dorderex.volley.VolleyManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeActivity extends FragmentActivity implements View.OnClickListener {

	private LinearLayout lin_bid;
	private LinearLayout lin_consulation;
	private LinearLayout lin_me;
	private BidFragment bidFragment;
	private MeFragment meFragment;
	private ConslautionFragment conslautionFragment;
	private MainApplication app;
	FragmentManager fragmentManager;
	private RadioGroup radio_group;
	private TextView tv_me;
	private TextView tv_home;
	private ImageView iv_me;
	private ImageView iv_home;
	private TextView tv_;
	private ImageView iv_;
	/**
	 * Index of the tab last shown as a fragment, 0 or 1; the popup's dismiss listener passes it
	 * back to setBtn to undo the highlight set for the menu.
	 */
	int last_f;
	private PopupWindow menuWindow;
	private int width;
	private List<MenuBean> menuBeans = new ArrayList<MenuBean>();
	Handler handler = new Handler();

	/**
	 * Registered for the "changeme" action in initHome and unregistered in onDestroy; on receipt
	 * it simulates a tap on the me tab, which selects and shows index 1.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			lin_me.performClick();
		}
	};
	/**
	 * Idle and selected label colours for the tab bar, as fully opaque ARGB values.
	 */
	int defaultColor = 0xff9b9b9b;
	int selectColor = 0xffcb9a50;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MainApplication.addActivity(this);
		// This must run before initHome calls setContentView; the framework rejects window
		// features requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Push: 以apikey的方式登录，apikey存放于manifest文件中
		PushManager.startWork(HomeActivity.this,
				0,
				Utils.getMetaValue(HomeActivity.this, "api_key"));
		MainApplication.getPage();
		initHome();
		// mHandler is already set by its field initialiser here; a posted Runnable is run as a
		// message callback rather than through handleMessage, so it does not touch isExit.
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				checkVersion();
				
			}
		}, 3000);
	}
	
	private void checkVersion(){
		// The Umeng update check is limited to Wi-Fi and shows its own prompt when an update is
		// found.
		UmengUpdateAgent.setUpdateOnlyWifi(true); 
		UmengUpdateAgent.setUpdateAutoPopup(true);
		UmengUpdateAgent.update(this);	
	}
	
	
		/**
		 * These are the same analytics calls as in BaseActivity, which this class does not extend.
		 */
		@Override
	public void onResume() {
		super.onResume();
		//友盟自动统计页面统计
		MobclickAgent.onPageStart("SplashScreen");  //统计页面
		MobclickAgent.onResume(this);          //统计时长
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

public void initHome() {
	setContentView(R.layout.activity_main);
	lin_bid = (LinearLayout) findViewById(R.id.lin_bid);
	lin_me = (LinearLayout) findViewById(R.id.lin_me);
	lin_consulation = (LinearLayout) findViewById(R.id.lin_consulation);
	lin_bid.setOnClickListener(this);
	lin_me.setOnClickListener(this);
	lin_consulation.setOnClickListener(this);
	radio_group = (RadioGroup) findViewById(R.id.radio_group);
	tv_me = (TextView) findViewById(R.id.tv_me);
	tv_home = (TextView) findViewById(R.id.tv_home);
	iv_me = (ImageView) findViewById(R.id.iv_me);
	iv_home = (ImageView) findViewById(R.id.iv_home);
	tv_ = (TextView) findViewById(R.id.tv_);
	iv_ = (ImageView) findViewById(R.id.iv_);
	app = MainApplication.getInstance();
	WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
	// Screen width in pixels; initPop derives the popup's width and horizontal offset from it.
	width = wm.getDefaultDisplay().getWidth();
	fragmentManager = getSupportFragmentManager();
	// The views and fragmentManager set above must exist before init, which calls setBtn and show.
	initReceiver();
	init();
}
	
	private void initReceiver() {
		IntentFilter filter = new IntentFilter("changeme");
		registerReceiver(receiver, filter);
	}
	
	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in initReceiver; removal from MainApplication's list happens
		// before super.onDestroy.
		unregisterReceiver(receiver);
		MainApplication.removeActivity(this);
		super.onDestroy();
	}

	private void init() {
		bidFragment = new BidFragment();
		meFragment = new MeFragment();
		conslautionFragment = new ConslautionFragment();
		// All three fragments are added once and afterwards only shown or hidden, so each keeps
		// its view and state across tab switches; commitAllowingStateLoss commits even after state
		// was saved, at the risk of that change being lost on restore.
		FragmentTransaction tran = fragmentManager.beginTransaction();
		tran.add(R.id.container, bidFragment);
		tran.add(R.id.container, meFragment);
		tran.add(R.id.container, conslautionFragment);
		hideAllFragment(tran);
		tran.commitAllowingStateLoss();
		setBtn(0);
		show(0);
	}

	private void hideAllFragment(FragmentTransaction tran) {
		tran.hide(bidFragment);
		tran.hide(meFragment);
		tran.hide(conslautionFragment);
	}

	/**
	 * Each call opens a new transaction that hides all three fragments and shows the one for
	 * index: 0 bid, 1 me, 2 consultation; any other index leaves all of them hidden.
	 */
	private void show(int index) {
		FragmentTransaction tran = fragmentManager.beginTransaction();
		hideAllFragment(tran);
		switch (index) {
		case 0:
			tran.show(bidFragment);
			break;
		case 1:
			tran.show(meFragment);
			break;
		case 2:
			tran.show(conslautionFragment);
		default:
			break;
		}
		tran.commitAllowingStateLoss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lin_bid:
			setBtn(0);
			show(0);
			break;
		case R.id.lin_me:
			setBtn(1);
			show(1);
			break;
		case R.id.lin_consulation:
			// The consultation tab does not switch fragments; it only opens the menu popup, and
			// setBtn(2) inside initPop highlights it.
			showMenu();

			break;

		default:
			break;
		}
	}

	/**
	 * Sets the icon and colour of the three tab items so only the chosen one is highlighted; only
	 * positions 0 and 1 update last_f, so opening the menu with 2 leaves the previous tab
	 * recorded.
	 */
	private void setBtn(int position) {
		switch (position) {
		case 0:
			last_f = 0;
			iv_me.setImageResource(R.drawable.img_me_default);
			tv_me.setTextColor(defaultColor);
			iv_home.setImageResource(R.drawable.img_home_select);
			tv_home.setTextColor(selectColor);
			iv_.setImageResource(R.drawable.img_new);
			tv_.setTextColor(defaultColor);
			break;
		case 1:
			last_f = 1;
			iv_me.setImageResource(R.drawable.img_me_select);
			tv_me.setTextColor(selectColor);
			iv_home.setImageResource(R.drawable.img_home_default);
			tv_home.setTextColor(defaultColor);
			iv_.setImageResource(R.drawable.img_new);
			tv_.setTextColor(defaultColor);
			break;
		case 2:
			System.out.println("1111111111111111111");
			iv_me.setImageResource(R.drawable.img_me_default);
			tv_me.setTextColor(defaultColor);
			iv_home.setImageResource(R.drawable.img_home_default);
			tv_home.setTextColor(defaultColor);
			iv_.setImageResource(R.drawable.img_new_select);
			tv_.setTextColor(selectColor);
			break;

		default:
			break;
		}
	}

	/**
	 * Fetches the menu as a raw string, with JSON parsing turned off below, and expects {"data":
	 * [[name, url, ...], ...]}; index 0 of each inner array becomes the name and each later entry
	 * overwrites the url, so ["Help","u1","u2"] yields name Help and url u2.
	 */
	private void getMenuList() {
		String url = "http://203.0.113.10:8082/system/getMenuList"
				+ ParamsUtil.getParam(null);
		final GetRequest<String> getRequest = new GetRequest<String>(url,
				String.class, new OnVolleyResponseListener<String>() {

					@Override
					public void onError(VolleyError volleyError) {
						volleyError.printStackTrace();
					}
					@Override
					public void onSuccess(String response) {
						Log.e("response", response);
						if (menuBeans == null) {
							menuBeans = new ArrayList<MenuBean>();
						}
						// The list is emptied before parsing, so a refetch replaces rather than
						// appends; a missing data array or a non-string entry throws inside the
						// try and is only printed, keeping whatever was added so far.
						menuBeans.clear();
						try {
							JSONArray arr = new JSONObject(response)
									.optJSONArray("data");
							for (int i = 0; i < arr.length(); i++) {
								JSONArray array = (JSONArray) arr.get(i);
								MenuBean bean = new MenuBean();
								for (int j = 0; j < array.length(); j++) {
									String temp = (String) array.get(j);
									if (j == 0) {
										bean.setName(temp);
									} else {
										bean.setUrl(temp);
									}
								}
								menuBeans.add(bean);
								// After each entry is added, the cache time is set, the list so
								// far is stored under "menulist" and the popup is rebuilt; initPop
								// closes any popup still showing first.
								MainApplication.setMenuTime();
								MainApplication.saveLocal("menulist", menuBeans);
								showMenu();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					};
				});
		getRequest.setIsParseJson(false);
		VolleyManager.addRequest(getRequest, "");
	}

	private void showMenu() {
		// When getMenuTime() is true the cached "menulist" replaces the field; a null or empty
		// list falls through to a network fetch, whose success path calls back here, and otherwise
		// the popup opens with the list.
		if (MainApplication.getMenuTime()) {
			Log.e("有缓存", "showMenu-----");
			menuBeans = (List<MenuBean>) MainApplication
					.getLocal("menulist");
		}
		if (menuBeans == null || menuBeans.size() == 0) {
			getMenuList();
		} else {
			initPop(menuBeans, 2);
		}
	}

	private void initPop(final List<MenuBean> items, int position) {
		View view = View.inflate(this, R.layout.fwc_bottom_pop, null);
		// A popup that is still showing is closed before a new one replaces the field, so only one
		// stays on screen.
		if (menuWindow != null && menuWindow.isShowing()) {
			menuWindow.dismiss();
		}
		menuWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// With a background drawable set, plus focusable and outside-touchable, a tap outside the
		// popup or the back key closes it.
		menuWindow.setBackgroundDrawable(new BitmapDrawable());
		menuWindow.setFocusable(true);
		menuWindow.setOutsideTouchable(true);
		// This overrides the MATCH_PARENT width just set with a quarter of the screen, which is
		// 270 px on a 1080 px display.
		menuWindow.setWidth(width / 4);
		ListView lv = (ListView) view.findViewById(R.id.menuList);
		lv.setAdapter(new FwcMenuListAdapter(items, this));
		setBtn(2);
		// Anchored at the bottom-right of the window: the x offset from the right edge is width/6
		// - width/8 (180 - 135 = 45 px at 1080 px, integer division), and the popup is raised by
		// the radio_group height.
		menuWindow.showAtLocation(lin_consulation, Gravity.BOTTOM
				| Gravity.RIGHT, width / 6 - width / 8,
				radio_group.getHeight());// 需要指定Gravity
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Entry 0 ignores its own url and opens the rebate page only for a logged-in user,
				// otherwise showing a login toast; other entries open the url and name at the same
				// position in the menuBeans field, not in the items argument.
				if (position == 0) {
					if (MainApplication.isLogin()) {
						Intent intent = new Intent(HomeActivity.this,
								MyWebViewCode.class);
						intent.putExtra("url", "http://203.0.113.10:8082/user/myRebate"
								+ ParamsUtil.getParam(null));
						intent.putExtra("title", "我的邀请码");
						startActivity(intent);
					} else {
						Toast.makeText(HomeActivity.this, "请先登录", Toast.LENGTH_LONG)
								.show();
					}
				} else {
					Intent intent = new Intent(HomeActivity.this,
							MyWebView.class);
					intent.putExtra("url", menuBeans.get(position).getUrl());
					intent.putExtra("title", menuBeans.get(position).getName());
					startActivity(intent);
				}
				// Dismissing triggers the listener below, which restores the tab highlight from
				// last_f.
				menuWindow.dismiss();
			}
		});
		menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				setBtn(last_f);
			}
		});

	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 1.5 gives 15.5,
		// which becomes 15 px, and at density 1.75 gives 18.0, which becomes 18 px.
		return (int) (dpValue * scale + 0.5f);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled here without calling super, so the default back handling is skipped and
		// exit decides what happens; other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
/**
 * 再按一次返回键退出程序
 */
	private boolean isExit = false;
	/**
	 * Any message clears the flag; exit sends message 0 after 2000 ms, which closes the window for
	 * a second back press.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isExit = false;
		}
	};

	/**
	 * The first press arms isExit and shows a toast; a second press before the delayed message
	 * arrives calls MainApplication.exit, and a later press starts a new cycle.
	 */
	private void exit() {
		if (!isExit) {
			isExit = true;
			Toast.makeText(getApplicationContext(), "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			// 利用handler延迟发送更改状态信息
			mHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			MainApplication.exit();
		}
	}

}
