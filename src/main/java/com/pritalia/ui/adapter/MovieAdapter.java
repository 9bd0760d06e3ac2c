/*
 * Shows a RecyclerView list of header rows and movie rows, built from a list and a selected cinema
 * that are supplied together through setData. getItemViewType picks each row's layout from its
 * position and the row bean's type. onCreateViewHolder then builds either a header view or a
 * MovieItemView, and onBindViewHolder gives header rows the selected cinema and movie rows their
 * MovieRowBean. Tapping a movie row opens MovieDetailFragment through the hosting
 * ContainerActivity.
 */
package com.pritalia.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritalia.R;
import com.pritalia.datas.bean.Movie;
import com.pritalia.datas.bean.Store;
import com.pritalia.ui.activity.ContainerActivity;
import com.pritalia.ui.bean.MovieRowBean;
import com.pritalia.ui.component.MovieItemView;
import com.pritalia.ui.fragment.cinemas.MovieDetailFragment;
import com.pritalia.ui.fragment.common.URContainerFragment;
import com.pritalia.ui.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the row type value in MovieRowBean that marks a header. getItemViewType maps it to
     * ITEM_MOVIE_HEADER, which is the view type holders are actually created for.
     */
    private static final int ITEM_HEADER = 0;
    private static final int ITEM_MOVIE = 1;
    private static final int ITEM_MOVIE_HEADER = 2;

    private List<Object> mData = new ArrayList<>();
    private ContainerActivity mActivity;
    Store selectedCinema;

    public MovieAdapter(ContainerActivity activity) {
        mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        View v;

        switch (viewType) {
            case ITEM_MOVIE_HEADER:
                // The header is inflated without a parent, so the layout's root params are
                // dropped; the explicit RecyclerView.LayoutParams make it full width and content
                // height.
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.film_header, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                vh = new HeaderViewHolder(v);
                break;

            // Handles ITEM_MOVIE, the only other type getItemViewType returns.
            default:
                v = new MovieItemView(parent.getContext());
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                vh = new MyMovieViewHolder(v);

        }
        return vh;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        switch (viewType) {
            // Header rows show the cinema given to setData.
            case ITEM_MOVIE_HEADER:
                ((HeaderViewHolder) holder).bind(selectedCinema);
                break;
            case ITEM_MOVIE:
                ((MyMovieViewHolder) holder).bind((MovieRowBean) mData.get(position), position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // the first row and header rows use the header layout
        if (position == 0 || ((MovieRowBean) mData.get(position)).getType() == ITEM_HEADER) {
            return ITEM_MOVIE_HEADER;
        }
        return ITEM_MOVIE;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Replaces the list and the cinema without notifying the adapter. The caller's list is kept as
     * is rather than copied, so later changes to it appear here on the next bind.
     */
    public void setData(Store store, List<Object> objects) {
        mData = objects;
        this.selectedCinema = store;
    }

    public class MyMovieViewHolder extends RecyclerView.ViewHolder {

        MovieItemView mView;

        private MyMovieViewHolder(View v) {
            super(v);
            // Only movie item views get the grey background.
            if (v instanceof MovieItemView) {
                mView = (MovieItemView) v;
                if (mActivity != null && mActivity.getResources() != null) {
                    int bg = mActivity.getResources().getColor(R.color.LIGHT_GREY);
                    mView.setBackgroundColor(bg);
                }
            }
        }

        public void bind(final MovieRowBean row, int pos) {
            // The adapter position is passed for both index arguments of MovieItemView.bind.
            mView.bind(row, pos, pos);
            // The listener is replaced on every bind, so a recycled view opens the movie of the
            // row it currently shows. Tapping a row that has no movie does nothing.
            mView.setOnClickListener(v -> {

                Movie movie = row.getMovie();

                if (movie != null) {
                    Bundle argsBundle = new Bundle();
                    argsBundle.putSerializable("MOVIE_KEY", movie);

                    URContainerFragment detailFragment = new MovieDetailFragment();
                    detailFragment.setArguments(argsBundle);

                    mActivity.changeMainFragment(detailFragment, true, true);
                }
            });
        }

    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        View myView;
        TextView cinemaLocation;


        public HeaderViewHolder(View itemView) {
            super(itemView);
            myView = itemView;
            cinemaLocation = myView.findViewById(com.pritalia.garbera.R.id.zoneTextView);
        }

        /**
         * Visibility is set in both branches because holders are recycled. A null cinema hides the
         * whole header, while a cinema with no area level keeps the header but hides the location
         * text.
         */
        public void bind(Store cinema) {
            if (cinema == null)
                myView.setVisibility(View.GONE);
            else {
                myView.setVisibility(View.VISIBLE);
                cinemaLocation.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(cinema.getAreaLevel()))
                    cinemaLocation.setText(cinema.getAreaLevel());
                else
                    cinemaLocation.setVisibility(View.GONE);
            }
        }

    }
}
