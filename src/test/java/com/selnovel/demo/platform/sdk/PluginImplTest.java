/*
 * Drives the shared PluginImpl instance after BCoreModuleManager is started on a fresh activity,
 * and reads its answers from Robolectric's captured log. Result lines sit under the tag
 * CallBackListenerManager and stats events under AnalysisSDK. Init and pay both open alert
 * dialogs: the test picks an item or button on the latest one, then idles the main looper so the
 * answer gets logged. After each test the pure-single flag and the stats data on the
 * PlatformHandler and PlatformData singletons are reset, since they would otherwise carry into the
 * next test.
 */
package com.selnovel.demo.platform.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.elvano.bcore.base.BCoreModuleManager;
import com.selnovel.bcore.platform.PlatformHandler;
import com.selnovel.bcore.platform.internal.PlatformData;
import com.selnovel.framework.data.GameData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Jobs A1-A5: PluginImpl as the Athena framework calls it, with BCore started behind it. */
@RunWith(RobolectricTestRunner.class)
public class PluginImplTest {

    private Activity activity;
    private final PluginImpl plugin = PluginImpl.getInstance();

    @Before
    public void start() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BCoreModuleManager.getInstance().attachBaseContext(RuntimeEnvironment.getApplication(), activity);
        BCoreModuleManager.getInstance().appOnCreate(activity);
        // The result callback is ignored; answers are checked in the log instead.
        BCoreModuleManager.getInstance().init(activity, (module, func, result) -> { });
    }

    @After
    public void resetHost() {
        PlatformHandler.getInstance().setPureSingle(false);
        PlatformData.getInstance().getStatsData().clear();
    }

    private static List<String> tagged(String tag) {
        List<String> lines = new ArrayList<String>();
        // getLogsForTag gives the messages logged under the tag in order, so the last entry is the
        // newest answer.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    private static List<String> results() {
        return tagged("CallBackListenerManager");
    }

    private static String lastResult() {
        List<String> results = results();
        // An empty string when nothing is logged lets the startsWith checks fail with a message
        // instead of throwing.
        return results.isEmpty() ? "" : results.get(results.size() - 1);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void init(PluginImpl target, int choice) {
        target.init(activity, true);
        // Item 0 makes init succeed and item 1 makes it fail, as the first test shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        idle();
    }

    private static GameData gameData(String accountId, String roleId) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("server_id", "s1");
        data.put("server_name", "S1");
        data.put("role_id", roleId);
        // server_name and roleCreateTime reappear in the level-up description as S1&1700000000.
        data.put("roleCreateTime", "1700000000");
        return new GameData(accountId, data);
    }

    private static JSONObject loginJson() throws Exception {
        String line = lastResult();
        assertTrue(line, line.startsWith("loginResult code=1 "));
        // result= is seven characters long, so the JSON starts right after it, as in loginResult
        // code=1 result={...}.
        return new JSONObject(line.substring(line.indexOf("result=") + 7));
    }

    private void pay(int amount, GameData data, int button) {
        plugin.pay(amount, "p1", "Gems", "60 gems", "10", "gem", "60 gems", "custom", data);
        // BUTTON_POSITIVE pays and BUTTON_NEGATIVE fails the payment, as the tests below show.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void initResultFollowsTheChoiceAndGatesLogin() {
        // A fresh PluginImpl that has not been initialised refuses login with -10310.
        new PluginImpl().login(gameData("a1", "r1"));
        assertTrue(lastResult(), lastResult().startsWith("loginResult code=-10310 "));
        init(plugin, 1);
        assertEquals("initResult code=-10300 msg=初始化失败", lastResult());
        // After a failed init, login is still refused.
        plugin.login(gameData("a1", "r1"));
        assertTrue(lastResult(), lastResult().startsWith("loginResult code=-10310 "));
        init(plugin, 0);
        assertEquals("initResult code=1 msg=初始化成功", lastResult());
    }

    @Test
    public void loginAnswersTheStoredUserAndATicket() throws Exception {
        init(plugin, 0);
        plugin.login(gameData("a1", "r1"));
        JSONObject login = loginJson();
        // The login's user_id must equal the id stored under athena_mubao_key in the athena_mubao
        // preferences.
        String userId = activity.getSharedPreferences("athena_mubao", Activity.MODE_PRIVATE)
                .getString("athena_mubao_key", "");
        assertEquals(userId, login.getJSONObject("userinfo").getString("user_id"));
        // osdk_ticket is Base64 of a UTF-8 JSON object holding the game id and the stored user id
        // with the prefix asserted below.
        JSONObject ticket = new JSONObject(new String(Base64.getDecoder().decode(login.getString("osdk_ticket")),
                StandardCharsets.UTF_8));
        assertEquals("1001", ticket.getString("osdk_game_id"));
        assertEquals("0060000_" + userId, ticket.getString("osdk_user_id"));

        PlatformHandler.getInstance().setPureSingle(true);
        plugin.login(gameData("a1", "r1"));
        JSONObject single = loginJson();
        // In pure-single mode the answer is a flat object of two keys, with user_id at the top
        // level.
        assertEquals(2, single.length());
        assertEquals(userId, single.getString("user_id"));
    }

    @Test
    public void payAnswersTheOrderOnlyWhenPaid() throws Exception {
        init(plugin, 0);
        pay(6, gameData("a1", "r1"), AlertDialog.BUTTON_POSITIVE);
        String paid = lastResult();
        assertTrue(paid, paid.startsWith("payResult code=1 "));
        JSONObject order = new JSONObject(paid.substring(paid.indexOf("result=") + 7));
        // s1 in the order id is the server_id passed in gameData.
        assertTrue(order.getString("orderId").startsWith("athena_s1_"));
        assertEquals("p1", order.getString("productId"));
        // The amount comes back as the string 6.
        assertEquals("6", order.getString("amount"));

        pay(6, gameData("a1", "r1"), AlertDialog.BUTTON_NEGATIVE);
        assertEquals("payResult code=-10304 result=支付失败", lastResult());

        int before = results().size();
        plugin.pay(1000, "p1", "Gems", "", "10", "gem", "", "", gameData("a1", "r1"));
        // An amount of 1000 is refused before any answer: the result count is unchanged and only a
        // toast explains why.
        assertEquals(before, results().size());
        assertEquals("母包测试充值金额不能>=1000，请重新输入金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderWithoutAccountFailsUnlessPureSingle() {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        plugin.pay(6, "p1", "Gems", "", "10", "gem", "", "", gameData("", "r1"));
        // Without an account id the order fails at once, and the unchanged latest dialog shows
        // that no pay dialog was opened.
        assertEquals("payResult code=-10304 result=支付失败", lastResult());
        assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());

        PlatformHandler.getInstance().setPureSingle(true);
        pay(6, gameData("", "r1"), AlertDialog.BUTTON_POSITIVE);
        // Pure-single mode accepts the empty account id and answers with an empty orderId.
        assertEquals("payResult code=1 result={\"orderId\":\"\",\"productId\":\"p1\",\"amount\":\"6\"}", lastResult());
    }

    @Test
    public void exitLogoutAndOtherFunctionAnswerTheGame() {
        plugin.exit(gameData("a1", "r1"));
        assertEquals("exitResult code=105 msg=该平台有退出页，不退出", lastResult());
        plugin.logout(gameData("a1", "r1"));
        assertEquals("logoutResult code=1 type=109 msg=logout cancle", lastResult());
        plugin.callOtherFunction("share", "hi");
        assertEquals("otherFunctionResult code=1 function=share result=functionParam=hi", lastResult());
        // getLogoutType gives 114 even though the logout answer carried type 109.
        assertEquals(114, plugin.getLogoutType());
    }

    @Test
    public void gameEventsReachStatsWithPlatformDataOverTheDevice() throws Exception {
        // The os entry put here must be what the event's extra carries, while package still comes
        // from the app.
        PlatformData.getInstance().getStatsData().put("os", "platform");
        plugin.onLevelUp(gameData("a1", "r1"));
        List<String> events = tagged("AnalysisSDK");
        String line = events.get(events.size() - 1);
        assertTrue(line, line.startsWith("event_id=mubao_levelUp label=SuperSDK_Mubao desc=S1&1700000000&母包角色升级接口 "));
        // extra= is six characters long.
        JSONObject extra = new JSONObject(line.substring(line.indexOf("extra=") + 6));
        assertEquals("platform", extra.getString("os"));
        assertEquals(activity.getPackageName(), extra.getString("package"));
    }

    @Test
    public void homePageStopsOnMissingRoleOnceLoggedIn() {
        init(plugin, 0);
        plugin.login(gameData("a1", "r1"));
        // The role id is empty while the account id is set, so the toast must name only the
        // missing role id.
        plugin.onOpenHomePage(gameData("a1", ""));
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("onOpenMainPage接口调用失败gameData.getRoleId()==null"));
        assertFalse(toast.contains("getAccountId"));
    }
}
