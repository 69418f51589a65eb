/*
 * Lets the user pay a fixed recharge amount, read from PayManager, with one of several pay ways
 * listed in a ListView. initViews builds the shared static payTypes list from that amount.
 * initData binds the list to a PayTypeAdapter and requests the coin ratio for the current payType,
 * and the listeners set in initListeners drive the rest. The payType field indexes
 * RechargeConfig.payWayCodes: 0 sends a direct pay request, 1 to 3 open a signed pay page in a
 * WebView, and 4 to 6 check and send a card number and password. Replies come back through
 * ResultListener objects and a Handler that holds this activity.
 */
package com.braveren.android.sdk.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.braveren.android.sdk.apinterface.RechargeCallBack;
import com.braveren.android.sdk.network.NetworkChecker;
import com.braveren.android.sdk.parser.JsonParser;
import com.braveren.android.sdk.request.HttpRequest;
import com.braveren.android.sdk.request.PayParams;
import com.braveren.android.sdk.request.RatioRequestParams;
import com.braveren.android.sdk.util.AppUtil;
import com.braveren.android.sdk.util.DebugLog;
import com.braveren.android.sdk.util.PaySignUtil;
import com.braveren.android.sdk.util.RechargeConfig;
import com.braveren.android.sdk.util.ResourceUtil;
import com.braveren.android.sdk.util.ResultListener;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * <p>
 * 充值额度选择界面
 * </p>
 * */
public class RechargeByQuotaActivity extends BaseActivity {

	/**
	 * Names of the pay ways offered for the current amount, in display order; it is static,
	 * replaced by a new list on each initViews call and passed to PayTypeAdapter in initData.
	 */
	public static ArrayList payTypes;
	private ListView payTypeListView;
	TextView alipayTipsView;
	View cardShowView;
	TextView alipayRatioView;
	private EditText cardNumberEdit;
	private EditText cardPwdEdit;
	private ImageButton cardExplainButton;
	private View cardExplainView;
	private Button confirmButton;
	private TextView cardRatioView;
	private ImageButton rightTitleButton;
	private ImageButton leftTitleButton;
	View byPersonScrollView;
	TextView byPersonTextView;
	View selectTypeContentView;
	private FrameLayout.LayoutParams explainLayoutParams;
	/**
	 * Created on the first showExplainDialog call, reused afterwards, and dismissed in onDestroy
	 * if still showing.
	 */
	Dialog explainDialog;
	/**
	 * Set by submitPay for pay ways 1 to 3; onKeyDown steps back through its history on the back
	 * key.
	 */
	private WebView webPayView;

	int lastType = 0;
	// 当前选中的支付类型
	int payType = 0;
	// 金币单位
	String coinUnit = "金币";
	// 金币比例
	int coinRatio = 10;
	// 充值金额
	float rechargeAmount = 0;
	// 卡号
	private String cardNumber;
	// 卡密
	private String cardPassword;
	// 支付请求菊花
	ProgressDialog progressDialog = null;
	// 对话框图标
	int infoIconId = android.R.drawable.ic_dialog_info;
	// 卡充说明标题
	private TextView explainTitleView = null;
	// 卡充说明内容
	private TextView explainContentView = null;
	// 充值金额提示
	private TextView quotaTipsView = null;
	// WebView是否显示
	private boolean webPayShowing = false;

	// 充值回调接口
	RechargeCallBack rechargeCallBack;
	// 比例请求回调
	private ResultListener ratioCallback = new RatioResultListener(this);
	// 卡充支付回调
	private ResultListener cardPayCallback = new CardPayResultListener(this);
	// 支付宝支付回调
	private ResultListener aliPayCallback = new AliPayResultListener(this);
	// 适配器
	PayTypeAdapter payTypeAdapter;
	// 请求返回hadler
	Handler handler = new RechargeHandler(this);

	/**
	 * <p>
	 * 根据金额来选择显示类型
	 * </p>
	 * 
	 * @param amount
	 *            自定义金额
	 * */
	private void addCardPayTypes(Float amount) {

		// Each card kind is added at most once, when the amount equals one of its listed values;
		// the break stops a repeated value from adding the same name twice. Example: if 50 were
		// listed in both szkCardAmounts and telCardAmounts, an amount of 50 would add names 4 and
		// 6, in that order.
		for (int i = 0; i < RechargeConfig.szkCardAmounts.length; i++) {
			if (amount.floatValue() == RechargeConfig.szkCardAmounts[i]) {
				payTypes.add(RechargeConfig.payTypeNames[4]);
				break;
			}
		}

		for (int i = 0; i < RechargeConfig.ydkCardAmounts.length; i++) {
			if (amount.floatValue() == RechargeConfig.ydkCardAmounts[i]) {
				payTypes.add(RechargeConfig.payTypeNames[5]);
				break;
			}
		}

		for (int i = 0; i < RechargeConfig.telCardAmounts.length; i++) {
			if (amount.floatValue() == RechargeConfig.telCardAmounts[i]) {
				payTypes.add(RechargeConfig.payTypeNames[6]);
				break;
			}
		}

	}

	/**
	 * <p>
	 * 显示卡充选择说明
	 * </p>
	 * */
	void showExplainDialog(String title, String content) {

		// The view, its title and content views and the confirm listener are made once and reused;
		// later calls only replace the two texts.
		if (cardExplainView == null) {
			cardExplainView = LayoutInflater.from(this).inflate(ResourceUtil.getLayoutId(this, "sq_recharge_cardexplian_dialog_layout"), null);
			explainTitleView = (TextView) cardExplainView.findViewById(ResourceUtil.getId(this, "sq_recharge_explian_dialog_tv_title"));
			explainContentView = (TextView) cardExplainView.findViewById(ResourceUtil.getId(this, "sq_recharge_explian_dialog_tv_content"));
			Button confirmButton = (Button) cardExplainView.findViewById(ResourceUtil.getId(this, "sq_recharge_explian_dialog_btn_confirm"));
			confirmButton.setOnClickListener(new ExplainConfirmListener(this));
		}

		explainTitleView.setText(title);
		// The content is parsed as HTML, so markup in the help text is rendered instead of shown
		// as tags.
		explainContentView.setText(Html.fromHtml(content));

		// The size is fixed on the first call from the screen size at that moment, and a later
		// rotation keeps it. Example: a 1080x1920 portrait screen gives width 756 and height
		// 1920*0.8 = 1536, then 1536*0.8 = 1228. A 1920x1080 landscape screen gives width 1344 and
		// height 864*0.9 = 777.
		if (explainLayoutParams == null) {
			// 横竖屏适配
			int screenWidth = AppUtil.getScreenWidth(this);
			int screenHeight = AppUtil.getScreenHeight(this);
			int width = (int) (screenWidth * 0.7);
			int height = (int) (screenHeight * 0.8);

			int orientation = AppUtil.getOrientation(this);
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				height = (int) (height * 0.9);
			} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				height = (int) (height * 0.8);
			}

			explainLayoutParams = new FrameLayout.LayoutParams(width, height);
			explainLayoutParams.gravity = Gravity.CENTER;
		}

		// The cached view is added to one dialog only once, since a view can have just one parent.
		if (explainDialog == null) {
			explainDialog = new Dialog(this, android.R.style.Theme_Translucent);
			explainDialog.addContentView(cardExplainView, explainLayoutParams);
		}

		// This guard keeps a repeated tap from calling show on a dialog that is already visible.
		if (!explainDialog.isShowing()) {
			explainDialog.show();
		}

	}

	/**
	 * <p>
	 * 金额改变设置比例
	 * </p>
	 * */
	void updateRatioText(Float amount) {

		// Ways 0 to 3 write the ratio under the pay page option, 4 to 6 under the card form, and
		// any other type changes nothing. Example: amount 6.0 with coinRatio 10 gives
		// "6.0元可兑换60.0金币", while an amount of 0 clears the text.
		switch (payType) {
		case 0:
		case 1:
		case 2:
		case 3:

			if (amount == 0) {
				alipayRatioView.setText("");
			} else {
				alipayRatioView.setText(amount + "元可兑换" + amount * coinRatio + coinUnit);
			}
			break;

		case 4:
		case 5:
		case 6:

			if (amount == 0) {
				cardRatioView.setText("");
			} else {
				cardRatioView.setText(amount + "元可兑换" + amount * coinRatio + coinUnit);
			}
			break;

		default:
			break;
		}

	}

	/**
	 * <p>
	 * 验证密码
	 * </p>
	 * 
	 * @param cardPwd
	 *            卡密
	 * @return
	 *         <ul>
	 *         <li><b>true</b>格式正确
	 *         <li><b>false</b>格式错误
	 *         </ul>
	 * */
	private boolean checkCardPassword(String cardPwd) {

		// Empty input, or a payType outside 4 to 6, gives false. The patterns are anchored with ^
		// and $, so find has to match the whole string: type 4 needs exactly 18 digits, type 5
		// needs 19, and type 6 needs 8 or 9.
		if (!TextUtils.isEmpty(cardPwd)) {
			Pattern pattern = null;
			switch (payType) {
			case 4:
				pattern = Pattern.compile("^\\d{18}$");
				break;

			case 5:
				pattern = Pattern.compile("^\\d{19}$");
				break;

			case 6:
				pattern = Pattern.compile("^\\d{8,9}$");
				break;

			default:
				break;
			}
			if (pattern != null) {
				return pattern.matcher(cardPwd).find();
			}
		}

		return false;
	}

	/**
	 * <p>
	 * 验证卡号
	 * </p>
	 * 
	 * @param cardNo
	 *            卡号
	 * @return
	 *         <ul>
	 *         <li><b>true</b>格式正确
	 *         <li><b>false</b>格式错误
	 *         </ul>
	 * */
	private boolean checkCardNumber(String cardNo) {

		// This uses the same scheme as checkCardPassword. Type 4 needs exactly 17 digits, types 5
		// and 6 need exactly 15 letters or digits, and every other type is rejected.
		if (!TextUtils.isEmpty(cardNo)) {
			Pattern pattern = null;
			switch (payType) {
			case 4:
				pattern = Pattern.compile("^\\d{17}$");
				break;

			case 5:
				pattern = Pattern.compile("^[0-9a-zA-Z]{15}$");
				break;

			case 6:
				pattern = Pattern.compile("^[0-9a-zA-Z]{15}$");
				break;

			default:
				break;
			}

			if (pattern != null) {
				return pattern.matcher(cardNo).find();
			}
		}

		return false;
	}

	/**
	 * <p>
	 * 请求支付比例
	 * </p>
	 * */
	final void requestPayRatio() {
		// The request uses the payType selected at the time of the call, and its reply is handled
		// by ratioCallback.
		sendRequest(ratioRequest(this, payType), ratioCallback);
	}

	/** The signed request for a pay way's coin ratio; the free recharge screen sends it too. */
	static HttpRequest ratioRequest(Context context, int payType) {

		// 随机数
		int nonce = AppUtil.getNonce();
		// 校验字符串
		String checkString = PayManager.getInstance().getGameId() + RechargeConfig.payWayCodes[payType] + nonce + "SIGN_SALT_PLACEHOLDER";
		// 所有参数
		RatioRequestParams params = new RatioRequestParams(PayManager.getInstance().getGameId(), RechargeConfig.payWayCodes[payType], nonce, AppUtil.md5(checkString));

		// The same nonce goes into the MD5 check string (game id + pay way code + nonce + salt)
		// and into the params, so the signature is tied to that one nonce.
		return new HttpRequest("http://api.sdk.example/sdk/ext/pay_way_ratio.php", context, params, new JsonParser());
	}

	/**
	 * <p>
	 * 发送支付请求
	 * </p>
	 * */
	final void submitPay() {

		// Dispatches on payType. Without a logged-in user every branch does nothing and shows no
		// message.
		switch (payType) {
		case 0:

			// Both a network connection and a logged-in user are needed; otherwise the tap is
			// ignored without feedback.
			if (new NetworkChecker(this).isNetworkAvailable() && getLoginUser() != null) {
				int nonce = AppUtil.getNonce();
				// The check string joins game id, platform id, device id, role id, server id, user
				// name, amount, pay way code and nonce in that order, and the app key is appended
				// before hashing. PayParams takes server id before role id, so the two orders
				// differ. The amount goes through String.valueOf, so 50f becomes "50.0", the same
				// text that is sent as a param.
				String check = PayManager.getInstance().getGameId() + PayManager.getInstance().getPlatformId() + AppUtil.getDeviceId() + PayManager.getInstance().getRoleId()
						+ PayManager.getInstance().getServerId() + getLoginUser().getUserName() + String.valueOf(rechargeAmount) + RechargeConfig.payWayCodes[payType] + nonce;
				String extra1 = PayManager.getInstance().getOrderExtra();
				String extra2 = PayManager.getInstance().getPayExtra();
				PayParams params = new PayParams(PayManager.getInstance().getGameId(), PayManager.getInstance().getPlatformId(), AppUtil.getDeviceId(), PayManager.getInstance().getServerId(),
						PayManager.getInstance().getRoleId(), getLoginUser().getUserName(), String.valueOf(rechargeAmount), RechargeConfig.payWayCodes[payType],
						PayManager.getInstance().getChannelId(), nonce, getSessionInfo(), extra1, extra2, AppUtil.getDeviceInfo(),
						AppUtil.md5(check + PayManager.getInstance().getAppKey()));
				// A loading dialog that is already showing is not shown again, so repeated taps do
				// not stack dialogs.
				if (loadingDialog == null || !loadingDialog.isShowing()) {
					showLoadingDialog();
				}
				// 发送请求
				HttpRequest request = new HttpRequest("http://api.sdk.example/sdk/pay/", getApplicationContext(), params, new JsonParser());
				sendRequest(request, aliPayCallback);
			}
			break;

		case 1:
			if (getLoginUser() != null) {

				// This is set before the page opens so that onKeyDown's back handling can remove
				// the added pay view.
				webPayShowing = true;
				int nonce = AppUtil.getNonce();
				String check = PayManager.getInstance().getGameId() + PayManager.getInstance().getPlatformId() + AppUtil.getDeviceId() + PayManager.getInstance().getRoleId()
						+ PayManager.getInstance().getServerId() + getLoginUser().getUserName() + String.valueOf(rechargeAmount) + RechargeConfig.payWayCodes[payType] + nonce;
				String extra1 = PayManager.getInstance().getOrderExtra();
				String extra2 = PayManager.getInstance().getPayExtra();
				PayParams params = new PayParams(PayManager.getInstance().getGameId(), PayManager.getInstance().getPlatformId(), AppUtil.getDeviceId(), PayManager.getInstance().getServerId(),
						PayManager.getInstance().getRoleId(), getLoginUser().getUserName(), String.valueOf(rechargeAmount), RechargeConfig.payWayCodes[payType],
						PayManager.getInstance().getChannelId(), nonce, getSessionInfo(), extra1, extra2, AppUtil.getDeviceInfo(),
						AppUtil.md5(check + PayManager.getInstance().getAppKey()));
				String payUrl = null;
				// Game id 1000005 uses a different pay page endpoint; the three web branches make
				// the same choice.
				if (1000005 == PayManager.getInstance().getGameId()) {
					payUrl = PaySignUtil.buildPayUrl(params, "http://api.sdk.example/sdk/wappay/partner_alipayapi.php");
				} else {
					payUrl = PaySignUtil.buildPayUrl(params, "http://api.sdk.example/sdk/wappay/alipayapi.php");
				}
				// The cashier value differs per web branch: 0 here, 1 for type 2 and 2 for type 3.
				payUrl = payUrl + "&cashier=0";

				DebugLog.log("RechargeByQuotaActivity", payUrl);
				// The returned WebView is kept so that onKeyDown can step back through its
				// history.
				webPayView = AppUtil.showPayWebView(this, payUrl, PayManager.getInstance().getGameId());

			}
			break;

		case 2:
			if (getLoginUser() != null) {

				webPayShowing = true;
				int nonce = AppUtil.getNonce();
				String check = PayManager.getInstance().getGameId() + PayManager.getInstance().getPlatformId() + AppUtil.getDeviceId() + PayManager.getInstance().getRoleId()
						+ PayManager.getInstance().getServerId() + getLoginUser().getUserName() + String.valueOf(rechargeAmount) + RechargeConfig.payWayCodes[payType] + nonce;
				String extra1 = PayManager.getInstance().getOrderExtra();
				String extra2 = PayManager.getInstance().getPayExtra();
				PayParams params = new PayParams(PayManager.getInstance().getGameId(), PayManager.getInstance().getPlatformId(), AppUtil.getDeviceId(), PayManager.getInstance().getServerId(),
						PayManager.getInstance().getRoleId(), getLoginUser().getUserName(), String.valueOf(rechargeAmount), RechargeConfig.payWayCodes[payType],
						PayManager.getInstance().getChannelId(), nonce, getSessionInfo(), extra1, extra2, AppUtil.getDeviceInfo(),
						AppUtil.md5(check + PayManager.getInstance().getAppKey()));
				String payUrl = null;
				if (1000005 == PayManager.getInstance().getGameId()) {
					payUrl = PaySignUtil.buildPayUrl(params, "http://api.sdk.example/sdk/wappay/partner_alipayapi.php");
				} else {
					payUrl = PaySignUtil.buildPayUrl(params, "http://api.sdk.example/sdk/wappay/alipayapi.php");
				}
				payUrl = payUrl + "&cashier=1";

				DebugLog.log("RechargeByQuotaActivity", payUrl);
				webPayView = AppUtil.showPayWebView(this, payUrl, PayManager.getInstance().getGameId());

			}
			break;

		case 3:
			if (getLoginUser() != null) {

				webPayShowing = true;
				int nonce = AppUtil.getNonce();
				String check = PayManager.getInstance().getGameId() + PayManager.getInstance().getPlatformId() + AppUtil.getDeviceId() + PayManager.getInstance().getRoleId()
						+ PayManager.getInstance().getServerId() + getLoginUser().getUserName() + String.valueOf(rechargeAmount) + RechargeConfig.payWayCodes[payType] + nonce;
				String extra1 = PayManager.getInstance().getOrderExtra();
				String extra2 = PayManager.getInstance().getPayExtra();
				PayParams params = new PayParams(PayManager.getInstance().getGameId(), PayManager.getInstance().getPlatformId(), AppUtil.getDeviceId(), PayManager.getInstance().getServerId(),
						PayManager.getInstance().getRoleId(), getLoginUser().getUserName(), String.valueOf(rechargeAmount), RechargeConfig.payWayCodes[payType],
						PayManager.getInstance().getChannelId(), nonce, getSessionInfo(), extra1, extra2, AppUtil.getDeviceInfo(),
						AppUtil.md5(check + PayManager.getInstance().getAppKey()));
				String payUrl = null;
				if (1000005 == PayManager.getInstance().getGameId()) {
					payUrl = PaySignUtil.buildPayUrl(params, "http://api.sdk.example/sdk/wappay/partner_alipayapi.php");
				} else {
					payUrl = PaySignUtil.buildPayUrl(params, "http://api.sdk.example/sdk/wappay/alipayapi.php");
				}
				payUrl = payUrl + "&cashier=2";
				webPayView = AppUtil.showPayWebView(this, payUrl, PayManager.getInstance().getGameId());
				DebugLog.log("RechargeByQuotaActivity", payUrl);

			}
			break;

		case 4:
		case 5:
		case 6:

			if (getLoginUser() != null) {

				// 卡号
				cardNumber = cardNumberEdit.getText().toString().trim();
				// 卡密
				cardPassword = cardPwdEdit.getText().toString().trim();

				// Both fields are trimmed before checking. A bad card number stops here with a
				// toast before the password is looked at, and nothing is sent.
				if (cardNumber == null || "".equals(cardNumber) || !checkCardNumber(cardNumber)) {
					AppUtil.showToast(this, "卡号不能为空或者格式不对");
					return;
				}

				if (cardPassword == null || "".equals(cardPassword) || !checkCardPassword(cardPassword)) {
					AppUtil.showToast(this, "密码不能为空或者格式不对");
					return;
				}

				int nonce = AppUtil.getNonce();
				String check = PayManager.getInstance().getGameId() + PayManager.getInstance().getPlatformId() + AppUtil.getDeviceId() + PayManager.getInstance().getRoleId()
						+ PayManager.getInstance().getServerId() + getLoginUser().getUserName() + String.valueOf(rechargeAmount) + RechargeConfig.payWayCodes[payType] + nonce;
				String extra1 = PayManager.getInstance().getOrderExtra();
				String extra2 = PayManager.getInstance().getPayExtra();
				// Card payments also pass card number, password and the amount a second time. The
				// MD5 input is still only the check string plus the app key, so the card data is
				// not part of it.
				PayParams params = new PayParams(PayManager.getInstance().getGameId(), PayManager.getInstance().getPlatformId(), AppUtil.getDeviceId(), PayManager.getInstance().getServerId(),
						PayManager.getInstance().getRoleId(), getLoginUser().getUserName(), String.valueOf(rechargeAmount), RechargeConfig.payWayCodes[payType],
						PayManager.getInstance().getChannelId(), nonce, cardNumber, cardPassword, getSessionInfo(), String.valueOf(rechargeAmount), extra1, extra2,
						AppUtil.getDeviceInfo(), AppUtil.md5(check + PayManager.getInstance().getAppKey()));
				if (loadingDialog == null || !loadingDialog.isShowing()) {
					showLoadingDialog();
				}
				// 发送请求
				HttpRequest request = new HttpRequest("http://api.sdk.example/sdk/pay/", getApplicationContext(), params, new JsonParser());
				// The reply goes to cardPayCallback, not aliPayCallback.
				sendRequest(request, cardPayCallback);
			}

			break;

		default:
			break;
		}
	}

	/**
	 * <p>
	 * 关闭支付请求进度框
	 * </p>
	 * */
	final void dismissProgressDialog() {

		// The field is cleared after dismiss, so repeated calls do nothing; any exception from
		// dismiss is printed and swallowed.
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initViews() {

		// Views are looked up by resource name, so the layout chosen in setLayout must already be
		// in place and contain every one of these names.
		payTypeListView = (ListView) findViewByName("sq_recharge_select_type_listview");
		alipayTipsView = (TextView) findViewByName("sq_recharge_alipay_tips_tv");
		cardShowView = findViewByName("sq_recharge_card_show_inculde");
		alipayRatioView = (TextView) findViewByName("sq_recharge_alipay_ratio_tv");
		cardNumberEdit = (EditText) findViewByName("sq_recharge_card_number_et");
		cardPwdEdit = (EditText) findViewByName("sq_recharge_card_pwd_et");
		cardExplainButton = (ImageButton) findViewByName("sq_recharge_card_explian_ibtn");
		confirmButton = (Button) findViewByName("sq_recharge_comfirm_btn");
		cardRatioView = (TextView) findViewByName("sq_recharge_card_ratio_tv");
		leftTitleButton = (ImageButton) findViewByName("sq_recharge_title_bar_button_left");

		byPersonScrollView = findViewByName("sq_recharge_byperson_scrollview");
		// The by-person panel starts hidden.
		byPersonScrollView.setVisibility(View.GONE);

		selectTypeContentView = findViewByName("sq_recharge_select_type_content_relativelayout");
		byPersonTextView = (TextView) findViewByName("sq_recharge_byperson_tv");
		quotaTipsView = (TextView) findViewByName("sq_recharge_quota_tips");
		rightTitleButton = (ImageButton) findViewByName("sq_recharge_title_bar_button_right");
		// The amount is read once here; the card list, the tips text and every pay request use
		// this copy.
		rechargeAmount = PayManager.getInstance().getRechargeAmount();

		// 获得符合条件的充值方式
		payTypes = new ArrayList();

		// For game id 1000005, payTypeNames[0] is left out of the list. reportPayStatus is sent
		// for pay way code 1 either way, with status "2" in this branch and "0" in the other.
		if (1000005 != PayManager.getInstance().getGameId()) {
			payTypes.add(RechargeConfig.payTypeNames[0]);
			PayManager.getInstance().reportPayStatus(context, PayManager.getInstance().getChannelId(), PayManager.getInstance().getPlatformId(), RechargeConfig.payWayCodes[1], String.valueOf(2),
					RechargeConfig.payTypeNames[1]);
		} else {
			PayManager.getInstance().reportPayStatus(context, PayManager.getInstance().getChannelId(), PayManager.getInstance().getPlatformId(), RechargeConfig.payWayCodes[1], String.valueOf(0),
					RechargeConfig.payTypeNames[1]);
		}

		// The final order is name 0 (when present), names 1 to 3, the card names that match the
		// amount, then name 7. When name 0 is absent, each list position is one lower than its
		// name's index.
		payTypes.add(RechargeConfig.payTypeNames[1]);
		payTypes.add(RechargeConfig.payTypeNames[2]);
		payTypes.add(RechargeConfig.payTypeNames[3]);
		addCardPayTypes(rechargeAmount);
		payTypes.add(RechargeConfig.payTypeNames[7]);
	}

	@Override
	protected void setLayout() {
		setContentViewByName("sq_rechargebyquota_activity");
	}

	@Override
	protected void initData() {

		// 显示充值金额
		quotaTipsView.setText("充值金额：" + rechargeAmount + "元");

		rechargeCallBack = PayManager.getInstance().getRechargeCallBack();
		// 支付方式列表
		payTypeAdapter = new PayTypeAdapter(this, payTypes);
		// payTypes and payTypeListView are set in initViews, which must run before this method.
		payTypeListView.setAdapter(payTypeAdapter);

		// 请求默认比例
		requestPayRatio();
	}

	@Override
	protected void initListeners() {

		payTypeListView.setOnItemClickListener(new RechargeOptionClickListener(this));
		cardExplainButton.setOnClickListener(new CardExplainClickListener(this));
		confirmButton.setOnClickListener(new SubmitClickListener(this));
		leftTitleButton.setOnClickListener(new LeftTitleClickListener(this));
		rightTitleButton.setOnClickListener(new RightTitleClickListener(this));
	}

	@Override
	public boolean needCheckLogin() {
		// No login check on entry; submitPay checks getLoginUser itself before each payment.
		return false;
	}

	@Override
	public void onBackPressed() {
		// super runs first, so the recharge callback is told only after the default back handling.
		super.onBackPressed();

		if (rechargeCallBack != null) {

			rechargeCallBack.backKey("充值界面返回键和back监听");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Dialogs still showing are dismissed so that none stays bound to the destroyed activity's
		// window; errors are printed and ignored.
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			if (explainDialog != null && explainDialog.isShowing()) {
				explainDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isHandled = false;

		// Back key order: first step back in the pay WebView's history, then close the pay view,
		// then the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webPayView != null && webPayView.canGoBack()) {

			webPayView.goBack();
			isHandled = true;

		} else if (keyCode == KeyEvent.KEYCODE_BACK && webPayShowing) {

			// 移除刚才添加的View
			ViewGroup parentView = (ViewGroup) getWindow().getDecorView();
			// Removes the decor view's last child and clears the flag, so the next back press
			// falls through to the default handling.
			parentView.removeViewAt(parentView.getChildCount() - 1);
			webPayShowing = false;
			isHandled = true;
		} else {
			isHandled = super.onKeyDown(keyCode, event);
		}
		return isHandled;
	}

}
