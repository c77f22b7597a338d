package app.device.info;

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
import k.b.a.k_2;
import n.n_2;

/**
 * Shows one village official passed in the "model" argument. If there are no arguments, it shows a
 * yes/no dialog instead, whose action is PopBackStackAction.
 */
public final class DeviceDetailFragment extends Fragment {
    public HashMap viewCache;
    public VillageOfficialModel model;

    // Looks a view up once and keeps it cached by its id
    public View findCachedView(int viewId) {
        // The cache is created on first use. I() empties it but keeps the map.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            // Before the root view exists this returns null and caches nothing, so a later call
            // can still find the view.
            View root = this.L;
            if (root == null) {
                return null;
            }

            view = root.findViewById(viewId);
            // A null result is stored too, but it reads back as a miss, so the lookup repeats next
            // time.
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void I() {
        J = true;
        // Drops every cached view, so the next lookups go back to the root view.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void a(Bundle savedInstanceState) {
        J = true;
        Bundle arguments = this.k_3;
        if (arguments != null) {
            // model can still be null if the bundle lacks "model". Every read below guards against
            // that and shows null text.
            this.model = (VillageOfficialModel)arguments.getParcelable("model");
            TextView txtNama = (TextView)this.findCachedView(ViewIds.txtNama);
            n.r.c.i_2.a(txtNama, "txtNama");
            VillageOfficialModel official = this.model;
            txtNama.setText(official != null ? official.getName() : null);

            TextView txtEmail = (TextView)this.findCachedView(ViewIds.txtEmail);
            n.r.c.i_2.a(txtEmail, "txtEmail");
            VillageOfficialModel current = this.model;
            txtEmail.setText(current != null ? current.getEmail() : null);

            k_2 glide = k.b.a.c.a(this);
            k.b.a.j_2<Drawable> request = glide.a(model != null ? model.getPhoto() : null);
            int userIcon = R.drawable.ic_user;
            ImageView imgPhoto = (ImageView)this.findCachedView(ViewIds.imgPhoto);
            // The photo request is configured with ic_user before it is loaded into imgPhoto.
            request.a(new k.b.a.s.e().a(userIcon).a(new k.b.a.o.p.b.i_2(), true));
            request.a(imgPhoto);

            TextView textProfile = (TextView)this.findCachedView(ViewIds.textProfile);
            n.r.c.i_2.a(textProfile, "textProfile");
            VillageOfficialModel model = this.model;
            textProfile.setText(model != null ? model.getProfile() : null);

            TextView textDesc = (TextView)this.findCachedView(ViewIds.textDesc);
            n.r.c.i_2.a(textDesc, "textDesc");
            VillageOfficialModel descModel = this.model;
            textDesc.setText(descModel != null ? descModel.contentDesc : null);

        } else {
            // Without arguments there is no official to show, so the user gets the error message
            // and a yes/no choice.
            j.l.d.e activity = this.m();
            // Throws if the fragment has no activity at this point.
            if (activity == null) {
                n.r.c.i_2.a();
                throw null;
            }
            n.r.c.i_2.a(activity, "activity!!");
            String message = this.a(R.string.terjadikesalahan);
            n.r.c.i_2.a((Object) message, "getString(R.string.terjadikesalahan)");

            final class PopBackStackAction extends n.r.c.j_2 implements n.r.b.a {
                @Override
                public Object invoke() {
                    // The activity is looked up again when the dialog answer comes, not captured
                    // earlier.
                    j.l.d.e hostActivity = DeviceDetailFragment.this.m();
                    if (hostActivity == null) {
                        n.r.c.i_2.a();
                        throw null;
                    }
                    n.r.c.i_2.a(hostActivity, "activity!!");
                    hostActivity.m().p();
                    return n_2.a;
                }

                PopBackStackAction() {
                    super(0);
                }
            }

            AppUtilsKt.showYesNoDialog(activity, message, new PopBackStackAction());
        }

    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            n.r.c.i_2.a("inflater");
            throw null;
        }
        return inflater.inflate(R.layout.fragment_detail_perangkat, container, false);
    }
}
