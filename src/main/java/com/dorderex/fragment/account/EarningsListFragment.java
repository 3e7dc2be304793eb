/*
 * Shows a paged list of earnings records in a pull-to-refresh list, whose request URL, title and
 * type come from the fragment arguments. onCreateView binds the views, reads the arguments, wires
 * the listeners and fires the first refresh. Pull-down calls refresh and pull-up calls loadMore;
 * both set the shared page_num and then call goRequest. The reply callback either replaces the
 * list (page 1) or appends to mEarningsListBeans, which the adapter displays. The two clickable
 * views and the back key all leave the page through popToBack.
 */
package com.dorderex.fragment.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.utils.PullUtils;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.EarningsListBean;
import com.dorderex.layout.adapter.EarningsListAdapter;
import com.dorderex.layout.widget.ButtonAllConner;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.Utils;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.PostRequest;
import com.dorderex.volley.VolleyManager;
import com.squareup.leakcanary.RefWatcher;

import icyd.com.library.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/*
收益列表
* */
public class EarningsListFragment extends BaseFragment implements View.OnClickListener {


    @Bind(R.id.head_tx_name)
    TextView headTxName;
    @Bind(R.id.heab_im_return)
    RelativeLayout heabImReturn;
    @Bind(R.id.f_earningslist_bu_invest)
    ButtonAllConner fEarningslistBuInvest;
    @Bind(R.id.f_earningslist_list)
    PullToRefreshListView mPullToRefreshListView;

    /**
     * 收益列表
     */
    private ListView fZdtListview;
    /**
     * Built over mEarningsListBeans itself, so rows are updated by changing that list and calling
     * notifyDataSetChanged.
     */
    private EarningsListAdapter mEarningsListAdapter;
    private List<EarningsListBean.DataEntity> mEarningsListBeans = new ArrayList<EarningsListBean.DataEntity>();
    //  请求用的url
    private String mUrl;
    /**
     * Starts at 1. loadMore moves it up, refresh resets it, and a failed request moves it back
     * down.
     */
    private int page_num = 1;// 当前加载第几页
    /**
     * Also the threshold for more pages: a reply with at least this many rows keeps pull-up
     * enabled.
     */
    private int page_size = 30; //默认加载每页30条;
    private int mType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_earningslist_layout, container, false);
        ButterKnife.bind(this, view);
        initData();
        initListener();

        // Runs after initData so the URL, adapter and list exist before the first request.
        refresh();
        return view;
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString("title");
            mType = bundle.getInt("type");
            // The URL comes from the argument key "ulr" as spelled here, so callers must use the
            // same key.
            mUrl = bundle.getString("ulr");
            headTxName.setText(title);
        }
        fZdtListview = mPullToRefreshListView.getRefreshableView();
        registerForContextMenu(fZdtListview);
        mEarningsListAdapter = new EarningsListAdapter(mEarningsListBeans, mActivity);
        fZdtListview.setAdapter(mEarningsListAdapter);
        // Pull-up starts enabled, and each successful reply may switch it off.
        PullUtils.isLoaderMoreEnable(mPullToRefreshListView, true);
    }

    private void initListener() {
        heabImReturn.setOnClickListener(this);
        fEarningslistBuInvest.setOnClickListener(this);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore();
            }
        });
    }

    /**
     * 加载下一页
     */
    private void loadMore() {
        // Incremented before the request so the reply handler sees page_num > 1 and appends rather
        // than replaces.
        page_num++;
        goRequest();
    }

    /**
     * 从第一页开始加载  刷新
     */
    private void refresh() {
        page_num = 1;
        goRequest();
    }

    //请求
    private void goRequest() {
        // The query carries page number and size; for example, page 2 gives mUrl + "?&pn=2&ps=30".
        PostRequest<String> postRequest = new PostRequest<String>(mUrl + "?&pn=" + page_num + "&ps=" + page_size, String.class, new OnVolleyResponseListener<String>() {

            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                // onDestroyView nulls the view fields through unbind, so a reply arriving after
                // that is dropped.
                if (mPullToRefreshListView == null) {
                    return;
                }
                // Rolls back the page that failed so the next pull-up asks for it again.
                page_num--;
                showToast("网络异常！");
                mPullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onSuccess(String response) {
                if (mPullToRefreshListView == null) {
                    return;
                }
                try {
                    JSONObject jsonData = new JSONObject(response);
                    int errCode = jsonData.optInt("errCode");
                    String errMsg = jsonData.optString("errMsg");
                    if (errCode == 0) {
                        Gson gson = new Gson();
                        EarningsListBean earningsListBeans = gson.fromJson(response, EarningsListBean.class);
                        if (earningsListBeans.getData() != null && earningsListBeans.getData().size() < page_num) {
                        }
                        // 满页或首页时允许继续上拉加载
                        if ((earningsListBeans.getData() != null && earningsListBeans.getData().size() >= page_size) || page_num <= 1) {
                            PullUtils.isLoaderMoreEnable(mPullToRefreshListView, true);
                        } else {
                            PullUtils.isLoaderMoreEnable(mPullToRefreshListView, false);
                        }
                        // Page 1 replaces the whole list and later pages append, so rows keep
                        // server order across pages.
                        if (page_num == 1) {
                            mEarningsListBeans.clear();
                            mEarningsListBeans.addAll(earningsListBeans.getData());
                        } else {
                            mEarningsListBeans.addAll(earningsListBeans.getData());
                        }
                        mEarningsListAdapter.notifyDataSetChanged();
                        PullUtils.setLastUpdateTime(mPullToRefreshListView);
                    } else {
                        showToast(errMsg);
                    }
                    // Reached on both the success and error-code paths, so the pull indicator
                    // stops either way.
                    mPullToRefreshListView.onRefreshComplete();
                } catch (Exception e) {
                    showToast("网络异常！");
                    mPullToRefreshListView.onRefreshComplete();
                }
            }
        });
        postRequest.setIsParseJson(false);
        HashMap<String, String> params = new HashMap<>();
        // The empty map is passed through ParamsUtil.getParams before being set on the request.
        postRequest.setParams(ParamsUtil.getParams(params));
        VolleyManager.addRequest(postRequest, "tag");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields that the request callbacks check. RefWatcher then
        // reports if this fragment is not garbage-collected.
        ButterKnife.unbind(this);
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //物理返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popToBack("null", null);
        }
        // Returns true for every key, not just back, so key events stop here.
        return true;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Bundle bundle = null;
        switch (v.getId()) {
            // Return header: leaves the page and hides the soft keyboard.
            case R.id.heab_im_return:
                popToBack("null", null);
                Utils.HideKeyboard(v);
                break;
            // The invest button pops back to "main" with page "zdt" in the bundle.
            case R.id.f_earningslist_bu_invest:
                bundle = new Bundle();
                bundle.putString("page", "zdt");
                popToBack("main", bundle);
                break;
        }
    }
}
