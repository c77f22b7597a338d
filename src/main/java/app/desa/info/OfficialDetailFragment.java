/*
 * Shows one village official's details. onCreateView inflates the layout, then onActivityCreated
 * reads the parcelable stored under "model" in the arguments and fills the name, email, profile,
 * description and photo views through the findCachedView cache. When there are no arguments at
 * all, it shows a yes/no dialog with an error message instead, and that dialog's action pops the
 * fragment back stack. onDestroyView empties the cache.
 */
package app.desa.info;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import app.context.ViewIds;
import village.official.VillageOfficialModel;
import app.util.AppUtilsKt;
import id.obtatra.dam.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import androidx.fragment.app.FragmentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OfficialDetailFragment extends Fragment {
    /**
     * Maps view ids to views that were already looked up. It is created on first lookup. A null
     * result is stored too, but reading null back from the map triggers a fresh lookup.
     */
    public HashMap viewCache;
    /**
     * Assigned only in onActivityCreated. It stays null when the bundle has no "model" entry,
     * which is why every use below checks it.
     */
    public VillageOfficialModel model;

    // Looks a view up once and keeps it cached by its id
    public View findCachedView(int viewId) {
        // The cache is created on first use. onDestroyView empties it but keeps the map.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache means a recreated view hierarchy is not served views from the old
        // layout.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The arguments may exist without this key. Then model is null, and the fields below
            // get null text instead of failing.
            this.model = arguments.getParcelable("model");
            TextView txtNama = (TextView)this.findCachedView(ViewIds.txtNama);
            // Throws if the layout has no view with this id, because the cache then returns null.
            Intrinsics.checkExpressionValueIsNotNull(txtNama, "txtNama");
            txtNama.setText(model != null ? model.getContentName() : null);

            TextView txtEmail = (TextView)this.findCachedView(ViewIds.txtEmail);
            Intrinsics.checkExpressionValueIsNotNull(txtEmail, "txtEmail");
            txtEmail.setText(model != null ? model.getSubject() : null);

            RequestManager glide = Glide.with(this);
            RequestBuilder<Drawable> request = glide.load(model != null ? model.getContentImages() : null);
            int userIcon = R.drawable.ic_user;
            ImageView imgPhoto = (ImageView)this.findCachedView(ViewIds.imgPhoto);
            // Applied before into(), which starts the load, so the circular crop and the user-icon
            // error image are part of this request.
            request.apply(new RequestOptions().error(userIcon).transform(new CircleCrop()));
            request.into(imgPhoto);

            TextView textProfile = (TextView)this.findCachedView(ViewIds.textProfile);
            Intrinsics.checkExpressionValueIsNotNull(textProfile, "textProfile");
            textProfile.setText(model != null ? model.getContentProfile() : null);

            TextView textDesc = (TextView)this.findCachedView(ViewIds.textDesc);
            Intrinsics.checkExpressionValueIsNotNull(textDesc, "textDesc");
            textDesc.setText(model != null ? model.contentDesc : null);

        } else {
            // Reached only when the fragment was created without arguments. A null activity throws
            // here.
            FragmentActivity activity = getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            String message = getString(R.string.terjadikesalahan);
            Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.terjadikesalahan)");

            // Arity-0 callback handed to the dialog. Invoking it pops the activity's fragment back
            // stack and returns Unit, as Kotlin's Function0 expects.
            final class PopBackStackAction extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    FragmentActivity hostActivity = OfficialDetailFragment.this.getActivity();
                    if (hostActivity == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(hostActivity, "activity!!");
                    hostActivity.getSupportFragmentManager().popBackStack();
                    return Unit.INSTANCE;
                }

                PopBackStackAction() {
                    super(0);
                }
            }

            AppUtilsKt.showYesNoDialog(activity, message, new PopBackStackAction());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkParameterIsNotNull(inflater, "inflater");
            throw null;
        }
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_detail_perangkat, container, false);
    }
}
