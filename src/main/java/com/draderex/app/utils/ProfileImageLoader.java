/*
 * Loads a user's profile photo into an avatar view, cropped to a circle. With no photo URL the
 * placeholder shows; while loading, and if the load fails, the placeholder shows too.
 */
package com.draderex.app.utils;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;

public final class ProfileImageLoader {

    private ProfileImageLoader() {}

    public static void load(ImageView view, String photoUrl, @DrawableRes int placeholder) {
        if (view == null) return;
        if (photoUrl == null || photoUrl.trim().isEmpty()) {
            // A load still running for an earlier photo must not replace the placeholder later.
            Glide.with(view).clear(view);
            view.setImageResource(placeholder);
            return;
        }
        Glide.with(view)
                .load(photoUrl.trim())
                .circleCrop()
                .placeholder(placeholder)
                .error(placeholder)
                .into(view);
    }
}
