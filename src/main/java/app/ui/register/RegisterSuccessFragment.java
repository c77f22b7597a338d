/*
 * Final screen of registration: it inflates fragment_register_success and, once the activity
 * exists, attaches one listener to the OK button that finishes the host activity. The button is
 * looked up through a small id-to-view cache that is cleared when the view is destroyed.
 */
package app.ui.register;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import app.context.ViewIds;

import id.obtatra.dam.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterSuccessFragment extends Fragment {
    /**
     * Created lazily in onActivityCreated; keys are view ids boxed as Integer.
     */
    public HashMap viewCache;
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            // Any other view id is ignored; a detached fragment has no activity and the click does
            // nothing.
            if (view.getId() == R.id.btnOk) {
                Activity activity = RegisterSuccessFragment.this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            // Drops references to the destroyed views, so a later view is looked up afresh.
            cache.clear();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        int btnOk = ViewIds.btnOk;
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(btnOk));
        if (view == null) {
            View root = getView();
            if (root == null) {
                // With no root view the button stays null and the setOnClickListener call below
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater != null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            return inflater.inflate(R.layout.fragment_register_success, container, false);
        }
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        throw null;
    }
}
