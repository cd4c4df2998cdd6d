/*
 * Drives the account flow end to end through SdkTestBase's started game and the Player helpers.
 * The tests assert on the game's printed result lines, on the SDK's saved login and on the channel
 * call log from bst(). Each test calls startGame first. Player.login and Player.after return the
 * first new line the game prints, so the checks compare exact strings such as "login <uid>" or
 * "result 8 登出成功".
 */
package com.dralelin.sdk;

import android.app.AlertDialog;
import android.content.Context;

import com.bstsdk.usrcck.BstSDKManager;
import com.dralelin.game.Player;
import com.dralelin.sdk.base.AimiRoleData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, account change, logout, exit, role data, float window and the support query. */
public class AccountTest extends SdkTestBase {

    @Test
    public void loginGivesTheServersUidAndSavesIt() throws Exception {
        startGame();
        String result = Player.login(game, "alice");
        String uid = DralelinSdk.getInstance().getLoginResult().getUid();
        // The uid comes from the server, not from "alice", so the expected line is built from the
        // saved result.
        assertEquals("login " + uid, result);
        // The uid is also persisted under "userid" in the "aimiplayer_userinfo" preferences.
        assertEquals(uid, game.getSharedPreferences("aimiplayer_userinfo", Context.MODE_PRIVATE).getString("userid", null));
    }

    @Test
    public void loginWithAnEmptyAccountIsRefused() throws Exception {
        startGame();
        // The server refuses an empty account, the code 5 line carries its message, and no login
        // result is saved.
        assertEquals("result 5 登录失败：user_id is empty", Player.login(game, ""));
        assertEquals(null, DralelinSdk.getInstance().getLoginResult());
    }

    @Test
    public void accountChangeLogsInAnotherAccount() throws Exception {
        startGame();
        String first = Player.login(game, "carol");
        String second = Player.after(game, () -> {
            // relogin on the channel callback starts an account change, and typing "dave" logs in
            // the second account.
            BstSDKManager.getInstance().callback.relogin();
            Player.typeAccount("dave");
        });
        assertTrue(bst().contains("SdkChangeAccount"));
        // Two accounts map to two uids, so the two login lines differ.
        assertNotEquals(first, second);
        assertEquals("login " + DralelinSdk.getInstance().getLoginResult().getUid(), second);
    }

    @Test
    public void logoutReportsEight() throws Exception {
        startGame();
        assertEquals("result 8 登出成功", Player.after(game, () -> AimiSdkAccount.getInstance().logout()));
    }

    @Test
    public void exitAndBackPressOpenTheExitDialog() {
        startGame();
        AimiSdkAccount.getInstance().exit();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // The exit dialog must be showing with this exact text before the back key is tried.
        assertEquals("Exit the game?", shadowOf(exit).getMessage().toString());
        exit.dismiss();
        // After dismissal a back press shows the dialog again. The channel log ends with two
        // onBackPressed entries, so exit() and the back key reach the channel through the same
        // call.
        game.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList("onBackPressed", "onBackPressed"), bst().subList(bst().size() - 2, bst().size()));
    }

    @Test
    public void submittedRoleIsKeptAndMappedForTheChannel() {
        startGame();
        AimiRoleData role = new AimiRoleData();
        role.setRoleId("r9");
        role.setPartyRoleId("p3");
        role.setSex("2");
        // Sex "2" and role type "6" are chosen to check the mapping, which should show
        // roleGender=女 and eventName=5.
        role.setRoleType("6");
        AimiSdkAccount.getInstance().submitData(role);
        // The same object is kept, not a copy.
        assertSame(role, AimiSdkAccount.getInstance().getRoleData());
        String sent = bst().get(bst().size() - 1);
        // Unset server fields reach the record as null.
        assertTrue(sent, sent.startsWith("SdkUploadGameRoleInfo {serverId=null, serverName=null, roleId=r9,"));
        assertTrue(sent, sent.contains("partyRoleId=p3") && sent.contains("roleGender=女") && sent.endsWith("eventName=5}"));
    }

    @Test
    public void floatWindowShowAndHideReachTheChannel() {
        startGame();
        AimiSdkAccount.getInstance().showFloatWindow();
        AimiSdkAccount.getInstance().hideFloatWindow();
        // Show and then hide reach the channel as "showFloat true" and "showFloat false", in that
        // order.
        assertEquals(Arrays.asList("showFloat true", "showFloat false"), bst().subList(bst().size() - 2, bst().size()));
    }

    @Test
    public void supportQueryAnswersForTheChannelsMethods() {
        startGame();
        // The channel supports these six names, and accountSwitch is rejected below.
        for (String method : new String[]{"login", "exit", "logout", "showFloatWindow", "submitData", "hideFloatWindow"}) {
            assertTrue(method, AimiSdkAccount.getInstance().isSupport(method));
        }
        assertFalse(AimiSdkAccount.getInstance().isSupport("accountSwitch"));
    }
}
