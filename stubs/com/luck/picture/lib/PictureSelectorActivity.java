package com.luck.picture.lib;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.luck.picture.lib's PictureSelectorActivity (not served by Maven Central): the device's
 * images or videos (MediaStore) in a grid; tapping one hands it back as the result
 * (PictureSelector.putIntentResult). Only the single pick that the app uses is stood in for.
 */
public class PictureSelectorActivity extends Activity {
    public final List<LocalMedia> media = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int mimeType = getIntent().getIntExtra(PictureSelectionModel.EXTRA_MIME_TYPE, PictureMimeType.ofImage());
        loadMedia(mimeType == PictureMimeType.ofVideo() ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mimeType == PictureMimeType.ofVideo() ? "video/*" : "image/*");
        GridView grid = new GridView(this);
        grid.setNumColumns(4);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return media.size();
            }

            @Override
            public Object getItem(int position) {
                return media.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                view.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(view).load(new File(media.get(position).getPath())).into(view);
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            List<LocalMedia> result = new ArrayList<>();
            result.add(media.get(position));
            setResult(RESULT_OK, PictureSelector.putIntentResult(result));
            finish();
        });
        setContentView(grid);
    }

    /** the device's media of one kind, newest first */
    private void loadMedia(Uri uri, String mimeType) {
        String[] columns = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE};
        try (Cursor cursor = getContentResolver().query(uri, columns, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String type = cursor.getString(1);
                media.add(new LocalMedia(cursor.getString(0), type != null ? type : mimeType));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
