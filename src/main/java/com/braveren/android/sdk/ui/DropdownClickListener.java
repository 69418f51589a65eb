/*
 * Rebuilds the dropdown through the activity, then shows its window anchored under the name field.
 */
package com.braveren.android.sdk.ui;

import android.view.View;

/**
 * Shows the saved accounts under the name field.
 */
class DropdownClickListener implements View.OnClickListener {

    final LoginActivity activity;

    DropdownClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.showAccountDropdown();
        // dropdownWindow is read only after showAccountDropdown, which must have created it.
        this.activity.dropdownWindow.showAsDropDown(this.activity.usernameInput);
    }

}
