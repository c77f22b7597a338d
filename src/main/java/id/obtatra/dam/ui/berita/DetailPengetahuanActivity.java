/*
 * Shows one knowledge article on a single screen. It reads a BeritaModel from the launching
 * intent's extras, renders its content and reference link as HTML in a WebView, loads its image
 * with Glide, and fills the title, date, tag and source text views. When the intent has no extras,
 * an error dialog appears instead, and confirming it finishes the activity. View lookups go
 * through findCachedView, which remembers each view it finds in viewCache. The toolbar up arrow
 * and the back button both end in onBackPressed.
 */
package id.obtatra.dam.ui.berita;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import app.context.ViewIds;
import app.desa.berita.BeritaModel;
import app.ui.berita.PengetahuanToolbarListener;
import app.util.AppUtilsKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;

import id.obtatra.dam.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class DetailPengetahuanActivity extends AppCompatActivity {
  /**
   * Starts the page with a style block and an opening body tag; onCreate appends the content and
   * closes with "</body>", so the two must stay paired. Its 150% line height is the same value the
   * later replace writes into the content.
   */
  private static final String HTML_HEAD =
      "<head>\n"
          + "<style type=\"text/css\">\n"
          + "    body {word-break: break-all; word-break: break-word; text-align: justify; line-height: 150%;}\n"
          + "    h1 {font-size:large; word-break: break-all; word-break: break-word}\n"
          + "    h2 {font-size:medium; word-break: break-all; word-break: break-word}\n"
          + "</style> </head><body>";

  /**
   * Map from view id to View, created on first use by findCachedView; an id whose lookup gave null
   * is looked up again on the next call.
   */
  public HashMap viewCache;
  /**
   * Set once in onCreate from the extras; a missing parcelable is replaced with a default-built
   * BeritaModel, so every later read finds a value.
   */
  public BeritaModel model;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Sets light mode app-wide; doing it before super.onCreate lets this activity apply it when it
    // is created.
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_detail_pengetahuan);
    // The toolbar must be installed first, or getSupportActionBar returns null and the up arrow is
    // never shown.
    setSupportActionBar((Toolbar) this.findCachedView(ViewIds.toolbar));
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayShowHomeEnabled(true);
    }
    Intent intent = this.getIntent();
    Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
    Bundle extras = intent.getExtras();
    if (extras != null) {
      // The key "model" must match the one the launching screen used for the parcelable.
      this.model = extras.getParcelable("model");
      if (this.model == null) {
        this.model = new BeritaModel(null, null, null, null, null, null, null, null, 255);
      }
      WebView webView = (WebView) this.findCachedView(ViewIds.webview);
      Intrinsics.checkExpressionValueIsNotNull(webView, "webview");
      WebSettings settings = webView.getSettings();
      Intrinsics.checkExpressionValueIsNotNull(settings, "webview.settings");
      // JavaScript is allowed so scripts inside article content run; wide viewport with overview
      // mode fits the page to the screen width, and the 32 minimum font size keeps the scaled-down
      // text readable.
      settings.setJavaScriptEnabled(true);
      settings.setLoadWithOverviewMode(true);
      settings.setUseWideViewPort(true);
      settings.setMinimumFontSize(32);
      // The page is HTML_HEAD, then the content, then a "Sumber" link whose href and visible text
      // are both linkReference, e.g. a reference "x" becomes "<a href='x'>x</a>".
      StringBuilder pageBuilder = new StringBuilder();
      pageBuilder.append(HTML_HEAD);
      BeritaModel currentModel = this.model;
      if (currentModel == null) {
        // The throw call always raises, so "throw null" is never reached; the same guard comes
        // before every read of model below.
        Intrinsics.throwUninitializedPropertyAccessException("model");
        throw null;
      }

      pageBuilder.append(currentModel.content);
      pageBuilder.append("<br/><br/>Sumber <a href='");
      currentModel = this.model;
      if (currentModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("model");
        throw null;
      }

      pageBuilder.append(currentModel.linkReference);
      pageBuilder.append("'>");
      currentModel = this.model;
      if (currentModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("model");
        throw null;
      }

      pageBuilder.append(currentModel.linkReference);
      pageBuilder.append("</a></body>");
      String html = pageBuilder.toString();
      // swap the fixed line height of the content for a relative one
      html = StringsKt.replace(html, "line-height: 24px", "line-height: 150%", false);
      // The page is loaded from the string itself with no base or history URL, decoded as UTF-8.
      webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
      // The error drawable becomes this request manager's default, so welcome1 is shown whenever
      // the image fails to load; it must be applied before load() for that request to use it.
      RequestOptions options = new RequestOptions();
      options = options.error(R.drawable.welcome1);
      Intrinsics.checkExpressionValueIsNotNull(options, "RequestOptions().error(R.drawable.welcome1)");
      RequestManager requestManager = Glide.with(this);
      requestManager.applyDefaultRequestOptions(options);
      currentModel = this.model;
      if (currentModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("model");
        throw null;
      }

      requestManager.load(currentModel.linkImages).into((ImageView) this.findCachedView(ViewIds.imagePengetahuan));
      TextView textView = (TextView) this.findCachedView(ViewIds.textJudul);
      Intrinsics.checkExpressionValueIsNotNull(textView, "textJudul");
      currentModel = this.model;
      if (currentModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("model");
        throw null;
      }

      textView.setText(currentModel.subject);
      textView = (TextView) this.findCachedView(ViewIds.textTanggal);
      Intrinsics.checkExpressionValueIsNotNull(textView, "textTanggal");
      currentModel = this.model;
      if (currentModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("model");
        throw null;
      }

      // Shown with a two-digit day, short month name, four-digit year and 24-hour time.
      textView.setText(AppUtilsKt.formatDateString(currentModel.createdAt, "dd MMM yyyy HH:mm"));
      textView = (TextView) this.findCachedView(ViewIds.textTag);
      Intrinsics.checkExpressionValueIsNotNull(textView, "textTag");
      currentModel = this.model;
      if (currentModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("model");
        throw null;
      }

      textView.setText(currentModel.tags);
      textView = (TextView) this.findCachedView(ViewIds.textSource);
      Intrinsics.checkExpressionValueIsNotNull(textView, "textSource");
      StringBuilder sourceText = new StringBuilder();
      sourceText.append("Sumber : ");
      currentModel = this.model;
      if (currentModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("model");
        throw null;
      }

      sourceText.append(currentModel.linkReference);
      textView.setText(sourceText.toString());
      AppBarLayout appBar = (AppBarLayout) this.findCachedView(ViewIds.appbar);
      // The listener is given this activity and is called on every vertical offset change of the
      // app bar.
      appBar.addOnOffsetChangedListener(new PengetahuanToolbarListener(this));
    } else {
      // Reached only when the intent carries no extras at all; the page stays empty and
      // FinishActivityAction is passed as the dialog's callback.
      String message = this.getString(R.string.terjadikesalahan);
      Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.terjadikesalahan)");
      AppUtilsKt.showYesNoDialog(this, message, new FinishActivityAction());
    }

  }

  @Override
  public void onBackPressed() {
    // Both the back button and the toolbar up arrow end here; BackNavigation.beforeFinish runs
    // before the activity closes.
    BackNavigation.beforeFinish();
    this.finish();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Intrinsics.checkParameterIsNotNull(item, "item");
    // The up arrow arrives with android.R.id.home; the superclass is still called afterwards and
    // its result is returned.
    if (item.getItemId() == android.R.id.home) {
      this.onBackPressed();
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * On a miss, calls findViewById and stores the result under the id; a later call with the same
   * id reuses the stored view without searching the layout again.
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

  /** Closes this screen once the error dialog is confirmed. */
  private final class FinishActivityAction extends Lambda implements Function0 {
    /**
     * Arity 0 matches Function0, which takes no arguments.
     */
    FinishActivityAction() {
      super(0);
    }

    @Override
    public Object invoke() {
      // Closes the outer activity, then returns Unit because Function0 must return a value.
      DetailPengetahuanActivity.this.finish();
      return Unit.INSTANCE;
    }
  }
}
