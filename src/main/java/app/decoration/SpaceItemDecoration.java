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

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (spaces != null) {
            outRect.set(spaces);
            return;
        }
        outRect.set(space, space, space, space);
    }
}
