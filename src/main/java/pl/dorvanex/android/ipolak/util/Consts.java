package pl.dorvanex.android.ipolak.util;

public final class Consts {

    /**
     * The kinds of data that an update brings; ALL stands for the whole update.
     */
    public enum UpdateType {
        ALL,
        COUNTRIES,
        ECONOMY_INFO,
        INFORMATIONS,
        OTHER_SERVICES,
        EMBASSIES,
        EMBASSIES_PHOTOS,
        WARNINGS
    }

    private Consts() {
    }
}
