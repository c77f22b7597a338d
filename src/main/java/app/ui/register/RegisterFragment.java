package app.ui.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import app.context.ViewIds;

import j.l.d.b0;
import j.l.d.r;

import id.obtatra.dam.R;

import java.util.HashMap;

import n.r.c.Intrinsics;

public final class RegisterFragment extends Fragment {
    public HashMap _$_findViewCache;
    /**
     * Only R.id.btnOk reacts; with no attached activity or fragment manager the click is dropped.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            Intrinsics.a((Object) view, "view");
            if (view.getId() == R.id.btnOk) {
                j.l.d.e activity = RegisterFragment.this.m();
                if (activity != null) {
                    r fragmentManager = activity.m();
                    if (fragmentManager != null) {
                        // Replace this screen with the success screen and keep it on the back stack.
                        b0 transaction = new j.l.d.a(fragmentManager);
                        transaction.b(R.id.frameRegister, new RegisterSuccessFragment());
                        transaction.a((String) null);
                        transaction.a();
                    }
                }
            }
        }
    };

    @Override
    public void I() {
        // Clears cached views so a recreated view never gets the old view's children.
        this.J = true;
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void a(Bundle bundle) {
        this.J = true;
        // Lookup uses ViewIds.btnOk while the listener checks R.id.btnOk; both must be the same id
        // for the click to act.
        int btnOk = ViewIds.btnOk;
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(btnOk));
        if (view == null) {
            View view2 = this.L;
            // With no view yet, view stays null and the Button call below throws.
            if (view2 == null) {
                view = null;
            } else {
                view = view2.findViewById(btnOk);
                this._$_findViewCache.put(Integer.valueOf(btnOk), view);
            }
        }
        ((Button) view).setOnClickListener(this.clickListener);
    }

    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            // Inflates the verifikasi_akun layout for this screen; attachToRoot stays false so the
            // container adds it.
            return layoutInflater.inflate(R.layout.fragment_verifikasi_akun, viewGroup, false);
        }
        Intrinsics.a("inflater");
        throw null;
    }
}
