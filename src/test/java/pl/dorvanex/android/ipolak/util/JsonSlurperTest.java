/*
 * Feeds hand-written JSON responses straight into JsonSlurper and checks the database and the
 * ConsumeReport it returns. The tests show what each operationType does: 0 adds a country or
 * replaces it together with its sections, 1 deletes both, and 2 is skipped while the rest of the
 * batch still applies. Each consumed batch stores its last updateId as last_country_update. JSON
 * that cannot be parsed throws and leaves that id at 0.
 */
package pl.dorvanex.android.ipolak.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonSyntaxException;

import org.junit.Test;

import pl.dorvanex.android.ipolak.AppTestCase;
import pl.dorvanex.android.ipolak.database.DBManager;
import pl.dorvanex.android.ipolak.model.Section;
import pl.dorvanex.android.ipolak.model.gson.base.ConsumeReport;

public class JsonSlurperTest extends AppTestCase {

    /**
     * Country id 7 and ISO3 ITA are fixed. sections is spliced in raw, so pass comma-separated
     * JSON objects, or an empty string for none. more is false, so the batch is always the last
     * page.
     */
    private static String countryUpdate(int updateId, int operation, String name, String sections) {
        return "{\"countryUpdates\":[{\"updateId\":" + updateId + ",\"operationType\":" + operation
                + ",\"country\":{\"id\":7,\"iso3\":\"ITA\",\"name\":\"" + name + "\",\"sections\":[" + sections + "]}}],\"more\":false}";
    }

    @Test
    public void addingAgainReplacesTheCountryAndItsSectionsAndDeleteRemovesBoth() {
        JsonSlurper.consumeCountriesResponse(countryUpdate(1, 0, "wlochy", "{\"title\":\"a\"},{\"title\":\"b\"}"));
        // A second add with the same country replaces the name and the sections rather than
        // merging them, which leaves one section.
        JsonSlurper.consumeCountriesResponse(countryUpdate(2, 0, "włochy", "{\"title\":\"c\"}"));
        // The stored name comes back capitalised ("włochy" becomes "Włochy"), and a lookup by
        // lower-case ita finds the country sent as ITA.
        assertEquals("Włochy", DBManager.use().getCountry("ita").getName());
        assertEquals(1, DBManager.use().getSectionList(Section.Type.COUNTRY, "ita", false).size());

        // A delete needs no sections in its payload; the stored sections go with the country.
        ConsumeReport report = JsonSlurper.consumeCountriesResponse(countryUpdate(3, 1, "włochy", ""));
        assertTrue(report.isUpdatedAnything());
        assertNull(DBManager.use().getCountry("ita"));
        assertTrue(DBManager.use().getSectionList(Section.Type.COUNTRY, "ita", false).isEmpty());
        // The kept id is the updateId of the last entry applied, here 3.
        assertEquals(3, DBManager.getConfigIntValue("last_country_update"));
    }

    @Test
    public void anUnknownOperationIsSkippedAndTheRestOfTheBatchApplied() {
        JsonSlurper.consumeCountriesResponse("{\"countryUpdates\":["
                + "{\"updateId\":1,\"operationType\":2,\"country\":{\"id\":7,\"iso3\":\"ITA\",\"name\":\"Włochy\",\"sections\":[]}},"
                + "{\"updateId\":2,\"operationType\":0,\"country\":{\"id\":8,\"iso3\":\"ESP\",\"name\":\"Hiszpania\",\"sections\":[]}}],\"more\":false}");
        // The entry with operation 2 was dropped without stopping the batch.
        assertNull(DBManager.use().getCountry("ita"));
        assertEquals("Hiszpania", DBManager.use().getCountry("esp").getName());
        // The second entry still advanced the kept id to its updateId, 2.
        assertEquals(2, DBManager.getConfigIntValue("last_country_update"));
    }

    @Test
    public void anEmptyPageUpdatesNothingButPassesMoreOn() {
        // An empty page still passes more: true through isMore, even though nothing was updated.
        ConsumeReport report = JsonSlurper.consumeWarningsResponse("{\"warningUpdates\":[],\"more\":true}");
        assertFalse(report.isUpdatedAnything());
        assertTrue(report.isMore());
    }

    @Test
    public void badJsonIsThrownAndTheKeptIdStays() {
        try {
            // The JSON has an updateId of the wrong type and is cut off.
            JsonSlurper.consumeCountriesResponse("{\"countryUpdates\":[{\"updateId\":\"x\"");
            fail();
        } catch (JsonSyntaxException expected) {
            // Parsing fails before anything is applied, so the kept id stays at 0, as in a fresh
            // database.
            assertEquals(0, DBManager.getConfigIntValue("last_country_update"));
        }
    }
}
