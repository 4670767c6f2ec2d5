package app.gallery;

import android.os.Build;

import b.n.b.c0;
import b.n.b.j0;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu.MainActivity;

public class MainPagerAdapter extends j0{

        public MainPagerAdapter(MainActivity mainActivity, c0 fm) {
        super(fm);
}

@Override
public int c() {
        // From API 29 (Q) only one page is offered; earlier versions get two.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                return 1;
        }
        return 2;
}
}
