/*
 * Holds the string constants that name the database files, the tables, each table's columns and a
 * set of config keys. DBQueries builds its where and order clauses from CountryColumns and
 * WarningColumns. Every nested class here is final with a private constructor, so each only holds
 * constants and is never instantiated. Each *Columns class implements BaseColumns, which adds the
 * platform's _ID and _COUNT names beside the ones it declares.
 */
package pl.dorvanex.android.ipolak.database;

import android.provider.BaseColumns;

public final class DBSchema {
    /**
     * Package-private, so the schema version number is visible only inside the database package.
     */
    static final class Versions {
        public static final int CURRENT = 1;

        private Versions() {
        }
    }

    /**
     * DB_NAME and DB_NAME_PREPOPULATED are distinct, so the prepopulated file and the app's own
     * database are kept as separate files.
     */
    public static final String DB_NAME = "ipolak.db";
    public static final String DB_NAME_PREPOPULATED = "assets.db";

    private DBSchema() {
    }

    /**
     * Table names as written in SQL. SECTION is singular as a constant but names the plural
     * "Sections" table, so search for the constant, not the table name.
     */
    public static final class Tables {
        public static final String COUNTRIES = "Countries";
        public static final String WARNINGS = "Warnings";
        public static final String ECONOMY_INFO = "Economy_info";
        public static final String SECTION = "Sections";
        public static final String EMBASSIES = "Embassies";
        public static final String EMBASSIES_PHOTOS = "Embassies_photos";
        public static final String CONFIGS = "Configs";
        public static final String INFORMATION_CATEGORIES = "Information_categories";
        public static final String INFORMATIONS = "Informations";
        public static final String TWEETS = "Tweets";
        public static final String PUSH = "Push";

        private Tables() {
        }
    }

    /**
     * Push rows carry both a bitmap column and an imageurl column. They also have an iso3 column
     * named the same as in the country, warning, economy and embassy tables.
     */
    public static final class PushColumns implements BaseColumns {
        public static final String BITMAP = "bitmap";
        public static final String TITLE = "title";
        public static final String MESSAGE = "message";
        public static final String MESSAGEURL = "messageurl";
        public static final String IMAGEURL = "imageurl";
        public static final String HTML_CONTENT = "html_content";
        public static final String TIMESTAMP = "timestamp";
        public static final String IGNORE = "ignore";
        public static final String ISO3 = "iso3";
        public static final String TYPE = "type";
        public static final String PRIORITY = "priority";
        private PushColumns() {
        }
    }


    /**
     * ConfigKeys does not implement BaseColumns, unlike the *Columns classes, because its strings
     * are key names, one per kind of update, not columns.
     */
    public static final class ConfigKeys {
        public static final String LAST_COUNTRY_UPDATE = "last_country_update";
        public static final String LAST_WARNING_UPDATE = "last_warning_update";
        public static final String LAST_EMBASSY_UPDATE = "last_embassy_update";
        public static final String LAST_EMBASSY_PHOTO_UPDATE = "last_embassy_photo_update";
        public static final String LAST_OTHER_SERVICES_UPDATE = "last_other_services_update";
        public static final String LAST_INFORMATION_UPDATE = "last_information_update";
        public static final String LAST_ECONOMY_INFO_UPDATE = "last_economy_info_update";


        private ConfigKeys() {
        }
    }

    /**
     * Each config row is one KEY and VALUE pair, plus the BaseColumns id.
     */
    public static final class ConfigColumns implements BaseColumns {
        public static final String KEY = "key";
        public static final String VALUE = "value";

        private ConfigColumns() {
        }
    }

    /**
     * ISO3 and NAME are the columns DBQueries filters and sorts countries on. A country with an
     * empty iso3 never appears in that query, and "pol" is the code it can leave out.
     */
    public static final class CountryColumns implements BaseColumns {
        public static final String URL = "url";
        public static final String ISO3 = "iso3";
        public static final String NAME = "name";
        public static final String OFFICIAL_NAME = "official_name";
        public static final String CAPITAL = "capital";
        public static final String LANGUAGE = "language";
        public static final String CURRENCY = "currency";
        public static final String SECTIONS = "sections";
        public static final String UPDATED_AT = "updated_at";

        private CountryColumns() {
        }
    }

    /**
     * Here the constants are lower camel case and their column names match them, unlike the
     * snake_case names of every other table. SQL against this table must therefore use
     * "htmlContent" and "orderNo".
     */
    public static final class SectionColumns implements BaseColumns {
        public static final String htmlContent = "htmlContent";
        public static final String title = "title";
        public static final String orderNo = "orderNo";
        public static final String type = "type";
        public static final String iso3 = "iso3";

        private SectionColumns() {
        }
    }

    /**
     * DBQueries sorts warnings by DATE descending and compares ISO3 with a lower-cased code, so
     * these two names must stay in step with the query.
     */
    public static final class WarningColumns implements BaseColumns {
        public static final String URL = "url";
        public static final String ISO3 = "iso3";
        public static final String DATE = "date";
        public static final String IMPORTANCE = "importance";
        public static final String TITLE = "title";
        public static final String HTML_CONTENT = "html_content";
        public static final String UPDATED_AT = "updated_at";

        private WarningColumns() {

        }
    }

    /**
     * Retweets keep the source's name and screen name in their own columns next to the tweet's
     * NAME and SCREEN_NAME, alongside IS_RETWEET.
     */
    public static final class TweetColumns implements BaseColumns {
        public static final String NAME = "name";
        public static final String RETWEET_SOURCE_NAME = "retweet_source_name";
        public static final String SCREEN_NAME = "screen_name";
        public static final String RETWEET_SOURCE_SCREEN_NAME = "retweet_source_screen_name";
        public static final String CREATED_AT = "created_at";
        public static final String CONTENT = "content";
        public static final String LINK = "link";
        public static final String PROFILE_IMAGE_URL = "profile_image_url";
        public static final String PHOTO_MEDIA_URL = "photo_media_url";
        public static final String IS_RETWEET = "is_retweet";


        private TweetColumns() {

        }
    }

    /**
     * Declares only the country code and its sections beyond the BaseColumns names.
     */
    public static final class EconomyInfoColumns implements BaseColumns {
        public static final String ISO3 = "iso3";
        public static final String SECTIONS = "sections";

        private EconomyInfoColumns() {

        }
    }

    /**
     * LATITUDE and LONGITUDE are separate columns. UPDATED_AT appears here as it does for
     * countries, warnings and informations.
     */
    public static final class EmbassiesColumns implements BaseColumns {
        public static final String ISO3 = "iso3";
        public static final String NAME = "name";
        public static final String TYPE = "type";
        public static final String CONSUL_POSITION = "consul_position";
        public static final String CONSUL_NAME = "consul_name";
        public static final String CONSUL_LANG = "consul_lang";
        public static final String ADDRESS = "address";
        public static final String PHONE = "phone";
        public static final String EMAIL = "email";
        public static final String URLS = "urls";
        public static final String SOS = "sos";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
        public static final String INFO = "info";
        public static final String CITY = "city";
        public static final String UPDATED_AT = "updated_at";

        private EmbassiesColumns() {

        }
    }

    /**
     * Pairs a stored BITMAP with an EMBASSY_ID column.
     */
    public static final class EmbassiesPhotosColumns implements BaseColumns {
        public static final String EMBASSY_ID = "embassy_id";
        public static final String BITMAP = "bitmap";

        private EmbassiesPhotosColumns() {

        }
    }

    /**
     * Categories declare only a description besides the BaseColumns names.
     */
    public static final class InformationCategoryColumns implements BaseColumns {
        public static final String DESCRIPTION = "description";

        private InformationCategoryColumns() {
        }
    }

    /**
     * ORDER_NO is snake_case here, while SectionColumns spells the same idea as "orderNo".
     */
    public static final class InformationColumns implements BaseColumns {
        public static final String CATEGORY_ID = "category_id";
        public static final String TITLE = "title";
        public static final String ORDER_NO = "order_no";
        public static final String HTML_CONTENT = "html_content";
        public static final String UPDATED_AT = "updated_at";


        private InformationColumns() {
        }
    }

}
