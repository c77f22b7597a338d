/*
 * Builds the home screen. It inflates fragment_home, takes a HomeViewModel shared through the host
 * activity, and fills a vertical news list and a horizontal knowledge list from that model's
 * LiveData. onCreate must run before onActivityCreated, because it sets both the job behind
 * getCoroutineContext and the viewModel that every later step reads. onActivityCreated registers
 * the observers, wires the two buttons and both adapters, then launches a load on the main
 * dispatcher for each list whose data is still null or empty. Views come from a per-layout cache,
 * and Kodein supplies the factory and ApiService lazily.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.context.ViewIds;
import app.desa.berita.BeritaModel;
import app.network.ApiService;
import app.riwayat.adapter.KnowledgeAdapter;
import app.riwayat.adapter.NewsListAdapter;
import app.ui.base.BaseFragment;
import app.util.AppUtilsKt;

import com.orhanobut.hawk.Hawk;

import kotlinx.coroutines.Dispatchers;

import id.obtatra.dam.R;
import id.obtatra.dam.ui.berita.ListBeritaActivity;
import id.obtatra.dam.ui.inbox.InboxActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.Lazy;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.JobKt;

import org.kodein.di.Kodein;
import org.kodein.di.KodeinAware;
import org.kodein.di.KodeinContext;
import org.kodein.di.KodeinAwareKt;
import org.kodein.di.KodeinTrigger;
import org.kodein.di.TypeReference;
import org.kodein.di.TypesKt;
import org.kodein.di.android.x.ClosestKt;
import org.jetbrains.anko.internals.AnkoInternals;

public final class BerandaFragment extends BaseFragment implements KodeinAware {
  /**
   * Property references for the three Kodein-backed Lazy fields. Index 0 is kodein, 1 is
   * viewModelFactory and 2 is apiService. The static block fills the array once, before any
   * instance initializer reads it.
   */
  public static final KProperty[] delegates;
  /**
   * Parent job of every coroutine launched with this fragment as scope. It is null until onCreate.
   */
  public Job job;
  /**
   * Set in onCreate. Every reader checks it and throws an uninitialized-property error if it is
   * still null.
   */
  public HomeViewModel viewModel;
  public NewsListAdapter adapterBerita;
  public KnowledgeAdapter adapterPengetahuan;
  /**
   * Created on first lookup and emptied in clearFindViewByIdCache(), so views from an earlier layout are not handed out
   * again.
   */
  public HashMap viewCache;
  /**
   * Resolved on first getKodein() call from the nearest Kodein container, not at construction.
   */
  public final Lazy kodein = ClosestKt.closestKodein(this).provideDelegate(this, BerandaFragment.delegates[0]);
  /**
   * Bound through Kodein by type and resolved only when onCreate first calls getValue().
   */
  public final Lazy viewModelFactory = KodeinAwareKt.Instance(this, TypesKt.TT(new TypeReference<HomeViewModelFactory>() {
  }), null).provideDelegate(this, BerandaFragment.delegates[1]);
  public final Lazy apiService = KodeinAwareKt.Instance(this, TypesKt.TT(new TypeReference<ApiService>() {
  }), null).provideDelegate(this, BerandaFragment.delegates[2]);
  /**
   * The same list object is handed to NewsListAdapter, so the observer refills it in place instead
   * of replacing it.
   */
  public List<BeritaModel> beritaList = new ArrayList<>();
  /**
   * Shared with KnowledgeAdapter in the same way as beritaList, and refilled in place by its
   * observer.
   */
  public List<BeritaModel> pengetahuanList = new ArrayList<>();
  /**
   * One listener serves both buttons; the clicked view's id picks the branch, and any other id
   * does nothing.
   */
  public final View.OnClickListener onClickListener = new View.OnClickListener() {
    @Override
    public final void onClick(View view) {
      Intrinsics.checkExpressionValueIsNotNull(view, "view");
      int viewId = view.getId();
      if (viewId != R.id.btnMore) {
        if (viewId == R.id.buttonMessage) {
          BerandaFragment.onMessageClicked(BerandaFragment.this);
        }
      } else {
        BerandaFragment fragment = BerandaFragment.this;
        Pair[] params = new Pair[1];
        // This is the model's current news value, so it may be null if nothing has loaded yet. It
        // is passed as is under "listData".
        List list = BerandaFragment.viewModelOf(fragment).getBeritaList();
        params[0] = new Pair<>("listData", list);
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
        AnkoInternals.internalStartActivity(activity, ListBeritaActivity.class, params);
      }
    }
  };

  static {
    // Runs once per class load, before any instance field initializer indexes delegates.
    KProperty[] properties = new KProperty[3];
    PropertyReference1Impl kodeinProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BerandaFragment.class), "kodein", "getKodein()Lorg/kodein/di/Kodein;");
    Reflection.property1(kodeinProperty);
    properties[0] = kodeinProperty;
    PropertyReference1Impl factoryProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BerandaFragment.class), "viewModelFactory",
        "getViewModelFactory()Lid/obtatra/dam/ui/main/MainViewModelFactory;");
    Reflection.property1(factoryProperty);
    properties[1] = factoryProperty;
    PropertyReference1Impl apiServiceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BerandaFragment.class), "apiService",
        "getApiService()Lid/obtatra/dam/data/ApiService;");
    Reflection.property1(apiServiceProperty);
    properties[2] = apiServiceProperty;
    delegates = properties;
  }

  // Opens the inbox when logged in, otherwise asks the view model to continue to login
  public static final void onMessageClicked(BerandaFragment fragment) {
    // The login flag is stored in Hawk under a key read from string resources, so the key text
    // lives in resources, not in code.
    String key = fragment.getString(R.string.isLoggedIn);
    Intrinsics.checkExpressionValueIsNotNull(key, "getString(R.string.isLoggedIn)");
    // A missing entry reads as false, so a user with nothing stored is treated as logged out.
    Boolean loggedIn = Hawk.get(key, false);
    Intrinsics.checkExpressionValueIsNotNull(loggedIn, "Hawk.get(key, false)");
    if (loggedIn) {
      FragmentActivity activity = fragment.getActivity();
      // When the fragment is detached, getActivity() is null and a logged-in click does nothing.
      if (activity != null) {
        AnkoInternals.internalStartActivity(activity, InboxActivity.class, new Pair[0]);
      }
    } else {
      // When logged out, this asks MainActivity for the akun tab, where the login screen sits.
      HomeViewModel viewModel = fragment.viewModel;
      // viewModel is set in onCreate, so a logged-out click before that throws instead of silently
      // doing nothing.
      if (viewModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
      }
      viewModel.requestAkunTab();
    }
  }

  /**
   * The first call resolves ApiService through Kodein; later calls return the same resolved
   * instance from the Lazy.
   */
  public static final ApiService apiServiceOf(BerandaFragment fragment) {
    Lazy apiService = fragment.apiService;
    return (ApiService) apiService.getValue();
  }

  /**
   * Returns the view with the given id from the current layout, or null when there is no layout
   * yet or it has been destroyed. Results are cached per id until clearFindViewByIdCache runs.
   */
  public View findCachedViewById(int viewId) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    // The int id is boxed to an Integer key, so ids compare by value.
    View view = (View) viewCache.get(viewId);
    if (view == null) {
      View root = getView();
      // getView() is null before onCreateView returns and after the view is destroyed, so nothing
      // is cached then.
      if (root == null) {
        return null;
      }
      view = root.findViewById(viewId);
      // A miss that findViewById also misses stores null. The next call still sees null and
      // searches again.
      viewCache.put(viewId, view);
    }
    return view;
  }

  @Override
  public KodeinContext<?> getKodeinContext() {
    // Gives Kodein no specific context, so bindings are looked up without a scoping receiver.
    return KodeinAwareKt.getAnyKodeinContext();
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // The job must be set here before getCoroutineContext() is first called, because it throws while job is null.
    job = JobKt.Job(null);
    // Throws if the fragment is not attached, since the view model must be scoped to an activity.
    FragmentActivity activity = getActivity();
    if (activity == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    Lazy factoryDelegate = this.viewModelFactory;
    // Scoped to the activity, so every fragment of the same activity that asks this way gets the
    // same HomeViewModel, including LoginInformationFragment.
    HomeViewModel model = ViewModelProviders.of(activity, (HomeViewModelFactory) factoryDelegate.getValue()).get(HomeViewModel.class);
    Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(ac\u2026ainViewModel::class.java)");
    viewModel = model;
  }

  @Override
  public void onActivityCreated(Bundle bundle) {
    super.onActivityCreated(bundle);
    HomeViewModel viewModel = this.viewModel;
    if (viewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      throw null;
    }
    // The fragment is the lifecycle owner, so updates are delivered only while it is started. By
    // then the adapters below already exist, even though they are created after this call.
    viewModel.getBeritaData().observe(this, new Observer<List<BeritaModel>>() {
      @Override
      public void onChanged(List<BeritaModel> list) {
        // A null value is ignored and leaves the spinner showing.
        if (list != null) {
          ProgressBar progressBerita = (ProgressBar) BerandaFragment.this.findCachedViewById(ViewIds.progressBerita);
          Intrinsics.checkExpressionValueIsNotNull(progressBerita, "progressBerita");
          // Any non-null value ends loading. Both the spinner and the empty message are hidden
          // first, and the empty branch then shows the message again.
          progressBerita.setVisibility(View.GONE);
          TextView beritaTidakTersedia = (TextView) BerandaFragment.this.findCachedViewById(ViewIds.beritaTidakTersedia);
          Intrinsics.checkExpressionValueIsNotNull(beritaTidakTersedia, "beritaTidakTersedia");
          beritaTidakTersedia.setVisibility(View.GONE);
          // For an empty list only the message is shown. beritaList and the adapter keep any
          // earlier items.
          if (list.isEmpty()) {
            TextView emptyView = (TextView) BerandaFragment.this.findCachedViewById(ViewIds.beritaTidakTersedia);
            Intrinsics.checkExpressionValueIsNotNull(emptyView, "beritaTidakTersedia");
            emptyView.setVisibility(View.VISIBLE);
          } else {
            // Refilled in place because the adapter holds this exact list. Assigning a new list
            // would leave the adapter showing the old one.
            BerandaFragment.beritaListOf(BerandaFragment.this).clear();
            BerandaFragment.beritaListOf(BerandaFragment.this).addAll(list);
            NewsListAdapter adapter = BerandaFragment.this.adapterBerita;
            if (adapter == null) {
              Intrinsics.throwUninitializedPropertyAccessException("adapterBerita");
              throw null;
            }
            adapter.notifyDataSetChanged();
          }
        }
      }
    });
    HomeViewModel pengetahuanViewModel = this.viewModel;
    if (pengetahuanViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      throw null;
    }
    pengetahuanViewModel.getPengetahuanData().observe(this, new Observer<List<BeritaModel>>() {
      @Override
      public void onChanged(List<BeritaModel> list) {
        if (list != null) {
          ProgressBar progressPengetahuan = (ProgressBar) BerandaFragment.this.findCachedViewById(ViewIds.progressPengetahuan);
          Intrinsics.checkExpressionValueIsNotNull(progressPengetahuan, "progressPengetahuan");
          progressPengetahuan.setVisibility(View.GONE);
          TextView pengetahuanTidakTersedia = (TextView) BerandaFragment.this.findCachedViewById(ViewIds.pengetahuanTidakTersedia);
          Intrinsics.checkExpressionValueIsNotNull(pengetahuanTidakTersedia, "pengetahuanTidakTersedia");
          pengetahuanTidakTersedia.setVisibility(View.GONE);
          if (list.isEmpty()) {
            TextView emptyView = (TextView) BerandaFragment.this.findCachedViewById(ViewIds.pengetahuanTidakTersedia);
            Intrinsics.checkExpressionValueIsNotNull(emptyView, "pengetahuanTidakTersedia");
            emptyView.setVisibility(View.VISIBLE);
          } else {
            BerandaFragment.this.pengetahuanList.clear();
            BerandaFragment.this.pengetahuanList.addAll(list);
            // A null entry is appended after the real items, so the adapter always gets one more
            // entry than the data has. For example, 3 items become 4 entries.
            BerandaFragment.this.pengetahuanList.add(null);
            KnowledgeAdapter adapter = BerandaFragment.this.adapterPengetahuan;
            if (adapter == null) {
              Intrinsics.throwUninitializedPropertyAccessException("adapterPengetahuan");
              throw null;
            }
            adapter.notifyDataSetChanged();
          }
        }
      }
    });
    ((ImageView) findCachedViewById(ViewIds.buttonMessage)).setOnClickListener(onClickListener);
    ((TextView) findCachedViewById(ViewIds.btnMore)).setOnClickListener(onClickListener);
    // Adapters are built after the observers are registered. The observers only deliver once the
    // fragment is started, so they find the adapters set.
    List<BeritaModel> beritaList = this.beritaList;
    OpenBeritaDetailAction openBeritaDetail = new OpenBeritaDetailAction(this);
    this.adapterBerita = new NewsListAdapter(beritaList, openBeritaDetail);
    RecyclerView recyclerBerita = (RecyclerView) findCachedViewById(ViewIds.recyclerBerita);
    Intrinsics.checkExpressionValueIsNotNull(recyclerBerita, "recyclerBerita");
    FragmentActivity activity = getActivity();
    // Vertical layout manager; getActivity() may be null only if the fragment is detached here.
    recyclerBerita.setLayoutManager(new LinearLayoutManager(activity));
    ((RecyclerView) findCachedViewById(ViewIds.recyclerBerita)).setHasFixedSize(true);
    RecyclerView recyclerBeritaView = (RecyclerView) findCachedViewById(ViewIds.recyclerBerita);
    Intrinsics.checkExpressionValueIsNotNull(recyclerBeritaView, "recyclerBerita");
    NewsListAdapter adapterBerita = this.adapterBerita;
    if (adapterBerita == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapterBerita");
      throw null;
    }
    recyclerBeritaView.setAdapter(adapterBerita);
    List<BeritaModel> pengetahuanList = this.pengetahuanList;
    OpenPengetahuanDetailAction openPengetahuanDetail = new OpenPengetahuanDetailAction(this);
    OpenPengetahuanListAction openPengetahuanList = new OpenPengetahuanListAction(this);
    this.adapterPengetahuan = new KnowledgeAdapter(pengetahuanList, openPengetahuanDetail, openPengetahuanList);
    RecyclerView recyclerPengetahuan = (RecyclerView) findCachedViewById(ViewIds.recyclerPengetahuan);
    Intrinsics.checkExpressionValueIsNotNull(recyclerPengetahuan, "recyclerPengetahuan");
    // Horizontal and not reversed, so knowledge items scroll sideways in data order.
    recyclerPengetahuan.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
    ((RecyclerView) findCachedViewById(ViewIds.recyclerPengetahuan)).setHasFixedSize(true);
    RecyclerView recyclerPengetahuanView = (RecyclerView) findCachedViewById(ViewIds.recyclerPengetahuan);
    Intrinsics.checkExpressionValueIsNotNull(recyclerPengetahuanView, "recyclerPengetahuan");
    KnowledgeAdapter adapterPengetahuan = this.adapterPengetahuan;
    if (adapterPengetahuan == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapterPengetahuan");
      throw null;
    }
    recyclerPengetahuanView.setAdapter(adapterPengetahuan);

    // Load the news when nothing has been loaded yet or the loaded list is empty
    HomeViewModel beritaCheckModel = this.viewModel;
    if (beritaCheckModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      throw null;
    }
    List<BeritaModel> beritaValue = beritaCheckModel.getBeritaData().getValue();
    // Together with the fallback below, loadBerita is true when the value is empty or null. For
    // example, [] gives true, null gives true, and two items give false.
    boolean loadBerita = beritaValue != null && beritaValue.size() == 0;
    if (!loadBerita) {
      HomeViewModel beritaValueModel = this.viewModel;
      if (beritaValueModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
      }
      loadBerita = beritaValueModel.getBeritaData().getValue() == null;
    }
    if (loadBerita) {
      // Launched with this fragment as scope, so it runs on the main dispatcher as a child of job,
      // and the app's exception handler receives any uncaught error.
      BuildersKt.launch(this, AppUtilsKt.getExceptionHandler(), CoroutineStart.DEFAULT, (scope, continuation) -> new LoadHomeBeritaTask(this).invokeSuspend(continuation));
    }

    // Same for the knowledge list
    HomeViewModel pengetahuanCheckModel = this.viewModel;
    if (pengetahuanCheckModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      throw null;
    }
    List<BeritaModel> pengetahuanValue = pengetahuanCheckModel.getPengetahuanData().getValue();
    // Same rule as for the news: the method returns early only when the knowledge value is
    // non-null and non-empty; otherwise the launch below runs.
    if (pengetahuanValue == null || pengetahuanValue.size() != 0) {
      HomeViewModel pengetahuanValueModel = this.viewModel;
      if (pengetahuanValueModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
      }
      if (pengetahuanValueModel.getPengetahuanData().getValue() != null) {
        return;
      }
    }
    // Loads on the main dispatcher under job, with the same exception handler as the news load.
    BuildersKt.launch(this, AppUtilsKt.getExceptionHandler(), CoroutineStart.DEFAULT, (scope, continuation) -> KnowledgeLoaderKt.loadKnowledge(this, continuation));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (inflater == null) {
      Intrinsics.checkParameterIsNotNull(inflater, "inflater");
      throw null;
    }
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.fragment_home, container, false);
  }

  /**
   * Gives the listener classes the exact list the news adapter holds.
   */
  public static final List beritaListOf(BerandaFragment fragment) {
    return fragment.beritaList;
  }

  /**
   * Reads viewModel for callers outside the fragment, with the same uninitialized check as direct
   * reads.
   */
  public static final HomeViewModel viewModelOf(BerandaFragment fragment) {
    HomeViewModel viewModel = fragment.viewModel;
    if (viewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      throw null;
    }
    return viewModel;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Views of the destroyed layout must not be returned once a new layout is inflated.
    clearFindViewByIdCache();
  }

  @Override
  public void clearFindViewByIdCache() {
    HashMap viewCache = this.viewCache;
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  @Override
  public KodeinTrigger getKodeinTrigger() {
    // No trigger is set, so Kodein bindings are resolved on first access, not all at once.
    return null;
  }

  @Override
  public Kodein getKodein() {
    // The first call walks up to the closest Kodein container; later calls reuse it.
    Lazy kodein = this.kodein;
    return (Kodein) kodein.getValue();
  }

  @Override
  public CoroutineContext getCoroutineContext() {
    // Adds the main dispatcher to job, so coroutines launched with this scope run on the UI
    // thread. Calling it before onCreate throws.
    CoroutineContext job = this.job;
    if (job == null) {
      Intrinsics.throwUninitializedPropertyAccessException("job");
      throw null;
    }
    return job.plus(Dispatchers.getMain());
  }
}
