/*
 * Checks two things against the app's resources and local store: that ViewIds constants equal the
 * generated R ids, and that DatabaseHelper keeps one entry per user name, holding the last saved
 * password.
 */
package app;

import static org.junit.Assert.assertEquals;

import app.database.DatabaseHelper;
import app.ids.ViewIds;
import com.taltator.flitrack.vts.models.AutoCorrectItem;
import com.taltator.indiabesttrack.vts.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesAndStoreTest {

    @Test
    public void viewIdsKeepTheirNumbersInR() {
        assertEquals(ViewIds.action_bar, R.id.action_bar);
        // The same id must also equal the appcompat library's action_bar, so the app's R and the
        // library's R agree on it.
        assertEquals(ViewIds.action_bar, androidx.appcompat.R.id.action_bar);
        assertEquals(ViewIds.viewTopCheckbox, R.id.viewTopCheckbox);
    }

    @Test
    public void savedUserIsOfferedOnceWithItsLatestPassword() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.saveUser("driver1", "old");
        db.saveUser("driver1", "new");
        db.saveUser("driver2", "pw");
        List<AutoCorrectItem> users = db.getUsers();
        // There are three saves but only two names, so the second save of driver1 replaces the
        // first instead of adding a row.
        assertEquals(2, users.size());
        assertEquals("driver1", users.get(0).getUserName());
        assertEquals("new", users.get(0).getPassword());
    }
}
