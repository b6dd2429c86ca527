/*
 * Runs the seven per-kind update tasks through startUpdateTasks and then checks what reached the
 * database. It checks counts per kind, the sections and embassies of particular countries, and the
 * last-update ids kept in the config. FillMissingPhotosTask must then leave no embassy without a
 * photo. A second countries run afterwards finds nothing new, which shows that updates resume from
 * the kept ids. A separate test checks that a server error from ServerHelper.getJsonUrl is thrown
 * and leaves the country id unset.
 */
package pl.dorvanex.android.ipolak.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.squareup.otto.Subscribe;

import org.junit.Test;

import java.net.URL;
import java.util.List;

import pl.dorvanex.android.ipolak.AppTestCase;
import pl.dorvanex.android.ipolak.bus.BusProvider;
import pl.dorvanex.android.ipolak.bus.FillingMissingPhotosFinishedEvent;
import pl.dorvanex.android.ipolak.bus.UpdateFinishedEvent;
import pl.dorvanex.android.ipolak.database.DBManager;
import pl.dorvanex.android.ipolak.model.Embassy;
import pl.dorvanex.android.ipolak.model.Section;
import pl.dorvanex.android.ipolak.net.ServerHelper;
import pl.dorvanex.android.ipolak.util.Consts.UpdateType;

/**
 * The data update against the stub server, task by task as ApiClient starts them.
 */
public class DataUpdateTest extends AppTestCase {

    @Test
    public void updateBringsEveryKindIntoTheDatabasesAndResumesFromTheKeptIds() throws Exception {
        startUpdateTasks();
        // One finish event for each of the seven kinds.
        await(() -> updateEvents.size() == 7);
        // the last page of some kinds is empty, after a full one
        for (UpdateFinishedEvent event : updateEvents) {
            // The message names the kind and the finish type, so a failing kind can be told apart.
            assertTrue(event.getUpdateType() + " " + event.getFinishType(), event.isSuccess() && event.isUpdatedAnything());
        }

        DBManager db = DBManager.use();
        // five countries came in three pages, beside the Poland that the database starts with
        assertEquals(6, db.getAllCountry().size());
        // ISO3 codes match regardless of case: upper case here, lower case in the lookups below.
        assertEquals("Wielka Brytania", db.getCountry("GBR").getName());
        List<Section> sections = db.getSectionList(Section.Type.COUNTRY, "deu", false);
        assertEquals(3, sections.size());
        assertEquals(1, db.getSectionList(Section.Type.ECONOMY, "fra", true).size());
        assertTrue(db.isExistsEconomyInfo("deu"));
        assertEquals(3, db.getAllInformation().size());
        // Other-services sections are filed under the constant Section.OTHER_SERVICES_ISO3 rather
        // than under a real country.
        assertEquals(1, db.getSectionList(Section.Type.OTHER_SERVICES, Section.OTHER_SERVICES_ISO3, false).size());
        // the fourth French warning was added, then deleted by a later update
        assertEquals(2, db.getAllWarning("fra").size());
        List<Embassy> embassies = db.getAllEmbassy("deu");
        assertEquals(3, embassies.size());
        assertEquals(3, db.getEmbassy(1).getPhones().size());
        assertEquals("che", db.getEmbassy(9).getLinkedIso3());
        // Both kept ids equal the last updateId applied for their kind, 5, and the repeated run
        // below starts from them.
        assertEquals(5, DBManager.getConfigIntValue("last_country_update"));
        assertEquals(5, DBManager.getConfigIntValue("last_warning_update"));

        // Five embassies still lack a photo after the update; photos are filled by a separate
        // task.
        assertEquals(5, db.getAllMissingEmbassyPhotos().size());
        // A one-element array, because the anonymous listener can only change a captured final
        // variable through its contents.
        final boolean[] filled = {false};
        Object listener = new Object() {
            @Subscribe
            public void onEvent(FillingMissingPhotosFinishedEvent event) {
                filled[0] = true;
            }
        };
        // Registered before exe so the finish event cannot be posted before anyone listens, and
        // unregistered afterwards so later tests do not receive it.
        BusProvider.getBus().register(listener);
        FillMissingPhotosTask.exe();
        await(() -> filled[0]);
        BusProvider.getBus().unregister(listener);
        assertTrue(db.getAllMissingEmbassyPhotos().isEmpty());
        assertNotNull(db.getEmbassyPhoto(1).getBitmap());

        // Cleared so that the count below covers only the repeated countries run.
        updateEvents.clear();
        CountriesUpdateTask.exe();
        await(() -> updateEvents.size() == 1);
        assertTrue(updateEvents.get(0).isSuccessOfType(UpdateType.COUNTRIES));
        // A success that changed nothing: starting from kept id 5, the server had no newer country
        // updates.
        assertFalse(updateEvents.get(0).isUpdatedAnything());
    }

    @Test
    public void serverErrorsAreThrown() throws Exception {
        try {
            // An update kind the stub server does not know; getJsonUrl is expected to throw rather
            // than return a body.
            ServerHelper.getJsonUrl(new URL("https://updates.example/Update/Unknown/json/0"));
            fail();
        } catch (Exception expected) {
            // Nothing was consumed, so no country id was ever stored.
            assertNull(DBManager.use().getConfig("last_country_update"));
        }
    }
}
