/*
 * Shows a register button in fragment_login_information. Its click calls requestAkunTab on the
 * HomeViewModel shared through the host activity. The factory and view model come through Kodein
 * in the same way as in BerandaFragment, and the button view is found through a per-layout id
 * cache that onDestroyView empties. onCreate must set viewModel before a click arrives, and
 * onActivityCreated needs the inflated layout to hold btnRegister.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.context.ViewIds;

import id.obtatra.dam.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.kodein.di.Kodein;
import org.kodein.di.KodeinAware;
import org.kodein.di.KodeinContext;
import org.kodein.di.KodeinTrigger;
import org.kodein.di.TypeReference;
import org.kodein.di.KodeinAwareKt;
import org.kodein.di.TypesKt;
import org.kodein.di.android.x.ClosestKt;
import androidx.lifecycle.ViewModelProviders;

/**
 * Shows a register button whose click advances the HomeViewModel page number, just like
 * BerandaFragment's message button when the user is logged out.
 */
public final class LoginInformationFragment extends Fragment implements KodeinAware {
  /**
   * Index 0 backs kodein and index 1 backs viewModelFactory. It is filled before the constructor
   * reads it.
   */
  public static final KProperty[] delegates;

  static {
    KProperty[] properties = new KProperty[2];
    PropertyReference1Impl kodeinProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginInformationFragment.class), "kodein", "getKodein()Lorg/kodein/di/Kodein;");
    Reflection.property1(kodeinProperty);
    properties[0] = kodeinProperty;
    PropertyReference1Impl factoryProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginInformationFragment.class), "viewModelFactory", "getViewModelFactory()Lid/obtatra/dam/ui/main/MainViewModelFactory;");
    Reflection.property1(factoryProperty);
    properties[1] = factoryProperty;
    delegates = properties;
  }

  public HomeViewModel viewModel;
  /**
   * Created lazily in onActivityCreated and emptied in onDestroyView.
   */
  public HashMap viewCache;
  public final kotlin.Lazy kodein;
  public final kotlin.Lazy viewModelFactory;

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    HashMap viewCache = this.viewCache;
    // Clearing keeps a later layout from getting buttons from the destroyed one.
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  @Override
  public KodeinContext<?> getKodeinContext() {
    return KodeinAwareKt.getAnyKodeinContext();
  }

  @Override
  public KodeinTrigger getKodeinTrigger() {
    return null;
  }

  public LoginInformationFragment() {
    // Both delegates are only bound here; Kodein resolves them when getValue() is first called.
    this.kodein = ClosestKt.closestKodein(this).provideDelegate(this, delegates[0]);
    this.viewModelFactory = KodeinAwareKt.Instance(this, TypesKt.TT(new TypeReference<HomeViewModelFactory>() {
    }), null).provideDelegate(this, delegates[1]);
  }

  @Override
  public Kodein getKodein() {
    kotlin.Lazy kodeinDelegate = this.kodein;
    return (Kodein) kodeinDelegate.getValue();
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    if (layoutInflater != null) {
      // attachToRoot is false because the fragment manager adds the view to the container.
      return layoutInflater.inflate(R.layout.fragment_login_information, viewGroup, false);
    }
    Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
    throw null;
  }

  @Override
  public void onActivityCreated(Bundle bundle) {
    super.onActivityCreated(bundle);
    int btnRegister = ViewIds.btnRegister;
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    // This is the same cached lookup as in BerandaFragment. If there is no view or no btnRegister,
    // view stays null and the cast call below throws.
    View view = (View) viewCache.get(btnRegister);
    if (view == null) {
      View root = getView();
      if (root == null) {
        view = null;
      } else {
        view = root.findViewById(btnRegister);
        viewCache.put(btnRegister, view);
      }
    }
    ((Button) view).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // viewModel is assigned in onCreate(), so a click before that throws.
        HomeViewModel viewModel = LoginInformationFragment.this.viewModel;
        if (viewModel != null) {
          // Increments the akun tab counter, so each click gives observers a new value.
          viewModel.requestAkunTab();
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("viewModel");
          throw null;
        }
      }
    });
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // The view model is scoped to the activity, so a detached fragment throws here.
    FragmentActivity activity = getActivity();
    if (activity == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    kotlin.Lazy factoryDelegate = this.viewModelFactory;
    // If the host activity already made a HomeViewModel this way, the same instance is returned,
    // shared with BerandaFragment.
    HomeViewModel model = ViewModelProviders.of(activity, (HomeViewModelFactory) factoryDelegate.getValue()).get(HomeViewModel.class);
    Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(ac\u2026ainViewModel::class.java)");
    this.viewModel = model;
  }
}
