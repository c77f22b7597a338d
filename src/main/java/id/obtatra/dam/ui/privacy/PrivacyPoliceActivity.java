/*
 * Shows the privacy policy in a WebView. onCreate sets up the toolbar, shows a progress dialog and
 * launches PolicyLoadCoroutine with this activity. loadHtml wraps an HTML fragment in a styled
 * page, loads it and schedules DismissProgressRunnable 1500 ms later. Kodein and ApiService come
 * from lazy delegates built in the constructor, so neither is looked up until first use. Views are
 * fetched through an id-to-view cache that is built on first use.
 */
package id.obtatra.dam.ui.privacy;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import app.context.ViewIds;
import app.network.ApiService;
import app.ui.base.BaseActivity;
import app.privacy.DismissProgressRunnable;
import app.privacy.PolicyLoadCoroutine;
import app.util.AppUtilsKt;

import id.obtatra.dam.R;

import java.util.HashMap;

import kotlin.Lazy;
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

public final class PrivacyPoliceActivity extends BaseActivity implements KodeinAware {
    /**
     * Index 0 holds the kodein reference and index 1 the apiService one; the constructor reads these
     * fixed slots.
     */
    public static final KProperty[] delegatedProperties;
    /**
     * Created and shown in onCreate, so it stays null until onCreate has run.
     */
    public Dialog progressDialog;
    /**
     * Built on first use by findCachedView; it maps view ids to the views returned by
     * findViewById.
     */
    public HashMap viewCache;
    /**
     * Lazy delegate that yields the closest Kodein container when getKodein first reads it.
     */
    public final Lazy kodeinDelegate;
    /**
     * Lazy delegate for the ApiService binding; it is read through the static getApiService.
     */
    public final Lazy apiServiceDelegate;

    // Property references for the lazily resolved kodein and apiService values
    static {
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl kodeinProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PrivacyPoliceActivity.class), "kodein", "getKodein()Lorg/kodein/di/Kodein;");
        Reflection.property1(kodeinProperty);
        properties[0] = kodeinProperty;
        PropertyReference1Impl apiServiceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PrivacyPoliceActivity.class), "apiService",
                "getApiService()Lid/obtatra/dam/data/ApiService;");
        Reflection.property1(apiServiceProperty);
        properties[1] = apiServiceProperty;
        delegatedProperties = properties;
    }

    public PrivacyPoliceActivity() {
        // Only the delegates are built here, and Lazy defers each lookup until getValue, so
        // construction needs no attached context.
        kodeinDelegate = ClosestKt.closestKodein().provideDelegate(this, delegatedProperties[0]);
        apiServiceDelegate = KodeinAwareKt.Instance(this, TypesKt.TT(new ApiServiceTypeToken()), null).provideDelegate(this, delegatedProperties[1]);
    }

    /**
     * Takes the activity explicitly; the first call runs the Kodein lookup and later calls return
     * the value cached by the Lazy.
     */
    public static final ApiService getApiService(PrivacyPoliceActivity activity) {
        return (ApiService) activity.apiServiceDelegate.getValue();
    }

    /**
     * The "any" context means bindings are retrieved without a scoped context object.
     */
    @Override
    public KodeinContext<?> getKodeinContext() {
        return KodeinAwareKt.getAnyKodeinContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // MODE_NIGHT_NO forces the light theme app-wide; it is set before super.onCreate so the first
        // inflation already uses it.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_police);
        setSupportActionBar((Toolbar) findCachedView(ViewIds.toolbar));
        // The action bar is read again before each setting, and each setting is skipped when it is
        // null.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
        }

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.kebijakanprivacy));
        }

        // Uses the custom bounce style and the progress layout, and is shown before the load
        // coroutine starts so it covers the wait.
        progressDialog = new Dialog(this, R.style.DialogBounceAnim);
        progressDialog.setContentView(R.layout.progress_dialog);
        progressDialog.show();

        // Loads the policy content in a coroutine
        BuildersKt.launch(this, AppUtilsKt.getExceptionHandler(), CoroutineStart.DEFAULT, new PolicyLoadCoroutine(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow becomes a back press, which finishes the activity; super still runs and its
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Static helper taking the activity explicitly. It finds the WebView through the view cache,
     * so it needs setContentView to have run, and it must run on a thread with a Looper because of
     * new Handler().
     */
    public static final void loadHtml(PrivacyPoliceActivity activity, String htmlContent) {
        WebView webView = (WebView) activity.findCachedView(ViewIds.webview);
        WebSettings settings = webView.getSettings();
        // Overview mode together with a wide viewport zooms the page out so its full width fits
        // the screen.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // A minimum font size of 32 keeps text readable after that zoom-out.
        settings.setMinimumFontSize(32);
        // The fragment is pasted into the body unchanged: an empty string gives an empty styled
        // page, and null becomes the literal text "null".
        String html = "<head>\n<style type=\"text/css\">\n    body {word-break: break-all; word-break: break-word; padding: 50px 50px 50px 50px; text-align: justify;}\n    h1 {font-size:large; word-break: break-all; word-break: break-word}\n    h2 {font-size:medium; word-break: break-all; word-break: break-word}\n</style> </head><body>"
                + htmlContent + "</body>";
        // Both the base URL and the history URL are null, and the content is read as UTF-8
        // text/html.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        // Closes the progress dialog once the page had time to render
        new Handler().postDelayed(new DismissProgressRunnable(activity), 1500L);
    }

    /**
     * A missing id is stored as null, so get returns null again and findViewById is repeated on
     * every later call for that id.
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
        return null;
    }

    @Override
    public Kodein getKodein() {
        return (Kodein) this.kodeinDelegate.getValue();
    }

    /**
     * Finishes directly, so both the back button and the up arrow close this screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
