/*
 * Handles a tap on an inbox item. If the item is marked unread, it records the item as read in the
 * local database, then opens InboxDetailFragment for it and refreshes the list. It reads the
 * database and the adapter from the ListInboxFragment given at construction. It also writes the
 * isRead flag of the tapped model in place, so the adapter shows the new state.
 */
package app.inbox;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.inbox.data.InboxDao;
import app.inbox.data.InboxDaoImpl;
import app.inbox.data.InboxLocalModel;
import app.inbox.dto.InboxModel;

import id.obtatra.dam.R;
import id.obtatra.dam.data.local.database.room.AppDatabase;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MarkReadAndShowDetail extends Lambda implements Function1 {
    public final ListInboxFragment fragment;

    public MarkReadAndShowDetail(ListInboxFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object item) {
        InboxModel model = (InboxModel) item;
        if (model != null) {
            Boolean read = model.isRead;
            // A null isRead is treated like read: no database row is written, though the flag
            // still becomes true below.
            if (read != null) {
                if (!read) {
                    // Store the message as read in the local database
                    AppDatabase database = this.fragment.database;
                    if (database != null) {
                        InboxDao dao = database.inboxDao();
                        if (dao != null) {
                            // One row holding the message id as a string and the value 1, with its
                            // first field passed as null.
                            InboxLocalModel[] entries = {new InboxLocalModel(null, String.valueOf(model.inboxId), 1)};
                            // The DAO must be this implementation, because its database and
                            // insertion adapter are used directly.
                            InboxDaoImpl daoImpl = (InboxDaoImpl) dao;
                            daoImpl.database.assertNotSuspendingTransaction();
                            daoImpl.database.beginTransaction();
                            // If the insert throws, endTransaction in finally runs without
                            // setTransactionSuccessful, so the transaction is rolled back.
                            try {
                                daoImpl.insertionAdapter.insert(entries);
                                daoImpl.database.setTransactionSuccessful();
                            } finally {
                                daoImpl.database.endTransaction();
                            }
                        }
                    }
                }
            }
        }

        // The detail screen still opens for a null model; it then gets a null "model" argument and
        // shows empty views.
        Fragment detailFragment = new InboxDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("model", model);
        detailFragment.setArguments(arguments);
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.frameInbox, detailFragment);
                // Back navigation returns from the detail to the list that it replaced in
                // frameInbox.
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }

        if (model != null) {
            model.isRead = true;
        }

        this.fragment.adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
