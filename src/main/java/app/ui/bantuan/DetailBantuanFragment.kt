/*
 * Shows one help entry's HTML content in a WebView. onCreateView reads the parcelable "model" from
 * the fragment arguments and puts its subject in the action bar title. onActivityCreated runs
 * after the view is inflated; it wraps the content in a styled HTML shell and loads it. If the
 * fragment has no arguments, an error dialog is shown and model stays null.
 */
package app.ui.bantuan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.help.dto.BantuanModel
import app.util.showErrorDialog
import id.obtatra.dam.R
import kotlinx.android.synthetic.main.fragment_detail_bantuan.*

class DetailBantuanFragment : Fragment() {
  internal var model: BantuanModel? = null

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // Wide viewport with overview mode fits the page to the screen width, and the minimum font
    // size keeps text readable at that zoom.
    webview.settings.apply {
      loadWithOverviewMode = true
      useWideViewPort = true

      minimumFontSize = 32
    }

    val style = "<head>\n" +
      "<style type=\"text/css\">\n" +
      "    body {word-break: break-all; word-break: break-word; padding: 50px 50px 50px 50px; text-align: justify;}\n" +
      "    h1 {font-size:large; word-break: break-all; word-break: break-word}\n" +
      "    h2 {font-size:medium; word-break: break-all; word-break: break-word}\n" +
      "</style> </head><body>"

    val html = style + model?.content + "</body>"
    // A null base URL loads the assembled string directly as inline HTML data.
    webview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val bundle = arguments
    if (bundle != null)
      model = bundle.getParcelable("model")
    else {
      showErrorDialog(activity!!, getString(R.string.terjadikesalahan))
    }
    (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.bantuan) + " - " + model?.subject

    return inflater.inflate(R.layout.fragment_detail_bantuan, container, false)
  }
}
