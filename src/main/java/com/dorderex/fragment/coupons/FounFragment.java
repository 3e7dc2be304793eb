/*
 * Shows the user's coupons as a paged pull-to-refresh list, with the available and used amounts
 * above it, and offers a share dialog. onActivityCreated attaches the adapter to the shared list
 * mFounBeanListBean, requests the share info and the first page, and wires the listeners. Both
 * pull gestures go through GetDataTask, which sets page_num from mIsStart and then calls initData.
 * Each response either replaces or extends mFounBeanListBean and the adapter, and switches between
 * the list and the empty view. The share info lands in mHongbaoTopBean, and Exit does nothing
 * until that has arrived.
 */
package com.dorderex.fragment.coupons;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.FounBean;
import com.dorderex.bean.HongbaoTopBean;
import com.dorderex.layout.adapter.FoundAdapter;
import com.dorderex.layout.widget.ShareDialog;
import com.dorderex.net.ParamsUtil;
import com.dorderex.pullrefresh.PullToRefreshBase;
import com.dorderex.pullrefresh.PullToRefreshListView;
import com.dorderex.utils.LogUtils;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.PostRequest;
import com.dorderex.volley.VolleyManager;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import icyd.com.library.base.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class FounFragment extends BaseFragment {

    //我的优惠劵的金额
    @Bind(R.id.f_foun_tv_can)
    TextView fFounTvCan;
    //已经花费的优惠劵
    @Bind(R.id.f_foun_tv_has)
    TextView fFounTvHas;
    //无优惠劵界面
    @Bind(R.id.anonymous)
    LinearLayout anonymous;
    //有优惠劵界面
    @Bind(R.id.f_foun_lin)
    LinearLayout fFounLin;
    //获取优惠劵的详细信息
    private FounBean mFounBean;
    /**
     * One-based page index sent as the pn query parameter. Pull-down resets it to 1 and pull-up
     * increments it. A network error decrements it when it is above 1, so a failed load-more
     * retries the same page.
     */
    private int page_num = 1;
    private int page_size = 10;
    //优惠劵列表
    private List<FounBean.DataEntity.ListEntity> mFounBeanListBean = new ArrayList<>();
    //ListView的适配器
    private FoundAdapter mFoundAdapter;
    /**
     * Share title, text and link from the share info request. Stays null unless that request
     * succeeds with errCode 0.
     */
    private HongbaoTopBean mHongbaoTopBean;
    private UMShareAPI mShareAPI = null;

    /**
     * Produces the refresh header label: two-digit month and day, then 24-hour hours and minutes.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    PullToRefreshListView mPullListView;
    ListView fFounListview;
    /**
     * Passed to setHasMoreData after each finished load. GetDataTask also sets it before the next
     * request is sent.
     */
    boolean hasMoreData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run on this inflated view before any @Bind field is touched.
        View view = inflater.inflate(R.layout.f_foun_layout, container, false);
        ButterKnife.bind(this, view);
        mShareAPI = UMShareAPI.get(mActivity);
        mPullListView = (PullToRefreshListView) view.findViewById(R.id.f_foun_listview);
        // The inner ListView is what receives the adapter; mPullListView only wraps it and handles
        // the gestures.
        fFounListview = mPullListView.getRefreshableView();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The adapter gets the same list instance that initData later clears and appends to. The
        // views exist here because onCreateView has already run.
        mFoundAdapter = new FoundAdapter(mFounBeanListBean, mActivity);
        fFounListview.setAdapter(mFoundAdapter);
        // The share info and the first page are requested in parallel. Their callbacks can arrive
        // in either order.
        getRequest();
        initData();
        initListener();
        setLastUpdateTime();
        mPullListView.setPullLoadEnabled(false);
        mPullListView.setScrollLoadEnabled(true);
        super.onActivityCreated(savedInstanceState);
    }

    private void setLastUpdateTime() {
        String text = formatDateTime(System.currentTimeMillis());
        mPullListView.setLastUpdatedLabel(text);
    }

    private String formatDateTime(long time) {
        // A zero time yields an empty label. The only caller passes the current time, so this
        // branch is not reached there.
        if (0 == time) {
            return "";
        }

        return mDateFormat.format(new Date(time));
    }

    /**
     * 分享相关接口
     */
    private void getRequest() {
        // Fetches the title, text and link used by the share dialog. It adds no parameters of its
        // own beyond what ParamsUtil.getParams supplies.
        PostRequest<String> mRequest = new PostRequest<String>("https://mapi.app.example/hongbao/sharehongbaotop", String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                showToast("网络异常！");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    LogUtils.e("FounFragment", "response  :" + response);
                    // optInt returns 0 when the key is absent, so a body without errCode is
                    // treated as success.
                    int errCode = jsonObject.optInt("errCode");
                    String errMsg = jsonObject.optString("errMsg");
                    if (errCode == 0) {
                        Gson gson = new Gson();
                        // The whole body is mapped onto HongbaoTopBean. On a nonzero errCode the
                        // field keeps its previous value.
                        mHongbaoTopBean = gson.fromJson(response, HongbaoTopBean.class);

                    }
                } catch (Exception e) {
                    showToast("网络异常！");
                }


            }
        });
        // The body reaches onSuccess as a raw string and is parsed here with JSONObject and Gson.
        mRequest.setIsParseJson(false);
        HashMap<String, String> params = new HashMap<String, String>();
        mRequest.setParams(ParamsUtil.getParams(params));
        // Both requests in this class are queued under the same tag.
        VolleyManager.addRequest(mRequest, "tag");
    }

    /**
     * Both methods only call initData. What differs between them is page_num, which GetDataTask
     * sets beforehand.
     */
    private void loadMore() {
        initData();
    }

    private void refresh() {
        initData();
    }

    /**
     * 获取优惠劵列表
     */
    private void initData() {
        // The current page_num is baked into the URL when the request is built; page 3, for
        // example, sends pn=3.
        PostRequest<String> mRequest = new PostRequest<String>("https://mapi.app.example/hongbao/voucherList?&pn=" + page_num, String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                // Undoes the increment from GetDataTask so that the next pull-up asks for the same
                // page again.
                if (page_num > 1) {
                    page_num--;
                }
                // The empty view replaces the list only when nothing has been loaded yet. After a
                // failed load-more, the items already shown remain.
                if (mFounBeanListBean.isEmpty()) {
                    fFounListview.setVisibility(View.GONE);
                    anonymous.setVisibility(View.VISIBLE);
                }
                // Both completion calls are made because either gesture may have started this
                // request.
                mPullListView.onPullDownRefreshComplete();
                mPullListView.onPullUpRefreshComplete();

            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int errCode = jsonObject.optInt("errCode");
                    String errMsg = jsonObject.optString("errMsg");
                    if (errCode == 0) {
                        JSONObject mjsonObject = new JSONObject(response);
                        Gson gson = new Gson();
                        FounBean mFounBean = gson.fromJson(response, FounBean.class);
                        FounFragment.this.mFounBean = mFounBean;
                        // The totals are written before the list is checked, so they update even
                        // when the page has no items.
                        fFounTvCan.setText(FounFragment.this.mFounBean.getData().getMoney());
                        fFounTvHas.setText(FounFragment.this.mFounBean.getData().getUsedMoney());
                        if (response == null) {
                            return;
                        }else if ((FounFragment.this.mFounBean.getData() == null || FounFragment.this.mFounBean.getData().getList().size() == 0)&&page_num == 1) {

                            // An empty first page shows the empty view and returns early. That
                            // skips the setHasMoreData and time-label steps at the end of the
                            // method.
                            fFounListview.setVisibility(View.GONE);
                            anonymous.setVisibility(View.VISIBLE);
                            mPullListView.onPullDownRefreshComplete();
                            mPullListView.onPullUpRefreshComplete();
                            return;
                        }
                        fFounListview.setVisibility(View.VISIBLE);
                        anonymous.setVisibility(View.GONE);

                        // Only a later page with fewer than 10 items ends paging. Page 2 with 4
                        // items gives false, while page 1 with 4 items still gives true.
                        if (FounFragment.this.mFounBean
                                .getData().getList().size() < 10&&page_num > 1) {
                            hasMoreData = false;
                        }else{
                            hasMoreData = true;
                        }

                        // Page 1 replaces the contents of both the shared list and the adapter,
                        // and later pages append to both. The pull-up check in GetDataTask reads
                        // the shared list.
                        if (page_num == 1) {
                            mFounBeanListBean.clear();
                            mFounBeanListBean.addAll(FounFragment.this.mFounBean
                                    .getData().getList());
                            mFoundAdapter.setData(FounFragment.this.mFounBean
                                    .getData().getList());

                        } else {
                            mFounBeanListBean
                                    .addAll(FounFragment.this.mFounBean
                                            .getData().getList());
                            mFoundAdapter.addData(FounFragment.this.mFounBean
                                    .getData().getList());
                        }

                        mFoundAdapter.notifyDataSetChanged();
                    }else{
                        // A nonzero errCode hides the list without showing the empty view.
                        fFounListview.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    if (mFounBeanListBean == null) {
                        showToast("网络异常！");
                    }
                    // Any parse or mapping failure switches to the empty view, even if earlier
                    // pages were shown.
                    fFounListview.setVisibility(View.GONE);
                    anonymous.setVisibility(View.VISIBLE);

                }
                // This tail runs after a handled success or a caught exception, but not after the
                // early return above.
                mFoundAdapter.notifyDataSetChanged();
                mPullListView.onPullDownRefreshComplete();
                mPullListView.onPullUpRefreshComplete();
                mPullListView.setHasMoreData(hasMoreData);
                setLastUpdateTime();


            }
        });
        mRequest.setIsParseJson(false);
        HashMap<String, String> params = new HashMap<String, String>();
        mRequest.setParams(ParamsUtil.getParams(params));

        VolleyManager.addRequest(mRequest, "tag");
    }

    /**
     * 监听上拉和下啦，以及监听跳转代金券
     */
    private void initListener() {
        // Tapping the invite entry records the "invitefriend" analytics event and then opens the
        // share dialog.
        mFoundAdapter.setmOnFoundAdapterListenert(new FoundAdapter.OnFoundAdapterListener() {
            @Override
            public void OnCliickNumber() {
                MobclickAgent.onEvent(mActivity, "invitefriend");
                Exit(mActivity);
            }
        });
        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // mIsStart tells GetDataTask which gesture started it; it is read later in
                // onPostExecute.
                mIsStart = true;
                new GetDataTask().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mIsStart = false;
                new GetDataTask().execute();
            }
        });

        mFoundAdapter.setGotoBuyClickListener(gotoBuyClickListener);
    }

    /**
     * Leaves this screen for "main", passing page "zdt" in the bundle.
     */
    FoundAdapter.OnGotoBuyClickListener gotoBuyClickListener = new FoundAdapter.OnGotoBuyClickListener() {
        @Override
        public void onClick() {

            Bundle bundle = new Bundle();
            bundle.putString("page", "zdt");
            popToBack("main", bundle);
        }
    };

    /**
     * Defaults to true. Each gesture sets it immediately before starting a GetDataTask.
     */
    boolean mIsStart = true;

    /**
     * doInBackground only hands the shared list through unchanged. The paging decision and the
     * request happen in onPostExecute, which runs on the UI thread.
     */
    private class GetDataTask extends AsyncTask<Void, Void, List<FounBean.DataEntity.ListEntity>> {

        @Override
        public List<FounBean.DataEntity.ListEntity> doInBackground(Void... params) {
            return mFounBeanListBean;
        }

        @Override
        protected void onPostExecute(List<FounBean.DataEntity.ListEntity> result) {

            // Reset first, so a refresh always starts out reporting that more data is available.
            hasMoreData = true;
            if (mIsStart) {
                page_num = 1;
                refresh();
            } else {
                // A pull-up fetches the next page only when at least 10 items are held. With 7
                // items, no request is sent and the footer is told there is no more data.
                if (mFounBeanListBean.size() >= 10) {
                    page_num++;
                    loadMore();
                } else {
                    hasMoreData = false;
                }
            }
            // Applied straight away. The response handler in initData later overwrites it with the
            // outcome of the request.
            mPullListView.setHasMoreData(hasMoreData);
            setLastUpdateTime();
            super.onPostExecute(result);
        }

    }


    /**
     * Each outcome shows a toast naming the platform. Errors also log the throwable.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

            Toast.makeText(mActivity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mActivity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            LogUtils.e("FounFragment", "Throwable :" + t.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mActivity, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 第三方分享UMeng
     *
     * @param context
     */
    private void Exit(final Context context) {

        // 分享信息尚未加载成功时不弹出分享框
        if (mHongbaoTopBean == null || mHongbaoTopBean.getData() == null) {
            return;
        }

        // The bundled resource is decoded into a bitmap and used as the share image on every
        // platform.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(),
                R.mipmap.sharehongbao);

        final String shareUrl = mHongbaoTopBean.getData().getShareUrl();
        final String shareTitle = mHongbaoTopBean.getData().getShareTitle();
        final String shareContent = mHongbaoTopBean.getData().getShareContent();

        final UMImage image = new UMImage(mActivity, bmp);

        final String url = shareUrl;


        // 自定义dialog
        final ShareDialog confirmDialog = new ShareDialog(context);
        // Anchors the dialog to the bottom center of the window.
        confirmDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager wm = (WindowManager) mActivity.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        confirmDialog.show();
        // Full display width and one fifth of the height; a 1920-pixel-tall display gives 384
        // pixels. The size is set after the first show() call.
        confirmDialog.getWindow().setLayout(width, (int) (height * 0.2));
        confirmDialog.show();

        // 设置按钮的点击事件
        confirmDialog.setClicklistener(new ShareDialog.ClickListenerInterface() {

            // Each platform handler shares the same image, title, text and link, then closes the
            // dialog. Only the SHARE_MEDIA target differs.
            public void doWechat() {
                //微信好友
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .withMedia(image)
                        .withTitle(shareTitle)
                        .withText(shareContent)
                        .withTargetUrl(url).share();
                confirmDialog.dismiss();

            }

            public void doGroup() {
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .withMedia(image)
                        .withTitle(shareTitle)
                        .withText(shareContent)
                        .withTargetUrl(url).share();
                confirmDialog.dismiss();
            }

            public void doQq() {
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .withMedia(image)
                        .withTitle(shareTitle)
                        .withText(shareContent)
                        .withTargetUrl(url).share();
                confirmDialog.dismiss();
            }

            public void doQzone() {
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(umShareListener)
                        .withMedia(image)
                        .withTitle(shareTitle)
                        .withText(shareContent)
                        .withTargetUrl(url).share();
                confirmDialog.dismiss();
            }

            public void doClose() {
                confirmDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the activity result to UMShareAPI so the share SDK can deliver its callbacks
        // when the user returns from the target app.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
        Log.d("result", "onActivityResult");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After the view is destroyed, the fragment is handed to the leak watcher, and the
        // ButterKnife bindings are released.
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pops to "null" with no bundle. The method returns true for every key code, not only
        // for Back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popToBack("null", null);
        }
        return true;
    }
}
