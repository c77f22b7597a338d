/*
 * Binds a list of VillageOfficialModel entries to rows of a single layout, item_perangkat, for a
 * RecyclerView. Each row shows a circle-cropped image, the profile text, the name and the subject.
 * A tap passes that row's model to the listener through OfficialClickListener. There is no
 * load-more row, and a null entry in the list makes binding throw. The list is kept by reference,
 * not copied.
 */
package app.riwayat.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.context.ViewIds;
import village.official.VillageOfficialModel;

import id.obtatra.dam.R;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OfficialAdapter extends RecyclerView.Adapter {
  /**
   * Null elements are not allowed, because onBindViewHolder rejects them.
   */
  public final List<VillageOfficialModel> items;
  public final Function1<VillageOfficialModel, Unit> listener;

  /**
   * Fails fast on a null list or listener. The unchecked cast holds because a function taking any
   * supertype of VillageOfficialModel also takes a VillageOfficialModel.
   */
  public OfficialAdapter(List<VillageOfficialModel> items, Function1<? super VillageOfficialModel, Unit> listener)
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

    this.items = items;
    //noinspection unchecked
    this.listener = (Function1<VillageOfficialModel, Unit>) listener;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    // onCreateViewHolder only ever builds OfficialHolder, so this cast matches every holder it
    // receives.
    OfficialHolder officialHolder = (OfficialHolder)holder;
    if(officialHolder == null)
    {
      Intrinsics.checkParameterIsNotNull(officialHolder, "holder");
      throw null;
    }

    VillageOfficialModel model = this.items.get(position);
    Function1<VillageOfficialModel, Unit> listener = this.listener;
    // A null entry fails here, naming model, before any view of the row is touched.
    if(model == null)
    {
      Intrinsics.checkParameterIsNotNull(model, "model");
      throw null;
    }

    if(listener == null)
    {
      Intrinsics.checkParameterIsNotNull(listener, "listener");
      throw null;
    }

    // Glide.with(view) ties the image request to the lifecycle of the screen that holds this row.
    RequestBuilder<Drawable> requestBuilder = Glide.with(officialHolder.itemView).load(model.getContentImages());
    // Requests a circular crop, with the ic_user drawable as the fallback when the image fails.
    requestBuilder.apply(new RequestOptions().error(R.drawable.ic_user).transform(new CircleCrop()));
    View itemViewImage = officialHolder.itemView;
    Intrinsics.checkExpressionValueIsNotNull(itemViewImage, "itemView");
    requestBuilder.into((ImageView)itemViewImage.findViewById(ViewIds.imgProfile));
    View itemViewProfile = officialHolder.itemView;
    Intrinsics.checkExpressionValueIsNotNull(itemViewProfile, "itemView");
    TextView textProfile =(TextView) itemViewProfile.findViewById(ViewIds.textProfile);
    Intrinsics.checkExpressionValueIsNotNull(textProfile, "itemView.textProfile");
    textProfile.setText(model.getContentProfile());
    View itemViewNama = officialHolder.itemView;
    Intrinsics.checkExpressionValueIsNotNull(itemViewNama, "itemView");
    TextView textNama = itemViewNama.findViewById(ViewIds.textNama);
    Intrinsics.checkExpressionValueIsNotNull(textNama, "itemView.textNama");
    textNama.setText(model.getContentName());
    View itemViewJabatan = officialHolder.itemView;
    Intrinsics.checkExpressionValueIsNotNull(itemViewJabatan, "itemView");
    TextView textJabatan =(TextView) itemViewJabatan.findViewById(ViewIds.textJabatan);
    Intrinsics.checkExpressionValueIsNotNull(textJabatan, "itemView.textJabatan");
    textJabatan.setText(model.getSubject());
    // Replaced on each bind, so a recycled row reports the model now at its position.
    officialHolder.itemView.setOnClickListener(new OfficialClickListener(listener, model));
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

    // attachToRoot is false because RecyclerView attaches the row itself, while the parent still
    // supplies the layout params.
    View itemView = inflater.inflate(R.layout.item_perangkat, parent, false);
    Intrinsics.checkExpressionValueIsNotNull(itemView, "LayoutInflater.from(pare\u2026perangkat, parent, false)");

    return new OfficialHolder(itemView);
  }

  @Override
  public int getItemCount()
  {
    // One row per entry, with no extra rows added.
    return this.items.size();
  }

  public final class OfficialHolder extends RecyclerView.ViewHolder
  {
    public OfficialHolder(View view)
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
