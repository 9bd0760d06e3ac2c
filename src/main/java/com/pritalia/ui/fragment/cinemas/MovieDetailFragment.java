/*
 * Inflates the movie detail layout and fills its title from the Movie stored under "MOVIE_KEY" in
 * the fragment's arguments.
 */
package com.pritalia.ui.fragment.cinemas;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritalia.R;
import com.pritalia.datas.bean.Movie;
import com.pritalia.ui.fragment.common.URContainerFragment;

/**
 * Shows the movie passed under "MOVIE_KEY" in its arguments.
 */
public class MovieDetailFragment extends URContainerFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movie_detail, container, false);
        // The caller must put a Movie under "MOVIE_KEY"; requireArguments() throws when no
        // arguments were set.
        Movie movie = (Movie) requireArguments().getSerializable("MOVIE_KEY");
        TextView titleTextView = view.findViewById(R.id.movieDetailTitleTextView);
        titleTextView.setText(movie.getTitle());
        return view;
    }
}
