/*
 * Applies server update feeds to the local database. Each consume method parses one JSON response
 * with Gson and walks its updates in order. It hands each update to the matching execute method
 * and records that update's id under a per-feed config key. The execute methods turn the update's
 * operation code into a Type and call DBManager to add, replace or delete rows and their sections.
 * Five of the seven consume methods return a ConsumeReport: its first flag says whether the
 * response held any update, and its second copies the response's more flag.
 */
package pl.dorvanex.android.ipolak.util;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Collections;

import pl.dorvanex.android.ipolak.database.DBManager;
import pl.dorvanex.android.ipolak.database.DBSchema.ConfigKeys;
import pl.dorvanex.android.ipolak.model.Section;
import pl.dorvanex.android.ipolak.model.gson.CountryUpdate;
import pl.dorvanex.android.ipolak.model.gson.EconomyInfoUpdate;
import pl.dorvanex.android.ipolak.model.gson.EmbassyPhotoUpdate;
import pl.dorvanex.android.ipolak.model.gson.EmbassyUpdate;
import pl.dorvanex.android.ipolak.model.gson.InformationUpdate;
import pl.dorvanex.android.ipolak.model.gson.OtherServicesUpdate;
import pl.dorvanex.android.ipolak.model.gson.WarningUpdate;
import pl.dorvanex.android.ipolak.model.gson.base.ConsumeReport;
import pl.dorvanex.android.ipolak.model.gson.base.Update;
import pl.dorvanex.android.ipolak.model.gson.response.CountriesUpdateResponse;
import pl.dorvanex.android.ipolak.model.gson.response.EconomyInfoUpdateResponse;
import pl.dorvanex.android.ipolak.model.gson.response.EmbassiesPhotosUpdateResponse;
import pl.dorvanex.android.ipolak.model.gson.response.EmbassiesUpdateResponse;
import pl.dorvanex.android.ipolak.model.gson.response.InformationsUpdateResponse;
import pl.dorvanex.android.ipolak.model.gson.response.OtherServicesResponse;
import pl.dorvanex.android.ipolak.model.gson.response.WarningsUpdateResponse;

public class JsonSlurper {

    /*
     * All of these methods throw JsonSyntaxException if jsonValue is illegal.
     */

    public static ConsumeReport consumeCountriesResponse(String jsonValue) {
        try {
            // A new Gson with default settings is created on each call; only the warnings feed
            // needs a custom date format.
            CountriesUpdateResponse countriesResponse =
                    new Gson().fromJson(jsonValue, CountriesUpdateResponse.class);

            ArrayList<CountryUpdate> allUpdates = countriesResponse.getCountryUpdates();

            // An empty list applies nothing and reports false, but the response's more flag is
            // still passed on.
            if (allUpdates.isEmpty()) {
                return new ConsumeReport(false, countriesResponse.isMore());
            } else {
                for (CountryUpdate update : allUpdates) {
                    executeCountryUpdate(update);

                    // The id is stored after each update rather than once at the end, so if a
                    // later update throws, the key still holds the id of the last update that ran.
                    // Updates with an unknown operation code change nothing but still advance this
                    // id.
                    DBManager.setConfigIntValue(ConfigKeys.LAST_COUNTRY_UPDATE, update.getUpdateId());
                }
                return new ConsumeReport(true, countriesResponse.isMore());
            }

        } catch (JsonSyntaxException jse) {
            // Only parse failures are logged here; exceptions thrown by the database calls pass
            // through without a log entry.
            remotelyLogJsonException(jsonValue);
            // Rethrown unchanged, so the caller still receives the original exception and its
            // stack trace.
            throw jse;
        }
    }

    /**
     * Same flow as the countries feed, with progress kept under its own config key.
     */
    public static ConsumeReport consumeEconomyInfoResponse(String jsonValue) {
        try {
            EconomyInfoUpdateResponse economyInfoResponse =
                    new Gson().fromJson(jsonValue, EconomyInfoUpdateResponse.class);

            ArrayList<EconomyInfoUpdate> allUpdates = economyInfoResponse.getEconomyUpdates();

            if (allUpdates.isEmpty()) {
                return new ConsumeReport(false, economyInfoResponse.isMore());
            } else {
                for (EconomyInfoUpdate update : allUpdates) {
                    executeEconomyInfoUpdate(update);

                    DBManager.setConfigIntValue(ConfigKeys.LAST_ECONOMY_INFO_UPDATE,
                            update.getUpdateId());
                }
                return new ConsumeReport(true, economyInfoResponse.isMore());
            }

        } catch (JsonSyntaxException jse) {
            remotelyLogJsonException(jsonValue);
            throw jse;
        }
    }

    /**
     * This method returns no more flag. It returns true only when the response held at least one
     * update.
     */
    public static boolean consumeInformationsResponse(String jsonValue) {
        try {
            InformationsUpdateResponse informationsResponse =
                    new Gson().fromJson(jsonValue, InformationsUpdateResponse.class);

            ArrayList<InformationUpdate> allUpdates = informationsResponse.getInformationUpdates();

            if (allUpdates.isEmpty()) {
                return false;
            } else {
                for (InformationUpdate update : allUpdates) {
                    executeInformationUpdate(update);

                    DBManager.setConfigIntValue(ConfigKeys.LAST_INFORMATION_UPDATE,
                            update.getUpdateId());
                }
                return true;
            }

        } catch (JsonSyntaxException jse) {
            remotelyLogJsonException(jsonValue);
            throw jse;
        }
    }

    public static ConsumeReport consumeWarningsResponse(String jsonValue) {
        try {
            // Date fields in warning entries are written as year, month and day separated by dots,
            // so this feed parses them with that pattern instead of the Gson default.
            GsonBuilder gsonbuilder = new GsonBuilder();
            gsonbuilder.setDateFormat("yyyy.MM.dd");
            Gson gson = gsonbuilder.create();

            WarningsUpdateResponse warningsResponse =
                    gson.fromJson(jsonValue, WarningsUpdateResponse.class);

            ArrayList<WarningUpdate> allUpdates = warningsResponse.getWarningUpdates();

            if (allUpdates.isEmpty()) {
                return new ConsumeReport(false, warningsResponse.isMore());
            } else {
                for (WarningUpdate update : allUpdates) {
                    executeWarningUpdate(update);

                    DBManager.setConfigIntValue(ConfigKeys.LAST_WARNING_UPDATE,
                            update.getUpdateId());
                }
                return new ConsumeReport(true, warningsResponse.isMore());
            }

        } catch (JsonSyntaxException jse) {
            remotelyLogJsonException(jsonValue);
            throw jse;
        }
    }

    public static ConsumeReport consumeEmbassiesResponse(String jsonValue) {
        try {
            EmbassiesUpdateResponse embassiesResponse =
                    new Gson().fromJson(jsonValue, EmbassiesUpdateResponse.class);

            ArrayList<EmbassyUpdate> allUpdates = embassiesResponse.getEmbassyUpdates();

            if (allUpdates.isEmpty()) {
                return new ConsumeReport(false, embassiesResponse.isMore());
            } else {
                for (EmbassyUpdate update : allUpdates) {
                    executeEmbassyUpdate(update);

                    DBManager.setConfigIntValue(ConfigKeys.LAST_EMBASSY_UPDATE, update.getUpdateId());
                }
                return new ConsumeReport(true, embassiesResponse.isMore());
            }

        } catch (JsonSyntaxException jse) {
            remotelyLogJsonException(jsonValue);
            throw jse;
        }
    }

    /**
     * Unlike the feeds above, there is no try block here, so a JsonSyntaxException propagates
     * without the remote log entry.
     */
    public static boolean consumeEmbassiesPhotosResponse(String jsonValue) {
        EmbassiesPhotosUpdateResponse embassyPhotoResponse =
                new Gson().fromJson(jsonValue, EmbassiesPhotosUpdateResponse.class);

        ArrayList<EmbassyPhotoUpdate> allUpdates = embassyPhotoResponse.getEmbassyPhotoUpdates();

        if (allUpdates.isEmpty()) {
            return false;
        } else {
            for (EmbassyPhotoUpdate update : allUpdates) {
                executeEmbassyPhotoUpdate(update);

                DBManager.setConfigIntValue(ConfigKeys.LAST_EMBASSY_PHOTO_UPDATE,
                        update.getUpdateId());
            }
            return true;
        }
    }

    /**
     * This feed carries a single update rather than a list. It counts as applied only when that
     * update exists and has HTML content. Like the photos feed, it does not log parse failures.
     */
    public static ConsumeReport consumeOtherServicesResponse(String jsonValue) {
            OtherServicesResponse otherServicesResponse =
                    new Gson().fromJson(jsonValue, OtherServicesResponse.class);

            OtherServicesUpdate update = otherServicesResponse.getInformationHtmlUpdate();

            if (update == null || update.getInformationHtml() == null) {
                return new ConsumeReport(false, otherServicesResponse.isMore());
            } else {

                    executeOtherServicesUpdate(update);

                    DBManager.setConfigIntValue(ConfigKeys.LAST_OTHER_SERVICES_UPDATE,
                            update.getUpdateId());

                return new ConsumeReport(true, otherServicesResponse.isMore());
            }
    }

    /**
     * Sends at most the first 300 characters of the failed input to Crashlytics at INFO level. For
     * example, a 1,200-character body logs characters 0 to 299, and a null input logs a fixed
     * placeholder text.
     */
    private static void remotelyLogJsonException(String jsonValue) {
        String txt = jsonValue != null
                ? (jsonValue.length() >= 300 ? jsonValue.substring(0, 300) : jsonValue)
                : "JSON content unknown";

        Crashlytics.log(Log.INFO, "JSON_PARSING_ERROR", txt);
    }

    /**
     * ADD_OR_UPDATE writes the country and then its sections, keyed by COUNTRY and the country's
     * iso3. DELETE removes the country by id and the sections by that same key. An UNKNOWN code
     * changes nothing.
     */
    public static void executeCountryUpdate(CountryUpdate countryUpdate) {
        switch (Type.getType(countryUpdate)) {
            case ADD_OR_UPDATE:
                DBManager.use().addOrUpdateCountry(countryUpdate.getCountry());
                DBManager.use().addOrUpdateSections(Section.Type.COUNTRY, countryUpdate.getCountry().getIso3(),
                        countryUpdate.getCountry().getSections());
                break;
            case DELETE:
                DBManager.use().deleteCountry(countryUpdate.getCountry().getId());
                DBManager.use().deleteSections(Section.Type.COUNTRY, countryUpdate.getCountry().getIso3());
                break;
            default:
                break;
        }
    }

    /**
     * Mirrors the country update, but keys the sections by ECONOMY, which keeps them apart from a
     * country's sections that share the same iso3.
     */
    public static void executeEconomyInfoUpdate(EconomyInfoUpdate economyInfoUpdate) {
        switch (Type.getType(economyInfoUpdate)) {
            case ADD_OR_UPDATE:
                DBManager.use().addOrUpdateEconomyInfo(economyInfoUpdate.getEconomyInfo());
                DBManager.use().addOrUpdateSections(Section.Type.ECONOMY, economyInfoUpdate.getEconomyInfo().getIso3(),
                        economyInfoUpdate.getEconomyInfo().getSections());
                break;
            case DELETE:
                DBManager.use().deleteEconomyInfo(economyInfoUpdate.getEconomyInfo().getId());
                DBManager.use().deleteSections(Section.Type.ECONOMY, economyInfoUpdate.getEconomyInfo().getIso3());
                break;
            default:
                break;
        }
    }

    /**
     * Information, warning and embassy updates touch only their own records; no sections are
     * written or removed.
     */
    public static void executeInformationUpdate(InformationUpdate informationUpdate) {
        switch (Type.getType(informationUpdate)) {
            case ADD_OR_UPDATE:
                DBManager.use().addOrUpdateInformation(informationUpdate.getInformation());
                break;
            case DELETE:
                DBManager.use().deleteInformation(informationUpdate.getInformation().getId());
                break;
            default:
                break;
        }
    }

    private static void executeWarningUpdate(WarningUpdate warningUpdate) {
        switch (Type.getType(warningUpdate)) {
            case ADD_OR_UPDATE:
                DBManager.use().addOrUpdateWarning(warningUpdate.getWarning());
                break;
            case DELETE:
                DBManager.use().deleteWarning(warningUpdate.getWarning().getId());
                break;
            default:
                break;
        }
    }

    private static void executeEmbassyUpdate(EmbassyUpdate embassyUpdate) {
        switch (Type.getType(embassyUpdate)) {
            case ADD_OR_UPDATE:
                DBManager.use().addOrUpdateEmbassy(embassyUpdate.getEmbassy());
                break;
            case DELETE:
                DBManager.use().deleteEmbassy(embassyUpdate.getEmbassy().getId());
                break;
            default:
                break;
        }
    }

    /**
     * Returns false only for an unknown operation code; the cases that reach DBManager return
     * true.
     */
    private static boolean executeEmbassyPhotoUpdate(EmbassyPhotoUpdate embassyPhotoUpdate) {
        boolean isSuccess = true;
        switch (Type.getType(embassyPhotoUpdate)) {
            case ADD_OR_UPDATE:
                DBManager.use().addOrUpdateEmbassyPhoto(embassyPhotoUpdate.getEmbassyPhoto());
                break;
            case DELETE:
                DBManager.use().deleteEmbassyPhoto(embassyPhotoUpdate.getEmbassyPhoto().getId());
                break;
            default:
                isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * Other services exist only as sections under the fixed OTHER_SERVICES_ISO3 key. The single
     * HTML item is wrapped in a one-element ArrayList so it goes through the same
     * addOrUpdateSections call as list-based sections. With no default branch, an unknown code
     * matches no case and nothing changes.
     */
    private static void executeOtherServicesUpdate(OtherServicesUpdate otherServicesUpdate) {
        switch (Type.getType(otherServicesUpdate)) {
            case ADD_OR_UPDATE:
                DBManager.use().addOrUpdateSections(Section.Type.OTHER_SERVICES,
                        Section.OTHER_SERVICES_ISO3,
                        new ArrayList<>(Collections.singletonList(otherServicesUpdate.getInformationHtml())));
                break;
            case DELETE:
                DBManager.use().deleteSections(Section.Type.OTHER_SERVICES, Section.OTHER_SERVICES_ISO3);
                break;
        }
    }

    /**
     * Operation kinds derived from Update.getOperationType; every execute method switches on this
     * result.
     */
    public enum Type {
        ADD_OR_UPDATE, DELETE, UNKNOWN;

        /**
         * Operation code 0 maps to ADD_OR_UPDATE and 1 to DELETE. Any other code returns UNKNOWN,
         * which the execute methods skip.
         */
        public static Type getType(Update update) {
            switch (update.getOperationType()) {
                case 0:
                    return ADD_OR_UPDATE;
                case 1:
                    return DELETE;
                default:
                    return UNKNOWN;
            }
        }
    }
}
