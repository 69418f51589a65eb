/*
 * Polls every 500 ms on its own thread until PayManager.isIniting is true. It then starts
 * RegisterActivity when the manager's isNewDevice is set and LoginActivity otherwise, from
 * PayManager.mActivity as a new task.
 */
package com.braveren.android.sdk.ui;

import android.content.Intent;

import com.braveren.android.sdk.util.DebugLog;

class InitWaitThread extends Thread
{
  final PayManager payManager;

  InitWaitThread(PayManager manager)
  {
    this.payManager = manager;
  }

  @Override
  public void run()
  {
    // 等待初始化完成
    while (!PayManager.isIniting)
    {
      try
      {
        sleep(500L);
      }
      catch (InterruptedException e)
      {
        DebugLog.log("PayManager", e.getLocalizedMessage());
        // An interrupt logs the message and calls handleInitFailure, and then the loop goes on
        // polling.
        this.payManager.handleInitFailure();
      }
    }
    if (PayManager.isIniting)
    {
      if (this.payManager.isNewDevice)
      {
        Intent intent = new Intent(PayManager.mActivity, RegisterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PayManager.mActivity.startActivity(intent);
      }
      else
      {
        Intent intent = new Intent(PayManager.mActivity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PayManager.mActivity.startActivity(intent);
      }
    }
    else
    {
      this.payManager.handleInitFailure();
    }
  }
}
