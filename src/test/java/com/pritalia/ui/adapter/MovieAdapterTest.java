/*
 * Checks MovieAdapter inside a launched ContainerActivity: which row view each MovieRowBean gets,
 * what headers show for a store, that clicking a movie row opens MovieDetailFragment, and that a
 * reused header view shows the latest store. show builds a RecyclerView in the activity's
 * container and idles the main looper so rows are bound before the tests read them.
 */
package com.pritalia.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritalia.R;
import com.pritalia.datas.bean.Movie;
import com.pritalia.datas.bean.Store;
import com.pritalia.ui.activity.ContainerActivity;
import com.pritalia.ui.bean.MovieRowBean;
import com.pritalia.ui.component.MovieItemView;
import com.pritalia.ui.fragment.cinemas.MovieDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MovieAdapterTest {

    private ContainerActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(ContainerActivity.class).setup().get();
    }

    /**
     * The varargs rows are copied into a new ArrayList, which setData receives along with the
     * store.
     */
    private RecyclerView show(Store cinema, Object... rows) {
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        MovieAdapter adapter = new MovieAdapter(activity);
        adapter.setData(cinema, new ArrayList<>(Arrays.asList(rows)));
        recyclerView.setAdapter(adapter);
        ((ViewGroup) activity.findViewById(R.id.container)).addView(recyclerView);
        // Without idling, the RecyclerView has not laid out or bound any child yet.
        shadowOf(Looper.getMainLooper()).idle();
        return recyclerView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showsHeaderAndMovieRows() {
        // The expected rows show that position 0 is shown as a header whatever its type, that type
        // 0 rows are headers, and that the movie row at position 2 gets the LIGHT_GREY background.
        RecyclerView list = show(new Store("Level 1"), new MovieRowBean(1, new Movie("Alien")),
                new MovieRowBean(0, null), new MovieRowBean(1, new Movie("Heat")));

        assertEquals(3, list.getChildCount());
        assertEquals("Level 1", text(list.getChildAt(0), R.id.zoneTextView));
        assertEquals("Level 1", text(list.getChildAt(1), R.id.zoneTextView));
        MovieItemView movieRow = (MovieItemView) list.getChildAt(2);
        assertEquals("Heat", text(movieRow, R.id.movieTitleTextView));
        assertEquals(activity.getColor(R.color.LIGHT_GREY), ((ColorDrawable) movieRow.getBackground()).getColor());
    }

    @Test
    public void clickOnMovieOpensItsDetail() {
        RecyclerView list = show(new Store("Level 1"), new MovieRowBean(0, null),
                new MovieRowBean(1, new Movie("Alien")), new MovieRowBean(1, null));

        // Position 2 is a movie row with no movie; clicking it is expected to open nothing, so the
        // container stays empty.
        list.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container));

        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment detail = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(detail instanceof MovieDetailFragment);
        assertEquals("Alien", ((Movie) detail.requireArguments().getSerializable("MOVIE_KEY")).getTitle());
        assertEquals("Alien", text(detail.requireView(), R.id.movieDetailTitleTextView));
        // The detail is added to the back stack, giving one entry.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void headerHidesEmptyAreaLevelAndMissingCinema() {
        // An empty area level hides only the zone text, while the header stays visible.
        View header = show(new Store(""), new MovieRowBean(0, null)).getChildAt(0);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.zoneTextView).getVisibility());

        // With no store at all the whole header is hidden.
        header = show(null, new MovieRowBean(0, null)).getChildAt(0);
        assertEquals(View.GONE, header.getVisibility());
    }

    @Test
    public void recycledHeaderShowsTheNextCinema() {
        // The same header view is bound three times: no store, an empty area level, then "Level
        // 2"; the last bind must undo both earlier hidings.
        RecyclerView list = show(null, new MovieRowBean(0, null));
        rebind(list, new Store(""));
        rebind(list, new Store("Level 2"));

        View header = list.getChildAt(0);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals(View.VISIBLE, header.findViewById(R.id.zoneTextView).getVisibility());
        assertEquals("Level 2", text(header, R.id.zoneTextView));
    }

    private void rebind(RecyclerView list, Store cinema) {
        MovieAdapter adapter = (MovieAdapter) list.getAdapter();
        adapter.setData(cinema, new ArrayList<>(Arrays.asList(new MovieRowBean(0, null))));
        // notifyDataSetChanged plus idling makes the list rebind its header, reusing the view from
        // the previous bind.
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
