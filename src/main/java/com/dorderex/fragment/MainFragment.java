/*
 * Drives the main screen: a four-page ViewPager of child fragments switched by four ImageMenu
 * buttons, a draggable gift image, and a pop-up that slides in and out to cycle through entries
 * fetched from the server. onCreate registers with EventBus and measures the screen, and
 * onCreateView wires the views, routes the first page and starts the gift and pop-up requests.
 * getZdtPop fills mDataBeanList, then mHandler, startTime's timer and zdtRun hand control around a
 * loop that advances mPosition and refetches at the end of the list. The flag field gates that
 * loop and is cleared whenever another page is chosen.
 */
package com.dorderex.fragment;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.CurrentIndexBean;
import com.dorderex.bean.RotateImageInfo;
import com.dorderex.bean.UserAccountBean;
import com.dorderex.bean.ZdtPopInfo;
import com.dorderex.eventbus.EventSxz;
import com.dorderex.eventbus.EventUpdateJxt;
import com.dorderex.eventbus.EventUpdateJxtRed;
import com.dorderex.eventbus.EventUpdateMeData;
import com.dorderex.eventbus.EventUpdateMeRed;
import com.dorderex.eventbus.EventUpdateNewMe;
import com.dorderex.eventbus.EventUpdateZdt;
import com.dorderex.layout.adapter.FragmentAdapter;
import com.dorderex.layout.widget.ImageMenu;
import com.dorderex.layout.widget.MainCustomViewPage;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.BitmapUtils;
import com.dorderex.utils.DensityUtil;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.PrefeUtil;
import com.dorderex.utils.Utils;
import com.dorderex.volley.GetRequest;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.PostRequest;
import com.dorderex.volley.VolleyManager;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.leakcanary.RefWatcher;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to its own menu, gift and pop-up clicks and to touches on the gift image; mActivity,
 * openPage and showToast come from BaseFragment.
 */
public class MainFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {
    public final String TAG = "MainFragment";

    /**
     * Page indices of the ViewPager; onPageSelected maps positions 0 to 3 onto these, and setBtn
     * styles the menu for each.
     */
    public static final int TAB_PAGE_ZDT = 0;
    public static final int TAB_PAGE_SXZ = 1;
    public static final int TAB_PAGE_JXT = 2;
    public static final int TAB_PAGE_ME = 3;


    private ImageMenu mImageMenuSxz;
    private ImageMenu mImageMenuZdt;
    private ImageMenu mImageMenuJxt;
    private ImageMenu mImageMenuMe;

    /**
     * Last ViewPager scroll state; onPageScrolled resets it to idle after opening the login page,
     * so the rest of the same drag does not open it again.
     */
    int currentPageScrollStatus;

    /**
     * Page last styled by setBtn; onPageScrolled reads it to know whether the drag started on the
     * JXT page.
     */
    int pos = 0;

    /**
     * Shows the next pop-up entry. A message is acted on only while flag is set and its what
     * equals a valid mPosition, so messages left over from an earlier position are dropped.
     * testObjectAnimator toggles the pop-up in or out, and startTime schedules the next zdtRun.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (flag) {
                if (mPosition < mDataBeanList.size()) {
                    if (msg.what == mPosition) {
                        id_pop.setVisibility(View.VISIBLE);
                        testObjectAnimator(id_pop);
                        startTime();
                    }
                }
            }
        }
    };
    RelativeLayout id_pop;
    /**
     * Returned by onTouch for gestures it does not consume.
     */
    boolean isIntercept = false;
    /**
     * Set when the ZDT button was last clicked and cleared by the other tab clicks and by tapping
     * a type-29 entry; the ME click uses it to show the gift image again when login is required
     * and the page does not change.
     */
    boolean flag2 = false;
    private BaseApplication app;

    /**
     * Static, so it outlives this fragment instance; records the tab last chosen by click so
     * onClick can tell a switch from a repeated tap.
     */
    public static int TAB_PAGE = 0;

    private UserAccountBean mUserAccountBean;

    View view;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_main_layout, container, false);
        // Marks that no pop-up batch has arrived for this view yet; while it is true, the ZDT
        // branches of onClick and onFragmentDataReset request with the saved ZDT_TIME instead of
        // reading mDataBeanList. A successful getZdtPop clears it.
        PrefeUtil.saveBoolean(mActivity, "ZDT_FIRST", true);
        initFindViewById(view);
        app = BaseApplication.getInstance();
        // User info is refreshed at start only when already logged in.
        if (app.isLogin()) {
            app.getUserinfo();
        }
        return view;
    }

    /**
     * Filled in onCreate; onTouch clamps the dragged gift image to these bounds.
     */
    int screenWidth; // 屏幕宽（像素，如：480px）
    int screenHeight;// 屏幕高（像素，如：800px）

    /**
     * Index into mDataBeanList of the entry the pop-up shows; each new batch resets it to 0, and
     * zdtRun advances it.
     */
    int mPosition;

    /**
     * Current pop-up batch, replaced on each successful getZdtPop; null until the first batch
     * arrives.
     */
    List<ZdtPopInfo.DataBean> mDataBeanList;
    ImageView iv_portrait;
    TextView tv_rollout;
    ImageView gift_view;
    AsyncHttpClient asyncHttpClient;


    Animation animation;

    /**
     * Parsed reply of loadRotateImage; supplies the gift image and the link it opens.
     */
    RotateImageInfo mRotateInfo;

    FragmentAdapter fragmentAdapter;
    private MainCustomViewPage mViewPager;

    /**
     * 页面初始化.
     */
    protected void initFindViewById(View view) {
        mImageMenuSxz = (ImageMenu) view.findViewById(R.id.f_main_menu_sxz);
        mImageMenuZdt = (ImageMenu) view.findViewById(R.id.f_main_menu_zdt);
        mImageMenuJxt = (ImageMenu) view.findViewById(R.id.f_main_menu_jxt);
        mImageMenuMe = (ImageMenu) view.findViewById(R.id.f_main_menu_me);


        id_pop = (RelativeLayout) view.findViewById(R.id.id_zdt_pop);
        iv_portrait = (ImageView) view.findViewById(R.id.iv_portrait);
        gift_view = (ImageView) view.findViewById(R.id.gift_view);
        tv_rollout = (TextView) view.findViewById(R.id.tv_rollout);


        mViewPager = (MainCustomViewPage) view.findViewById(R.id.f_main_viewpager);

        // With pages 0 to 3, an offscreen limit of 3 keeps every page alive once it has been
        // created.
        fragmentAdapter = new FragmentAdapter(getChildFragmentManager());
        mViewPager.setAdapter(fragmentAdapter);
        mViewPager.setOffscreenPageLimit(3);//设置预加载页数

        animation = AnimationUtils.loadAnimation(getContext(), R.anim.tab_switch);//加载动画

        // initData runs before addListener, so its setCurrentItem calls reach no page-change
        // listener; that is why it calls setBtn itself.
        initData();
        initListener();
        addListener();

        loadRotateImage();

        // Starts the first pop-up batch from the create time saved by the last successful request,
        // or from an empty time if none was saved.
        getZdtPop(PrefeUtil.getString(mActivity, "ZDT_TIME", ""));

    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Drags the gift image with the finger and decides on release whether the gesture was a
        // drag or a tap. Returning true consumes the event, so the click listener does not fire.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:

                //返回左上的x坐标，左上的y坐标
                startDownX = lastMoveX = (int) event.getRawX();
                // Raw screen coordinates are used so the values do not shift as the view itself
                // moves; the down time is kept to measure how long the press lasts.
                startDownY = lastMoveY = (int) event.getRawY();
                currentMS = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_MOVE:
                // Moves by the change since the last event, not since the down, so each move adds
                // only its own delta.
                int dx = (int) event.getRawX() - lastMoveX;
                int dy = (int) event.getRawY() - lastMoveY;
                int left = view.getLeft() + dx;
                int top = view.getTop() + dy;
                int right = view.getRight() + dx;
                int bottom = view.getBottom() + dy;

                // Clamps the view to the screen box while keeping its size. For example, with
                // screenWidth 1080 and a 120 px view, a left of 1000 gives a right of 1120, so
                // right becomes 1080 and left becomes 960. The height is handled the same way
                // against screenHeight.
                if (left < 0) {
                    left = 0;
                    right = left + view.getWidth();
                }
                if (right > screenWidth) {
                    right = screenWidth;
                    left = right - view.getWidth();
                }
                if (top < 0) {
                    top = 0;
                    bottom = top + view.getHeight();
                }
                if (bottom > screenHeight) {
                    bottom = screenHeight;
                    top = bottom - view.getHeight();
                }
                // layout() holds only until the parent lays out again; the margins set on release
                // make the position stick.
                view.layout(left, top, right, bottom);

                lastMoveX = (int) event.getRawX();
                lastMoveY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                long currentUS = System.currentTimeMillis();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                // Stores the final position as left and top margins, so a later layout pass keeps
                // the image where it was dropped.
                params.leftMargin = view.getLeft();
                params.topMargin = view.getTop();
                params.setMargins(view.getLeft(), view.getTop(), 0, 0);
                view.setLayoutParams(params);
                moveX = Math.abs((int) event.getRawX() - startDownX);
                moveY = Math.abs((int) event.getRawY() - startDownY);
                // The release is consumed, and the click suppressed, only when the press lasted
                // over 200 ms and moved more than 20 px on either axis. For example, a 300 ms
                // press moved 25 px across is a drag; a 150 ms press falls through as a click
                // whatever its distance.
                if (currentUS - currentMS > 200) {
                    if (moveX > 20 || moveY > 20) {
                        return true;
                    }
                }
                break;

            default:
                break;
        }
        return isIntercept;
    }

    int lastMoveX;
    int lastMoveY;
    int moveX;
    int moveY;
    private int startDownX;
    private int startDownY;
    private long currentMS;

    /**
     * Shows the given image URL as a round portrait. The download and decode run on a new thread,
     * and the bitmap is set back on the UI thread only if decoding did not give null. A null or
     * empty URL shows the bundled default portrait instead.
     */
    private void roundPicture(final String uri) {
        if (uri != null && uri.length() > 0) {
            new Thread() {
                public void run() {

                    try {
                        URL url = new URL(uri);
                        final Bitmap pngBM = BitmapFactory.decodeStream(url.openStream());
                        mActivity.runOnUiThread(new Runnable() {
                            public void run() {
                                if (pngBM != null) {
                                    iv_portrait.setImageBitmap(BitmapUtils.toRoundBitmap(pngBM));
                                }
                            }
                        });
                    } catch (Exception e) {
                    }

                }
            }.start();
        } else {
            Bitmap bmp = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.account_im_portrait);
            iv_portrait.setImageBitmap(BitmapUtils.toRoundBitmap(bmp));
        }
    }

    /**
     * True while the pop-up sits slid in at its 15 dp resting spot, false once it has slid out;
     * zdtRun uses it to choose between showing an entry now or after a pause.
     */
    boolean index;

    /**
     * Chooses the opening page from the page argument. jxt, sxz and zdt switch pages without
     * animation and restyle the menu. login opens the login page over the ZDT styling. A missing
     * or empty argument keeps the ZDT page, and an unknown non-empty value switches and styles
     * nothing.
     */
    public void initData() {
        // 开始页面路由
        Bundle bundle = getArguments();
        String page = null;
        if (bundle != null) {
            page = bundle.getString("page");
        }
        if (!TextUtils.isEmpty(page)) {
            if (page.equals("jxt")) {
                // flag is cleared before leaving the ZDT page, so a pending pop-up message or
                // timer tick does nothing.
                flag = false;
                gift_view.setVisibility(View.GONE);

                mViewPager.setCurrentItem(TAB_PAGE_JXT, false);
                setBtn(TAB_PAGE_JXT);
            }

            if (page.equals("sxz")) {
                flag = false;
                mViewPager.setCurrentItem(TAB_PAGE_SXZ, false);
                setBtn(TAB_PAGE_SXZ);
            }

            if (page.equals("zdt")) {
                flag = true;
                mViewPager.setCurrentItem(TAB_PAGE_ZDT, false);
                setBtn(TAB_PAGE_ZDT);
            }

            if (page.equals("login")) {
                // Every login opening in this class first saves zdt_login under login_page.
                PrefeUtil.saveString(mActivity, "login_page", "zdt_login");
                openPage("login", null, CoreAnim.slide, true);
                setBtn(TAB_PAGE_ZDT);
            }
        } else {
            setBtn(TAB_PAGE_ZDT);
        }


    }

    /**
     * 设置监听器.
     */
    protected void initListener() {

        mImageMenuSxz.setOnClickListener(this);
        mImageMenuZdt.setOnClickListener(this);
        mImageMenuJxt.setOnClickListener(this);
        mImageMenuMe.setOnClickListener(this);

        // All four red-dot images start hidden; getMEStatusRequest later decides the ME one.
        mImageMenuSxz.setImageVisibility(false);
        mImageMenuZdt.setImageVisibility(false);
        mImageMenuJxt.setImageVisibility(false);
        mImageMenuMe.setImageVisibility(false);


        // The gift image gets both listeners: onTouch drags it and onClick opens its link, and
        // onTouch's return value decides which of the two a gesture becomes.
        gift_view.setFocusable(true);
        gift_view.setOnClickListener(this);
        gift_view.setOnTouchListener(this);
        id_pop.setOnClickListener(this);

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        BaseApplication.getInstance();
        // Every click, including on the gift image and the pop-up, replays the tab switch
        // animation on the pager.
        mViewPager.startAnimation(animation);//开始动画
        switch (v.getId()) {

            case R.id.f_main_menu_zdt://智多投
                // A last reply with errCode 0 means a batch is already held, so the loop restarts
                // from mPosition without a refetch. Otherwise a new batch is requested: from the
                // saved time until a batch has arrived, and from the first held entry's time after
                // that.
                if ("0".equals(errCodeString)) {
                    flag = true;
                    id_pop.setVisibility(View.VISIBLE);
                    mHandler.post(zdtRun);
                } else {
                    boolean aBoolean = PrefeUtil.getBoolean(mActivity, "ZDT_FIRST", false);
                    if (aBoolean) {
                        getZdtPop(PrefeUtil.getString(mActivity, "ZDT_TIME", ""));
                    } else {
                        getZdtPop(mDataBeanList.get(0).getCreate_time());
                    }
                }

                gift_view.setVisibility(View.VISIBLE);
                mViewPager.setCurrentItem(TAB_PAGE_ZDT, false);
                flag2 = true;
                // Posts the refresh event on a switch from another tab; on a repeated tap it posts
                // only when Utils.isFastClick() returns true. The other tab cases follow the same
                // pattern.
                if (TAB_PAGE != TAB_PAGE_ZDT) {
                    //不一样说明点过别的页面,每次切换的时候以此标志作为记录
                    EventBus.getDefault().post(new EventUpdateZdt(1));
                } else {
                    if (Utils.isFastClick()) {
                        EventBus.getDefault().post(new EventUpdateZdt(1));
                    }
                }
                // Updated last, so the check above compares against the previous tab.
                TAB_PAGE = TAB_PAGE_ZDT;

                break;
            case R.id.f_main_menu_sxz:
                gift_view.setVisibility(View.GONE);
                // Leaving the ZDT page stops the pop-up loop and hides both the pop-up and the
                // gift image.
                flag = false;
                id_pop.setVisibility(View.GONE);
                mViewPager.setCurrentItem(TAB_PAGE_SXZ, false);
                flag2 = false;
                if (TAB_PAGE != TAB_PAGE_SXZ) {
                    //不一样说明点过别的页面,每次切换的时候以此标志作为记录
                    EventBus.getDefault().post(new EventSxz());
                } else {
                    if (Utils.isFastClick()) {
                        EventBus.getDefault().post(new EventSxz());
                    }
                }
                TAB_PAGE = TAB_PAGE_SXZ;

                break;

            case R.id.f_main_menu_jxt:
                flag = false;
                id_pop.setVisibility(View.GONE);
                gift_view.setVisibility(View.GONE);
                mViewPager.setCurrentItem(TAB_PAGE_JXT, false);
                flag2 = false;
                if (TAB_PAGE != TAB_PAGE_JXT) {
                    //不一样说明点过别的页面,每次切换的时候以此标志作为记录
                    EventBus.getDefault().post(new EventUpdateJxt(1));
                } else {
                    if (Utils.isFastClick()) {
                        EventBus.getDefault().post(new EventUpdateJxt(1));
                    }
                }
                TAB_PAGE = TAB_PAGE_JXT;

                break;

            case R.id.f_main_menu_me:
                flag = false;
                id_pop.setVisibility(View.GONE);
                // Without login the page stays as it was: the login page opens, and the method
                // returns before TAB_PAGE changes. The gift image is shown again if ZDT was the
                // last tab clicked.
                if (!app.isLogin()) {
                    PrefeUtil.saveString(mActivity, "login_page", "zdt_login");
                    openPage("login", null, CoreAnim.fade, true);
                    if (flag2) {
                        gift_view.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                gift_view.setVisibility(View.GONE);
                mViewPager.setCurrentItem(TAB_PAGE_ME, false);
                if (TAB_PAGE != TAB_PAGE_ME) {
                    //不一样说明点过别的页面,每次切换的时候以此标志作为记录
                    EventBus.getDefault().post(new EventUpdateNewMe(1));
                } else {
                    if (Utils.isFastClick()) {
                        EventBus.getDefault().post(new EventUpdateNewMe(1));
                    }
                }
                TAB_PAGE = TAB_PAGE_ME;

                break;

            case R.id.gift_view:
                Bundle bundle4 = new Bundle();
                // Opens a page only once loadRotateImage has delivered a non-empty link.
                if (mRotateInfo != null && !TextUtils.isEmpty(mRotateInfo.data.url)) {
                    bundle4.putString("url", mRotateInfo.data.url);
                    openPage("my", bundle4, CoreAnim.fade, true);
                }

                break;
            case R.id.id_zdt_pop:
                // Tapping the pop-up stops its loop first. The bounds check returns early if no
                // batch has arrived yet or if mPosition has run past the list.
                flag = false;
                id_pop.setVisibility(View.GONE);
                Bundle bundle1 = new Bundle();
                if (mDataBeanList == null || mPosition >= mDataBeanList.size() || mPosition < 0)
                    return;
                String url;
                // Entries with deal type 29 reopen the main page on JXT. Other entries open a
                // detail page built from the entry's deal id and the current token, titled with
                // the entry's title.
                if (mDataBeanList.get(mPosition).getDeal_type_id().equals("29")) {
                    flag2 = false;
                    gift_view.setVisibility(View.GONE);
                    bundle1.putString("page", "jxt");
                    openPage("main", bundle1, CoreAnim.slide, true);
                } else {
                    url = "https://mapi.finance.example/dealInfo?dealId=" + mDataBeanList.get(mPosition).getDeal_id() + "&loginUid=&APPTOKEN=" + app.getToken();
                    bundle1.putString("url", url);
                    bundle1.putString("title", "项目详情");
                    bundle1.putString("status", "login");
                    bundle1.putString("deal_type_id", mDataBeanList.get(mPosition).getDeal_id());
                    bundle1.putString("title_pop", mDataBeanList.get(mPosition).getTitle());
                    bundle1.putBoolean("index", true);
                    bundle1.putBoolean("index2", true);

                    openPage("my", bundle1, CoreAnim.fade, true);
                }

                break;

        }
    }


    /**
     * 给ViewPager设置滑动事件的监听器。
     */
    private void addListener() {


        // Keeps the menu styling in step with swipes, and blocks swiping away from JXT while
        // logged out.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int id) {
                // Positions 0 to 3 equal the TAB_PAGE constants, so each case passes its own index
                // to setBtn.
                switch (id) {
                    case 0:
                        setBtn(TAB_PAGE_ZDT);
                        break;
                    case 1:
                        setBtn(TAB_PAGE_SXZ);
                        break;
                    case 2:
                        setBtn(TAB_PAGE_JXT);
                        break;
                    case 3:
                        setBtn(TAB_PAGE_ME);
                        break;

                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffest, int positionOffsetPixels) {
                // Fires when the current page is JXT, the user is dragging and the page has moved
                // at least 5 px. When logged out, it opens login and resets the stored state to
                // idle, so later callbacks of the same drag skip this until the next state change.
                if (pos == TAB_PAGE_JXT && positionOffsetPixels >= 5 && currentPageScrollStatus == ViewPager.SCROLL_STATE_DRAGGING) {
                    if (!BaseApplication.isLogin()) {
                        PrefeUtil.saveString(mActivity, "login_page", "zdt_login");
                        openPage("login", null, CoreAnim.fade, true);
                        currentPageScrollStatus = ViewPager.SCROLL_STATE_IDLE;
                        LogUtils.e(TAG, "TAB_PAGE_JXT  ++++++++++:");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int status) {
                currentPageScrollStatus = status;
            }
        });
    }

    /**
     * 按钮切换样式.
     */
    private void setBtn(int position) {

        // Records the page in pos and sets flag and the gift image visibility; only the ZDT case
        // sets flag true and shows the gift image. Each case gives the chosen button its click
        // icon and menu_click color, and the other buttons their plain icon and menu_title color.
        pos = position;

        switch (position) {
            case TAB_PAGE_ZDT://智定投按钮状态
                flag = true;
                gift_view.setVisibility(View.VISIBLE);
                mImageMenuSxz.setImageResource(R.mipmap.image_xpress_earn);
                mImageMenuSxz.setTextViewText("随心赚");
                mImageMenuSxz.setTextColor(getActivity().getResources().getColor(R.color.menu_title));
                mImageMenuZdt.setImageResource(R.mipmap.image_zdt_click);
                mImageMenuZdt.setTextViewText("智定投");
                mImageMenuZdt.setTextColor(getActivity().getResources().getColor(R.color.menu_click));
                mImageMenuJxt.setImageResource(R.mipmap.image_jxt);
                mImageMenuJxt.setTextViewText("发现");
                mImageMenuJxt.setTextColor(getActivity().getResources().getColor(R.color.menu_title));
                mImageMenuMe.setImageResource(R.mipmap.image_me);
                mImageMenuMe.setTextViewText("我的");
                mImageMenuMe.setTextColor(getActivity().getResources().getColor(R.color.menu_title));

                mImageMenuZdt.setImageVisibility(false);
                break;
            case TAB_PAGE_SXZ://随心赚按钮状态
                flag = false;
                gift_view.setVisibility(View.GONE);
                mImageMenuSxz.setImageResource(R.mipmap.image_xpress_earn_click);
                mImageMenuSxz.setTextViewText("随心赚");
                mImageMenuSxz.setTextColor(getActivity().getResources().getColor(R.color.menu_click));
                mImageMenuZdt.setImageResource(R.mipmap.image_zdt);
                mImageMenuZdt.setTextViewText("智定投");
                mImageMenuZdt.setTextColor(getActivity().getResources().getColor(R.color.menu_title));
                mImageMenuJxt.setImageResource(R.mipmap.image_jxt);
                mImageMenuJxt.setTextViewText("发现");
                mImageMenuJxt.setTextColor(getActivity().getResources().getColor(R.color.menu_title));
                mImageMenuMe.setImageResource(R.mipmap.image_me);
                mImageMenuMe.setTextViewText("我的");
                mImageMenuMe.setTextColor(getActivity().getResources().getColor(R.color.menu_title));

                mImageMenuSxz.setImageVisibility(false);
                break;

            case TAB_PAGE_JXT://发现按钮状态
                flag = false;
                gift_view.setVisibility(View.GONE);
                // Only the JXT case hides the pop-up; the other cases leave its visibility to
                // their callers.
                id_pop.setVisibility(View.GONE);
                mImageMenuSxz.setImageResource(R.mipmap.image_xpress_earn);
                mImageMenuSxz.setTextViewText("随心赚");
                mImageMenuSxz.setTextColor(getActivity().getResources().getColor(R.color.menu_title));
                mImageMenuZdt.setImageResource(R.mipmap.image_zdt);
                mImageMenuZdt.setTextViewText("智定投");
                mImageMenuZdt.setTextColor(getActivity().getResources().getColor(R.color.menu_title));
                mImageMenuJxt.setImageResource(R.mipmap.image_jxt_click);
                mImageMenuJxt.setTextViewText("发现");
                mImageMenuJxt.setTextColor(getActivity().getResources().getColor(R.color.menu_click));
                mImageMenuMe.setImageResource(R.mipmap.image_me);
                mImageMenuMe.setTextViewText("我的");
                mImageMenuMe.setTextColor(getActivity().getResources().getColor(R.color.menu_title));

                mImageMenuJxt.setImageVisibility(false);
                break;
            case TAB_PAGE_ME://我的按钮状态
                flag = false;

                gift_view.setVisibility(View.GONE);
                mImageMenuSxz.setImageResource(R.mipmap.image_xpress_earn);
                mImageMenuSxz.setTextViewText("随心赚");
                mImageMenuSxz.setTextColor(getActivity().getResources().getColor(R.color.menu_title));
                mImageMenuZdt.setImageResource(R.mipmap.image_zdt);
                mImageMenuZdt.setTextViewText("智定投");
                mImageMenuZdt.setTextColor(getActivity().getResources().getColor(R.color.menu_title));
                mImageMenuJxt.setImageResource(R.mipmap.image_jxt);
                mImageMenuJxt.setTextViewText("发现");
                mImageMenuJxt.setTextColor(getActivity().getResources().getColor(R.color.menu_title));
                mImageMenuMe.setImageResource(R.mipmap.image_me_click);
                mImageMenuMe.setTextViewText("我的");

                mImageMenuMe.setTextColor(getActivity().getResources().getColor(R.color.menu_click));

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the pop-up loop and its timer along with the view, then unregisters from EventBus
        // and hands the fragment to the leak watcher.
        flag = false;
        if (timer != null) {
            timer.cancel();
        }
        EventBus.getDefault().unregister(this);
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);


    }

    @Override
    public Fragment gotoPage(String pageName, Bundle bundle, CoreAnim coreAnim) {
        return super.gotoPage(pageName, bundle, coreAnim);
    }

    @Override
    public void onFragmentDataReset(Bundle data) {
        super.onFragmentDataReset(data);
        // Routes a page request delivered to the existing fragment. Unlike onClick, it posts no
        // refresh events and leaves TAB_PAGE unchanged; the pager's page-change listener restyles
        // the menu when the page changes.
        if (data == null)
            return;
        //根据传入的page决定显示哪个tab
        String page = data.getString("page");
        if (page != null) {
            if (page.equals("sxz")) {
                gift_view.setVisibility(View.GONE);
                flag = false;
                id_pop.setVisibility(View.GONE);
                mViewPager.setCurrentItem(TAB_PAGE_SXZ, false);
            } else if (page.equals("me")) {
                gift_view.setVisibility(View.GONE);
                flag = false;
                id_pop.setVisibility(View.GONE);
                mViewPager.setCurrentItem(TAB_PAGE_ME, false);
            } else if (page.equals("zdt")) {
                // Makes the same choice as the ZDT click: reuse the held batch after errCode 0,
                // otherwise refetch.
                if ("0".equals(errCodeString)) {
                    flag = true;
                    id_pop.setVisibility(View.VISIBLE);
                    mHandler.post(zdtRun);
                } else {
                    boolean aBoolean = PrefeUtil.getBoolean(mActivity, "ZDT_FIRST", false);
                    if (aBoolean) {
                        getZdtPop(PrefeUtil.getString(mActivity, "ZDT_TIME", ""));
                    } else {
                        getZdtPop(mDataBeanList.get(0).getCreate_time());
                    }
                }
                gift_view.setVisibility(View.VISIBLE);
                mViewPager.setCurrentItem(TAB_PAGE_ZDT, false);
            } else if (page.equals("jxt")) {
                gift_view.setVisibility(View.GONE);
                flag = false;
                id_pop.setVisibility(View.GONE);
                mViewPager.setCurrentItem(TAB_PAGE_JXT, false);
            }
        }
    }


    /**
     * Asks for the gift image entry with a fixed advkey. On success the parsed RotateImageInfo is
     * kept in mRotateInfo, and the image is shown when both its image and link are non-empty;
     * otherwise the gift image is hidden. Network errors and malformed JSON show the same toast.
     */
    private void loadRotateImage() {
        String url = "https://mapi.finance.example/rule/rollAdv";
        PostRequest<String> stringPostRequest = new PostRequest<>(url, String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                showToast("网络异常！");
            }

            @Override
            public void onSuccess(final String response) {
                try {
                    LogUtils.e(TAG, response);
                    JSONObject jsonObject = new JSONObject(response);
                    String errCode = jsonObject.getString("errCode");
                    Gson gson = new Gson();
                    mRotateInfo = gson.fromJson(response, RotateImageInfo.class);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(mRotateInfo.data.img) && !TextUtils.isEmpty(mRotateInfo.data.url)) {
                                LogUtils.e(TAG, "img  " + mRotateInfo.data.img);
                                // RGB_565 stores two bytes per pixel instead of four, which halves
                                // the bitmap's memory.
                                DisplayImageOptions options = new DisplayImageOptions.Builder()
                                        .bitmapConfig(Bitmap.Config.RGB_565)
                                        .build();

                                ImageLoader.getInstance().displayImage(mRotateInfo.data.img, gift_view, options);
                            } else {
                                gift_view.setVisibility(View.GONE);
                            }

                        }
                    });
                } catch (JSONException e) {
                    showToast("网络异常！");
                }

            }
        });
        stringPostRequest.setIsParseJson(false);
        HashMap<String, String> params = new HashMap<>();
        params.put("advkey", "VAR_AD_MOBILE_BANNER_NEW");
        stringPostRequest.setParams(ParamsUtil.getParams(params));
        VolleyManager.addRequest(stringPostRequest, "tag");
    }


    private void loadGift(String url) {
        asyncHttpClient = new AsyncHttpClient();

        asyncHttpClient.get(url, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }


        });
    }

    /**
     * Requests the pop-up entries after timeStr and keeps the reply's errCode in errCodeString for
     * the click paths. Code 0 with data restarts the loop at entry 0 and saves the first entry's
     * create time. Code 1 slides the pop-up out. Any other code shows errMsg as a toast.
     */
    private void getZdtPop(String timeStr) {

        String url = "https://mapi.finance.example/hotInvest/?last_time=" + timeStr;
        PostRequest<String> stringPostRequest = new PostRequest<>(url, String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                showToast("网络异常！");
            }

            @TargetApi(11)
            @Override
            public void onSuccess(final String response) {
                try {
                    LogUtils.e(TAG, response);
                    JSONObject jsonObject = new JSONObject(response);
                    errCodeString = jsonObject.getString("errCode");
                    String errMsg = jsonObject.getString("errMsg");

                    if (errCodeString.equals("0")) {
                        Gson gson = new Gson();
                        ZdtPopInfo mZdtPopInfo = gson.fromJson(response, ZdtPopInfo.class);

                        if (mZdtPopInfo.getData() != null) {
                            // Reset before sendEmptyMessage(0), so that the handler's what ==
                            // mPosition check accepts the message.
                            mPosition = 0;
                            mDataBeanList = mZdtPopInfo.getData();
                            ZdtPopInfo.DataBean dataBean = mDataBeanList.get(0);
                            if (!TextUtils.isEmpty(dataBean.getPicture())) {
                                roundPicture(dataBean.getPicture());
                            }
                            // This first text shows the full name; refreshView replaces it with
                            // the shortened form when the pop-up slides in.
                            tv_rollout.setText(dataBean.getReal_name() + "刚投资了" + dataBean.getDeal_type_name() + " " + (dataBean.getMoney()) + "元");
                            mHandler.sendEmptyMessage(0);
                            // Clearing ZDT_FIRST makes later ZDT clicks refetch from the held
                            // list's first entry; the saved time seeds the request on the next
                            // screen start.
                            PrefeUtil.saveBoolean(mActivity, "ZDT_FIRST", false);
                            PrefeUtil.saveString(mActivity, "ZDT_TIME", dataBean.getCreate_time());
                        }
                    } else if (errCodeString.equals("1")) {
                        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                        int width = DensityUtil.dip2px(mActivity,15);
                        // Slides the pop-up from the 15 dp resting spot to 240 dp past the left
                        // edge over 400 ms, and marks it hidden.
                        ObjectAnimator translationLeft = ObjectAnimator.ofFloat(id_pop, "X", width, -DensityUtil.dip2px(mActivity,240));
                        translationLeft.setDuration(400);
                        translationLeft.start();
                        index = false;
                    } else {
                        showToast(errMsg);
                    }
                } catch (JSONException e) {
                    showToast("网络异常！");
                }

            }
        });
        stringPostRequest.setIsParseJson(false);
        HashMap<String, String> params = new HashMap<>();
        stringPostRequest.setParams(ParamsUtil.getParams(params));
        VolleyManager.addRequest(stringPostRequest, "tag");
    }

    private void getSXZStatusRequest() {
        HashMap<String, String> params = new HashMap<>();
        GetRequest<String> stringGetRequest = new GetRequest<>("https://mapi.finance.example/currentList/index" + ParamsUtil.getParam(params), String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                showToast("网络异常！");
            }

            @Override
            public void onSuccess(String response) {
                try{
                    LogUtils.e(TAG,"response  :" + response);
                    JSONObject jsonData1 = new JSONObject(response);
                    int errCode1 = jsonData1.optInt("errCode");
                    String errMsg1 = jsonData1.optString("errMsg");
                    if (errCode1 == 0) {
                        new JSONObject(response).optJSONObject("data");
                        Gson gson = new Gson();
                        CurrentIndexBean currentBean = gson.fromJson(response, CurrentIndexBean.class);
                        if (currentBean.getData().getCurrent_now().getEnd_time() == 0 && currentBean.getData().getMoneyCount().equals("0")) {
                            //不显示,即使顶部的小红点不显示
                            mImageMenuSxz.setImageVisibility(false);
                        } else {
                            mImageMenuSxz.setImageVisibility(true);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG,e.toString());
                }
            }
        });
        stringGetRequest.setIsParseJson(false);
        VolleyManager.addRequest(stringGetRequest, "");
    }

    private void getJXTStatusRequest() {
        HashMap<String, String> params = new HashMap<>();
        GetRequest<String> stringGetRequest = new GetRequest<>("https://mapi.finance.example/rule/notice" + ParamsUtil.getParam(params), String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                showToast("网络异常！");
            }

            @Override
            public void onSuccess(String response) {
                try{
                    LogUtils.e(TAG,response.toString());

                    JSONObject jsonData1 = new JSONObject(response);
                    int errCode1 = jsonData1.optInt("errCode");
                    String errMsg1 = jsonData1.optString("errMsg");
                    if (errCode1 == 0) {
                        JSONObject obj = new JSONObject(response);
                        String dataStr = obj.optString("data");

                        JSONObject dataObj = new JSONObject(dataStr);
                        String code = dataObj.optString("code");
                        if ("2".equals(code)) {
                            mImageMenuJxt.setImageVisibility(false);
                        } else {
                            mImageMenuJxt.setImageVisibility(true);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG,e.toString());
                }
            }
        });
        stringGetRequest.setIsParseJson(false);
        VolleyManager.addRequest(stringGetRequest, "");
    }

    /**
     * Shows the ME red dot unless every value saved under the ME_ keys still matches the cached
     * account. The two money strings and the repay log count must be equal. The saved counts must
     * be at least coupon plus hongbao, invite user plus invite invest, and the order count.
     * Utils.isKaiTongCunGuan must also accept jx_id. For example, a saved ME_HBYHJ_RED of 3
     * against 2 coupons and 2 hongbao gives 3 < 4, so the dot shows.
     */
    private void getMEStatusRequest() {
        if (app.isLogin()) {
            //登录了去请求数据
            mUserAccountBean = app.getUserAccountBean();
            if (mUserAccountBean == null)
                return;

            if (PrefeUtil.getString(mActivity, "ME_SXZ_RED", "").equals(mUserAccountBean.getData().getCurrent().getCurrentMoney())
                    && PrefeUtil.getString(mActivity, "ME_ZDT_RED", "").equals(mUserAccountBean.getData().getCurrent().getUnpaidMoney())
                    && PrefeUtil.getInt(mActivity, "ME_HBYHJ_RED", 0) >= mUserAccountBean.getData().getUserInfo().getCouponCount()+
                    + mUserAccountBean.getData().getUserInfo().getHongbaoCount()
                    && PrefeUtil.getInt(mActivity, "ME_YQDHL_RED", 0) >= mUserAccountBean.getData().getUserInfo().getInviteUser().getInviteUserCount()+
                    mUserAccountBean.getData().getUserInfo().getInviteUser().getInviteUserInvestCount()
                    && PrefeUtil.getInt(mActivity, "ME_JXT_RED", 0) >= mUserAccountBean.getData().getMallInfo().getOrderCount()
                    && PrefeUtil.getString(mActivity, "ME_JYJL_RED", "0").equals(mUserAccountBean.getData().getUserInfo().getRepayLogNum())
                    && Utils.isKaiTongCunGuan(mUserAccountBean.getData().getUserInfo().getJx_id())) { //表示已存管

                mImageMenuMe.setImageVisibility(false);
            } else {
                mImageMenuMe.setImageVisibility(true);
            }
        }
    }

    /**
     * Gate for the pop-up loop, read by mHandler and by the timer. It starts true, is set on the
     * ZDT paths, and is cleared when another page is chosen, the pop-up is tapped or the view is
     * destroyed.
     */
    boolean flag = true;

    /**
     * Next step of the loop. When the pop-up is out (index false), it asks at once to show entry
     * mPosition. When it is in, it waits 4 s and advances mPosition. It then either sends that
     * entry's message, which slides the pop-up out so the next round slides it back in with the
     * entry, or at the end of the list fetches a new batch from the first entry's create time.
     */
    Runnable zdtRun = new Runnable() {
        @Override
        public void run() {
            if (!index) {
                //如果此时已经是显示的左面滑出时间
                mHandler.sendEmptyMessage(mPosition);
            } else {
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // index is read again after the wait because an errCode 1 reply may have
                        // slid the pop-up out in the meantime; in that case mPosition is not
                        // advanced.
                        if (index) {
                            //如果此时已经是显示的左面滑出时间
                            mPosition = mPosition + 1;
                        }
                        if (mPosition < mDataBeanList.size()) {
                            mHandler.sendEmptyMessage(mPosition);
                        } else {
                            getZdtPop(mDataBeanList.get(0).getCreate_time());
                        }
                    }
                }, 1000 * 4);
            }
        }
    };


    /**
     * Toggles the pop-up by its x position. Anywhere but the 15 dp resting spot, it loads entry
     * mPosition and slides in from the display's width over 400 ms, setting index true. At the
     * resting spot, it slides out past the left edge and sets index false.
     */
    @TargetApi(11)
    private void testObjectAnimator(View m_tv) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        int width2 = DensityUtil.dip2px(mActivity,15);
        // Only a finished slide-in leaves x exactly at the resting value.
        if (m_tv.getX() != width2) {
            if (mPosition < mDataBeanList.size()) {
                refreshView();
            }
            ObjectAnimator translationLeft = ObjectAnimator.ofFloat(m_tv, "X", width, width2);
            translationLeft.setDuration(400);
            translationLeft.start();
            index = true;
        } else {
            ObjectAnimator translationLeft = ObjectAnimator.ofFloat(m_tv, "X", width2, -DensityUtil.dip2px(mActivity,240));
            translationLeft.setDuration(400);
            translationLeft.start();
            index = false;
        }

    }

    /**
     * Shows entry mPosition with the name cut to its first character plus ** and the amount passed
     * through Utils.Formatdecimal.
     */
    private void refreshView() {
        ZdtPopInfo.DataBean dataBean = mDataBeanList.get(mPosition);
        roundPicture(dataBean.getPicture());
        tv_rollout.setText(dataBean.getReal_name().substring(0, 1) + "** 刚投资了" + dataBean.getDeal_type_name() + " " + (Utils.Formatdecimal(dataBean.getMoney())) + "元");
    }

    Timer timer;
    int count;

    /**
     * Replaces any running timer and runs zdtRun on the UI thread about one second later. The task
     * fires at once and drops count from 2 to 1. After 1000 ms it drops count to 0 and, if flag is
     * still set, posts zdtRun. Later ticks find count at 0 and do nothing until the timer is
     * replaced or cancelled.
     */
    public void startTime() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        count = 2;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (count > 0) {
                    count--;
                    if (count <= 0) {
                        if (flag) {
                            mActivity.runOnUiThread(zdtRun);
                        }
                    }
                }
            }
        }, 0, 1000);
    }

    /**
     * errCode of the last getZdtPop reply, null before any reply; the ZDT paths treat 0 as a
     * usable held batch.
     */
    String errCodeString;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // screenHeight is kept 100 px below the display height, so the dragged gift image stops
        // that far above the bottom.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels - 100;
    }

    @Subscribe
    public void onEventMainThread(EventUpdateMeRed event) {
        // Rechecks the ME red dot against the cached account on each EventUpdateMeRed.
        getMEStatusRequest();
    }

    @Subscribe
    public void onEventMainThread(EventUpdateJxtRed event) {
    }


    @Subscribe
    public void onEventMainThread(EventUpdateMeData event) {
        // Only message 1 triggers the red-dot recheck; other values are ignored.
        switch (event.getMsg()) {
            case 1://更新个人中心提数业务,获取最新的小红点坐标与数据

                getMEStatusRequest();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //反注册EventBus
        EventBus.getDefault().unregister(this);
    }

}
