/*
 * Shows one news item. It reads the parcelable under "model" from the intent extras and renders
 * its content with HTML_HEAD and a source link in the WebView. It also loads the item's image with
 * Glide and fills the title, date, tag and source views. Without extras it shows only an error
 * dialog, whose action finishes the screen. Back and the toolbar's home button both go through
 * beforeFinish and then finish.
 */
package id.obtatra.dam.ui.berita;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.context.ViewIds;
import app.desa.berita.BeritaModel;
import app.ui.berita.BeritaToolbarListener;
import app.util.AppUtilsKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;

import id.obtatra.dam.R;

import kotlin.Unit;

/**
 * One news item, passed as the extra "model". The twin of DetailPengetahuanActivity (a layout with
 * the same ids), with BeritaToolbarListener showing the subject when the toolbar is collapsed.
 */
public final class DetailBeritaActivity extends AppCompatActivity {
  /** The page head for the content, as DetailPengetahuanActivity writes it. */
  static final String HTML_HEAD = "<head>\n<style type=\"text/css\">\n"
      + "    body {word-break: break-all; word-break: break-word; text-align: justify; line-height: 150%;}\n"
      + "    h1 {font-size:large; word-break: break-all; word-break: break-word}\n"
      + "    h2 {font-size:medium; word-break: break-all; word-break: break-word}\n"
      + "</style> </head><body>";

  /**
   * Set in onCreate, and stays null when the intent carries no extras.
   */
  public BeritaModel model;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Night mode is switched off for the whole app before super.onCreate, so this screen and the
    // screens after it use the light theme.
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_detail_berita);
    setSupportActionBar(findViewById(ViewIds.toolbar));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    Bundle extras = getIntent().getExtras();
    if (extras == null) {
      AppUtilsKt.showYesNoDialog(this, getString(R.string.terjadikesalahan), () -> {
        finish();
        return Unit.INSTANCE;
      });
      // Returns early, so no view below is filled when there is no model.
      return;
    }
    model = extras.getParcelable("model");
    // An extras bundle without "model" falls back to a default-constructed BeritaModel, so the
    // page can still be built.
    if (model == null) {
      model = new BeritaModel();
    }
    WebView webView = findViewById(ViewIds.webview);
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setLoadWithOverviewMode(true);
    settings.setUseWideViewPort(true);
    // The wide viewport with overview mode zooms the page out to the screen width, and the minimum
    // font size keeps the text from shrinking below 32 while it does so.
    settings.setMinimumFontSize(32);
    String html = HTML_HEAD + model.content + "<br/><br/>Sumber <a href='"
        + model.linkReference + "'>" + model.linkReference + "</a></body>";
    // A null base URL loads the string as page data. The replace changes a fixed "line-height:
    // 24px" inside the content to 150%, which matches the body rule in HTML_HEAD.
    webView.loadDataWithBaseURL(null, html.replace("line-height: 24px", "line-height: 150%"), "text/html", "UTF-8", null);
    // If the image fails to load, the welcome1 drawable is shown instead.
    Glide.with(this).applyDefaultRequestOptions(new RequestOptions().error(R.drawable.welcome1))
        .load(model.linkImages).into((ImageView) findViewById(ViewIds.imagePengetahuan));
    ((TextView) findViewById(ViewIds.textJudul)).setText(model.subject);
    // Writes createdAt into textTanggal through setUtcDate, with a pattern giving day, short month
    // name, year and 24-hour time.
    AppUtilsKt.setUtcDate(findViewById(ViewIds.textTanggal), model.createdAt, "dd MMM yyyy HH:mm");
    ((TextView) findViewById(ViewIds.textTag)).setText(model.tags);
    ((TextView) findViewById(ViewIds.textSource)).setText("Sumber : " + model.linkReference);
    ((AppBarLayout) findViewById(ViewIds.appbar)).addOnOffsetChangedListener(new BeritaToolbarListener(this));
  }

  @Override
  public void onBackPressed() {
    BackNavigation.beforeFinish();
    finish();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }
}
