/*
 * Lazily created singleton that starts the background update tasks and tracks which update types
 * are still running. updateDataIfPossible checks connectivity and, if no refresh is in progress,
 * adds each type whose setting is enabled to mCurrentlyRefreshedTypes and starts its task. The
 * instance is registered on the Otto bus when created, so onEvent receives every
 * UpdateFinishedEvent, removes the finished type and, once the list empties, posts a single
 * UpdateFinishedEvent of type ALL. Obtain the instance through use(), because the constructor is
 * private.
 */
package pl.dorvanex.android.ipolak.net;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import pl.dorvanex.android.ipolak.IPolakApplication;
import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.bus.BusProvider;
import pl.dorvanex.android.ipolak.bus.UpdateFinishedEvent;
import pl.dorvanex.android.ipolak.task.CountriesUpdateTask;
import pl.dorvanex.android.ipolak.task.EconomyInfoUpdateTask;
import pl.dorvanex.android.ipolak.task.EmbassiesPhotosUpdateTask;
import pl.dorvanex.android.ipolak.task.EmbassiesUpdateTask;
import pl.dorvanex.android.ipolak.task.FillMissingPhotosTask;
import pl.dorvanex.android.ipolak.task.InformationsUpdateTask;
import pl.dorvanex.android.ipolak.task.OtherServicesUpdateTask;
import pl.dorvanex.android.ipolak.task.WarningsUpdateTask;
import pl.dorvanex.android.ipolak.util.Consts;
import pl.dorvanex.android.ipolak.util.Consts.UpdateType;
import pl.dorvanex.android.ipolak.util.DialogUtil;
import pl.dorvanex.android.ipolak.util.GlobalMessage;
import pl.dorvanex.android.ipolak.util.Intents;
import pl.dorvanex.android.ipolak.util.InternetHelper;
import pl.dorvanex.android.ipolak.util.PreferencesHelper;

public class ApiClient{

    /**
     * Single shared instance, created on the first call to use().
     */
    private static ApiClient sInstance = null;
    /**
     * Application context set by the constructor and used for preference lookups.
     */
    private static Context sContext = null;
    /**
     * Types whose tasks were started and have not yet reported an UpdateFinishedEvent. Entries are
     * removed as events arrive.
     */
    private List<Consts.UpdateType> mCurrentlyRefreshedTypes;
    /**
     * True from a start that queued at least one task until the pending list drains.
     */
    private boolean mCurrentlyRefreshing;

    private ApiClient() {
        // Captures the application context rather than the calling activity, so the singleton
        // keeps no reference to a screen.
        sContext = IPolakApplication.getAppContext();
        mCurrentlyRefreshedTypes = new ArrayList<>();
    }

    /**
     * Creates the instance on first use and registers it on the bus at that moment, so later calls
     * return the same registered object.
     */
    public static ApiClient use(){
        if(sInstance == null){
            sInstance = new ApiClient();
            BusProvider.getBus().register(sInstance);
        }

        return sInstance;
    }

    /**
     * Jeżeli jest dostępny internet to uruchamia odpowiednie AsyncTaski aktualizujące dane na
     * podstawie przekazanego enuma UpdateType.
     * @param activity aktywność używana jako kontekst oraz referencja do dialogów
     * @param updatedTypeOfFragment typ fragmentu z którego żądanie aktualizacji pochodzi
     * @return zwraca true juzeli uruchomiono taski, false gdy nie udało się z powodu braku internetu
     */
    public boolean updateDataIfPossible(Activity activity, Consts.UpdateType updatedTypeOfFragment){
        boolean allowed;

        if(InternetHelper.isConnectionAvailable(activity)){ //jest połączenie - rób co chcesz

            // A request made while tasks are pending starts nothing new but still returns true.
            // Its caller learns of completion through the ALL event.
            if(!mCurrentlyRefreshing) {

                //zablokowane w ustawieniach
                if (!isTypeEnabledInSettings(updatedTypeOfFragment)) {
                    BusProvider.getBus().post(new UpdateFinishedEvent(updatedTypeOfFragment,
                            UpdateFinishedEvent.FinishType.ERROR_BLOCKED_IN_SETTINGS));
                }

                //COUNTRIES
                if (PreferencesHelper.isUpdatingCountriesEnabled(sContext)) {
                    mCurrentlyRefreshedTypes.add(UpdateType.COUNTRIES);
                    CountriesUpdateTask.exe();

                    mCurrentlyRefreshedTypes.add(UpdateType.ECONOMY_INFO);
                    EconomyInfoUpdateTask.exe();

                    mCurrentlyRefreshedTypes.add(UpdateType.INFORMATIONS);
                    InformationsUpdateTask.exe();

                    mCurrentlyRefreshedTypes.add(UpdateType.OTHER_SERVICES);
                    OtherServicesUpdateTask.exe();
                }


                //EMBASSIES
                if (PreferencesHelper.isUpdatingEmbassiesEnabled(sContext)) {
                    mCurrentlyRefreshedTypes.add(UpdateType.EMBASSIES);
                    EmbassiesUpdateTask.exe();

                    mCurrentlyRefreshedTypes.add(UpdateType.EMBASSIES_PHOTOS);
                    EmbassiesPhotosUpdateTask.exe();
                }


                //WARNINGS
                if (PreferencesHelper.isUpdatingWarningsEnabled(sContext)) {
                    mCurrentlyRefreshedTypes.add(UpdateType.WARNINGS);
                    WarningsUpdateTask.exe();
                }
                // If every setting is off, nothing was queued, the flag stays false and no ALL
                // event follows this request.
                mCurrentlyRefreshing = !mCurrentlyRefreshedTypes.isEmpty();


            }else{
                //already refreshing
            }
            // Returns true whenever a connection exists, even if no task was started.
            allowed = true;

        }else{ //jakies problemy z internetem - upieprz wszystko
            //internet jest wyłączony lub niedostępny - pokaż mu cos co nieco
            BusProvider.getBus().post(new UpdateFinishedEvent(updatedTypeOfFragment, UpdateFinishedEvent.FinishType.ERROR_NO_CONNECTION));
            // The dialog appears only when connectivity is switched off in the device settings.
            // The network-unavailable message is shown in every no-connection case, and the method
            // then returns false.
            showTurnOnInternetDialogIfNeeded(activity);
            GlobalMessage.showNetworkUnavailable(activity);
            allowed=false;
        }

        return allowed;
    }

    /**
     * Maps the requesting type to the preference that controls it. Countries, informations and
     * economy info share the countries setting, embassies and embassy photos share the embassies
     * setting, and ALL always passes. A type without a case, such as OTHER_SERVICES, yields false.
     */
    private boolean isTypeEnabledInSettings(Consts.UpdateType updateType) {
        boolean result=false;
        switch (updateType) {
            case ALL:
                result = true;
                break;
            case COUNTRIES:
                result = PreferencesHelper.isUpdatingCountriesEnabled(sContext);
                break;
            case INFORMATIONS:
                result = PreferencesHelper.isUpdatingCountriesEnabled(sContext);
                break;
            case ECONOMY_INFO:
                result = PreferencesHelper.isUpdatingCountriesEnabled(sContext);
                break;
            case WARNINGS:
                result = PreferencesHelper.isUpdatingWarningsEnabled(sContext);
                break;
            case EMBASSIES:
                result = PreferencesHelper.isUpdatingEmbassiesEnabled(sContext);
                break;
            case EMBASSIES_PHOTOS:
                result = PreferencesHelper.isUpdatingEmbassiesEnabled(sContext);
                break;
        }
        return result;
    }

    /**
     * Shows an OK/cancel dialog whose confirm button opens the device settings through Intents.
     * Nothing is shown unless connectivity is blocked in settings.
     */
    private void showTurnOnInternetDialogIfNeeded(final Activity activity) {
        if(InternetHelper.isConnectionBlockedInSettings(activity)) {

            String infoText = activity.getString(R.string.dialog_internet_off_content);
            String goToSettingsText = activity.getString(R.string.dialog_button_settings);

            // pokaz dialog z pytaniem czy ten przejsc do ustawień w celu włączenia internetu
            DialogUtil.showOkCancelDialog(activity, infoText, goToSettingsText, new View.OnClickListener() {
                @Override //klik w buton dialogu
                public void onClick(View view) {
                    Intents.Builder.with(activity).navigateToSettings();
                }
            });
        }
    }


    /**
     * Bus callback for every UpdateFinishedEvent, including the ones this class posts itself.
     */
    @Subscribe
    public void onEvent(UpdateFinishedEvent event){
        // ALL events are skipped here, so the aggregate event posted below does not re-enter this
        // logic.
        if(!event.getUpdateType().equals(UpdateType.ALL)){

            // Events for types not in the pending list, such as a blocked-in-settings notice, pass
            // through harmlessly. The remove call drops one occurrence.
            if(mCurrentlyRefreshedTypes.contains(event.getUpdateType()))
                mCurrentlyRefreshedTypes.remove(event.getUpdateType());

            // Example: with all seven types queued, the seventh finish event empties the list,
            // clears the flag and posts ALL with SUCCESS once. Clearing the flag first stops a
            // later stray event from posting ALL again.
            if(mCurrentlyRefreshing && mCurrentlyRefreshedTypes.size() == 0) {

                mCurrentlyRefreshing = false;

                BusProvider.getBus().post(
                        new UpdateFinishedEvent(
                                UpdateType.ALL, UpdateFinishedEvent.FinishType.SUCCESS, false));

            }

            // Separately from the aggregate check, each EMBASSIES_PHOTOS finish event, whatever
            // its finish type, starts the task that fills in missing photos.
            if (event.getUpdateType().equals(UpdateType.EMBASSIES_PHOTOS)) {
                //pobraliśmy wszystkie zmiany części relacji, teraz mozna pobrać wszystko co nie ma jeszcze zdjęcia
                //jeżeli pobraliśmy partie więcej jeszcze nie pobrano wszystkich zdjęć ambasad
                FillMissingPhotosTask.exe();
            }
        }
    }
}
