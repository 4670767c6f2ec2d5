/*
 * Home page with a looping logo slideshow and two buttons. onCreateView starts a self-reposting
 * Handler runnable that swaps the logo image, asks for storage and camera access when storage is
 * denied, and wires both buttons to onClick; onDestroyView stops the runnable. The saved-sketch
 * button opens MyWorkActivity directly. The gallery button needs write access first and otherwise
 * requests it with code 0, which onRequestPermissionsResult checks before opening
 * PickerImageActivity.
 */
package app.gallery;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu.MyWorkActivity;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.photo.PickerImageActivity;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AdHelper;

public class HomeFragment extends Fragment implements View.OnClickListener {

    public ImageView logoView;
    /**
     * Created per view; it owns the slideshow runnable, which onDestroyView removes through it.
     */
    public Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_home, container, false);

        logoView = view.findViewById(R.id.img_logo);

        final int[] drawables = {R.drawable.slide_image_1,R.drawable.slide_image_2,
                R.drawable.slide_image_3,R.drawable.slide_image_4,R.drawable.slide_image_5};

        // Cycle through the slide images once per second
        handler = new Handler();
        // The first frame shows after 50 ms. Each run then reposts itself every 1000 ms until
        // onDestroyView removes it.
        handler.postDelayed(new Runnable() {
            // Kept inside the runnable so it survives between posts; a recreated view starts a new
            // runnable back at 0.
            public int index = 0;
            @Override
            public void run() {

                logoView.setImageResource(drawables[index]);

                index++;
                // Wraps after the last frame: with five drawables, index 4 shows slide_image_5,
                // then becomes 5, which exceeds 4 and resets to 0.
                if (index > drawables.length-1){
                    index = 0;
                }
                handler.postDelayed(this, 1000);
            }
        }, 50);

        // Asks only when both storage permissions are denied. This request, code 1, also asks for
        // the camera.
        if (ContextCompat.checkSelfPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
            // Below API 23 no runtime request is made, since permissions there are granted at
            // install.
            if (Build.VERSION.SDK_INT >= 23) {
                ActivityCompat.requestPermissions(getActivity(), permissions, 1);
            }
        }

        view.findViewById(R.id.select_image_from_gallery).setOnClickListener(this);
        view.findViewById(R.id.my_saved_sketch).setOnClickListener(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing every callback stops the self-reposting runnable, which would otherwise keep
        // setting images on a logo view that is no longer shown.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 0 asks for storage before opening the image picker
        if (requestCode == 0) {
            // Exactly one result is expected, matching the single-permission request in onClick;
            // an empty result array falls through to the toast.
            if ((grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED))
                startActivity(new Intent(getContext(), PickerImageActivity.class));
            else {
                Toast.makeText(getContext(), "Sheet is useless without access to external storage :/", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Dispatches on the clicked view id; each route that opens a screen calls AdHelper.showAd
     * right after startActivity.
     */
    public void onClick(View v) {
        boolean needsPermission = false;
        switch (v.getId()) {

            case R.id.my_saved_sketch:
                startActivity(new Intent(getContext(), MyWorkActivity.class));
                AdHelper.showAd(getActivity());
                break;

            case R.id.select_image_from_gallery:

                // Only write access is checked here, unlike onCreateView, which asks when both
                // read and write are denied.
                if (ContextCompat.checkSelfPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    needsPermission = true;
                }
                if (!needsPermission) {
                    startActivity(new Intent(getContext(), PickerImageActivity.class));
                    AdHelper.showAd(getActivity());
                } else if (Build.VERSION.SDK_INT >= 23 && ((Activity) getContext()).shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    // Code 0 matches the check in onRequestPermissionsResult, which opens the picker once access is
                    // granted.
                    ActivityCompat.requestPermissions((Activity) getContext(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
                } else {
                    // With or without a rationale, the same write request with code 0 is sent.
                    ActivityCompat.requestPermissions((Activity) getContext(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
                }

                break;

        }
    }
}
