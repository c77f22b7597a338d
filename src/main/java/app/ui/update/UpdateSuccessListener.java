package app.ui.update;

import id.obtatra.dam.ui.SplasherActivity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    public final SplasherActivity activity;

    public UpdateSuccessListener(SplasherActivity splasherActivity) {
        this.activity = splasherActivity;
    }

    // Starts the update flow when an update is offered, otherwise moves on.
    @Override
    public void onSuccess(AppUpdateInfo updateInfo) {
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && updateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            SplasherActivity splasherActivity = this.activity;
            com.google.android.play.core.appupdate.AppUpdateManager updateManager = splasherActivity.appUpdateManager;
            // A missing update manager throws rather than falling back to navigateToNext.
            if (updateManager != null) {
                try {
                    updateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.FLEXIBLE, splasherActivity, 28);
                } catch (android.content.IntentSender.SendIntentException e) {
                    throw new RuntimeException(e);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                throw null;
            }
        } else {
            // Every other result, including any availability other than UPDATE_AVAILABLE, continues straight on.
            this.activity.navigateToNext();
        }
    }
}
