package com.dralelin.sdk;

import com.bstsdk.usrcck.BstSDKManager;
import com.dralelin.game.GameActivity;
import com.dralelin.sdk.server.SdkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Each test runs in the manifest's Application, with the SDK server's stand-in up at the config's
 * gateurl; the singletons a test changes are reset after it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected GameActivity game;

    @Before
    public void startServer() throws Exception {
        SdkServer.start(DralelinSdk.getInstance().getConfigData().getString("gateurl"));
    }

    @After
    public void reset() {
        DralelinSdk.instance = null;
        BstSDKManager.getInstance().paid = false;
        AimiSdkPay.getInstance().setNeedOrder(true);
    }

    protected GameActivity startGame() {
        return game = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    /** What the BST stand-in was called with, in order. */
    protected static List<String> bst() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(BstSDKManager.TAG)) {
            calls.add(item.msg);
        }
        return calls;
    }
}
