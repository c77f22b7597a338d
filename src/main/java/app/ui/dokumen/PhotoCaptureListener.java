/*
 * Camera callback for DetailDokumenFragment. When a picture is taken, it tints the frame image
 * white and writes the picture bytes to a timestamped file in the public Pictures directory. After
 * the write, it registers the file in the gallery, encodes it as Base64, hands that string to the
 * fragment and switches the fragment to its retake state.
 */
package app.ui.dokumen;

import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.context.ViewIds;
import app.util.AppUtilsKt;
import app.util.ImageFilePath;
import androidx.fragment.app.FragmentActivity;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraUtils;
import com.otaliastudios.cameraview.FileCallback;
import com.otaliastudios.cameraview.PictureResult;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoCaptureListener extends CameraListener {
    public final DetailDokumenFragment documentFragment;

    @Override
    public void onPictureTaken(PictureResult result) {
        if (result == null) {
            Intrinsics.checkParameterIsNotNull(result, "result");
            throw null;
        }

        // requireView throws if the fragment has no view when the picture arrives.
        ImageView imgFrame = documentFragment.requireView().findViewById(ViewIds.imgFrame);
        imgFrame.setColorFilter(Color.WHITE);
        // The timestamp has one-second resolution, so two shots within the same second get the
        // same file name.
        String timeStamp = (new SimpleDateFormat("yyyyMMdd_HHmmss")).format(new Date());
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        /**
         * filename JPG
         */
        String filename = "ExampleApp_" + timeStamp + ".jpg";
        File imageFile = new File(storageDir, filename);
        // Everything that needs the finished file happens in onFileReady, which reads the captured
        // imageFile rather than its own parameter.
        CameraUtils.writeToFile(result.getData(), imageFile, new FileCallback() {
            public final void onFileReady(File file) {
                FragmentActivity activity = PhotoCaptureListener.this.documentFragment.getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                AppUtilsKt.insertImageIntoGallery(activity, imageFile.getPath(), "KTP", filename);
                FragmentActivity currentActivity = PhotoCaptureListener.this.documentFragment.getActivity();
                if (currentActivity == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Resolves the file URI back to a filesystem path; the not-null check throws if
                // that fails.
                String realImagePath = ImageFilePath.getPath(currentActivity, Uri.fromFile(imageFile));
                Intrinsics.checkExpressionValueIsNotNull(realImagePath, "ImageFilePath.getPath(ac…ty!!, Uri.fromFile(file))");
                String base64Image = AppUtilsKt.fileToBase64(new File(realImagePath));
                // Only a successful encoding updates the fragment; a null result leaves the
                // fragment's state unchanged.
                if (base64Image != null) {
                    PhotoCaptureListener.this.documentFragment.setImageBase64(base64Image);
                    PhotoCaptureListener.this.documentFragment.showRetakeState();
                }

            }
        });
    }

    public PhotoCaptureListener(DetailDokumenFragment documentFragment) {
        super();
        this.documentFragment = documentFragment;
    }
}
