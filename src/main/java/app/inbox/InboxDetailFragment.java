/*
 * Shows one inbox message taken from the fragment's "model" argument: its subject, its creation
 * date and its HTML body. onCreateView inflates the layout first, and onActivityCreated then reads
 * the argument and fills the text views through findCachedViewById, which needs the root view to
 * exist by then. onDestroyView empties the view cache so that a later view hierarchy is looked up
 * afresh. When there are no arguments, an error dialog is shown instead, and its callback pops the
 * back stack.
 */
package app.inbox;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.context.ViewIds;
import app.inbox.dto.InboxModel;
import app.util.AppUtilsKt;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InboxDetailFragment extends Fragment {

    public InboxModel model;

    /**
     * Maps view ids to views found in the current root view. It is created on the first lookup and
     * cleared when the view is destroyed.
     */
    public HashMap viewCache;

    // Looks a view up in the fragment's root view once and keeps it by id
    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            View root = getView();
            // Before onCreateView, or after the view is gone, there is no root, so null is
            // returned and nothing is cached.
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
        HashMap cache = this.viewCache;
        if (cache != null) {
            // Without this, the cache would hand back views from the destroyed hierarchy once the
            // fragment builds a new one.
            cache.clear();
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.model = arguments.getParcelable("model");
            TextView textTitle = (TextView) findCachedViewById(ViewIds.textTitle);
            // Arguments may exist with no model under "model"; then these null results leave the
            // views empty.
            textTitle.setText(this.model != null ? this.model.getInboxSubject() : null);
            TextView textTanggal = (TextView) findCachedViewById(ViewIds.textTanggal);
            AppUtilsKt.setUtcDate(textTanggal, this.model != null ? this.model.getInboxCreatedAt() : null, "dd MMM yyyy HH:mm");
            // From API 24 the two-argument fromHtml is used with flag 0. The return keeps the
            // older single-argument call below from also running.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                TextView textContent = (TextView) findCachedViewById(ViewIds.textContent);
                textContent.setText(Html.fromHtml(this.model != null ? this.model.inboxContent : null, 0));
                return;
            }
            TextView textContent = (TextView) findCachedViewById(ViewIds.textContent);
            textContent.setText(Html.fromHtml(this.model != null ? this.model.inboxContent : null));
        } else {
            // No message was passed: report the error and go back
            FragmentActivity activity = getActivity();
            String message = getString(id.obtatra.dam.R.string.terjadikesalahan);
            final class PopBackStackAction extends Lambda implements Function0 {
                public PopBackStackAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    FragmentActivity hostActivity = InboxDetailFragment.this.getActivity();
                    hostActivity.getSupportFragmentManager().popBackStack();
                    return Unit.INSTANCE;
                }
            }
            // The dialog gets the action as its callback, and popping the back stack is how this
            // screen is left.
            AppUtilsKt.showYesNoDialog(activity, message, new PopBackStackAction());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(id.obtatra.dam.R.layout.fragment_inbox_detail, container, false);
    }
}
