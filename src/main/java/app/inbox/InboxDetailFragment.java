package app.inbox;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.context.ViewIds;
import app.inbox2.InboxModel;
import app.util.AppUtilsKt;

import java.util.HashMap;

import n.n_2;
import n.r.c.j_2;

/**
 * Shows one inbox message read from the "model" argument. When there is no arguments bundle at
 * all, an error dialog is shown instead.
 */
public final class InboxDetailFragment extends Fragment {

    public InboxModel model;

    public HashMap viewCache;

    // Looks a view up in the fragment's root view once and keeps it by id
    public View findCachedViewById(int viewId) {
        // The cache is created lazily, so the first lookup after clearing works.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // Keyed by the boxed view id. A null stored for a missing view counts as a miss, so that
        // id is looked up again on every call.
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            View root = this.L;
            // Nothing is cached while there is no root view, so a later call can still find the
            // view.
            if (root == null) {
                return null;
            }
            view = root.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public void I() {
        // Dropping cached views here makes later lookups search the root again rather than reuse
        // old views.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
        this.J = true;
    }

    @Override
    public void a(Bundle bundle) {
        this.J = true;
        Bundle arguments = this.k_3;
        if (arguments != null) {
            // The key must match the one the caller uses with putParcelable. A bundle without it
            // leaves model null, and the null checks below cover that.
            this.model = (InboxModel) arguments.getParcelable("model");
            TextView textTitle = (TextView) findCachedViewById(ViewIds.textTitle);
            InboxModel inboxModel = this.model;
            textTitle.setText(inboxModel != null ? inboxModel.getTitle() : null);
            TextView textTanggal = (TextView) findCachedViewById(ViewIds.textTanggal);
            InboxModel inboxModel2 = this.model;
            k.a.a.a.a.a(inboxModel2 != null ? inboxModel2.getCreatedAt() : null, "dd MMM yyyy HH:mm", textTanggal);
            // The two-argument fromHtml exists only from API 24. Older releases fall through to
            // the one-argument form.
            if (Build.VERSION.SDK_INT >= 24) {
                TextView textContent = (TextView) findCachedViewById(ViewIds.textContent);
                InboxModel inboxModel3 = this.model;
                textContent.setText(Html.fromHtml(inboxModel3 != null ? inboxModel3.content : null, 0));
                // Returning here keeps the pre-24 call from running.
                return;
            }
            TextView textContent2 = (TextView) findCachedViewById(ViewIds.textContent);
            InboxModel inboxModel4 = this.model;
            textContent2.setText(Html.fromHtml(inboxModel4 != null ? inboxModel4.content : null));
        } else {
            // No message was passed: report the error and go back
            j.l.d.e activity = m();
            String string = a(id.obtatra.dam.R.string.terjadikesalahan);
            final class PopBackStackAction extends j_2 implements n.r.b.a {
                public PopBackStackAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    j.l.d.e hostActivity = InboxDetailFragment.this.m();
                    hostActivity.m().p();
                    return n_2.a;
                }
            }
            AppUtilsKt.showYesNoDialog2(activity, string, new PopBackStackAction());
        }
    }

    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(id.obtatra.dam.R.layout.fragment_inbox_detail, viewGroup, false);
    }
}
