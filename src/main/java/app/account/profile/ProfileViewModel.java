/*
 * Keeps the profile-editing state that outlives configuration changes: the signed-in user, the
 * uploaded image path and each region option list as LiveData for observers, plus the chosen
 * Region values as plain fields behind getters and setters. No method here loads options or links
 * a chosen region to the next list, so callers fill the option LiveData and store selections
 * themselves. Coroutines launched on this object run on the main dispatcher under one job, which
 * onCleared cancels when the view model is discarded.
 */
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
 * Holds six region selections, province, kota and kecamatan for each of two addresses. Both provinces
 * pick from provinsiOptions; kelurahanOptions and kelurahan2Options have no selection field.
 */
public final class ProfileViewModel extends ViewModel implements CoroutineScope {
    /**
     * Selections start null and are only assigned by their setters; nothing checks that a city
     * belongs to the chosen province.
     */
    public Region provinsi;
    public Region kota;
    public Region kecamatan2;
    public Region provinsi2;
    public Region kota2;
    public Region kecamatan;
    /**
     * getCoroutineContext builds its context from this job, so cancelling it in onCleared reaches
     * work started under that context.
     */
    public kotlinx.coroutines.CompletableJob job = JobKt.Job(null);
    public MutableLiveData<UserModel> user = new MutableLiveData<>();
    /**
     * Built with all ten leading arguments null and never replaced here, so callers edit this one
     * object through its getter.
     */
    public ProfileCompletionModel profileCompletionModel = new ProfileCompletionModel(null, null, null, null, null, null, null, null, null, null, 1023);
    public MutableLiveData<List<Region>> provinsiOptions = new MutableLiveData<>();
    public MutableLiveData<List<Region>> kotaOptions = new MutableLiveData<>();
    public MutableLiveData<List<Region>> kecamatan2Options = new MutableLiveData<>();
    public MutableLiveData<List<Region>> kelurahanOptions = new MutableLiveData<>();
    public MutableLiveData<List<Region>> kota2Options = new MutableLiveData<>();
    public MutableLiveData<List<Region>> kecamatanOptions = new MutableLiveData<>();
    public MutableLiveData<List<Region>> kelurahan2Options = new MutableLiveData<>();
    public MutableLiveData<String> uploadedImage = new MutableLiveData<>();

    /**
     * Passes the model to user.
     */
    public final void setUser(UserModel userModel) {
        // setValue must be called on the main thread and notifies active observers at once; a null
        // model is stored as is.
        this.user.setValue(userModel);
    }

    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        // Each call builds a fresh context from the shared job plus the main dispatcher, so
        // launched work runs on the UI thread and stops when that job is cancelled.
        return this.job.plus(Dispatchers.getMain());
    }

    // Cancels the coroutine job when the view model is cleared.
    @Override
    protected void onCleared() {
        // The job stays cancelled afterwards, so any coroutine started later under this scope is
        // cancelled at once.
        this.job.cancel(null);
    }

    public final void setKecamatan2(Region region) {
        this.kecamatan2 = region;
    }

    public final void setKecamatan(Region region) {
        this.kecamatan = region;
    }

    public final void setKota(Region region) {
        this.kota = region;
    }

    public final void setKota2(Region region) {
        this.kota2 = region;
    }

    /**
     * Only replaces the province; the kota and kecamatan fields keep whatever they held before.
     */
    public final void setProvinsi(Region region) {
        this.provinsi = region;
    }

    public final void setProvinsi2(Region region) {
        this.provinsi2 = region;
    }

    /**
     * A null image throws before anything reaches uploadedImage.
     */
    public final void setUploadedImage(String image) {
        if (image != null) {
            this.uploadedImage.setValue(image);
        } else {
            Intrinsics.checkParameterIsNotNull(image, "str");
            throw null;
        }
    }

    /**
     * Option getters return the live objects themselves, so a caller may set a new list on them
     * and every observer sees it.
     */
    public final MutableLiveData<List<Region>> getKecamatan2Options() {
        return this.kecamatan2Options;
    }

    public final MutableLiveData<List<Region>> getKecamatanOptions() {
        return this.kecamatanOptions;
    }

    public final Region getKecamatan2() {
        return this.kecamatan2;
    }

    public final Region getKecamatan() {
        return this.kecamatan;
    }

    public final MutableLiveData<List<Region>> getKelurahanOptions() {
        return this.kelurahanOptions;
    }

    public final MutableLiveData<List<Region>> getKelurahan2Options() {
        return this.kelurahan2Options;
    }

    public final MutableLiveData<List<Region>> getKotaOptions() {
        return this.kotaOptions;
    }

    public final MutableLiveData<List<Region>> getKota2Options() {
        return this.kota2Options;
    }

    public final Region getKota() {
        return this.kota;
    }

    public final Region getKota2() {
        return this.kota2;
    }

    public final ProfileCompletionModel getProfileCompletionModel() {
        return this.profileCompletionModel;
    }

    public final MutableLiveData<List<Region>> getProvinsiOptions() {
        return this.provinsiOptions;
    }

    public final Region getProvinsi() {
        return this.provinsi;
    }

    public final Region getProvinsi2() {
        return this.provinsi2;
    }

    public final MutableLiveData<UserModel> getUser() {
        return this.user;
    }
}
