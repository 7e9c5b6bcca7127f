package com.jalrirex.framework.module.community.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.fenchtose.nocropper.CropperView;
import com.jalrirex.R;
import com.jalrirex.framework.base.ZFBaseActivity;
import com.jalrirex.framework.widget.RotateIndicatorTextView;
import com.jalrirex.util.ToastUtil;
import com.jalrirex.view.widget.slidinguppanel.SlidingUpPanelLayout;
import com.lzy.imagepicker.ImageDataSource;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageFolder;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 发帖选图页（PublishZFStyleActivity.openPhotoPicker 打开）：上方大图预览（可切换铺满/完整显示），下方相册网格，
 * 标题切换相册；点图选中或取消（最多 MAX_PHOTOS 张，序号显示在格子上），选中的图记在 ImagePicker 里，
 * 完成时 RESULT_OK 返回，关闭时恢复进入前的选择
 */
public class AddShowPhotoActivity extends ZFBaseActivity {

    /** 一篇帖子最多的图片数（同发帖页的添加按钮） */
    public static final int MAX_PHOTOS = 9;

    public ConstraintLayout csContainer;
    public SlidingUpPanelLayout slidingUpPanelLayout;
    public RotateIndicatorTextView tvTitle;
    public TextView tvDone;
    public ViewGroup layoutBottom;
    public LinearLayout llZoom;
    public CropperView cropImageView;
    public GridView gridView;
    public ImageView ivZoom;

    public List<ImageFolder> folders = new ArrayList<>();
    public final List<ImageItem> images = new ArrayList<>();
    /** 进入时已选的图（关闭时恢复） */
    private final List<ImageItem> selectedOnEnter = new ArrayList<>();
    private boolean fitToCenter;
    private Unbinder unbinder;
    private PhotoGridAdapter gridAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_show_photo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        selectedOnEnter.addAll(ImagePicker.getInstance().getSelectedImages());
        gridAdapter = new PhotoGridAdapter();
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> onPhotoClick(position));
        new ImageDataSource(this, null, imageFolders -> {
            folders = imageFolders;
            showFolder(0);
        });
        updateDone();
    }

    /** 网格显示第 index 个相册 */
    public void showFolder(int index) {
        images.clear();
        if (index < folders.size()) {
            ImageFolder folder = folders.get(index);
            images.addAll(folder.images);
            tvTitle.setText(folder.name);
        }
        gridAdapter.notifyDataSetChanged();
        if (!images.isEmpty()) {
            showPreview(images.get(0));
        }
    }

    /** 点一张图：未选时选中（未满时）并大图预览，已选时取消 */
    public void onPhotoClick(int position) {
        ImageItem item = images.get(position);
        List<ImageItem> selected = ImagePicker.getInstance().getSelectedImages();
        int index = indexOf(selected, item.path);
        if (index >= 0) {
            selected.remove(index);
        } else if (selected.size() >= MAX_PHOTOS) {
            ToastUtil.show(getString(R.string.post_photo_limit, MAX_PHOTOS));
            return;
        } else {
            selected.add(item);
            showPreview(item);
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
        gridAdapter.notifyDataSetChanged();
        updateDone();
    }

    private void showPreview(ImageItem item) {
        Glide.with(this).load(new File(item.path)).into(cropImageView);
    }

    private static int indexOf(List<ImageItem> list, String path) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).path != null && list.get(i).path.equals(path)) {
                return i;
            }
        }
        return -1;
    }

    private void updateDone() {
        int count = ImagePicker.getInstance().getSelectedImages().size();
        tvDone.setEnabled(count > 0);
        tvDone.setText(count > 0 ? getString(R.string.post_photo_done_count, count) : getString(R.string.post_photo_done));
    }

    /** 大图在铺满与完整显示之间切换 */
    public void zoomPhoto() {
        fitToCenter = !fitToCenter;
        if (fitToCenter) {
            cropImageView.fitToCenter();
        } else {
            cropImageView.cropToCenter();
        }
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.post_tv_title) {
            showFolders();
        } else if (id == R.id.post_tv_done) {
            setResult(RESULT_OK);
            finish();
        } else if (id == R.id.post_ll_zoom) {
            zoomPhoto();
        } else if (id == R.id.post_close) {
            List<ImageItem> selected = ImagePicker.getInstance().getSelectedImages();
            selected.clear();
            selected.addAll(selectedOnEnter);
            finish();
        }
    }

    /** 相册列表，选一个换到它的图片 */
    private void showFolders() {
        List<String> names = new ArrayList<>();
        for (ImageFolder folder : folders) {
            names.add(folder.name + " (" + folder.images.size() + ")");
        }
        ListPopupWindow popup = new ListPopupWindow(this);
        popup.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        popup.setAnchorView(tvTitle);
        popup.setModal(true);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            showFolder(position);
            popup.dismiss();
        });
        popup.setOnDismissListener(() -> tvTitle.setRotated(false));
        tvTitle.setRotated(true);
        popup.show();
    }

    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /** 相册网格：图片与选中序号 */
    private class PhotoGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.item_add_show_photo, parent, false);
            ImageItem item = images.get(position);
            ImageView image = view.findViewById(R.id.iv_photo);
            Glide.with(image).load(new File(item.path)).into(image);
            TextView check = view.findViewById(R.id.tv_check);
            int index = indexOf(ImagePicker.getInstance().getSelectedImages(), item.path);
            check.setSelected(index >= 0);
            check.setText(index >= 0 ? String.valueOf(index + 1) : "");
            return view;
        }
    }
}
