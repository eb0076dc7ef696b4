/*
 * Runs the account, session and stamp-page DAOs against the app's databases. Accounts are keyed by
 * server and name, and sessions by server and account, so a second insert with the same pair
 * overwrites the row instead of adding one. Stamp pages record the last stamp per key, so a page
 * is fetched again only when its stamp differs.
 */
package com.evvonex.im.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.database.dao.StampPageDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The old generation's databases, opened through the app (IMApp's database helpers). */
@RunWith(RobolectricTestRunner.class)
public class AccountDaoTest {

    @Test
    public void anAccountIsStoredOncePerServerAndName() throws Exception {
        assertNull(AccountDao.queryForUserID(1001));
        AccountDao.insertOrUpdate(account(1001, "alice"));
        assertEquals("alice", AccountDao.queryForUserID(1001).getUserName());

        // Another user id with the same server and name is not a new row: it is written into that row.
        AccountDao.insertOrUpdate(account(1002, "alice"));
        // The row is rewritten in place and now holds user id 1002, so a lookup of 1001 finds
        // nothing and the table still has one row.
        assertNull(AccountDao.queryForUserID(1001));
        assertEquals(1, AccountDao.queryAll().size());
    }

    @Test
    public void aNewSessionForAStoredServerAndAccountIsWrittenIntoItsRow() throws Exception {
        Session first = session("t1");
        SessionDao.insertOrUpdate(first);
        SessionDao.insertOrUpdate(session("t2"));
        // Looked up by the first session's id, the row now carries the second ticket, which shows
        // the insert reused that row.
        assertEquals("t2", SessionDao.queryById(first.get_id()).getTicket());
        assertEquals("t2", SessionDao.queryByExt("im.example.org", "carol").getTicket());
    }

    @Test
    public void aPageIsFetchedAgainOnlyWhenItsStampChanged() throws Exception {
        // An unseen key always needs an update; after 77 is stored, only a different stamp, here
        // 78, needs one.
        assertTrue(StampPageDao.needToUpdate("myself", 77L));
        StampPageDao.updatePage("myself", 77L);
        assertFalse(StampPageDao.needToUpdate("myself", 77L));
        assertTrue(StampPageDao.needToUpdate("myself", 78L));
    }

    private static Account account(long userID, String name) {
        Account account = new Account();
        account.setUserID(userID);
        account.setUserName(name);
        account.setExt1("im.example.org");
        account.setPasswd("secret");
        return account;
    }

    private static Session session(String ticket) {
        Session session = new Session();
        session.setExt0("im.example.org");
        session.setExt1("carol");
        session.setTicket(ticket);
        return session;
    }
}
