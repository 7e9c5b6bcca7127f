package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表条目四周留出相同的间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public final int space;

    public SpaceItemDecoration(@Px int space) {
        this.space = space;
    }

    //四边分别的间距（泳装搭配列表）；includeEdge 保留调用方的参数
    private Rect spaces;

    public SpaceItemDecoration(Rect spaces, boolean includeEdge) {
        this.space = 0;
        this.spaces = spaces;
    }

    //横向列表：条目之间 space，首尾两端 edgeSpace（支付成功页的推荐商品）
    private int edgeSpace = -1;

    public SpaceItemDecoration(@Px int space, @Px int edgeSpace) {
        this.space = space;
        this.edgeSpace = edgeSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (edgeSpace >= 0) {
            int position = parent.getChildAdapterPosition(view);
            outRect.set(position == 0 ? edgeSpace : 0, 0, position == state.getItemCount() - 1 ? edgeSpace : space, 0);
            return;
        }
        if (spaces != null) {
            outRect.set(spaces);
            return;
        }
        outRect.set(space, space, space, space);
    }
}
