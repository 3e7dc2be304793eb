/*
 * Shows the user's invite-rebate figures and lets them copy or share their invite link. When the
 * view is created it binds the views, sets which sections are visible and posts one request to the
 * myRebate endpoint. A successful reply is parsed with Gson into accumulativeBean, which fills the
 * counts, rule text and rebate amount and caches the share title, content and URL. The copy and
 * share actions read that cached state and return early until the reply has arrived. Sharing goes
 * through a bottom ShareDialog to one of four UMeng platforms, and umShareListener reports the
 * outcome as a toast.
 */
package com.dorderex.fragment.invite;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.AccumulativeBean;
import com.dorderex.layout.widget.ButtonAllConner;
import com.dorderex.layout.widget.ShareDialog;
import com.dorderex.net.NetUtil;
import com.dorderex.net.ParamsUtil;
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
import icyd.com.library.base.core.CoreAnim;

import java.util.HashMap;

import org.json.JSONObject;

public class InviteRebateFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.f_rebate_im_quit)
    ImageView fRebateImQuit;
    @Bind(R.id.f_rebate_im_share)
    ImageView fRebateImShare;
    @Bind(R.id.f_rebate_tv_invest_number)
    TextView fRebateTvInvestNumber;
    @Bind(R.id.f_rebate_tv_register_number)
    TextView fRebateTvRegisterNumber;
    @Bind(R.id.f_rebate_tv_code)
    TextView fRebateTvCode;
    @Bind(R.id.f_rebate_bu_copy)
    ButtonAllConner fRebateBuCopy;
    @Bind(R.id.f_rebate_bu_share)
    ButtonAllConner fRebateBuShare;
    @Bind(R.id.f_rebate_le_all)
    LinearLayout fRebateLeAll;
    @Bind(R.id.f_rebate_im_rebate)
    ImageView fRebateImRebate;
    @Bind(R.id.f_rebate_tv_rebate_number)
    TextView fRebateTvRebateNumber;
    @Bind(R.id.f_rebate_li_rebate)
    LinearLayout fRebateLiRebate;
    @Bind(R.id.f_rebate_tv_merebate)
    TextView fRebateTvMerebate;
    @Bind(R.id.f_rebate_re_merebate)
    RelativeLayout fRebateReMerebate;
    @Bind(R.id.f_rebate_tv_rule)
    TextView fRebateTvRule;
    @Bind(R.id.f_rebate_tv_detail)
    TextView fRebateTvDetail;
    @Bind(R.id.f_rebate_re_rule)
    RelativeLayout fRebateReRule;

    /**
     * Set only by a successful response in getRequest, so all three are null until then; Exit
     * checks shareUrl to decide whether the share dialog may open.
     */
    private String shareTitle,shareContent,shareUrl;
    /**
     * Parsed myRebate reply, assigned only when errCode is 0; copy treats null as "not loaded yet"
     * and does nothing.
     */
    private AccumulativeBean accumulativeBean;
    private ClipboardManager myClipboard;
    private ClipData myClip;


    /**
     * ButterKnife must bind the inflated view before initData runs, because initData reads the
     * bound fields immediately.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_invite_layout, container, false);
        ButterKnife.bind(this, view);
       initData();
        return view;
    }


    /**
     * Sets the starting visibility, with the rebate amount row, its image, the merebate box and
     * the rule box hidden and the rule text shown. The request is asynchronous, so the text views
     * stay at their layout defaults until onSuccess fills them.
     */
    private void initData() {
        myClipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        getArguments();
        fRebateLiRebate.setVisibility(View.GONE);
        fRebateImRebate.setVisibility(View.GONE);
        fRebateReMerebate.setVisibility(View.GONE);
        fRebateTvMerebate.setVisibility(View.VISIBLE);
        fRebateTvRule.setVisibility(View.VISIBLE);
        fRebateReRule.setVisibility(View.GONE);
        getRequest();

        initListener();
    }



    /**
     * Every registered view routes to onClick, which dispatches on the view id.
     */
    protected void initListener() {
        fRebateBuShare.setOnClickListener(this);
        fRebateImShare.setOnClickListener(this);
        fRebateImQuit.setOnClickListener(this);
        fRebateBuCopy.setOnClickListener(this);
        fRebateTvDetail.setOnClickListener(this);
        fRebateReRule.setOnClickListener(this);

    }

    /**
     * After the base cleanup, the fragment is handed to LeakCanary's RefWatcher so a retained
     * instance is reported, and ButterKnife drops its view references.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
        ButterKnife.unbind(this);
    }
    /**
     * The back key pops this fragment; true is returned for every key code, so all key events are
     * reported as handled here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode== KeyEvent.KEYCODE_BACK){
            popToBack("null",null);
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            // Copy runs only when NetUtil reports a network and logs the "copyfinancial" analytics
            // event first.
            case R.id.f_rebate_bu_copy:
                if (NetUtil.hasNetwork(getContext())) {
                    MobclickAgent.onEvent(mActivity,"copyfinancial");
                    copy(fRebateBuCopy);
                }
                break;
            // The share button and the share icon both open the share dialog; only the button logs
            // an analytics event.
            case R.id.f_rebate_bu_share:
                MobclickAgent.onEvent(mActivity,"sharefinancial");
                InviteRebateFragment.this.Exit(mActivity);
                break;
            case R.id.f_rebate_im_quit:
                popToBack("null",null);
                break;
            case R.id.f_rebate_im_share:
                InviteRebateFragment.this.Exit(mActivity);
                break;
            case R.id.f_rebate_re_rule:
                // Opens the "myrule" page with a fade animation, passing the rule URL from the
                // loaded data and a fixed title through the bundle.
                String  url=accumulativeBean.getData().getRebateRuleUrl();
                Bundle bundle1=new Bundle();
                bundle1.putString("url",url);
                bundle1.putString("title","返利规则");
                openPage("myrule",bundle1, CoreAnim.fade,true);
                break;

        }
    }


    /**
     * Copies the share URL, not the rebate code shown on screen, to the clipboard as plain text
     * labelled "text" and confirms with a toast.
     */
    @SuppressLint("NewApi")
    private void copy(View view) {
        if (accumulativeBean == null) return;
        String content = accumulativeBean.getData().getShare().getShareUrl();
        myClip = ClipData.newPlainText("text", content);
        myClipboard.setPrimaryClip(myClip);
        showToast("已复制成功，可发送给好友");
    }



    /**
     * Posts to the myRebate endpoint and hands the reply to the listener below, which updates the
     * views and the share fields.
     */
    private void getRequest(){
        PostRequest<String> postRequest = new PostRequest<String>("https://mapi.rebate-app.example/hongbao/myRebate", String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                showToast("网络异常！");
            }

            @Override
            public void onSuccess(String s) {
                try{
                    JSONObject jsonObject = new JSONObject(s);
                    LogUtils.e("InviteRebateFragment","response2  :"+s);
                    // optInt returns 0 when the key is absent, so a reply without errCode takes
                    // the success branch.
                    int errCode = jsonObject.optInt("errCode");
                    String errMsg=jsonObject.optString("errMsg");
                    if (errCode==0) {
                        JSONObject json=new JSONObject(s);
                        Gson gson=new Gson();
                        // All of the view updates below read from this parsed bean, so a reply
                        // missing data or share fails here and falls to the catch block.
                        accumulativeBean=gson.fromJson(s, AccumulativeBean.class);
                        // The empty-string concatenation turns each number into a String, so
                        // setText shows the number itself rather than treating an int as a
                        // resource id.
                        fRebateTvInvestNumber.setText(accumulativeBean.getData().getInviteUserInvestCount()+"");
                        fRebateTvRegisterNumber.setText(accumulativeBean.getData().getInviteUserCount()+"");
                        // The rebate code comes from the logged-in account held by
                        // BaseApplication, not from this response.
                        fRebateTvCode.setText(BaseApplication.getUserAccountBean().getData().getUserInfo().getRebate_code());
                        fRebateTvRule.setText(accumulativeBean.getData().getHongbaoRule());
                        fRebateTvRebateNumber.setText(accumulativeBean.getData().getAgentMoney()+"");

                        shareTitle=accumulativeBean.getData().getShare().getShareTitle();
                        shareContent=accumulativeBean.getData().getShare().getShareContent();
                        shareUrl=accumulativeBean.getData().getShare().getShareUrl();
                    } else {
                        showToast(errMsg);
                    }

                }catch (Exception ex){
                    // Any failure while parsing or binding shows the same message as a transport
                    // error in onError.
                    showToast("网络异常！");
                }

            }

        });
        HashMap<String,String> params=new HashMap<>();

        // The parameter map is empty, so only what ParamsUtil.getParams adds is sent.
        postRequest.setParams(ParamsUtil.getParams(params));
        // Turning off JSON parsing makes the listener receive the raw body as a String, which
        // onSuccess parses itself.
        postRequest.setIsParseJson(false);
        // Queued under an empty tag.
        VolleyManager.addRequest(postRequest,"");

    }


    /**
     * Replaced with a new ShareDialog on every share click.
     */
    ShareDialog confirmDialog;
    /**
     * Opens the share sheet, or does nothing while shareUrl is still null before the request
     * succeeds. The URL is captured once as a final local, while the title and content are read
     * from the fields when a platform is tapped.
     */
    private void Exit(Context context) {
        if (shareUrl == null) return;
        Bitmap bmp= BitmapFactory.decodeResource(getResources(), R.mipmap.sendhongbao);
        final UMImage image=new UMImage(mActivity,bmp);
        final String url=shareUrl;
        confirmDialog = new ShareDialog(context);
        confirmDialog.setCanceledOnTouchOutside(true);

        Window window = confirmDialog.getWindow();
        // Anchors the dialog to the bottom centre of the screen.
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager wm = mActivity.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        confirmDialog.show();
        // Sizing is applied after show: full display width and a fifth of its height, so a
        // 1920-pixel-tall display gives a 384-pixel sheet.
        confirmDialog.getWindow().setLayout(width, (int) (height * .2));

        confirmDialog.show();
        // Each platform callback builds the same ShareAction with the image, title, text and URL,
        // differing only in the platform, and dismisses the dialog after starting the share.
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
     * Shared by all four platform actions; each callback shows a toast naming the platform with a
     * success, failure or cancel message.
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
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mActivity, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so the sharing library receives results from the
        // screens it launched and can report them to umShareListener.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
        Log.d("result", "onActivityResult");
    }
}
