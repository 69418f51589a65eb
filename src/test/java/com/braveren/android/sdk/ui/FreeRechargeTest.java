/*
 * Robolectric tests of RechargeActivity. They check that choosing a pay type swaps the amount list
 * and panels, that a grid pick or a typed amount is confirmed, and that the amount reaches
 * RechargeByQuotaActivity. Each test registers in @Before, then opens the screen through doSdkPay
 * and waits for the ratio label before clicking. The fake server answers that label as 1元可兑换10金币.
 */
package com.braveren.android.sdk.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.braveren.android.sdk.model.RechargeResult;
import com.braveren.android.sdk.util.RechargeConfig;
import com.dravalix.ThirdPartSdk;
import com.dravalix.host.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FreeRechargeTest {

	/**
	 * The registered account, whose name and uid are passed to doSdkPay.
	 */
	private RechargeResult account;

	@Before
	public void login() {
		account = Play.startAndRegister();
	}

	private RechargeActivity open() {
		// The 50 passed here is not what the quota screen receives; confirm decides that amount
		// later, as the tests below show.
		ThirdPartSdk.doSdkPay(account.getUserName(), "剑客", "token", 50, (short) 1, (short) 2, account.getUserUid());
		RechargeActivity screen = (RechargeActivity) Device.next().get();
		TextView ratio = (TextView) screen.findViewByName("sq_recharge_alipay_ratio_tv");
		// The ratio answer comes back asynchronously, so the test waits for the label to fill
		// before checking it.
		Device.await(() -> ratio.getText().length() > 0);
		assertEquals("1元可兑换10金币", ratio.getText().toString());
		return screen;
	}

	/**
	 * Fires the list's item-click listener with the position used as both position and id.
	 */
	private void click(RechargeActivity screen, String list, int position) {
		((AdapterView<?>) screen.findViewByName(list)).performItemClick(null, position, position);
	}

	/**
	 * Confirms, checks that the screen closed, and returns the amount the next quota screen holds,
	 * as a float.
	 */
	private float confirm(RechargeActivity screen) {
		screen.findViewByName("sq_recharge_comfirm_btn").performClick();
		assertTrue(screen.isFinishing());
		RechargeByQuotaActivity quota = (RechargeByQuotaActivity) Device.next().get();
		return quota.rechargeAmount;
	}

	@After
	public void settle() {
		Device.settle();
	}

	@Test
	public void aPickedCardAmountIsPaidOnTheQuotaScreen() {
		RechargeActivity screen = open();
		// Index 4, a card type, switches the grid to szkCardAmounts and shows the card panel
		// instead of the alipay one.
		click(screen, "sq_recharge_select_type_listview", 4);
		assertArrayEquals(RechargeConfig.szkCardAmounts, screen.moneyAdapter.getAmounts());
		assertEquals(View.VISIBLE, screen.cardShowInclude.getVisibility());
		assertEquals(View.GONE, screen.alipayShowInclude.getVisibility());
		click(screen, "sq_recharge_grid_seletor_gv", 2);
		// Grid position 2 of szkCardAmounts is 30.
		assertEquals(30, screen.amount);
		screen.findViewByName("sq_recharge_comfirm_btn").performClick();
		RechargeByQuotaActivity quota = (RechargeByQuotaActivity) Device.next().get();
		// The quota screen shows the amount with one decimal, so 30 becomes 30.0.
		assertEquals("充值金额：30.0元", ((TextView) quota.findViewByName("sq_recharge_quota_tips")).getText().toString());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aTypedAmountWinsOverNoneAndAPickClearsIt() {
		RechargeActivity screen = open();
		// With nothing picked and nothing typed, confirm refuses with a toast and the screen stays
		// open.
		screen.findViewByName("sq_recharge_comfirm_btn").performClick();
		assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
		screen.alipayCustomEdit.setText("88");
		// With no pick, a typed 88 is paid, since payType 0 lies within 0 to 3.
		assertEquals(88f, confirm(screen), 0);

		screen = open();
		screen.alipayCustomEdit.setText("88");
		// Picking position 1 (20) empties the typed text, so confirm pays 20, not 88.
		click(screen, "sq_recharge_grid_seletor_gv", 1);
		assertEquals("", screen.alipayCustomEdit.getText().toString());
		assertEquals(20f, confirm(screen), 0);
	}

	@Test
	public void switchingTypeMarksTheFirstAmountOfItsListAndBankTransferHidesThem() {
		RechargeActivity screen = open();
		// Marks 100 from the alipay list, then switches to index 5, which loads ydkCardAmounts and
		// marks its first amount.
		click(screen, "sq_recharge_grid_seletor_gv", 4);
		click(screen, "sq_recharge_select_type_listview", 5);
		assertArrayEquals(RechargeConfig.ydkCardAmounts, screen.moneyAdapter.getAmounts());
		assertEquals(0, screen.selectedAmountIndex);
		// Index 7 hides the amount panel and shows the by-person text instead.
		click(screen, "sq_recharge_select_type_listview", 7);
		assertEquals(View.VISIBLE, screen.byPersonScrollView.getVisibility());
		assertEquals(View.GONE, screen.selectTypeContent.getVisibility());
		// Back on index 1, the alipay list returns with its first amount, 10, marked, so confirm
		// pays 10.
		click(screen, "sq_recharge_select_type_listview", 1);
		assertArrayEquals(RechargeConfig.alipayAmounts, screen.moneyAdapter.getAmounts());
		assertEquals(10f, confirm(screen), 0);
	}
}
