/*
 * Hosts a multi-image selector fragment under its own toolbar and returns the chosen file paths to
 * the caller as the "select_result" string list with RESULT_OK. The fragment reports each pick,
 * unpick, single pick or camera shot through the callback methods, which keep resultList in step.
 * Single picks and camera shots return at once, while multi-pick returns when the toolbar's finish
 * item is tapped. That item is shown once resultList has entries and removed when it empties, and
 * its title is rebuilt from the count and the max_select_count extra.
 */
package com.alvolix.distributor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.aries.ui.view.title.TitleBarView;
import com.google.android.material.appbar.AppBarLayout;
import com.alvolix.distributor.R;
import com.alvolix.distributor.fast.module.activity.FastTitleActivity;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorFragment;

public class ImageSelectorActivity extends FastTitleActivity implements MultiImageSelectorFragment.Callback, Toolbar.OnMenuItemClickListener {

    private Bundle imageSelectorBundle;
    private ArrayList<String> defaultResultList = new ArrayList<>();
    private ArrayList<String> resultList = new ArrayList<>();
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.image_grid)
    FrameLayout mImageGrid;

    @Override
    public int getContentLayout() {
        return R.layout.activity_image_selector;
    }


    @Override
    public void setTitleBar(TitleBarView titleBar) {
        // Height 0 hides the base title bar; the layout's own toolbar is used instead.
        titleBar.setHeight(0);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mToolbarTitle.setText("选择图片");
        mToolbar.setNavigationIcon(R.drawable.fast_ic_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only on first creation. After recreation the fragment is not added again, and
        // only imageSelectorBundle is read back from the intent.
        if (savedInstanceState == null) {
            imageSelectorBundle = getIntent().getExtras();
            if (imageSelectorBundle == null) {
                // Without extras the fragment gets a default argument bundle with count mode 0 and
                // the camera shown. No default_list is read in that case, so the selection starts
                // empty.
                imageSelectorBundle = new Bundle();
                imageSelectorBundle.putInt("select_count_mode", 0);
                imageSelectorBundle.putBoolean("show_camera", true);
            } else {
                // Preselected paths from the caller are copied into resultList, so they are
                // returned together with any new picks.
                defaultResultList = imageSelectorBundle.getStringArrayList("default_list");
                if (defaultResultList == null) {
                    defaultResultList = new ArrayList<>();
                }
                resultList.addAll(defaultResultList);
                if (mToolbar != null && defaultResultList.size() > 0) {
                    // The menu is cleared before inflating so repeated inflation does not add a
                    // second finish item.
                    mToolbar.getMenu().clear();
                    mToolbar.inflateMenu(R.menu.menu_edit_finish);
                    // getInt on max_select_count yields 0 when the caller did not supply that
                    // extra.
                    mToolbar.getMenu().findItem(R.id.menu_edit_finish).setTitle(
                            getString(R.string.imageselectoractivity_title_finish,
                                    defaultResultList.size(),
                                    imageSelectorBundle.getInt("max_select_count")));
                    mToolbar.setOnMenuItemClickListener(this);
                }
            }
            // The fragment receives this same bundle as its arguments, so the caller's extras
            // configure it directly.
            getSupportFragmentManager().beginTransaction().add(R.id.image_grid,
                    Fragment.instantiate(this, MultiImageSelectorFragment.class.getName(), imageSelectorBundle))
            .commit();
        } else {
            imageSelectorBundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        }
    }


    @Override
    public void onSingleImageSelected(String path) {
        Intent data = new Intent();
        // The single pick is appended after any preselected paths, and the activity returns at
        // once.
        resultList.add(path);
        data.putStringArrayListExtra("select_result", resultList);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onImageSelected(String path) {
        if (imageSelectorBundle != null) {
            resultList.add(path);
            if (mToolbar != null && resultList.size() > 0) {
                // Each pick rebuilds the menu so the finish title reflects the new
                // resultList.size() against max_select_count.
                mToolbar.getMenu().clear();
                mToolbar.inflateMenu(R.menu.menu_edit_finish);
                mToolbar.getMenu().findItem(R.id.menu_edit_finish).setTitle(
                        getString(R.string.imageselectoractivity_title_finish, resultList.size(), imageSelectorBundle.getInt("max_select_count")));
                mToolbar.setOnMenuItemClickListener(this);
            }
        }
    }

    @Override
    public void onImageUnselected(String path) {
        if (imageSelectorBundle != null) {
            // remove(Object) drops only the first equal path. When none remain, the menu is
            // cleared so there is nothing to confirm.
            resultList.remove(path);
            if (resultList.size() == 0) {
                if (mToolbar != null) {
                    mToolbar.getMenu().clear();
                }
            } else {
                mToolbar.getMenu().findItem(R.id.menu_edit_finish).setTitle(getString(R.string.imageselectoractivity_title_finish,
                        resultList.size(), imageSelectorBundle.getInt("max_select_count")));
                mToolbar.setOnMenuItemClickListener(this);
            }
        }
    }

    @Override
    public void onCameraShot(File imageFile) {
        // A null file leaves the activity open with nothing recorded.
        if (imageFile != null) {
            // notify system the image has change
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
            Intent data = new Intent();
            // The new photo's absolute path is appended and the whole selection is returned
            // immediately.
            resultList.add(imageFile.getAbsolutePath());
            data.putStringArrayListExtra("select_result", resultList);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private Intent data;
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        // Returns everything in resultList, including preselected paths. The method returns true
        // for every item, so the toolbar treats each click as handled.
        if (itemId == R.id.menu_edit_finish) {
            data = new Intent();
            data.putStringArrayListExtra("select_result", resultList);
            setResult(RESULT_OK, data);
            finish();
        }
        return true;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
