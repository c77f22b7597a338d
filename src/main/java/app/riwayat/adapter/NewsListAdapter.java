package app.riwayat.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.context.ViewIds;
import app.desa.berita.BeritaModel;

import com.makeramen.roundedimageview.RoundedImageView;

import id.obtatra.dam.R;

import java.util.List;

import n.n_2;
import n.r.b.l_2;

public final class NewsListAdapter extends RecyclerView.g_2 {
    public final List<BeritaModel> items;
    public final l_2<BeritaModel, n_2> listener;

    @Override
    public int a() {
        return items.size();
    }

    @Override
    public RecyclerView.d0 b(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_berita, parent, false);
        return new NewsListAdapter.NewsViewHolder(view);
    }

    @Override
    public void b(RecyclerView.d0 holder, int position) {
        BeritaModel model = this.items.get(position);
        l_2<BeritaModel, n_2> clickListener = this.listener;
        k.b.a.s.e options = new k.b.a.s.e();
        options.a(R.drawable.ic_user);
        k.b.a.j_2<Drawable> request = k.b.a.c.a(holder.a_4).a(model.linkImages);
        request.a(options);
        request.a((RoundedImageView) holder.a_4.findViewById(ViewIds.imageBerita));

        TextView textDesa = (TextView) holder.a_4.findViewById(ViewIds.textDesa);
        textDesa.setText(model.getDesaName());
        TextView textKegiatan = (TextView) holder.a_4.findViewById(ViewIds.textKegiatan);
        textKegiatan.setText(model.subject);
        TextView textTanggal = (TextView) holder.a_4.findViewById(ViewIds.textTanggal);
        k.a.a.a.a.a(model.createdAt, "dd MMM yyyy", textTanggal);
        TextView textDesc = (TextView) holder.a_4.findViewById(ViewIds.textDesc);
        // Set before sizing, because the cut below replaces this text for long subjects.
        textDesc.setText(model.subject);

        // Longer subjects get a smaller text size; past 50 characters the text is cut
        sizing: {
            TextView descView;
            int sizeRes;
            // String.valueOf turns a null subject into "null", so a null subject counts as 4
            // characters and gets 18ssp. A 25-character subject gets 17ssp, and a 35-character one
            // gets 16ssp.
            if (String.valueOf(model.subject).length() <= 20) {
                descView = (TextView) holder.a_4.findViewById(ViewIds.textDesc);
                sizeRes = R.dimen._18ssp;
                o.m0.d.a(descView, sizeRes);
            } else if (String.valueOf(model.subject).length() <= 30) {
                descView = (TextView) holder.a_4.findViewById(ViewIds.textDesc);
                sizeRes = R.dimen._17ssp;
                o.m0.d.a(descView, sizeRes);
            } else if (String.valueOf(model.subject).length() <= 40) {
                descView = (TextView) holder.a_4.findViewById(ViewIds.textDesc);
                sizeRes = R.dimen._16ssp;
                o.m0.d.a(descView, sizeRes);
            } else {
                // A 45-character subject keeps its full text at 14ssp. A 60-character one shows
                // its first 50 characters, also at 14ssp.
                if (String.valueOf(model.subject).length() > 50) {
                    if (String.valueOf(model.subject).length() <= 50) {
                        break sizing;
                    }

                    TextView shortenedView = (TextView) holder.a_4.findViewById(ViewIds.textDesc);
                    // The length is over 50 here, so substring(0, 50) stays in range.
                    String shortened = String.valueOf(model.subject).substring(0, 50);
                    shortenedView.setText(shortened);
                }

                descView = (TextView) holder.a_4.findViewById(ViewIds.textDesc);
                sizeRes = R.dimen._14ssp;
                o.m0.d.a(descView, sizeRes);
            }
        }

        // The whole card is clickable, unlike the help list, where only the title is.
        holder.a_4.setOnClickListener(new NewsCardClickListener(clickListener, model));
    }

    public NewsListAdapter(List<BeritaModel> items, l_2<? super BeritaModel, n_2> listener) {
        this.items = items;
        this.listener = (l_2<BeritaModel, n_2>) listener;
    }

    public final class NewsViewHolder extends RecyclerView.d0 {
        public NewsViewHolder(View itemView) {
            super(itemView);
        }
    }
}
