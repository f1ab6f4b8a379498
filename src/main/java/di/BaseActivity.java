package di;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/** MainActivity's base: an AppCompatActivity that keeps the fallback view-model factory it builds. */
public abstract class BaseActivity extends AppCompatActivity {
    public ViewModelProvider.Factory defaultFactory;
}
