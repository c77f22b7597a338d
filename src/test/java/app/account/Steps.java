package app.account;

import static testsupport.Steps.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import java.io.File;
import java.io.FileOutputStream;

import app.region.model.Region;
import testsupport.Wait;

/** What a user does on the screens of the account jobs, for the tests of this package; the shared steps are in testsupport.Steps. */
final class Steps {
    private Steps() {
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Waits until a region picker lists the given name; returns its position. */
    static int listed(Activity activity, int id, String name) {
        AutoCompleteTextView picker = activity.findViewById(id);
        int[] position = {-1};
        Wait.until(() -> (position[0] = indexOf(picker.getAdapter(), name)) >= 0);
        return position[0];
    }

    /** Picks a region from a picker, once its list holds it, as a tap on the suggestion does. */
    static void pick(Activity activity, int id, String name) {
        AutoCompleteTextView picker = activity.findViewById(id);
        int[] position = {listed(activity, id, name)};
        picker.setText(name, false);
        if (picker.getOnItemClickListener() != null) {
            picker.getOnItemClickListener().onItemClick(null, null, position[0], position[0]);
        }
    }

    private static int indexOf(ListAdapter adapter, String name) {
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (name.equals(((Region) adapter.getItem(i)).name)) return i;
        }
        return -1;
    }

    /** A picture in the device's gallery, as a picked file. */
    static File galleryPicture() throws Exception {
        File file = new File(app().getFilesDir(), "picked.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
