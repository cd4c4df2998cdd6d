package com.dralelin.game;

import android.util.Log;

import com.dralelin.sdk.AimiSdkAccount;
import com.dralelin.sdk.AimiSdkPay;
import com.dralelin.sdk.DralelinSdk;
import com.dralelin.sdk.base.AimiPayParams;
import com.dralelin.sdk.base.AimiRoleData;
import com.dralelin.sdk.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: the game under Robolectric, with the SDK server's stand-in up. The
 * splash opens the game, which starts the SDK; the player logs in two accounts, submits a role,
 * pays two orders and a bad amount, and logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRun {
    @Test
    public void play() throws Exception {
        SdkServer.start(DralelinSdk.getInstance().getConfigData().getString("gateurl"));
        ShadowLog.stream = System.out;
        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
        GameActivity game = Robolectric.buildActivity(GameActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        for (String account : new String[]{"alice", "bob"}) {
            Player.login(game, account);
        }
        AimiRoleData role = new AimiRoleData();
        role.setServerId("s1");
        role.setRoleId("r1");
        role.setRoleName("Bob");
        role.setSex("1");
        role.setRoleType("1");
        AimiSdkAccount.getInstance().submitData(role);
        for (String amount : new String[]{"6", "30", "abc"}) {
            AimiPayParams params = new AimiPayParams();
            params.setOrderid("order-" + amount);
            params.setAmount(amount);
            params.setProductid("gems-" + amount);
            params.setProductname("Gems");
            params.setServerid("s1");
            params.setServerName("North");
            params.setRoleid("r1");
            params.setRoleName("Bob");
            Player.after(game, () -> AimiSdkPay.getInstance().pay(params));
        }
        Player.after(game, () -> AimiSdkAccount.getInstance().logout());
        Log.i("GameRun", "results: " + game.results);
    }
}
