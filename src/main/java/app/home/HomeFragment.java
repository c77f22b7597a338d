package app.home;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.context.ViewIds;
import app.desa.berita.BeritaModel;
import app.network.ApiService;
import app.riwayat.adapter.NewsListAdapter;
import app.ui.base.BaseFragment;
import app.util.AppUtilsKt;

import h.a.a.KodeinAware;
import h.a.a.t;

import id.obtatra.dam.R;
import id.obtatra.dam.ui.desaku.info.InfoDesakuActivity;
import id.obtatra.dam.ui.dokumen.DokumenActivity;
import id.obtatra.dam.ui.surat.PengajuanActivity;
import id.obtatra.dam.ui.surat.riwayat.RiwayatPengajuanActivity;

import j.o.r;
import j.o.x;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import n.r.c.Intrinsics;
import n.r.c.q_2;

/**
 * Home screen with four menu shortcuts and a news list fed from MainViewModel.
 */
public final class HomeFragment extends BaseFragment implements KodeinAware {
    /**
     * Indexes are fixed: 0 kodein, 1 viewModelFactory, 2 apiService; the delegates and their
     * getters read by position, so reordering the static block breaks them.
     */
    public static final n.t.f[] $$delegatedProperties;
    public HashMap _$_findViewCache;
    public NewsListAdapter adapter;
    /**
     * The adapter keeps this same list, so updates must change it in place rather than replace it.
     */
    public List<BeritaModel> beritaList = new ArrayList();
    public final n.d kodein$delegate = o.m0.d.a(this).a(this, $$delegatedProperties[0]);
    /**
     * One listener serves all four menus, dispatching on view id; nothing opens while detached,
     * and no extras are passed.
     */
    public final View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            Intrinsics.a((Object) view, "view");
            switch (view.getId()) {
                case R.id.menuDesaku: {
                    j.l.d.e activity = HomeFragment.this.m();
                    if (activity != null) {
                        h.b.a.e.a.a(activity, InfoDesakuActivity.class, new n.g_2[0]);
                    }
                    break;
                }
                case R.id.menuDokumen: {
                    j.l.d.e activity = HomeFragment.this.m();
                    if (activity != null) {
                        h.b.a.e.a.a(activity, DokumenActivity.class, new n.g_2[0]);
                    }
                    break;
                }
                case R.id.menuPengajuan: {
                    j.l.d.e activity = HomeFragment.this.m();
                    if (activity != null) {
                        h.b.a.e.a.a(activity, PengajuanActivity.class, new n.g_2[0]);
                    }
                    break;
                }
                case R.id.menuRiwayat: {
                    j.l.d.e activity = HomeFragment.this.m();
                    if (activity != null) {
                        h.b.a.e.a.a(activity, RiwayatPengajuanActivity.class, new n.g_2[0]);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    public Dialog progressDialog;
    public final n.d viewModelFactory$delegate = o.m0.d.a(this, h.a.a.a.a(new MainViewModelFactoryTypeToken()), null).a(this, $$delegatedProperties[1]);
    public final n.d apiService$delegate = o.m0.d.a(this, h.a.a.a.a(new ApiServiceTypeToken()), null).a(this, $$delegatedProperties[2]);
    public MainViewModel viewModel;

    static {
        // Runs before any instance exists, so the array is ready when the delegate fields above
        // are initialised.
        n.t.f[] properties = new n.t.f[3];
        n.r.c.o_2 kodeinProperty = new n.r.c.o_2(q_2.a(HomeFragment.class), "kodein", "getKodein()Lorg/kodein/di/Kodein;");
        q_2.a.a(kodeinProperty);
        properties[0] = kodeinProperty;
        n.r.c.o_2 viewModelFactoryProperty = new n.r.c.o_2(q_2.a(HomeFragment.class), "viewModelFactory",
                "getViewModelFactory()Lid/obtatra/dam/ui/main/MainViewModelFactory;");
        q_2.a.a(viewModelFactoryProperty);
        properties[1] = viewModelFactoryProperty;
        n.r.c.o_2 apiServiceProperty = new n.r.c.o_2(q_2.a(HomeFragment.class), "apiService",
                "getApiService()Lid/obtatra/dam/data/ApiService;");
        q_2.a.a(apiServiceProperty);
        properties[2] = apiServiceProperty;
        $$delegatedProperties = properties;
    }

    public static final ApiService getApiService(HomeFragment fragment) {
        n.d delegate = fragment.apiService$delegate;
        n.t.f property = $$delegatedProperties[2];
        return (ApiService) ((n.i_2) delegate).a();
    }

    /**
     * Null results are cached too but read back as misses, so a missing view is searched again
     * next time; with no root view nothing is cached.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = this.L;
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public h.a.a.o_2<?> e() {
        return o.m0.d.a();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void a(Bundle bundle) {
        this.J = true;
        // Needs an attached activity; when detached this throws before any setup.
        j.l.d.e activity = m();
        if (activity == null) {
            Intrinsics.a();
            throw null;
        }
        // The dialog is built and given its layout here but not shown by this method.
        this.progressDialog = new Dialog(activity, R.style.DialogBounceAnim);
        Dialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.setContentView(R.layout.progress_dialog);
        }
        j.l.d.e activity2 = m();
        if (activity2 == null) {
            Intrinsics.a();
            throw null;
        }
        n.d delegate = this.viewModelFactory$delegate;
        n.t.f property = $$delegatedProperties[1];
        x model = i.a.a.a.a.a(activity2, (MainViewModelFactory) ((n.i_2) delegate).a()).a(MainViewModel.class);
        Intrinsics.a((Object) model, "ViewModelProviders.of(ac\u2026ainViewModel::class.java)");
        this.viewModel = (MainViewModel) model;
        MainViewModel mainViewModel = this.viewModel;
        if (mainViewModel == null) {
            Intrinsics.c("viewModel");
            throw null;
        }
        mainViewModel.getBeritaList().a(this, new r() {
            @Override
            public void a(Object obj) {
                // Null values are ignored; otherwise the shared list is refilled in place and the
                // adapter notified.
                List list = (List) obj;
                if (list != null) {
                    HomeFragment.getBeritaList(HomeFragment.this).clear();
                    HomeFragment.getBeritaList(HomeFragment.this).addAll(list);
                    RecyclerView.g_2 newsAdapter = HomeFragment.this.adapter;
                    // The adapter is assigned below, after this observer is registered; a value
                    // delivered before then throws.
                    if (newsAdapter == null) {
                        Intrinsics.c("adapter");
                        throw null;
                    }
                    newsAdapter.a_4.b();
                }
            }
        });
        List<BeritaModel> list = this.beritaList;
        BeritaClickLambda beritaClickLambda = new BeritaClickLambda(this);
        this.adapter = new NewsListAdapter(list, beritaClickLambda);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.recyclerBeritaDesaku);
        Intrinsics.a((Object) recyclerView, "recyclerBeritaDesaku");
        j.l.d.e m2 = m();
        recyclerView.setLayoutManager(new LinearLayoutManager(m2));
        k.a.a.a.a.a((RecyclerView) _$_findCachedViewById(ViewIds.recyclerBeritaDesaku), "recyclerBeritaDesaku");
        RecyclerView recyclerView3 = (RecyclerView) _$_findCachedViewById(ViewIds.recyclerBeritaDesaku);
        Intrinsics.a((Object) recyclerView3, "recyclerBeritaDesaku");
        NewsListAdapter newsListAdapter = this.adapter;
        if (newsListAdapter == null) {
            Intrinsics.c("adapter");
            throw null;
        }
        recyclerView3.setAdapter(newsListAdapter);
        ((LinearLayout) _$_findCachedViewById(ViewIds.menuPengajuan)).setOnClickListener(this.menuClickListener);
        ((LinearLayout) _$_findCachedViewById(ViewIds.menuRiwayat)).setOnClickListener(this.menuClickListener);
        ((LinearLayout) _$_findCachedViewById(ViewIds.menuDokumen)).setOnClickListener(this.menuClickListener);
        ((LinearLayout) _$_findCachedViewById(ViewIds.menuDesaku)).setOnClickListener(this.menuClickListener);
        MainViewModel mainViewModel2 = this.viewModel;
        if (mainViewModel2 == null) {
            Intrinsics.c("viewModel");
            throw null;
        }
        // Load the news only when nothing has been loaded yet.
        if (mainViewModel2.getBeritaList().a() != null) {
            MainViewModel mainViewModel3 = this.viewModel;
            if (mainViewModel3 == null) {
                Intrinsics.c("viewModel");
                throw null;
            }
            List<BeritaModel> list2 = (List) mainViewModel3.getBeritaList().a();
            if (list2 == null || list2.size() != 0) {
                return;
            }
        }
        // Failures inside the task go to AppUtilsKt.exceptionHandler.
        k.d.a.b.d.r.f.a(this, AppUtilsKt.exceptionHandler, null, new LoadDesakuBeritaTask(this, null), 2, null);
    }

    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            return layoutInflater.inflate(R.layout.fragment_desaku, viewGroup, false);
        }
        Intrinsics.a("inflater");
        throw null;
    }

    public static final List getBeritaList(HomeFragment fragment) {
        return fragment.beritaList;
    }

    @Override
    public void I() {
        // super runs before the view cache is cleared.
        super.I();
        _$_clearFindViewByIdCache();
    }

    @Override
    public t d() {
        return null;
    }

    @Override
    public h.a.a.i_2 f() {
        n.d delegate = this.kodein$delegate;
        n.t.f property = $$delegatedProperties[0];
        return (h.a.a.i_2) ((n.i_2) delegate).a();
    }
}
