/*
 * Verification step of registration: it inflates fragment_verifikasi_akun and, once the activity
 * exists, hooks the OK button to a listener that swaps in RegisterSuccessFragment. The button
 * lookup uses a lazily created id-to-view cache that onDestroyView empties, so a recreated view is
 * searched again.
 */
package app.ui.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import app.context.ViewIds;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import id.obtatra.dam.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class VerifikasiAkunFragment extends Fragment {
    public HashMap viewCache;
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            // Only the OK button's id acts; with no host activity or fragment manager the click is
            // dropped without error.
            if (view.getId() == R.id.btnOk) {
                androidx.fragment.app.FragmentActivity activity = VerifikasiAkunFragment.this.getActivity();
                if (activity != null) {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        // Replace this screen with the success screen and keep it on the back stack.
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.frameRegister, new RegisterSuccessFragment());
                        // With a null back stack name, pressing Back pops this transaction and
                        // brings the verification screen back.
                        transaction.addToBackStack(null);
                        // commit only schedules the transaction; the swap happens when the
                        // fragment manager next runs its pending operations.
                        transaction.commit();
                    }
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        int btnOk = ViewIds.btnOk;
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A cached entry is reused; a miss, including a stored null, falls through to findViewById
        // on the root view.
        View view = (View) this.viewCache.get(Integer.valueOf(btnOk));
        if (view == null) {
            View root = getView();
            if (root == null) {
                // No root view leaves the button null, and the setOnClickListener call below then
                // throws NullPointerException.
                view = null;
            } else {
                view = root.findViewById(btnOk);
                this.viewCache.put(Integer.valueOf(btnOk), view);
            }
        }
        ((Button) view).setOnClickListener(this.clickListener);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            // Inflated without attaching, since the fragment manager places the returned view into
            // its container.
            return layoutInflater.inflate(R.layout.fragment_verifikasi_akun, viewGroup, false);
        }
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        throw null;
    }
}
