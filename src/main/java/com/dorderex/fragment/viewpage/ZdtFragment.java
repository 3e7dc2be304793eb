/*
 * Shows a paged list of bids in a pull-to-refresh list, with a banner carousel header and, while
 * logged out, a new-user pack header. onCreateView binds the views, builds the headers and calls
 * refreshFirst, which shows a loading animation and starts the banner, pack and page-1 list
 * requests. refresh, loadMore and the first load all share loadData; mIsLoader keeps a second list
 * request from starting while one is pending, and page_num holds the page requested, rolled back
 * on failure. EventBus events re-add or remove the pack header and reload the data. lazyLoad shows
 * a first-visit dialog whose dismissal is stored in preferences.
 */
package com.dorderex.fragment.viewpage;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.utils.PullUtils;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.BidBean;
import com.dorderex.bean.ImageCycleBean;
import com.dorderex.bean.NewManPack;
import com.dorderex.bean.UserAccountBean;
import com.dorderex.eventbus.EventUpdateZdt;
import com.dorderex.eventbus.LoginAndOut;
import com.dorderex.layout.adapter.BidAdapter;
import com.dorderex.layout.widget.ImageCycleView;
import com.dorderex.net.NetUtil;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.ExchangeDialog;
import com.dorderex.utils.ImageLoaderPicture;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.PrefeUtil;
import com.dorderex.utils.Utils;
import com.dorderex.volley.GetRequest;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.PostRequest;
import com.dorderex.volley.VolleyManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.analytics.MobclickAgent;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投资页
 */
public class ZdtFragment extends BaseFragment implements View.OnClickListener{
    @Bind(R.id.tx_head)
    TextView txHead;//标题
    @Bind(R.id.im_right)
    ImageView mainImInvite;//多重保护
    @Bind(R.id.f_zdt_listview)
    PullToRefreshListView mPullListView;//PUll的listView控件
    /**
     * The inner ListView of mPullListView; the adapter and both headers attach to it rather than
     * to the pull wrapper.
     */
    ListView fZdtListview;//子listView
    ImageCycleView fZdtImagecycle;//广告轮播
    @Bind(R.id.animationIV)
    ImageView animationIV;
    @Bind(R.id.ll_load_once)
    LinearLayout ll_load_once;
    @Bind(R.id.bt_load)
    Button bt_load;
    private BaseApplication app;
    private BidAdapter adapter;
    private View mNewPack;
    private NewManPack mNewNanPack;
    private UserAccountBean mUserAccountBean;
    /**
     * 1-based page for the next loadData: refresh sets it to 1, loadMore raises it before
     * requesting, and a failed request lowers it again.
     */
    private int page_num = 1;
    /**
     * A later page with fewer rows than this turns load-more off, and loadMore needs at least this
     * many loaded rows before it asks for another page.
     */
    private int page_size = 10;
    /**
     * Set before each list request and cleared in both callbacks of loadData, so refresh,
     * refreshFirst and loadMore skip the list request while one is pending.
     */
    public boolean mIsLoader = false;//正在访问数据的标记
    private String TAG = "ZdtFragment";
    private ArrayList<String> mImageUrl = new ArrayList<>();
    /**
     * The adapter displays this same list: page 1 replaces its contents and later pages append to
     * it.
     */
    private List<BidBean.DataEntity> mBidListBean = new ArrayList<>();
    private List<ImageCycleBean.DataEntity> mImageCycleListBean = new ArrayList<>();
    boolean isfirst_into_zdt = true;
    TextView mPackDesc;
    /**
     * Once created, a non-null dialog stops lazyLoad from building another one for this fragment
     * instance.
     */
    ExchangeDialog dialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so the subscribers below also receive
        // events while the view is being recreated.
        EventBus.getDefault().register(this);
    }

    /**
     * 实例化视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.f_zdt_layout,container,false);
        // Binding must happen before initView, which dereferences the bound fields right away.
        ButterKnife.bind(this,view);
        app = BaseApplication.getInstance();
        initView(view);
        initData();
        initListener();
        return view;
    }
    private void initView(View view ){
        mainImInvite.setVisibility(View.VISIBLE);
        mainImInvite.setBackgroundResource(R.mipmap.baozheng);
        fZdtListview=mPullListView.getRefreshableView();
        registerForContextMenu(fZdtListview);
        // The adapter gets mBidListBean itself, so rows added to that list show after
        // notifyDataSetChanged.
        adapter = new BidAdapter(mBidListBean,mActivity);
        fZdtListview.setAdapter(adapter);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // banner
        fZdtImagecycle = (ImageCycleView) inflater.inflate(R.layout.main_image_cycleview,null);
        fZdtListview.addHeaderView(fZdtImagecycle);

        // 新手礼包头部，仅未登录时显示
        mNewPack = inflater.inflate(R.layout.item_new_man_pack,null);
        mPackDesc = (TextView) mNewPack.findViewById(R.id.new_man_pack_desc);
        // The pack header is attached only while logged out; the LoginAndOut subscriber later
        // removes it or adds it back.
        if (!BaseApplication.isLogin()) {
            fZdtListview.addHeaderView(mNewPack);
        }
        //是否分页，第一个参数是PullToRefreshListView，第二个是否是分页
        PullUtils.isLoaderMoreEnable(mPullListView,true);
        // Loading starts during view creation, before initListener has attached the pull and click
        // listeners.
        refreshFirst();
    }
    public void initData(){
        txHead.setText(R.string.home_zdt);
    }

    //获取新手礼包
    private void requestRedPack() {
        // Fetches the new-user pack. When the parsed data has a non-empty list, the first item's
        // two names, joined by " + ", become the header text, and the first name is saved under
        // "redpack". Errors are only logged.
        HashMap<String, String> params = new HashMap<String, String>();
        GetRequest<String> getRequest = new GetRequest<String>("https://mapi.lender.example/newPack" + ParamsUtil.getParam(params), String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) throws Exception {
                volleyError.printStackTrace();
                LogUtils.e(TAG,volleyError.toString());
            }

            @Override
            public void onSuccess(String response) throws Exception {
                LogUtils.e(TAG, response.toString());
                Gson gson = new Gson();
                mNewNanPack = gson.fromJson(response, NewManPack.class);
                if (mNewNanPack.getData() != null && mNewNanPack.getData().getList() != null
                        && !mNewNanPack.getData().getList().isEmpty()) {
                    mPackDesc.setText(mNewNanPack.getData().getList().get(0).getHongbaoname() + " + " + mNewNanPack.getData().getList().get(0).getTiexiname());
                    PrefeUtil.saveString(mActivity, "redpack", mNewNanPack.getData().getList().get(0).getHongbaoname());
                }
            }
        });
        getRequest.setIsParseJson(false);
        VolleyManager.addRequest(getRequest, "");

    }
    /**
     * Pull-down runs refresh. Pull-up and reaching the last item both run loadMore, which ignores
     * repeat calls while mIsLoader is set.
     */
    protected void initListener() {
        mainImInvite.setOnClickListener(this);
        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore();
            }
        });
        mPullListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                loadMore();
            }
        });
        mNewPack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The first click clears enable and starts a thread that sets it back after 1000
                // ms, so further clicks within that second do nothing.
                if (enable) {
                    // 1秒内防止重复点击
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            SystemClock.sleep(1000);
                            enable = true;
                        }
                    }).start();
                    enable = false;
                    PrefeUtil.saveString(mActivity, "login_page", "zdt_register");
                    openPage("register", null, CoreAnim.fade, true);
                }
            }
        });
        // Needs the adapter that initView creates, so initListener must run after initView.
        adapter.setOnDetilsClickListener(onDetilsClickListener);
        bt_load.setOnClickListener(this);
    }

    /**
     * Row click handler, which drops rapid repeats through Utils.isFastClick. When logged in with
     * an account bean, it opens "regular" with the deal id and status, whatever the status is.
     * When logged in without a bean, it forces a logout and opens login. When logged out, it opens
     * the deal's web page with an empty loginUid and the current token.
     */
    BidAdapter.OnDetilsClickListener onDetilsClickListener = new BidAdapter.OnDetilsClickListener() {

        @Override
        public void onClick(BidBean.DataEntity bean) {
            if (!Utils.isFastClick()) {
                MobclickAgent.onEvent(mActivity, "investregular");
                if (BaseApplication.isLogin()) {
                    mUserAccountBean = app.getUserAccountBean();
                    if (mUserAccountBean != null) {
                        if("投资".equals(bean.getStatus_readable())){
                            Bundle b = new Bundle();
                            b.putString("dealId", bean.getId());
                            b.putString("status", bean.getStatus_readable());
                            openPage("regular",b, CoreAnim.fade, true);
                        }else {
                            Bundle b = new Bundle();
                            b.putString("dealId", bean.getId());
                            b.putString("status", bean.getStatus_readable());
                            openPage("regular",b, CoreAnim.fade, true);
                        }
                    } else {
                        BaseApplication.setLogout(getContext());
                        // This fragment is also subscribed to LoginAndOut, so status 2 reaches
                        // onEventMainThread below, which re-adds the pack header and refreshes.
                        EventBus.getDefault().post(new LoginAndOut(2));
                        GrowingIO.getInstance().setCS1("user_name",null);
                        PrefeUtil.saveString(mActivity,"login_page","account_login");
                        openPage("login", null, CoreAnim.fade, true);
                    }
                } else {
                    String url = "https://mapi.lender.example/dealInfo?dealId=" + bean.getId() + "&loginUid=" + "&APPTOKEN=" + BaseApplication.getToken();
                    Bundle b = new Bundle();
                    b.putString("url", url);
                    b.putString("title", "项目详情");
                    b.putString("status", "login");
                    b.putBoolean("index", true);
                    b.putBoolean("index1", true);
                    openPage("my", b, CoreAnim.fade, true);
                }
            }
        }
    };
    /**
     * Debounce gate for pack-header clicks; true means a click is accepted.
     */
    private boolean enable = true;
    //加载数据
    private void loadData() {
        // Requests list page page_num. Both callbacks return early once mPullListView is null,
        // which happens after ButterKnife.unbind.
        PostRequest<String> postRequest = new PostRequest<String>("https://mapi.lender.example/dealList/index?&pn=" + page_num,String.class,new OnVolleyResponseListener<String>() {

            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                if (mPullListView == null) {
                    return;
                }
                stopAnimation();
                // Undoes the increment made by loadMore; for example, a load-more that moved 2 to
                // 3 and then failed leaves page_num at 2.
                page_num--;
                mIsLoader =false;
                mPullListView.onRefreshComplete();
            }

            @Override
            public void onSuccess(String response) {
                if (mPullListView == null) {
                    return;
                }
                // The list stays hidden from refreshFirst until a response arrives, and this line
                // reveals it.
                mPullListView.setVisibility(View.VISIBLE);
                animationIV.setVisibility(View.GONE);
                stopAnimation();
                mIsLoader = false;
                try {
                    if (response == null) {
                        mPullListView.onRefreshComplete();
                    } else {
                        LogUtils.e(TAG, "response :" + response);
                        LogUtils.e(TAG, "page_num :" + page_num);
                        Gson gson = new Gson();
                        BidBean baseBidBean = gson.fromJson(response, BidBean.class);
                        // && binds tighter than ||, so load-more stays on for page 1 or whenever a
                        // full page came back; page 2 with 7 rows turns it off.
                        if (baseBidBean.getData() != null && baseBidBean.getData().size() >= page_size || page_num <= 1) {
                            PullUtils.isLoaderMoreEnable(mPullListView, true);
                        } else {
                            PullUtils.isLoaderMoreEnable(mPullListView, false);
                        }
                        // Page 1 replaces the rows and later pages append; both branches hand the
                        // same list back to the adapter.
                        if (page_num == 1) {
                            mBidListBean.clear();
                            mBidListBean.addAll(baseBidBean.getData());
                            adapter.setData(mBidListBean);
                        } else {
                            mBidListBean.addAll(baseBidBean.getData());
                            adapter.setData(mBidListBean);
                        }
                        // 通知数据集改变了
                        adapter.notifyDataSetChanged();
                        PullUtils.setLastUpdateTime(mPullListView);
                        mPullListView.onRefreshComplete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mPullListView.onRefreshComplete();
                    stopAnimation();
                }
            }
        });
        postRequest.setIsParseJson(false);
        // The list request sends only the common parameters built from an empty map; the page
        // number goes in the URL.
        HashMap<String, String> params = new HashMap<String, String>();
        postRequest.setParams(ParamsUtil.getParams(params));
        VolleyManager.addRequest(postRequest, "tag");

    }


    /**
     * With a network, the loading image is hidden. The banner and pack requests are always sent
     * again, and the list reloads from page 1 only when no list request is pending.
     */
    private void refresh() {
        if (NetUtil.hasNetwork(getContext())) {
            animationIV.setVisibility(View.GONE);
            stopAnimation();
        }
        initBinner();
        requestRedPack();
        if (!mIsLoader) {
            mIsLoader = true;
            page_num = 1;
            loadData();
        }
    }
    /**
     * 首次加载，无网络时显示重新加载按钮
     */
    private void refreshFirst() {
        // startAnimation also hides the list. With a network, the retry layout and the list stay
        // hidden until loadData succeeds; without one, ll_load_once appears, and its bt_load
        // button calls this method again through onClick.
        animationIV.setVisibility(View.VISIBLE);
        startAnimation();
        if (NetUtil.hasNetwork(getContext())) {
            if (ll_load_once != null) {
                ll_load_once.setVisibility(View.GONE);
            }
            if (mPullListView != null) {
                mPullListView.setVisibility(View.GONE);
            }
            initBinner();
            requestRedPack();
            if (!mIsLoader) {
                mIsLoader = true;
                page_num = 1;
                loadData();
            }
        } else {
            if (ll_load_once != null) {
                ll_load_once.setVisibility(View.VISIBLE);
            }
            if (mPullListView != null) {
                mPullListView.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 加载更多
     */
    private void loadMore() {
        // For example, with 10 rows loaded and nothing pending, page_num goes from 1 to 2. With
        // fewer than 10 rows nothing is requested, because the list is shorter than one page.
        if (mBidListBean.size() >= page_size && !mIsLoader) {
            mIsLoader = true;
            page_num++;
            loadData();
        }
    }
    /**
     * 轮播图
     */
    private void initBinner() {
        // Posts the banner key. A body exactly equal to "APPTOKEN", or an errCode of "37000",
        // sends the same request again; any other body is parsed and the carousel rebuilt. A
        // request error, or JSON without errCode, shows a toast.
        PostRequest<String> postRequest=new PostRequest<String>("https://mapi.lender.example/adv/advList",String.class,new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                showToast("网络异常！");
                LogUtils.e(TAG,volleyError.toString());
            }

            @Override
            public void onSuccess(String s) {
                LogUtils.e(TAG, s.toString());
                try {
                    if ("APPTOKEN".equals(s)) {
                        initBinner();
                    } else {
                        JSONObject mJsonObject = new JSONObject(s);
                        String e = mJsonObject.getString("errCode");
                        if (e.equals("37000")) {
                            initBinner();
                        } else {
                            Gson gson = new Gson();
                            ImageCycleBean imageCycleBean=gson.fromJson(s,ImageCycleBean.class);
                            // Null data becomes an empty list, so initialize and onImageClick
                            // never index a null list.
                            mImageCycleListBean = imageCycleBean.getData() != null ? imageCycleBean.getData() : new ArrayList<ImageCycleBean.DataEntity>();
                            initialize();

                        }
                    }
                } catch (JSONException e) {
                    showToast("网络异常！");
                }
            }
        });
        postRequest.setIsParseJson(false);
        HashMap<String,String> params=new HashMap<String, String>();
        params.put("advkey","VAR_AD_MOBILE_BANNER_NEW");
        postRequest.setParams(ParamsUtil.getParams(params));
        VolleyManager.addRequest(postRequest,"tag");
    }
    //初始化图片
    private void initialize() {
        // Image URLs are rebuilt in the same order as mImageCycleListBean, so one carousel
        // position indexes both lists.
        mImageUrl.clear();
        for (int i = 0; i < mImageCycleListBean.size(); i++) {
            mImageUrl.add(mImageCycleListBean.get(i).getImg());
        }
        fZdtImagecycle.setImageResources(mImageUrl, mAdCycleViewListener);
    }

    /**
     * 广告切换监听
     */
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

        @Override
        public void onImageClick(int position, View imageView) {
            // An empty URL is ignored. A URL that Utils.isMall matches pops back to "main" with
            // page "jxt". "#" is ignored, and any other URL opens "sharemall" with that URL.
            if (!TextUtils.isEmpty(mImageCycleListBean.get(position).getUrl())) {
                if(Utils.isMall(mImageCycleListBean.get(position).getUrl(),"https://m.lender.example/small")){
                    //跳到商品广场
                    Bundle bundle = new Bundle();
                    bundle.putString("page", "jxt");
                    popToBack("main", bundle);
                }else{
                    if (!mImageCycleListBean.get(position).getUrl().equals("#")) {
                        String url;
                        url = mImageCycleListBean.get(position).getUrl();
                        Bundle b = new Bundle();
                        b.putString("url", url);
                        b.putString("title", "");
                        b.putString("pageZdt", "zdt");
                        openPage("sharemall", b, CoreAnim.fade, true);
                    }
                }



            }

        }

        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            ImageLoader.getInstance().displayImage(imageURL, imageView, ImageLoaderPicture.getOptions());
        }
    };

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // bt_load retries the first load. im_right opens the protection page only while
        // firstClickTime is 0, then a thread resets it after 2000 ms, so taps within two seconds
        // are ignored.
        switch (view.getId()) {
            case R.id.bt_load:
                refreshFirst();
                break;
            case R.id.im_right:
                if (firstClickTime == 0) {
                    // 第一次击
                    Bundle b = new Bundle();
                    b.putString("url", "http://topic.lender.example/app/app_safe.html");
                    b.putString("title", "多重保护");
                    openPage("my", b, CoreAnim.fade, true);
                    firstClickTime = System.currentTimeMillis();
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            firstClickTime = 0;
                        }
                    }.start();
                }
                break;
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Defaults to true, so the dialog is offered until the flag has been saved as false.
        isfirst_into_zdt = PrefeUtil.getBoolean(mActivity, "ISFIRST_INTO_ZDT", true);
        if (dialog == null && isfirst_into_zdt) {
            dialog = new ExchangeDialog(mActivity, 1);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            // The dialog cannot be cancelled by touch or back, so it closes only through its
            // button.
            dialog.show();
            dialog.setZdtBgtListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Uses the same firstClickTime gate as im_right, so a tap on either blocks
                    // both for two seconds.
                    if (firstClickTime == 0) {
                        // 第一次击
                        Bundle b = new Bundle();
                        b.putString("url", "https://m.lender.example/special/aboutCg");
                        b.putString("title", "银行资金存管");
                        openPage("my", b, CoreAnim.fade, true);
                        firstClickTime = System.currentTimeMillis();
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(2000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                firstClickTime = 0;
                            }
                        }.start();
                    }
                    // The dialog closes and the flag is saved even when the gate stopped the page
                    // from opening.
                    dialog.dismiss();
                    PrefeUtil.saveBoolean(mActivity, "ISFIRST_INTO_ZDT", false);
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Any dismissal also saves the flag, so the dialog counts as seen however it
                    // closes.
                    PrefeUtil.saveBoolean(mActivity, "ISFIRST_INTO_ZDT", false);
                }
            });
        }
    }

    /**
     * 0 means the page-opening taps are allowed; any other value is the time of the last accepted
     * tap, until a thread resets it.
     */
    long firstClickTime = 0;

    //登录退出刷新数据
    @Subscribe
    public void onEventMainThread(LoginAndOut event) {
        // Status 1 removes the pack header. Status 2, which the row click posts after setLogout,
        // adds it back and reloads all three requests.
        switch (event.getStatus()) {
            case 1:
                fZdtListview.removeHeaderView(mNewPack);
                break;
            case 2:
                fZdtListview.addHeaderView(mNewPack);
                refresh();
                break;
        }

    }
    //刷新投资列表数据
    @Subscribe
    public void onEventMainThread(EventUpdateZdt event) {
        // With a network, swaps the loading image for the list, then shows the refresh indicator
        // and reloads through refresh.
        if (NetUtil.hasNetwork(getContext())) {
            animationIV.setVisibility(View.GONE);
            stopAnimation();
            mPullListView.setVisibility(View.VISIBLE);
        }
        mPullListView.setRefreshing();
        refresh();
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding last nulls the bound fields, and the null checks in loadData's callbacks
        // depend on that for requests that finish afterwards.
        EventBus.getDefault().unregister(this);
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
        ButterKnife.unbind(this);
    }
    AnimationDrawable animationDrawable;
    /**
     * Hides the list and starts the frame animation; the cast needs h5_loading to be an animation
     * drawable.
     */
    private void startAnimation() {
        if (animationIV != null) {
            // mPullListView is not null-checked here, because both fields are bound and unbound
            // together.
            mPullListView.setVisibility(View.GONE);
            animationIV.setImageResource(R.drawable.h5_loading);
            animationDrawable = (AnimationDrawable) animationIV.getDrawable();
            animationDrawable.start();
        }
    }
    private void stopAnimation() {
        if (animationIV != null) {
            // Stops whatever drawable animationIV holds, so it only works once startAnimation has
            // set the animation drawable.
            animationDrawable = (AnimationDrawable) animationIV.getDrawable();
            animationDrawable.stop();
        }
    }
}
