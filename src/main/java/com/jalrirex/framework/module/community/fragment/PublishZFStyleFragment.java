/*
 * Runs the post-editing screen: a horizontal photo strip, a horizontal goods strip, a topic label,
 * a text editor that suggests topics while typing, and a visibility switch, with public getters
 * exposing the text, photos, goods ids, topic and switch state. Photos come in through
 * compressAndAddPhoto or addPhoto and are kept in step with the ImagePicker singleton's selection
 * on removal and on resume; every photo change re-evaluates the add tile and notifies the count
 * listener. Topic suggestions are fetched once into topicMatches and filtered on each edit. Hot
 * topics are fetched on the first label tap and cached for later taps. Views are bound in
 * onViewCreated and released in onDestroyView, which also clears the picker's selection.
 */
package com.jalrirex.framework.module.community.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.im.sdk.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.jalrirex.bean.community.PostGoodsBean;
import com.jalrirex.framework.base.PhotosPreviewActivity;
import com.jalrirex.framework.base.ZFBaseFragment;
import com.jalrirex.framework.bean.community.CommunityHotTopicBean;
import com.jalrirex.framework.bean.community.CommunityTopicMatchBean;
import com.jalrirex.framework.module.community.activity.AddPostItemsActivity;
import com.jalrirex.framework.module.community.activity.CommunityJoinTopicActivity;
import com.jalrirex.framework.module.community.activity.PublishZFStyleActivity;
import com.jalrirex.framework.module.community.adapter.AddGoodsAdapter;
import com.jalrirex.framework.module.community.adapter.AddPhotoAdapter;
import com.jalrirex.framework.module.community.adapter.TopicMatchAdapter;
import com.jalrirex.framework.module.community.widget.TopicEditText;
import com.jalrirex.framework.remote.config.CommunityRequestParam;
import com.jalrirex.framework.remote.model.AppPreferenceManager;
import com.jalrirex.view.widget.bubble.ArrowDirection;

import com.jalrirex.util.CompressCallback;
import com.jalrirex.util.ImageCompressor;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.module.community.helper.GuideHelper;
import com.jalrirex.framework.module.community.helper.OnCountChangeListener;
import com.jalrirex.framework.module.community.TopicRequestManager;
import com.jalrirex.framework.module.community.widget.DragItemCallback;
import com.jalrirex.framework.module.community.widget.SpacingDecoration;
import com.jalrirex.framework.module.community.helper.TopicTextHelper;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.util.SizeTipUtils;
import com.jalrirex.util.ResourceUtils;
import com.jalrirex.util.StringUtils2;
import com.jalrirex.util.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Implements OnClickListener only for the topic label, which initEditText registers with this
 * fragment.
 */
public class PublishZFStyleFragment extends ZFBaseFragment implements View.OnClickListener {

    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;
    @BindView(R.id.tv_pop_topic_label)
    TextView tvPopTopicLabel;
    @BindView(R.id.edit_text)
    TopicEditText editText;
    @BindView(R.id.rv_select_goods)
    RecyclerView rvGoods;
    @BindView(R.id.switch_only_open_to_jalrirex)
    SwitchCompat switchOnlyOpenToJalrirex;
    @BindView(R.id.rv_topics)
    RecyclerView rvTopics;

    private Unbinder unbinder;
    /**
     * Suggestion pool filled by loadTopicMatches; until that succeeds, afterTextChanged has
     * nothing to filter and shows no suggestions.
     */
    private List<CommunityTopicMatchBean> topicMatches;
    private TopicMatchAdapter topicMatchAdapter;
    private AddPhotoAdapter photoAdapter;
    private AddGoodsAdapter goodsAdapter;
    private PopupWindow topicPopup;
    /**
     * Null means not fetched yet, which makes loadHotTopics request the list on the next label
     * tap; after that the cached copy is reused.
     */
    private ArrayList<CommunityHotTopicBean> hotTopics;
    /**
     * Topic chosen later through setSelectedTopic; when set, it takes precedence over topicId as
     * the pre-selection on the join-topic page.
     */
    private CommunityHotTopicBean selectedTopic;
    /**
     * Becomes true only when the user confirms the dialog, and false when the switch is turned
     * off; read through isOnlyOpenToJalrirex.
     */
    private boolean onlyOpenToJalrirex;
    private String topicTag;
    /**
     * Topic id from the arguments; setSelectedTopic blanks it so that a later choice, even a null
     * one, replaces it.
     */
    private String topicId;
    private AlertDialog jalrirexOnlyDialog;
    /**
     * Set once the match request finishes, whether it succeeded or failed.
     */
    private boolean topicsLoaded;
    private View addPhotoFooterView;
    private View addGoodsFooterView;
    /**
     * Optional; receives the new photo count each time updatePhotoFooter runs.
     */
    private OnCountChangeListener countListener;

    @Override
    public int getLayoutId() {
        return 2131558692;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments are optional; without them the screen starts with no topic and no photo.
        if (bundle != null) {
            topicTag = bundle.getString("PUBLISH_TOPIC_TAG");
            topicId = bundle.getString("TOPICS_ID");
            bundle.getString("SELECTED_TOPICS", "");
            String imagePath = bundle.getString("IMAGE_PATH");
            if (StringUtils2.isNotEmpty(imagePath)) {
                // A photo passed in the arguments is compressed before it is added, and its path
                // doubles as its tag.
                compressAndAddPhoto(imagePath, imagePath, true);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because every step below touches the bound views.
        unbinder = ButterKnife.bind(this, view);
        initEditText();
        requestTopicLabels();
        updateTopicLabel(topicTag);
        // Deferred through post so the guide is anchored to rvPhotos after the current layout
        // pass.
        rvPhotos.post(() -> showPhotoGuide());

        initPhotoList();
        initGoodsList();

        rvTopics.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Shows the photo guide once, tracked by a persisted flag that is cleared right after showing;
     * the goods guide is reached only from this guide's close callback.
     */
    private void showPhotoGuide() {
        boolean needShowGuide = AppPreferenceManager.getForeverPreferenceManager()
                .getBoolean("guide_post_add_photo", true);
        if (needShowGuide) {
            GuideHelper.showGuideWithCallback(getActivity(), rvPhotos, com.jalrirex.R.string.guide_post_add_photo,
                    ArrowDirection.TOP, () -> showGoodsGuide());
            AppPreferenceManager.getForeverPreferenceManager()
                    .putBoolean("guide_post_add_photo", false);
        }
    }

    private void showGoodsGuide() {
        boolean needShowGuide = AppPreferenceManager.getForeverPreferenceManager()
                .getBoolean("guide_post_add_items", true);
        if (needShowGuide) {
            GuideHelper.showGuide(getActivity(), rvGoods, com.jalrirex.R.string.guide_post_add_items,
                    ArrowDirection.BOTTOM);
        }
        // Cleared even when the guide was not shown, unlike the photo flag, which is cleared only
        // inside its if.
        AppPreferenceManager.getForeverPreferenceManager()
                .putBoolean("guide_post_add_items", false);
    }

    private void initEditText() {
        StringUtils2.isEmpty(topicTag);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @SuppressLint("CheckResult")
            @Override
            public void afterTextChanged(Editable s) {
                // Edits the editor marks as ignored skip the length check and matching entirely.
                if (editText.isIgnoringTextChange()) {
                    return;
                }
                // At 3000 characters or more only the warning is shown, and the suggestion list
                // keeps whatever visibility it had.
                if (s.length() >= 3000) {
                    showMessage(getString(com.jalrirex.R.string.post_content_too_long));
                    return;
                }

                String inputTopic = TopicTextHelper.findInputTopic(editText, s);
                // An empty text or no topic being typed hides the suggestion list.
                if (s.length() == 0 || TextUtils.isEmpty(inputTopic)) {
                    rvTopics.setVisibility(View.GONE);
                    return;
                }

                // Before the suggestion pool has loaded there is nothing to filter, so the list is
                // left as it is.
                if (SizeTipUtils.isEmpty(topicMatches)) {
                    return;
                }

                // Substring match capped at 20 hits: typing 'sum' against labels 'summer', 'sumo'
                // and 'winter' yields the first two. Filtering runs on the io scheduler and the
                // result is delivered on the main thread because it updates views.
                Observable.fromIterable(topicMatches)
                        .filter(topic -> topic.getLabel().contains(inputTopic))
                        .take(20)
                        .toList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list -> showMatchingTopics(inputTopic, list));
            }

            // An empty result hides the list instead of leaving stale matches on screen; the
            // keyword is stored in the adapter and read back when a match is tapped.
            private void showMatchingTopics(String keyword, List<CommunityTopicMatchBean> list) throws Exception {
                if (SizeTipUtils.isNotEmpty(list)) {
                    rvTopics.setVisibility(View.VISIBLE);
                    topicMatchAdapter.setMatches(keyword, list);
                } else {
                    rvTopics.setVisibility(View.GONE);
                }
            }
        });
        // Places the cursor after any existing text.
        editText.setSelection(editText.getText().length());

        tvPopTopicLabel.setOnClickListener(this);
    }

    private void initPhotoList() {
        // Item taps open the preview; child taps on the close button remove the photo.
        photoAdapter = new AddPhotoAdapter(new ArrayList<>());
        photoAdapter.setOnItemClickListener((adapter, view, position) -> onPhotoClick(adapter, view, position));
        photoAdapter.setOnItemChildClickListener((adapter, view, position) -> onPhotoRemoveClick(adapter, view, position));

        rvPhotos.addItemDecoration(new SpacingDecoration());
        rvPhotos.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvPhotos.setAdapter(photoAdapter);
        rvPhotos.setHasFixedSize(true);

        // The footer is the add-photo tile; it follows the photos and updatePhotoFooter hides it
        // at the limit.
        addPhotoFooterView = getLayoutInflater().inflate(2131558829, rvPhotos, false);
        photoAdapter.addFooterView(addPhotoFooterView, -1, LinearLayoutManager.HORIZONTAL);
        addPhotoFooterView.setOnClickListener(view -> onPhotoFooterClick(view));

        // Lets the user drag photos within the strip to change their order.
        ItemTouchHelper.Callback callback = new DragItemCallback(photoAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(rvPhotos);
        // rvTopics receives its adapter only after this request succeeds.
        loadTopicMatches();
    }

    private void onPhotoFooterClick(View view) {
        ((PublishZFStyleActivity) getActivity()).openPhotoPicker();
    }

    private void onPhotoRemoveClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.fl_close:
                // The photo is also removed from the picker's shared selection, because onResume
                // drops strip items whose path is missing from that selection.
                List<ImageItem> imageList = ImagePicker.getInstance().getSelectedImages();

                int index = -1;
                for (int i = 0; i < imageList.size(); i++) {
                    if (TextUtils.equals(photoAdapter.getItem(position).path, imageList.get(i).path)) {
                        index = i;
                        break;
                    }
                }

                // A photo that never came from the picker, such as one passed in the arguments,
                // gives -1 and leaves only the strip.
                if (index != -1) {
                    ImagePicker.getInstance().getSelectedImages().remove(index);
                }

                // Removing before the footer update means the count already reflects the removal:
                // going from 9 photos to 8 shows the add tile again.
                photoAdapter.remove(position);
                updatePhotoFooter();
                break;
        }
    }

    private void onPhotoClick(BaseQuickAdapter adapter, View view, int position) {
        openPhotoPreview(position);
    }

    private void initGoodsList() {
        goodsAdapter = new AddGoodsAdapter(new ArrayList<>());
        goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> onGoodsRemoveClick(adapter, view, position));

        rvGoods.addItemDecoration(new SpacingDecoration());
        rvGoods.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvGoods.setAdapter(goodsAdapter);
        rvGoods.setHasFixedSize(true);

        // Add-goods tile; updateGoodsFooter hides it once 6 goods are present.
        addGoodsFooterView = getLayoutInflater().inflate(2131558828, rvGoods, false);
        goodsAdapter.addFooterView(addGoodsFooterView, -1, LinearLayoutManager.HORIZONTAL);
        addGoodsFooterView.setOnClickListener(view -> onGoodsFooterClick(view));
    }

    private void onGoodsFooterClick(View view) {
        openGoodsPicker();
    }

    private void onGoodsRemoveClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.fl_close:
                // Goods have no shared picker state, so only the adapter changes.
                goodsAdapter.remove(position);
                updateGoodsFooter();
                break;
        }
    }

    private void loadTopicMatches() {
        TopicRequestManager.getInstance().requestTopicMatches(this, new RequestObserver<List<CommunityTopicMatchBean>>() {
            @Override
            public void onSuccess(List<CommunityTopicMatchBean> list) {
                topicMatches = list;
                // Pool and adapter are set together, so any edit that passes the topicMatches
                // check finds an adapter to fill.
                topicMatchAdapter = new TopicMatchAdapter(topicMatches);
                rvTopics.setAdapter(topicMatchAdapter);
                topicMatchAdapter.setOnItemClickListener((adapter, view, position) -> onTopicMatchClick(adapter, view, position));
                topicsLoaded = true;
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                // Marked as loaded on failure too; topicMatches stays unset and no suggestions
                // appear.
                topicsLoaded = true;
            }

            private void onTopicMatchClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped label together with the keyword that setMatches stored when
                // the list was last filtered.
                TopicTextHelper.insertTopic(editText, topicMatchAdapter.getItem(position).getLabel(), topicMatchAdapter.getKeyword());
            }
        });
    }

    private void loadHotTopics() {
        // The first tap fetches and caches the list and then opens the page; a failed fetch leaves
        // hotTopics null, so the next tap tries again.
        if (hotTopics == null) {
            TopicRequestManager.getInstance().requestHotTopics(this, 20, true, new RequestObserver<List<CommunityHotTopicBean>>(getActivity(), true) {
                @Override
                public void onSuccess(List<CommunityHotTopicBean> list) {
                    // Copied into an ArrayList to match the field type.
                    hotTopics = new ArrayList<>(list);
                    openTopicPage();
                }
            });
        } else {
            openTopicPage();
        }
    }

    private void openTopicPage() {
        // Pre-selection prefers the topic chosen earlier, then the id from the arguments, and
        // otherwise an empty string.
        String selectTopicId = "";
        if (selectedTopic != null) {
            selectTopicId = selectedTopic.getId();
        } else if (!TextUtils.isEmpty(topicId)) {
            selectTopicId = topicId;
        }
        CommunityJoinTopicActivity.start(getActivity(), selectTopicId, hotTopics);
    }

    public void setSelectedTopic(CommunityHotTopicBean topicBean) {
        // Clearing topicId makes this choice win in openTopicPage; a null bean resets the label to
        // its placeholder.
        this.topicId = "";
        this.selectedTopic = topicBean;
        String label = topicBean == null ? null : topicBean.getLabel();
        updateTopicLabel(label);
    }

    public void setGoodsData(List<PostGoodsBean> list) {
        // Replaces the whole goods list and re-evaluates the limit of 6.
        goodsAdapter.setNewData(list);
        updateGoodsFooter();
    }


    public void setCountListener(OnCountChangeListener listener) {
        countListener = listener;
    }

    private void openPhotoPreview(int activePosition) {
        // The footer is not part of getData, so adapter positions match indexes in this list and
        // the preview opens on the tapped photo.
        ArrayList<String> dataList = new ArrayList<>();
        for (int i = 0; i < photoAdapter.getData().size(); i++) {
            AddPhotoAdapter.PhotoItem item = (AddPhotoAdapter.PhotoItem) photoAdapter.getItem(i);
            dataList.add(item.file.getAbsoluteFile().toString());
        }
        Intent intent = new Intent(context, PhotosPreviewActivity.class);
        intent.putStringArrayListExtra("PREVIEW_IMAGES", dataList);
        intent.putExtra("PREVIEW_POSITION", activePosition);
        startActivity(intent);
    }

    private void updatePhotoFooter() {
        // Reports the count first, then hides the add tile at 9 or more photos: adding the ninth
        // hides it, and removing one shows it again.
        int photoCount = photoAdapter.getData().size();
        if (countListener != null) {
            countListener.onCountChanged(photoCount);
        }
        addPhotoFooterView.setVisibility(photoCount >= 9 ?
                View.GONE : View.VISIBLE);
    }

    private void updateGoodsFooter() {
        int goodsCount = goodsAdapter.getData().size();
        addGoodsFooterView.setVisibility(goodsCount >= 6 ?
                View.GONE : View.VISIBLE);
    }


    public void addPhoto(String tag, String imagePath) {
        // Every addition re-evaluates the footer and notifies the count listener.
        photoAdapter.addData(new AddPhotoAdapter.PhotoItem(tag, new File(imagePath)));
        updatePhotoFooter();
        // Once a second photo exists, the reorder guide is shown one time, anchored to the first
        // visible child of the strip.
        if (photoAdapter.getData().size() > 1) {
            boolean needShowGuide = AppPreferenceManager.getForeverPreferenceManager()
                    .getBoolean("guide_post_resort_photo", true);
            if (needShowGuide) {
                GuideHelper.showGuide(getActivity(), rvPhotos.getChildAt(0),
                        com.jalrirex.R.string.guide_post_resort_photo, ArrowDirection.TOP);
            }
            AppPreferenceManager.getForeverPreferenceManager()
                    .putBoolean("guide_post_resort_photo", false);
        }
    }

    public void compressAndAddPhoto(String tag, String path, boolean isCompress) {
        // Does nothing while the fragment has no context.
        if (context == null) {
            return;
        }
        if (!isCompress) {
            addPhoto(tag, path);
            return;
        }
        // Loading is shown while compression runs; on success the compressed file is added under
        // the original tag, and on failure only the error message is shown.
        ImageCompressor.compress(context, path, new CompressCallback() {
            @Override public void onStart() {
                showLoading();
            }

            @Override public void onComplete() {
                Logger.debug("rxcompress completed");
                dismissLoading();
            }

            @Override public void onSuccess(File result) {
                addPhoto(tag, result.getAbsolutePath());
            }

            @Override public void onError(Throwable e) {
                showMessage(e.getMessage());
            }
        });
    }

    public int getPhotoCount() {
        if (photoAdapter == null) {
            return 0;
        }
        // Subtracts header and footer rows from the item count: 3 photos plus the add tile gives 4
        // - 0 - 1 = 3. Returns 0 before initPhotoList has run.
        return photoAdapter.getItemCount() - photoAdapter.getHeaderLayoutCount() - photoAdapter.getFooterLayoutCount();
    }

    public String getEditTextContent() {
        // Returns an empty string once the views have been unbound.
        return editText != null ? editText.getText().toString() : "";
    }

    public String getGoodsIds() {
        // Every id is followed by a comma, including the last: ids 12 and 34 give "12,34,", and no
        // goods give an empty string.
        StringBuilder ids = new StringBuilder();
        List<PostGoodsBean> goods = goodsAdapter.getData();
        for (PostGoodsBean intf : goods) {
            ids.append(intf.getGoodsId()).append(",");
        }
        return ids.toString();
    }

    public void openGoodsPicker() {
        Intent intent = new Intent(getContext(), AddPostItemsActivity.class);
        // Sends the current goods under extra_selected_goods; the cast relies on the adapter's
        // data being an ArrayList.
        intent.putParcelableArrayListExtra("extra_selected_goods", (ArrayList<PostGoodsBean>) goodsAdapter.getData());
        // Started from the activity with request code 1, so the result is delivered to the
        // activity rather than to this fragment.
        activity.startActivityForResult(intent, 1);
        activity.overridePendingTransition(com.google.ads.conversiontracking.R.anim.post_review_eject_enter,
                com.google.ads.conversiontracking.R.anim.post_detail_stay);
    }

    public List<AddPhotoAdapter.PhotoItem> getPhotoItems() {
        return photoAdapter.getData();
    }

    @OnCheckedChanged(R.id.switch_only_open_to_jalrirex)
    void onSwitchOnlyOpenToJalrirex(boolean isChecked) {
        // Turning the switch on does not store the flag: a dialog asks first. Confirm stores true,
        // while cancel or dismissing the dialog turns the switch off, which re-enters here with
        // false and stores false.
        if (isChecked) {
            // The dialog is built once and reused; it is only built in the checked branch, so the
            // isChecked captured for confirm is always true.
            if (jalrirexOnlyDialog == null) {
                jalrirexOnlyDialog = new AlertDialog.Builder(getActivity())
                        .setMessage(com.jalrirex.R.string.post_only_open_to_jalrirex_tip)
                        .setPositiveButton(com.jalrirex.R.string.confirm,
                                (dialog, which) -> confirmOnlyOpen(isChecked, dialog, which))
                        .setNegativeButton(com.jalrirex.R.string.cancel,
                                (dialog, which) -> cancelOnlyOpen(dialog, which))
                        .setOnCancelListener(dialog -> resetOnlyOpenSwitch(dialog))
                        .create();
            }
            jalrirexOnlyDialog.show();
        } else {
            onlyOpenToJalrirex = isChecked;
        }
    }

    private void resetOnlyOpenSwitch(DialogInterface dialog) {
        switchOnlyOpenToJalrirex.setChecked(false);
    }

    private void confirmOnlyOpen(boolean isChecked, DialogInterface dialog, int which) {
        onlyOpenToJalrirex = isChecked;
    }

    private void cancelOnlyOpen(DialogInterface dialog, int which) {
        switchOnlyOpenToJalrirex.setChecked(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Collects the picker's current selection as paths, to compare against the strip after
        // returning from another screen.
        List<String> tempImgPaths = new ArrayList<>();
        List<ImageItem> imageList = ImagePicker.getInstance().getSelectedImages();
        for (ImageItem item : imageList) {
            tempImgPaths.add(item.path);
        }

        // Drop photos that are no longer selected in the picker
        for (int i = photoAdapter.getData().size() - 1; i >= 0; i--) {
            // Walking backwards keeps the indexes still to be visited valid after each remove.
            AddPhotoAdapter.PhotoItem item = (AddPhotoAdapter.PhotoItem) photoAdapter.getData().get(i);
            int index = tempImgPaths.indexOf(item.path);
            if (index == -1) {
                photoAdapter.remove(i);
            }
        }
        // Refreshes the add tile and the count listener after any pruning.
        updatePhotoFooter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field, so no code may touch those views after this
        // point.
        unbinder.unbind();
        unbinder = null;

        if (topicPopup != null) {
            topicPopup.dismiss();
            topicPopup = null;
        }
        if (jalrirexOnlyDialog != null) {
            jalrirexOnlyDialog.dismiss();
            jalrirexOnlyDialog = null;
        }

        // Clears the picker's shared selection, which photo removal and onResume otherwise
        // consult.
        ImagePicker.getInstance().clear();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pop_topic_label:
                // The label tap leads to the join-topic page, fetching hot topics first if they
                // are not cached.
                loadHotTopics();
                break;
        }
    }

    public boolean isOnlyOpenToJalrirex() {
        return onlyOpenToJalrirex;
    }

    public String getTopicTag() {
        // Never null: a missing or empty tag gives an empty string.
        return !StringUtils2.isEmpty(topicTag) ? topicTag : "";
    }

    public String getTopicTagsJson() {
        JSONArray array = new JSONArray();
        // The array holds zero or one element: tag 'summer' gives ["summer"], and no tag gives [].
        if (!StringUtils2.isEmpty(topicTag)) {
            array.put(topicTag);
        }
        return array.toString();
    }

    /// Topics 管理

    public void requestTopicLabels() {
        CommunityRequestParam param = new CommunityRequestParam();
        param.put("type", "9");
        param.put("directory", "50");
        ApiClient.getService().getTopicLabels(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new RequestObserver<ApiResult<List<String>>>(context) {
                    @Override
                    public void onSuccess(ApiResult<List<String>> result) {
                        // A response whose isSuccess is false is routed to onError, the same as a
                        // transport failure.
                        if (result.isSuccess()) {
                            showTopicLabel(result.getData());
                        } else {
                            onError(new Exception("fail"));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void showTopicLabel(List<String> tags) {
        // Makes the topic label visible once the label request succeeds.
        tvPopTopicLabel.setVisibility(View.VISIBLE);
    }

    public void updateTopicLabel(String tagName) {
        // An empty tag shows the placeholder text and grey style; otherwise the tag is shown with
        // the selected style.
        if (TextUtils.isEmpty(tagName)) {
            tvPopTopicLabel.setText(com.jalrirex.R.string.post_add_topic);
            tvPopTopicLabel.setTextColor(ResourceUtils.getColor(R.color.color_999999));
            tvPopTopicLabel.setBackgroundResource(2131230867);
        } else {
            tvPopTopicLabel.setText(tagName);
            tvPopTopicLabel.setTextColor(ResourceUtils.getColor(2131099834));
            tvPopTopicLabel.setBackgroundResource(2131230866);
        }
        // Stored either way, so getTopicTag and getTopicTagsJson always match the label shown.
        topicTag = tagName;
    }

    public void setTopicsBottomMargin(int bottomMargin) {
        // A margin of zero or less also hides a list that is currently visible.
        if (bottomMargin <= 0 && rvTopics.getVisibility() == View.VISIBLE) {
            rvTopics.setVisibility(View.GONE);
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rvTopics.getLayoutParams();
        params.bottomMargin = bottomMargin;
        rvTopics.setLayoutParams(params);
    }
}
