/*
 * Page change listener whose three callbacks are all empty, so scroll and selection events cause
 * no work; the MainActivity given to the constructor is not stored.
 */
package app.gallery;

import androidx.viewpager.widget.ViewPager;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu.MainActivity;

public class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    public MainPageChangeListener(MainActivity mainActivity) {
    }

@Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

@Override
public void onPageSelected(int position) {

        }

@Override
public void onPageScrollStateChanged(int state) {

        }
        }
