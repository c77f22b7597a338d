/*
 * Feeds a RecyclerView with a list of BeritaModel entries in which a null entry stands for a
 * load-more row instead of an article. getItemViewType maps each position to type 0 or 1 by that
 * null check, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the
 * holder by the same null check, so the three must stay in agreement. Article rows show an image,
 * the desa name, the subject and a plain-text preview, and report clicks to the item listener. The
 * load-more row is given a LoadMoreClickListener built from the load-more callback. The caller's
 * list is kept by reference, not copied.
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

//Pengetahuan Desa
public final class KnowledgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  /**
   * Null elements are allowed here and each one marks a load-more row rather than an article.
   */
  public final List<BeritaModel> items;
  /**
   * Receives the model of the article row that was tapped.
   */
  public final Function1<BeritaModel, Unit> listener;
  /**
   * Handed to a LoadMoreClickListener that becomes the load-more row's click handler.
   */
  public final Function0<Unit> onLoadMore;

  /**
   * Fails fast on a null argument, naming the parameter, before anything is stored. The unchecked
   * cast on the listener holds because a function accepting any supertype of BeritaModel also
   * accepts a BeritaModel.
   */
  public KnowledgeAdapter(List<BeritaModel> items, Function1<? super BeritaModel, Unit> listener, Function0<Unit> onLoadMore)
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
    // A null entry is the load-more row. getItemViewType gave it type 1, so onCreateViewHolder
    // built a MoreHolder for it and the cast below matches.
    if (this.items.get(position) == null)
    {
      MoreHolder moreHolder = (MoreHolder) holder;
      Function0<Unit> loadMoreCallback = this.onLoadMore;

      if (loadMoreCallback == null) {
        Intrinsics.checkParameterIsNotNull(loadMoreCallback, "listenMore");
        throw null;
      }

      // Set on every bind, so a recycled row carries the adapter's current callback.
      moreHolder.itemView.setOnClickListener(new LoadMoreClickListener(loadMoreCallback));
    }
    else {
      BeritaModel model = this.items.get(position);
      if (model!= null ) {
        KnowledgeItemHolder itemHolder = (KnowledgeItemHolder) holder;
        Function1<BeritaModel, Unit> itemListener = this.listener;
        if (itemListener == null) {
          Intrinsics.checkParameterIsNotNull(itemListener, "listener");
          throw null;
        }

        // The ic_user drawable is shown when the image cannot be loaded.
        RequestOptions requestOption = new RequestOptions().error(R.drawable.ic_user);
        Intrinsics.checkExpressionValueIsNotNull(requestOption, "RequestOptions().error(R.drawable.ic_user)");
        RequestManager requestManager = Glide.with(itemHolder.itemView);
        // Set as a default on the manager before load(), so the request built on the next line
        // carries the error fallback.
        requestManager.applyDefaultRequestOptions(requestOption);
        RequestBuilder<Drawable> requestBuilder = requestManager.load(model.linkImages);
        View itemViewImage = itemHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemViewImage, "itemView");
        requestBuilder.into((ImageView)itemViewImage.findViewById(ViewIds.imageBerita));
        View itemViewDesa = itemHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemViewDesa, "itemView");
        TextView textDesa = itemViewDesa.findViewById(ViewIds.textDesa);
        Intrinsics.checkExpressionValueIsNotNull(textDesa, "itemView.textDesa");
        textDesa.setText(model.getDesaName());
        View itemViewJudul = itemHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemViewJudul, "itemView");
        TextView textJudul = (TextView)itemViewJudul.findViewById(ViewIds.textJudul);
        Intrinsics.checkExpressionValueIsNotNull(textJudul, "itemView.textJudul");
        textJudul.setText(model.subject);
        // Parses the HTML body and keeps only its text, dropping the markup, so the preview shows
        // plain text.
        String content = Html.fromHtml(model.content).toString();
        View itemViewDesc = itemHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemViewDesc, "itemView");
        TextView textDesc = itemViewDesc.findViewById(ViewIds.textDesc);
        Intrinsics.checkExpressionValueIsNotNull(textDesc, "itemView.textDesc");
        // Caps the preview at 200 characters. A 250-character text keeps its first 200 characters,
        // and a 150-character text is shown whole. At exactly 200 the substring is the same text.
        if (content.length() >= 200) {
          content = content.substring(0, 200);
          Intrinsics.checkExpressionValueIsNotNull(content, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        }

        textDesc.setText(content);
        // A new listener on each bind replaces the one from an earlier binding of this recycled
        // holder, so the click reports the model now at this position.
        itemHolder.itemView.setOnClickListener(new KnowledgeItemClickListener(itemListener, model));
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
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    // Every type other than 0 gets the load-more layout. getItemViewType only produces 0 and 1.
    if(viewType!= 0)
    {
      View moreView = inflater.inflate(R.layout.item_more, parent, false);
      Intrinsics.checkExpressionValueIsNotNull(moreView, "inflater.inflate(R.layou\u2026item_more, parent, false)");
      return new MoreHolder(moreView);
    }
    View itemView = inflater.inflate(R.layout.item_pengetahuan, parent, false);
    Intrinsics.checkExpressionValueIsNotNull(itemView, "inflater.inflate(R.layou\u2026ngetahuan, parent, false)");
    return new KnowledgeItemHolder(itemView);
  }

  @Override
  public int getItemCount()
  {
    // The count includes the load-more placeholders, because they are null entries in the same
    // list.
    return this.items.size();
  }

  @Override
  public int getItemViewType(int position)
  {
    BeritaModel model = this.items.get(position);
    // Null entries get type 1 (load-more) and all others get type 0 (article). onBindViewHolder
    // relies on this same split.
    return model == null ? 1 : 0;
  }

  /**
   * Holder for article rows. Binding looks up its views by id on every bind instead of caching
   * them.
   */
  public final class KnowledgeItemHolder extends RecyclerView.ViewHolder
  {
    public KnowledgeItemHolder(View view)
    {
      super(view);
      if (view == null) {
        Intrinsics.checkParameterIsNotNull(view, "itemView");
        throw null;
      }
    }
  }

  /**
   * Holder for the load-more row inflated from item_more.
   */
  public final class MoreHolder extends RecyclerView.ViewHolder
  {
    public MoreHolder(View view)
    {
      super(view);
      if(view == null)
      {
        Intrinsics.checkParameterIsNotNull(view, "itemView");
        throw null;
      }
    }
  }
}
