/*
 * Prints rather than asserts: the names of the started application and activity, the text of each
 * bound row and the title shown by the opened detail.
 */
package com.pritalia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.URApplication;
import com.pritalia.datas.bean.Movie;
import com.pritalia.datas.bean.Store;
import com.pritalia.ui.activity.ContainerActivity;
import com.pritalia.ui.adapter.MovieAdapter;
import com.pritalia.ui.bean.MovieRowBean;
import com.pritalia.ui.component.MovieItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Starts the app under Robolectric as Android does (URApplication, then the launcher
 * ContainerActivity), shows a cinema's movie list in it and opens the first movie.
 * Run with: mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // setup() takes the activity through create, start and resume, so its layout and
        // R.id.container exist.
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class).setup().get();
        System.out.println("Started " + URApplication.Companion.getInstance().getClass().getName()
                + " and " + activity.getClass().getName());

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        MovieAdapter adapter = new MovieAdapter(activity);
        // One header row (type 0, no movie) then two movie rows, bound at positions 0, 1 and 2.
        adapter.setData(new Store("Level 2"), new ArrayList<>(Arrays.asList(new MovieRowBean(0, null),
                new MovieRowBean(1, new Movie("Alien")), new MovieRowBean(1, new Movie("Heat")))));
        list.setAdapter(adapter);
        ((ViewGroup) activity.findViewById(R.id.container)).addView(list);
        // Idling the main looper lets the RecyclerView lay out and bind its rows before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            boolean movie = row instanceof MovieItemView;
            // Rows are told apart by view class; a header's text is its zone view, which shows the
            // store's area level.
            TextView text = row.findViewById(movie ? R.id.movieTitleTextView : R.id.zoneTextView);
            System.out.println((movie ? "Movie row: " : "Header row: ") + text.getText());
        }

        // Position 1 is the first movie row; after the click, idling lets the fragment transaction
        // commit so the detail is in the container.
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment detail = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        TextView title = detail.requireView().findViewById(R.id.movieDetailTitleTextView);
        System.out.println("Opened " + detail.getClass().getSimpleName() + ": " + title.getText());
    }
}
