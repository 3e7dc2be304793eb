/*
 * Shows a paged list of coupon entries with pull-down refresh and scroll-to-bottom loading,
 * together with total and used amounts. initData posts a request for page page_num through
 * VolleyManager. Its callback parses the JSON into an EnvelopesBean, replaces the rows on page 1
 * or appends them on later pages, and switches between the list and the empty placeholder. The
 * refresh listener starts a GetDataTask, which on the UI thread either resets page_num to 1 or
 * advances it, then calls initData again. page_num, hasMoreData and mIsStart are shared by the
 * listener, the task and the callbacks.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.EnvelopesBean;
import com.dorderex.layout.adapter.EnvelopesAdapter;
import com.dorderex.layout.adapter.FoundAdapter;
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

/**
 * 现金卷fragment
 */

public class EnvelopesFragment extends BaseFragment {

    @Bind(R.id.f_envelopes_tv_can)
    TextView fEnvelopesTvCan;
    @Bind(R.id.f_envelops_tv_has)
    TextView fEnvelopsTvHas;
    PullToRefreshListView mPullListView;
    ListView fEnvelopesListview;
    @Bind(R.id.anonymous)
    LinearLayout anonymous;
    @Bind(R.id.f_foun_lin)
    LinearLayout fFounLin;

    /**
     * Page to request next, counted from 1. Page 1 replaces the rows and higher pages append; a
     * failed later page is stepped back.
     */
    private int page_num = 1;
    /**
     * A later page with fewer items than this ends further loading.
     */
    private int page_size = 10;
    private EnvelopesAdapter mEnvelopesAdapter;
    /**
     * Row list handed to the adapter at construction. GetDataTask also reads its size to decide
     * whether to load more.
     */
    private List<EnvelopesBean.DataEntity.ListEntity> mEnvelopesBeanListBean=new ArrayList<>();
    /**
     * Passed to the pull view to tell it whether reaching the bottom may load another page.
     */
    boolean hasMoreData;
    private EnvelopesBean mEnvelopesBean;
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");//电子刷新时间
    /**
     * Pops back to the "main" page with page="zdt" in the bundle. initListener installs it on the
     * adapter.
     */
    FoundAdapter.OnGotoBuyClickListener gotoBuyClickListener= new FoundAdapter.OnGotoBuyClickListener() {
        @Override
        public void onClick() {
            Bundle bundle = new Bundle();
            bundle.putString("page","zdt");
            popToBack("main",bundle);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
           View view=inflater.inflate(R.layout.f_envelopes_layout,container,false);
         ButterKnife.bind(this,view);
            //初始化Pull控件
            mPullListView = (PullToRefreshListView)view.findViewById(R.id.f_envelopes_listview);
        // Rows go into the ListView that the pull view wraps.
        fEnvelopesListview = mPullListView.getRefreshableView();
        //设置adapter
        mEnvelopesAdapter = new EnvelopesAdapter(mEnvelopesBeanListBean, mActivity);
        fEnvelopesListview.setAdapter(mEnvelopesAdapter);
            // 设置更新时间的文字
            setLastUpdateTime();
            // 关闭上拉加载，启用滚动到底部自动加载
            mPullListView.setPullLoadEnabled(false);
            mPullListView.setScrollLoadEnabled(true);

            // Requests page 1 at once, because page_num starts at 1.
            initData();
            // Runs after the adapter is created, because it registers a listener on it.
            initListener();
       return view;

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void loadMore() {
        initData();
    }

    private void refresh() {
        initData();
    }


    private void initData() {
     //请求成功 刷新数据
        String url = "https://mapi.lender.example/hongbao/hongbaoList?&pn=" + page_num;
        PostRequest<String> requestFoun=new PostRequest<String>(url,String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                // Once ButterKnife.unbind has nulled the views, a late error is ignored.
                if (anonymous == null) {
                    return;
                }
                // The placeholder replaces the list only when no rows are loaded, so a failed
                // later page keeps the existing rows visible.
                if (mEnvelopesBeanListBean.isEmpty()) {
                    fEnvelopesListview.setVisibility(View.GONE);
                    anonymous.setVisibility(View.VISIBLE);
                }
                // This undoes GetDataTask's increment so the same page is retried. For example, a
                // failed page 3 sets page_num back to 2, and the next scroll-load raises it to 3
                // again.
                if (page_num>1){//如果出问题之后先将页码-1
                    page_num--;
                }
                // Both completion calls are made because either a pull-down or a scroll-load may
                // have started the request.
                mPullListView.onPullDownRefreshComplete();
                mPullListView.onPullUpRefreshComplete();
            }
            @Override
            public void onSuccess(String response) {
                if (anonymous == null) {
                    return;
                }
                try {
                    JSONObject jsonData=new JSONObject(response);
                    LogUtils.e("EnvelopesFragment", "response " + response);
                    // optInt gives 0 when errCode is absent, so a response without that key is
                    // handled as a success.
                    int errCode=jsonData.optInt("errCode");
                    String errMsg=jsonData.optString("errMsg");
                    if (errCode==0){
                        Gson gson=new Gson();
                        mEnvelopesBean = gson.fromJson(response, EnvelopesBean.class);
                        // Concatenating with "" makes setText receive text rather than a number.
                        fEnvelopesTvCan.setText(""+mEnvelopesBean.getData().getMoney());
                        fEnvelopsTvHas.setText(mEnvelopesBean.getData().getUsedMoney());
                        if (response==null){
                            return;
                        }
                        // An empty first page shows the placeholder and returns early. That skips
                        // the hasMoreData update and the update-time label at the end.
                        if ((mEnvelopesBean.getData()== null||mEnvelopesBean.getData().getList().size()==0)&&page_num==1){//第一页无数据
                            fEnvelopesListview.setVisibility(View.GONE);
                            anonymous.setVisibility(View.VISIBLE);
                            mPullListView.onPullDownRefreshComplete();
                            mPullListView.onPullUpRefreshComplete();
                            return;
                        }else {
                            fEnvelopesListview.setVisibility(View.VISIBLE);
                            anonymous.setVisibility(View.GONE);
                            // Page 1 always leaves hasMoreData true. A later page shorter than
                            // page_size, for example 4 items on page 3, stops further loads.
                            if (mEnvelopesBean.getData().getList().size() < page_size && page_num>1){//如果返回数据小于一页 则认为没有更多数据加载
                                hasMoreData = false;
                            }else{
                                hasMoreData = true;
                            }
                            if (page_num==1){//第一页则替换数据，否则追加
                                mEnvelopesBeanListBean.clear();
                                mEnvelopesBeanListBean.addAll(mEnvelopesBean.getData().getList());
                                mEnvelopesAdapter.setData(mEnvelopesBean.getData().getList());

                            }else{
                                mEnvelopesBeanListBean.addAll(mEnvelopesBean.getData().getList());
                                mEnvelopesAdapter.addData(mEnvelopesBean.getData().getList());
                            }
                            mEnvelopesAdapter.notifyDataSetChanged();
                        }

                    }else{
                        // A nonzero errCode shows the server's message and hides the list, leaving
                        // the placeholder as it was.
                        showToast(errMsg);
                        fEnvelopesListview.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    if (mEnvelopesBeanListBean == null) {
                        showToast("网络异常！");
                    }
                    // Any exception from parsing or from the view updates swaps the list for the
                    // placeholder.
                    anonymous.setVisibility(View.VISIBLE);
                    fEnvelopesListview.setVisibility(View.GONE);
                }

                // Reached after rows are shown, after a server error or after an exception, but
                // not after an empty first page.
                mEnvelopesAdapter.notifyDataSetChanged(); //刷新adapter
                mPullListView.onPullDownRefreshComplete();
                mPullListView.onPullUpRefreshComplete();
                mPullListView.setHasMoreData(hasMoreData);
                setLastUpdateTime();
            }
        });
        // onSuccess parses the raw response string itself with JSONObject and Gson.
        requestFoun.setIsParseJson(false);
        HashMap<String, String> params = new HashMap<>();
        // The body parameters come from ParamsUtil.getParams, given an empty map.
        requestFoun.setParams(ParamsUtil.getParams(params));
        VolleyManager.addRequest(requestFoun, "tag");
    }

    private void initListener() {
        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                mIsStart = true;
                // The task itself fetches nothing. The page change and the new request happen in
                // onPostExecute on the UI thread.
                new GetDataTask().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载
                mIsStart = false;
                new GetDataTask().execute();

            }
        });
       mEnvelopesAdapter.setGotoBuyClickListener(gotoBuyClickListener);
    }

    // 设置更新时间文字
    private void setLastUpdateTime() {

        String text = formatDateTime(System.currentTimeMillis());
        mPullListView.setLastUpdatedLabel(text);

    }

    // 格式化时间日期
    private String formatDateTime(long time) {
        // A time of 0 gives an empty label. setLastUpdateTime passes the current time.
        if (0 == time) {
            return "";
        }
        return mDateFormat.format(new Date(time));
    }
    //判断上拉下拉
    boolean mIsStart = true;

    // PullToRefreshListView处理刷新及加载更多委托类
    private class GetDataTask extends AsyncTask<Void, Void, List<EnvelopesBean.DataEntity.ListEntity>> {

        @Override
        public List<EnvelopesBean.DataEntity.ListEntity> doInBackground(Void... voids) {
            // Returns the shared list unchanged, and the network request starts from
            // onPostExecute.
            return mEnvelopesBeanListBean;
        }

        @Override
        protected void onPostExecute(List<EnvelopesBean.DataEntity.ListEntity> onews) {

            // Reset on each run, so a pull-down refresh reopens loading after an earlier end of
            // data.
            hasMoreData = true;
            if (mIsStart) {
                // 1、下拉刷新
                page_num=1;
                refresh();
            } else {
                // 2、上拉加载更多
                if (mEnvelopesBeanListBean.size() >= 10) {
                    page_num++;
                    loadMore();
                } else {
                    hasMoreData = false;
                }

            }

            // This runs before the request answers, so the callback's own setHasMoreData later
            // replaces this value.
            mPullListView.setHasMoreData(hasMoreData);
            setLastUpdateTime();
            super.onPostExecute(onews);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //*检测泄露
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
        // Nulls the bound views, which the response callbacks detect through anonymous so they can
        // skip late responses.
        ButterKnife.unbind(this);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pops to the "main" page. The method returns true for every key code.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            popToBack("main",null);
        }
        return true;
    }
}
