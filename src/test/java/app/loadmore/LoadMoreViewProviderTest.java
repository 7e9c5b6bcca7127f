package app.loadmore;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.jalrirex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreViewProviderTest {

    @Test
    public void showsOnlyTheViewOfTheCurrentState() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        FrameLayout parent = new FrameLayout(activity);
        LoadMoreViewProvider provider = new LoadMoreViewProvider();
        View row = provider.createLoadMoreView(parent);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) { };

        provider.convert(holder, LoadMoreStatus.Loading);
        assertEquals(View.VISIBLE, provider.getLoadingView(holder).getVisibility());
        assertEquals(View.GONE, provider.getLoadEndView(holder).getVisibility());

        provider.convert(holder, LoadMoreStatus.End);
        assertEquals(View.GONE, provider.getLoadingView(holder).getVisibility());
        TextView end = (TextView) provider.getLoadEndView(holder);
        assertEquals(View.VISIBLE, end.getVisibility());
        assertEquals("No more items", end.getText().toString());
    }
}
