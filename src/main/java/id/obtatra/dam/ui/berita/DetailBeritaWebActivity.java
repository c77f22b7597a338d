/*
 * Shows one news item in a full-page WebView. onCreate reads the "model" parcelable from the
 * intent extras and builds an HTML page from its content and a source link. It then shows a
 * progress dialog and posts DismissBeritaWebDialogRunnable to run 1.5 seconds later. Without
 * extras it shows an error dialog whose action is FinishActivityAction. Views are looked up
 * through findCachedView, which keeps the results of findViewById in viewCache.
 */
package id.obtatra.dam.ui.berita;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import app.context.ViewIds;
import app.desa.berita.BeritaModel;
import app.ui.berita.DismissBeritaWebDialogRunnable;
import app.util.AppUtilsKt;

import id.obtatra.dam.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Lambda;

public final class DetailBeritaWebActivity extends AppCompatActivity {
  /**
   * Maps view ids to the views found for them; the map is created on the first findCachedView
   * call.
   */
  public HashMap viewCache;
  public BeritaModel model;
  /**
   * Shown while the page loads; it is set only when the intent has extras.
   */
  public Dialog progressDialog;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Switches light mode on for the whole app before super.onCreate.
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_detail_berita_web);
    setSupportActionBar((Toolbar) this.findCachedView(ViewIds.toolbar));
    // Each of the three action bar settings reads the action bar again and is skipped when there
    // is none.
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
      actionBar.setTitle("Berita");
    }

    Intent intent = this.getIntent();
    Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
    Bundle extras = intent.getExtras();
    if (extras != null) {
      this.progressDialog = new Dialog(this, R.style.DialogBounceAnim);
      this.progressDialog.setContentView(R.layout.progress_dialog);
      this.progressDialog.show();

      // This can be null when the extras lack "model", so each use below checks it.
      this.model = extras.getParcelable("model");
      WebView webView = (WebView) this.findCachedView(ViewIds.webview);
      Intrinsics.checkExpressionValueIsNotNull(webView, "webview");
      WebSettings settings = webView.getSettings();
      Intrinsics.checkExpressionValueIsNotNull(settings, "webview.settings");
      settings.setJavaScriptEnabled(true);
      settings.setLoadWithOverviewMode(true);
      settings.setUseWideViewPort(true);
      settings.setMinimumFontSize(32);
      StringBuilder pageBuilder = new StringBuilder();
      pageBuilder.append("<head>\n");
      pageBuilder.append("<style type=\"text/css\">\n");
      // Unlike the head in DetailBeritaActivity, the body here gets 50px of padding on every side.
      pageBuilder.append("    body {word-break: break-all; word-break: break-word; padding: 50px 50px 50px 50px; text-align: justify; line-height: 150%;}\n");
      pageBuilder.append("    h1 {font-size:large; word-break: break-all; word-break: break-word}\n");
      pageBuilder.append("    h2 {font-size:medium; word-break: break-all; word-break: break-word}\n");
      pageBuilder.append("</style> </head><body>");
      pageBuilder.append(this.model != null ? this.model.content : null).append("<br/><br/>Sumber <a href='");
      pageBuilder.append(this.model != null ? this.model.linkReference : null).append("'>");
      String html = pageBuilder.append(this.model != null ? this.model.linkReference : null).append("</a></body>").toString();
      // swap the fixed line height of the content for a relative one
      html = StringsKt.replace(html, "line-height: 24px", "line-height: 150%", false);
      webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
      // The progress dialog stays up for a fixed 1500 ms after the load call, whenever the page
      // actually finishes loading. The no-argument Handler posts to the looper of the current
      // thread.
      new Handler().postDelayed(new DismissBeritaWebDialogRunnable(this), 1500L);
    } else {
      String message = this.getString(R.string.terjadikesalahan);
      Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.terjadikesalahan)");
      AppUtilsKt.showYesNoDialog(this, message, new FinishActivityAction());
    }

  }

  @Override
  public void onBackPressed() {
    // Finishes at once, without the beforeFinish hook that DetailBeritaActivity calls.
    this.finish();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Intrinsics.checkParameterIsNotNull(item, "item");
    if (item.getItemId() == android.R.id.home) {
      this.onBackPressed();
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Returns the view for id, searching the layout only on a cache miss. A view that is not found
   * is stored as null, so every later call for that id searches again.
   */
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    // The int id is boxed into an Integer key.
    View view = (View) this.viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  /** Closes this screen once the error dialog is confirmed. */
  private final class FinishActivityAction extends Lambda implements Function0 {
    FinishActivityAction() {
      super(0);
    }

    @Override
    public Object invoke() {
      DetailBeritaWebActivity.this.finish();
      return Unit.INSTANCE;
    }
  }
}
