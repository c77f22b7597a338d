/*
 * Click handler that binds one BeritaModel to a one-argument callback. Each click invokes the
 * callback with that stored model and ignores the clicked view.
 */
package app.riwayat.adapter;

import android.view.View;

import app.desa.berita.BeritaModel;

import kotlin.jvm.functions.Function1;

public final class KnowledgeItemClickListener implements View.OnClickListener
{
  public final Function1 listener;
  public final BeritaModel item;

  public KnowledgeItemClickListener(Function1 listener, BeritaModel item)
  {
    this.listener = listener;
    this.item = item;
  }

  @Override
  public final void onClick(View v)
  {
    listener.invoke(item);
  }
}
