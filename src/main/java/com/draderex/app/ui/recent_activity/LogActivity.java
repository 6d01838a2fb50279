/*
 * Shows the log layout edge to edge, with a back button that plays a short press animation and
 * closes the screen.
 */
package com.draderex.app.ui.recent_activity;

import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import com.draderex.app.R;

public class LogActivity extends AppCompatActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_log);
        
        // Setup navigation
        findViewById(R.id.btnBack).setOnClickListener(v -> {
            animateClick(findViewById(R.id.btnBack));
            finish();
        });
    }
    
    /**
     * Shrinks the view to 90% over 100 ms, then the end action scales it back to full size over
     * another 100 ms, so one press animates for about 200 ms in all.
     */
    private void animateClick(View view) {
        view.animate()
            .scaleX(0.9f)
            .scaleY(0.9f)
            .setDuration(100)
            .withEndAction(() -> {
                view.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(100)
                    .start();
            })
            .start();
    }}
