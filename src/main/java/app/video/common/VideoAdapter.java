/*
 * Binds each video's title into a row inflated from video_item, whose root must be a TextView for
 * the cast in binding. The list is the caller's own object, not a copy, so videos the caller
 * appends show up once the adapter is notified.
 */
package app.video.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britetia.video.RemoteFragment;
import com.britetia.videogametrailers.R;

import java.util.ArrayList;

/**
 * Shows each video's title in a row, and asks for more when the last row is bound.
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<Video> videos;
    public RemoteFragment.AdapterListener listener;

    public VideoAdapter(ArrayList<Video> videos, RemoteFragment.AdapterListener listener) {
        this.videos = videos;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(videos.get(position).title);
        // The lambda keeps the position from bind time and returns the listener's answer as the
        // long click's result.
        holder.itemView.setOnLongClickListener(view -> listener.onItemLongClick(position));
        // Runs on every bind of the last row, so scrolling away and back calls onLoadMore again;
        // with three videos, binding position 2 fires it.
        if (position == videos.size() - 1) {
            listener.onLoadMore();
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
