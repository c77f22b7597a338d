/*
 * Binds each InboxModel to an item_inbox row for PagedAdapter, passing it the row layout and the
 * click and load-more callbacks.
 */
package app.riwayat.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import app.inbox.dto.InboxModel;
import app.util.AppUtilsKt;

import id.obtatra.dam.R;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The inbox, paged: each row shows the message's subject (in bold while unread) and date. */
public final class InboxAdapter extends PagedAdapter<InboxModel> {
    public InboxAdapter(Context context, List<InboxModel> items, Function1 onItemClick, Function0 onLoadMore) {
        super(items, R.layout.item_inbox, onItemClick, onLoadMore);
    }

    @Override
    protected void bind(View row, InboxModel model) {
        TextView subject = row.findViewById(R.id.textTitle);
        subject.setText(model.getInboxSubject());
        // Boolean.TRUE.equals treats a null isRead like false: only true gives a normal face,
        // while false or null gives bold.
        subject.setTypeface(null, Boolean.TRUE.equals(model.isRead) ? Typeface.NORMAL : Typeface.BOLD);
        // The pattern adds 24-hour hours and minutes to the date.
        AppUtilsKt.setUtcDate((TextView) row.findViewById(R.id.textTanggal), model.getInboxCreatedAt(), "dd MMM yyyy HH:mm");
    }
}
