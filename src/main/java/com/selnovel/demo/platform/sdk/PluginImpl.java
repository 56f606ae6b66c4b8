/*
 * Stands in for a real channel SDK behind the platform template so a game's integration can be
 * exercised end to end. Init lets a tester pick success or failure from a list, login creates and
 * keeps a local user id, and pay fetches an order id and then shows a local pay view. Almost every
 * game and lifecycle call also files a stats report built the same way: event_label, an event_id,
 * a desc of server, role create time and a label joined by "&", and extra from getExtra. State
 * lives in static fields. activity is set by init or setActivity and used by every toast,
 * preference and dialog call, isInited gates login, and isLogin gates checkGameData, so init must
 * run first. Results go back through CallBackListenerManager as numeric codes.
 */
package com.selnovel.demo.platform.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.widget.Toast;

import com.selnovel.bcore.platform.PlatformHandler;
import com.selnovel.bcore.platform.internal.PlatformData;
import com.selnovel.demo.platform.sdk.utils.ListUtil;
import com.selnovel.demo.platform.sdk.utils.ToastUtils;
import com.selnovel.framework.AthenaManager;
import com.selnovel.framework.AthenaPublicVariables;
import com.selnovel.framework.CallBackListenerManager;
import com.selnovel.framework.data.GameData;
import com.selnovel.framework.platform.AthenaComImpl;
import com.selnovel.framework.platform.AthenaPlatformTemplate;
import com.selnovel.framework.platform.IGetOrderIdCallBack;
import com.selnovel.framework.util.AthenaLog;
import com.selnovel.framework.util.DeviceUtil;
import com.selnovel.openapi.AthenaSDK;
import com.elvano.analysis.AnalysisSDK;
import com.elvano.android.framework.JsonUtils;
import com.elvano.android.framework.crypt.Base64;
import com.elvano.android.framework.crypt.Md5;
import com.elvano.bcore.module.config.ConfigHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginImpl extends AthenaPlatformTemplate {

    private static final String JAR_NAME = PluginImpl.class.getName();
    private static final String LOGIN_PREFERENCES_NAME = "test_sinlelogin";
    private static final String LOGIN_KEY = "testsinlelogin";
    /**
     * Lazily created by getInstance and kept for the life of the process.
     */
    private static PluginImpl instance = null;
    /**
     * Static so the static loginVerify path and every instance method share one Activity. It is
     * replaced on each init or setActivity, and toasts, preferences and getExtra all read it, so
     * one of those two calls must come before the rest.
     */
    private static Activity activity = null;
    /**
     * Set by a successful loginVerify. Until then checkGameData returns an empty string and shows
     * no toast.
     */
    private static boolean isLogin = false;
    private static String TAG = PluginImpl.class.getSimpleName();
    private AthenaManager athenaManager = null;

    /**
     * Preference file and key under which localLogin stores the generated user id, so the same id
     * comes back on every later login until app data is cleared.
     */
    private String preName = "athena_" + "mubao";
    private String preKey = "athena_" + "mubao" + "_key";
    /**
     * Sent as event_label with every stats report so all events from this plugin can be grouped
     * together.
     */
    private String eventLabel = "SuperSDK_" + "Mubao";
    /**
     * Written only inside the init result callback on the UI thread. localLogin refuses with
     * -10310 while it is false.
     */
    private boolean isInited = false;
    private String statUrl = "http://stats.example/Home/MuBao/insertinfo";

    /**
     * 返回游戏调用SDK的入口的实例，单例模式
     *
     * @return 入口实例
     */
    public static PluginImpl getInstance() {
        // No locking here, so the first call is expected to come from a single thread.
        if (instance == null) {
            instance = new PluginImpl();
        }
        return instance;
    }

    /**
     * 在Application的attachBaseContext阶段被调用
     *
     * @param context 上下文
     */
    @Override
    public void attachBaseContext(Context context) {
        // Only logs; all real setup waits for init.
        AthenaLog.e(TAG, "attachBaseContext: 调用到了");
    }

    /**
     * 在Application的onCreate阶段被调用
     *
     * @param context 上下文
     */
    @Override
    public void applicationOnCreate(Context context) {
        AthenaLog.e(TAG, "applicationOnCreate: 调用到了");
    }

    /**
     * 该接口应在启动Activity的onCreate中被调用
     *
     * @param tmpActivity 上下文
     */
    @Override
    public void init(Activity tmpActivity, boolean hasCallBack) {
        AthenaLog.d(TAG, "init start");
        // Stored before anything else because the toasts, getExtra and initSdk below all use this
        // activity.
        activity = tmpActivity;
        AthenaLog.d(TAG, "init call initSdk hasCallBack:" + hasCallBack);
        HashMap<String, Object> map = new HashMap<>();
        map.put("key", "osdk_game_id");
        Map<String, String> statsParams = new HashMap<String, String>();
        statsParams.put("event_label", eventLabel);
        statsParams.put("event_id", "mubao_init");
        statsParams.put("desc", "&&母包初始化");
        statsParams.put("extra", getExtra());
        // getExtra reads device info through the activity just set, so the order of these two
        // steps matters.
        AthenaSDK.invokeBool("stats", "report", statsParams);
        // Toast.makeText throws on a thread without a Looper. When that happens, a different
        // message asking for init from the launch Activity's onCreate is posted to the UI thread
        // instead.
        try {
            Toast.makeText(activity, "init begin", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "please call init in onCreate in launch Activity", Toast.LENGTH_LONG)
                            .show();
                }
            });
        }
        // initSdk shows a selection list, so it is posted to the UI thread. init returns at once,
        // and the outcome arrives later through callPlatformInitResult once the tester picks.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initSdk(new localInitCallBack() {
                    @Override
                    public void onFinished(final boolean initSuccess) {
                        // Posted again so that the isInited write and the result callback always
                        // run on the UI thread, whichever thread the list handler used.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Success reports code 1 and failure reports -10300. isInited
                                // follows the choice, so a later login sees it.
                                if (initSuccess) {
                                    AthenaLog.d(TAG, "init success");
                                    isInited = true;
                                    CallBackListenerManager.getInstance().callPlatformInitResult("初始化成功", 1);
                                } else {
                                    AthenaLog.d(TAG, "init failed");
                                    isInited = false;
                                    CallBackListenerManager.getInstance().callPlatformInitResult("初始化失败", -10300);
                                }
                                AthenaLog.d(TAG, "init end");
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * 初始化SDK，由用户选择返回初始化成功还是失败
     *
     * @param initCallBack 回调函数
     */
    private void initSdk(final localInitCallBack initCallBack) {
        AthenaLog.d(TAG, "initSdk start");
        // Kept on the instance.
        athenaManager = AthenaManager.getInstance();
        List<String> list = new ArrayList<>();
        list.add("成功");
        list.add("失败");
        // The click handler compares against the same literals added to the list. If one side is
        // renamed without the other, any pick is ignored and init never reports a result.
        ListUtil.show(activity, "选择返回初始化成功还是失败", list, new ListUtil.onItemsListener() {
            @Override
            public void onClick(String str) {
                if (str.equals("成功")) {
                    initCallBack.onFinished(true);
                } else if (str.equals("失败")) {
                    initCallBack.onFinished(false);
                }
            }
        });
        // Logged right after the list is shown, before the tester has chosen.
        AthenaLog.d(TAG, "initSdk call sdk init");
    }

    /**
     * 登录接口，上报统计后调用本地登录
     *
     * @param gameData 游戏数据
     */
    @Override
    public void login(GameData gameData) {
        AthenaLog.d(TAG, "loginMode start");
        // A null server name becomes "" so desc does not contain "null". For example, server "S1"
        // with roleCreateTime "123" gives "S1&123&" followed by the label.
        String roleServer = gameData.getServerName() == null ? "" : gameData.getServerName();
        Map<String, String> statsParams = new HashMap<String, String>();
        statsParams.put("event_label", eventLabel);
        statsParams.put("event_id", "mubao_login");
        // getData falls back to "" when roleCreateTime is absent, giving a desc like "S1&&" plus
        // the label.
        statsParams.put("desc", roleServer + "&" + gameData.getData("roleCreateTime", "") + "&母包登录接口");
        statsParams.put("extra", getExtra());
        AthenaSDK.invokeBool("stats", "report", statsParams);
        // The stats report is filed before the login result, so it is sent even when localLogin
        // then fails on init.
        localLogin();
    }

    /**
     * Checks init, loads or creates a persistent user id, then passes it to loginVerify, which
     * reports success.
     */
    private void localLogin() {
        AthenaLog.d(TAG, "localLogin start");
        // Returns before touching preferences, so no id is created while init has not succeeded.
        if (!isInited) {
            AthenaLog.d(TAG, "localLogin init failed");
            CallBackListenerManager.getInstance().callLoginResult("登录检测到初始化未成功", "", -10310);
            return;
        }
        AthenaLog.d(TAG, "localLogin begin");
        // A missing sp_url_type defaults to "0", so an absent setting counts as debug. Here the
        // flag is only logged.
        boolean isDebug = "0".equals(ConfigHandler.getInstance().getConfigInfo("sp_url_type", "0"));
        AthenaLog.d(TAG, "isDebug: " + isDebug);
        SharedPreferences pre = activity.getSharedPreferences(preName, Activity.MODE_PRIVATE);
        String userid = pre.getString(preKey, "");
        // On first login, or after the stored value is cleared, the id is the MD5 of the current
        // millis plus a random UUID. commit writes synchronously, so the id is on disk before
        // login continues.
        if (TextUtils.isEmpty(userid)) {
            userid = Md5.getMD5(System.currentTimeMillis() + UUID.randomUUID().toString());
            pre.edit().putString(preKey, userid).commit();
        }
        // userid is either a non-empty stored value or the MD5 result, so the -10301 branch is
        // reached only if Md5.getMD5 yields null.
        if (userid != null) {
            loginVerify(userid);
        } else {
            CallBackListenerManager.getInstance().callLoginResult("userid为空！", "", -10301);
        }
        // Shown after loginVerify has already fired the login callback.
        Toast.makeText(activity, "login end userid：" + userid, Toast.LENGTH_LONG).show();
        AthenaLog.d(TAG, "end");
    }

    /**
     * Builds the login result JSON in one of two shapes and reports it as the message with code 1
     * and the user id. Pure single mode gets only status and user_id. Otherwise it also carries
     * empty data, a userinfo object, a Base64 osdk_ticket and msg.
     */
    public static void loginVerify(String userId) {
        JSONObject jsonObject = new JSONObject();
        // Chooses the short form when the framework reports pure single mode.
        if (PlatformHandler.getInstance().isPureSingle()) {
            try {
                jsonObject.put("status", 1);
                jsonObject.put("user_id", userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                jsonObject.put("status", 1);
                jsonObject.put("data", "");
                jsonObject.put("userinfo", getUserInfo(userId));
                // getBytes() uses the platform default charset before the ticket JSON is
                // Base64-encoded.
                String encode = Base64.encode(getTicket(userId).getBytes());
                jsonObject.put("osdk_ticket", encode);
                jsonObject.put("msg", "登录成功");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Set in both branches before the callback, so checkGameData starts validating from here
        // on.
        isLogin = true;
        CallBackListenerManager.getInstance().callLoginResult(jsonObject.toString(), userId, 1);
    }

    /**
     * Carries the same login_sdk_name and user_id as the ticket.
     */
    private static JSONObject getUserInfo(String userId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("login_sdk_name", "SingleElvaNoSingle");
            jsonObject.put("user_id", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * For user id "ab12", osdk_user_id becomes "0060000_ab12". channel_id, extend, ip and sign are
     * left empty, and time is in milliseconds, unlike localPay, which sends seconds.
     */
    private static String getTicket(String userId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // osdk_game_id comes from config and is "" when the key is absent.
            jsonObject.put("osdk_game_id", ConfigHandler.getInstance().getConfigInfo("osdk_game_id", "") + "");
            jsonObject.put("user_id", userId);
            jsonObject.put("login_sdk_name", "SingleElvaNoSingle");
            jsonObject.put("channel_id", "");
            jsonObject.put("extend", "");
            jsonObject.put("account_system_id", "0060000");
            jsonObject.put("osdk_user_id", "0060000" + "_" + userId);
            jsonObject.put("ip", "");
            jsonObject.put("time", System.currentTimeMillis());
            jsonObject.put("sign", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 退出接口，上报统计后回调平台有退出页、不退出的结果
     *
     * @param gameData 游戏数据
     */
    @Override
    public void exit(GameData gameData) {
        AthenaLog.d(TAG, "exit start");
        String roleServer = gameData.getServerName() == null ? "" : gameData.getServerName();
        Map<String, String> statsParams = new HashMap<String, String>();
        statsParams.put("event_label", eventLabel);
        statsParams.put("event_id", "mubao_exit");
        statsParams.put("desc", roleServer + "&" + gameData.getData("roleCreateTime", "") + "&母包退出接口");
        statsParams.put("extra", getExtra());
        AthenaSDK.invokeBool("stats", "report", statsParams);
        // Always answers code 105 with the message that the platform has an exit page and will not
        // exit. No page or dialog is shown here.
        CallBackListenerManager.getInstance().callExitGameResult("该平台有退出页，不退出", 105);
        AthenaLog.d(TAG, "exit end");
    }

    /**
     * 当游戏调用onDestroy接口时被调用
     */
    @Override
    public void onDestroy() {
        // Uses the stored activity, which may already be finishing at this point.
        Toast.makeText(activity, "onDestroy ", Toast.LENGTH_LONG).show();
        AthenaLog.d(TAG, "onDestroy start");
        Map<String, String> statsParams = new HashMap<String, String>();
        statsParams.put("event_label", eventLabel);
        statsParams.put("event_id", "mubao_onDestory");
        statsParams.put("desc", "&&母包生命周期（onDestroy）");
        statsParams.put("extra", getExtra());
        AthenaSDK.invokeBool("stats", "report", statsParams);
        AthenaLog.d(TAG, "onDestroy end");
        // Blocks the calling thread for 3000 ms after the report is issued. If interrupted, it
        // prints the trace and returns early.
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付函数
     *
     * @param amount        商品总价格
     * @param productId     商品的id
     * @param productName   商品的名称
     * @param productDesc   商品的描述
     * @param pointRate     购买商品是返还给用户虚拟币的倍率
     * @param pointName     购买商品是返还给用户虚拟币的名称
     * @param orderTitle    商品名称及数量
     * @param customData    客户端传递给SP的数据
     * @param gameData      游戏信息
     */
    @Override
    public void pay(final int amount, final String productId, final String productName, final String productDesc, final String pointRate, final String pointName, final String orderTitle, final String customData, GameData gameData) {

        AthenaLog.d(TAG, "pay start");
        // Amounts of 1000 or more get only a toast and no pay result callback, so the game hears
        // nothing back. 999 proceeds; 1000 does not.
        if (amount >= 1000) {
            ToastUtils.show(activity, "母包测试充值金额不能>=1000，请重新输入金额");
        } else {
            localPay(amount, productId, productName, productDesc, pointRate, pointName, orderTitle, customData, gameData);
            AthenaLog.d(TAG, "pay end");
        }
    }

    /**
     * Reports stats, gathers ids from gameData, asks the framework for an order id, then opens the
     * local pay view and turns its result into a pay callback.
     */
    private void localPay(final int amount, final String productId, final String productName, final String productDesc, final String pointRate, final String pointName, final String orderTitle, final String customData, final GameData gameData) {

        AthenaLog.d(TAG, "localPay start");
        String roleServer = gameData.getServerName() == null ? "" : gameData.getServerName();
        Map<String, String> statsParams = new HashMap<String, String>();
        statsParams.put("event_label", eventLabel);
        statsParams.put("event_id", "mubao_pay");
        statsParams.put("desc", roleServer + "&" + gameData.getData("roleCreateTime", "") + "&母包支付接口");
        statsParams.put("extra", getExtra());
        AthenaSDK.invokeBool("stats", "report", statsParams);
        String userId = gameData.getAccountId();
        String paymentSdkId = AthenaPublicVariables.FRAMEWORK_SDK_ID;
        String zoneId = gameData.getServerId();
        String roleId = gameData.getRoleId();
        String roleName = gameData.getRoleName();
        // Order time is sent in seconds, e.g. 1700000000123 ms becomes 1700000000.
        long time = System.currentTimeMillis() / 1000;
        String deviceId = DeviceUtil.getDeviceID(activity);
        AthenaLog.d(TAG, "localPay call getOrderId start");
        // Asynchronous. Everything after the order id arrives happens inside this callback, which
        // also captures the final parameters and amount.
        AthenaComImpl.getOrderId(amount, userId, paymentSdkId, zoneId, deviceId, productId, productName, roleId, String.valueOf(time), customData, new IGetOrderIdCallBack() {
            @Override
            public void callBack(int retCode, String msg, final String orderId) {
                // An empty order id fails the payment with -10304 only in networked mode. In pure
                // single mode the toast shows and the flow goes on to the pay view with that empty
                // id.
                if (TextUtils.isEmpty(orderId)) {
                    Toast.makeText(activity, "orderId为空！ ", Toast.LENGTH_LONG).show();
                    if (!PlatformHandler.getInstance().isPureSingle()) {
                        CallBackListenerManager.getInstance().callPayResult("支付失败", -10304);
                        return;
                    }
                }
                // Same rule as in localLogin: a missing sp_url_type counts as debug. Here the flag
                // goes on to the pay view.
                boolean isDebug = "0".equals(ConfigHandler.getInstance().getConfigInfo("sp_url_type", "0"));
                PlugPay.getInstance().showPayView(activity, isDebug, amount, orderId, productId, productName,
                        productDesc, pointRate, pointName, orderTitle, customData, new IPlugPayCallBack() {
                            @Override
                            public void onFinish(int retCode, String msg) {
                                // Code 1 returns the PayParam JSON. For example, order "o1",
                                // amount 6 and product "p1" give orderId "o1", productId "p1" and
                                // amount "6". Any other code returns -10304.
                                if (retCode == 1) {
                                    CallBackListenerManager.getInstance().callPayResult(PayParam(orderId, "" + amount, productId), 1);
                                } else {
                                    CallBackListenerManager.getInstance().callPayResult("支付失败", -10304);
                                }
                            }
                        });
            }
        });
        // Runs as soon as the request is issued, usually before the order callback.
        AthenaLog.d(TAG, "localPay call getOrderId end");
        AthenaLog.d(TAG, "localPay end");
    }

    /**
     * 生成包含 orderId、productId、amount 的支付结果参数
     *
     * @param orderId   订单
     * @param amount    金额
     * @param productId 物品id
     */
    public static final String PayParam(String orderId, String amount,
                                        String productId) {
        // Each null argument becomes "", so the three keys are always present. JSON key order is
        // not fixed.
        JSONObject param = new JSONObject();

        try {
            param.put("orderId", orderId == null ? "" : orderId);
            param.put("productId", productId == null ? "" : productId);
            param.put("amount", amount == null ? "" : amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return param.toString();
    }


    /**
     * 设置当前使用的activity
     *
     * @param initActivity
     */
    @Override
    public void setActivity(Activity initActivity) {
        AthenaLog.d(TAG, "setActivity start");
        // Replaces the shared activity used by all later toasts, preferences and dialogs.
        activity = initActivity;
        AthenaLog.d(TAG, "setActivity end");
    }

    /**
     * 以dialog的形式来确认结果
     */
    protected void dialog() {
        // Built on the shared activity, so it needs a UI thread and an activity already set.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("确认退出吗？");
        builder.setTitle("提示");

        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Returns "" when nothing is missing and also before any login. Otherwise it joins one
     * expression per missing or empty field with no separator. Null gameData returns "gameData is
     * null" with no toast. Once logged in, the toast and log appear even when the result is empty.
     */
    private String checkGameData(GameData gameData) {
        String result = "";
        // Before loginVerify sets isLogin, nothing is checked and the result stays "".
        if (isLogin) {
            if (gameData == null) {
                result = "gameData is null";
            } else {
                if (gameData.getAccountId() == null || gameData.getAccountId().equals("")) {
                    result += "gameData.getAccountId()==null || gameData.getAccountId().equals(\"\")";
                }
                if (gameData.getRoleId() == null || gameData.getRoleId().equals("")) {
                    result += "gameData.getRoleId()==null || gameData.getRoleId().equals(\"\")";
                }
                if (gameData.getServerId() == null || gameData.getServerId().equals("")) {
                    result += "gameData.getServerId()==null || gameData.getServerId().equals(\"\")";
                }
                Toast.makeText(activity, "checkGameData: checkResult=" + result, Toast.LENGTH_LONG).show();
                AthenaLog.d(TAG, "checkGameData: checkResult=" + result);
            }
        }
        return result;
    }

    /**
     * 当游戏调用onPause接口时被调用
     *
     * @param gameData 游戏数据
     */
    @Override
    public void onPauseGame(GameData gameData) {
        AthenaLog.d(TAG, "onPauseGame start");
        Toast.makeText(activity, "onPauseGame接口调用成功", Toast.LENGTH_SHORT).show();
        String roleServer = gameData.getServerName() == null ? "" : gameData.getServerName();
        Map<String, String> statsParams = new HashMap<String, String>();
        statsParams.put("event_label", eventLabel);
        statsParams.put("event_id", "mubao_onPauseGame");
        statsParams.put("desc", roleServer + "&" + gameData.getData("roleCreateTime", "") + "&母包生命周期（onPause）");
        statsParams.put("extra", getExtra());
        AthenaSDK.invokeBool("stats", "report", statsParams);
        AthenaLog.d(TAG, "onPauseGame end");
    }

    /**
     * 当游戏调用onResume接口时被调用
     *
     * @param gameData 游戏数据
     */
    @Override
    public void onResumeGame(GameData gameData) {
        AthenaLog.d(TAG, "onResumeGame start");
        Toast.makeText(activity, "onResumeGame接口调用成功", Toast.LENGTH_SHORT).show();
        String roleServer = gameData.getServerName() == null ? "" : gameData.getServerName();
        Map<String, String> statsParams = new HashMap<String, String>();
        statsParams.put("event_label", eventLabel);
        statsParams.put("event_id", "mubao_onResumeGame");
        statsParams.put("desc", roleServer + "&" + gameData.getData("roleCreateTime", "") + "&母包生命周期（onResume）");
        statsParams.put("extra", getExtra());
        AthenaSDK.invokeBool("stats", "report", statsParams);
        AthenaLog.d(TAG, "onResumeGame end");
    }

    /**
     * 当游戏调用enterGame时被调用
     *
     * @param gameData 游戏数据
     */
    @Override
    public void onEnterGame(GameData gameData) {
        AthenaLog.d(TAG, "onEnterGame start");
        // The result is discarded, so here the check only produces its toast and log.
        checkGameData(gameData);
        Toast.makeText(activity, "onEnterGame接口调用成功", Toast.LENGTH_SHORT).show();
        String roleServer = gameData.getServerName() == null ? "" : gameData.getServerName();
        Map<String, String> statsParams = new HashMap<String, String>();
        statsParams.put("event_label", eventLabel);
        statsParams.put("event_id", "mubao_enterGame");
        statsParams.put("desc", roleServer + "&" + gameData.getData("roleCreateTime", "") + "&母包进入游戏接口");
        statsParams.put("extra", getExtra());
        AthenaSDK.invokeBool("stats", "report", statsParams);
        AthenaLog.d(TAG, "onEnterGame end");
    }

    /**
     * 当游戏调用onActivityResult时被调用
     *
     * @param requestCode 请求码
     * @param resultCode  相应码
     * @param data        意图对象
     * @param gameData    游戏数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, GameData gameData) {
        Toast.makeText(activity, "onActivityResult 接口调用成功", Toast.LENGTH_LONG).show();
        AthenaLog.d(TAG, "onActivityResult start");
        // Unlike the other game callbacks, this one accepts a null gameData. Both server name and
        // create time then fall back to "".
        String roleServer = gameData == null || gameData.getServerName() == null ? "" : gameData.getServerName();
        Map<String, String> statsParams = new HashMap<String, String>();
        statsParams.put("event_label", eventLabel);
        statsParams.put("event_id", "mubao_onActivityResult");
        // The null test is repeated because getData is called on gameData directly.
        statsParams.put("desc", roleServer + "&" + (gameData == null ? "" : gameData.getData("roleCreateTime", "")) + "&母包生命周期（onActivityResult）");
        statsParams.put("extra", getExtra());
        AthenaSDK.invokeBool("stats", "report", statsParams);
    }

    /**
     * 当游戏程序调用onNewIntent时，该函数会被调用
     *
     * @param intent 意图对象
     */
    @Override
    public void onNewIntent(Intent intent) {
        AthenaLog.d(TAG, "onConfigurationChanged start");
        // Only a stats report; the intent itself is not read.
        Map<String, String> statsParams = new HashMap<String, String>();
        statsParams.put("event_label", eventLabel);
        statsParams.put("event_id", "mubao_onNewIntent");
        statsParams.put("desc", "&&母包生命周期（onNewIntent）");
        statsParams.put("extra", getExtra());
        AthenaSDK.invokeBool("stats", "report", statsParams);
    }

    /**
     * 当游戏调用onStop接口时被调用
     *
     * @param gameData 游戏数据
     */
    @Override
    public void onStopGame(GameData gameData) {
        Toast.makeText(activity, "onStopGame接口调用成功", Toast.LENGTH_SHORT).show();
        String roleServer = gameData.getServerName() == null ? "" : gameData.getServerName();
        Map<String, String> statsParams = new HashMap<String, String>();
        statsParams.put("event_label", eventLabel);
        statsParams.put("event_id", "mubao_onStopGame");
        statsParams.put("desc", roleServer + "&" + gameData.getData("roleCreateTime", "") + "&母包生命周期（onStop）");
        statsParams.put("extra", getExtra());
        AthenaSDK.invokeBool("stats", "report", statsParams);
    }

    /**
     * 当游戏调用onStart接口时被调用
     *
     * @param gameData 游戏数据
     */
    @Override
    public void onStartGame(GameData gameData) {
        Toast.makeText(activity, "onStartGame接口调用成功", Toast.LENGTH_SHORT).show();
        String roleServer = gameData.getServerName() == null ? "" : gameData.getServerName();
        Map<String, String> statsParams = new HashMap<String, String>();
        statsParams.put("event_label", eventLabel);
        statsParams.put("event_id", "mubao_onStartGame");
        statsParams.put("desc", roleServer + "&" + gameData.getData("roleCreateTime", "") + "&母包生命周期（onStart）");
        statsParams.put("extra", getExtra());
        AthenaSDK.invokeBool("stats", "report", statsParams);
    }

    /**
     * 当游戏调用重新重启是被调用
     */
    @Override
    public void onRestartGame() {
        Toast.makeText(activity, "onRestartGame接口调用成功", Toast.LENGTH_SHORT).show();
        Map<String, String> statsParams = new HashMap<String, String>();
        statsParams.put("event_label", eventLabel);
        statsParams.put("event_id", "mubao_onRestartGame");
        statsParams.put("desc", "&&母包生命周期（onRestart）");
        statsParams.put("extra", getExtra());
        AthenaSDK.invokeBool("stats", "report", statsParams);
    }

    /**
     * 获取注销类型
     *
     * @return 类型值
     */
    @Override
    public int getLogoutType() {
        // A fixed value read by the framework to pick its logout handling.
        return 114;
    }

    /**
     * 注销接口
     *
     * @param gameData 游戏数据
     */
    @Override
    public void logout(GameData gameData) {
        // The logout result, code 1 with 109, is sent before the stats report is filed.
        CallBackListenerManager.getInstance().callLogoutResult("logout cancle", 1, 109);
        String roleServer = gameData.getServerName() == null ? "" : gameData.getServerName();
        Map<String, String> statsParams = new HashMap<String, String>();
        statsParams.put("event_label", eventLabel);
        statsParams.put("event_id", "mubao_logout");
        statsParams.put("desc", roleServer + "&" + gameData.getData("roleCreateTime", "") + "&母包注销接口");
        statsParams.put("extra", getExtra());
        AthenaSDK.invokeBool("stats", "report", statsParams);
        AthenaLog.d(TAG, "logout end");
    }

    /**
     * 当游戏调用onClickPauseGame接口时被调用
     *
     * @param gameData 游戏数据
     */
    @Override
    public void onClickPauseGame(GameData gameData) {
        // Only a toast; unlike the other game callbacks, no stats report is filed.
        Toast.makeText(activity, "onClickPauseGame接口调用成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * 当设备配置信息有改动时候会调用的接口
     *
     * @param newConfig 新设备配置文件
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        AthenaLog.d(TAG, "onConfigurationChanged end");
        // Only a report; newConfig is not read.
        Map<String, String> statsParams = new HashMap<String, String>();
        statsParams.put("event_label", eventLabel);
        statsParams.put("event_id", "mubao_onConfigurationChanged");
        statsParams.put("desc", "&&目标生命周期（onConfigurationChanged）");
        statsParams.put("extra", getExtra());
        AthenaSDK.invokeBool("stats", "report", statsParams);
    }

    /**
     * 当设备内存不够时，会调用该接口
     */
    @Override
    public void onLowMemory() {
        // Only logs.
        AthenaLog.d(TAG, "onLowMemory end");
    }

    /**
     * 当角色创建是被回调
     *
     * @param gameData 游戏数据
     */
    @Override
    public void onCreatRole(GameData gameData) {
        // As in onEnterGame, the check result is ignored apart from its toast and log.
        checkGameData(gameData);
        Toast.makeText(activity, "onCreatRole 接口调用成功", Toast.LENGTH_LONG).show();
        String roleServer = gameData.getServerName() == null ? "" : gameData.getServerName();
        Map<String, String> statsParams = new HashMap<String, String>();
        statsParams.put("event_label", eventLabel);
        statsParams.put("event_id", "mubao_creatRole");
        statsParams.put("desc", roleServer + "&" + gameData.getData("roleCreateTime", "") + "&母包创建角色接口");
        statsParams.put("extra", getExtra());
        AthenaSDK.invokeBool("stats", "report", statsParams);
        AthenaLog.d(TAG, "onCreatRole end");
    }

    /**
     * 当角色升级时被回调
     *
     * @param gameData 游戏数据
     */
    @Override
    public void onLevelUp(GameData gameData) {
        Toast.makeText(activity, "onLevelUp 接口调用成功", Toast.LENGTH_LONG).show();
        String roleServer = gameData.getServerName() == null ? "" : gameData.getServerName();
        Map<String, String> statsParams = new HashMap<String, String>();
        statsParams.put("event_label", eventLabel);
        statsParams.put("event_id", "mubao_levelUp");
        statsParams.put("desc", roleServer + "&" + gameData.getData("roleCreateTime", "") + "&母包角色升级接口");
        statsParams.put("extra", getExtra());
        AthenaSDK.invokeBool("stats", "report", statsParams);
        AthenaLog.d(TAG, "onLevelUp end");
    }

    /**
     * 角色退出游戏接口
     *
     * @param gameData 游戏数据
     */
    @Override
    public void onExitGame(GameData gameData) {
        Toast.makeText(activity, "onExitGame 接口调用成功", Toast.LENGTH_LONG).show();
        String roleServer = gameData.getServerName() == null ? "" : gameData.getServerName();
        Map<String, String> statsParams = new HashMap<String, String>();
        statsParams.put("event_label", eventLabel);
        statsParams.put("event_id", "mubao_exitGame");
        statsParams.put("desc", roleServer + "&" + gameData.getData("roleCreateTime", "") + "&母包退出游戏接口");
        statsParams.put("extra", getExtra());
        AthenaSDK.invokeBool("stats", "report", statsParams);
        AthenaLog.d(TAG, "onExitGame end");
    }

    /**
     * 实现用户定制接口
     *
     * @param functionName  接口名称
     * @param functionParam 接口参数
     */
    @Override
    public void callOtherFunction(String functionName, String functionParam) {

        AthenaLog.d(TAG, "callOtherFunction start functionName=" + functionName + " ,functionParam=" + functionParam);
        // Echoes the call back with code 1, e.g. functionParam "x" returns "functionParam=x" under
        // the same function name.
        CallBackListenerManager.getInstance().callOtherFunctionResult(functionName, "functionParam=" + functionParam, 1);
        AthenaLog.d(TAG, "callOtherFunction end");
    }

    /**
     * 实现账号登陆页面打开接口
     */
    @Override
    public void onOpenLoginPage() {
        AthenaLog.d(TAG, "onEnterLoginView start");
        // No gameData here, so desc has empty server and time parts.
        Map<String, String> statsParams = new HashMap<String, String>();
        statsParams.put("event_label", eventLabel);
        statsParams.put("event_id", "mubao_enterLoginView");
        statsParams.put("desc", "&&母包打开游戏登录页面接口");
        statsParams.put("extra", getExtra());
        AthenaSDK.invokeBool("stats", "report", statsParams);
        AthenaLog.d(TAG, "onEnterLoginView end");
    }

    /**
     * 实现账号登陆后的主页面打开接口<br>
     * 此接口要注意参数检测
     */
    @Override
    public void onOpenHomePage(GameData gameData) {
        AthenaLog.d(TAG, "onOpenMainPage start");
        String roleServer = gameData.getServerName() == null ? "" : gameData.getServerName();
        Map<String, String> statsParams = new HashMap<String, String>();
        statsParams.put("event_label", eventLabel);
        statsParams.put("event_id", "mubao_openMainPage");
        statsParams.put("desc", roleServer + "&" + gameData.getData("roleCreateTime", "") + "&母包打开游戏主页面接口");
        statsParams.put("extra", getExtra());
        AthenaSDK.invokeBool("stats", "report", statsParams);
        // Checked after the stats report, so the report is filed even when the check fails. Before
        // login the check always passes.
        String result = checkGameData(gameData);
        if (!result.equals("")) {
            // A failed check only toasts and returns early, skipping the end log. No failure
            // callback is sent.
            Toast.makeText(activity, "onOpenMainPage接口调用失败" + result, Toast.LENGTH_SHORT).show();
            return;
        }
        AthenaLog.d(TAG, "onOpenMainPage end");
    }

    /**
     * One-method callback through which initSdk hands the tester's choice back to init.
     */
    private interface localInitCallBack {
        void onFinished(boolean success);
    }

    /**
     * Builds the "extra" string for every stats report from the shared activity and platform data.
     */
    private String getExtra() {
        // Stats entries added below can replace device-info keys.
        Map<String, String> extras = PlatformData.getInstance().getStatsData();
        String deviceInfo = AnalysisSDK.getInstance().getDeviceInfo(activity);
        com.elvano.android.framework.json.JSONObject jsonObject;
        // TextUtils.isEmpty treats null and "" alike, so either starts from an empty object.
        if (TextUtils.isEmpty(deviceInfo)) {
            jsonObject = new com.elvano.android.framework.json.JSONObject();
        } else {
            jsonObject = JsonUtils.parseObject(deviceInfo);
        }
        // Each stats entry overlays the device info. On a key clash, the stats value wins.
        for (Map.Entry<String, String> entry : extras.entrySet()) {
            jsonObject.put(entry.getKey(), entry.getValue());
        }
        return jsonObject.toJSONString();
    }
}
