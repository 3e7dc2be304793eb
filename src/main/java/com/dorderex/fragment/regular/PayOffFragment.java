/*
 * Shows a paged, pull-to-refresh list of investment records fetched from a server, and opens a
 * detail page when a row is tapped. onCreateView binds the views, attaches a RegularAdapter over
 * the shared list mInvestmentBeanListBean and requests page 1. Each pull gesture runs GetDataTask,
 * whose onPostExecute sets page_num (reset to 1 for pull-down, incremented for pull-up) and calls
 * getRequest. The response listener then replaces or appends rows, switches between the list and
 * the empty-state layout, and finishes both refresh indicators. page_num, mIsStart and the shared
 * list carry the state between these steps.
 */
package com.dorderex.fragment.regular;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.InvestmentBean;
import com.dorderex.layout.adapter.RegularAdapter;
import com.dorderex.net.ParamsUtil;
import com.dorderex.pullrefresh.PullToRefreshBase;
import com.dorderex.pullrefresh.PullToRefreshListView;
import com.dorderex.utils.Utils;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.PostRequest;
import com.dorderex.volley.VolleyManager;
import com.squareup.leakcanary.RefWatcher;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/*
 *投资记录 已还清
 *
 */
public class PayOffFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * The inner ListView taken from mPullListView; the adapter and the item-click listener are
     * attached to it, not to the pull wrapper.
     */
    ListView fOffRecordList;
    PullToRefreshListView mPullListView;
    @Bind(R.id.head_tx_name)
    TextView headTxName;
    @Bind(R.id.heab_im_return)
    RelativeLayout heabImReturn;

    /**
     * True when the last gesture was pull-down; GetDataTask reads it to choose between reloading
     * page 1 and loading the next page.
     */
    boolean mIsStart;
    private InvestmentBean mInvestmentBean;
    /**
     * 1-based page number sent as the pn query value; the error path steps it back by one when it
     * is above 1, so a failed load-more asks for the same page next time.
     */
    private int page_num = 1;
    private int page_size = 10;
    /**
     * Rows loaded so far across all pages; item clicks index into it by position, so it must stay
     * in the same order as the adapter's rows.
     */
    private List<InvestmentBean.DataEntity.ListEntity> mInvestmentBeanListBean = new ArrayList<>();
    private RegularAdapter mRegularAdapter;
    @Bind(R.id.anonymous)
    LinearLayout anonymous;

    /**
     * Used only for the pull header's last-updated label, as month-day and 24-hour time.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");   //初始化Formatter的转换格式。

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.f_pay_off_layout, container, false);
        ButterKnife.bind(this, mView);
        // The pull wrapper is found by id rather than bound, and only its inner list receives the
        // adapter.
        mPullListView = (PullToRefreshListView) mView.findViewById(R.id.f_off_record_list);
        fOffRecordList = mPullListView.getRefreshableView();
        // The adapter is built over the list instance the fragment keeps, before any data arrives,
        // so it starts with no rows.
        mRegularAdapter = new RegularAdapter(mInvestmentBeanListBean, mActivity);
        fOffRecordList.setAdapter(mRegularAdapter);
        setLastUpdateTime();
        mPullListView.setPullLoadEnabled(false);
        mPullListView.setScrollLoadEnabled(true);
        initData();
        initListener();
        // Initial load: page_num is still 1 here, so the success path replaces the list rather
        // than appending.
        refresh();
        return mView;
    }

    private void initData() {
        headTxName.setText("已还清");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references set by the binder, then asks the leak watcher to track this
        // fragment.
        ButterKnife.unbind(this);
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }

    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pops this page; the method returns true for every key, back or not.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popToBack("null", null);
        }
        return true;
    }

    private void initListener() {
        heabImReturn.setOnClickListener(this);
        fOffRecordList.setOnItemClickListener(this);
        //给listView加下拉刷新
        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down only marks a full reload; the page number is chosen later in
                // GetDataTask.onPostExecute.
                mIsStart = true;
                new GetDataTask().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up marks a request for the next page, if GetDataTask finds enough rows to
                // justify one.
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
        // A zero timestamp yields an empty label instead of a formatted epoch time.
        if (0 == time) {
            return "";
        }
        return mDateFormat.format(new Date(time));
    }

    /**
     * loadMore and refresh both just call getRequest; which page they load depends only on
     * page_num set beforehand.
     */
    private void loadMore() {
        getRequest();
    }

    /**
     * 下拉刷新
     */
    private void refresh() {
        getRequest();
    }


    //请求投资记录接口
    private void getRequest() {
        // Builds the URL from page_num at call time, while the callbacks read page_num again when
        // the reply arrives.
        PostRequest<String> postRequest = new PostRequest<>("https://api.lending.example/user/investment?&pn=" + page_num, String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                // With no rows on screen yet, the empty-state layout replaces the list; rows from
                // earlier pages stay visible otherwise.
                if (mInvestmentBeanListBean.size() == 0) {
                    showToast("网络异常！");
                    anonymous.setVisibility(View.VISIBLE);
                    fOffRecordList.setVisibility(View.GONE);
                }
                // Undoes the increment made before a load-more: a failed request for page 3 leaves
                // page_num at 2, so the next pull-up asks for page 3 again.
                if (page_num > 1) {
                    page_num--;
                }
                // Both indicators are finished because the failed request may have come from
                // either gesture.
                mPullListView.onPullDownRefreshComplete();
                mPullListView.onPullUpRefreshComplete();
            }

            @Override
            public void onSuccess(String response) {
                try {
                    // A bare APPTOKEN body ends handling without touching the list or the page
                    // number, only stopping the indicators.
                    if ("APPTOKEN".equals(response)) {
                        mPullListView.onPullDownRefreshComplete();
                        mPullListView.onPullUpRefreshComplete();
                        return;
                    }
                    JSONObject json = new JSONObject(response);
                    // optInt gives 0 when errCode is absent, so a body without it takes the
                    // success branch.
                    int errcode = json.optInt("errCode");
                    String errmsg = json.optString("errMsg");
                    if (errcode == 0) {
                        new JSONObject(response);
                        Gson gson = new Gson();
                        // Gson maps the whole body to InvestmentBean; the rows come from its data
                        // list below.
                        mInvestmentBean = gson.fromJson(response, InvestmentBean.class);
                        if (response == null) {
                            return;
                        }
                        //此处添加判读空布局
                        if ((mInvestmentBean.getData() != null && mInvestmentBean.getData().getList().size() != 0) || page_num != 1) {
                            //如果有数据
                            fOffRecordList.setVisibility(View.VISIBLE);
                            // Reached for a non-empty page or for any page after the first, so an
                            // empty later page keeps earlier rows on screen.
                            anonymous.setVisibility(View.GONE);
                        } else {
                            //如果没有数据
                            anonymous.setVisibility(View.VISIBLE);
                            // Only an empty first page switches to the empty-state layout.
                            fOffRecordList.setVisibility(View.GONE);
                        }

                        // A later page with fewer than 10 rows is taken as the last: 4 rows on
                        // page 3 shows the no-more-data toast but still appends those 4.
                        if (mInvestmentBean.getData().getList().size() < 10 && page_num > 1) {
                            showToast("没有更多数据");
                        }
                        // Page 1 replaces both the fragment's list and the adapter's rows, so a
                        // pull-down reload drops earlier pages; later pages append to both in the
                        // same order.
                        if (page_num == 1) {
                            mInvestmentBeanListBean.clear();
                            mInvestmentBeanListBean.addAll(mInvestmentBean.getData().getList());
                            mRegularAdapter.setData(mInvestmentBean.getData().getList());
                        } else {
                            mInvestmentBeanListBean.addAll(mInvestmentBean.getData().getList());
                            mRegularAdapter.addData(mInvestmentBean.getData().getList());
                        }
                        mRegularAdapter.notifyDataSetChanged();
                    } else {
                        // A non-zero errCode shows the server's errMsg and switches to the
                        // empty-state layout, whatever rows were already loaded.
                        showToast(errmsg);
                        anonymous.setVisibility(View.VISIBLE);
                        fOffRecordList.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    if (mInvestmentBeanListBean == null) {
                        showToast("网络异常！");
                    }
                    // Any exception while parsing or applying the reply hides the list and shows
                    // the empty-state layout, even if earlier pages were on screen.
                    fOffRecordList.setVisibility(View.GONE);
                    anonymous.setVisibility(View.VISIBLE);
                }
                // Finishes both indicators after success, server error or exception; only the
                // early returns above skip this.
                mPullListView.onPullDownRefreshComplete();
                mPullListView.onPullUpRefreshComplete();
            }
        });
        // The body carries two fixed filter values, passed through ParamsUtil.getParams before
        // sending.
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("type", "2");
        stringHashMap.put("status", "4");
        postRequest.setParams(ParamsUtil.getParams(stringHashMap));
        // Keeps the reply as a raw string so onSuccess can check for APPTOKEN and errCode before
        // parsing with Gson.
        postRequest.setIsParseJson(false);
        VolleyManager.addRequest(postRequest, "");
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the analytics agent first; the return button is the only view in
        // this class that uses this listener.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.heab_im_return:
                popToBack("null", null);
                Utils.HideKeyboard(v);
                break;
        }
    }


    //异步加载
    private class GetDataTask extends AsyncTask<Void, Void, List<InvestmentBean.DataEntity.ListEntity>> {
        @Override
        public List<InvestmentBean.DataEntity.ListEntity> doInBackground(Void... params) {
            // Does no real background work; it only hands the current list to onPostExecute, which
            // runs on the main thread and decides what to load.
            return mInvestmentBeanListBean;
        }

        @Override
        protected void onPostExecute(List<InvestmentBean.DataEntity.ListEntity> result) {
            // tage stays true when a request was started; false means no request was sent, so the
            // indicators must be stopped here instead of in the response listener.
            boolean tage = true;
            if (mIsStart) {
                // Pull-down always restarts at page 1, and the success path then replaces all
                // rows.
                page_num = 1;
                refresh();
            } else {
                // Load-more goes ahead only when at least 10 rows are held: with 7 rows after page
                // 1, no request is sent and the no-more-data toast is shown.
                if (mInvestmentBeanListBean.size() >= 10) {
                    page_num++;
                    loadMore();
                } else {
                    tage = false;
                }
            }
            if (!tage) {
                showToast("没有更多数据");
                mRegularAdapter.notifyDataSetChanged();
                mPullListView.onPullDownRefreshComplete();
                mPullListView.onPullUpRefreshComplete();
            }
            // The last-updated label is refreshed when the gesture is handled, before any reply
            // arrives.
            setLastUpdateTime();
            super.onPostExecute(result);
        }
    }

    //listview的点击事件
    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // position indexes mInvestmentBeanListBean directly, which lines up with the adapter's
        // rows because both are filled together; the chosen record's fields go to the investrecord
        // page.
        Bundle bundle = new Bundle();
        bundle.putString("dealid", mInvestmentBeanListBean.get(position).getDeal_id());
        bundle.putString("dealInvestId", mInvestmentBeanListBean.get(position).getId());
        bundle.putString("title", mInvestmentBeanListBean.get(position).getTitle());
        bundle.putString("money", mInvestmentBeanListBean.get(position).getMoney_readable());
        bundle.putString("status", mInvestmentBeanListBean.get(position).getStatus_readable());
        bundle.putString("deadline", mInvestmentBeanListBean.get(position).getDeadline_readable());
        bundle.putString("fee", mInvestmentBeanListBean.get(position).getFee_rate_readable());
        bundle.putString("getLoan_type_front_readable", mInvestmentBeanListBean.get(position).getLoan_type_front_readable());
        openPage("investrecord", bundle, CoreAnim.fade, true);
    }
}
