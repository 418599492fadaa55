/*
 * Filters the passed paths, clamps the start index into range and keeps mPosition as the cursor
 * that the tap handler advances and show renders.
 */
package com.ralrorex.ball.module.voice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.R;
import com.ralrorex.ball.glide.ImageLoad;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen preview of the pictures picked for a post; a tap on the picture shows the next one.
 * The add tile ("button") of the picture grid is not a picture and is left out.
 */
public class PreviewActivity extends AppCompatActivity {
    private static final String KEY_PATHS = "paths";
    private static final String KEY_POSITION = "position";
    private final List<String> mPaths = new ArrayList<>();
    private int mPosition;

    public static void start(Activity activity, List<String> paths, int position) {
        Intent intent = new Intent(activity, PreviewActivity.class);
        // Copied into an ArrayList because the string-list intent extra takes that type.
        intent.putStringArrayListExtra(KEY_PATHS, new ArrayList<>(paths));
        intent.putExtra(KEY_POSITION, position);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        List<String> paths = getIntent().getStringArrayListExtra(KEY_PATHS);
        if (paths != null) {
            for (String path : paths) {
                // The filtered list is what the position and the n/total title count against.
                if (!"button".equals(path)) {
                    mPaths.add(path);
                }
            }
        }
        // Clamps into 0..size-1: with 3 paths a position of 5 becomes 2 and -1 becomes 0. With no
        // paths, min gives -1 and max lifts it to 0, and show then returns early.
        mPosition = Math.max(0, Math.min(getIntent().getIntExtra(KEY_POSITION, 0), mPaths.size() - 1));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.iv_preview).setOnClickListener(v -> {
            if (!mPaths.isEmpty()) {
                // Wraps around: on the last of 3 pictures, (2 + 1) % 3 brings it back to 0.
                mPosition = (mPosition + 1) % mPaths.size();
                show();
            }
        });
        show();
    }

    private void show() {
        // With nothing to show, the image and title stay as the layout defines them.
        if (mPaths.isEmpty()) {
            return;
        }
        ImageLoad.loadImage(this, mPaths.get(mPosition), (ImageView) findViewById(R.id.iv_preview));
        ((TextView) findViewById(R.id.tv_title)).setText((mPosition + 1) + "/" + mPaths.size());
    }
}
