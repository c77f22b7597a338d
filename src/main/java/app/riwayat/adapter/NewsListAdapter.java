/*
 * Backs a RecyclerView list of BeritaModel items shown as item_berita cards. Each bind loads the
 * item's image link into the rounded image view with Glide, falling back to the ic_user drawable
 * on error. It then fills the textDesa, textKegiatan and textTanggal views and sizes the
 * description by the subject's length. A NewsCardClickListener on the whole card reports the item
 * to the constructor's listener.
 */
package app.riwayat.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.context.ViewIds;
import app.desa.berita.BeritaModel;
import app.util.AppUtilsKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.makeramen.roundedimageview.RoundedImageView;

import id.obtatra.dam.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.anko.AnkoKt;

public final class NewsListAdapter extends RecyclerView.Adapter {
    public final List<BeritaModel> items;
    public final Function1<BeritaModel, Unit> listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_berita, parent, false);
        return new NewsListAdapter.NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BeritaModel model = this.items.get(position);
        Function1<BeritaModel, Unit> clickListener = this.listener;
        RequestOptions options = new RequestOptions();
        options.error(R.drawable.ic_user);
        // Glide.with(view) ties the request to that view's lifecycle. Loading into the same image
        // view of a recycled row replaces the earlier request for it.
        RequestBuilder<Drawable> request = Glide.with(holder.itemView).load(model.linkImages);
        request.apply(options);
        request.into((RoundedImageView) holder.itemView.findViewById(ViewIds.imageBerita));

        TextView textDesa = (TextView) holder.itemView.findViewById(ViewIds.textDesa);
        textDesa.setText(model.getDesaName());
        TextView textKegiatan = (TextView) holder.itemView.findViewById(ViewIds.textKegiatan);
        textKegiatan.setText(model.subject);
        TextView textTanggal = (TextView) holder.itemView.findViewById(ViewIds.textTanggal);
        // The date is formatted as day, short month name and year, with no time of day.
        AppUtilsKt.setUtcDate(textTanggal, model.createdAt, "dd MMM yyyy");
        TextView textDesc = (TextView) holder.itemView.findViewById(ViewIds.textDesc);
        // The description shows the subject as well; the block below picks its text size and may
        // shorten it.
        textDesc.setText(model.subject);

        // Longer subjects get a smaller text size; past 50 characters the text is cut
        sizing: {
            TextView descView;
            int sizeRes;
            // Thresholds at 20, 30 and 40 characters pick _18ssp, _17ssp and _16ssp. For example,
            // a 25-character subject fails this test, passes the next one and gets _17ssp.
            if (String.valueOf(model.subject).length() <= 20) {
                descView = (TextView) holder.itemView.findViewById(ViewIds.textDesc);
                sizeRes = R.dimen._18ssp;
                AnkoKt.setTextSizeDimen(descView, sizeRes);
            } else if (String.valueOf(model.subject).length() <= 30) {
                descView = (TextView) holder.itemView.findViewById(ViewIds.textDesc);
                sizeRes = R.dimen._17ssp;
                AnkoKt.setTextSizeDimen(descView, sizeRes);
            } else if (String.valueOf(model.subject).length() <= 40) {
                descView = (TextView) holder.itemView.findViewById(ViewIds.textDesc);
                sizeRes = R.dimen._16ssp;
                AnkoKt.setTextSizeDimen(descView, sizeRes);
            } else {
                // Subjects of 41 to 50 characters keep their full text at _14ssp. Longer ones are
                // first cut to their first 50 characters, so a 60-character subject shows only
                // characters 0 to 49, also at _14ssp.
                if (String.valueOf(model.subject).length() > 50) {
                    if (String.valueOf(model.subject).length() <= 50) {
                        break sizing;
                    }

                    TextView shortenedView = (TextView) holder.itemView.findViewById(ViewIds.textDesc);
                    String shortened = String.valueOf(model.subject).substring(0, 50);
                    shortenedView.setText(shortened);
                }

                descView = (TextView) holder.itemView.findViewById(ViewIds.textDesc);
                sizeRes = R.dimen._14ssp;
                AnkoKt.setTextSizeDimen(descView, sizeRes);
            }
        }

        // The click listener goes on the whole card, replacing any listener set for the row's
        // earlier item.
        holder.itemView.setOnClickListener(new NewsCardClickListener(clickListener, model));
    }

    public NewsListAdapter(List<BeritaModel> items, Function1<? super BeritaModel, Unit> listener) {
        this.items = items;
        this.listener = (Function1<BeritaModel, Unit>) listener;
    }

    public final class NewsViewHolder extends RecyclerView.ViewHolder {
        public NewsViewHolder(View itemView) {
            super(itemView);
        }
    }
}
