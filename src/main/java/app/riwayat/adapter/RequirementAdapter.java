/*
 * Shows a list of strings in a RecyclerView, one item_persyaratan row per string, and writes each
 * string into the row's lbl_name text view. There is a single view type, no click handling and no
 * load-more row.
 */
package app.riwayat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.context.ViewIds;

import id.obtatra.dam.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RequirementAdapter extends RecyclerView.Adapter
{
  /**
   * The list is kept by reference. A null element makes binding throw.
   */
  public final List<String> items;

  public RequirementAdapter(List<String> items)
  {
    super();
    if (items == null) {
      Intrinsics.checkParameterIsNotNull(items, "listData");
      throw null;
    }
    this.items = items;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    // The cast holds because onCreateViewHolder only creates RequirementHolder.
    RequirementHolder requirementHolder = (RequirementHolder)holder;
    if (requirementHolder == null) {
      Intrinsics.checkParameterIsNotNull(requirementHolder, "holder");
      throw null;
    }
    String requirement = items.get(position);
    // A null string is rejected, naming str, before the label is set.
    if (requirement == null) {
      Intrinsics.checkParameterIsNotNull(requirement, "str");
      throw null;
    }
    View itemView = requirementHolder.itemView;
    Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
    TextView lblName = itemView.findViewById(ViewIds.lbl_name);
    Intrinsics.checkExpressionValueIsNotNull(lblName, "itemView.lbl_name");
    lblName.setText(requirement);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    if(parent == null)
    {
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      throw null;
    }
    // attachToRoot is false, so RecyclerView attaches the row itself while the parent still
    // supplies its layout params.
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_persyaratan, parent, false);
    Intrinsics.checkExpressionValueIsNotNull(itemView, "LayoutInflater.from(pare\u2026rsyaratan, parent, false)");
    return new RequirementHolder(itemView);
  }

  @Override
  public int getItemCount()
  {
    return this.items.size();
  }

  public final class RequirementHolder extends RecyclerView.ViewHolder
  {
    public RequirementHolder(View view)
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
