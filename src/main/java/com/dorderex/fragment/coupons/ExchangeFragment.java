/*
 * Shows a paged list of exchange tickets fetched from the server, with an empty-state layout when
 * there is nothing to show. Pull-down and pull-up gestures set mIsStart and run GetDataTask, whose
 * onPostExecute adjusts page_num and calls initData. The response callback then parses the page,
 * replaces or appends to the shared list, and updates the adapter, the empty view, the refresh
 * indicators and hasMoreData. The callbacks test the bound anonymous field so they skip view work
 * once the view is destroyed.
 */
package com.dorderex.fragment.coupons;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.ExchangeTicketInfo;
import com.dorderex.layout.adapter.ExchangeAdapter;
import com.dorderex.net.ParamsUtil;
import com.dorderex.pullrefresh.PullToRefreshBase;
import com.dorderex.pullrefresh.PullToRefreshListView;
import com.dorderex.utils.LogUtils;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.PostRequest;
import com.dorderex.volley.VolleyManager;
import com.squareup.leakcanary.RefWatcher;

import icyd.com.library.base.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ExchangeFragment extends BaseFragment {
    /**
     * One-based page number sent as pn; reset to 1 on pull-down, raised by one on load-more, and
     * stepped back by one when a later page fails.
     */
    private int page_num = 1;
    /**
     * Compared in onPostExecute: load-more only fires while the held list has at least this many
     * items.
     */
    private int page_size = 10;
    @Bind(R.id.anonymous)
    LinearLayout anonymous;
    PullToRefreshListView mPullListView;
    ListView fEnvelopesListview;
    private ExchangeAdapter mEnvelopesAdapter;
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    ExchangeTicketInfo mEnvelopesBean;
    /**
     * Every item loaded so far across pages; its size decides whether another page is requested.
     */
    List<ExchangeTicketInfo.Data.ExchangeTicketList> mEnvelopesBeanListBean = new ArrayList<>();
    boolean hasMoreData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_exchange_layout, container, false);
        ButterKnife.bind(this, view);
        mPullListView = (PullToRefreshListView) view.findViewById(R.id.f_exchange_listview);
        fEnvelopesListview = mPullListView.getRefreshableView();
        mEnvelopesAdapter = new ExchangeAdapter(mEnvelopesBeanListBean, mActivity);
        fEnvelopesListview.setAdapter(mEnvelopesAdapter);
        setLastUpdateTime();
        mPullListView.setPullLoadEnabled(false);
        mPullListView.setScrollLoadEnabled(true);
        // Loads page 1 at once; later loads come only through the refresh listener.
        initData();
        initListener();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * 加载更多
     */
    private void loadMore() {
        initData();
    }

    /**
     * 刷新
     */
    private void refresh() {
        initData();
    }
    private void initData() {
        // page_num is read when the request is built, so callers must set it before calling
        // initData.
        PostRequest<String> postRequest = new PostRequest<String>("https://api.coupons.example/hongbao/convertList" + "?" + "&pn=" + page_num,
                String.class, new OnVolleyResponseListener<String>() {


            @Override
            public void onError(VolleyError volleyError) {
                // anonymous is null once onDestroyView has unbound the view, so a reply arriving
                // after that makes no view changes.
                if (anonymous != null) {
                    if (mEnvelopesBeanListBean.isEmpty()) {
                        fEnvelopesListview.setVisibility(View.GONE);
                        anonymous.setVisibility(View.VISIBLE);
                    }
                    mPullListView.onPullDownRefreshComplete();
                    mPullListView.onPullUpRefreshComplete();
                }
                // Undoes the raise made before a load-more so the next pull-up asks for the same
                // page again, e.g. a failed page 3 leaves page_num at 2 and the next pull-up
                // raises it back to 3.
                if (page_num > 1){
                    page_num--;
                }
            }

            @Override
            public void onSuccess(String response) {
                if (anonymous == null) {
                    return;
                }
                try {
                    JSONObject jsonData = new JSONObject(response);
                    LogUtils.e("Exchange","response22222  "+response);
                    // optInt gives 0 when errCode is absent, so a reply without that key is
                    // handled as success.
                    int errCode = jsonData.optInt("errCode");
                    String errMsg = jsonData.optString("errMsg");
                    if (errCode == 0) {
                        Gson gson = new Gson();
                        mEnvelopesBean = gson.fromJson(response, ExchangeTicketInfo.class);
                        if (response == null) {
                            return;
                        }
                        // Only an empty first page shows the empty view; this return also skips
                        // setHasMoreData and the update-time label below.
                        if ((mEnvelopesBean.data == null || mEnvelopesBean.data.list.size() == 0) && page_num == 1) {// 第一页没有任何数据，展示图片
                            fEnvelopesListview.setVisibility(View.GONE);
                            anonymous.setVisibility(View.VISIBLE);
                            mPullListView.onPullDownRefreshComplete();
                            mPullListView.onPullUpRefreshComplete();
                            return;
                        }
                        fEnvelopesListview.setVisibility(View.VISIBLE);
                        anonymous.setVisibility(View.GONE);
                        // Fewer than 10 items on a later page ends paging, e.g. page 2 with 4
                        // items; a non-empty page 1 always leaves paging on.
                        if (mEnvelopesBean.data.list.size() < 10 && page_num > 1) {
                            hasMoreData = false;
                        } else {
                            hasMoreData = true;
                        }
                        // Page 1 replaces what is held and later pages append; the fragment's list
                        // and the adapter are each updated.
                        if (page_num == 1) {
                            //刷新
                            mEnvelopesBeanListBean.clear();
                            mEnvelopesBeanListBean.addAll(mEnvelopesBean.data.list);
                            mEnvelopesAdapter.setData(mEnvelopesBean.data.list);
                        } else {
                            mEnvelopesBeanListBean.addAll(mEnvelopesBean.data.list);
                            mEnvelopesAdapter.addData(mEnvelopesBean.data.list);
                        }
                        mEnvelopesAdapter.notifyDataSetChanged();
                    } else {
                        // Server-reported error: show its message and hide the list, then fall
                        // through to stop the refresh indicators.
                        showToast(errMsg);
                        fEnvelopesListview.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    if (mEnvelopesBeanListBean == null) {
                        showToast("网络异常！");
                    }
                    // Any parse or data failure, such as a later page with no data, shows the
                    // empty view instead of the list.
                    anonymous.setVisibility(View.VISIBLE);
                    fEnvelopesListview.setVisibility(View.GONE);
                }
                mEnvelopesAdapter.notifyDataSetChanged();
                // Both directions are finished whichever gesture started the load.
                mPullListView.onPullDownRefreshComplete();
                mPullListView.onPullUpRefreshComplete();
                mPullListView.setHasMoreData(hasMoreData);
                setLastUpdateTime();
            }
        });
        postRequest.setIsParseJson(false);
        HashMap<String, String> params = new HashMap<String, String>();
        // The common parameters come from ParamsUtil over an empty map; the page number travels in
        // the URL.
        postRequest.setParams(ParamsUtil.getParams(params));
        VolleyManager.addRequest(postRequest, "tag");
    }

    /**
     * True for pull-down, false for pull-up; GetDataTask.onPostExecute reads it to choose between
     * reloading page 1 and asking for the next page.
     */
    boolean mIsStart = true;

    private void initListener() {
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
        // A zero time gives an empty label; otherwise month-day and hour:minute in the default
        // locale.
        if (0 == time) {
            return "";
        }
        return mDateFormat.format(new Date(time));
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registers the fragment with the leak watcher, then unbinds, which nulls anonymous for
        // the request callbacks to see.
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
        ButterKnife.unbind(this);
    }


    /**
     * Runs the paging decision on the main thread after a background step that only hands back the
     * held list.
     */
    private class GetDataTask extends AsyncTask<Void, Void, List<ExchangeTicketInfo.Data.ExchangeTicketList>> {
        @Override
        public List<ExchangeTicketInfo.Data.ExchangeTicketList> doInBackground(Void... params) {
            return mEnvelopesBeanListBean;
        }

        @Override
        protected void onPostExecute(List<ExchangeTicketInfo.Data.ExchangeTicketList> result) {
            // Assumes more data, and clears it only when the held list is shorter than one page.
            hasMoreData = true;
            if (mIsStart) {
                page_num = 1;
                refresh();
            } else {
                // Load-more is only requested when at least page_size items are held, e.g. 7 held
                // items stop paging with no request.
                if (mEnvelopesBeanListBean.size() >= page_size) {
                    page_num++;
                    loadMore();
                } else {
                    hasMoreData = false;
                }
            }
            // Set before the new request answers; onSuccess overwrites it when the page arrives.
            mPullListView.setHasMoreData(hasMoreData);
            setLastUpdateTime();
            super.onPostExecute(result);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popToBack("main", null);
        }
        // Returns true for every key, so all keys are reported as handled, not just back.
        return true;
    }
}
