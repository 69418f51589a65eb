/*
 * First recharge screen: the user picks a pay type from a list and an amount from a grid, or types
 * one, and confirm stores the amount in PayManager, opens RechargeByQuotaActivity and finishes
 * this screen. The selection state lives in the package-visible fields payType, selectedIndex,
 * selectedAmountIndex and amount. PaymentTypeClickListener and ChannelClickListener are handed
 * this activity. Both adapters read the selection indexes when drawing, so the marks follow those
 * fields. On start the ratio for pay type 0 is requested and shown.
 */
package com.braveren.android.sdk.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.braveren.android.sdk.util.AppUtil;
import com.braveren.android.sdk.util.RechargeConfig;
import com.braveren.android.sdk.util.ResultListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * <p>
 * 充值界面：用户选择支付方式和金额，再到额度充值界面支付
 * </p>
 * */
public class RechargeActivity extends BaseActivity {

	/**
	 * Static, so every instance of this screen shares it and each initData replaces it; it is a
	 * mutable copy of RechargeConfig.payTypeNames.
	 */
	static ArrayList<String> paymentTypes;
	private ListView typeListView;
	private GridView moneyGridView;
	private TextView alipayRatioText;
	private TextView cardRatioText;
	private Button confirmButton;
	/**
	 * These views and adapters are package-visible so the listener classes given this activity,
	 * and the tests, can reach them.
	 */
	TextView alipayTipsText;
	EditText alipayCustomEdit;
	View alipayShowInclude;
	View cardShowInclude;
	View selectTypeContent;
	View byPersonScrollView;
	TextView byPersonTextView;
	PayTypeAdapter typeAdapter;
	MoneyAdapter moneyAdapter;

	// 当前选中的支付类型
	int payType = 0;
	// 选中的支付类型在列表中的位置
	int selectedIndex = 0;
	// 选中的金额在金额列表中的位置，-1为未选
	int selectedAmountIndex = -1;
	// 选中的金额
	int amount = 0;

	@Override
	protected void setLayout() {
		setContentViewByName("sq_recharge_activity");
	}

	@Override
	protected void initViews() {
		typeListView = (ListView) findViewByName("sq_recharge_select_type_listview");
		moneyGridView = (GridView) findViewByName("sq_recharge_grid_seletor_gv");
		alipayRatioText = (TextView) findViewByName("sq_recharge_alipay_ratio_tv");
		cardRatioText = (TextView) findViewByName("sq_recharge_card_ratio_tv");
		confirmButton = (Button) findViewByName("sq_recharge_comfirm_btn");
		alipayTipsText = (TextView) findViewByName("sq_recharge_alipay_tips_tv");
		alipayCustomEdit = (EditText) findViewByName("sq_recharge_alipay_custom_et");
		alipayShowInclude = findViewByName("sq_recharge_alipay_show_inculde");
		cardShowInclude = findViewByName("sq_recharge_card_show_inculde");
		selectTypeContent = findViewByName("sq_recharge_select_type_content_relativelayout");
		byPersonScrollView = findViewByName("sq_recharge_byperson_scrollview");
		byPersonTextView = (TextView) findViewByName("sq_recharge_byperson_tv");
	}

	@Override
	protected void initData() {
		paymentTypes = new ArrayList<String>(Arrays.asList(RechargeConfig.payTypeNames));
		// The anonymous subclass reports selectedIndex at draw time, so changing that field and
		// redrawing moves the mark.
		typeAdapter = new PayTypeAdapter(this, paymentTypes) {
			@Override
			int selected() {
				return selectedIndex;
			}
		};
		typeListView.setAdapter(typeAdapter);
		moneyAdapter = new MoneyAdapter();
		// The grid starts on alipayAmounts, matching payType 0, with no amount marked because
		// selectedAmountIndex starts at -1.
		moneyAdapter.setAmounts(RechargeConfig.alipayAmounts);
		moneyGridView.setAdapter(moneyAdapter);
		// Called after both adapters exist; the answer arrives through the listener built in
		// requestRatio.
		requestRatio();
	}

	@Override
	protected void initListeners() {
		typeListView.setOnItemClickListener(new PaymentTypeClickListener(this));
		moneyGridView.setOnItemClickListener(new ChannelClickListener(this));
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirm();
			}
		});
	}

	/**
	 * <p>
	 * 请求当前支付方式的比例
	 * </p>
	 * */
	final void requestRatio() {
		// The request is built for the current payType, and both ratio labels get the same text:
		// ratio 10 and unit 金币 give "1元可兑换10金币". A missing ratio shows 0 and a missing unit shows
		// nothing.
		sendRequest(RechargeByQuotaActivity.ratioRequest(this, payType), new ResultListener() {
			@Override
			public void onSuccess(Object result) {
				JSONObject json = (JSONObject) result;
				String text = "1元可兑换" + json.optInt("ratio") + json.optString("unit");
				alipayRatioText.setText(text);
				cardRatioText.setText(text);
			}

			@Override
			public void onFailure(String message) {
				AppUtil.showToast(RechargeActivity.this, message);
			}
		});
	}

	/**
	 * <p>
	 * 以输入的金额（支付类型0到3）或选中的金额去支付
	 * </p>
	 * */
	final void confirm() {
		String custom = alipayCustomEdit.getText().toString().trim();
		// Starts from the marked grid amount, or 0 when none is marked (-1).
		int chosen = selectedAmountIndex >= 0 ? moneyAdapter.getAmounts()[selectedAmountIndex] : 0;
		// For pay types 0 to 3 a non-empty typed amount overrides the pick: with 20 marked and
		// "88" typed, 88 is paid. Other types ignore the text field.
		if (payType <= 3 && custom.length() > 0) {
			chosen = Integer.parseInt(custom);
		}
		// Zero or less, meaning nothing picked and nothing typed, stops here with a toast and
		// leaves the screen open.
		if (chosen <= 0) {
			AppUtil.showToast(this, "请选择充值金额");
			return;
		}
		// The amount travels through PayManager; the Intent carries no extras.
		PayManager.getInstance().setRechargeAmount(chosen);
		startActivity(new Intent(this, RechargeByQuotaActivity.class));
		// Finishing here takes this screen off the back stack, so back from the quota screen does
		// not return to it.
		finish();
	}

	/**
	 * The amounts of the chosen pay type; the one at selectedAmountIndex is marked.
	 */
	class MoneyAdapter extends BaseAdapter {

		/**
		 * setAmounts keeps the caller's array itself, here one of the RechargeConfig arrays.
		 */
		private int[] amounts;

		int[] getAmounts() {
			return amounts;
		}

		void setAmounts(int[] amounts) {
			this.amounts = amounts;
		}

		@Override
		public int getCount() {
			// amounts must be set before the grid draws; initData sets it before setAdapter.
			return amounts.length;
		}

		@Override
		public Object getItem(int position) {
			return amounts[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled view is reused, so the text and mark are set again on every call:
			// position 3 of alipayAmounts reads "50元".
			TextView item = (TextView) (convertView != null ? convertView : AppUtil.inflateLayout(RechargeActivity.this, "sq_recharge_money_item_layout"));
			item.setText(amounts[position] + "元");
			// The mark is applied with whether this cell's position equals selectedAmountIndex.
			PayTypeAdapter.mark(item, position == selectedAmountIndex);
			return item;
		}
	}
}
