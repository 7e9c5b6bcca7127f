package app.decoration;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpacingItemDecorationTest {

    static RecyclerView list(RecyclerView.LayoutManager lm, int count) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = new View(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });
        activity.setContentView(recyclerView);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 600, 1000);
        return recyclerView;
    }

    static Rect offsets(RecyclerView.ItemDecoration decoration, RecyclerView recyclerView, int position) {
        Rect rect = new Rect();
        View child = recyclerView.getLayoutManager().findViewByPosition(position);
        decoration.getItemOffsets(rect, child, recyclerView, new RecyclerView.State());
        return rect;
    }

    @Test
    public void gridSpacingSharesTheGapsBetweenColumnsAndEdges() {
        RecyclerView recyclerView = list(new GridLayoutManager(null, 3), 6);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(30);
        assertEquals(new Rect(30, 30, 10, 30), offsets(decoration, recyclerView, 0));
        assertEquals(new Rect(20, 30, 20, 30), offsets(decoration, recyclerView, 1));
        assertEquals(new Rect(10, 0, 30, 30), offsets(decoration, recyclerView, 5));
    }

    @Test
    public void linearSpacingHalvesTheGapBetweenItems() {
        RecyclerView recyclerView = list(new LinearLayoutManager(null), 3);
        LinearSpacingItemDecoration decoration = new LinearSpacingItemDecoration(20);
        assertEquals(new Rect(20, 20, 20, 10), offsets(decoration, recyclerView, 0));
        assertEquals(new Rect(20, 10, 20, 10), offsets(decoration, recyclerView, 1));
        assertEquals(new Rect(20, 10, 20, 20), offsets(decoration, recyclerView, 2));
    }
}
