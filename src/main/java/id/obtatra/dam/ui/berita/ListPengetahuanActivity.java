/*
 * Lists knowledge articles page by page in a RecyclerView. Dependencies come from Kodein: the
 * constructor builds lazy delegates for the closest Kodein container and for an ApiService
 * instance, and each resolves on first access. onCreate sets up the toolbar, a progress dialog and
 * a PagedKnowledgeAdapter over the items list, and asks for the first page only while items is
 * empty. The adapter's load-more callback asks for later pages. Every load runs in a coroutine
 * started by loadPengetahuan, which hands this activity to
 * PengetahuanLoadCoroutineKt.loadPengetahuan.
 */
package id.obtatra.dam.ui.berita;

import android.app.Dialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.context.ViewIds;
import app.network.ApiService;
import app.desa.berita.BeritaModel;
import app.riwayat.adapter.PagedKnowledgeAdapter;
import app.ui.base.BaseActivity;
import app.ui.berita.OpenPengetahuanDetailLambda;
import app.ui.berita.PengetahuanLoadCoroutineKt;
import app.util.AppUtilsKt;

import id.obtatra.dam.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.kodein.di.Kodein;
import org.kodein.di.KodeinAware;
import org.kodein.di.KodeinContext;
import org.kodein.di.KodeinTrigger;
import org.kodein.di.KodeinAwareKt;
import org.kodein.di.TypesKt;
import org.kodein.di.android.ClosestKt;

public final class ListPengetahuanActivity extends BaseActivity implements KodeinAware {
  /**
   * Property references for the two delegated properties: index 0 is kodein and index 1 is
   * apiService, and the constructor depends on this order.
   */
  public static final KProperty[] delegatedProperties;
  /**
   * The same list instance is handed to the adapter in onCreate; its size decides whether the
   * first page is requested.
   */
  public final List<BeritaModel> items;
  public int offset;
  /**
   * Set to 5 in the constructor.
   */
  public int pageSize;
  public PagedKnowledgeAdapter adapter;
  public final Lazy kodeinDelegate;
  public final Lazy apiServiceDelegate;
  /**
   * Built in onCreate with the progress_dialog layout and the DialogBounceAnim style.
   */
  public Dialog progressDialog;
  public HashMap viewCache;

  static {
    KProperty[] properties = new KProperty[2];
    PropertyReference1Impl kodeinProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ListPengetahuanActivity.class), "kodein", "getKodein()Lorg/kodein/di/Kodein;");
    Reflection.property1(kodeinProperty);
    properties[0] = kodeinProperty;
    PropertyReference1Impl apiServiceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ListPengetahuanActivity.class),
        "apiService", "getApiService()Lid/obtatra/dam/data/ApiService;");
    Reflection.property1(apiServiceProperty);
    properties[1] = apiServiceProperty;
    delegatedProperties = properties;
  }

  /**
   * Only the delegates are created here; Kodein and ApiService are looked up on the first
   * getValue.
   */
  public ListPengetahuanActivity() {
    Intrinsics.checkParameterIsNotNull(delegatedProperties[0], "property");
    this.kodeinDelegate = ClosestKt.closestKodein().provideDelegate(this, delegatedProperties[0]);
    // TypesKt.TT turns the token into the type Kodein uses to find the ApiService binding.
    this.apiServiceDelegate = KodeinAwareKt.Instance(this, TypesKt.TT(new ApiServiceTypeToken()), null).provideDelegate(this, delegatedProperties[1]);
    this.items = new ArrayList<>();
    this.pageSize = 5;
  }

  public final ApiService getApiService() {
    return (ApiService) this.apiServiceDelegate.getValue();
  }


  /** Loads the first page (false) or the next one (true) in this activity's scope. */
  public final Unit loadPengetahuan(boolean loadMore) {
    // This activity is the coroutine scope; failures go to the shared exception handler from
    // AppUtilsKt. Unit is returned so the adapter's callback lambda can call this directly.
    BuildersKt.launch(this, AppUtilsKt.getExceptionHandler(), CoroutineStart.DEFAULT, (scope, continuation) -> PengetahuanLoadCoroutineKt.loadPengetahuan(this, loadMore, continuation));
    return Unit.INSTANCE;
  }
  @Override
  public KodeinContext<?> getKodeinContext() {
    // Retrievals are not bound to any particular Kodein context.
    return KodeinAwareKt.getAnyKodeinContext();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_list_pengetahuan);
    (this.progressDialog = new Dialog(this, R.style.DialogBounceAnim)).setContentView(R.layout.progress_dialog);
    this.setSupportActionBar((Toolbar) this.findCachedView(ViewIds.toolbar));
    ActionBar actionBar = this.getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    actionBar = this.getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayShowHomeEnabled(true);
    }

    actionBar = this.getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle("Pengetahuan Desa");
    }

    // OpenPengetahuanDetailLambda receives this activity to open an article; the third callback
    // asks for the next page with loadMore true.
    this.adapter = new PagedKnowledgeAdapter(this.items, new OpenPengetahuanDetailLambda(this), () -> loadPengetahuan(true));
    RecyclerView recyclerPengetahuan = (RecyclerView) this.findCachedView(ViewIds.recyclerPengetahuan);
    Intrinsics.checkExpressionValueIsNotNull(recyclerPengetahuan, "recyclerPengetahuan");
    LinearLayoutManager layoutManager = new LinearLayoutManager(this.getBaseContext());
    recyclerPengetahuan.setLayoutManager(layoutManager);
    // Tells the RecyclerView that its size does not depend on adapter content, so changes in the
    // items skip a full relayout.
    recyclerPengetahuan.setHasFixedSize(true);
    recyclerPengetahuan.setAdapter(this.adapter);
    // load the first page only while the list is still empty
    if (this.items.size() == 0) {
      loadPengetahuan(false);
    }

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Intrinsics.checkParameterIsNotNull(item, "item");
    if (item.getItemId() == android.R.id.home) {
      this.onBackPressed();
    }

    return super.onOptionsItemSelected(item);
  }

  public final PagedKnowledgeAdapter getAdapter() {
    PagedKnowledgeAdapter adapter = this.adapter;
    // Throws if called before onCreate has created the adapter.
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
    }

    return adapter;
  }

  /**
   * Same caching as in the detail screen: a found view is stored by id, and a null result is
   * looked up again next time.
   */
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  @Override
  public KodeinTrigger getKodeinTrigger() {
    // With no trigger, Kodein resolves each delegate on its first access.
    return null;
  }

  @Override
  public Kodein getKodein() {
    return (Kodein) this.kodeinDelegate.getValue();
  }

  @Override
  public void onBackPressed() {
    // Closes the list without any extra step.
    this.finish();
  }
}
