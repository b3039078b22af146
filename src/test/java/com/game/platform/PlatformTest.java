/*
 * Drives Platform's static API under Robolectric and judges it only by the log lines the stubbed
 * SDKs and Lua bridge write, plus toasts and dialogs. A fresh AppActivity in each test initialises
 * Platform first. Lua calls go through the stubbed GL view onto the main looper, so they appear
 * only after the looper idles, as "call id value" then "release id".
 */
package com.game.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Looper;

import com.anfeng.pay.AnFengPaySDK;
import com.youdong.ltzj.af.AppActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
	private ActivityController<AppActivity> controller;

	@Before
	public void start() {
		// setup() runs create and resume, so initPlatform has already handed the AnFeng stub the
		// CPInfo that anFanPay reads when it logs.
		controller = Robolectric.buildActivity(AppActivity.class).setup();
	}

	/**
	 * These statics can outlive a test, so they return to their declared defaults; otherwise a
	 * later test could inherit a failed sign-in or a paid order.
	 */
	@After
	public void resetStandIns() {
		AnFengPaySDK.paid = false;
		AnFengPaySDK.loginAnswer = "success";
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String log(String tag) {
		idle();
		StringBuilder lines = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.append(item.msg).append('\n');
		}
		return lines.toString();
	}

	private static String lua() {
		return log("Cocos2dxLua");
	}

	private static String reports() {
		return log("TalkingData");
	}

	@Test
	public void loginSendsIdsToLuaOrFail() {
		Platform.login(7);
		assertEquals("用户登陆成功", ShadowToast.getTextOfLatestToast());
		assertTrue(log("AnFengPaySDK").contains("addFloatBall"));
		// The stub numbers uid and ucid by sign-in count and puts a random 36-character UUID
		// between them; matching the whole text proves handle 7 got exactly one call and one
		// release.
		assertTrue(lua().matches("call 7 success\\|uid\\d+\\|[-0-9a-f]{36}\\|ucid\\d+\nrelease 7\n"));

		AnFengPaySDK.loginAnswer = "failure";
		Platform.login(8);
		assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
		AnFengPaySDK.loginAnswer = "cancel";
		Platform.login(9);
		assertEquals("登录取消", ShadowToast.getTextOfLatestToast());
		// Failure and cancel differ only in the toast: both send "fail" to Lua and then release
		// the handle.
		assertTrue(lua().endsWith("call 8 fail\nrelease 8\ncall 9 fail\nrelease 9\n"));
	}

	@Test
	public void payIsUnpaidByDefault() {
		Platform.pay(3, "o1", 6, "gem", "url");
		assertEquals("支付失败了", ShadowToast.getTextOfLatestToast());
		// pay sends the charge request with 100 where tdPay passes its own figure (60 below); the
		// ad order is in cents, 6 × 100 = 600, and AnFeng gets the price as "6.00".
		assertTrue(reports().contains(" o1 gem 6 RMB 100 AliPay\n"));
		assertTrue(reports().contains(" o1 total=600 CNY item=gem price=600 x1\n"));
		assertTrue(log("AnFengPaySDK").contains("anFanPay orderId=o1 price=6.00 "));
		assertEquals("call 3 fail\nrelease 3\n", lua());
	}

	@Test
	public void eachPaidOrderReportsItself() throws InterruptedException {
		AnFengPaySDK.paid = true;
		// Calls come from a non-main thread, as the game's would; the exact sequence shows the two
		// orders are answered in call order.
		Thread gameThread = new Thread(() -> {
			Platform.tdPay(4, "a", 6, 60, "gem", "url");
			Platform.pay(5, "b", 12, "gem", "url");
		});
		gameThread.start();
		gameThread.join();
		assertEquals("call 4 success\nrelease 4\ncall 5 success\nrelease 5\n", lua());
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		String reports = reports();
		assertTrue(reports.contains(" a gem 6 RMB 60 AliPay\n"));
		assertTrue(reports.contains("onChargeSuccess a\n"));
		// Each successful charge is reported again in cents: 6 gives 600 and 12 gives 1200.
		assertTrue(reports.contains(" a 600 CNY AliPay\n"));
		assertTrue(reports.contains("onChargeSuccess b\n"));
		assertTrue(reports.contains(" b 1200 CNY AliPay\n"));
	}

	@Test
	public void exitCancelOnlyDismisses() {
		Platform.exitGame(1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否确定退出游戏", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(controller.get().isFinishing());
	}

	@Test
	public void accountSwitchReachesLua() {
		Platform.changeAccountTip();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请重新登录游戏！", shadowOf(dialog).getMessage());
		// Not cancelable, so only its button can close it.
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// switchAccount and logout store the handle that the next recallLua calls and then
		// releases, so 11 gets "x" and 12 gets "y".
		Platform.switchAccount(11);
		Platform.recallLua("x");
		Platform.logout(12);
		Platform.recallLua("y");
		assertEquals("callGlobal switchAccount \ncall 11 x\nrelease 11\ncall 12 y\nrelease 12\n", lua());
	}

	@Test
	public void recallLuaCapturesTheHandleAndQueues() {
		Platform.setLuaFunc(20);
		// recallLua takes handle 20 at call time, so setLuaFunc(21) before the queued call runs
		// doesn't change its target.
		Platform.recallLua("a");
		Platform.setLuaFunc(21);
		Platform.javaCallLuaFunc("onNews", "v");
		// Nothing is logged before idling, which shows both calls were queued rather than made at
		// once.
		assertTrue(ShadowLog.getLogsForTag("Cocos2dxLua").isEmpty());
		assertEquals("call 20 a\nrelease 20\ncallGlobal onNews v\n", lua());
	}

	@Test
	public void roleReports() {
		Platform.gameLogin("r1", "hero", 3, "s1");
		Platform.submitUserLoginInfo("levelUp", "r1", "4", "s1", "hero");
		// A level of "x" fails integer parsing; the error text goes to the JNI_GameSdk log and no
		// setLevel is reported for it.
		Platform.submitUserLoginInfo("levelUp", "r1", "x", "s1", "hero");
		Platform.createRole("hero");
		assertTrue(reports().endsWith("TDGAAccount.setAccount r1\nTDGAAccount.setAccountType r1 REGISTERED\n"
				+ "TDGAAccount.setAccountName r1 hero\nTDGAAccount.setLevel r1 3\nTDGAAccount.setGender r1 UNKNOW\n"
				+ "TDGAAccount.setAge r1 20\nTDGAAccount.setGameServer r1 s1\nTalkingDataAppCpa.onLogin r1\n"
				+ "TDGAAccount.setLevel r1 4\nTalkingDataAppCpa.onCreateRole hero\n"));
		assertTrue(log("JNI_GameSdk").contains("For input string: \"x\""));
	}

	@Test
	public void levelReports() {
		// Types 0, 1 and 2 map to begin, completed and failed with cause "fail"; type 3 adds no
		// line, since the tail ends at m2.
		for (int type = 0; type < 4; type++) {
			Platform.guanKaTongJi("m" + type, type);
		}
		assertTrue(reports().endsWith("TDGAMission.onBegin m0\nTDGAMission.onCompleted m1\nTDGAMission.onFailed m2 fail\n"));
	}

	@Test
	public void currencyReports() {
		// A positive amount is a reward; a negative one is a purchase of one item at its absolute
		// value, 50, and zero also takes the purchase branch.
		Platform.jinBiTongJi("quest", 50);
		Platform.jinBiTongJi("shop", -50);
		Platform.jinBiTongJi("free", 0);
		assertTrue(reports().endsWith("TDGAVirtualCurrency.onReward 50 quest\nTDGAItem.onPurchase shop 1 50\nTDGAItem.onPurchase free 1 0\n"));
	}

	@Test
	public void lifecycleAndActivitySwap() {
		Activity game = controller.get();
		controller.pause();
		assertTrue(reports().endsWith("TalkingDataGA.onResume " + game + "\nTalkingDataGA.onPause " + game + "\n"));
		Activity other = Robolectric.buildActivity(Activity.class).setup().get();
		Platform.setCurrentActivity(other);
		assertSame(other, Platform.getGameActivity());
		Platform.exitGame(1);
		// The dialog's context wraps the activity in a theme wrapper, so getBaseContext unwraps
		// it.
		assertSame(other, ((ContextWrapper) ShadowAlertDialog.getLatestAlertDialog().getContext()).getBaseContext());
	}
}
