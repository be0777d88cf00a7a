/*
 * Supplies the alert list as LiveData of Resource, backed by a local alert table and a remote
 * alert settings request. One shared instance is built lazily from the remote config service and
 * the database's alert DAO, while the public constructor lets callers supply their own. getAlerts
 * builds an anonymous NetworkBoundResource whose hooks read stored alerts, pick the regular or
 * Olympics settings request, and replace the stored alerts with those from the response.
 */
package ca.cyletra.android.data.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import ca.cyletra.android.core.NetworkBoundResource;
import ca.cyletra.android.data.db.AlertDao;
import ca.cyletra.android.data.db.CbcDatabase;
import ca.cyletra.android.data.helper.RetrofitHelper;
import ca.cyletra.android.data.service.RemoteConfigService;
import ca.cyletra.android.model.Alert;
import ca.cyletra.android.model.AlertSettings;
import ca.cyletra.core.Resource;

import io.reactivex.Single;

import java.util.List;

public class AlertRepository {

    private static AlertRepository alertRepository = null;

    private final RemoteConfigService service;
    private final AlertDao alertDao;

    /**
     * The context is only used on the first call, to build the remote config service; later calls
     * return that same instance whatever context they pass.
     */
    public static AlertRepository getInstance(Context context) {
        if (alertRepository == null) {
            alertRepository = new AlertRepository(RetrofitHelper.getRemoteConfig(context),
                CbcDatabase.getInstance().alertDao());
        }

        return alertRepository;
    }

    public AlertRepository(RemoteConfigService service, AlertDao alertDao) {
        this.service = service;
        this.alertDao = alertDao;
    }

    public LiveData<Resource<List<Alert>>> getAlerts(
        boolean force,
        boolean olympicsFlagEnabled
    ) {
        return new NetworkBoundResource<List<Alert>, AlertSettings>() {
            @Override
            protected void saveCallResult(AlertSettings item) {
                // Clearing before inserting means alerts missing from the new response do not
                // remain, so the table then holds exactly the fetched list.
                alertDao.deleteAll();
                alertDao.insert(item.getAlerts());
            }

            @Override
            protected LiveData<List<Alert>> loadFromDb() {
                return alertDao.getAll();
            }

            @Override
            protected Single<AlertSettings> createCall() {
                if (olympicsFlagEnabled) {
                    return service.fetchOlympicsAlertSettings();
                }
                return service.fetchAlertSettings();
            }

            @Override
            protected boolean shouldFetch(List<Alert> data) {
                // For example, with force false and three stored alerts this returns false and no
                // request is made; with a null or empty list it returns true.
                return force || data == null || data.isEmpty();
            }

        }.getAsLiveData();
    }
}
