package app.account.profile;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import app.profile.model.ProfileCompletionModel;
import app.region.model.Region;
import app.verification.credential.UserModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds six region selections, each with its own option list, plus extraItemOptions, which has no
 * matching selection field.
 */
public final class ProfileViewModel extends ViewModel implements CoroutineScope {
    public Region firstItem;
    public Region currentItem;
    public Region lastSelectedItem;
    public Region finalItem;
    public Region draftItem;
    public Region selectedItem;
    /**
     * h() builds its context from this job, so cancelling it in b() reaches work started under
     * that context.
     */
    public kotlinx.coroutines.CompletableJob job = JobKt.Job(null);
    public MutableLiveData<UserModel> user = new MutableLiveData<>();
    public ProfileCompletionModel profileCompletionModel = new ProfileCompletionModel(null, null, null, null, null, null, null, null, null, null, 1023);
    public MutableLiveData<List<Region>> firstItemOptions = new MutableLiveData<>();
    public MutableLiveData<List<Region>> currentItemOptions = new MutableLiveData<>();
    public MutableLiveData<List<Region>> lastSelectedItemOptions = new MutableLiveData<>();
    public MutableLiveData<List<Region>> finalItemOptions = new MutableLiveData<>();
    public MutableLiveData<List<Region>> draftItemOptions = new MutableLiveData<>();
    public MutableLiveData<List<Region>> selectedItemOptions = new MutableLiveData<>();
    public MutableLiveData<List<Region>> extraItemOptions = new MutableLiveData<>();
    public MutableLiveData<String> message = new MutableLiveData<>();

    /**
     * Passes the model to user.b; there is no list, so nothing accumulates despite the name.
     */
    public final void addItem(UserModel userModel) {
        this.user.setValue(userModel);
    }

    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return this.job.plus(Dispatchers.getMain());
    }

    // Cancels the coroutine job when the view model is cleared.
    @Override
    protected void onCleared() {
        this.job.cancel((java.util.concurrent.CancellationException) null);
    }

    /**
     * Selections are plain fields: setting one never clears or reloads the other selections or any
     * option list.
     */
    public final void setLastSelectedItem(Region region) {
        this.lastSelectedItem = region;
    }

    public final void setSelectedItem(Region region) {
        this.selectedItem = region;
    }

    public final void setCurrentItem(Region region) {
        this.currentItem = region;
    }

    public final void setDraftItem(Region region) {
        this.draftItem = region;
    }

    public final void setFirstItem(Region region) {
        this.firstItem = region;
    }

    public final void setFinalItem(Region region) {
        this.finalItem = region;
    }

    /**
     * A null message throws before anything reaches message.
     */
    public final void showError(String str) {
        if (str != null) {
            this.message.setValue(str);
        } else {
            Intrinsics.checkParameterIsNotNull(str, "str");
            throw null;
        }
    }

    public final MutableLiveData<List<Region>> getLastSelectedItemOptions() {
        return this.lastSelectedItemOptions;
    }

    public final MutableLiveData<List<Region>> getSelectedItemOptions() {
        return this.selectedItemOptions;
    }

    public final Region getLastSelectedItem() {
        return this.lastSelectedItem;
    }

    public final Region getSelectedItem() {
        return this.selectedItem;
    }

    public final MutableLiveData<List<Region>> getFinalItemOptions() {
        return this.finalItemOptions;
    }

    public final MutableLiveData<List<Region>> getExtraItemOptions() {
        return this.extraItemOptions;
    }

    public final MutableLiveData<List<Region>> getCurrentItemOptions() {
        return this.currentItemOptions;
    }

    public final MutableLiveData<List<Region>> getDraftItemOptions() {
        return this.draftItemOptions;
    }

    public final Region getCurrentItem() {
        return this.currentItem;
    }

    public final Region getDraftItem() {
        return this.draftItem;
    }

    public final ProfileCompletionModel getProfileCompletionModel() {
        return this.profileCompletionModel;
    }

    public final MutableLiveData<List<Region>> getFirstItemOptions() {
        return this.firstItemOptions;
    }

    public final Region getFirstItem() {
        return this.firstItem;
    }

    public final Region getFinalItem() {
        return this.finalItem;
    }

    public final MutableLiveData<UserModel> getUser() {
        return this.user;
    }
}
