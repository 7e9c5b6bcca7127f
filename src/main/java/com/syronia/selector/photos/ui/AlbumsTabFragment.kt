/*
 * Shows the picker's albums as a two-column grid and opens a category's photos when a tile is
 * tapped. View setup observes the categories from the view model, and each result updates the
 * adapter and shows or hides the empty view. Categories are loaded only after the permission
 * request is granted, and a denial shows the empty view. On resume, the host activity switches to
 * the albums-tab layout mode.
 */
package com.syronia.selector.photos.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.syronia.photopicker.R
import com.syronia.selector.data.model.Category
import com.syronia.selector.photos.PhotoPickerActivity
import com.syronia.selector.viewmodel.AlbumsViewModel
import collections.isNotEmpty
import utils.LayoutModes
import utils.requestPermissionsDsl

/**
 * fragment for Albums tab
 */
class AlbumsTabFragment : TabFragment() {

    companion object

    fun openAlbumPhotos(view: View) {
        // The tapped view's tag must hold a Category, or this cast throws.
        val category = view.tag as Category
        val fragmentManager = requireActivity().supportFragmentManager
        PhotosTabFragment.show(fragmentManager, category)
    }

    override fun getViewModel(): AlbumsViewModel{
        val activity = requireActivity()
        // Scoping to the activity means each call here returns the same view model instance,
        // shared with other fragments of that activity.
        return ViewModelProvider(activity).get(AlbumsViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        val activity = this.activity as PhotoPickerActivity?
        activity?.updateLayout(LayoutModes.MODE_ALBUMS_TAB,"")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // accessibilityPaneTitle exists only from API 28 (P).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.accessibilityPaneTitle = getString(R.string.picker_albums)
        }
        setEmptyMessage(R.string.picker_albums_empty_message)
        val numColumns = 2
        val widthPixels = resources.displayMetrics.widthPixels
        val onClickListener = View.OnClickListener { view ->
            openAlbumPhotos(view)
        }
        val isSingleMode = getViewModel().isSingleMode()
        val albumsAdapter = AlbumsAdapter(widthPixels,  onClickListener, isSingleMode)
        getViewModel()
            .categories().observe(this, { input ->
                if (input.isSuccess) {
                    val value = input.data
                    // An empty list leaves the adapter's previous items in place, and the empty
                    // view then covers them.
                    if (value.isNotEmpty()) {
                        albumsAdapter.setCategoryList(value)
                    }
                    // a missing or empty list shows the empty view
                    setEmptyViewVisible(value.isNullOrEmpty())
                } else if (input.isError) {
                    setEmptyViewVisible(true)
                }
            })
        // The observer is attached before loading starts, so the result of loadCategories is
        // received.
        requestPermissionsDsl(this, getViewModel().permissions()) {
            onGranted { getViewModel().loadCategories() }
            onDenied { setEmptyViewVisible(true) }
        }
        val mLayoutManager = GridLayoutManager(context, numColumns)
        val decoration = GridSpacingDecoration(view.context)
        getRecyclerView()?.let {
            it.layoutManager = mLayoutManager
            it.adapter = albumsAdapter
            it.addItemDecoration(decoration)
        }
    }
}
