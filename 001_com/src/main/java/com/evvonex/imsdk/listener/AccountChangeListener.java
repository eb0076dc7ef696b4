/*
 * Callback that is handed an Account when an account change is reported.
 */
package com.evvonex.imsdk.listener;

import com.evvonex.imsdk.model.Account;

public interface AccountChangeListener extends IMListener {
    void onChange(Account account);
}
