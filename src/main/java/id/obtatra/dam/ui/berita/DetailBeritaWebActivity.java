package id.obtatra.dam.ui.berita;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import app.context.ViewIds;
import app.desa.berita.BeritaModel;
import app.ui.berita.DismissBeritaWebDialogRunnable;
import app.util.AppUtilsKt;

import id.obtatra.dam.R;

import kotlin.Unit;

/**
 * One news item (extra "model") in a web view only, the twin of DetailPengetahuanWebActivity. The
 * progress dialog is dismissed by DismissBeritaWebDialogRunnable once the page had time to load.
 */
public final class DetailBeritaWebActivity extends AppCompatActivity {
  public BeritaModel model;
  public Dialog progressDialog;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_detail_berita_web);
    setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setTitle("Berita");
    Bundle extras = getIntent().getExtras();
    if (extras == null) {
      AppUtilsKt.showYesNoDialog(this, getString(R.string.terjadikesalahan), () -> {
        finish();
        return Unit.INSTANCE;
      });
      return;
    }
    progressDialog = new Dialog(this, R.style.DialogBounceAnim);
    progressDialog.setContentView(R.layout.progress_dialog);
    progressDialog.show();
    model = extras.getParcelable("model");
    WebView webView = findViewById(ViewIds.webview);
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setLoadWithOverviewMode(true);
    settings.setUseWideViewPort(true);
    settings.setMinimumFontSize(150);
    BeritaModel shown = model != null ? model : new BeritaModel();
    String html = DetailBeritaActivity.HTML_HEAD + shown.content + "<br/><br/>Sumber <a href='"
        + shown.linkReference + "'>" + shown.linkReference + "</a></body>";
    webView.loadData(html.replace("line-height: 24px", "line-height: 150%"), "text/html", "UTF-8");
    new Handler().postDelayed(new DismissBeritaWebDialogRunnable(this), 1500L);
  }

  @Override
  public void onBackPressed() {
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
