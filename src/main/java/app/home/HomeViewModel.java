package app.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.desa.berita.BeritaModel;
import app.verification.credential.UserModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the home screen state shared by BerandaFragment and LoginInformationFragment.
 */
public final class HomeViewModel extends ViewModel {
    /**
     * This is a plain field and not LiveData, so observers are not told when it changes.
     */
    public UserModel user;
    public MutableLiveData<Boolean> loggedIn = new MutableLiveData<>();
    public MutableLiveData<List<BeritaModel>> beritaData = new MutableLiveData<>();
    public MutableLiveData<List<BeritaModel>> featuredData = new MutableLiveData<>();
    public MutableLiveData<List<BeritaModel>> pengetahuanData = new MutableLiveData<>();
    public MutableLiveData<Integer> pageNumber = new MutableLiveData<>();
    public MutableLiveData<Integer> pengetahuanPage = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<String> message = new MutableLiveData<>();

    public final void postMessage(String str) {
        if (str == null) {
            Intrinsics.checkParameterIsNotNull(str, "str");
            throw null;
        }
        this.message.setValue(str);
    }

    // Status "0" or "3" marks an inactive account
    public final boolean isAccountActive() {
        UserModel userModel = this.user;
        if (userModel == null) {
            return false;
        }
        String status = userModel != null ? userModel.status : null;
        if (status != null) {
            int hashCode = status.hashCode();
            // 48 and 51 are the hash codes of "0" and "3". The equals call rules out other strings
            // that share those hash codes.
            if (hashCode == 48 ? status.equals("0") : hashCode == 51 && status.equals("3")) {
                return false;
            }
        }
        return true;
    }

    public final void setUser(UserModel userModel) {
        this.user = userModel;
    }

    public final void setLoading(boolean z) {
        this.loading.setValue(Boolean.valueOf(z));
    }

    public final void setLoggedIn(boolean z) {
        this.loggedIn.setValue(Boolean.valueOf(z));
    }

    public final String getMessage() {
        return (String) this.message.getValue();
    }

    public final MutableLiveData<String> getMessageData() {
        return this.message;
    }

    /**
     * Returns null until a news list has been posted.
     */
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

    public final MutableLiveData<Integer> getPageNumber() {
        return this.pageNumber;
    }

    public final MutableLiveData<Integer> getPengetahuanPage() {
        return this.pengetahuanPage;
    }

    public final UserModel getUser() {
        return this.user;
    }

    public final MutableLiveData<Boolean> getLoadingData() {
        return this.loading;
    }

    public final MutableLiveData<Boolean> getLoggedInData() {
        return this.loggedIn;
    }

    /**
     * A null page counts as 0, so the first call posts 1, and a page of 4 becomes 5.
     */
    public final void nextPage() {
        Integer num = 0;
        if (this.pageNumber.getValue() != null) {
            num = (Integer) this.pageNumber.getValue();
        }
        MutableLiveData<Integer> pageNumber = this.pageNumber;
        int intValue = (num != null ? num.intValue() : 0) + 1;
        Integer valueOf = Integer.valueOf(intValue);
        pageNumber.setValue(valueOf);
    }

    /**
     * Same counting as nextPage, but applied to the knowledge page.
     */
    public final void nextPengetahuanPage() {
        Integer num = 0;
        if (this.pengetahuanPage.getValue() != null) {
            num = (Integer) this.pengetahuanPage.getValue();
        }
        MutableLiveData<Integer> pengetahuanPage = this.pengetahuanPage;
        int intValue = (num != null ? num.intValue() : 0) + 1;
        Integer valueOf = Integer.valueOf(intValue);
        pengetahuanPage.setValue(valueOf);
    }

    // The names MainActivity and KnowledgeLoader use for the fields above.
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
        this.loggedIn.setValue(this.loggedIn.getValue());
    }

    public final MutableLiveData<Boolean> getUserModelChange() {
        return this.loggedIn;
    }

    public final MutableLiveData<Integer> getMenuSelector() {
        return this.pageNumber;
    }

    public final MutableLiveData<Integer> getMenuChanger() {
        return this.pengetahuanPage;
    }

    public final MutableLiveData<Boolean> getDesaActivated() {
        return this.loading;
    }

    public final void setDesaActivated(boolean z) {
        setLoading(z);
    }

    public final MutableLiveData<String> getImgProfileChange() {
        return this.message;
    }

    public final String getStringImage() {
        return getMessage();
    }

    public final void setStringImage(String image) {
        this.message.setValue(image);
    }

    public final MutableLiveData<List<BeritaModel>> getKnowledgeList() {
        return this.pengetahuanData;
    }

    public final void setStatusBankUpdate(boolean z) {
        this.statusBankUpdate = z;
    }
}
