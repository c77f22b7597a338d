/*
 * Click handler that holds one RiwayatModel and a callback. Each click invokes the callback with
 * that model and ignores the clicked view.
 */
package app.riwayat.adapter;

import android.view.View;

import app.riwayat.model.RiwayatModel;

import kotlin.jvm.functions.Function1;

public final class RiwayatClickListener implements View.OnClickListener
{
  public final Function1 listener;
  public final RiwayatModel item;

  public RiwayatClickListener(Function1 listener, RiwayatModel item)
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
