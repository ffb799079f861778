// Stand-in for the esafirm image picker screen (not served here): returns no image unless a test's own call has set some.
package com.esafirm.imagepicker.features;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows no gallery or camera. On start it finishes at once: RESULT_OK with the images a test set
 * (extra "selectedImages", as the app reads it), or RESULT_CANCELED when none were set.
 */
public class ImagePickerActivity extends AppCompatActivity {

    @Nullable private static ArrayList<Parcelable> imagesForTest;

    /** Test-only: the images the next picker returns (null clears). The app never calls this. */
    @VisibleForTesting
    public static synchronized void setImagesForTest(@Nullable List<? extends Parcelable> images) {
        imagesForTest = images == null ? null : new ArrayList<>(images);
    }

    private static synchronized ArrayList<Parcelable> takeImagesForTest() {
        ArrayList<Parcelable> images = imagesForTest;
        imagesForTest = null;
        return images;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<Parcelable> images = takeImagesForTest();
        if (images != null) {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("selectedImages", images));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
