/*
 * Hosts the main screen: a toolbar over one container whose content a bottom navigation swaps
 * among three fragments. onCreate reads the stored user JSON from Hawk into the HomeViewModel and
 * fills the fragment list according to the stored login flag. It then registers observers that
 * switch tabs or rebuild slots 1 and 2 when the view model's live data change. onResume picks up
 * one-shot Hawk flags set elsewhere, and refreshToolbar redraws the avatar and name from storage.
 * Views are found once and kept by findCachedView, and Kodein supplies the factory and service
 * lazily.
 */
package id.obtatra.dam.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.context.ViewIds;
import app.desa.register.DaftarkanDesaFragment;
import app.home.AkunFragment;
import app.home.CheckCredentialTask;
import app.home.BerandaFragment;
import app.home.DesakuFragment;
import app.home.HomeViewModel;
import app.home.HomeViewModelFactory;
import app.home.LoginInformationFragment;
import app.ui.base.BaseActivity;
import app.ui.login.LoginAkunFragment;
import app.util.AppUtilsKt;
import app.network.ApiService;
import app.verification.credential.UserModel;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import org.kodein.di.KodeinAware;
import org.kodein.di.KodeinTrigger;

import id.obtatra.dam.R;
import id.obtatra.dam.ui.bantuan.BantuanActivity;
import id.obtatra.dam.ui.inbox.InboxActivity;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.anko.internals.AnkoInternals;

/**
 * The fragments list always holds three entries: index 0 is home, index 1 the desaku tab and index
 * 2 the akun tab. onNavigationItemSelected and TabRebuildObserver both rely on that order.
 */
public final class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener, KodeinAware {
    // property metadata handed to the Kodein delegates
    public static final KProperty[] delegatedProperties;
    /**
     * Assigned in onCreate; refreshToolbar, newDesakuTabFragment and the observers all read it, so
     * none of them may run before onCreate.
     */
    public HomeViewModel viewModel;
    /**
     * Set in onCreate after setContentView; refreshToolbar and TabRebuildObserver write to this
     * and txtToolbar.
     */
    public ImageView imgToolbar;
    public TextView txtToolbar;
    public ImageView buttonMessage;
    public ImageView buttonHelp;
    /**
     * Turned on by the image-profile observer and never turned off here; while true,
     * refreshToolbar loads the view model's base64 string instead of the user's photo.
     */
    public boolean useBase64Image;
    /**
     * Created on the first findCachedView call.
     */
    public HashMap<Integer, View> viewCache;
    /**
     * Reads delegatedProperties[0], which the static block has already filled because class
     * initialization finishes before any instance field runs.
     */
    public final Lazy kodein = org.kodein.di.android.ClosestKt.closestKodein().provideDelegate(this, delegatedProperties[0]);
    /**
     * Resolved only on the first getValue, which onCreate does when building the view model.
     */
    public final Lazy<HomeViewModelFactory> viewModelFactory = org.kodein.di.KodeinAwareKt.Instance(this, org.kodein.di.TypesKt.TT(new HomeViewModelFactoryTypeToken()), null).provideDelegate(this, delegatedProperties[1]);
    public final Lazy<ApiService> apiService = org.kodein.di.KodeinAwareKt.Instance(this, org.kodein.di.TypesKt.TT(new ApiServiceTypeToken()), null).provideDelegate(this, delegatedProperties[2]);
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Shared by the title, message and help views and dispatches on the clicked view's id;
     * selecting the akun item runs onNavigationItemSelected, which shows slot 2.
     */
    public final View.OnClickListener toolbarClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.title) {
                BottomNavigationView bottomNav = (BottomNavigationView) findCachedView(ViewIds.bottomNav);
                bottomNav.setSelectedItemId(R.id.akun);
            } else if (viewId == R.id.btnMessage) {
                // The inbox opens only for a logged-in user; otherwise a yes/no dialog appears,
                // and its yes action jumps to the akun tab, which holds LoginAkunFragment while
                // logged out.
                if (Hawk.get(getString(R.string.isLoggedIn), false)) {
                    AnkoInternals.internalStartActivity(MainActivity.this, InboxActivity.class, new Pair[0]);
                } else {
                    Activity activity = MainActivity.this;
                    String message = activity.getString(R.string.silahkanloginataumendaftar);
                    AppUtilsKt.showYesNoDialog(activity, message, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            BottomNavigationView bottomNav = (BottomNavigationView) findCachedView(ViewIds.bottomNav);
                            bottomNav.setSelectedItemId(R.id.akun);
                            return Unit.INSTANCE;
                        }
                    });
                }
            } else if (viewId == R.id.btnHelp) {
                // An empty Pair array starts the activity with no extras.
                AnkoInternals.internalStartActivity(MainActivity.this, BantuanActivity.class, new Pair[0]);
            }
        }
    };

    static {
        // The three references are stored at the same indexes 0, 1 and 2 that the kodein,
        // viewModelFactory and apiService fields pass to provideDelegate.
        KProperty[] properties = new KProperty[3];
        PropertyReference1Impl kodeinProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MainActivity.class), "kodein", "getKodein()Lorg/kodein/di/Kodein;");
        Reflection.property1(kodeinProperty);
        properties[0] = kodeinProperty;
        PropertyReference1Impl viewModelFactoryProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MainActivity.class), "viewModelFactory",
                "getViewModelFactory()Lid/obtatra/dam/ui/main/MainViewModelFactory;");
        Reflection.property1(viewModelFactoryProperty);
        properties[1] = viewModelFactoryProperty;
        PropertyReference1Impl apiServiceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MainActivity.class), "apiService",
                "getApiService()Lid/obtatra/dam/data/ApiService;");
        Reflection.property1(apiServiceProperty);
        properties[2] = apiServiceProperty;
        delegatedProperties = properties;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Runs on every create, so the topic subscription is requested again each time the
        // activity is rebuilt.
        com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic("info");

        // get view model
        viewModel = androidx.lifecycle.ViewModelProviders.of(this, viewModelFactory.getValue()).get(HomeViewModel.class);

        // get user model from storage
        String userJson = Hawk.get(getString(R.string.userModel), "");
        // A missing key yields the default empty string, which maps to a null user rather than
        // being parsed.
        UserModel userModel;
        if ("".equals(userJson)) {
            userModel = null;
        } else {
            userModel = new Gson().fromJson(userJson, UserModel.class);
        }
        // The user model must be set before the fragments are built, because newDesakuTabFragment reads it.
        viewModel.setUserModel(userModel);

        // observables
        viewModel.getUserModelChange().observe(this, new TabRebuildObserver<Boolean>(0, this));
        viewModel.getMenuSelector().observe(this, new NavigationObserver<Integer>(0, this));
        viewModel.getMenuChanger().observe(this, new NavigationObserver<Integer>(1, this));
        viewModel.getDesaActivated().observe(this, new TabRebuildObserver<Boolean>(1, this));
        // A null image is ignored; any other value switches the toolbar to the base64 avatar for
        // the rest of this activity's life.
        viewModel.getImgProfileChange().observe(this, new Observer() {
            @Override
            public void onChanged(Object image) {
                if (image != null) {
                    useBase64Image = true;
                    refreshToolbar();
                }
            }
        });

        ((BottomNavigationView) findCachedView(ViewIds.bottomNav)).setOnNavigationItemSelectedListener(this);

        // check the credential passed with the intent in the background
        Intent intent = getIntent();
        // The credential check runs only when the launching intent carries extras, as a coroutine
        // on this activity with the shared exception handler.
        if (intent.getExtras() != null) {
            kotlinx.coroutines.BuildersKt.launch(this, AppUtilsKt.getExceptionHandler(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new CheckCredentialTask(this).invokeSuspend(continuation));
        }

        // These lookups must come before refreshToolbar and the click listeners below, since both
        // use the four toolbar views.
        imgToolbar = (ImageView) ((Toolbar) findCachedView(ViewIds.toolbar)).findViewById(R.id.imgProfile);
        txtToolbar = (TextView) ((Toolbar) findCachedView(ViewIds.toolbar)).findViewById(R.id.title);
        buttonMessage = (ImageView) ((Toolbar) findCachedView(ViewIds.toolbar)).findViewById(R.id.btnMessage);
        buttonHelp = (ImageView) ((Toolbar) findCachedView(ViewIds.toolbar)).findViewById(R.id.btnHelp);

        if (Hawk.get(getString(R.string.isLoggedIn), false)) {
            refreshToolbar();
        }
        // Slot 0 is always the home fragment, whatever the login state.
        fragments.add(new BerandaFragment());
        // The login state at creation decides the content of slots 1 and 2. Later changes go
        // through TabRebuildObserver.
        if (Hawk.get(getString(R.string.isLoggedIn), false)) {
            fragments.add(newDesakuTabFragment());
            fragments.add(new AkunFragment());
        } else {
            fragments.add(new LoginInformationFragment());
            fragments.add(new LoginAkunFragment());
        }

        txtToolbar.setOnClickListener(toolbarClickListener);
        buttonMessage.setOnClickListener(toolbarClickListener);
        buttonHelp.setOnClickListener(toolbarClickListener);

        // initialize first fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only slot 0 is added at start; the other tabs enter later through replace in
        // onNavigationItemSelected.
        transaction.add(R.id.frameContainer, fragments.get(0));
        transaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the reload, so one set flag causes exactly one reload.
        // Because of the else-if, a pending baseimage flag waits for a later resume when
        // checkUserModel is also set.
        if (Hawk.get(getString(R.string.checkUserModel), false)) {
            Hawk.put(getString(R.string.checkUserModel), false);
            // update user model from storage
            String userJson = Hawk.get(getString(R.string.userModel), "");
            UserModel userModel;
            if ("".equals(userJson)) {
                userModel = null;
            } else {
                userModel = new Gson().fromJson(userJson, UserModel.class);
            }
            viewModel.setUserModel(userModel);
            UserModel currentUser = viewModel.getUserModel();
            // Only a stored status of "0" turns desa activation off; a null user or any other
            // status leaves it as it was.
            if ("0".equals(currentUser != null ? currentUser.status : null)) {
                viewModel.setDesaActivated(false);
            }
        } else if (Hawk.get(getString(R.string.baseimage), false)) {
            Hawk.put(getString(R.string.baseimage), false);
            String imageKey = getString(R.string.imagebase);
            String image = "";
            // Without a stored image the view model gets an empty string; the key is then deleted
            // so the same image is not applied twice.
            if (Hawk.contains(imageKey)) {
                image = Hawk.get(imageKey);
            }
            viewModel.setStringImage(image);
            Hawk.delete(getString(R.string.imagebase));
            refreshToolbar();
        }
    }

    /**
     * Chooses slot 1's fragment from the current user's status. Status "0" or "3" gives
     * DaftarkanDesaFragment with that status under "model", so "3" gives a fragment whose argument
     * is "3"; "1" gives DesakuFragment. A null user has a null status, which matches neither, so
     * it also gets DesakuFragment.
     */
    public final Fragment newDesakuTabFragment() {
        UserModel userModel = viewModel.getUserModel();
        String desaStatus = userModel != null ? userModel.status : null;

        Fragment fragment;
        if (!"0".equals(desaStatus) && !"3".equals(desaStatus)) {
            fragment = new DesakuFragment();
        } else {
            fragment = new DaftarkanDesaFragment();
            Bundle bundle = new Bundle();
            bundle.putString("model", desaStatus);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // An id outside the three tabs leaves this null and the method returns false.
        Fragment selectedFragment = null;
        int itemId = item.getItemId();
        if (itemId == R.id.home) {
            selectedFragment = fragments.get(0);
        } else if (itemId == R.id.desaku) {
            selectedFragment = fragments.get(1);
        } else if (itemId == R.id.akun) {
            selectedFragment = fragments.get(2);
        }

        if (selectedFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Replace drops whatever the container shows, but the list keeps the instances, so
            // returning to a tab reuses the same fragment object until a rebuild swaps it.
            transaction.replace(R.id.frameContainer, selectedFragment);
            transaction.commit();
            Toolbar toolbar = (Toolbar) findCachedView(ViewIds.toolbar);
            // The toolbar is hidden for both account fragments, logged in or not, and shown for
            // every other tab.
            toolbar.setVisibility(selectedFragment instanceof AkunFragment
                    || selectedFragment instanceof LoginAkunFragment ? View.GONE : View.VISIBLE);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reloads the user from Hawk rather than trusting the view model, so whatever the view model
     * held is overwritten by the stored copy. The avatar source depends on useBase64Image, and the
     * name is set last from the reloaded user.
     */
    public final void refreshToolbar() {
        String userJson = Hawk.get(getString(R.string.userModel), "");
        UserModel userModel;
        if ("".equals(userJson)) {
            userModel = null;
        } else {
            userModel = new Gson().fromJson(userJson, UserModel.class);
        }
        viewModel.setUserModel(userModel);

        com.bumptech.glide.RequestBuilder<Drawable> request;
        if (useBase64Image) {
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this);
            // The string is decoded with NO_WRAP and Glide loads the resulting bytes with a circle
            // crop; only the photo branch below sets ic_user as its error image.
            request = requestManager.load(Base64.decode(viewModel.getStringImage(), Base64.NO_WRAP));
            request.apply(new com.bumptech.glide.request.RequestOptions().circleCrop());
        } else {
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this);
            UserModel currentUser = viewModel.getUserModel();
            // The image comes from the user's photo field. A null user passes null as the source.
            request = requestManager.load(currentUser != null ? currentUser.photo : null);
            request.apply(new com.bumptech.glide.request.RequestOptions().error(R.drawable.ic_user).transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()));
        }
        request.into(imgToolbar);

        UserModel currentUser = viewModel.getUserModel();
        // A null user sets null text.
        txtToolbar.setText(currentUser != null ? currentUser.nama : null);
    }

    /**
     * Looks a view up once and keeps it by id. A null from findViewById is stored too, but reads
     * back as null, so that id is searched again on the next call.
     */
    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public org.kodein.di.KodeinContext<?> getKodeinContext() {
        return org.kodein.di.KodeinAwareKt.getAnyKodeinContext();
    }

    @Override
    public KodeinTrigger getKodeinTrigger() {
        // No trigger is supplied, so the Kodein-backed lazy fields resolve when first read.
        return null;
    }

    @Override
    public org.kodein.di.Kodein getKodein() {
        return (org.kodein.di.Kodein) kodein.getValue();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Masking keeps the low 16 bits, so request code 68 matches whether it was started from
        // this activity or from one of its fragments, whose index sits in the upper bits.
        if ((requestCode & 0xffff) == 68 && resultCode == Activity.RESULT_OK) {
            viewModel.setStatusBankUpdate(true);
        }
    }
}
