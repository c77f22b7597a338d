/*
 * Shows four menu entries that each start another activity, plus a list of BeritaModel items taken
 * from the activity-scoped HomeViewModel. Kodein supplies the container, the view model factory
 * and the ApiService through lazy delegates keyed by the static property array. onActivityCreated
 * wires things in order: it builds the loading dialog, gets the view model, observes its featured
 * data, binds the RecyclerView to an adapter over beritaList, attaches the menu listener, and
 * starts a load coroutine when no data is held yet. Views are looked up through an id-keyed cache
 * that onDestroyView empties.
 */
package app.home;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.context.ViewIds;
import app.desa.berita.BeritaModel;
import app.network.ApiService;
import app.riwayat.adapter.NewsListAdapter;
import app.ui.base.BaseFragment;
import app.util.AppUtilsKt;

import org.kodein.di.KodeinAware;
import org.kodein.di.KodeinTrigger;

import id.obtatra.dam.R;
import id.obtatra.dam.ui.desaku.info.InfoDesakuActivity;
import id.obtatra.dam.ui.dokumen.DokumenActivity;
import id.obtatra.dam.ui.surat.PengajuanActivity;
import id.obtatra.dam.ui.surat.riwayat.RiwayatPengajuanActivity;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import org.jetbrains.anko.internals.AnkoInternals;
import org.kodein.di.Kodein;
import org.kodein.di.KodeinAwareKt;
import org.kodein.di.KodeinContext;
import org.kodein.di.TypesKt;
import org.kodein.di.android.x.ClosestKt;

/**
 * Desaku tab with four menu shortcuts and a news list fed from HomeViewModel.
 */
public final class DesakuFragment extends BaseFragment implements KodeinAware {
    /**
     * Indexes are fixed: 0 kodein, 1 viewModelFactory, 2 apiService; the delegates and their
     * getters read by position, so reordering the static block breaks them.
     */
    public static final KProperty[] delegates;
    /**
     * Maps a view id to the View found for it; it is created on the first lookup and emptied, not
     * dropped, by clearFindViewByIdCache.
     */
    public HashMap viewCache;
    /**
     * Set in onActivityCreated over beritaList; the featured-data observer reads it to signal
     * changes.
     */
    public NewsListAdapter adapter;
    /**
     * The adapter keeps this same list, so updates must change it in place rather than replace it.
     */
    public List<BeritaModel> beritaList = new ArrayList();
    /**
     * Resolves the Kodein container from the nearest enclosing Kodein-aware context on first read;
     * getKodein returns it, and the two Instance delegates below resolve through it.
     */
    public final Lazy kodeinDelegate = ClosestKt.closestKodein(this).provideDelegate(this, delegates[0]);
    /**
     * One listener serves all four menus, dispatching on view id; nothing opens while detached,
     * and no extras are passed.
     */
    public final View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            // Throws if the clicked view is null, before any dispatch.
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            // Ids other than the four menus fall to default and do nothing.
            switch (view.getId()) {
                case R.id.menuDesaku: {
                    FragmentActivity activity = DesakuFragment.this.getActivity();
                    if (activity != null) {
                        AnkoInternals.internalStartActivity(activity, InfoDesakuActivity.class, new Pair[0]);
                    }
                    break;
                }
                case R.id.menuDokumen: {
                    FragmentActivity activity = DesakuFragment.this.getActivity();
                    if (activity != null) {
                        AnkoInternals.internalStartActivity(activity, DokumenActivity.class, new Pair[0]);
                    }
                    break;
                }
                case R.id.menuPengajuan: {
                    FragmentActivity activity = DesakuFragment.this.getActivity();
                    if (activity != null) {
                        AnkoInternals.internalStartActivity(activity, PengajuanActivity.class, new Pair[0]);
                    }
                    break;
                }
                case R.id.menuRiwayat: {
                    FragmentActivity activity = DesakuFragment.this.getActivity();
                    if (activity != null) {
                        AnkoInternals.internalStartActivity(activity, RiwayatPengajuanActivity.class, new Pair[0]);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Replaced with a new Dialog each time onActivityCreated runs.
     */
    public Dialog loadingDialog;
    /**
     * Both Instance delegates look up their type through getKodein() when first read, so the
     * container must be reachable by then; the type tokens keep the generic type that Kodein
     * matches on.
     */
    public final Lazy viewModelFactoryDelegate = KodeinAwareKt.Instance(this, TypesKt.TT(new HomeViewModelFactoryTypeToken()), null).provideDelegate(this, delegates[1]);
    public final Lazy apiServiceDelegate = KodeinAwareKt.Instance(this, TypesKt.TT(new ApiServiceTypeToken()), null).provideDelegate(this, delegates[2]);
    /**
     * Assigned in onActivityCreated and null before that.
     */
    public HomeViewModel viewModel;

    static {
        // Runs before any instance exists, so the array is ready when the delegate fields above
        // are initialised.
        KProperty[] properties = new KProperty[3];
        // Each reference names a property and its getter signature, and it serves as the property
        // argument handed to provideDelegate.
        PropertyReference1Impl kodeinProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DesakuFragment.class), "kodein", "getKodein()Lorg/kodein/di/Kodein;");
        Reflection.property1(kodeinProperty);
        properties[0] = kodeinProperty;
        PropertyReference1Impl viewModelFactoryProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DesakuFragment.class), "viewModelFactory",
                "getViewModelFactory()Lid/obtatra/dam/ui/main/MainViewModelFactory;");
        Reflection.property1(viewModelFactoryProperty);
        properties[1] = viewModelFactoryProperty;
        PropertyReference1Impl apiServiceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DesakuFragment.class), "apiService",
                "getApiService()Lid/obtatra/dam/data/ApiService;");
        Reflection.property1(apiServiceProperty);
        properties[2] = apiServiceProperty;
        delegates = properties;
    }

    /**
     * Static accessor for the injected service; the first call triggers the Kodein lookup, and
     * later calls reuse the resolved instance.
     */
    public static final ApiService getApiService(DesakuFragment fragment) {
        return (ApiService) fragment.apiServiceDelegate.getValue();
    }

    /**
     * Null results are cached too but read back as misses, so a missing view is searched again
     * next time; with no root view nothing is cached.
     */
    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // Example: the first lookup of an id misses, searches the root and stores the View; a
        // second lookup of the same id returns the stored View with no search.
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            View root = getView();
            // Before onCreateView has produced a view, or after it is destroyed, lookups return
            // null and leave the cache untouched.
            if (root == null) {
                return null;
            }
            view = root.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    @Override
    public KodeinContext<?> getKodeinContext() {
        return KodeinAwareKt.getAnyKodeinContext();
    }

    @Override
    public void clearFindViewByIdCache() {
        // Clears the existing map rather than dropping it, so later lookups refill the same
        // instance.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Needs an attached activity; when detached this throws before any setup.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The dialog is built and given its layout here but not shown by this method.
        this.loadingDialog = new Dialog(activity, R.style.DialogBounceAnim);
        this.loadingDialog.setContentView(R.layout.progress_dialog);
        Lazy factoryDelegate = this.viewModelFactoryDelegate;
        // Scoping to the activity means the same HomeViewModel and its featured data survive this
        // fragment's view being rebuilt, and are shared with other fragments of that activity that
        // ask for the same class.
        HomeViewModel model = ViewModelProviders.of(activity, (HomeViewModelFactory) factoryDelegate.getValue()).get(HomeViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(ac\u2026ainViewModel::class.java)");
        this.viewModel = model;
        // With the fragment as owner, changes arrive only while it is at least started, and the
        // observer is removed when the fragment is destroyed.
        model.getFeaturedData().observe(this, new Observer<List<BeritaModel>>() {
            @Override
            public void onChanged(List<BeritaModel> list) {
                // Null values are ignored; otherwise the shared list is refilled in place and the
                // adapter notified.
                if (list != null) {
                    // Clear and then addAll keep the list instance the adapter holds; example: an
                    // old list of 5 and a new one of 3 leave 3 items and one full refresh.
                    DesakuFragment.getBeritaList(DesakuFragment.this).clear();
                    DesakuFragment.getBeritaList(DesakuFragment.this).addAll(list);
                    RecyclerView.Adapter newsAdapter = DesakuFragment.this.adapter;
                    // The adapter is assigned below, after this observer is registered; a value
                    // delivered before then throws.
                    if (newsAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    newsAdapter.notifyDataSetChanged();
                }
            }
        });
        List<BeritaModel> list = this.beritaList;
        BeritaClickLambda beritaClickLambda = new BeritaClickLambda(this);
        // The adapter is given beritaList itself, which is why the observer refills that list
        // instead of assigning a new one.
        this.adapter = new NewsListAdapter(list, beritaClickLambda);
        RecyclerView recyclerBeritaDesaku = (RecyclerView) findCachedViewById(ViewIds.recyclerBeritaDesaku);
        // Throws if fragment_desaku has no view with this id.
        Intrinsics.checkExpressionValueIsNotNull(recyclerBeritaDesaku, "recyclerBeritaDesaku");
        recyclerBeritaDesaku.setLayoutManager(new LinearLayoutManager(activity));
        // Tells RecyclerView that content changes do not alter its own size.
        recyclerBeritaDesaku.setHasFixedSize(true);
        recyclerBeritaDesaku.setAdapter(this.adapter);
        ((LinearLayout) findCachedViewById(ViewIds.menuPengajuan)).setOnClickListener(this.menuClickListener);
        ((LinearLayout) findCachedViewById(ViewIds.menuRiwayat)).setOnClickListener(this.menuClickListener);
        ((LinearLayout) findCachedViewById(ViewIds.menuDokumen)).setOnClickListener(this.menuClickListener);
        ((LinearLayout) findCachedViewById(ViewIds.menuDesaku)).setOnClickListener(this.menuClickListener);
        // Load the news only when nothing has been loaded yet.
        if (model.getFeaturedData().getValue() != null) {
            List<BeritaModel> featured = model.getFeaturedData().getValue();
            // Worked cases: featured data of null skips this block and starts a load; an empty
            // list fails the size check and starts a load; a list of 4 items returns here and
            // keeps what the view model already holds.
            if (featured == null || featured.size() != 0) {
                return;
            }
        }
        // Failures inside the task go to AppUtilsKt.exceptionHandler.
        BuildersKt.launch(this, AppUtilsKt.getExceptionHandler(), CoroutineStart.DEFAULT, (scope, continuation) -> new LoadDesakuBeritaTask(this).invokeSuspend(continuation));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater != null) {
            // With attachToRoot false, container only supplies layout parameters, and the fragment
            // framework attaches the returned view itself.
            return inflater.inflate(R.layout.fragment_desaku, container, false);
        }
        // Reached only when inflater is null, and the check throws there.
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        throw null;
    }

    /**
     * Static accessor the observer uses to reach the same list the adapter holds.
     */
    public static final List getBeritaList(DesakuFragment fragment) {
        return fragment.beritaList;
    }

    @Override
    public void onDestroyView() {
        // super runs before the view cache is cleared.
        super.onDestroyView();
        // Dropping the cached Views here means that after the view is recreated, lookups search
        // the new layout instead of returning views of the destroyed one.
        clearFindViewByIdCache();
    }

    @Override
    public KodeinTrigger getKodeinTrigger() {
        // No trigger is supplied, so each injected value is retrieved when its delegate is first
        // read.
        return null;
    }

    @Override
    public Kodein getKodein() {
        // Reads the closest-Kodein delegate, and the first call performs the lookup.
        return (Kodein) this.kodeinDelegate.getValue();
    }
}
