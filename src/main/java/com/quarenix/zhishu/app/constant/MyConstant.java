/*
 * Gathers the app's shared constants: prompt texts, preference keys, activity request and result
 * codes, refresh event codes, ad configuration keys, tab titles and input patterns. All are public
 * static final literals, so they are compile-time constants that other classes can use directly,
 * including as switch labels like the pager adapter's tab titles. The mobile pattern accepts 11
 * digits in total: an allowed three-digit prefix such as 138, followed by exactly eight digits.
 */
package com.quarenix.zhishu.app.constant;

/**
 * 描述: 常量(包括SP的key)
 */
public class MyConstant {

    /**
     * 提示语：点击速度不要太快
     */
    public static final String CLICK_FAST_HINT = "点击速度过快，请休息一会";

    /**
     * 应用配置信息
     */
    public static final String APP_PACKAGE = "com.quarenix.zhishu";
    public static final String DEBUG = "DEBUG";
    public static final String CHANNEL = "CHANNEL_NAME";

    /**
     * 拍照、相册、裁剪请求码
     */
    public static final int REQUEST_CAPTURE = 100;
    /**
     * Together with the auth and password codes below, these request and result codes use 100
     * through 111 with no value repeated, so a new code taking 112 keeps them all distinct.
     */
    public static final int REQUEST_PICK = 101;
    public static final int REQUEST_CROP_PHOTO = 102;
    public static final int REQUEST_CHECK_PREMISS = 103;
    // 选择文件
    public static final int REQUEST_CHOOSE_FILE = 108;
    public static final int REQUEST_CHOOSE_RETURN = 109;

    /**
     * 相机、相册权限请求码
     */
    public static final int REQUEST_PREMISS_CAMERA = 8001;
    /**
     * Permission request codes sit at 8001 and 8002, well apart from the 100-range codes, so the
     * two kinds never share a value.
     */
    public static final int REQUEST_PREMISS_PHOTO = 8002;


    /**
     * app信息
     */
    public static final String SETTING_NAME = "mobile_app_config";
    /**
     * The CSJ, AD_CONFIG, GM and MT key strings are all different from one another, so none of
     * these constants can stand in for another.
     */
    public static final String CSJ_AD_SPLASH = "csj_ad_splash";
    public static final String CSJ_AD_SIGN = "csj_ad_sign";
    public static final String CSJ_AD_APPID = "YOUR_CSJ_AD_APPID";
    public static final String CSJ_AD_APPNAME = "直属";
    public static final String BUGLY_ID = "YOUR_BUGLY_ID";
    public static final String APPLOG_APPID = "YOUR_APPLOG_APPID";
    public static final String MEDIATOM_APPID = "YOUR_MEDIATOM_APPID";
    public static final String AWARD_NAME = "金币";

    /**
     * 配置
     */
    public static final String MAIN_HOME = "首页";
    /**
     * These hold the same text as the MAIN_*_TITLE constants below, except MAIN_SHOP, which has no
     * title counterpart, so a title of that text matches no tab in the pager adapter. MAIN_NOTICE
     * equals MAIN_CHAT_TITLE.
     */
    public static final String MAIN_SIGN = "签到";
    public static final String MAIN_NOTICE = "公告";
    public static final String MAIN_SHOP = "商城";
    public static final String MAIN_MINE = "我的";
    public static final String MAIN_DJ = "短剧";
    public static final String MAIN_VIDEO = "小视频";

    /**
     * The pager adapter matches titles with String equality, so these must stay identical to the
     * strings in the title list it is given.
     */
    public static final String MAIN_HOME_TITLE = "首页";
    public static final String MAIN_SIGN_TITLE = "签到";
    public static final String MAIN_CHAT_TITLE = "公告";
    public static final String MAIN_MINE_TITLE = "我的";
    public static final String MAIN_DJ_TITLE = "短剧";
    public static final String MAIN_VIDEO_TITLE = "小视频";

    public static final String MEDIATOM_ENABLE = "mediatom";
    public static final String GM_ENABLE = "gmenable";

    /**
     * Home, splash and sign each get a key in the AD, GM and MT sets; only the GM set also has a
     * banner key.
     */
    public static final String AD_CONFIG_CSJ = "csj";
    public static final String AD_CONFIG_HOME = "adinsert";
    public static final String AD_CONFIG_SPLASH = "adsplash";
    public static final String AD_CONFIG_SIGN = "adsign";

    public static final String GM_CONFIG_HOME = "gminsert";
    public static final String GM_CONFIG_SPLASH = "gmsplash";
    public static final String GM_CONFIG_SIGN = "gmsign";
    public static final String GM_CONFIG_BANNER = "gmbanner";

    public static final String MT_CONFIG_HOME = "mtinsert";
    public static final String MT_CONFIG_SPLASH = "mtsplash";
    public static final String MT_CONFIG_SIGN = "mtsign";

    /**
     * These are strings with a leading zero, so they compare as text: "01" does not equal "1".
     */
    public static final String AD_POSITION_SPLASH = "02";
    public static final String AD_POSITION_SIGN = "01";
    public static final String AD_POSITION_INSERT = "03";

    public static final int AD_NO = 0;
    public static final int AD_OK = 1;


    public static final String[] WebHosts = {
            "http://www.app-host.example/"
    };
    public static final String WebPrivatePolicyInfo = "/privatePolicy.html";
    public static final String WebProtocolInfo = "/protocol.html";
    public static final String DELETE_USER = "delete_user";

    public static final String RE_U_N = "RE_U_N";
    public static final String RE_U_C = "RE_U_C";
    public static final String RE_U_P = "RE_U_P";

    /**
     * SharedPreferences的key
     */
    public static final String USER_TOKEN = "TOKEN";// token
    public static final String USER_INFO = "USER_INFO";// userInfo
    public static final String YINSI = "YINSI";

    /**
     * Preference keys are case-sensitive, so the mixed-case spellings here must be used exactly as
     * written.
     */
    public static final String SIGN_IS_TODAY = "SignisToday";
    public static final String SPLASH_IS_TODAY = "SplashisToday";
    public static final String SIGN_AD_NUM = "sign_ad_num";// 签到看广告次数

    public static final String AD_WATCH_STATUS_CLICK = "点击";
    public static final String AD_WATCH_STATUS_ARRIVED = "完成";
    public static final String SIGN_RULES = "sign_rules";// 签到规则
    public static final String SIGN_AWARD = "sign_award";// 奖励

    public static final String IS_FIRST_INSTALL = "is_first_install";//  是否是首次安装


    /**
     * 验证码类型
     */
    public static final String SMS_TYPE_1 = "phone_msg_register";
    /**
     * The numeric suffix carries no meaning; the string value says which code is meant:
     * registration, password reset, login or open registration.
     */
    public static final String SMS_TYPE_2 = "phone_msg_reset_password";
    public static final String SMS_TYPE_3 = "phone_msg_login";
    public static final String SMS_TYPE_4 = "open_register";

    /*
     * 刷新页面  判断条件
     */
    public final static int AfterChangeToRefreshView = 100000;
    /*登录成功刷新*/
    public final static int AfterLoginToRefreshView = 100001;
    /*登出成功刷新*/
    public final static int LoginOutToRefreshView = 100002;
    /*登录成功刷新金币*/
    public final static int AfterLoginToRefreshCoin = 100003;
    /*上传到云端后刷新数据*/
    public final static int AfterUploadToRefreshCoin = 100004;
    /*登录成功刷新签到*/
    public final static int AfterLoginToRefreshSign = 100005;
    /*首页加载完毕,开始加载广告*/
    public final static int HomeRefreshToLoadAds = 100006;
    /*关闭签到界面*/
    public final static int CLOSE_SIGN_AD_REINIT = 100007;


    /**
     * 正则表达式：手机号
     */
    public static final String REGEX_MOBILE_EXACT = "^(((13[0-9])|" +
            "(14[45789])|(15([0-3]|[5-9]))|(16[6])|" +
            "(17[0135678])|(18[0-9])|(19([0-3]|[5-9])))\\d{8})$";
    // 身份证
    public static final String REGEX_CARDID_EXACT = "^[1-9]\\d{5}[1-9]\\d{3}" + "((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])" + "\\d{3}([0-9Xx])$";


    /**
     * 实名认证
     */
    public static final int REQUEST_AFTER_AUTH = 104;
    // 密码设置
    public static final int REQUEST_AFTER_PASSWORD = 110;
    /**
     * 111 follows REQUEST_AFTER_PASSWORD at 110, just as the auth results 105 to 107 follow
     * REQUEST_AFTER_AUTH at 104.
     */
    public static final int RESULT_PASSWORD_SUCCESS = 111;

    public static final int RESULT_AUTH_SUCCESS = 105;
    public static final int RESULT_AUTH_FAIL = 106;
    public static final int RESULT_AUTH_CANCEL = 107;

    /*** 首页信息*/
    public static final String HOME_SIGN = "home_sign";// 签到
    public static final String HOME_CHAT = "home_chat";// 公告
    public static final String HOME_SHOP = "home_shop";// 商城

    /**
     * 注册赠送金币
     */
    public static final String user_register_integral = "user_register_integral";
}
