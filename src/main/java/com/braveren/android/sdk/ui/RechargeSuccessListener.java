package com.braveren.android.sdk.ui;

import android.content.DialogInterface;
import com.braveren.android.sdk.model.RechargeResult;
import com.braveren.android.sdk.util.AccountUtil;

class RechargeSuccessListener
  implements DialogInterface.OnClickListener
{
  final RechargeHandler handler;
  
  RechargeSuccessListener(RechargeHandler paramRechargeHandler)
  {
    this.handler = paramRechargeHandler;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    PayManager.getInstance().notifyPaySuccess();
    if (this.handler.activity.rechargeCallBack != null)
    {
      RechargeResult localRechargeResult1 = PayManager.getInstance().getLastLoginResult();
      RechargeResult localRechargeResult2;
      if (localRechargeResult1 == null) {
        localRechargeResult2 = AccountUtil.loadLastResult();
      } else {
        localRechargeResult2 = localRechargeResult1;
      }
      this.handler.activity.rechargeCallBack.rechargeSuccess(localRechargeResult2);
    }
  }
}
