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
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.context.ViewIds;
import app.desa.berita.BeritaModel;
import app.desa.knowledge.PengetahuanDesaModel;
import app.network.ApiService;
import app.riwayat.adapter.KnowledgeAdapter;
import app.riwayat.adapter.NewsListAdapter;
import app.ui.base.BaseFragment;
import app.util.AppUtilsKt;

import com.orhanobut.hawk.Hawk;

import g.a.o0;

import id.obtatra.dam.R;
import id.obtatra.dam.ui.berita.ListBeritaActivity;
import id.obtatra.dam.ui.inbox.InboxActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.Job;

import org.kodein.di.Kodein;
import org.kodein.di.KodeinAware;
import org.kodein.di.KodeinContext;
import org.kodein.di.KodeinTrigger;
import org.kodein.di.TypeReference;

/**
 * Home screen with a vertical news list and a horizontal knowledge list. The HomeViewModel is
 * requested with the host activity rather than this fragment, the same way
 * LoginInformationFragment requests it.
 */
public final class HomeFragment2 extends BaseFragment implements KodeinAware {
  /**
   * Slot 0 is kodein, 1 is viewModelFactory and 2 is apiService. The instance fields below read
   * these slots while they initialise, so the static block must fill every slot and keep this
   * order.
   */
  public static final KProperty[] delegates;
  public Job job;
  public HomeViewModel viewModel;
  public NewsListAdapter adapterBerita;
  public KnowledgeAdapter adapterPengetahuan;
  /**
   * Created on first lookup and emptied in I(), so views from an earlier layout are not handed out
   * again.
   */
  public HashMap viewCache;
  public final n.d kodein = o.m0.d.a(this).a(this, HomeFragment2.delegates[0]);
  public final n.d viewModelFactory = o.m0.d.a(this, h.a.a.a.a(new TypeReference<HomeViewModelFactory>() {
  }), null).a(this, HomeFragment2.delegates[1]);
  public final n.d apiService = o.m0.d.a(this, h.a.a.a.a(new TypeReference<ApiService>() {
  }), null).a(this, HomeFragment2.delegates[2]);
  /**
   * The adapters receive these list objects themselves. The observers therefore clear and refill
   * them in place and never replace them, otherwise the adapters would keep showing the old list.
   */
  public List<BeritaModel> beritaList = new ArrayList<>();
  public List<PengetahuanDesaModel> pengetahuanList = new ArrayList<>();
  /**
   * One listener serves both btnMore and buttonMessage. Clicks from any other id do nothing.
   */
  public final View.OnClickListener onClickListener = new View.OnClickListener() {
    @Override
    public final void onClick(View view) {
      Intrinsics.a(view, "view");
      int viewId = view.getId();
      if (viewId != R.id.btnMore) {
        if (viewId == R.id.buttonMessage) {
          HomeFragment2.onMessageClicked(HomeFragment2.this);
        }
      } else {
        HomeFragment2 fragment = HomeFragment2.this;
        Pair[] params = new Pair[1];
        // This is the view model's current news value, which is null until a first load has
        // posted.
        List list = HomeFragment2.viewModelOf(fragment).getBeritaList();
        params[0] = new Pair<>("listData", list);
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.a(activity, "requireActivity()");
        h.b.a.e.a.a(activity, ListBeritaActivity.class, params);
      }
    }
  };

  static {
    KProperty[] properties = new KProperty[3];
    PropertyReference1Impl kodeinProperty = new PropertyReference1Impl(Reflection.a(HomeFragment2.class), "kodein", "getKodein()Lorg/kodein/di/Kodein;");
    Reflection.a.a(kodeinProperty);
    properties[0] = kodeinProperty;
    PropertyReference1Impl factoryProperty = new PropertyReference1Impl(Reflection.a(HomeFragment2.class), "viewModelFactory",
        "getViewModelFactory()Lid/obtatra/dam/ui/main/MainViewModelFactory;");
    Reflection.a.a(factoryProperty);
    properties[1] = factoryProperty;
    PropertyReference1Impl apiServiceProperty = new PropertyReference1Impl(Reflection.a(HomeFragment2.class), "apiService",
        "getApiService()Lid/obtatra/dam/data/ApiService;");
    Reflection.a.a(apiServiceProperty);
    properties[2] = apiServiceProperty;
    delegates = properties;
  }

  // Opens the inbox when logged in, otherwise asks the view model to continue to login
  public static final void onMessageClicked(HomeFragment2 fragment) {
    String key = fragment.getString(R.string.isLoggedIn);
    Intrinsics.a((Object) key, "getString(R.string.isLoggedIn)");
    // A missing key counts as logged out.
    Object loggedIn = Hawk.get(key, Boolean.valueOf(false));
    Intrinsics.a(loggedIn, "Hawk.get(key, false)");
    if ((Boolean) loggedIn) {
      FragmentActivity activity = fragment.getActivity();
      if (activity != null) {
        h.b.a.e.a.a(activity, InboxActivity.class, new Pair[0]);
      }
    } else {
      // When logged out, this only advances the view model's page number.
      HomeViewModel viewModel = fragment.viewModel;
      if (viewModel == null) {
        Intrinsics.c("viewModel");
        throw null;
      }
      viewModel.nextPage();
    }
  }

  /**
   * Returns the ApiService held by the delegate in slot 2.
   */
  public static final ApiService apiServiceOf(HomeFragment2 fragment) {
    n.d apiService = fragment.apiService;
    KProperty property = delegates[2];
    return (ApiService) ((n.i_2) apiService).a();
  }

  /**
   * Returns null while the fragment has no view. A failed lookup is stored as null, and because a
   * null entry counts as a miss it is looked up again on the next call.
   */
  public View findCachedViewById(int viewId) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view = (View) viewCache.get(viewId);
    if (view == null) {
      View root = getView();
      if (root == null) {
        return null;
      }
      view = root.findViewById(viewId);
      viewCache.put(viewId, view);
    }
    return view;
  }

  @Override
  public KodeinContext<?> getKodeinContext() {
    return o.m0.d.a();
  }

  @Override
  public void b(Bundle bundle) {
    super.b(bundle);
    // The job must be set here before h() is first called, because h() throws while job is null.
    job = k.d.a.b.d.r.f.a((Job) null, 1, (Object) null);
    FragmentActivity activity = getActivity();
    if (activity == null) {
      Intrinsics.a();
      throw null;
    }
    n.d factoryDelegate = this.viewModelFactory;
    KProperty property = delegates[1];
    // Throws if the fragment has no activity yet, so this must run only once it is attached.
    ViewModel model = i.a.a.a.a.a(activity, (HomeViewModelFactory) ((n.i_2) factoryDelegate).a()).a(HomeViewModel.class);
    Intrinsics.a(model, "ViewModelProviders.of(ac\u2026ainViewModel::class.java)");
    viewModel = (HomeViewModel) model;
  }

  @Override
  public void a(Bundle bundle) {
    J = true;
    HomeViewModel viewModel = this.viewModel;
    if (viewModel == null) {
      Intrinsics.c("viewModel");
      throw null;
    }
    // A null value is ignored. An empty value only shows the placeholder, and items from an
    // earlier non-empty value stay in beritaList.
    viewModel.getBeritaData().observe(this, new Observer<List<BeritaModel>>() {
      @Override
      public void onChanged(List<BeritaModel> list) {
        if (list != null) {
          ProgressBar progressBerita = (ProgressBar) HomeFragment2.this.findCachedViewById(ViewIds.progressBerita);
          Intrinsics.a(progressBerita, "progressBerita");
          // Both the progress bar and the placeholder are hidden first, so that a non-empty value
          // arriving after an empty one also removes the placeholder.
          progressBerita.setVisibility(View.GONE);
          TextView beritaTidakTersedia = (TextView) HomeFragment2.this.findCachedViewById(ViewIds.beritaTidakTersedia);
          Intrinsics.a(beritaTidakTersedia, "beritaTidakTersedia");
          beritaTidakTersedia.setVisibility(View.GONE);
          if (list.isEmpty()) {
            TextView emptyView = (TextView) HomeFragment2.this.findCachedViewById(ViewIds.beritaTidakTersedia);
            Intrinsics.a(emptyView, "beritaTidakTersedia");
            emptyView.setVisibility(View.VISIBLE);
          } else {
            HomeFragment2.beritaListOf(HomeFragment2.this).clear();
            HomeFragment2.beritaListOf(HomeFragment2.this).addAll(list);
            NewsListAdapter adapter = HomeFragment2.this.adapterBerita;
            if (adapter == null) {
              Intrinsics.c("adapterBerita");
              throw null;
            }
            adapter.notifyDataSetChanged();
          }
        }
      }
    });
    HomeViewModel pengetahuanViewModel = this.viewModel;
    if (pengetahuanViewModel == null) {
      Intrinsics.c("viewModel");
      throw null;
    }
    pengetahuanViewModel.getPengetahuanData().observe(this, new Observer<List<PengetahuanDesaModel>>() {
      @Override
      public void onChanged(List<PengetahuanDesaModel> list) {
        if (list != null) {
          ProgressBar progressPengetahuan = (ProgressBar) HomeFragment2.this.findCachedViewById(ViewIds.progressPengetahuan);
          Intrinsics.a(progressPengetahuan, "progressPengetahuan");
          progressPengetahuan.setVisibility(View.GONE);
          TextView pengetahuanTidakTersedia = (TextView) HomeFragment2.this.findCachedViewById(ViewIds.pengetahuanTidakTersedia);
          Intrinsics.a(pengetahuanTidakTersedia, "pengetahuanTidakTersedia");
          pengetahuanTidakTersedia.setVisibility(View.GONE);
          if (list.isEmpty()) {
            TextView emptyView = (TextView) HomeFragment2.this.findCachedViewById(ViewIds.pengetahuanTidakTersedia);
            Intrinsics.a(emptyView, "pengetahuanTidakTersedia");
            emptyView.setVisibility(View.VISIBLE);
          } else {
            HomeFragment2.this.pengetahuanList.clear();
            HomeFragment2.this.pengetahuanList.addAll(list);
            // A null entry always follows the items, so 4 loaded items become 5 entries.
            // KnowledgeAdapter receives this trailing null, so keep it when changing how the list
            // is filled.
            HomeFragment2.this.pengetahuanList.add(null);
            KnowledgeAdapter adapter = HomeFragment2.this.adapterPengetahuan;
            if (adapter == null) {
              Intrinsics.c("adapterPengetahuan");
              throw null;
            }
            adapter.notifyDataSetChanged();
          }
        }
      }
    });
    ((ImageView) findCachedViewById(ViewIds.buttonMessage)).setOnClickListener(onClickListener);
    ((TextView) findCachedViewById(ViewIds.btnMore)).setOnClickListener(onClickListener);
    List<BeritaModel> beritaList = this.beritaList;
    OpenBeritaDetailAction openBeritaDetail = new OpenBeritaDetailAction(this);
    // The adapter is built over the fragment's own beritaList, the same object that the observer
    // refills.
    this.adapterBerita = new NewsListAdapter(beritaList, openBeritaDetail);
    RecyclerView recyclerBerita = (RecyclerView) findCachedViewById(ViewIds.recyclerBerita);
    Intrinsics.a(recyclerBerita, "recyclerBerita");
    FragmentActivity activity = getActivity();
    recyclerBerita.setLayoutManager(new LinearLayoutManager(activity));
    k.a.a.a.a.a((RecyclerView) findCachedViewById(ViewIds.recyclerBerita), "recyclerBerita");
    RecyclerView recyclerBeritaView = (RecyclerView) findCachedViewById(ViewIds.recyclerBerita);
    Intrinsics.a(recyclerBeritaView, "recyclerBerita");
    NewsListAdapter adapterBerita = this.adapterBerita;
    if (adapterBerita == null) {
      Intrinsics.c("adapterBerita");
      throw null;
    }
    recyclerBeritaView.setAdapter(adapterBerita);
    List<PengetahuanDesaModel> pengetahuanList = this.pengetahuanList;
    OpenPengetahuanDetailAction openPengetahuanDetail = new OpenPengetahuanDetailAction(this);
    OpenPengetahuanListAction openPengetahuanList = new OpenPengetahuanListAction(this);
    this.adapterPengetahuan = new KnowledgeAdapter(pengetahuanList, openPengetahuanDetail, openPengetahuanList);
    RecyclerView recyclerPengetahuan = (RecyclerView) findCachedViewById(ViewIds.recyclerPengetahuan);
    Intrinsics.a(recyclerPengetahuan, "recyclerPengetahuan");
    recyclerPengetahuan.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
    k.a.a.a.a.a((RecyclerView) findCachedViewById(ViewIds.recyclerPengetahuan), "recyclerPengetahuan");
    RecyclerView recyclerPengetahuanView = (RecyclerView) findCachedViewById(ViewIds.recyclerPengetahuan);
    Intrinsics.a(recyclerPengetahuanView, "recyclerPengetahuan");
    KnowledgeAdapter adapterPengetahuan = this.adapterPengetahuan;
    if (adapterPengetahuan == null) {
      Intrinsics.c("adapterPengetahuan");
      throw null;
    }
    recyclerPengetahuanView.setAdapter(adapterPengetahuan);

    // Load the news when nothing has been loaded yet or the loaded list is empty
    HomeViewModel beritaCheckModel = this.viewModel;
    if (beritaCheckModel == null) {
      Intrinsics.c("viewModel");
      throw null;
    }
    List<BeritaModel> beritaValue = beritaCheckModel.getBeritaData().getValue();
    // True for an empty value. For example, a value of size 0 triggers a load, while a value of
    // size 3 goes on to the null check below.
    boolean loadBerita = beritaValue != null && beritaValue.size() == 0;
    if (!loadBerita) {
      HomeViewModel beritaValueModel = this.viewModel;
      if (beritaValueModel == null) {
        Intrinsics.c("viewModel");
        throw null;
      }
      loadBerita = beritaValueModel.getBeritaData().getValue() == null;
    }
    if (loadBerita) {
      // The load runs in this fragment's coroutine context, and AppUtilsKt.exceptionHandler
      // receives its failures.
      k.d.a.b.d.r.f.a(this, AppUtilsKt.exceptionHandler, null, new LoadBeritaTask(this, null), 2, null);
    }

    // Same for the knowledge list
    HomeViewModel pengetahuanCheckModel = this.viewModel;
    if (pengetahuanCheckModel == null) {
      Intrinsics.c("viewModel");
      throw null;
    }
    List<PengetahuanDesaModel> pengetahuanValue = pengetahuanCheckModel.getPengetahuanData().getValue();
    // The knowledge list is loaded when its value is null or empty. Otherwise the method returns
    // here, so any step added after the launch below is skipped whenever data is already present.
    if (pengetahuanValue == null || pengetahuanValue.size() != 0) {
      HomeViewModel pengetahuanValueModel = this.viewModel;
      if (pengetahuanValueModel == null) {
        Intrinsics.c("viewModel");
        throw null;
      }
      if (pengetahuanValueModel.getPengetahuanData().getValue() != null) {
        return;
      }
    }
    k.d.a.b.d.r.f.a(this, AppUtilsKt.exceptionHandler, null, new LoadPengetahuanTask(this, null), 2, null);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (inflater == null) {
      Intrinsics.a("inflater");
      throw null;
    }
    // The view is not attached to the container here; the fragment manager adds it.
    return inflater.inflate(R.layout.fragment_home, container, false);
  }

  /**
   * Returns the live list and not a copy, so changes through it reach the news adapter.
   */
  public static final List beritaListOf(HomeFragment2 fragment) {
    return fragment.beritaList;
  }

  public static final HomeViewModel viewModelOf(HomeFragment2 fragment) {
    HomeViewModel viewModel = fragment.viewModel;
    if (viewModel == null) {
      Intrinsics.c("viewModel");
      throw null;
    }
    return viewModel;
  }

  @Override
  public void I() {
    super.I();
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
    return null;
  }

  @Override
  public Kodein getKodein() {
    n.d kodein = this.kodein;
    KProperty property = delegates[0];
    return (Kodein) ((n.i_2) kodein).a();
  }

  @Override
  public CoroutineContext h() {
    CoroutineContext job = this.job;
    if (job == null) {
      Intrinsics.c("job");
      throw null;
    }
    return job.plus(o0.a());
  }
}
