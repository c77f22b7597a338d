package id.obtatra.dam.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import id.obtatra.dam.R;

/**
 * A screen with the toolbar (its up arrow goes back) whose parts follow one another in one frame
 * of its layout, starting with firstPart().
 */
public abstract class FrameActivity extends AppCompatActivity {
    private final int layout;
    private final int frame;

    protected FrameActivity(int layout, int frame) {
        this.layout = layout;
        this.frame = frame;
    }

    protected abstract Fragment firstPart();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(frame, firstPart()).commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
