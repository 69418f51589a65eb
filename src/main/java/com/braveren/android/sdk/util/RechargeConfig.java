package com.braveren.android.sdk.util;

/**
 * The pay types the recharge screens offer, indexed by pay type (0 to 7), and the amounts each
 * type allows.
 */
public class RechargeConfig {

	public static final String[] payTypeNames = { "支付宝", "支付宝网页", "信用卡", "储蓄卡", "神州行充值卡", "联通充值卡", "电信充值卡", "人工充值" };

	// 服务器上的支付方式编码
	public static final String[] payWayCodes = { "alipay", "alipay_wap", "credit_wap", "debit_wap", "szx_card", "unicom_card", "telecom_card", "bank" };

	// 统计事件来源：打开充值界面、选择支付方式
	public static final String[] eventTypes = { "open", "select" };

	public static final int[] alipayAmounts = { 10, 20, 30, 50, 100, 200, 300, 500 };
	public static final int[] szkCardAmounts = { 10, 20, 30, 50, 100, 300, 500 };
	public static final int[] ydkCardAmounts = { 20, 30, 50, 100, 300, 500 };
	public static final int[] telCardAmounts = { 10, 20, 30, 50, 100, 300 };
}
