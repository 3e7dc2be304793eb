/*
 * Holds the app's endpoint addresses as constants. Most are the API host plus a path; some use the
 * mobile web host; a few are fixed absolute pages. rewrite lets a system property send any of
 * these URLs to another server at run time without editing the table. Interface fields are
 * implicitly public, static and final, so callers read them directly and can pass them through
 * rewrite before making a request.
 */
package com.dorderex.net;

public interface UrlInterface {

    /**
     * Every constant built as HOST_URL plus a path follows a change here. Constants that spell out
     * their own host, such as WELCOME_VENTURECONTRACT, JX_BANKCARD_AGREE, the help pages and
     * MY_PROGECT_DETILS, do not.
     */
    String HOST_URL = "https://api.lendapp.example";
    String CHECK_USER_EXISTS =  HOST_URL + "/loginReg/checkUserExists";
    String LOGIN_URL = HOST_URL + "/loginReg/index";
    String IMAGECAPTCHA_URL =HOST_URL+"/captcha/sendImageCaptcha";
    String LOGIN_SEND_SMS_CAPTCHA =HOST_URL+"/captcha/sendSmsCaptcha";
    String LOGIN_DOREG =HOST_URL+"/loginReg/doReg";
    String LOGIN_VERIFY_SMS_CAPTCHA =HOST_URL+"/captcha/verifySmsCaptcha";
    String SPLSH_POST_URL =HOST_URL+"/rule/startPage";
    String NEW_MAN_PACK=HOST_URL+"/newPack";
    String ZDT_POP=HOST_URL+"/hotInvest";
    String REAL_NAME_REALCHECK=HOST_URL+"/realName/doRealCheck";
    String ON_FREEPWQ=HOST_URL+"/jxpass/setDebt";
    String OFF_FREEPWQ=HOST_URL+"/jxpass/closeDebt";
    String OPEN_FREEPW=HOST_URL+"/jxpass/doNopass";
    String OFF_FREEPW=HOST_URL+"/jxpass/closeNopass";
    String FREE_STATUS=HOST_URL+"/jxpass/checkNopass";
    String CHECK_FREEPWQ=HOST_URL+"/jxpass/checkDebt";
    String API_SENDJXSMS =HOST_URL+"/api/sendJxSms";
    String OPEN_JX=HOST_URL+"/loginReg/openJx";
    String ZDV_ADVLIST=HOST_URL+"/adv/advList";
    String ZDV_DEALLIST_INDEX=HOST_URL+"/dealList/index";
    String ZDV_DEAL_DETAIL=HOST_URL+"/deal/detail";
    String USER_DOWITHDRAW=HOST_URL+"/user/doWithdraw";
    String USER_CHANGEMOBILEAPPLY=HOST_URL+"/user/changeMobileApply";
    String USER_VERIFYSAVEMOBILE=HOST_URL+"/user/verifySaveMobile";
    String ZDV_DEAL_AVAILABLEUSERCOUPON=HOST_URL+"/deal/getAvailableUserCoupon";
    String ZDV_DEAL_USERCHOOSE=HOST_URL+"/deal/getUserChooseCoupon";
String ZDV_DEAL_INVESTPROFIT=HOST_URL+"/deal/getInvestProfit";

    String ZDV_DEAL_INVEST=HOST_URL+"/deal/invest";
    String DEAL_QUANTOU=HOST_URL+"/deal/getAvailableUserQuantou";
    String DEAL_INVESTORLIST=HOST_URL+"/deal/investorList";
    String EXCHANAGE_TICKET=HOST_URL+"/hongbao/convertList";
    String ZDV_INVEST_CONTRACT=HOST_URL+"/user/dealInvestContract";

    String ZDV_INFO=HOST_URL+"/deal/dealInfo";

    /**
     * Differs from ZDV_INFO only by the missing /deal segment, so the two point at different
     * paths.
     */
    String ZDV_INFO_No_login=HOST_URL+"/dealInfo";
    String ZDV_DEAL_ORDER=HOST_URL+"/user/deposit";
    String USER_ACCOUNT=HOST_URL+"/user/account";
    String USER_OPENJX=HOST_URL+"/user/openJx";
    String USER_UPDATEPICTURE=HOST_URL+"/user/updatePicture";
    String CHECK_VERSION=HOST_URL+"/rule/updateVersion";
    String SXZ_TIPS=HOST_URL+"/rule/safetyContent";
    String RULE_REGPROTOCOL=HOST_URL+"/rule/regProtocol";
    String SHAREHONGBAO_HIT=HOST_URL+"/sharehongbao/hitShareHongbaoFromShare";
    String CREATE_SHARE_HONGBAO=HOST_URL+"/deal/createShareHongbao";
    String RULE_NOTICE=HOST_URL+"/rule/notice";
    String RULE_GATREALNAME=HOST_URL+"/rule/gatRealName";
    String WELCOME_VENTURECONTRACT="https://m.lendapp.example/welcome/ventureContract";
    String USER_COMMONCOUPROFIT=HOST_URL+"/user/commonCouponProfit";
    String USER_CURRENTPROFIT=HOST_URL+"/user/currentProfit";
    String USER_DEALPROFIT=HOST_URL+"/user//dealProfit";
    String USER_HONGBAOPROFIT=HOST_URL+"/user/hongbaoProfit";
    String USER_INTERESTCOUPROFIT=HOST_URL+"/user/interestCouponProfit";
    String USER_MALLPROFIT=HOST_URL+"/user/mallProfit";
    String USER_PROFITINDEX=HOST_URL+"/user/profitIndex";
    String USER_PROFITLIST=HOST_URL+"/user/interestCouponProfit";
    String USER_HONGBAO_MYREBATE=HOST_URL+"/hongbao/myRebate";
    String USER_HONGBAO_HONGBAOLIST=HOST_URL+"/hongbao/hongbaoList";
    String USER_HONGBAO_SHARE_HONGBAOLIST=HOST_URL+"/hongbao/sharehongbaoList";
    String USER_HONGBAO_SHARE_HONGBAOTOP=HOST_URL+"/hongbao/sharehongbaotop";
    String USER_HONGBAO_VOUCHERLIST=HOST_URL+"/hongbao/voucherList";
    String USER_MONEY_TRANSLOG=HOST_URL+"/user/moneyTransLog";
    String MY_BANKCARD=HOST_URL+"/user/myBankCard";
    String USER_INVESTREPAYLOG=HOST_URL+"/deal/investRepayLog";
    String USER_INVESTMENT=HOST_URL+"/user/investment";
    String USER_RETURN_CALENDAR =HOST_URL+"/repayLog/index";
    String USER_RETURN_PLAN=HOST_URL+"/user/returnPlan";
    String CURRENT_INTEREST_LIST=HOST_URL+"/current/interestList";

    String LOGINREG_DOFORGOTPASS=HOST_URL+"/loginReg/doForgotPass";
    String LOGINREG_DOFORGOTPASSS=HOST_URL+"/loginReg/doForgotPass2";
    String BANK_LIST=HOST_URL+"/bank/bankList";
    String CONTRACT_URL=HOST_URL+"/currentInvest/contract";
    String BANK_CITYCODELIST=HOST_URL+"/bank/cityCodeList";
    String BANK_BINDBANK=HOST_URL+"/bank/bindBank";
    String BANK_EDITBANK=HOST_URL+"/bank/editBank";
    String BANK_QUERYBANKCARDBIN=HOST_URL+"/bank/queryBankCardBin";
    String GET_TOKEN=HOST_URL+"/rule/getAppToken";
    /**
     * The query string is part of the constant. rewrite replaces only the scheme and host, so the
     * query survives redirection.
     */
    String JX_BANKCARD_AGREE="http://cms.lendapp.example"+"/index.php?s=/home/h5article/thirddetail/&id=250";
    /**
     * Any constant that names HOST_DEV_H5_URL must be declared below this line, because Java
     * rejects a field initializer that refers by simple name to a field declared later.
     */
    String HOST_DEV_H5_URL = "https://m.lendapp.example";
    String JX_NULTI_PROTECTION =HOST_DEV_H5_URL+"/special/aboutCg";
    String JX_SET_PWD=HOST_URL+"/jxpass/setJxpass";
    String JXPASS_SETJXPASSFIRST=HOST_URL+"/jxpass/setJxpassFirst";

    String JX_CHECK_PWD_STATUS=HOST_URL+"/jxpass/checkJxpass";
    String WHAT_CUN_GUAN= "http://help.lendapp.example/Article/283.html";
    String WITHDRAW_HELP="http://help.lendapp.example/Article/289.html";
    String NO_DATA_TIP= "http://help.lendapp.example/Article/288.html";

    String USER_SUMDEPOS=HOST_URL+"/user/sumDepositWithDraw";
    String JX_CHECK_ADD_MONEY_STATUS=HOST_URL+"/user/queryDepositOrder";
    String JX_CHECK_WITHDRAW=HOST_URL+"/user/queryWithdrawOrder";
    String WITHDRAW_DATA_TEST=HOST_URL+"/user/withDrawMsg";

    String JX_BANK_EDITBANK=HOST_URL+"/user/myBankCard";
    String MY_PROGECT_DETILS ="https://m.lendapp.example/borrowerInfo";
    String USER_RULE_KF=HOST_URL+"/rule/kf";
    String USER_RULE_SETTING=HOST_URL+"/rule/setting";
    String USER_DOCHANGEMOBILE=HOST_URL+"/user/doChangeMobile";
    String CURRENT_INPLANS=HOST_URL+"/currentList/inPlans";
    String JX_ALI=HOST_URL+"/rule/alipayRule";
    String AGREE_AUTOINVEST=HOST_URL+"/user/agreeAutoInvest";
    String IS_AGREE_AUTOINVEST=HOST_URL+"/user/isAgreeAutoInvest";
    /**
     * The type=2 query is fixed in the constant, so callers that add parameters must join them
     * with an ampersand, not a question mark.
     */
    String SMALL=HOST_DEV_H5_URL+"/special/topicsDiscovery?type=2";
    String SMALLS=HOST_DEV_H5_URL+"/small";
    String SMALL_GOODSDETAIL=HOST_DEV_H5_URL+"/small/goodsDetail";
    String SMALL_MYMALLORDERLIST=HOST_DEV_H5_URL+"/user/myMallOrderList";
    String SMALL_GETMALLDIFF=HOST_URL+"/small/getMallDiff";
    String JX_BANK_BRANCH=HOST_URL+"/bank/bankEdit";
    String CURRENT_INDEX=HOST_URL+"/currentList/index";
    String CURRENT_OUT_INDEX=HOST_URL+"/current/index";
    String CONTRACT_REDEMPTION=HOST_URL+"/current/currentRedemption";
    String CURRENT_REDEMPTION=HOST_URL+"/current/redemption";
    String CURRENT_MY=HOST_URL+"/current/myCurrent";

    String CURRENT_CREEDITOR=HOST_URL+"/currentInvest/creditor";

   String CURRENT_CHECKPLANS=HOST_URL+"/current/checkPlans";

    String CURRENT_CONTRACT=HOST_URL+"/currentInvest/contract";

    String CURRENT_ISAPPOINT=HOST_URL+"/currentInvest/isAppoint";

    String  CURRENT_JOIN=HOST_URL+"/currentInvest/joinCurrentPlan";

    String  CURRENT_DOAPPOINT=HOST_URL+"/currentInvest/doAppoint";

    String  CURRENT_INVEST=HOST_URL+"/currentInvest/invest";
    String  CURRENT_INVEST_CHECKUSER=HOST_URL+"/currentInvest/checkUser";
    /**
     * Uses the same path as CHECK_USER_EXISTS but is a separate constant, so editing one leaves
     * the other unchanged.
     */
    String LOGIN_EXISTS=HOST_URL+"/loginReg/checkUserExists";
    String LOGIN_LOGOUT=HOST_URL+"/loginReg/logout";

    /**
     * When the system property lending.server names a base URL (e.g. http://127.0.0.1:8080, the
     * stand-in server), the request goes there with its own path and query; else the URL stands.
     */
    static String rewrite(String url) {
        // The property is read on every call, so setting or clearing it at run time affects the
        // next URL passed in. As an interface static method, this is implicitly public and is
        // called as UrlInterface.rewrite.
        String base = System.getProperty("lending.server");
        // A missing or empty base returns the URL unchanged, and so does a null URL, which comes
        // back as null.
        if (base == null || base.length() == 0 || url == null) {
            return url;
        }
        return url.replaceFirst("^https?://[^/?#]*", base.replaceAll("/+$", ""));
    }

}
