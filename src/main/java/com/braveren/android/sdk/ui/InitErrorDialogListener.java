/*
 * Dialog click listener that calls handleInitFailure on the given PayManager, whichever button was
 * pressed.
 */
package com.braveren.android.sdk.ui;

import android.content.DialogInterface;

class InitErrorDialogListener
  implements DialogInterface.OnClickListener
{
  final PayManager payManager;

  InitErrorDialogListener(PayManager manager)
  {
    this.payManager = manager;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.payManager.handleInitFailure();
  }
}
