package com.braveren.android.sdk.ui;

import android.os.Handler;
import android.os.Message;
import com.braveren.android.sdk.util.DebugLog;
import com.braveren.android.sdk.util.AppUtil;

class RechargeHandler extends Handler
{
  final RechargeByQuotaActivity activity;
  
  RechargeHandler(RechargeByQuotaActivity paramRechargeByQuotaActivity)
  {
    this.activity = paramRechargeByQuotaActivity;
  }
  
  @Override
  public void handleMessage(Message paramMessage)
  {
    try
    {
      String str1 = (String)paramMessage.obj;
      DebugLog.debug("RechargeByQuotaActivity", str1);
      switch (paramMessage.what)
      {
      case 1: 
        this.activity.dismissProgressDialog();
        DebugLog.info("RechargeByQuotaActivity", str1);
        try
        {
          int j = str1.indexOf("resultStatus=");
          int i = j + "resultStatus={".length();
          String str2 = str1.substring(i, str1.indexOf("};memo="));
          // status "9000" means the payment went through
          if (str2.equals("9000"))
          {
            AppUtil.showDialog(this.activity, "提示", "支付成功,预计到账时间1-10分钟", this.activity.infoIconId, new RechargeSuccessListener(this), null, false);
            break;
          }
          AppUtil.showDialog(this.activity, "提示", "支付失败", this.activity.infoIconId, null, null, false);
          DebugLog.info("RechargeByQuotaActivity", str1);
          if (this.activity.rechargeCallBack != null) {
            this.activity.rechargeCallBack.rechargeFaile("支付失败");
          }
          break;
        }
        catch (Exception localException1)
        {
          localException1.printStackTrace();
          DebugLog.info("RechargeByQuotaActivity", str1);
          if (this.activity.rechargeCallBack != null) {
            this.activity.rechargeCallBack.rechargeFaile("支付失败");
          }
          break;
        }
      default: 
        break;
      }
      super.handleMessage(paramMessage);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
