/*
 * Checks AccountDao on the account table: a save with an existing uid updates that row,
 * queryAllAccounts lists newest first, queryAccount filters by a selection and deleteAccount
 * removes by uid.
 */
package com.belvenor.jqgamesdk.db;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account store on the account table. */
@RunWith(RobolectricTestRunner.class)
public class AccountDaoTest {

    /**
     * Renders each row as "uid:pwd" separated by spaces and closes the cursor, so "1:999 2:222"
     * means uid 1 first with password 999.
     */
    private static String rows(Cursor cursor) {
        StringBuilder rows = new StringBuilder();
        while (cursor.moveToNext()) {
            rows.append(cursor.getString(cursor.getColumnIndex("uid"))).append(':').append(cursor.getString(cursor.getColumnIndex("pwd"))).append(' ');
        }
        cursor.close();
        return rows.toString().trim();
    }

    @Test
    public void saveInsertsOrUpdatesByUidAndAccountsAreQueriedNewestFirstAndDeleted() throws Exception {
        AccountDao.saveAccount("1", "visitor1", "111", "t1", "visitor", "");
        AccountDao.saveAccount("2", "jq2", "222", "t2", "fusion", "13800000000");
        // The pause puts the third save later in time than the first two, which the newest-first
        // order in the next assertion relies on.
        Thread.sleep(5);
        AccountDao.saveAccount("1", "visitor1", "999", "t3", "visitor", ""); // the same uid: its row is updated
        assertEquals("1:999 2:222", rows(AccountDao.queryAllAccounts()));
        assertEquals("2:222", rows(AccountDao.queryAccount("account = ?", new String[]{"jq2"})));
        AccountDao.deleteAccount("uid = ?", new String[]{"1"});
        assertEquals("2:222", rows(AccountDao.queryAllAccounts()));
        AccountDao.closeDatabase();
    }
}
