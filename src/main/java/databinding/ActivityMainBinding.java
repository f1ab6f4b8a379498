package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/** View binding of layout activity_main: the root and the bottom navigation bar (id navView). */
public final class ActivityMainBinding {
    public final ConstraintLayout root;
    public final BottomNavigationView navView;

    public ActivityMainBinding(ConstraintLayout root, BottomNavigationView navView) {
        this.root = root;
        this.navView = navView;
    }
}
