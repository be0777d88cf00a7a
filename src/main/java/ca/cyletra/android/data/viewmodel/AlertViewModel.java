/*
 * ViewModel that passes alert requests to an AlertRepository taken from Koin and returns the
 * repository's LiveData of resource-wrapped alert lists.
 */
package ca.cyletra.android.data.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import ca.cyletra.android.data.repository.AlertRepository;
import ca.cyletra.android.model.Alert;
import ca.cyletra.core.Resource;

import java.util.List;

import org.koin.java.KoinJavaComponent;

public class AlertViewModel extends ViewModel {

    private final AlertRepository alertRepository;

    public AlertViewModel() {
        this.alertRepository = KoinJavaComponent.get(AlertRepository.class);
    }

    public LiveData<Resource<List<Alert>>> getAlerts(boolean force) {
        // The second repository argument is always false from this class.
        return alertRepository.getAlerts(force, false);
    }

    /**
     * This no-argument form is the same as getAlerts(true).
     */
    public LiveData<Resource<List<Alert>>> getAlerts() {
        return alertRepository.getAlerts(true, false);
    }
}
