/*
 * Robolectric tests for app start, SDK init, channel info, the crash handler, the splash screen
 * and lifecycle dispatch. They use the base class's startGame, game.results and bst(), and bst()
 * is checked as the list of calls reaching the channel side. Game results are compared as "result
 * <code> <message>" strings, and asynchronous work is awaited by idling the main looper.
 */
package com.dralelin.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.dralelin.game.GameActivity;
import com.dralelin.game.GameSplashActivity;
import com.dralelin.sdk.http.AimiHttpClient;
import com.dralelin.sdk.platform.AimiIActivityListener;
import com.dralelin.sdk.platform.AimiSdkResultListener;
import com.dralelin.sdk.utils.AimiCrashLog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App start, SDK init, channel info, crash handler, splash and the activity lifecycle. */
public class StartTest extends SdkTestBase {

    /**
     * Start-up alone must load the config (appid 10086), install the crash handler and start the
     * HTTP client, and the configured gate must answer code 0. After onTerminate the same request
     * fails with post's not-started message.
     */
    @Test
    public void appStartLoadsConfigSetsCrashHandlerAndRunsHttpClientUntilTerminate() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BSTSDKProxyApplication2);
        assertEquals("10086", DralelinSdk.getInstance().getConfigData().getString("appid"));
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof AimiCrashLog.ExceptionHandler);
        String gate = DralelinSdk.getInstance().getConfigData().getString("gateurl");
        assertEquals("ok 0", request(gate));
        RuntimeEnvironment.getApplication().onTerminate();
        assertEquals("failed: http client is not started", request(gate));
    }

    /**
     * Idles the main looper until a callback answers, because deliver posts there. After 500
     * rounds of 10 ms, about 5 s, get(0) throws and fails the test.
     */
    private static String request(String gate) throws InterruptedException {
        final List<String> answer = new ArrayList<>();
        AimiHttpClient.getInstance().post(gate + "/login", Collections.singletonMap("user_id", "start"), new AimiHttpClient.Callback() {
            public void onSuccess(JSONObject json) {
                answer.add("ok " + json.optInt("code"));
            }

            public void onFailure(String msg) {
                answer.add("failed: " + msg);
            }
        });
        for (int i = 0; i < 500 && answer.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return answer.get(0);
    }

    /**
     * A full start reports code 1 first, sets BSTCallbackAdapter as the activity listener, builds
     * an account plugin supporting login and calls the channel's init first.
     */
    @Test
    public void initCreatesThePluginsAndReportsOne() {
        startGame();
        assertEquals("result 1 初始化成功", game.results.get(0));
        assertTrue(DralelinSdk.getInstance().activityListener instanceof BSTCallbackAdapter);
        assertTrue(AimiSdkAccount.getInstance().isSupport("login"));
        assertEquals("init", bst().get(0));
    }

    /**
     * Without appid, init reports code 2, sets no activity listener and never reaches the
     * channel's init.
     */
    @Test
    public void initWithoutAppidReportsTwoAndCreatesNoPlugin() {
        DralelinSdk.getInstance().getConfigData().remove("appid");
        startGame();
        assertEquals("result 2 初始化失败", game.results.get(0));
        assertEquals(null, DralelinSdk.getInstance().activityListener);
        assertFalse(bst().contains("init"));
    }

    /**
     * Once the config is cleared, the channel id and name are empty strings, not null.
     */
    @Test
    public void channelInfoComesFromTheConfigOrIsEmpty() {
        DralelinSdk sdk = DralelinSdk.getInstance();
        assertEquals("bst", sdk.getCurrChannel());
        assertEquals("BST", sdk.getCurrChannelName());
        sdk.getConfigData().clear();
        assertEquals("", sdk.getCurrChannel());
        assertEquals("", sdk.getCurrChannelName());
    }

    @Test
    public void crashIsLoggedKeptInAFileAndHandedOn() throws Exception {
        final List<Throwable> before = new ArrayList<>();
        // The recorder must already be the default before onAppAttachBaseContext, because
        // ExceptionHandler captures the previous default when it is constructed.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> before.add(e));
        DralelinSdk.getInstance().onAppAttachBaseContext(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication());
        RuntimeException crash = new RuntimeException("boom");
        // Calling the handler directly, rather than throwing on a thread, keeps the test process
        // alive.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertEquals(Collections.singletonList(crash), before);
        // The crash must be the last throwable logged under the SDK tag, and its trace must be in
        // crash.log.
        assertSame(crash, ShadowLog.getLogsForTag(DralelinSdk.TAG).get(ShadowLog.getLogsForTag(DralelinSdk.TAG).size() - 1).throwable);
        File log = new File(RuntimeEnvironment.getApplication().getFilesDir(), "crash.log");
        assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("java.lang.RuntimeException: boom"));
    }

    @Test
    public void splashShowsFadesAndOpensTheGame() {
        // After setup, the splash image view exists, the splash is already finishing and
        // GameActivity is the next started activity.
        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
        assertNotNull(splash.findViewById(splash.getResources().getIdentifier("aimi_splash_img", "id", splash.getPackageName())));
        assertTrue(splash.isFinishing());
        assertEquals(GameActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashBroughtToFrontJustFinishes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameSplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class, intent).setup().get();
        assertTrue(splash.isFinishing());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void lifecycleReachesTheChannelAndTheDebugListeners() {
        startGame();
        final List<String> debug = new ArrayList<>();
        DralelinSdk sdk = DralelinSdk.getInstance();
        // Each debug listener is a proxy that records the name of every method called on it.
        sdk.setDebugActivityListener((AimiIActivityListener) recorder(AimiIActivityListener.class, debug));
        sdk.setDebugListener((AimiSdkResultListener) recorder(AimiSdkResultListener.class, debug));
        ShadowLog.clear();
        sdk.onPause();
        sdk.onResume();
        sdk.onStart();
        sdk.onRestart();
        sdk.onStop();
        sdk.onNewIntent(new Intent("open"));
        sdk.onActivityResult(7, Activity.RESULT_OK, null);
        sdk.onConfigurationChanged(new Configuration());
        sdk.onRequestPermissionsResult(3, new String[]{"camera"}, new int[]{0});
        sdk.onWindowFocusChanged(true);
        sdk.onDestroy();
        AimiSdkAccount.getInstance().logout();
        ShadowLooper.idleMainLooper();
        // The channel side is expected to see onActivityResult last, after SdkLogout, and
        // onConfigurationChanged as onActivityConfigurationChanged. The debug listeners see the
        // calls in order, ending with onResult for the logout.
        assertEquals(Arrays.asList("onPause", "onResume", "onStart", "onRestart", "onStop", "onNewIntent open",
                "onActivityConfigurationChanged", "onRequestPermissionsResult 3 [camera] [0]", "onWindowFocusChanged true",
                "onDestroy", "SdkLogout", "onActivityResult 7 -1"), bst());
        assertEquals(Arrays.asList("onPause", "onResume", "onStart", "onRestart", "onStop", "onNewIntent",
                "onConfigurationChanged", "onRequestPermissionsResult", "onWindowFocusChanged", "onDestroy",
                "onActivityResult", "onResult"), debug);
        assertEquals("result 8 登出成功", game.results.get(game.results.size() - 1));
    }

    /**
     * Returns null for every call, which suits only methods returning void or an object type.
     */
    private static Object recorder(Class<?> type, List<String> calls) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName());
            return null;
        });
    }
}
