/*
 * Feeds a RecyclerView with BeritaModel entries in which a null entry stands for a load-more row,
 * which is handled by LoadMoreViewHolder. getItemViewType returns VIEW_TYPE_ITEM for articles and
 * 1 for null entries. onCreateViewHolder builds the article holder only for VIEW_TYPE_ITEM and a
 * LoadMoreViewHolder otherwise, and onBindViewHolder casts by the same null check, so all three
 * must agree. Article rows show an image, the desa name, the subject and a plain-text preview of
 * at most 200 characters. Tapping an article passes its model to the listener, and the load-more
 * row receives the onLoadMore callback.
 */
package app.riwayat.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.context.ViewIds;
import app.desa.berita.BeritaModel;
import app.ui.loadmore.LoadMoreViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import id.obtatra.dam.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PagedKnowledgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  /**
   * View type for article rows. getItemViewType returns 1 for load-more rows, and
   * onCreateViewHolder treats any other value as load-more.
   */
  public static final int VIEW_TYPE_ITEM = 0;
  /**
   * The list is kept by reference. Null elements are allowed and each one marks a load-more row.
   */
  public final List<BeritaModel> items;
  public final Function1<BeritaModel, Unit> listener;
  public final Function0<Unit> onLoadMore;

  /**
   * Fails fast on a null argument, naming it. The unchecked cast holds because a function
   * accepting any supertype of BeritaModel also accepts a BeritaModel.
   */
  public PagedKnowledgeAdapter(List<BeritaModel> items, Function1<? super BeritaModel, Unit> listener,
                               Function0<Unit> onLoadMore)
  {
    super();
    if (items == null) {
      Intrinsics.checkParameterIsNotNull(items, "listData");
      throw null;
    }
    if (listener == null) {
      Intrinsics.checkParameterIsNotNull(listener, "listener");
      throw null;
    }
    if (onLoadMore == null) {
      Intrinsics.checkParameterIsNotNull(onLoadMore, "listenMore");
      throw null;
    }
    this.items = items;
    //noinspection unchecked
    this.listener = (Function1<BeritaModel, Unit>) listener;
    this.onLoadMore = onLoadMore;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    if (holder == null) {
      Intrinsics.checkParameterIsNotNull(holder, "holder");
      throw null;
    }
    // A null entry means a load-more row, so the holder is a LoadMoreViewHolder and receives the
    // callback again on every bind.
    if (this.items.get(position) == null) {
      ((LoadMoreViewHolder) holder).bindLoadMore(onLoadMore);
    }
    else {
      BeritaModel model = this.items.get(position);
      if (model!= null ) {
        PagedKnowledgeItemHolder knowledgeItemHolder = (PagedKnowledgeItemHolder) holder;
        Function1<BeritaModel, Unit> itemListener = this.listener;
        if (itemListener == null) {
          Intrinsics.checkParameterIsNotNull(itemListener, "listener");
          throw null;
        }

        // ic_user is shown if the image fails to load.
        RequestOptions options = new RequestOptions().error(R.drawable.ic_user);
        Intrinsics.checkExpressionValueIsNotNull(options, "RequestOptions().error(R.drawable.ic_user)");
        RequestManager requestManager = Glide.with(knowledgeItemHolder.itemView);
        // Set as the manager's default before load(), so the request built next includes the
        // fallback.
        requestManager.applyDefaultRequestOptions(options);
        RequestBuilder<Drawable> requestBuilder = requestManager.load(model.linkImages);
        View itemViewImage = knowledgeItemHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemViewImage, "itemView");
        requestBuilder.into((ImageView)itemViewImage.findViewById(ViewIds.imageBerita));
        View itemViewDesa = knowledgeItemHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemViewDesa, "itemView");
        TextView textDesa =(TextView) itemViewDesa.findViewById(ViewIds.textDesa);
        Intrinsics.checkExpressionValueIsNotNull(textDesa, "itemView.textDesa");
        textDesa.setText(model.getDesaName());
        View itemViewJudul = knowledgeItemHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemViewJudul, "itemView");
        TextView textJudul = itemViewJudul.findViewById(ViewIds.textJudul);
        Intrinsics.checkExpressionValueIsNotNull(textJudul, "itemView.textJudul");
        textJudul.setText(model.subject);
        // Parses the HTML content and keeps only its text, dropping the markup.
        String content = Html.fromHtml(model.content).toString();
        View itemViewDesc = knowledgeItemHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemViewDesc, "itemView");
        TextView textDesc =(TextView) itemViewDesc.findViewById(ViewIds.textDesc);
        Intrinsics.checkExpressionValueIsNotNull(textDesc, "itemView.textDesc");
        // Trims the preview to 200 characters. A 320-character text becomes its first 200
        // characters, and a 120-character text stays whole.
        if (content.length() >= 200) {
          content = content.substring(0, 200);
          Intrinsics.checkExpressionValueIsNotNull(content, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        }

        textDesc.setText(content);
        // Replaces any listener left from an earlier bind of this recycled holder, so the click
        // reports the current model.
        knowledgeItemHolder.itemView.setOnClickListener(new PagedKnowledgeItemClickListener(itemListener, model));
      }
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    if(parent == null)
    {
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      throw null;
    }
    RecyclerView.ViewHolder viewHolder;
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    if(viewType == VIEW_TYPE_ITEM)
    {
      View itemView = inflater.inflate(R.layout.item_pengetahuan, parent, false);
      Intrinsics.checkExpressionValueIsNotNull(itemView, "inflater.inflate(R.layou\u2026ngetahuan, parent, false)");
      viewHolder = new PagedKnowledgeItemHolder(itemView);
    }
    else {
      // Any type other than VIEW_TYPE_ITEM (in practice 1) gets the load-more layout and holder.
      View itemView = inflater.inflate(R.layout.item_load_more, parent, false);
      Intrinsics.checkExpressionValueIsNotNull(itemView, "inflater.inflate(R.layou\u2026load_more, parent, false)");
      viewHolder = new LoadMoreViewHolder(itemView);
    }

    return viewHolder;
  }

  @Override
  public int getItemCount()
  {
    // The count includes the null load-more entries.
    return this.items.size();
  }

  @Override
  public int getItemViewType(int position)
  {
    BeritaModel model = this.items.get(position);
    return model == null ? 1 : VIEW_TYPE_ITEM;
  }

  /**
   * Holder for article rows. Its views are looked up by id on each bind.
   */
  public final class PagedKnowledgeItemHolder extends RecyclerView.ViewHolder
  {
    public PagedKnowledgeItemHolder(View itemView)
    {
      super(itemView);
      if (itemView == null) {
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        throw null;
      }
    }
  }
}
