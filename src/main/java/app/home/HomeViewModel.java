/*
 * Holds LiveData for login state, three lists of BeritaModel, tab-request counters, desa
 * activation and the profile image, plus a plain UserModel and a bank-update flag. Fragments that
 * obtain it with the same activity share one instance and observe its LiveData. Several getters
 * and setters are second names for the same underlying fields. For example, getUserModelChange and
 * getLoggedInData return one object, so an update through either name reaches observers of both.
 */
package app.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.desa.berita.BeritaModel;
import app.verification.credential.UserModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the state MainActivity shares with its tabs (BerandaFragment, DesakuFragment, AkunFragment, ...).
 */
public final class HomeViewModel extends ViewModel {
    /**
     * Plain field, not LiveData, so setting it notifies no one. isAccountActive reads it directly.
     */
    public UserModel user;
    public MutableLiveData<Boolean> loggedIn = new MutableLiveData<>();
    public MutableLiveData<List<BeritaModel>> beritaData = new MutableLiveData<>();
    public MutableLiveData<List<BeritaModel>> featuredData = new MutableLiveData<>();
    public MutableLiveData<List<BeritaModel>> pengetahuanData = new MutableLiveData<>();
    public MutableLiveData<Integer> akunTabRequests = new MutableLiveData<>();
    public MutableLiveData<Integer> desakuTabRequests = new MutableLiveData<>();
    public MutableLiveData<Boolean> desaActivated = new MutableLiveData<>();
    public MutableLiveData<String> profileImage = new MutableLiveData<>();

    public final void postProfileImage(String image) {
        if (image == null) {
            Intrinsics.checkParameterIsNotNull(image, "image");
            throw null;
        }
        // LiveData.setValue must be called on the main thread and notifies active observers at
        // once.
        this.profileImage.setValue(image);
    }

    // Status "0" or "3" marks an inactive account
    public final boolean isAccountActive() {
        UserModel userModel = this.user;
        if (userModel == null) {
            return false;
        }
        String status = userModel != null ? userModel.status : null;
        if (status != null) {
            // The hash only screens before equals; only "0" and "3" give false. For example, "1"
            // gives true, "3" gives false, and a null status gives true.
            int hashCode = status.hashCode();
            if (hashCode == 48 ? status.equals("0") : hashCode == 51 && status.equals("3")) {
                return false;
            }
        }
        return true;
    }

    public final void setUser(UserModel userModel) {
        this.user = userModel;
    }

    public final void markDesaActivated(boolean activated) {
        this.desaActivated.setValue(Boolean.valueOf(activated));
    }

    public final void setLoggedIn(boolean loggedIn) {
        this.loggedIn.setValue(Boolean.valueOf(loggedIn));
    }

    public final String getProfileImage() {
        return (String) this.profileImage.getValue();
    }

    public final MutableLiveData<String> getProfileImageData() {
        return this.profileImage;
    }

    public final List<BeritaModel> getBeritaList() {
        return (List) this.beritaData.getValue();
    }

    public final MutableLiveData<List<BeritaModel>> getBeritaData() {
        return this.beritaData;
    }

    public final MutableLiveData<List<BeritaModel>> getFeaturedData() {
        return this.featuredData;
    }

    public final MutableLiveData<List<BeritaModel>> getPengetahuanData() {
        return this.pengetahuanData;
    }

    public final MutableLiveData<Integer> getAkunTabRequests() {
        return this.akunTabRequests;
    }

    public final MutableLiveData<Integer> getDesakuTabRequests() {
        return this.desakuTabRequests;
    }

    public final UserModel getUser() {
        return this.user;
    }

    public final MutableLiveData<Boolean> getDesaActivatedData() {
        return this.desaActivated;
    }

    public final MutableLiveData<Boolean> getLoggedInData() {
        return this.loggedIn;
    }

    /**
     * Asks MainActivity to select the akun tab. Each call posts a new count, so every call is
     * seen: none counts as 0, so the first call posts 1, and a count of 4 becomes 5.
     */
    public final void requestAkunTab() {
        Integer count = 0;
        if (this.akunTabRequests.getValue() != null) {
            count = (Integer) this.akunTabRequests.getValue();
        }
        MutableLiveData<Integer> akunTabRequests = this.akunTabRequests;
        int next = (count != null ? count.intValue() : 0) + 1;
        // For example, if the counter holds 2, next is 3. Each call sets a value different from
        // the one before, so observers get a distinct number each time.
        akunTabRequests.setValue(next);
    }

    /**
     * Same counting as requestAkunTab, for the desaku tab.
     */
    public final void requestDesakuTab() {
        Integer count = 0;
        if (this.desakuTabRequests.getValue() != null) {
            count = (Integer) this.desakuTabRequests.getValue();
        }
        MutableLiveData<Integer> desakuTabRequests = this.desakuTabRequests;
        int next = (count != null ? count.intValue() : 0) + 1;
        desakuTabRequests.setValue(next);
    }

    // The names MainActivity uses for the fields above.
    public boolean statusBankUpdate;

    public final UserModel getUserModel() {
        return this.user;
    }

    public final void setUserModel(UserModel userModel) {
        this.user = userModel;
    }

    /**
     * Tells the observers of the login state again, so that the tabs are built anew from what is
     * stored now.
     */
    public final void refresh() {
        // Setting the current value again still notifies every active observer, even when that
        // value is null.
        this.loggedIn.setValue(this.loggedIn.getValue());
    }

    public final MutableLiveData<Boolean> getUserModelChange() {
        return this.loggedIn;
    }

    /**
     * Same object as getAkunTabRequests, which requestAkunTab increments.
     */
    public final MutableLiveData<Integer> getMenuSelector() {
        return this.akunTabRequests;
    }

    /**
     * Same object as getDesakuTabRequests, which requestDesakuTab increments.
     */
    public final MutableLiveData<Integer> getMenuChanger() {
        return this.desakuTabRequests;
    }

    public final MutableLiveData<Boolean> getDesaActivated() {
        return this.desaActivated;
    }

    public final void setDesaActivated(boolean activated) {
        markDesaActivated(activated);
    }

    public final MutableLiveData<String> getImgProfileChange() {
        return this.profileImage;
    }

    public final String getStringImage() {
        return getProfileImage();
    }

    public final void setStringImage(String image) {
        // Unlike postProfileImage, this accepts null and passes it on to observers.
        this.profileImage.setValue(image);
    }

    public final MutableLiveData<List<BeritaModel>> getKnowledgeList() {
        return this.pengetahuanData;
    }

    public final void setStatusBankUpdate(boolean updated) {
        this.statusBankUpdate = updated;
    }
}
