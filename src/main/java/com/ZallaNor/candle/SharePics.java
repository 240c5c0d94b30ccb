/*
 * onCreate reads the content URI from the starting intent into imageUri and loads it into the
 * image view. sendImage is run from the screen's Share control and later offers that same URI to
 * other apps through a system chooser.
 */
package com.ZallaNor.candle;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the picture that SaveImages or ShareImages stored, given as the intent's data, and sends
 * it on.
 */
public class SharePics extends AppCompatActivity {

    Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share_pics);

        imageUri = getIntent().getData();
        ImageView picture = findViewById(R.id.sharedImgId);
        picture.setImageURI(imageUri);
    }

    public void sendImage(View view) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/*");
        send.putExtra(Intent.EXTRA_STREAM, imageUri);
        // Lets whichever app is picked in the chooser read the content URI passed as the stream.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(send, null));
    }
}
