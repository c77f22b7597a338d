/*
 * Binds each ResidentDocumentModel to an item_dokumen row for PagedAdapter, which receives the row
 * layout and the item-click and load-more callbacks from the constructor.
 */
package app.riwayat.adapter;

import android.view.View;
import android.widget.TextView;

import app.util.AppUtilsKt;

import id.obtatra.dam.R;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import resident.document.ResidentDocumentModel;

/** The user's documents, paged: each row shows the document's type and date. */
public final class DocumentAdapter extends PagedAdapter<ResidentDocumentModel> {
    public DocumentAdapter(List<ResidentDocumentModel> items, Function1 onItemClick, Function0 onLoadMore) {
        super(items, R.layout.item_dokumen, onItemClick, onLoadMore);
    }

    @Override
    protected void bind(View row, ResidentDocumentModel model) {
        ((TextView) row.findViewById(R.id.textJudul)).setText(model.getJenisDokumen());
        // setUtcDate formats createdAt with the pattern dd MMM yyyy: a two-digit day, a short
        // month name and a four-digit year.
        AppUtilsKt.setUtcDate((TextView) row.findViewById(R.id.textTanggal), model.createdAt, "dd MMM yyyy");
    }
}
