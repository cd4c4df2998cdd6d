package com.dralelin.sdk;

import com.bstsdk.usrcck.BstSDKManager;
import com.dralelin.game.Player;
import com.dralelin.sdk.base.AimiLoginResult;
import com.dralelin.sdk.base.AimiPayParams;
import com.dralelin.sdk.base.AimiRoleData;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Pay: its checks, the server order, the BST recharge and the pay results. */
public class PayTest extends SdkTestBase {

    /**
     * The activity must exist first, because Player.login acts on the game field that startGame
     * sets.
     */
    private void loginAs(String account) throws InterruptedException {
        startGame();
        Player.login(game, account);
    }

    private static AimiPayParams order(String amount) {
        AimiPayParams params = new AimiPayParams();
        params.setOrderid("o-" + amount);
        params.setAmount(amount);
        params.setProductid("gems");
        params.setProductname("Gems");
        params.setRoleid("r1");
        params.setServerid("s1");
        params.setServerName("North");
        params.setRoleName("Erin");
        return params;
    }

    /**
     * The expected strings in these tests have the form "pay <code> <message> <order id>".
     */
    private String pay(AimiPayParams params) throws InterruptedException {
        return Player.after(game, () -> AimiSdkPay.getInstance().pay(params));
    }

    @Test
    public void unpaidRechargeGetsTheServerOrderAndReportsTwenty() throws Exception {
        loginAs("erin");
        AimiRoleData role = new AimiRoleData();
        role.setSex("1");
        role.setJob("mage");
        role.setRoleType("1");
        AimiSdkAccount.getInstance().submitData(role);
        AimiPayParams params = order("6");
        assertEquals("pay 20 null null", pay(params));
        // SdkServer formats its MD5 sign as exactly 32 lowercase hex digits, and the sign is
        // passed as the assertion message so a failure shows it.
        assertTrue(params.getSign(), params.getSign().matches("[0-9a-f]{32}"));
        String recharge = bst().get(bst().size() - 1);
        // OrderInfo keeps insertion order, so this prefix is stable; the amount "6" arrives as the
        // double 6.0.
        assertTrue(recharge, recharge.startsWith("SdkShowRecharge {cpOrderID=o-6, amount=6.0, count=0, goodsID=gems,"));
        assertTrue(recharge, recharge.contains("roleGender=男") && recharge.contains("profession=mage") && recharge.contains("eventName=4"));
        assertTrue(recharge, recharge.contains("serverName=North") && recharge.contains("roleName=Erin"));
        // The timestamp and sign on params must be the same ones the recharge was given.
        assertTrue(recharge, recharge.endsWith("timestamp=" + params.getTimestamp() + " sign=" + params.getSign()));
    }

    @Test
    public void paidRechargeReportsTenWithTheGamesOrderId() throws Exception {
        loginAs("frank");
        BstSDKManager.getInstance().paid = true;
        assertEquals("pay 10 支付成功 o-12", pay(order("12")));
    }

    @Test
    public void invalidPaymentsReportElevenBeforeAnyOrder() throws Exception {
        startGame();
        // The checks run in this order: null params, then login, then an empty amount, a
        // non-number and a non-positive amount.
        assertEquals("pay 11 支付参数不能为空 null", pay(null));
        assertEquals("pay 11 用户必须登陆才能支付 null", pay(order("6")));
        // Setting a login result directly passes the login check without any channel login.
        DralelinSdk.getInstance().setLoginResult(new AimiLoginResult("100001"));
        assertEquals("pay 11 支付金额不能为空 null", pay(order("")));
        assertEquals("pay 11 支付金额必须为数字 null", pay(order("abc")));
        assertEquals("pay 11 支付金额必须大于0 null", pay(order("0")));
        // None of the refused payments reached the channel.
        assertTrue(bst().toString(), bst().stream().noneMatch(call -> call.startsWith("SdkShowRecharge")));
    }

    @Test
    public void orderForAnUnknownUidIsRefusedWithEleven() throws Exception {
        startGame();
        // SdkServer never handed out this uid, so /order refuses it and its message becomes the
        // pay result.
        DralelinSdk.getInstance().setLoginResult(new AimiLoginResult("no-such-uid"));
        assertEquals("pay 11 uid is not logged in null", pay(order("6")));
    }

    @Test
    public void withoutServerOrderThePaymentGoesStraightToTheChannel() throws Exception {
        startGame();
        DralelinSdk.getInstance().setLoginResult(new AimiLoginResult("no-such-uid"));
        // Without a server order no timestamp or sign is fetched, so the recharge is logged with
        // both null.
        AimiSdkPay.getInstance().setNeedOrder(false);
        assertEquals("pay 20 null null", pay(order("6")));
        assertTrue(bst().get(bst().size() - 1).endsWith("timestamp=null sign=null"));
    }
}
