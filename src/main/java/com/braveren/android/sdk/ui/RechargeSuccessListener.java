/*
 * Handles the button on the payment-success dialog. It tells PayManager the payment succeeded and
 * then, if a callback is registered on the activity the handler serves, passes it the most recent
 * account result.
 */
package com.braveren.android.sdk.ui;

import android.content.DialogInterface;
import com.braveren.android.sdk.model.RechargeResult;
import com.braveren.android.sdk.util.AccountUtil;

class RechargeSuccessListener
  implements DialogInterface.OnClickListener
{
  final RechargeHandler handler;
  
  RechargeSuccessListener(RechargeHandler handler)
  {
    this.handler = handler;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    PayManager.getInstance().notifyPaySuccess();
    if (this.handler.activity.rechargeCallBack != null)
    {
      // The in-memory result from PayManager comes first. When it is null, the value stored by
      // AccountUtil is used instead.
      RechargeResult account = PayManager.getInstance().getLastLoginResult();
      if (account == null) {
        account = AccountUtil.loadLastResult();
      }
      this.handler.activity.rechargeCallBack.rechargeSuccess(account);
    }
  }
}
