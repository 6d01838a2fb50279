/*
 * Shows banner images in a RecyclerView, one slide per banner, and loads each image with Glide
 * while a spinner is visible. submit replaces the whole list, keeps only banners that have a
 * non-blank URL, and returns how many were kept. A click passes the bound banner to the
 * OnBannerClick given at construction. When the first slide's image loads, its width-to-height
 * ratio goes to an optional OnImageReady.
 */
package com.draderex.app.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.draderex.app.R;
import com.draderex.app.data.models.response.BannerResponse;

import java.util.ArrayList;
import java.util.List;

public class BannerSlideAdapter extends RecyclerView.Adapter<BannerSlideAdapter.SlideHolder> {

    public interface OnBannerClick { void onBannerClick(BannerResponse.Banner b); }

    /**
     * Receives the decoded image's width divided by its height; a 1200 by 400 image gives 3.0.
     */
    public interface OnImageReady { void onImageReady(float firstBannerAspect); }

    private final List<BannerResponse.Banner> banners = new ArrayList<>();
    private final OnBannerClick listener;
    /**
     * This field is read only when a load finishes, so setting it after slides are bound still
     * applies to later loads.
     */
    private OnImageReady imageReadyListener;

    public void setOnImageReady(OnImageReady onImageReady) {
        this.imageReadyListener = onImageReady;
    }

    public BannerSlideAdapter(OnBannerClick listener) {
        this.listener = listener;
    }

    // Returns number of valid banners (those with non-blank URLs)
    public int submit(List<BannerResponse.Banner> items) {
        // The list is cleared before filtering, so null input, or input with no usable URL, leaves
        // the adapter empty and returns 0. A URL made only of spaces counts as blank.
        banners.clear();
        if (items != null) {
            for (BannerResponse.Banner b : items) {
                if (b != null && b.getBannerUrl() != null && !b.getBannerUrl().trim().isEmpty()) {
                    banners.add(b);
                }
            }
        }
        notifyDataSetChanged();
        return banners.size();
    }

    @NonNull
    @Override
    public SlideHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_slide, parent, false);
        return new SlideHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SlideHolder h, int position) {
        h.bind(banners.get(position));
    }

    @Override
    public int getItemCount() { return banners.size(); }

    class SlideHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final ProgressBar progress;

        SlideHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivSlide);
            progress = itemView.findViewById(R.id.slideProgress);
        }

        void bind(BannerResponse.Banner b) {
            // Holders are recycled, so the spinner is made visible again on every bind; either
            // listener callback hides it.
            progress.setVisibility(View.VISIBLE);
            // With no downsampling and ARGB_8888, the image is decoded at its source size and full
            // colour depth. fitCenter then scales it to fit inside the view without cropping.
            Glide.with(image.getContext())
                    .load(b.getBannerUrl())
                    .downsample(DownsampleStrategy.NONE)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .fitCenter()
                    .listener(new RequestListener<Drawable>() {
                        @Override public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> t, boolean first) {
                            progress.setVisibility(View.GONE); return false;
                        }
                        @Override public boolean onResourceReady(Drawable r, Object m, Target<Drawable> t, DataSource ds, boolean first) {
                            progress.setVisibility(View.GONE);
                            // The position is checked when the load finishes, not at bind time, so
                            // a holder recycled away from slide 0 does not report. A zero width or
                            // height is skipped so the division cannot fail. A rebind of slide 0
                            // can report again.
                            if (imageReadyListener != null && getAbsoluteAdapterPosition() == 0
                                    && r != null && r.getIntrinsicWidth() > 0 && r.getIntrinsicHeight() > 0) {
                                imageReadyListener.onImageReady((float) r.getIntrinsicWidth() / r.getIntrinsicHeight());
                            }
                            // Returning false lets Glide still put the result into the ImageView
                            // itself.
                            return false;
                        }
                    })
                    .into(image);
            itemView.setOnClickListener(x -> { if (listener != null) listener.onBannerClick(b); });
        }
    }
}
