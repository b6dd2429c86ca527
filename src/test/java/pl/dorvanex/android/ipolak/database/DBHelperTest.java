/*
 * Checks that DBHelper.getHelper hands out helpers that share one database and count their users:
 * closing the first leaves the second open with the tweet visible, and only closing the last one
 * closes the database.
 */
package pl.dorvanex.android.ipolak.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.dorvanex.android.ipolak.IPolakApplication;
import pl.dorvanex.android.ipolak.model.Tweet;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    @Test
    public void keepsTweetsAndClosesOnlyWithTheLastUser() throws Exception {
        DBHelper first = DBHelper.getHelper(IPolakApplication.getAppContext());
        DBHelper second = DBHelper.getHelper(IPolakApplication.getAppContext());
        assertEquals(0, first.getTweetDao().countOf());

        first.getTweetDao().create(new Tweet());
        first.close();
        assertTrue(second.isOpen());
        assertEquals(1, second.getTweetDao().countOf());

        second.close();
        assertTrue(!second.isOpen());
    }
}
