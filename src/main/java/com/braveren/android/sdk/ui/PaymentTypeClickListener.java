/*
 * Reacts to a tap on the pay type list by turning the tapped label into a pay type index on the
 * shared RechargeActivity, then reshaping the page for that type. The label comes from
 * RechargeActivity.paymentTypes and is matched against RechargeConfig.payTypeNames. The resulting
 * index chooses which views show, which amount array the money adapter holds, and what is reported
 * through PayManager. Types fall into three groups: 0 to 3 share one layout and amount array, 4 to
 * 6 show the card view with an array each, and 7 replaces the selection area with fixed HTML
 * instructions. Both adapters are refreshed last, so they read the fields written above.
 */
package com.braveren.android.sdk.ui;

import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import com.braveren.android.sdk.util.RechargeConfig;

/**
 * Handles clicks on the pay type list and switches the recharge page to the
 * chosen pay type.
 */
class PaymentTypeClickListener implements AdapterView.OnItemClickListener {

    /**
     * Activity whose fields this listener reads and writes; all selection state lives there, none
     * in this listener.
     */
    final RechargeActivity activity;

    PaymentTypeClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The label at the tapped position decides the type; position is used directly as an index
        // into paymentTypes.
        String text = RechargeActivity.paymentTypes.get(position);
        // selectedIndex marks the tapped row of the type list, which typeAdapter redraws at the
        // end of this method.
        this.activity.selectedIndex = position;
        // ChannelClickListener stores the chosen amount's position in selectedAmountIndex, and
        // switching type sets it back to position 0 of the new amount list.
        this.activity.selectedAmountIndex = 0;
        // Default for a label that matches no entry of payTypeNames: such a label is handled as
        // type 0.
        this.activity.payType = 0;

        // Map the clicked label to its pay type index
        if (RechargeConfig.payTypeNames[0].equals(text)) {
            this.activity.payType = 0;
        }
        if (RechargeConfig.payTypeNames[1].equals(text)) {
            this.activity.payType = 1;
        }
        if (RechargeConfig.payTypeNames[2].equals(text)) {
            this.activity.payType = 2;
        }
        if (RechargeConfig.payTypeNames[3].equals(text)) {
            this.activity.payType = 3;
        }
        if (RechargeConfig.payTypeNames[4].equals(text)) {
            this.activity.payType = 4;
        }
        if (RechargeConfig.payTypeNames[5].equals(text)) {
            this.activity.payType = 5;
        }
        if (RechargeConfig.payTypeNames[6].equals(text)) {
            this.activity.payType = 6;
        }
        // The checks are not exclusive, so if two entries of payTypeNames were equal the later
        // index would win; payTypeNames needs at least eight entries or the lookup of index 7
        // throws.
        if (RechargeConfig.payTypeNames[7].equals(text)) {
            this.activity.payType = 7;
        }
        // Example: a label equal to payTypeNames[5] gives payType 5, which loads ydkCardAmounts,
        // hides the tips text and the custom amount include, shows the card include, and reports
        // "5".
        switch (this.activity.payType) {
        case 0:
        case 1:
        case 2:
        case 3:
            // requestRatio is called for types 0 to 6 only; type 7 skips it and shows no amount
            // list.
            this.activity.requestRatio();

            this.activity.byPersonScrollView.setVisibility(View.GONE);
            this.activity.selectTypeContent.setVisibility(View.VISIBLE);
            this.activity.alipayTipsText.setVisibility(View.VISIBLE);
            this.activity.alipayShowInclude.setVisibility(View.VISIBLE);
            this.activity.cardShowInclude.setVisibility(View.GONE);
            // Clearing the custom amount matches ChannelClickListener, which also clears it for
            // types 0 to 3, so a value typed earlier does not carry over to the new type.
            this.activity.alipayCustomEdit.setText("");
            this.activity.selectedIndex = position;
            this.activity.selectedAmountIndex = 0;
            // All four of these types share alipayAmounts. selectedAmountIndex is back at 0, but
            // activity.amount is not changed here; it is set only when an amount is clicked in
            // ChannelClickListener.
            this.activity.moneyAdapter.setAmounts(RechargeConfig.alipayAmounts);

            // These branches differ only in the reported value, which equals payType as a string.
            // payWayCodes is also indexed by payType.
            switch (this.activity.payType) {
            case 0:
                PayManager.getInstance().reportPayType(this.activity.context,
                        PayManager.getInstance().getUserId(),
                        PayManager.getInstance().getGameId(),
                        RechargeConfig.payWayCodes[this.activity.payType],
                        String.valueOf(0), RechargeConfig.eventTypes[1]);
                break;
            case 1:
                PayManager.getInstance().reportPayType(this.activity.context,
                        PayManager.getInstance().getUserId(),
                        PayManager.getInstance().getGameId(),
                        RechargeConfig.payWayCodes[this.activity.payType],
                        String.valueOf(1), RechargeConfig.eventTypes[1]);
                break;
            case 2:
                PayManager.getInstance().reportPayType(this.activity.context,
                        PayManager.getInstance().getUserId(),
                        PayManager.getInstance().getGameId(),
                        RechargeConfig.payWayCodes[this.activity.payType],
                        String.valueOf(2), RechargeConfig.eventTypes[1]);
                break;
            case 3:
                PayManager.getInstance().reportPayType(this.activity.context,
                        PayManager.getInstance().getUserId(),
                        PayManager.getInstance().getGameId(),
                        RechargeConfig.payWayCodes[this.activity.payType],
                        String.valueOf(3), RechargeConfig.eventTypes[1]);
                break;
            }

            break;
        case 4:
            this.activity.requestRatio();

            this.activity.byPersonScrollView.setVisibility(View.GONE);
            this.activity.selectTypeContent.setVisibility(View.VISIBLE);
            // Types 4 to 6 each load their own card amount array and swap the custom amount
            // include for the card include; unlike types 0 to 3 they leave alipayCustomEdit as it
            // is.
            this.activity.moneyAdapter.setAmounts(RechargeConfig.szkCardAmounts);
            this.activity.alipayTipsText.setVisibility(View.GONE);
            this.activity.alipayShowInclude.setVisibility(View.GONE);
            this.activity.cardShowInclude.setVisibility(View.VISIBLE);
            PayManager.getInstance().reportPayType(
                    this.activity.context,
                    PayManager.getInstance().getUserId(),
                    PayManager.getInstance().getGameId(),
                    RechargeConfig.payWayCodes[this.activity.payType],
                    String.valueOf(4), RechargeConfig.eventTypes[1]);
            break;
        case 5:
            this.activity.requestRatio();

            this.activity.byPersonScrollView.setVisibility(View.GONE);
            this.activity.selectTypeContent.setVisibility(View.VISIBLE);
            this.activity.moneyAdapter.setAmounts(RechargeConfig.ydkCardAmounts);
            this.activity.alipayTipsText.setVisibility(View.GONE);
            this.activity.alipayShowInclude.setVisibility(View.GONE);
            this.activity.cardShowInclude.setVisibility(View.VISIBLE);
            PayManager.getInstance().reportPayType(
                    this.activity.context,
                    PayManager.getInstance().getUserId(),
                    PayManager.getInstance().getGameId(),
                    RechargeConfig.payWayCodes[this.activity.payType],
                    String.valueOf(5), RechargeConfig.eventTypes[1]);
            break;
        case 6:
            this.activity.requestRatio();

            this.activity.byPersonScrollView.setVisibility(View.GONE);
            this.activity.selectTypeContent.setVisibility(View.VISIBLE);
            this.activity.moneyAdapter.setAmounts(RechargeConfig.telCardAmounts);
            this.activity.alipayTipsText.setVisibility(View.GONE);
            this.activity.alipayShowInclude.setVisibility(View.GONE);
            this.activity.cardShowInclude.setVisibility(View.VISIBLE);
            PayManager.getInstance().reportPayType(
                    this.activity.context,
                    PayManager.getInstance().getUserId(),
                    PayManager.getInstance().getGameId(),
                    RechargeConfig.payWayCodes[this.activity.payType],
                    String.valueOf(6), RechargeConfig.eventTypes[1]);
            break;
        case 7:
            // Type 7 hides the selection content and shows the scroll view with text instead; the
            // money adapter keeps whichever array it held last.
            this.activity.byPersonScrollView.setVisibility(View.VISIBLE);
            this.activity.selectTypeContent.setVisibility(View.GONE);
            // Html.fromHtml turns the fixed markup into styled text for the TextView, so headings
            // and font colours in the string show up formatted.
            this.activity.byPersonTextView
                    .setText(Html
                            .fromHtml("<h2>一、银行转帐充值流程：</h2><h5>1.官方充值帐号：</h5>"
                                    + "<p>&nbsp;&nbsp;&nbsp;&nbsp;1.开户地 ：广州</p><p>&nbsp;&nbsp;&nbsp;&nbsp;开户行: 建设银行广州工业园支行</p><p>&nbsp;&nbsp;&nbsp;&nbsp;帐户: 示例公司</p>"
                                    + "<p>&nbsp;&nbsp;&nbsp;&nbsp;卡号: 62000 00000 00000 00001</p><p>&nbsp;&nbsp;&nbsp;&nbsp;2.开户地 ：广州</p><p>&nbsp;&nbsp;&nbsp;&nbsp;开户行: 农业银行广州天阳支行</p><p>&nbsp;&nbsp;&nbsp;&nbsp;帐户: 示例公司</p>"
                                    + "<p>&nbsp;&nbsp;&nbsp;&nbsp;卡号: 62000 00000 00000 02</p><p>&nbsp;&nbsp;&nbsp;&nbsp;3.开户地 ：广州</p><p>&nbsp;&nbsp;&nbsp;&nbsp;开户行: 工商银行广州工业园支行</p><p>&nbsp;&nbsp;&nbsp;&nbsp;帐户: 示例公司</p>"
                                    + "<p>&nbsp;&nbsp;&nbsp;&nbsp;卡号: 62000 00000 00000 0003</p><p>&nbsp;&nbsp;&nbsp;&nbsp;4.开户地 ：广州</p><p>&nbsp;&nbsp;&nbsp;&nbsp;开户行: 招商银行广州天润路支行</p><p>&nbsp;&nbsp;&nbsp;&nbsp;帐户: 示例公司</p>"
                                    + "<p>&nbsp;&nbsp;&nbsp;&nbsp;卡号: 62000 00000 00004</p><p>因对公账户查询手续较为繁琐，我们会在半个工作日内为您处理汇款，有不便之处请您谅解。由于银行方面的结算制度，会使人工汇款有可能出现延迟到帐。下面我们为大家列出几种可能会出现延迟到帐的情况：</p>"
                                    + "<p>&nbsp;&nbsp;&nbsp;&nbsp;1、跨行汇款，例如：从工商银行汇款到农业银行的账户;</p>"
                                    + "<p>&nbsp;&nbsp;&nbsp;&nbsp;2、跨地区汇款，例如：从上海汇到广州;</p>"
                                    + "<p>&nbsp;&nbsp;&nbsp;&nbsp;3、非银行结算时间段汇款，例如：周末或下午17:00以后；以上情况只是有可能会出现延迟，并非100%出现。请各位朋友汇款后及时联系我们的客服人员，我们会在第一时间为您充值。</p>"
                                    + "<p><font color=#FE8E35>温馨提示：目前ExampleGame暂不接收公司账户给我们的汇款。</font></p>"
                                    + "<h5>2.人工充值流程：</h5>"
                                    + "<p>第1步、请从官网充值中心获取<font color=#FE8E35>人工充值银行</font>帐号信息。"
                                    + "<p>第2步、请向官方相应银行帐号汇款或转帐。</p>"
                                    + "<p>第3步、联系充值客服，向充值客服提供准确的游戏帐号,游戏名称,游戏区服,游戏角色,充值银行,充值金额,汇款账户名、充值渠道及充值时间。 <p/>"
                                    + "<p>第4步、ExampleGame充值客服确认玩家汇款或转帐到账，实时充游戏币。</p>"
                                    + "<p>第5步、请玩家查收游戏币。</p>"
                                    + "<h2>二、充值客服QQ：<font color=#FE8E35>10000000</font></h2> <h2>三、特别说明：</h2> <p>1、人工充值均由ExampleGame官方服务在线快充，每个账号目前只接受单笔充值100元RMB以上，低于100元RMB请选择其他充值方式操作。</p><p>2、请汇款或转帐时将转账金额增加角和分，例如：充值100元，请转账100.01元到100.99元之间的金额，方便官方充值客服查询。</p><p>3、银行汇款或转帐的实到金额享有和支付宝充值相同的充值比例，异地和跨行汇款或转帐的手续费根据各银行规定由银行向用户收取。</p><p>4、请汇款或转帐的时候保留单据和转账订单号。<p>5、如海外汇款的玩家，建议先向当地银行咨询所需资料以后再联系充值客服，确认资料正确后再进行汇款。</p><p>6、充值完成后请联系充值客服核对金额到账情况及提供充值资料。</p><p>7、请尽量选择我们支持的银行进行汇款，不建议使用跨行汇款，如条件不允许的情况下使用跨行汇款，请务必保留您的汇款凭据，便于我们查询。跨行汇款处理时间3—5个工作日。</p>"
                                    + "<h2>四、服务说明：</h2><p>1、人工充值需要官方人员手动处理，务必正确告知客服您需要充值的游戏帐号，游戏帐号填写错误导致的损失请自行承担。</p><p>2、充值后如客服在线，半天内充值完成；如客服没在线，请留言，我们承诺第一时间为您充值。</p><p>3、核实完成后，请玩家立即进入游戏查收游戏币！</p><p>4、一旦充值成功，系统将不提供充值修正服务，如填写金额错误导致的损失我们不承担！</p><p>5、人工充值不需要您提供任何密码，请各位玩家提高安全意识，非本页公布的帐号信息均非我平台官方帐号。</p>"));
            // Unlike the other types, this report sends "-2" rather than payType as a string,
            // while payWayCodes is still indexed by payType, here 7.
            PayManager.getInstance().reportPayType(this.activity.context,
                    PayManager.getInstance().getUserId(),
                    PayManager.getInstance().getGameId(),
                    RechargeConfig.payWayCodes[this.activity.payType],
                    String.valueOf(-2), RechargeConfig.eventTypes[1]);
            break;

        }
        // Refreshed after every field is set, so the amount list redraws with the new array and
        // selectedAmountIndex, and the type list redraws its selection.
        this.activity.moneyAdapter.notifyDataSetChanged();
        this.activity.typeAdapter.notifyDataSetInvalidated();
    }

}
