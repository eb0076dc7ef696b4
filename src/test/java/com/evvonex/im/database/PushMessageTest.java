/*
 * Checks how a PushMessage becomes a PushMsgBean. With a team id, the bean is addressed to the
 * team, its user list is left unset and the original message id is used. Without a team id, it
 * goes to the listed users under the message's own id.
 */
package com.evvonex.im.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.evvonex.im.service.PushMsgBean;
import com.evvonex.im.vo.jsonbody.JsonBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A pushed message goes back to the server to its team, or else to its users, under its first id. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void aTeamMessageIsSentToTheTeamUnderItsOriginalId() {
        PushMessage team = message();
        team.setFromTeamID(9L);
        team.setTargetUserIDs("1,2");
        team.setMsgID(5L);
        team.setOriginalMsgID(3L);
        PushMsgBean bean = team.toPMBean();
        assertEquals(9L, bean.getFromTeamID());
        assertFalse(bean.isSetTargetUserIDs());
        assertEquals(3L, bean.getMsgID());

        PushMessage users = message();
        users.setTargetUserIDs("1,2");
        users.setMsgID(5L);
        bean = users.toPMBean();
        // The comma-separated string "1,2" is parsed into the list of longs 1 and 2.
        assertEquals(Arrays.asList(1L, 2L), bean.getTargetUserIDs());
        assertFalse(bean.isSetFromTeamID());
        assertEquals(5L, bean.getMsgID());
    }

    private static PushMessage message() {
        // An anonymous subclass with empty task-body methods is enough, since only toPMBean is
        // exercised.
        return new PushMessage() {
            @Override
            public JsonBody getTaskBody(boolean create) {
                return null;
            }

            @Override
            public void update(JsonBody taskBody) {
            }
        };
    }
}
