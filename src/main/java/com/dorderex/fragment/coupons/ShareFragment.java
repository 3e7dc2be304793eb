/*
 * Shows a paged list of share entries fetched by a POST request and lets the user share an entry
 * through a bottom dialog offering four social platforms. Pull-down and scroll-up gestures go
 * through GetDataTask, which sets page_num and then calls refresh or loadMore; both end in
 * initData. The request callback then replaces or appends rows, switches between the list and the
 * empty view, and resets the pull widget. page_num, hasMoreData and mShareBeanListBean are shared
 * between the gesture path and the request callback, so the callback's outcome decides what the
 * next gesture fetches.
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.ShareBean;
import com.dorderex.layout.adapter.ShareAdapter;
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

/**
 * 卡券
 * 分享赢卡
 */
public class ShareFragment extends BaseFragment {
    /**
     * Pull-to-refresh wrapper; fShareListview is the ListView inside it that holds the adapter.
     */
    PullToRefreshListView mPullListView;
    ListView fShareListview;
    /**
     * Empty-state view, shown in place of the list when there is nothing to display or loading
     * fails. Because ButterKnife binds it, it also serves as the marker for whether the view still
     * exists.
     */
    @Bind(R.id.anonymous)
    LinearLayout anonymous;
    /**
     * 1-based page sent to the server. GetDataTask raises it for load-more, and onError lowers it
     * again when a later page fails.
     */
    private int page_num = 1;
    private int page_size = 10;
    /**
     * Rows loaded so far. Click positions index into it, and GetDataTask checks its size to decide
     * whether another page is worth requesting.
     */
    private List<ShareBean.DataEntity> mShareBeanListBean = new ArrayList<>();
    private ShareAdapter mShareAdapter;
    private ShareBean mShareBean;
    private UMShareAPI mShareAPI = null;
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    private final String TAG = "ShareFragment";
    private UMShareListener umShareListener;
    /**
     * True for a pull-down refresh and false for load-more; GetDataTask reads it to choose which
     * path to take.
     */
    boolean mIsStart = true;
    boolean hasMoreData = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_share_layout, container, false);
        ButterKnife.bind(this, view);
        mShareAPI = UMShareAPI.get(mActivity);
        mPullListView = (PullToRefreshListView) view.findViewById(R.id.f_share_listview);
        fShareListview = mPullListView.getRefreshableView();
        mShareAdapter = new ShareAdapter(mShareBeanListBean, mActivity);
        fShareListview.setAdapter(mShareAdapter);
        // One listener is shared by every ShareAction built in Exit; it reports the outcome as a
        // toast that includes the platform name.
        umShareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                Log.d("plat", "platform" + platform);

                Toast.makeText(mActivity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(mActivity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(mActivity, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
            }
        };
        setLastUpdateTime();
        // Pull-up loading is disabled and scroll loading is enabled, so the pull-up path is
        // reached through scrolling rather than a pull-up gesture.
        mPullListView.setPullLoadEnabled(false);
        mPullListView.setScrollLoadEnabled(true);
        // page_num is still 1 here, so the first request loads the first page and replaces any
        // existing rows.
        initData();
        initListener();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * loadMore and refresh differ only in the page_num their caller set beforehand; both send the
     * same request.
     */
    private void loadMore() {
        initData();
    }

    private void refresh() {
        initData();
    }

    private void initData() {
        // The page number goes into the query string, and the callback uses page_num again to
        // decide between replacing and appending rows.
        PostRequest<String> postRequest = new PostRequest<>("https://mapi.app.example/hongbao/sharehongbaoList?&pn=" + page_num, String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                // ButterKnife.unbind in onDestroyView clears the bound view, so a response that
                // arrives after the view is gone is ignored.
                if (anonymous == null) {
                    return;
                }
                if (mShareBeanListBean.isEmpty()) {
                    fShareListview.setVisibility(View.GONE);
                    anonymous.setVisibility(View.VISIBLE);
                }
                // Rolls back the increment from GetDataTask so the next load-more asks for the
                // same page again; a failed page 3 leaves page_num at 2.
                if (page_num > 1) {
                    page_num--;
                }
                // Both completion calls are made because the request may have started from either
                // gesture.
                mPullListView.onPullDownRefreshComplete();
                mPullListView.onPullUpRefreshComplete();
            }

            @Override
            public void onSuccess(String response) {
                if (anonymous == null) {
                    return;
                }
                try {
                    LogUtils.e(TAG, response.toString());
                    JSONObject jsonData = new JSONObject(response);
                    // optInt yields 0 when errCode is absent, so a reply without that field is
                    // treated as success.
                    int errCode = jsonData.optInt("errCode");
                    String errMsg = jsonData.optString("errMsg");
                    if (errCode == 0) {
                        Gson gson = new Gson();
                        mShareBean = gson.fromJson(response, ShareBean.class);
                        if (response == null) {
                            return;
                        }
                        // An empty first page shows the empty state and returns early, which skips
                        // the hasMoreData update and the timestamp refresh at the end.
                        if ((mShareBean.getData() == null || mShareBean.getData().size() == 0) && page_num == 1) {
                            fShareListview.setVisibility(View.GONE);
                            anonymous.setVisibility(View.VISIBLE);
                            mPullListView.onPullDownRefreshComplete();
                            mPullListView.onPullUpRefreshComplete();
                            return;
                        }
                        fShareListview.setVisibility(View.VISIBLE);
                        anonymous.setVisibility(View.GONE);
                        // Fewer than 10 rows only ends paging after the first page. Page 2
                        // returning 4 rows sets hasMoreData false, while page 1 returning 4 rows
                        // leaves it true.
                        if (mShareBean.getData().size() < 10 && page_num > 1) {
                            hasMoreData = false;
                        } else {
                            hasMoreData = true;
                        }
                        // Page 1 replaces the rows and later pages append them. The fragment's
                        // list and the adapter are updated together so that click positions match
                        // the adapter's rows.
                        if (page_num == 1) {
                            mShareBeanListBean.clear();
                            mShareBeanListBean.addAll(mShareBean.getData());
                            mShareAdapter.setData(mShareBean.getData());
                        } else {
                            mShareBeanListBean.addAll(mShareBean.getData());
                            mShareAdapter.addData(mShareBean.getData());
                        }
                        mShareAdapter.notifyDataSetChanged();
                    } else {
                        // A nonzero errCode shows the server message and hides the list, even if
                        // earlier pages were already loaded.
                        showToast(errMsg);
                        anonymous.setVisibility(View.VISIBLE);
                        fShareListview.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    if (mShareBeanListBean == null) {
                        showToast("网络异常！");
                    }
                    // Any parse or mapping failure hides the list regardless of how many rows are
                    // already loaded.
                    fShareListview.setVisibility(View.GONE);
                    anonymous.setVisibility(View.VISIBLE);
                }
                // This cleanup runs after success, server error or exception, but not after the
                // early returns above.
                mShareAdapter.notifyDataSetChanged();
                mPullListView.onPullDownRefreshComplete();
                mPullListView.onPullUpRefreshComplete();
                mPullListView.setHasMoreData(hasMoreData);
                setLastUpdateTime();
            }
        });
        postRequest.setIsParseJson(false);
        HashMap<String, String> params = new HashMap<>();
        postRequest.setParams(ParamsUtil.getParams(params));
        VolleyManager.addRequest(postRequest, "tag");
    }

    private void initListener() {
        mShareAdapter.setmOnFoundAdapterListenert(new ShareAdapter.OnShareAdapterListener() {
            @Override
            public void OnCliickNumber(int position) {
                // Only entries whose share status is 1 open the share dialog; clicks on other
                // entries do nothing.
                if (mShareBeanListBean.get(position).getShare_status() == 1) {
                    MobclickAgent.onEvent(mActivity, "shareinvest");
                    Exit(mActivity, mShareBeanListBean.get(position).getShare_url(), mShareBeanListBean.get(position).getShare_title(), mShareBeanListBean.get(position).getShare_content());
                }
            }
        });
        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mIsStart = true;
                new GetDataTask().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mIsStart = false;
                new GetDataTask().execute();
            }
        });

    }

    private void setLastUpdateTime() {
        String text = formatDateTime(System.currentTimeMillis());
        mPullListView.setLastUpdatedLabel(text);
    }

    private String formatDateTime(long time) {
        // A time of 0 gives an empty label. setLastUpdateTime always passes the current time, so
        // it never produces one.
        if (0 == time) {
            return "";
        }

        return mDateFormat.format(new Date(time));
    }

    /**
     * Performs no background work and just hands back the current list. All real work happens in
     * onPostExecute on the main thread, which sends the network request.
     */
    private class GetDataTask extends AsyncTask<Void, Void, List<ShareBean.DataEntity>> {

        @Override
        public List<ShareBean.DataEntity> doInBackground(Void... params) {
            // Simulates a background job.
            return mShareBeanListBean;
        }

        @Override
        protected void onPostExecute(List<ShareBean.DataEntity> result) {
            // Load-more requests the next page only if at least 10 rows are loaded. With 10 rows
            // page_num goes from 1 to 2; with 7 rows no request is made and paging stops.
            hasMoreData = true;
            if (mIsStart) {
                page_num = 1;
                refresh();
            } else {
                if (mShareBeanListBean.size() >= 10) {
                    page_num++;
                    loadMore();
                } else {
                    hasMoreData = false;
                }
            }
            mPullListView.setHasMoreData(hasMoreData);
            setLastUpdateTime();
            super.onPostExecute(result);
        }
    }

    /**
     * Builds a bottom share dialog. Every platform button shares the same bundled image, title,
     * text and target URL, and dismisses the dialog after starting the share.
     */
    private void Exit(Context context, String ShareUrl, String shareTitle, String shareContent) {
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.sharehongbao);
        final UMImage image = new UMImage(mActivity, bmp);
        final String url = ShareUrl;
        final ShareDialog confirmDialog = new ShareDialog(context);
        confirmDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager wm = mActivity.getWindowManager();
        // Screen size is read so the dialog can span the full width and use a fifth of the height;
        // a 1920-pixel-high screen gives 384.
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        confirmDialog.show();
        // The window size is applied after show() has been called.
        confirmDialog.getWindow().setLayout(width, (int) (height * 0.2));
        confirmDialog.show();
        confirmDialog.setClicklistener(new ShareDialog.ClickListenerInterface() {
            @Override
            public void doWechat() {
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .withMedia(image)
                        .withTitle(shareTitle)
                        .withText(shareContent)
                        .withTargetUrl(url)
                        .share();
                confirmDialog.dismiss();
            }

            @Override
            public void doGroup() {
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .withMedia(image)
                        .withTitle(shareTitle)
                        .withText(shareContent)
                        .withTargetUrl(url)
                        .share();
                confirmDialog.dismiss();
            }

            @Override
            public void doQq() {
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .withMedia(image)
                        .withTitle(shareTitle)
                        .withText(shareContent)
                        .withTargetUrl(url)
                        .share();
                confirmDialog.dismiss();
            }

            @Override
            public void doQzone() {
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(umShareListener)
                        .withMedia(image)
                        .withTitle(shareTitle)
                        .withText(shareContent)
                        .withTargetUrl(url)
                        .share();
                confirmDialog.dismiss();
            }

            @Override
            public void doClose() {
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * 将分享回调结果交给 UMShareAPI 处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registers the fragment with the leak watcher once its view is destroyed. unbind then
        // clears the bound views, which the request callback's null checks depend on.
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes back to "main". The method returns true for every key, so all key
        // events are consumed.
        if (keyCode == event.KEYCODE_BACK) {
            popToBack("main", null);
        }
        return true;
    }
}
