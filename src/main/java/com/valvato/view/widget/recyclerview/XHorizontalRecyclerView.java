/*
 * A horizontal RecyclerView that pages in more items when the user scrolls to the end. setAdapter
 * wraps the caller's adapter in LoadMoreAdapter, which appends a footer row (and optionally a
 * header row) and delegates the rest. A scroll listener calls OnLoadMoreListener once isAtEnd()
 * reports the end, setting loadingMore so the call is not repeated. Every data change on the
 * wrapped adapter goes through ObserverForwarder, which relays it to RecyclerView's own observer
 * and then calls setLoadMoreFinish, clearing the loading state and hiding the footer.
 * onInterceptTouchEvent only steals a drag once it clearly moves along a scrollable axis.
 */
package com.valvato.view.widget.recyclerview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.valvato.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jalrirex.util.DebugLog;

import java.lang.reflect.Field;

/**
 * 水平方向的 RecyclerView，自带加载更多功能
 */

@SuppressWarnings( {"ALL", "unused"} )
public class XHorizontalRecyclerView extends RecyclerView {

  private static final String TAG = "BetterRecyclerView";
  public Context context;

  public boolean autoLoadMoreEnabled = true;
  // Set with loadingMore when a load starts; onBindViewHolder reads it to decide whether a rebound
  // footer is shown.
  public boolean loadMoreRequested;
  public boolean loadingMore;
  // Starts false, so no automatic load fires until setLoadMoreFinish(true) has been called at
  // least once.
  public boolean hasMore = false;
  public boolean headerEnabled; //增加header
  public boolean preLoading; //预加载
  //ScrollToTop还原位置时，需要通知一下dataChanaged
  public boolean scrollToTopInvalidate=false;
  // Position compared against the first visible position when a scroll goes idle; set by
  // setScrollRollbackPositionRefresh.
  public int scrollRollback=0;

  public OnLoadMoreListener loadMoreListener;
  public LoadMoreAdapter loadMoreAdapter;

  // Pixel distance a move must exceed before onInterceptTouchEvent starts a scroll; init seeds it
  // with the edge slop and setScrollingTouchSlop replaces it.
  public int touchSlop;
  // Pointer id and last rounded coordinates recorded on ACTION_DOWN or ACTION_POINTER_DOWN;
  // ACTION_MOVE measures its deltas against them.
  public int initialPointerId = -1;
  public int activePointerId = -1;
  public int lastX;
  public int lastY;

  // Registered on each wrapped adapter in setAdapter; created in init, after RecyclerView's own
  // fields exist so its reflective lookup can succeed.
  public ObserverForwarder observerForwarder = null;

  @Override
  public void setScrollingTouchSlop(int slopConstant) {
    super.setScrollingTouchSlop(slopConstant);
    final ViewConfiguration vc = ViewConfiguration.get(context);
    switch (slopConstant) {
      case TOUCH_SLOP_DEFAULT:
        touchSlop = vc.getScaledTouchSlop();
        break;

      case TOUCH_SLOP_PAGING:
        touchSlop = vc.getScaledPagingTouchSlop();
        break;
    }
  }

  public XHorizontalRecyclerView(Context context) {
    super(context);
    init(context);
  }

  public XHorizontalRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public XHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  // Returns Integer.MAX_VALUE for an empty array; used on the per-span positions of a staggered
  // grid.
  public final int minOf(int[] ints) {
    int minValue = Integer.MAX_VALUE;
    for (int i : ints) {
      minValue = Math.min(minValue, i);
    }
    return minValue;
  }

  // Returns Integer.MIN_VALUE for an empty array.
  public final int maxOf(int[] ints) {
    int maxValue = Integer.MIN_VALUE;
    for (int i : ints) {
      maxValue = Math.max(maxValue, i);
    }
    return maxValue;
  }

  // Chooses a position reader by layout manager type; a manager of no listed type falls back to
  // the last adapter position.
  private int getFirstVisiblePosition() {
    int position;
    if (getLayoutManager() instanceof LinearLayoutManager) {
      position = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
    } else if (getLayoutManager() instanceof GridLayoutManager) {
      position = ((GridLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
    } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
      StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) getLayoutManager();
      int[] lastPositions = new int[layoutManager.getSpanCount()];
      layoutManager.findFirstVisibleItemPositions(lastPositions);
      position = minOf(lastPositions);
    } else {
      position = getLayoutManager().getItemCount() - 1;
    }
    return position;
  }

  private int getLastVisiblePosition() {
    int position;
    // GridLayoutManager extends LinearLayoutManager, so grids take this first branch.
    if (getLayoutManager() instanceof LinearLayoutManager) {
      position = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
    } else if (getLayoutManager() instanceof GridLayoutManager) {
      position = ((GridLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
    } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
      // A staggered grid reports one position per span; the largest is taken as the last visible
      // item.
      StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) getLayoutManager();
      int[] lastPositions = new int[layoutManager.getSpanCount()];
      layoutManager.findLastVisibleItemPositions(lastPositions);
      position = maxOf(lastPositions);
    } else {
      position = getLayoutManager().getItemCount() - 1;
    }
    return position;
  }

  public final void init(Context context) {
    ViewConfiguration vc = ViewConfiguration.get(context);
    // Edge slop is the starting threshold until setScrollingTouchSlop picks a default or paging
    // slop.
    touchSlop = vc.getScaledEdgeSlop();

    this.context = context;

    observerForwarder = new ObserverForwarder();

    this.addOnScrollListener(new OnScrollListener() {

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
          if (newState == SCROLL_STATE_IDLE) {
            if (getFirstVisiblePosition() <= scrollRollback && scrollToTopInvalidate && loadMoreAdapter != null) {
              loadMoreAdapter.notifyDataSetChanged();
            }
          }
        }
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, final int dx, final int dy) {
        //当下一页没有数据时,不应该显示加载更多
        if (loadMoreListener != null && autoLoadMoreEnabled && hasMore && !loadingMore && dx>0) {
          if (XHorizontalRecyclerView.this.isAtEnd()) {
            // State is set before the listener runs, so further onScrolled calls during the same
            // load fail the !loadingMore check.
            setLoadingMore(true);
            loadMoreRequested = true;
            loadMoreAdapter.showLoadMore();
            loadMoreListener.onLoadMore();
          }
        }
      }
    });
  }

  @Override
  public Adapter getAdapter() {
    // Returns the caller's adapter rather than the wrapper, so outside code sees its own item
    // positions.
    return loadMoreAdapter != null ? loadMoreAdapter.wrappedAdapter : null;
  }

  public Adapter getAutoLoadAdapter(){
    // Returns the wrapper, whose positions include the footer and any header.
    return loadMoreAdapter;
  }

  // Counts come from the layout manager, so totalItemCount includes the footer row of
  // LoadMoreAdapter.
  public boolean isAtEnd() {
    LayoutManager llm = getLayoutManager();
    int totalItemCount = llm.getItemCount();
    int visibleItemCount = llm.getChildCount();

    View lastChild = llm.getChildAt(visibleItemCount - 1);
    int lastChildBottom = lastChild.getBottom();
    int recyclerBottom = this.getBottom() - this.getPaddingBottom();
    //当前显示的最后一个Item的位置
    int lastPosition = llm.getPosition(lastChild);

    DebugLog.print("LockChannel>>>itemCount:" + totalItemCount + ",lastPosition:" + lastPosition + ",childCount:" + visibleItemCount);
    int lastVisiblePosition = getLastVisiblePosition();
    DebugLog.print("LockChannel>>>recyclerBottom:" + recyclerBottom + ",lastChildBottom:" + lastChildBottom + ",lastVisiblePosition:" + lastVisiblePosition);

    // True when the last child ends flush with the padded bottom edge and is the final item, or
    // when the last visible position is the final one; for example 10 items with last visible
    // position 9 gives 9 + 1 == 10.
    if ((lastChildBottom == recyclerBottom && lastPosition >= totalItemCount - 1)
            || lastVisiblePosition + 1 == totalItemCount) {
      return true;
    }

    // With preLoading on, loading starts early: with 20 items, a last child at position 12 already
    // passes, since 12 >= 20 - 8.
    if(preLoading && lastPosition>=totalItemCount-8){
      return true;
    }
    return false;
  }

  public void setScrollToTopInvalidate(boolean canRefresh){
    scrollToTopInvalidate=canRefresh;
  }

  /**
   * 到达顶部刷新的rollback位置；实现一种Refresh及Rollback的效果;
   * **/
  public void setScrollRollbackPositionRefresh(int i){
    scrollRollback=i;
  }

  /**
   * 预加载
   */
  public void setPreLoading(boolean preLoading) {
    this.preLoading = preLoading;
  }

  @Override
  public void setLayoutManager(LayoutManager layout) {
    // GridLayoutManager is a LinearLayoutManager subclass, so it passes this check if it is
    // horizontal.
    if(!(layout instanceof LinearLayoutManager)){
      throw new IllegalArgumentException("the layout manager must be LinearLayoutManager!");
    }
    if(((LinearLayoutManager) layout).getOrientation() != LinearLayoutManager.HORIZONTAL){
      throw new IllegalArgumentException("the orientation must be LinearLayoutManager.HORIZONTAL!");
    }
    super.setLayoutManager(layout);
  }

  // A null adapter drops the wrapper and passes null on to swapAdapter.
  @Override public void setAdapter(Adapter adapter) {
    if (adapter != null) {
      loadMoreAdapter = new LoadMoreAdapter(adapter);
      try {
        // RecyclerView's observable throws when unregistering an observer it does not hold and
        // when registering one twice; unregistering first, with the error swallowed, lets the same
        // adapter be set again without a duplicate registration.
        adapter.unregisterAdapterDataObserver(observerForwarder);
      } catch (Exception e) {
      }
      adapter.registerAdapterDataObserver(observerForwarder);
    } else {
      loadMoreAdapter = null;
    }
    // swapAdapter with true removes and recycles the views of the previous adapter.
    super.swapAdapter(loadMoreAdapter, true);
  }

  @Override public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent event) {

    if (event == null) return false;

    final int action = event.getActionMasked();
    final int actionIndex = event.getActionIndex();

    switch (action) {
      case MotionEvent.ACTION_DOWN:
        activePointerId = event.getPointerId(0);
        // Adding 0.5 before Math.round rounds up; x = 10.2 becomes round(10.7) = 11, and the same
        // rule is used in ACTION_MOVE so deltas match.
        lastX = Math.round(event.getX() + .5f);
        lastY = Math.round(event.getY() + .5f);
        return super.onInterceptTouchEvent(event);

      case MotionEvent.ACTION_POINTER_DOWN:
        activePointerId = event.getPointerId(actionIndex);
        lastX = Math.round(event.getX(actionIndex) + .5f);
        lastY = Math.round(event.getY(actionIndex) + .5f);
        return super.onInterceptTouchEvent(event);
      case MotionEvent.ACTION_MOVE:
        final int index = event.findPointerIndex(activePointerId);
        // The tracked pointer is absent from this event, so the move is not intercepted.
        if (index < 0) {
          return false;
        }
        final int x = Math.round(event.getX(index) + 0.5f);
        final int y = Math.round(event.getY(index) + 0.5f);
        // Only the start of a drag is gated; once RecyclerView is dragging, the event falls
        // through to the default handling.
        if (getScrollState() != SCROLL_STATE_DRAGGING) {
          final int dx = x - lastX;
          final int dy = y - lastY;
          boolean startScroll = false;

          // With a horizontal layout only the first test applies: slop 8, dx = 20, dy = 5
          // intercepts, while dx = 20, dy = 30 does not, leaving mostly vertical drags to other
          // views.
          if (getLayoutManager().canScrollHorizontally() && Math.abs(dx) > touchSlop
                  && (getLayoutManager().canScrollVertically() || Math.abs(dx) > Math.abs(dy))) {
            startScroll = true;
          }
          if (getLayoutManager().canScrollVertically() && Math.abs(dy) > touchSlop
                  && (getLayoutManager().canScrollHorizontally() || Math.abs(dy) > Math.abs(dx))) {
            startScroll = true;
          }

          DebugLog.info(TAG, "startScroll: " + startScroll);

          // Even when the slop test passes, super still decides and updates its own drag state.
          return startScroll && super.onInterceptTouchEvent(event);
        }
        break;
    }
    return super.onInterceptTouchEvent(event);
  }

  public void setHeaderEnable(boolean enabled) {
    // Needs a prior setAdapter with a non-null adapter, since loadMoreAdapter is used without a
    // check.
    loadMoreAdapter.setHeaderEnabled(enabled);
  }

  // Called by the app when a page arrives, and by ObserverForwarder after every data change with
  // the current hasMore. It cancels any ongoing touch, re-arms the scroll trigger and hides the
  // footer.
  public void setLoadMoreFinish(boolean hasMore) {
    cancelTouchEvent();
    this.loadingMore = false;
    this.loadMoreRequested = false;
    this.hasMore = hasMore;
    if(loadMoreAdapter!=null) {
      loadMoreAdapter.hideLoadMore();
    }
  }

  public void setOnLoadMoreListener(@NonNull OnLoadMoreListener listener) {
    this.loadMoreListener = listener;
  }

  public void setAutoLoadMoreEnable(boolean enable) {
    this.autoLoadMoreEnabled = enable;
  }

  private void setLoadingMore(boolean loadingMore) {
    this.loadingMore = loadingMore;
  }

  /**
   * 取消本次触摸事件
   */
  public void cancelTouchEvent() {
    // A synthetic ACTION_CANCEL at (0, 0) ends any drag in progress, so tracking does not carry on
    // across the data change.
    dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
  }

  public interface OnLoadMoreListener {
    void onLoadMore();
  }

  // Inner class: its header and auto-load flags are the outer view's fields, so setHeaderEnabled
  // and the view share one state.
  public class LoadMoreAdapter extends RecyclerView.Adapter<ViewHolder> {

    public Adapter wrappedAdapter;
    public HeaderViewHolder headerHolder;
    public LoadMoreViewHolder loadMoreHolder;

    public LoadMoreAdapter(Adapter wrappedAdapter) {
      this.wrappedAdapter = wrappedAdapter;
      // Each new wrapper turns the header off, so a header has to be enabled again after every
      // setAdapter.
      setHeaderEnabled(false);
    }

    public void setHeaderEnabled(boolean enabled) {
      headerEnabled = enabled;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
      switch (getItemViewType(position)) {
        // Integer.MIN_VALUE + 10 marks the header and + 11 the footer, values chosen away from
        // normal view type numbers.
        case Integer.MIN_VALUE+10:
          setFullSpan(headerHolder);
          break;
        case Integer.MIN_VALUE+11:
          if (loadMoreHolder != null && loadMoreHolder.loadMoreView != null) {
            // A rebound footer is visible only while a load is requested, so recycling does not
            // bring back a hidden footer.
            int visibility = loadMoreRequested ? VISIBLE : GONE;
            loadMoreHolder.loadMoreView.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(loadMoreHolder.loadMoreView, visibility);
          }
          setFullSpan(loadMoreHolder);
          break;
        default:
          // When a header row is present, adapter positions are shifted by one for the wrapped
          // adapter: position 3 binds wrapped item 2.
          int index = headerEnabled && headerHolder != null ? position - 1 : position;
          wrappedAdapter.onBindViewHolder(holder, index);
          break;
      }
    }

    /**
     * Only staggered-grid layout params are changed; any other params are left as they are.
     */
    public final void setFullSpan(ViewHolder holder) {
      if(holder==null) return;
      ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
      if(layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
        ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        holder.itemView.setLayoutParams(layoutParams);
      }
    }

    @Override
    public int getItemViewType(int position) {
      // The footer takes the last position: with 5 wrapped items and auto-load on, the count is 6
      // and position 5 is the footer.
      int totalCount = getItemCount() - 1;
      if (position == 0 && headerEnabled && headerHolder != null) {
        return Integer.MIN_VALUE + 10;
      }
      if (totalCount == position && autoLoadMoreEnabled) {
        return Integer.MIN_VALUE + 11;
      }
      return wrappedAdapter.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      switch (viewType) {
        case Integer.MIN_VALUE+10:
          // The header is never inflated here; it is whatever headerHolder already holds.
          return headerHolder;
        case Integer.MIN_VALUE+11:
          // The footer holder is inflated lazily once, and the same instance is returned for every
          // later footer request.
          if (loadMoreHolder == null) {
            createLoadMoreHolder(R.layout.item_horizontal_list_loadmore);
          }
          return loadMoreHolder;
        default:
          return wrappedAdapter.onCreateViewHolder(parent, viewType);
      }
    }

    /**
     * 设置自定义加载更多视图
     */
    public void createLoadMoreHolder(int layoutId) {
      // Inflated with a null parent, so the layout's root keeps no params from the RecyclerView
      // until it is attached.
      loadMoreHolder = new LoadMoreViewHolder(LayoutInflater.from(getContext()).inflate(layoutId, null));
    }

    @Override
    public int getItemCount() {
      // Adds one row for the footer when auto-load is on and one for a header when it is enabled
      // and held: 5 items plus both gives 7.
      int itemCount = wrappedAdapter.getItemCount();
      if (autoLoadMoreEnabled) {
        itemCount += 1;
      }
      if (headerEnabled && headerHolder !=null) {
        itemCount += 1;
      }
      return itemCount;
    }

    public void showLoadMore() {
      if (loadMoreHolder != null && loadMoreHolder.loadMoreView != null) {
        loadMoreHolder.loadMoreView.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(loadMoreHolder.loadMoreView, VISIBLE);
      }
    }

    public void hideLoadMore() {
      if (loadMoreHolder != null && loadMoreHolder.loadMoreView != null) {
        loadMoreHolder.loadMoreView.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(loadMoreHolder.loadMoreView, GONE);
      }
    }

    public class HeaderViewHolder extends ViewHolder {

      protected HeaderViewHolder() {
        super(null);
      }
    }

    public class LoadMoreViewHolder extends ViewHolder {

      public View loadMoreView;

      public LoadMoreViewHolder(View itemView) {
        super(itemView);
        // The footer layout must contain a view with id ll_load_more; without it, show and hide do
        // nothing.
        loadMoreView = itemView.findViewById(R.id.ll_load_more);
      }
    }
  }

  public class ObserverForwarder extends AdapterDataObserver {

    public AdapterDataObserver delegate;

    /**
     * RecyclerView registers its own observer on LoadMoreAdapter, not on the caller's adapter;
     * reading its private mObserver field by reflection lets this forwarder pass the wrapped
     * adapter's events to it. On failure delegate stays null and events only reset the load state.
     */
    public ObserverForwarder() {
      try {
        Field field = findField(RecyclerView.class, "mObserver");
        if (field != null) {
          try {
            this.delegate = (AdapterDataObserver) field.get(XHorizontalRecyclerView.this);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    /**
     * Walks up from targetClass through its superclasses to find a declared field, making it
     * accessible; returns null if none is found before Object.
     */
    public Field findField(Class<?> targetClass, String name) {
      Class<?> cls = targetClass;
      while (cls != Object.class) {
        try {
          Field field = cls.getDeclaredField(name);
          field.setAccessible(true);
          return field;
        } catch (Exception e) {
        }
        cls = cls.getSuperclass();
      }
      return null;
    }

    @Override
    public void onChanged() {
      // Each callback relays positions unchanged, then clears the load state while keeping
      // hasMore, so any data change ends the current load.
      if (delegate != null) delegate.onChanged();
      setLoadMoreFinish(hasMore);
    }

    @Override public void onItemRangeChanged(int positionStart, int itemCount) {
      if (delegate != null) delegate.onItemRangeChanged(positionStart, itemCount);
      setLoadMoreFinish(hasMore);
    }

    @Override public void onItemRangeInserted(int positionStart, int itemCount) {
      if (delegate != null) delegate.onItemRangeInserted(positionStart, itemCount);
      setLoadMoreFinish(hasMore);
    }

    @Override public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
      if (delegate != null) delegate.onItemRangeMoved(fromPosition, toPosition, itemCount);
      setLoadMoreFinish(hasMore);
    }

    @Override public void onItemRangeRemoved(int positionStart, int itemCount) {
      if (delegate != null) delegate.onItemRangeRemoved(positionStart, itemCount);
      setLoadMoreFinish(hasMore);
    }

    @Override public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
      if (delegate != null) delegate.onItemRangeChanged(positionStart, itemCount, payload);
      setLoadMoreFinish(hasMore);
    }
  }
}
