/*
 * Supplies MainActivity's pages as fragments, reading each title through the activity's string
 * resources.
 */
package app.gallery;

import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu.MainActivity;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;

public class MainPagerAdapter extends FragmentStatePagerAdapter{
        public final MainActivity activity;

        public MainPagerAdapter(MainActivity mainActivity, FragmentManager fm) {
        super(fm);
        this.activity = mainActivity;
}

/**
 * Page 0 is the home screen, page 1 the status saver.
 */
@Override
public Fragment getItem(int position) {
        // Builds a new fragment on each call; any position other than 0 yields a StatusFragment.
        return position == 0 ? new HomeFragment() : new StatusFragment();
}

@Override
public CharSequence getPageTitle(int position) {
        return activity.getString(position == 0 ? R.string.tab_home : R.string.tab_status);
}

@Override
public int getCount() {
        // From Android 10 (API Q) on, only one page is reported, so only the home page is
        // reachable; older versions get both pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                return 1;
        }
        return 2;
}
}
