/*
 * Opens the master document screen: each click takes the owner fragment's activity and runs a
 * transaction that puts a new MasterDokumenFragment into frameDokumen. The owner is fixed when the
 * listener is built.
 */
package app.ui.dokumen;

import android.view.View;

import id.obtatra.dam.R;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each click replaces the contents of frameDokumen with a new MasterDokumenFragment.
 */
public final class AddDocumentClickListener implements View.OnClickListener {
    public final DaftarDokumenFragment owner;

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = this.owner.getActivity();
        // Throws if the owner has no activity when the click arrives.
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The activity is already known to be non-null here, so this check adds nothing.
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();

        MasterDokumenFragment masterFragment = new MasterDokumenFragment();
        transaction.replace(R.id.frameDokumen, masterFragment);
        // Adding the step to the back stack lets Back undo the replace and bring back the previous
        // contents of frameDokumen.
        transaction.addToBackStack(null);
        // commit schedules the transaction rather than running it at once.
        transaction.commit();
    }

    public AddDocumentClickListener(DaftarDokumenFragment owner) {
        super();
        this.owner = owner;
    }
}
