/*
 * Binds each VideoData to a row by writing title and description and loading an image from the
 * video's URL through Glide, with a placeholder while it loads. The list is used as given and
 * never copied, and the listener receives the item bound at tap time.
 */
package com.draderex.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.draderex.app.R;
import com.draderex.app.data.models.DataClass.VideoData;

import java.util.List;

/** Tutorial video rows: title, description and a frame of the video; a tap hands the video to the listener. */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    public interface OnVideoClickListener {
        void onVideoClick(VideoData video);
    }

    private final Context context;
    /**
     * Kept by reference and may be null; getItemCount then reports zero, so onBindViewHolder never
     * reads it.
     */
    private final List<VideoData> videos;
    private final OnVideoClickListener listener;

    public VideoAdapter(Context context, List<VideoData> videos, OnVideoClickListener listener) {
        this.context = context;
        this.videos = videos;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context instead of the parent's.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder h, int position) {
        VideoData video = videos.get(position);
        h.txtTitle.setText(video.getTitle());
        h.txtDesc.setText(video.getDescription());
        // Glide is given the video URL itself, not a separate thumbnail URL.
        Glide.with(context)
                .load(video.getUrl())
                .placeholder(R.drawable.ic_image_placeholder)
                .into(h.imgThumbnail);
        // The listener is required, since it is called without a null check.
        h.itemView.setOnClickListener(v -> listener.onVideoClick(video));
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView txtTitle, txtDesc;
        final ImageView imgThumbnail;

        ViewHolder(@NonNull View v) {
            super(v);
            txtTitle = v.findViewById(R.id.txtTitle);
            txtDesc = v.findViewById(R.id.txtDesc);
            imgThumbnail = v.findViewById(R.id.imgThumbnail);
        }
    }
}
