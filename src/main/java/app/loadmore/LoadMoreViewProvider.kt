/*
 * Supplies the footer view shown by a load-more list adapter, along with the four state views
 * inside it. createLoadMoreView inflates the footer layout without attaching it, leaving
 * RecyclerView to add it. Each getter looks up one child by id in the holder's item view, and the
 * !! throws NullPointerException if the layout lacks that id.
 */
package app.loadmore

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import com.jalrirex.base.R
import com.jalrirex.adapter.BaseLoadMoreViewProvider

class LoadMoreViewProvider : BaseLoadMoreViewProvider<Any>() {
    override fun createLoadMoreView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.zf_quick_view_load_more, parent, false)
    }

    override fun getLoadingView(holder: RecyclerView.ViewHolder): View {
        return holder.itemView.findViewById<View>(R.id.load_more_loading_view)!!
    }

    override fun getLoadFailView(holder: RecyclerView.ViewHolder): View {
        return holder.itemView.findViewById<View>(R.id.load_more_load_fail_view)!!
    }

    override fun getLoadEndView(holder: RecyclerView.ViewHolder): View {
        return holder.itemView.findViewById<View>(R.id.load_more_load_end_view)!!
    }

    override fun getLoadCompleteView(holder: RecyclerView.ViewHolder): View {
        return holder.itemView.findViewById<View>(R.id.load_more_load_complete_view)!!
    }
}
