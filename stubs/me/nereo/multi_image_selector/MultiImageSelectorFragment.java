// Stand-in for MultiImageSelector (me.nereo.multi_image_selector.MultiImageSelectorFragment), which the registry does not serve.
package me.nereo.multi_image_selector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A grid of the image files in one folder: the one named by the system property
 * {@value #IMAGES_DIR_PROPERTY}, or else the device's Pictures folder. Tapping an image hands its
 * path to the host activity, which implements {@link Callback}, through
 * {@link Callback#onSingleImageSelected(String)}. Only single selection is offered; there is no
 * camera tile.
 */
public class MultiImageSelectorFragment extends Fragment {

    public static final String IMAGES_DIR_PROPERTY = "distributor.images.dir";
    private static final List<String> IMAGE_SUFFIXES = Arrays.asList(".jpg", ".jpeg", ".png", ".webp", ".gif", ".bmp");

    private Callback mCallback;
    private final List<File> mImages = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Callback) {
            mCallback = (Callback) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unlike the library, which takes the selection mode, maximum count and camera tile from
        // the fragment's arguments and loads images through the MediaStore, this stub reads no
        // arguments and rescans the folder each time the view is created.
        loadImages();
        final int cellSize = getResources().getDisplayMetrics().widthPixels / 3;
        GridView gridView = new GridView(inflater.getContext());
        gridView.setNumColumns(3);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public File getItem(int position) {
                return mImages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(parent.getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                }
                imageView.setImageBitmap(decodeThumbnail(getItem(position), cellSize));
                return imageView;
            }
        });
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            if (mCallback != null) {
                mCallback.onSingleImageSelected(mImages.get(position).getAbsolutePath());
            }
        });
        return gridView;
    }

    /**
     * The folder's image files, newest first.
     */
    private void loadImages() {
        mImages.clear();
        String dir = System.getProperty(IMAGES_DIR_PROPERTY);
        File folder = dir != null && !dir.isEmpty() ? new File(dir)
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            int dot = name.lastIndexOf('.');
            if (file.isFile() && dot >= 0 && IMAGE_SUFFIXES.contains(name.substring(dot))) {
                mImages.add(file);
            }
        }
        Collections.sort(mImages, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
    }

    /**
     * Decodes the file scaled down by powers of two to about the cell size; null if unreadable.
     */
    private static Bitmap decodeThumbnail(File file, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * Implemented by the host activity.
     */
    public interface Callback {

        void onSingleImageSelected(String path);

        /**
         * This stub never calls this, onImageUnselected or onCameraShot; the library calls them in
         * multi-select mode and after a camera shot.
         */
        void onImageSelected(String path);

        void onImageUnselected(String path);

        void onCameraShot(File imageFile);
    }
}
