package com.braveren.android.sdk.util;

/**
 * The pay types the recharge screens offer, indexed by pay type (0 to 7), and the amounts each
 * type allows.
 */
public class RechargeConfig {

	public static final String[] payTypeNames = { "支付宝", "支付宝网页", "信用卡", "储蓄卡", "神州行充值卡", "联通充值卡", "电信充值卡", "人工充值" };
	public static final String[] payTypeItems = payTypeNames;
	public static final String[] payWayNames = payTypeNames;

	// 服务器上的支付方式编码
	public static final String[] payTypeCodes = { "alipay", "alipay_wap", "credit_wap", "debit_wap", "szx_card", "unicom_card", "telecom_card", "bank" };
	public static final String[] payWayCodes = payTypeCodes;

	// 统计事件来源：打开充值界面、选择支付方式
	public static final String[] eventTypes = { "open", "select" };
	public static final String[] sources = eventTypes;

	public static final int[] alipayAmounts = { 10, 20, 30, 50, 100, 200, 300, 500 };
	public static final int[] firstCardAmounts = { 10, 20, 30, 50, 100, 300, 500 };
	public static final int[] secondCardAmounts = { 20, 30, 50, 100, 300, 500 };
	public static final int[] thirdCardAmounts = { 10, 20, 30, 50, 100, 300 };
	public static final int[] szkCardAmounts = firstCardAmounts;
	public static final int[] ydkCardAmounts = secondCardAmounts;
	public static final int[] telCardAmounts = thirdCardAmounts;
}
