/*
 * Click handler that holds one VillageOfficialModel and a callback. Each click invokes the
 * callback with that model, whichever view was clicked.
 */
package app.riwayat.adapter;

import android.view.View;

import village.official.VillageOfficialModel;

import kotlin.jvm.functions.Function1;

public final class OfficialClickListener implements View.OnClickListener
{
  public final Function1 listener;
  public final VillageOfficialModel item;

  public OfficialClickListener(Function1 listener, VillageOfficialModel item)
  {
    this.listener = listener;
    this.item = item;
  }
  @Override
  public final void onClick(View view)
  {
    this.listener.invoke(this.item);
  }
}
