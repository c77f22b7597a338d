package app.ui.dokumen;

import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.context.ViewIds;
import app.util.AppUtilsKt;
import app.util.ImageFilePath;
import k.i.a.k_2;

/**
 * Saves a captured photo to the public Pictures folder, adds it to the gallery and stores it as
 * Base64 on the fragment.
 */
public final class PhotoCaptureCallback extends k.i.a.b_2 {
    public final DetailDokumenFragment documentFragment;

    @Override
    public void a(k_2 result) {
        if (result == null) {
            n.r.c.i_2.a("result");
            throw null;
        }

        ImageView imgFrame = (ImageView) documentFragment.getCachedView(ViewIds.imgFrame);
        // -1 is opaque white (0xFFFFFFFF) as an ARGB int.
        imgFrame.setColorFilter(-1);
        // Names are unique only to the second, so two captures in the same second share a file
        // name.
        String timeStamp = (new SimpleDateFormat("yyyyMMdd_HHmmss")).format(new Date());
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        /**
         * filename JPG
         */
        String filename = "ExampleApp_" + timeStamp + ".jpg";
        File imageFile = new File(storageDir, filename);
        k.i.a.e.a(result.a, imageFile, new k.i.a.j_2() {
            // Runs after the photo is written. Each activity lookup throws if the fragment has
            // lost its activity by then.
            public final void a(File file) {
                j.l.d.e activity = PhotoCaptureCallback.this.documentFragment.m();
                if (activity == null) {
                    n.r.c.i_2.a();
                    throw null;
                }
                n.r.c.i_2.a(activity, "activity!!");
                AppUtilsKt.insertImageIntoGallery(activity, imageFile.getPath(), "KTP", filename);
                j.l.d.e currentActivity = PhotoCaptureCallback.this.documentFragment.m();
                if (currentActivity == null) {
                    n.r.c.i_2.a();
                    throw null;
                }
                // A null path throws at the check below, before any Base64 conversion.
                String realImagePath = ImageFilePath.getPath(currentActivity, Uri.fromFile(imageFile));
                n.r.c.i_2.a((Object) realImagePath, "ImageFilePath.getPath(ac…ty!!, Uri.fromFile(file))");
                String base64Image = AppUtilsKt.fileToBase64(new File(realImagePath));
                // If conversion yields null, imageBase64 and the retake state stay as they were.
                if (base64Image != null) {
                    DetailDokumenFragment fragment = PhotoCaptureCallback.this.documentFragment;
                    fragment.imageBase64 = base64Image;
                    PhotoCaptureCallback.this.documentFragment.showRetakeState();
                }

            }
        });
    }

    public PhotoCaptureCallback(DetailDokumenFragment documentFragment) {
        super();
        this.documentFragment = documentFragment;
    }
}
