package app.inbox;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.inbox.data.InboxDao;
import app.inbox.data.InboxDaoImpl;
import app.inbox.data.InboxLocalModel;
import app.inbox2.InboxModel;

import id.obtatra.dam.R;
import id.obtatra.dam.data.local.database.room.AppDatabase;

import j.l.d.b0;
import j.l.d.e;
import j.l.d.r;

import n.n_2;
import n.r.b.l_2;
import n.r.c.j_2;

/**
 * Marks an unread message as read in the local database, opens its detail screen, then updates the
 * list.
 */
public final class MarkReadAndShowDetail extends j_2 implements l_2 {
    public final ListInboxFragment fragment;

    public MarkReadAndShowDetail(ListInboxFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object a(Object item) {
        InboxModel model = (InboxModel) item;
        if (model != null) {
            Boolean read = model.read;
            if (read != null) {
                // Only an explicit false triggers the write. A null flag skips it, but the detail
                // screen still opens.
                if (!read) {
                    // Store the message as read in the local database
                    AppDatabase database = this.fragment.database;
                    if (database != null) {
                        InboxDao dao = database.inboxDao();
                        if (dao != null) {
                            // The id is stored in string form, e.g. id 42 becomes "42".
                            InboxLocalModel[] entries = {new InboxLocalModel(null, String.valueOf(model.id), 1)};
                            InboxDaoImpl daoImpl = (InboxDaoImpl) dao;
                            daoImpl.database.b();
                            daoImpl.database.c();
                            // The finally call runs whether or not the insert throws. This keeps
                            // it paired with the two calls made before the try.
                            try {
                                daoImpl.insertionAdapter.a(entries);
                                daoImpl.database.k();
                            } finally {
                                daoImpl.database.e();
                            }
                        }
                    }
                }
            }
        }

        // A null model is still put in the bundle. The detail screen then gets arguments and takes
        // the normal path rather than the error dialog.
        Fragment detailFragment = new InboxDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("model", model);
        detailFragment.e(arguments);
        e activity = this.fragment.m();
        // Without an activity or manager nothing is shown, yet the flag update and list refresh
        // below still run.
        if (activity != null) {
            r fragmentManager = activity.m();
            if (fragmentManager != null) {
                b0 transaction = new j.l.d.a(fragmentManager);
                transaction.b(R.id.frameInbox, detailFragment);
                transaction.a((String) null);
                transaction.a();
            }
        }

        // Set even when the database write was skipped.
        if (model != null) {
            model.read = true;
        }

        // The adapter is used without a null check, so it must already be set.
        RecyclerView.g_2 adapter = this.fragment.adapter;
        adapter.a_4.b();
        return n_2.a;
    }
}
