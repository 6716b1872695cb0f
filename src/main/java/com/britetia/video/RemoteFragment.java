/*
 * Shows a scrolling list of videos from a VideoViewModel that lives in the activity's
 * ViewModelStore: a three-column staggered grid in landscape, a single vertical list otherwise.
 * onCreate fetches the view model, onCreateView builds the RecyclerView, and onActivityCreated
 * uses both to attach the adapter, the tap handler and the first load. So onActivityCreated only
 * works after those two steps have run. The adapter, the long-click handler and the tap handler
 * all read the videos list the fragment took from the view model, and each load reports inserted
 * ranges that are passed straight to the adapter.
 */
package com.britetia.video;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.video.common.AdManager;
import app.video.common.RecyclerItemClickListener;
import app.video.common.Video;
import app.video.common.VideoAdapter;
import app.video.common.VideoViewModel;

import com.britetia.videogametrailers.R;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class RemoteFragment extends Fragment {

    /**
     * Lets VideoAdapter report long clicks and requests for more items; the one implementation is
     * the anonymous class in onActivityCreated.
     */
    public interface AdapterListener {
        boolean onItemLongClick(int itemPosition);

        void onLoadMore();
    }

    public static final String TAG = RemoteFragment.class.getSimpleName();

    /**
     * Set in onCreate and read in onActivityCreated and in every adapter and load callback, so it
     * must be assigned before any of them run.
     */
    public VideoViewModel viewModel;
    public ArrayList<Video> videos;
    public VideoAdapter videoAdapter;

    // Declare UI references
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public TextView noContentTextView;

    public AdManager adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtain the view model shared through the activity's store
        FragmentActivity activity = getActivity();
        // Does the same lookup as new ViewModelProvider(activity).get(VideoViewModel.class): any
        // caller that uses the activity's store and the default key gets this same instance.
        ViewModelStore store = activity.getViewModelStore();
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        String canonicalName = VideoViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // For example, this gives
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.video.common.VideoViewModel", the
        // key the default provider lookup uses.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel model = store.get(key);
        // isInstance is false for a null model, so an empty store slot falls through to creating a
        // new instance; a model found in the store is reused and handed to onRequery when the
        // factory supports it.
        if (VideoViewModel.class.isInstance(model)) {
            if (factory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) factory).onRequery(model);
            }
        } else {
            model = factory.create(VideoViewModel.class);
            // Storing replaces whatever sat under the key, and any entry pushed out this way is
            // cleared.
            store.put(key, model);
        }
        viewModel = (VideoViewModel) model;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.video_view, container, false);

        recyclerView = view.findViewById(R.id.video_recycler_view);
        // Tells RecyclerView that adapter changes do not change its own size, so inserted ranges
        // don't force it to measure itself again.
        recyclerView.setHasFixedSize(true);

        // If the screen is landscape...
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        } else {
            // If the screen is portrait...
            // false keeps items in top-to-bottom order.
            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        }
        recyclerView.setLayoutManager(layoutManager);

        // Only the first-load onComplete callback uses this view, to replace the list with an
        // error text.
        noContentTextView = view.findViewById(R.id.video_no_content_text_view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set up the ads
        adManager = new AdManager(getActivity());

        videos = viewModel.getVideos();
        videoAdapter = new VideoAdapter(videos, new AdapterListener() {
            public boolean onItemLongClick(int itemPosition) {
                // itemPosition indexes the same videos list the adapter was built with, and the
                // view model's answer is returned to the adapter unchanged.
                return viewModel.handleLongClick(videos.get(itemPosition));
            }

            public void onLoadMore() {
                // Load more videos
                if(viewModel.canLoadMore()) {
                    // Unlike the first load, this call ignores onComplete, so a later page that
                    // finishes never hides the list.
                    viewModel.loadVideos(new VideoViewModel.LoadCallback() {

                        @Override
                        public void onItemRangeInserted(int positionStart, int itemCount) {
                            // With positionStart 20 and itemCount 10, rows 20 to 29 are inserted
                            // without rebinding rows 0 to 19.
                            videoAdapter.notifyItemRangeInserted(positionStart, itemCount);
                        }

                        @Override
                        public void onComplete() {

                        }

                    });
                }
            }
        });
        recyclerView.setAdapter(videoAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int itemPosition) {

                // Show an ad
                InterstitialAd interstitialAd = adManager.interstitialAd;
                // The ad is shown only when it exists, has loaded and ads are not disabled; in
                // every case the player is started right after.
                if (interstitialAd != null && interstitialAd.isLoaded() && !adManager.adsDisabled) {
                    adManager.interstitialAd.show();
                }

                // VideoPlayerActivity reads the tapped video's id under KEY_VIDEO_ID in its
                // onCreate.
                Intent intent = new Intent(getActivity(),
                        VideoPlayerActivity.class)
                        .putExtra(VideoPlayerActivity.KEY_VIDEO_ID,
                            videos.get(itemPosition).videoId);
                RemoteFragment.this.startActivity(intent);
            }
        }));

        // If the videos ArrayList starts off empty...
        if(videos.isEmpty()) {
            viewModel.loadVideos(new VideoViewModel.LoadCallback() {

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    videoAdapter.notifyItemRangeInserted(positionStart, itemCount);
                }

                // Whenever this callback runs, it hides the list and shows the error text,
                // whatever ranges were inserted before it.
                @Override
                public void onComplete() {
                    // Hide the RecyclerView
                    recyclerView.setVisibility(View.GONE);
                    // Display "no content" text
                    noContentTextView.setText(getString(R.string.error_service_temporarily_unavailable));
                    noContentTextView.setVisibility(View.VISIBLE);
                }
            });
        }

    }



}
