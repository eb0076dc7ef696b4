/*
 * Checks how PrivateSetting is built from the server's personal switches and share options. The
 * switch or share type maps to a stored mode type and the value is carried over or set. A personal
 * switch leaves the buddy id at 0, while a share option keeps its target user.
 */
package com.evvonex.im.database;

import static org.junit.Assert.assertEquals;

import com.evvonex.im.service.PersonalDataSwitch;
import com.evvonex.im.service.ShareOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server's privacy switches become the stored mode types. */
@RunWith(RobolectricTestRunner.class)
public class PrivateSettingTest {

    @Test
    public void personalSwitchCodesMapOntoModeTypesAndUnknownOnesStay() {
        PersonalDataSwitch phone = new PersonalDataSwitch();
        phone.setSwitchType(PrivateSetting.SWITCHTPYE_PRRSONAL_PHONENUM);
        phone.setValue((byte) 3);
        PrivateSetting setting = new PrivateSetting(phone);
        assertEquals(PrivateSetting.MODETPYE_PRRSONAL_PHONENUM, setting.getModeType());
        assertEquals(3, setting.getValue());
        assertEquals(0, setting.getBuddyID());

        PersonalDataSwitch unknown = new PersonalDataSwitch();
        unknown.setSwitchType((byte) 9);
        // Switch type 9 has no mapping, so it is kept unchanged as the mode type.
        assertEquals(9, new PrivateSetting(unknown).getModeType());
    }

    @Test
    public void hidingSomeonesUpdatesIsStoredForThatUserAndSwitchedOn() {
        ShareOption option = new ShareOption();
        option.setShareType((byte) 2);
        option.setTargetUserID(42L);
        PrivateSetting setting = new PrivateSetting(option);
        assertEquals(PrivateSetting.MODETPYE_SHARE_NOTSHOWTHEM, setting.getModeType());
        assertEquals(42L, setting.getBuddyID());
        // The share option sets no value of its own here, so the stored value 1 marks the hiding
        // as switched on.
        assertEquals(1, setting.getValue());
    }
}
