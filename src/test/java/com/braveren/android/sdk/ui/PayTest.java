package com.braveren.android.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.braveren.android.sdk.model.RechargeResult;
import com.braveren.android.sdk.util.RechargeConfig;
import com.braveren.android.sdk.util.ResourceUtil;
import com.dravalix.ThirdPartSdk;
import com.dravalix.host.Device;
import com.dravalix.host.NativeLibraryShadow;
import com.dravalix.host.SdkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

	/** The Alipay client of a user who pays. */
	@Implements(PayTask.class)
	public static class PaidPayTask {
		@Implementation
		public String pay(String orderInfo, boolean showLoading) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "}";
		}
	}

	private RechargeResult account;
	private final Play.Recorder recorder = new Play.Recorder();

	@Before
	public void login() {
		account = Play.startAndRegister();
		NativeLibraryShadow.zoneName = "1区";
		NativeLibraryShadow.roleName = "剑客";
	}

	private RechargeByQuotaActivity open(float amount) {
		PayManager.getInstance().rechargeByQuota("1区", "剑客", "order-1", "extra", amount, recorder);
		RechargeByQuotaActivity screen = (RechargeByQuotaActivity) Device.next().get();
		Device.await(() -> screen.alipayRatioView.getText().length() > 0);
		return screen;
	}

	private void choose(RechargeByQuotaActivity screen, int payType) {
		ListView types = (ListView) screen.findViewByName("sq_recharge_select_type_listview");
		types.performItemClick(null, RechargeByQuotaActivity.payTypes.indexOf(RechargeConfig.payTypeNames[payType]), 0);
	}

	/** Waits past the loading dialogs, which are alert dialogs too, for the dialog of the result. */
	private static void awaitResultDialog() {
		Device.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
	}

	private String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@After
	public void settle() {
		Device.settle();
	}

	@Test
	public void theGamesPayOpensTheAmountWithItsRatioAndTheAlipayClientAnswersUnpaid() {
		ThirdPartSdk.doSdkPay(account.getUserName(), "剑客", "token", 600, (short) 1, (short) 2, account.getUserUid());
		RechargeByQuotaActivity screen = (RechargeByQuotaActivity) Device.next().get();
		assertEquals("充值金额：6.0元", ((TextView) screen.findViewByName("sq_recharge_quota_tips")).getText().toString());
		Device.await(() -> screen.alipayRatioView.getText().length() > 0);
		assertEquals("6.0元可兑换60.0金币", screen.alipayRatioView.getText().toString());
		assertEquals("1_2_" + account.getUserUid() + "_" + account.getUserName(), PayManager.getInstance().getPayExtra());

		screen.findViewByName("sq_recharge_comfirm_btn").performClick();
		awaitResultDialog();
		assertEquals("支付失败", dialogMessage());
	}

	@Test
	public void cardTypesAreOfferedOnlyForTheirAmounts() {
		assertEquals(Arrays.asList("支付宝", "支付宝网页", "信用卡", "储蓄卡", "人工充值"), open(6).payTypes);
		assertEquals(Arrays.asList("支付宝", "支付宝网页", "信用卡", "储蓄卡", "神州行充值卡", "联通充值卡", "电信充值卡", "人工充值"), open(30).payTypes);
		assertEquals(Arrays.asList("支付宝", "支付宝网页", "信用卡", "储蓄卡", "神州行充值卡", "联通充值卡", "人工充值"), open(500).payTypes);
		assertEquals(Arrays.asList("支付宝", "支付宝网页", "信用卡", "储蓄卡", "神州行充值卡", "电信充值卡", "人工充值"), open(10).payTypes);
	}

	@Test
	@Config(shadows = PaidPayTask.class)
	public void aPaidAlipayOrderIsReportedToTheServerAndTheGame() {
		RechargeByQuotaActivity screen = open(6);
		screen.findViewByName("sq_recharge_title_bar_button_right").performClick();
		awaitResultDialog();
		assertEquals("支付成功,预计到账时间1-10分钟", dialogMessage());
		assertFalse(screen.progressDialog != null && screen.progressDialog.isShowing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Device.await(() -> SdkServer.log.contains("paid order=order-1 amount=6.0 uid=" + account.getUserUid()));
		assertSame(account, recorder.paid);
	}

	@Test
	public void aResultTheHandlerCannotReadFailsThePayment() {
		RechargeByQuotaActivity screen = open(6);
		screen.handler.handleMessage(Message.obtain(screen.handler, 1, "memo={}"));
		assertEquals("支付失败", recorder.failure);
		screen.handler.handleMessage(Message.obtain(screen.handler, 1, "resultStatus={4000};memo={};result={}"));
		assertEquals("支付失败", dialogMessage());
	}

	@Test
	public void webPayShowsTheSignedPageOverTheScreenUntilBackOrClose() {
		RechargeByQuotaActivity screen = open(6);
		ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
		int children = decor.getChildCount();
		choose(screen, 1);
		Device.await(() -> SdkServer.log.toString().contains("payWay=alipay_wap payType=1 source=select"));
		screen.findViewByName("sq_recharge_comfirm_btn").performClick();
		View page = decor.getChildAt(children);
		String url = shadowOf((WebView) page.findViewById(ResourceUtil.getId(screen, "webView"))).getLastLoadedUrl();
		assertTrue(url, url.startsWith("http://api.sdk.example/sdk/wappay/alipayapi.php?gameId=1000001&platformId=2&"));
		assertTrue(url, url.contains("&serverId=1%E5%8C%BA&roleId=%E5%89%91%E5%AE%A2&userName=" + account.getUserName() + "&amount=6.0&payWay=alipay_wap&"));
		assertTrue(url, url.contains("&session=" + account.getSession() + "&extra1=order-1&extra2=extra&") && url.endsWith("&cashier=0"));
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(children, decor.getChildCount());
		assertFalse(screen.isFinishing());

		choose(screen, 3);
		screen.findViewByName("sq_recharge_comfirm_btn").performClick();
		page = decor.getChildAt(children);
		assertTrue(shadowOf((WebView) page.findViewById(ResourceUtil.getId(screen, "webView"))).getLastLoadedUrl().endsWith("&cashier=2"));
		page.findViewById(ResourceUtil.getId(screen, "closeButton")).performClick();
		assertEquals(children, decor.getChildCount());
	}

	@Test
	public void cardsAreCheckedThenSentAndTheRefusalIsShown() {
		RechargeByQuotaActivity screen = open(30);
		choose(screen, 4);
		assertEquals(View.VISIBLE, screen.cardShowView.getVisibility());
		assertEquals(View.GONE, screen.alipayRatioView.getVisibility());
		TextView cardRatio = (TextView) screen.findViewByName("sq_recharge_card_ratio_tv");
		Device.await(() -> cardRatio.getText().length() > 0);
		assertEquals("30.0元可兑换270.0金币", cardRatio.getText().toString());
		TextView number = (TextView) screen.findViewByName("sq_recharge_card_number_et");
		TextView password = (TextView) screen.findViewByName("sq_recharge_card_pwd_et");
		View confirm = screen.findViewByName("sq_recharge_comfirm_btn");
		String[][] cases = { { "1234567890123456", "123456789012345678", "卡号不能为空或者格式不对" },
				{ "12345678901234567", "12345678901234567", "密码不能为空或者格式不对" } };
		for (String[] card : cases) {
			number.setText(card[0]);
			password.setText(card[1]);
			confirm.performClick();
			assertEquals(card[2], ShadowToast.getTextOfLatestToast());
		}
		choose(screen, 6);
		number.setText("12345678901234567");
		confirm.performClick();
		assertEquals("卡号不能为空或者格式不对", ShadowToast.getTextOfLatestToast());

		number.setText("ABC456789012345");
		password.setText("123456789");
		confirm.performClick();
		Device.await(() -> recorder.failure != null);
		assertEquals("充值卡支付失败，请核对卡号和密码", recorder.failure);
		assertEquals(recorder.failure, dialogMessage());
	}

	@Test
	public void theCardHelpExplainsTheChosenCard() {
		RechargeByQuotaActivity screen = open(30);
		choose(screen, 5);
		screen.findViewByName("sq_recharge_card_explian_ibtn").performClick();
		assertTrue(screen.explainDialog.isShowing());
		View help = screen.explainDialog.findViewById(ResourceUtil.getId(screen, "sq_recharge_explian_dialog_tv_content"));
		assertTrue(((TextView) help).getText().toString().startsWith("卡号为15位数字或字母，密码为19位数字。"));
		screen.explainDialog.findViewById(ResourceUtil.getId(screen, "sq_recharge_explian_dialog_btn_confirm")).performClick();
		assertFalse(screen.explainDialog.isShowing());
	}

	@Test
	public void bankTransferShowsItsTextInPlaceOfThePanels() {
		RechargeByQuotaActivity screen = open(6);
		choose(screen, 7);
		assertEquals(View.VISIBLE, screen.byPersonScrollView.getVisibility());
		assertEquals(View.GONE, screen.selectTypeContentView.getVisibility());
		assertTrue(screen.byPersonTextView.getText().toString().startsWith("一、银行转帐充值流程"));
	}

	@Test
	public void theTitleBarsLeftButtonLeavesWithBackKey() {
		RechargeByQuotaActivity screen = open(6);
		screen.findViewByName("sq_recharge_title_bar_button_left").performClick();
		assertTrue(screen.isFinishing());
		assertEquals("充值界面返回键和back监听", recorder.back);
	}
}
