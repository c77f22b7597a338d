package app.account.profile;

import g.a.c0;
import g.a.o0;
import g.a.r1;

import app.profile.model.ProfileCompletionModel;
import app.region.model.Region;
import app.verification.credential.UserModel;

import j.o.q_2;
import j.o.x;

import java.util.List;

import n.r.c.Intrinsics;

/**
 * Holds six region selections, each with its own option list, plus extraItemOptions, which has no
 * matching selection field.
 */
public final class ProfileViewModel extends x implements c0 {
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
    public g.a.q_2 job = new r1(null);
    public q_2<UserModel> user = new q_2<>();
    public ProfileCompletionModel profileCompletionModel = new ProfileCompletionModel(null, null, null, null, null, null, null, null, null, null, 1023);
    public q_2<List<Region>> firstItemOptions = new q_2<>();
    public q_2<List<Region>> currentItemOptions = new q_2<>();
    public q_2<List<Region>> lastSelectedItemOptions = new q_2<>();
    public q_2<List<Region>> finalItemOptions = new q_2<>();
    public q_2<List<Region>> draftItemOptions = new q_2<>();
    public q_2<List<Region>> selectedItemOptions = new q_2<>();
    public q_2<List<Region>> extraItemOptions = new q_2<>();
    public q_2<String> message = new q_2<>();

    /**
     * Passes the model to user.b; there is no list, so nothing accumulates despite the name.
     */
    public final void addItem(UserModel userModel) {
        this.user.b(userModel);
    }

    @Override
    public n.p.f h() {
        return this.job.plus(o0.a());
    }

    // Cancels the coroutine job when the view model is cleared.
    @Override
    public void b() {
        k.d.a.b.d.r.f.a(this.job, null, 1, null);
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
            this.message.b(str);
        } else {
            Intrinsics.a("str");
            throw null;
        }
    }

    public final q_2<List<Region>> getLastSelectedItemOptions() {
        return this.lastSelectedItemOptions;
    }

    public final q_2<List<Region>> getSelectedItemOptions() {
        return this.selectedItemOptions;
    }

    public final Region getLastSelectedItem() {
        return this.lastSelectedItem;
    }

    public final Region getSelectedItem() {
        return this.selectedItem;
    }

    public final q_2<List<Region>> getFinalItemOptions() {
        return this.finalItemOptions;
    }

    public final q_2<List<Region>> getExtraItemOptions() {
        return this.extraItemOptions;
    }

    public final q_2<List<Region>> getCurrentItemOptions() {
        return this.currentItemOptions;
    }

    public final q_2<List<Region>> getDraftItemOptions() {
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

    public final q_2<List<Region>> getFirstItemOptions() {
        return this.firstItemOptions;
    }

    public final Region getFirstItem() {
        return this.firstItem;
    }

    public final Region getFinalItem() {
        return this.finalItem;
    }

    public final q_2<UserModel> getUser() {
        return this.user;
    }
}
