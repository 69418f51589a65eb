/*
 * Opens an explain dialog titled with the chosen pay type's name, holding that card's format rule
 * and a face-value warning.
 */
package com.braveren.android.sdk.ui;

import android.view.View;

import com.braveren.android.sdk.util.RechargeConfig;

/**
 * Explains the card type that is chosen (pay types 4 to 6).
 */
class CardExplainClickListener implements View.OnClickListener {

    /**
     * Indexed by payType minus 4: type 4 reads the first rule and type 6 the third. Any other type
     * falls outside the array.
     */
    private static final String[] CARD_RULES = { "卡号为17位数字，密码为18位数字。",
            "卡号为15位数字或字母，密码为19位数字。", "卡号为15位数字或字母，密码为8到9位数字。" };

    final RechargeByQuotaActivity activity;

    CardExplainClickListener(RechargeByQuotaActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.showExplainDialog(RechargeConfig.payTypeNames[this.activity.payType] + "说明",
                "<p>" + CARD_RULES[this.activity.payType - 4] + "</p><p>请确认充值卡面值与充值金额一致，否则充值会失败。</p>");
    }

}
