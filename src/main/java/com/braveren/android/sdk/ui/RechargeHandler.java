/*
 * Parses the payment result string posted to this handler and turns it into a success or failure
 * dialog and a call on the activity's rechargeCallBack. On success the callback is deferred to
 * RechargeSuccessListener, so it fires only when the user presses the dialog button. On failure,
 * or when the string cannot be parsed, the failure callback fires at once.
 */
package com.braveren.android.sdk.ui;

import android.os.Handler;
import android.os.Message;
import com.braveren.android.sdk.util.DebugLog;
import com.braveren.android.sdk.util.AppUtil;

class RechargeHandler extends Handler
{
  final RechargeByQuotaActivity activity;
  
  RechargeHandler(RechargeByQuotaActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    try
    {
      String result = (String)msg.obj;
      DebugLog.debug("RechargeByQuotaActivity", result);
      switch (msg.what)
      {
      // Only message code 1 carries a payment result; every other code falls through to the
      // superclass without any UI change.
      case 1: 
        this.activity.dismissProgressDialog();
        DebugLog.info("RechargeByQuotaActivity", result);
        try
        {
          // The length of resultStatus={ is 14, so start lands inside the braces: for
          // resultStatus={9000};memo={} start is 14, the end is 18, and the substring is 9000. If
          // };memo= is missing, substring throws and control moves to the catch below.
          int start = result.indexOf("resultStatus=") + "resultStatus={".length();
          String status = result.substring(start, result.indexOf("};memo="));
          // status "9000" means the payment went through
          if (status.equals("9000"))
          {
            AppUtil.showDialog(this.activity, "提示", "支付成功,预计到账时间1-10分钟", this.activity.infoIconId, new RechargeSuccessListener(this), null, false);
            break;
          }
          AppUtil.showDialog(this.activity, "提示", "支付失败", this.activity.infoIconId, null, null, false);
          DebugLog.info("RechargeByQuotaActivity", result);
          if (this.activity.rechargeCallBack != null) {
            this.activity.rechargeCallBack.rechargeFaile("支付失败");
          }
          break;
        }
        catch (Exception e)
        {
          // An unparsable result reports failure through the callback but, unlike the branch
          // above, shows no dialog.
          e.printStackTrace();
          DebugLog.info("RechargeByQuotaActivity", result);
          if (this.activity.rechargeCallBack != null) {
            this.activity.rechargeCallBack.rechargeFaile("支付失败");
          }
          break;
        }
      default: 
        break;
      }
      super.handleMessage(msg);
    }
    catch (Exception e)
    {
      // A non-String msg.obj fails the cast here, which also skips super.handleMessage.
      e.printStackTrace();
    }
  }
}
