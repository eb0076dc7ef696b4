/*
 * Drives ReChargeApplicationActivity through its amount check and the pay-password dialog,
 * asserting on toasts and on dialog state. Each test builds the activity after setting the Global
 * fields it reads.
 */
package com.evvonex.im.ui.setting;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.utils.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The DouDou wallet: a top-up is checked for its amount, then asks for the six-digit pay
 * password; with no pay password set up, the password is refused before anything is sent.
 * (No red-packet server here: its address points at this machine, where nothing answers.)
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void aTopUpAsksForTheSixDigitPayPassword() {
        Global.HONGBAO_URL_BASE = "http://127.0.0.1:9/";
        // With the flag cleared before the activity is built, the sixth digit ends in the
        // set-up-password toast and the dialog is dismissed.
        Global.HONGBAO_FLAG_PASSWORD = false;
        ReChargeApplicationActivity recharge = Robolectric.buildActivity(ReChargeApplicationActivity.class).setup().get();
        EditText count = recharge.findViewById(R.id.doudou_recharge_doudouCount);

        // 60000 is refused with the single top-up limit toast, and no dialog is asserted.
        count.setText("60000");
        recharge.findViewById(R.id.doudou_recharge_button_next).performClick();
        assertEquals(recharge.getString(R.string.doudou_recharge_single_count), ShadowToast.getTextOfLatestToast());

        count.setText("00100");
        recharge.findViewById(R.id.doudou_recharge_button_next).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        // The input "00100" is accepted and shown as 100, so leading zeros are dropped when the
        // amount is read.
        assertEquals("100", ((TextView) pay.findViewById(R.id.pay_money)).getText().toString());

        EditText password = pay.findViewById(R.id.pay_password);
        password.setText("12345");
        assertTrue(pay.isShowing());
        // No confirm button is pressed. The check runs as soon as the password reaches six digits,
        // while five digits leave the dialog open.
        password.append("6");
        assertEquals(recharge.getString(R.string.hongbao_init_password), ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isShowing());
    }

    @Test
    public void anAmountTooLongForANumberIsRefusedAsTooLarge() {
        Global.HONGBAO_URL_BASE = "http://127.0.0.1:9/";
        ReChargeApplicationActivity recharge = Robolectric.buildActivity(ReChargeApplicationActivity.class).setup().get();
        ((EditText) recharge.findViewById(R.id.doudou_recharge_doudouCount)).setText("99999999999999999999");
        recharge.findViewById(R.id.doudou_recharge_button_next).performClick();
        assertEquals(recharge.getString(R.string.doudou_recharge_single_count), ShadowToast.getTextOfLatestToast());
    }
}
