package adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BaseListAdapterTest {

    static class TextAdapter extends BaseListAdapter<String> {
        TextAdapter(Activity activity) {
            super(activity);
        }

        @Override
        public int getItemLayoutId(int itemType) {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void bindViewHolder(ViewHolder holder, int viewType, int position) {
            ((TextView) holder.itemView).setText(getItem(position));
        }

        @Override
        public ViewHolder createViewHolder(View view, int viewType) {
            return new ViewHolder(view);
        }
    }

    @Test
    public void rowsShowTheItemsAndClicksReportTheirPosition() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        activity.setContentView(list);
        final TextAdapter adapter = new TextAdapter(activity);
        final int[] clicked = {-1};
        adapter.setOnItemClickListener((view, position) -> clicked[0] = position);
        list.setAdapter(adapter);

        // items added from a worker thread reach the list through the main-thread handler
        Thread worker = new Thread(() -> adapter.addItems(Arrays.asList("red", "blue")));
        worker.start();
        worker.join();
        ShadowLooper.idleMainLooper();
        list.layout(0, 0, 400, 800);

        assertEquals(2, list.getChildCount());
        TextView second = (TextView) list.getChildAt(1);
        assertEquals("blue", second.getText().toString());
        second.performClick();
        assertEquals(1, clicked[0]);
    }
}
