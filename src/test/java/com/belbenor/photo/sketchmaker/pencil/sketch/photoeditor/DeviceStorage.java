package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor;

import android.os.Environment;

import androidx.core.content.FileProvider;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Map;

/** Test setup for code that shares files through the app's FileProvider. */
public final class DeviceStorage {
    private DeviceStorage() {
    }

    /**
     * Puts the public folders (Pictures, DCIM, Download) inside external storage, as on a device,
     * and drops the roots FileProvider keeps from an earlier test's folders.
     */
    public static void useOneExternalStorage() {
        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }
}
