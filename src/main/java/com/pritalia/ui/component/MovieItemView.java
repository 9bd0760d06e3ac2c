/*
 * A row view that inflates its layout into itself once and, on each bind, shows the title of the
 * row's movie, or clears the text when the row has none.
 */
package com.pritalia.ui.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pritalia.R;
import com.pritalia.datas.bean.Movie;
import com.pritalia.ui.bean.MovieRowBean;

/**
 * A movie row of the movie list: shows the title of the row's movie.
 */
public class MovieItemView extends FrameLayout {

    private final TextView mTitleTextView;

    public MovieItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.movie_item_view, this);
        mTitleTextView = findViewById(R.id.movieTitleTextView);
    }

    public void bind(MovieRowBean row, int position, int index) {
        Movie movie = row.getMovie();
        // Null clears the text, so a recycled view never keeps an earlier title.
        mTitleTextView.setText(movie != null ? movie.getTitle() : null);
    }
}
