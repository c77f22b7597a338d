package testsupport;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the camera, a device this host lacks (use with {@code @Config(shadows = ...)}):
 * CameraView opens when asked, without a preview, and takePicture() hands its listeners a small JPEG
 * picture, as the device's camera would. Everything after that is the app's own code.
 */
@Implements(CameraView.class)
public class ShadowCameraView extends ShadowViewGroup {
    @RealObject
    private CameraView realView;
    private boolean opened;

    @Implementation
    protected void doInstantiatePreview() {
    }

    /** The app opens and closes the camera itself; the view does not follow the lifecycle here. */
    @Implementation
    protected void setLifecycleOwner(LifecycleOwner owner) {
    }

    @Implementation
    protected void open() {
        opened = true;
    }

    @Implementation
    protected boolean isOpened() {
        return opened;
    }

    @Implementation
    protected void close() {
        opened = false;
    }

    @Implementation
    protected void destroy() {
        opened = false;
    }

    @Implementation
    protected void takePicture() {
        if (!opened) {
            return;
        }
        Object stub = ReflectionHelpers.callConstructor(PictureResult.Stub.class);
        ReflectionHelpers.setField(stub, "data", jpeg());
        PictureResult result = ReflectionHelpers.callConstructor(PictureResult.class,
                ClassParameter.from(PictureResult.Stub.class, stub));
        List<CameraListener> listeners = new ArrayList<>(ReflectionHelpers.<List<CameraListener>>getField(realView, "mListeners"));
        new Handler(Looper.getMainLooper()).post(() -> {
            for (CameraListener listener : listeners) {
                listener.onPictureTaken(result);
            }
        });
    }

    private static byte[] jpeg() {
        Bitmap bitmap = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
