/*
 * Builds a picture of one or two strings from the launching intent, one drawable per letter, and
 * lets the user save or share a capture of it while banner and interstitial ads are shown.
 * onCreate reads the strings and a style number, works out one pixel width for every letter image
 * from the screen width and the longer string, and fills two rows through CreateImg and
 * CreateImg2. Saving and sharing both pass through isStoragePermissionGranted, which keeps the
 * pending choice in count_save_or_share so onRequestPermissionsResult can finish it after the
 * system prompt. SaveImages or ShareImages then turn OutputImg into a bitmap, store it in the
 * media store, open SharePics with its Uri and finish with displayInterstitialAd. The interstitial
 * field is filled and cleared by asynchronous load and show callbacks, and every display call
 * starts a new load.
 */
package com.ZallaNor.candle;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Holds all state for one screen: the strings and style taken from the intent, the computed image
 * width, the pending save-or-share choice and the ad objects. None of this state is saved across
 * recreation, so onCreate rebuilds everything from the intent each time.
 */
public class EditorActivity extends AppCompatActivity{

    /**
     * OutputImg is the view that screenShot captures for both saving and sharing. linImgs receives
     * one ImageView for each letter of Name, and linImgs2 one for each letter of Name2; linImgs2
     * is hidden when Name2 is empty.
     */
    LinearLayout OutputImg,linImgs,linImgs2;
    LinearLayout adLayout;

    /**
     * Count picks the drawable set used for every letter. It comes from the "count" extra and
     * defaults to 1, and only the values 1 through 6 add any images.
     */
    int Count;
    /**
     * Name and Name2 are the two strings to draw. chars and chars2 hold the same text as arrays,
     * so each array has the same length as its string and the letter loops can index both with one
     * counter.
     */
    String Name,Name2;
    char[] chars,chars2;
    /**
     * Pixel width given to every letter image. It is computed once in onCreate from the screen
     * width and the longer string, and CreateImg and CreateImg2 read it each time they make a
     * view.
     */
    int width;

    /**
     * Points at the most recently created letter ImageView. Each CreateImg or CreateImg2 call
     * replaces it, so only the last image is reachable through this field; the others are held
     * only by their row.
     */
    ImageView img;

    /**
     * anim is the frame animation drawn as the background of showAds and is started in onCreate;
     * tapping showAds asks for an interstitial.
     */
    AnimationDrawable anim;
    ImageView showAds;

    /**
     * Pending action for the permission flow: 1 means save, 2 means share, and the starting 0
     * makes the permission methods run nothing beyond the check. It is set just before each check
     * and read again when a permission result arrives, so it has to keep its value across the
     * system prompt.
     */
    int count_save_or_share =0;


    /**
     * adView is the banner built in loadBanner and stays null until that posted task runs;
     * adContainerView is the frame it is placed in.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * The loaded interstitial, or null while none is ready. onAdLoaded sets it, and it is cleared
     * when a load fails, when a shown ad is dismissed or when an ad fails to show.
     */
    private InterstitialAd interstitialAd;


    /**
     * Countdown state: the current timer, the milliseconds it had left at its last tick, and
     * whether it is still running. onResume uses the last two to rebuild the timer from where it
     * stood.
     */
    private CountDownTimer interstitialCountDownTimer;
    private long interstitialTimerMilliseconds;
    private boolean interstitialTimerIsInProgress;
    /**
     * Length of the countdown begun in onCreate, in milliseconds. With the 50 ms tick interval
     * used by the timer, 3000 ms gives about 60 updates to interstitialTimerMilliseconds before
     * onFinish runs.
     */
    private static final long INTERSTITIAL_LENGTH_MILLISECONDS = 3000;




    /**
     * Sets up the screen in a fixed order: read the intent, start ad loading, find the views,
     * compute the image width, wire the buttons, then add one image per letter. The width has to
     * be known before the first CreateImg call, because each image takes its width at the moment
     * it is created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set before any findViewById call below, or those lookups would find
        // nothing.
        setContentView(R.layout.activity_editor);

        // getIntExtra returns 1 when the "count" extra is absent, which selects the first drawable
        // set.
        Count = getIntent().getIntExtra("count",1);
        // Name has to be non-null here, because toCharArray runs outside any try and every later
        // step reads Name and chars.
        Name = getIntent().getStringExtra("name");
        chars = Name.toCharArray();
        // An exception in this try, such as one from a missing "name2" extra, is swallowed and
        // leaves chars2 null. The steps below still call Name2.length() with no null check, so
        // they rely on the caller always supplying "name2", as an empty string when there is no
        // second line.
        try {
            Name2 = getIntent().getStringExtra("name2");
            chars2 = Name2.toCharArray();
        }catch (Exception e){}





        // Initialize the Mobile Ads SDK
        MobileAds.initialize(this, initializationStatus ->  {});

        // Find the ad container and load a banner into it.
        adContainerView = findViewById(R.id.endLayout1Id);
        // post delays loadBanner until the container has been laid out, so getAdSize reads the
        // container's real width. Calling it directly in onCreate would see a width of 0, because
        // no view has been measured yet, and would always take the screen-width fallback.
        adContainerView.post(this::loadBanner);


        // Starts an asynchronous load. interstitialAd stays null until onAdLoaded runs later on
        // the main thread, so startInterstitialAdTimer, called right after this, finds the field
        // still null and starts a second load.
        loadInterstitialAd();
        startInterstitialAdTimer();




        // OutputImg is the view that screenShot later turns into a bitmap, so its size at the
        // moment of saving or sharing sets the size of the stored image.
        OutputImg = findViewById(R.id.outputImgId);

        // These two containers are the only places CreateImg and CreateImg2 add views.
        linImgs = findViewById(R.id.linImgId);
        linImgs2 = findViewById(R.id.lin2ImgId);







        // Reads the screen width in pixels and holds 20 px back before the remaining width is
        // divided among the letters.
        DisplayMetrics phone = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(phone);
        width = phone.widthPixels;
        // Worked example: a screen width of 1080 px becomes 1060. With Name "Anna" (4 characters)
        // and Name2 "Jo" (2), the division below gives 1060 / 4 = 265 px for every image, so the
        // longer row fits and the shorter row uses only about half the width.
        width = width-20;


        // An empty Name2 sets the second row to GONE so it takes no space in the layout; its
        // letter loops further down are skipped by their own length checks.
        if(Name2.length()==0)
        {
            linImgs2.setVisibility(View.GONE);
        }
        // Divides by the longer string so its row fits, and on a tie Name is used. Every character
        // counts, including spaces and others that get no image, and integer division drops the
        // remainder. If both strings were empty the divisor would be 0 and the division would
        // throw ArithmeticException, so at least one string has to be non-empty.
        if(Name.length()>=Name2.length())
        {
            width = width/Name.length();
        }
        else
        {
            width = width/Name2.length();
        }




        // The save button records 1 as the pending action before the permission check, because a
        // granted result can arrive later in onRequestPermissionsResult, which reads that field to
        // decide what to run.
        LinearLayout butSave = findViewById(R.id.butSaveId);

        butSave.setOnClickListener(v -> {
            count_save_or_share = 1;
            // The returned boolean is ignored; when permission is already held, the method itself
            // carries out the save.
            isStoragePermissionGranted();
        });


        // showAds gets the animation list as its background. The cast to AnimationDrawable works
        // only while R.drawable.animation_bg is an animation-list drawable, and the frames advance
        // only after start is called.
        showAds = findViewById(R.id.showAdsId);
        showAds.setBackgroundResource(R.drawable.animation_bg);
        anim = (AnimationDrawable) showAds.getBackground();
        anim.start();

        // Tapping showAds shows an interstitial when one is stored, and always starts another
        // load.
        showAds.setOnClickListener(v->{
            displayInterstitialAd();
        });






        // Count selects the drawable set: 1 uses the names ending in 0, 2 those ending in 1, 3
        // those ending in 5, 4 those ending in 6, 5 those ending in 3 and 6 those ending in 4. Any
        // other value matches no branch and adds no images, leaving both rows empty.
        if(Count==1)
        {
            // Walks Name from first to last character and appends each match, so the images sit in
            // the row in the same order as the characters.
            for(int i=0;i<Name.length();i++)
            {

                // Each character is compared in both cases against a to z, and the first matching
                // branch adds that letter's image. A character outside a to z, such as a space, a
                // digit or an accented letter, matches nothing and adds no image, although it was
                // still counted when the width was divided.
                if(chars[i]=='a' || chars[i]=='A')
                {
                    CreateImg(R.drawable.a0);
                }
                else if(chars[i]=='b' || chars[i]=='B')
                {
                    CreateImg(R.drawable.b0);
                }
                else if(chars[i]=='c' || chars[i]=='C')
                {
                    CreateImg(R.drawable.c0);
                }
                else if(chars[i]=='d' || chars[i]=='D')
                {
                    CreateImg(R.drawable.d0);
                }
                else if(chars[i]=='e' || chars[i]=='E')
                {
                    CreateImg(R.drawable.e0);
                }
                else if(chars[i]=='f' || chars[i]=='F')
                {
                    CreateImg(R.drawable.f0);
                }
                else if(chars[i]=='g' || chars[i]=='G')
                {
                    CreateImg(R.drawable.g0);
                }
                else if(chars[i]=='h' || chars[i]=='H')
                {
                    CreateImg(R.drawable.h0);
                }
                else if(chars[i]=='i' || chars[i]=='I')
                {
                    CreateImg(R.drawable.i0);
                }
                else if(chars[i]=='j' || chars[i]=='J')
                {
                    CreateImg(R.drawable.j0);
                }
                else if(chars[i]=='k' || chars[i]=='K')
                {
                    CreateImg(R.drawable.k0);
                }
                else if(chars[i]=='l' || chars[i]=='L')
                {
                    CreateImg(R.drawable.l0);
                }
                else if(chars[i]=='m' || chars[i]=='M')
                {
                    CreateImg(R.drawable.m0);
                }
                else if(chars[i]=='n' || chars[i]=='N')
                {
                    CreateImg(R.drawable.n0);
                }
                else if(chars[i]=='o' || chars[i]=='O')
                {
                    CreateImg(R.drawable.o0);
                }
                else if(chars[i]=='p' || chars[i]=='P')
                {
                    CreateImg(R.drawable.p0);
                }
                else if(chars[i]=='q' || chars[i]=='Q')
                {
                    CreateImg(R.drawable.q0);
                }
                else if(chars[i]=='r' || chars[i]=='R')
                {
                    CreateImg(R.drawable.r0);
                }
                else if(chars[i]=='s' || chars[i]=='S')
                {
                    CreateImg(R.drawable.s0);
                }
                else if(chars[i]=='t' || chars[i]=='T')
                {
                    CreateImg(R.drawable.t0);
                }
                else if(chars[i]=='u' || chars[i]=='U')
                {
                    CreateImg(R.drawable.u0);
                }
                else if(chars[i]=='v' || chars[i]=='V')
                {
                    CreateImg(R.drawable.v0);
                }
                else if(chars[i]=='w' || chars[i]=='W')
                {
                    CreateImg(R.drawable.w0);
                }
                else if(chars[i]=='x' || chars[i]=='X')
                {
                    CreateImg(R.drawable.x0);
                }
                else if(chars[i]=='y' || chars[i]=='Y')
                {
                    CreateImg(R.drawable.y0);
                }
                else if(chars[i]=='z' || chars[i]=='Z')
                {
                    CreateImg(R.drawable.z0);
                }

            }

            // The second row is filled only when Name2 has characters, with the same drawable set
            // as the first row but through CreateImg2. chars2 is non-null here, because
            // toCharArray succeeded for a non-empty Name2.
            if(Name2.length()>0)
            {
                for(int i=0;i<Name2.length();i++)
                {

                    if(chars2[i]=='a' || chars2[i]=='A')
                    {
                        CreateImg2(R.drawable.a0);
                    }
                    else if(chars2[i]=='b' || chars2[i]=='B')
                    {
                        CreateImg2(R.drawable.b0);
                    }
                    else if(chars2[i]=='c' || chars2[i]=='C')
                    {
                        CreateImg2(R.drawable.c0);
                    }
                    else if(chars2[i]=='d' || chars2[i]=='D')
                    {
                        CreateImg2(R.drawable.d0);
                    }
                    else if(chars2[i]=='e' || chars2[i]=='E')
                    {
                        CreateImg2(R.drawable.e0);
                    }
                    else if(chars2[i]=='f' || chars2[i]=='F')
                    {
                        CreateImg2(R.drawable.f0);
                    }
                    else if(chars2[i]=='g' || chars2[i]=='G')
                    {
                        CreateImg2(R.drawable.g0);
                    }
                    else if(chars2[i]=='h' || chars2[i]=='H')
                    {
                        CreateImg2(R.drawable.h0);
                    }
                    else if(chars2[i]=='i' || chars2[i]=='I')
                    {
                        CreateImg2(R.drawable.i0);
                    }
                    else if(chars2[i]=='j' || chars2[i]=='J')
                    {
                        CreateImg2(R.drawable.j0);
                    }
                    else if(chars2[i]=='k' || chars2[i]=='K')
                    {
                        CreateImg2(R.drawable.k0);
                    }
                    else if(chars2[i]=='l' || chars2[i]=='L')
                    {
                        CreateImg2(R.drawable.l0);
                    }
                    else if(chars2[i]=='m' || chars2[i]=='M')
                    {
                        CreateImg2(R.drawable.m0);
                    }
                    else if(chars2[i]=='n' || chars2[i]=='N')
                    {
                        CreateImg2(R.drawable.n0);
                    }
                    else if(chars2[i]=='o' || chars2[i]=='O')
                    {
                        CreateImg2(R.drawable.o0);
                    }
                    else if(chars2[i]=='p' || chars2[i]=='P')
                    {
                        CreateImg2(R.drawable.p0);
                    }
                    else if(chars2[i]=='q' || chars2[i]=='Q')
                    {
                        CreateImg2(R.drawable.q0);
                    }
                    else if(chars2[i]=='r' || chars2[i]=='R')
                    {
                        CreateImg2(R.drawable.r0);
                    }
                    else if(chars2[i]=='s' || chars2[i]=='S')
                    {
                        CreateImg2(R.drawable.s0);
                    }
                    else if(chars2[i]=='t' || chars2[i]=='T')
                    {
                        CreateImg2(R.drawable.t0);
                    }
                    else if(chars2[i]=='u' || chars2[i]=='U')
                    {
                        CreateImg2(R.drawable.u0);
                    }
                    else if(chars2[i]=='v' || chars2[i]=='V')
                    {
                        CreateImg2(R.drawable.v0);
                    }
                    else if(chars2[i]=='w' || chars2[i]=='W')
                    {
                        CreateImg2(R.drawable.w0);
                    }
                    else if(chars2[i]=='x' || chars2[i]=='X')
                    {
                        CreateImg2(R.drawable.x0);
                    }
                    else if(chars2[i]=='y' || chars2[i]=='Y')
                    {
                        CreateImg2(R.drawable.y0);
                    }
                    else if(chars2[i]=='z' || chars2[i]=='Z')
                    {
                        CreateImg2(R.drawable.z0);
                    }

                }
            }



        }



        else if(Count==2)
        {
            // Same letter mapping as the Count 1 branch, using the drawables whose names end in 1;
            // letters match in either case and other characters are skipped.
            for(int i=0;i<Name.length();i++)
            {

                if(chars[i]=='a' || chars[i]=='A')
                {
                    CreateImg(R.drawable.a1);
                }
                else if(chars[i]=='b' || chars[i]=='B')
                {
                    CreateImg(R.drawable.b1);
                }
                else if(chars[i]=='c' || chars[i]=='C')
                {
                    CreateImg(R.drawable.c1);
                }
                else if(chars[i]=='d' || chars[i]=='D')
                {
                    CreateImg(R.drawable.d1);
                }
                else if(chars[i]=='e' || chars[i]=='E')
                {
                    CreateImg(R.drawable.e1);
                }
                else if(chars[i]=='f' || chars[i]=='F')
                {
                    CreateImg(R.drawable.f1);
                }
                else if(chars[i]=='g' || chars[i]=='G')
                {
                    CreateImg(R.drawable.g1);
                }
                else if(chars[i]=='h' || chars[i]=='H')
                {
                    CreateImg(R.drawable.h1);
                }
                else if(chars[i]=='i' || chars[i]=='I')
                {
                    CreateImg(R.drawable.i1);
                }
                else if(chars[i]=='j' || chars[i]=='J')
                {
                    CreateImg(R.drawable.j1);
                }
                else if(chars[i]=='k' || chars[i]=='K')
                {
                    CreateImg(R.drawable.k1);
                }
                else if(chars[i]=='l' || chars[i]=='L')
                {
                    CreateImg(R.drawable.l1);
                }
                else if(chars[i]=='m' || chars[i]=='M')
                {
                    CreateImg(R.drawable.m1);
                }
                else if(chars[i]=='n' || chars[i]=='N')
                {
                    CreateImg(R.drawable.n1);
                }
                else if(chars[i]=='o' || chars[i]=='O')
                {
                    CreateImg(R.drawable.o1);
                }
                else if(chars[i]=='p' || chars[i]=='P')
                {
                    CreateImg(R.drawable.p1);
                }
                else if(chars[i]=='q' || chars[i]=='Q')
                {
                    CreateImg(R.drawable.q1);
                }
                else if(chars[i]=='r' || chars[i]=='R')
                {
                    CreateImg(R.drawable.r1);
                }
                else if(chars[i]=='s' || chars[i]=='S')
                {
                    CreateImg(R.drawable.s1);
                }
                else if(chars[i]=='t' || chars[i]=='T')
                {
                    CreateImg(R.drawable.t1);
                }
                else if(chars[i]=='u' || chars[i]=='U')
                {
                    CreateImg(R.drawable.u1);
                }
                else if(chars[i]=='v' || chars[i]=='V')
                {
                    CreateImg(R.drawable.v1);
                }
                else if(chars[i]=='w' || chars[i]=='W')
                {
                    CreateImg(R.drawable.w1);
                }
                else if(chars[i]=='x' || chars[i]=='X')
                {
                    CreateImg(R.drawable.x1);
                }
                else if(chars[i]=='y' || chars[i]=='Y')
                {
                    CreateImg(R.drawable.y1);
                }
                else if(chars[i]=='z' || chars[i]=='Z')
                {
                    CreateImg(R.drawable.z1);
                }

            }

            // Second row for Count 2, filled from chars2 with the set ending in 1.
            if(Name2.length()>0)
            {
                for(int i=0;i<Name2.length();i++)
                {

                    if(chars2[i]=='a' || chars2[i]=='A')
                    {
                        CreateImg2(R.drawable.a1);
                    }
                    else if(chars2[i]=='b' || chars2[i]=='B')
                    {
                        CreateImg2(R.drawable.b1);
                    }
                    else if(chars2[i]=='c' || chars2[i]=='C')
                    {
                        CreateImg2(R.drawable.c1);
                    }
                    else if(chars2[i]=='d' || chars2[i]=='D')
                    {
                        CreateImg2(R.drawable.d1);
                    }
                    else if(chars2[i]=='e' || chars2[i]=='E')
                    {
                        CreateImg2(R.drawable.e1);
                    }
                    else if(chars2[i]=='f' || chars2[i]=='F')
                    {
                        CreateImg2(R.drawable.f1);
                    }
                    else if(chars2[i]=='g' || chars2[i]=='G')
                    {
                        CreateImg2(R.drawable.g1);
                    }
                    else if(chars2[i]=='h' || chars2[i]=='H')
                    {
                        CreateImg2(R.drawable.h1);
                    }
                    else if(chars2[i]=='i' || chars2[i]=='I')
                    {
                        CreateImg2(R.drawable.i1);
                    }
                    else if(chars2[i]=='j' || chars2[i]=='J')
                    {
                        CreateImg2(R.drawable.j1);
                    }
                    else if(chars2[i]=='k' || chars2[i]=='K')
                    {
                        CreateImg2(R.drawable.k1);
                    }
                    else if(chars2[i]=='l' || chars2[i]=='L')
                    {
                        CreateImg2(R.drawable.l1);
                    }
                    else if(chars2[i]=='m' || chars2[i]=='M')
                    {
                        CreateImg2(R.drawable.m1);
                    }
                    else if(chars2[i]=='n' || chars2[i]=='N')
                    {
                        CreateImg2(R.drawable.n1);
                    }
                    else if(chars2[i]=='o' || chars2[i]=='O')
                    {
                        CreateImg2(R.drawable.o1);
                    }
                    else if(chars2[i]=='p' || chars2[i]=='P')
                    {
                        CreateImg2(R.drawable.p1);
                    }
                    else if(chars2[i]=='q' || chars2[i]=='Q')
                    {
                        CreateImg2(R.drawable.q1);
                    }
                    else if(chars2[i]=='r' || chars2[i]=='R')
                    {
                        CreateImg2(R.drawable.r1);
                    }
                    else if(chars2[i]=='s' || chars2[i]=='S')
                    {
                        CreateImg2(R.drawable.s1);
                    }
                    else if(chars2[i]=='t' || chars2[i]=='T')
                    {
                        CreateImg2(R.drawable.t1);
                    }
                    else if(chars2[i]=='u' || chars2[i]=='U')
                    {
                        CreateImg2(R.drawable.u1);
                    }
                    else if(chars2[i]=='v' || chars2[i]=='V')
                    {
                        CreateImg2(R.drawable.v1);
                    }
                    else if(chars2[i]=='w' || chars2[i]=='W')
                    {
                        CreateImg2(R.drawable.w1);
                    }
                    else if(chars2[i]=='x' || chars2[i]=='X')
                    {
                        CreateImg2(R.drawable.x1);
                    }
                    else if(chars2[i]=='y' || chars2[i]=='Y')
                    {
                        CreateImg2(R.drawable.y1);
                    }
                    else if(chars2[i]=='z' || chars2[i]=='Z')
                    {
                        CreateImg2(R.drawable.z1);
                    }

                }
            }


        }



        else if(Count==3)
        {
            // Count 3 draws from the set ending in 5, not 3. From here on the Count value and the
            // drawable suffix differ, so changing a style means checking this mapping branch by
            // branch.
            for(int i=0;i<Name.length();i++)
            {

                if(chars[i]=='a' || chars[i]=='A')
                {
                    CreateImg(R.drawable.a5);
                }
                else if(chars[i]=='b' || chars[i]=='B')
                {
                    CreateImg(R.drawable.b5);
                }
                else if(chars[i]=='c' || chars[i]=='C')
                {
                    CreateImg(R.drawable.c5);
                }
                else if(chars[i]=='d' || chars[i]=='D')
                {
                    CreateImg(R.drawable.d5);
                }
                else if(chars[i]=='e' || chars[i]=='E')
                {
                    CreateImg(R.drawable.e5);
                }
                else if(chars[i]=='f' || chars[i]=='F')
                {
                    CreateImg(R.drawable.f5);
                }
                else if(chars[i]=='g' || chars[i]=='G')
                {
                    CreateImg(R.drawable.g5);
                }
                else if(chars[i]=='h' || chars[i]=='H')
                {
                    CreateImg(R.drawable.h5);
                }
                else if(chars[i]=='i' || chars[i]=='I')
                {
                    CreateImg(R.drawable.i5);
                }
                else if(chars[i]=='j' || chars[i]=='J')
                {
                    CreateImg(R.drawable.j5);
                }
                else if(chars[i]=='k' || chars[i]=='K')
                {
                    CreateImg(R.drawable.k5);
                }
                else if(chars[i]=='l' || chars[i]=='L')
                {
                    CreateImg(R.drawable.l5);
                }
                else if(chars[i]=='m' || chars[i]=='M')
                {
                    CreateImg(R.drawable.m5);
                }
                else if(chars[i]=='n' || chars[i]=='N')
                {
                    CreateImg(R.drawable.n5);
                }
                else if(chars[i]=='o' || chars[i]=='O')
                {
                    CreateImg(R.drawable.o5);
                }
                else if(chars[i]=='p' || chars[i]=='P')
                {
                    CreateImg(R.drawable.p5);
                }
                else if(chars[i]=='q' || chars[i]=='Q')
                {
                    CreateImg(R.drawable.q5);
                }
                else if(chars[i]=='r' || chars[i]=='R')
                {
                    CreateImg(R.drawable.r5);
                }
                else if(chars[i]=='s' || chars[i]=='S')
                {
                    CreateImg(R.drawable.s5);
                }
                else if(chars[i]=='t' || chars[i]=='T')
                {
                    CreateImg(R.drawable.t5);
                }
                else if(chars[i]=='u' || chars[i]=='U')
                {
                    CreateImg(R.drawable.u5);
                }
                else if(chars[i]=='v' || chars[i]=='V')
                {
                    CreateImg(R.drawable.v5);
                }
                else if(chars[i]=='w' || chars[i]=='W')
                {
                    CreateImg(R.drawable.w5);
                }
                else if(chars[i]=='x' || chars[i]=='X')
                {
                    CreateImg(R.drawable.x5);
                }
                else if(chars[i]=='y' || chars[i]=='Y')
                {
                    CreateImg(R.drawable.y5);
                }
                else if(chars[i]=='z' || chars[i]=='Z')
                {
                    CreateImg(R.drawable.z5);
                }

            }

            // Second row for Count 3 through CreateImg2, again with the set ending in 5.
            if(Name2.length()>0)
            {
                for(int i=0;i<Name2.length();i++)
                {

                    if(chars2[i]=='a' || chars2[i]=='A')
                    {
                        CreateImg2(R.drawable.a5);
                    }
                    else if(chars2[i]=='b' || chars2[i]=='B')
                    {
                        CreateImg2(R.drawable.b5);
                    }
                    else if(chars2[i]=='c' || chars2[i]=='C')
                    {
                        CreateImg2(R.drawable.c5);
                    }
                    else if(chars2[i]=='d' || chars2[i]=='D')
                    {
                        CreateImg2(R.drawable.d5);
                    }
                    else if(chars2[i]=='e' || chars2[i]=='E')
                    {
                        CreateImg2(R.drawable.e5);
                    }
                    else if(chars2[i]=='f' || chars2[i]=='F')
                    {
                        CreateImg2(R.drawable.f5);
                    }
                    else if(chars2[i]=='g' || chars2[i]=='G')
                    {
                        CreateImg2(R.drawable.g5);
                    }
                    else if(chars2[i]=='h' || chars2[i]=='H')
                    {
                        CreateImg2(R.drawable.h5);
                    }
                    else if(chars2[i]=='i' || chars2[i]=='I')
                    {
                        CreateImg2(R.drawable.i5);
                    }
                    else if(chars2[i]=='j' || chars2[i]=='J')
                    {
                        CreateImg2(R.drawable.j5);
                    }
                    else if(chars2[i]=='k' || chars2[i]=='K')
                    {
                        CreateImg2(R.drawable.k5);
                    }
                    else if(chars2[i]=='l' || chars2[i]=='L')
                    {
                        CreateImg2(R.drawable.l5);
                    }
                    else if(chars2[i]=='m' || chars2[i]=='M')
                    {
                        CreateImg2(R.drawable.m5);
                    }
                    else if(chars2[i]=='n' || chars2[i]=='N')
                    {
                        CreateImg2(R.drawable.n5);
                    }
                    else if(chars2[i]=='o' || chars2[i]=='O')
                    {
                        CreateImg2(R.drawable.o5);
                    }
                    else if(chars2[i]=='p' || chars2[i]=='P')
                    {
                        CreateImg2(R.drawable.p5);
                    }
                    else if(chars2[i]=='q' || chars2[i]=='Q')
                    {
                        CreateImg2(R.drawable.q5);
                    }
                    else if(chars2[i]=='r' || chars2[i]=='R')
                    {
                        CreateImg2(R.drawable.r5);
                    }
                    else if(chars2[i]=='s' || chars2[i]=='S')
                    {
                        CreateImg2(R.drawable.s5);
                    }
                    else if(chars2[i]=='t' || chars2[i]=='T')
                    {
                        CreateImg2(R.drawable.t5);
                    }
                    else if(chars2[i]=='u' || chars2[i]=='U')
                    {
                        CreateImg2(R.drawable.u5);
                    }
                    else if(chars2[i]=='v' || chars2[i]=='V')
                    {
                        CreateImg2(R.drawable.v5);
                    }
                    else if(chars2[i]=='w' || chars2[i]=='W')
                    {
                        CreateImg2(R.drawable.w5);
                    }
                    else if(chars2[i]=='x' || chars2[i]=='X')
                    {
                        CreateImg2(R.drawable.x5);
                    }
                    else if(chars2[i]=='y' || chars2[i]=='Y')
                    {
                        CreateImg2(R.drawable.y5);
                    }
                    else if(chars2[i]=='z' || chars2[i]=='Z')
                    {
                        CreateImg2(R.drawable.z5);
                    }

                }
            }


        }



        else if(Count==4)
        {
            // Count 4 uses the set ending in 6, for both rows.
            for(int i=0;i<Name.length();i++)
            {

                if(chars[i]=='a' || chars[i]=='A')
                {
                    CreateImg(R.drawable.a6);
                }
                else if(chars[i]=='b' || chars[i]=='B')
                {
                    CreateImg(R.drawable.b6);
                }
                else if(chars[i]=='c' || chars[i]=='C')
                {
                    CreateImg(R.drawable.c6);
                }
                else if(chars[i]=='d' || chars[i]=='D')
                {
                    CreateImg(R.drawable.d6);
                }
                else if(chars[i]=='e' || chars[i]=='E')
                {
                    CreateImg(R.drawable.e6);
                }
                else if(chars[i]=='f' || chars[i]=='F')
                {
                    CreateImg(R.drawable.f6);
                }
                else if(chars[i]=='g' || chars[i]=='G')
                {
                    CreateImg(R.drawable.g6);
                }
                else if(chars[i]=='h' || chars[i]=='H')
                {
                    CreateImg(R.drawable.h6);
                }
                else if(chars[i]=='i' || chars[i]=='I')
                {
                    CreateImg(R.drawable.i6);
                }
                else if(chars[i]=='j' || chars[i]=='J')
                {
                    CreateImg(R.drawable.j6);
                }
                else if(chars[i]=='k' || chars[i]=='K')
                {
                    CreateImg(R.drawable.k6);
                }
                else if(chars[i]=='l' || chars[i]=='L')
                {
                    CreateImg(R.drawable.l6);
                }
                else if(chars[i]=='m' || chars[i]=='M')
                {
                    CreateImg(R.drawable.m6);
                }
                else if(chars[i]=='n' || chars[i]=='N')
                {
                    CreateImg(R.drawable.n6);
                }
                else if(chars[i]=='o' || chars[i]=='O')
                {
                    CreateImg(R.drawable.o6);
                }
                else if(chars[i]=='p' || chars[i]=='P')
                {
                    CreateImg(R.drawable.p6);
                }
                else if(chars[i]=='q' || chars[i]=='Q')
                {
                    CreateImg(R.drawable.q6);
                }
                else if(chars[i]=='r' || chars[i]=='R')
                {
                    CreateImg(R.drawable.r6);
                }
                else if(chars[i]=='s' || chars[i]=='S')
                {
                    CreateImg(R.drawable.s6);
                }
                else if(chars[i]=='t' || chars[i]=='T')
                {
                    CreateImg(R.drawable.t6);
                }
                else if(chars[i]=='u' || chars[i]=='U')
                {
                    CreateImg(R.drawable.u6);
                }
                else if(chars[i]=='v' || chars[i]=='V')
                {
                    CreateImg(R.drawable.v6);
                }
                else if(chars[i]=='w' || chars[i]=='W')
                {
                    CreateImg(R.drawable.w6);
                }
                else if(chars[i]=='x' || chars[i]=='X')
                {
                    CreateImg(R.drawable.x6);
                }
                else if(chars[i]=='y' || chars[i]=='Y')
                {
                    CreateImg(R.drawable.y6);
                }
                else if(chars[i]=='z' || chars[i]=='Z')
                {
                    CreateImg(R.drawable.z6);
                }

            }

            // Second row for Count 4. The length check keeps chars2 from being read when the
            // second row is hidden and has no content.
            if(Name2.length()>0)
            {
                for(int i=0;i<Name2.length();i++)
                {

                    if(chars2[i]=='a' || chars2[i]=='A')
                    {
                        CreateImg2(R.drawable.a6);
                    }
                    else if(chars2[i]=='b' || chars2[i]=='B')
                    {
                        CreateImg2(R.drawable.b6);
                    }
                    else if(chars2[i]=='c' || chars2[i]=='C')
                    {
                        CreateImg2(R.drawable.c6);
                    }
                    else if(chars2[i]=='d' || chars2[i]=='D')
                    {
                        CreateImg2(R.drawable.d6);
                    }
                    else if(chars2[i]=='e' || chars2[i]=='E')
                    {
                        CreateImg2(R.drawable.e6);
                    }
                    else if(chars2[i]=='f' || chars2[i]=='F')
                    {
                        CreateImg2(R.drawable.f6);
                    }
                    else if(chars2[i]=='g' || chars2[i]=='G')
                    {
                        CreateImg2(R.drawable.g6);
                    }
                    else if(chars2[i]=='h' || chars2[i]=='H')
                    {
                        CreateImg2(R.drawable.h6);
                    }
                    else if(chars2[i]=='i' || chars2[i]=='I')
                    {
                        CreateImg2(R.drawable.i6);
                    }
                    else if(chars2[i]=='j' || chars2[i]=='J')
                    {
                        CreateImg2(R.drawable.j6);
                    }
                    else if(chars2[i]=='k' || chars2[i]=='K')
                    {
                        CreateImg2(R.drawable.k6);
                    }
                    else if(chars2[i]=='l' || chars2[i]=='L')
                    {
                        CreateImg2(R.drawable.l6);
                    }
                    else if(chars2[i]=='m' || chars2[i]=='M')
                    {
                        CreateImg2(R.drawable.m6);
                    }
                    else if(chars2[i]=='n' || chars2[i]=='N')
                    {
                        CreateImg2(R.drawable.n6);
                    }
                    else if(chars2[i]=='o' || chars2[i]=='O')
                    {
                        CreateImg2(R.drawable.o6);
                    }
                    else if(chars2[i]=='p' || chars2[i]=='P')
                    {
                        CreateImg2(R.drawable.p6);
                    }
                    else if(chars2[i]=='q' || chars2[i]=='Q')
                    {
                        CreateImg2(R.drawable.q6);
                    }
                    else if(chars2[i]=='r' || chars2[i]=='R')
                    {
                        CreateImg2(R.drawable.r6);
                    }
                    else if(chars2[i]=='s' || chars2[i]=='S')
                    {
                        CreateImg2(R.drawable.s6);
                    }
                    else if(chars2[i]=='t' || chars2[i]=='T')
                    {
                        CreateImg2(R.drawable.t6);
                    }
                    else if(chars2[i]=='u' || chars2[i]=='U')
                    {
                        CreateImg2(R.drawable.u6);
                    }
                    else if(chars2[i]=='v' || chars2[i]=='V')
                    {
                        CreateImg2(R.drawable.v6);
                    }
                    else if(chars2[i]=='w' || chars2[i]=='W')
                    {
                        CreateImg2(R.drawable.w6);
                    }
                    else if(chars2[i]=='x' || chars2[i]=='X')
                    {
                        CreateImg2(R.drawable.x6);
                    }
                    else if(chars2[i]=='y' || chars2[i]=='Y')
                    {
                        CreateImg2(R.drawable.y6);
                    }
                    else if(chars2[i]=='z' || chars2[i]=='Z')
                    {
                        CreateImg2(R.drawable.z6);
                    }

                }
            }



        }


        else if(Count==5)
        {
            // Count 5 uses the set ending in 3.
            for(int i=0;i<Name.length();i++)
            {

                if(chars[i]=='a' || chars[i]=='A')
                {
                    CreateImg(R.drawable.a3);
                }
                else if(chars[i]=='b' || chars[i]=='B')
                {
                    CreateImg(R.drawable.b3);
                }
                else if(chars[i]=='c' || chars[i]=='C')
                {
                    CreateImg(R.drawable.c3);
                }
                else if(chars[i]=='d' || chars[i]=='D')
                {
                    CreateImg(R.drawable.d3);
                }
                else if(chars[i]=='e' || chars[i]=='E')
                {
                    CreateImg(R.drawable.e3);
                }
                else if(chars[i]=='f' || chars[i]=='F')
                {
                    CreateImg(R.drawable.f3);
                }
                else if(chars[i]=='g' || chars[i]=='G')
                {
                    CreateImg(R.drawable.g3);
                }
                else if(chars[i]=='h' || chars[i]=='H')
                {
                    CreateImg(R.drawable.h3);
                }
                else if(chars[i]=='i' || chars[i]=='I')
                {
                    CreateImg(R.drawable.i3);
                }
                else if(chars[i]=='j' || chars[i]=='J')
                {
                    CreateImg(R.drawable.j3);
                }
                else if(chars[i]=='k' || chars[i]=='K')
                {
                    CreateImg(R.drawable.k3);
                }
                else if(chars[i]=='l' || chars[i]=='L')
                {
                    CreateImg(R.drawable.l3);
                }
                else if(chars[i]=='m' || chars[i]=='M')
                {
                    CreateImg(R.drawable.m3);
                }
                else if(chars[i]=='n' || chars[i]=='N')
                {
                    CreateImg(R.drawable.n3);
                }
                else if(chars[i]=='o' || chars[i]=='O')
                {
                    CreateImg(R.drawable.o3);
                }
                else if(chars[i]=='p' || chars[i]=='P')
                {
                    CreateImg(R.drawable.p3);
                }
                else if(chars[i]=='q' || chars[i]=='Q')
                {
                    CreateImg(R.drawable.q3);
                }
                else if(chars[i]=='r' || chars[i]=='R')
                {
                    CreateImg(R.drawable.r3);
                }
                else if(chars[i]=='s' || chars[i]=='S')
                {
                    CreateImg(R.drawable.s3);
                }
                else if(chars[i]=='t' || chars[i]=='T')
                {
                    CreateImg(R.drawable.t3);
                }
                else if(chars[i]=='u' || chars[i]=='U')
                {
                    CreateImg(R.drawable.u3);
                }
                else if(chars[i]=='v' || chars[i]=='V')
                {
                    CreateImg(R.drawable.v3);
                }
                else if(chars[i]=='w' || chars[i]=='W')
                {
                    CreateImg(R.drawable.w3);
                }
                else if(chars[i]=='x' || chars[i]=='X')
                {
                    CreateImg(R.drawable.x3);
                }
                else if(chars[i]=='y' || chars[i]=='Y')
                {
                    CreateImg(R.drawable.y3);
                }
                else if(chars[i]=='z' || chars[i]=='Z')
                {
                    CreateImg(R.drawable.z3);
                }

            }

            // Second row for Count 5 with the set ending in 3.
            if(Name2.length()>0)
            {
                for(int i=0;i<Name2.length();i++)
                {

                    if(chars2[i]=='a' || chars2[i]=='A')
                    {
                        CreateImg2(R.drawable.a3);
                    }
                    else if(chars2[i]=='b' || chars2[i]=='B')
                    {
                        CreateImg2(R.drawable.b3);
                    }
                    else if(chars2[i]=='c' || chars2[i]=='C')
                    {
                        CreateImg2(R.drawable.c3);
                    }
                    else if(chars2[i]=='d' || chars2[i]=='D')
                    {
                        CreateImg2(R.drawable.d3);
                    }
                    else if(chars2[i]=='e' || chars2[i]=='E')
                    {
                        CreateImg2(R.drawable.e3);
                    }
                    else if(chars2[i]=='f' || chars2[i]=='F')
                    {
                        CreateImg2(R.drawable.f3);
                    }
                    else if(chars2[i]=='g' || chars2[i]=='G')
                    {
                        CreateImg2(R.drawable.g3);
                    }
                    else if(chars2[i]=='h' || chars2[i]=='H')
                    {
                        CreateImg2(R.drawable.h3);
                    }
                    else if(chars2[i]=='i' || chars2[i]=='I')
                    {
                        CreateImg2(R.drawable.i3);
                    }
                    else if(chars2[i]=='j' || chars2[i]=='J')
                    {
                        CreateImg2(R.drawable.j3);
                    }
                    else if(chars2[i]=='k' || chars2[i]=='K')
                    {
                        CreateImg2(R.drawable.k3);
                    }
                    else if(chars2[i]=='l' || chars2[i]=='L')
                    {
                        CreateImg2(R.drawable.l3);
                    }
                    else if(chars2[i]=='m' || chars2[i]=='M')
                    {
                        CreateImg2(R.drawable.m3);
                    }
                    else if(chars2[i]=='n' || chars2[i]=='N')
                    {
                        CreateImg2(R.drawable.n3);
                    }
                    else if(chars2[i]=='o' || chars2[i]=='O')
                    {
                        CreateImg2(R.drawable.o3);
                    }
                    else if(chars2[i]=='p' || chars2[i]=='P')
                    {
                        CreateImg2(R.drawable.p3);
                    }
                    else if(chars2[i]=='q' || chars2[i]=='Q')
                    {
                        CreateImg2(R.drawable.q3);
                    }
                    else if(chars2[i]=='r' || chars2[i]=='R')
                    {
                        CreateImg2(R.drawable.r3);
                    }
                    else if(chars2[i]=='s' || chars2[i]=='S')
                    {
                        CreateImg2(R.drawable.s3);
                    }
                    else if(chars2[i]=='t' || chars2[i]=='T')
                    {
                        CreateImg2(R.drawable.t3);
                    }
                    else if(chars2[i]=='u' || chars2[i]=='U')
                    {
                        CreateImg2(R.drawable.u3);
                    }
                    else if(chars2[i]=='v' || chars2[i]=='V')
                    {
                        CreateImg2(R.drawable.v3);
                    }
                    else if(chars2[i]=='w' || chars2[i]=='W')
                    {
                        CreateImg2(R.drawable.w3);
                    }
                    else if(chars2[i]=='x' || chars2[i]=='X')
                    {
                        CreateImg2(R.drawable.x3);
                    }
                    else if(chars2[i]=='y' || chars2[i]=='Y')
                    {
                        CreateImg2(R.drawable.y3);
                    }
                    else if(chars2[i]=='z' || chars2[i]=='Z')
                    {
                        CreateImg2(R.drawable.z3);
                    }

                }
            }



        }


        else if(Count==6)
        {
            // Count 6 uses the set ending in 4 and is the last style handled; any larger Count
            // falls past this branch and draws nothing.
            for(int i=0;i<Name.length();i++)
            {

                if(chars[i]=='a' || chars[i]=='A')
                {
                    CreateImg(R.drawable.a4);
                }
                else if(chars[i]=='b' || chars[i]=='B')
                {
                    CreateImg(R.drawable.b4);
                }
                else if(chars[i]=='c' || chars[i]=='C')
                {
                    CreateImg(R.drawable.c4);
                }
                else if(chars[i]=='d' || chars[i]=='D')
                {
                    CreateImg(R.drawable.d4);
                }
                else if(chars[i]=='e' || chars[i]=='E')
                {
                    CreateImg(R.drawable.e4);
                }
                else if(chars[i]=='f' || chars[i]=='F')
                {
                    CreateImg(R.drawable.f4);
                }
                else if(chars[i]=='g' || chars[i]=='G')
                {
                    CreateImg(R.drawable.g4);
                }
                else if(chars[i]=='h' || chars[i]=='H')
                {
                    CreateImg(R.drawable.h4);
                }
                else if(chars[i]=='i' || chars[i]=='I')
                {
                    CreateImg(R.drawable.i4);
                }
                else if(chars[i]=='j' || chars[i]=='J')
                {
                    CreateImg(R.drawable.j4);
                }
                else if(chars[i]=='k' || chars[i]=='K')
                {
                    CreateImg(R.drawable.k4);
                }
                else if(chars[i]=='l' || chars[i]=='L')
                {
                    CreateImg(R.drawable.l4);
                }
                else if(chars[i]=='m' || chars[i]=='M')
                {
                    CreateImg(R.drawable.m4);
                }
                else if(chars[i]=='n' || chars[i]=='N')
                {
                    CreateImg(R.drawable.n4);
                }
                else if(chars[i]=='o' || chars[i]=='O')
                {
                    CreateImg(R.drawable.o4);
                }
                else if(chars[i]=='p' || chars[i]=='P')
                {
                    CreateImg(R.drawable.p4);
                }
                else if(chars[i]=='q' || chars[i]=='Q')
                {
                    CreateImg(R.drawable.q4);
                }
                else if(chars[i]=='r' || chars[i]=='R')
                {
                    CreateImg(R.drawable.r4);
                }
                else if(chars[i]=='s' || chars[i]=='S')
                {
                    CreateImg(R.drawable.s4);
                }
                else if(chars[i]=='t' || chars[i]=='T')
                {
                    CreateImg(R.drawable.t4);
                }
                else if(chars[i]=='u' || chars[i]=='U')
                {
                    CreateImg(R.drawable.u4);
                }
                else if(chars[i]=='v' || chars[i]=='V')
                {
                    CreateImg(R.drawable.v4);
                }
                else if(chars[i]=='w' || chars[i]=='W')
                {
                    CreateImg(R.drawable.w4);
                }
                else if(chars[i]=='x' || chars[i]=='X')
                {
                    CreateImg(R.drawable.x4);
                }
                else if(chars[i]=='y' || chars[i]=='Y')
                {
                    CreateImg(R.drawable.y4);
                }
                else if(chars[i]=='z' || chars[i]=='Z')
                {
                    CreateImg(R.drawable.z4);
                }

            }

            // Second row for Count 6 with the set ending in 4.
            if(Name2.length()>0)
            {
                for(int i=0;i<Name2.length();i++)
                {

                    if(chars2[i]=='a' || chars2[i]=='A')
                    {
                        CreateImg2(R.drawable.a4);
                    }
                    else if(chars2[i]=='b' || chars2[i]=='B')
                    {
                        CreateImg2(R.drawable.b4);
                    }
                    else if(chars2[i]=='c' || chars2[i]=='C')
                    {
                        CreateImg2(R.drawable.c4);
                    }
                    else if(chars2[i]=='d' || chars2[i]=='D')
                    {
                        CreateImg2(R.drawable.d4);
                    }
                    else if(chars2[i]=='e' || chars2[i]=='E')
                    {
                        CreateImg2(R.drawable.e4);
                    }
                    else if(chars2[i]=='f' || chars2[i]=='F')
                    {
                        CreateImg2(R.drawable.f4);
                    }
                    else if(chars2[i]=='g' || chars2[i]=='G')
                    {
                        CreateImg2(R.drawable.g4);
                    }
                    else if(chars2[i]=='h' || chars2[i]=='H')
                    {
                        CreateImg2(R.drawable.h4);
                    }
                    else if(chars2[i]=='i' || chars2[i]=='I')
                    {
                        CreateImg2(R.drawable.i4);
                    }
                    else if(chars2[i]=='j' || chars2[i]=='J')
                    {
                        CreateImg2(R.drawable.j4);
                    }
                    else if(chars2[i]=='k' || chars2[i]=='K')
                    {
                        CreateImg2(R.drawable.k4);
                    }
                    else if(chars2[i]=='l' || chars2[i]=='L')
                    {
                        CreateImg2(R.drawable.l4);
                    }
                    else if(chars2[i]=='m' || chars2[i]=='M')
                    {
                        CreateImg2(R.drawable.m4);
                    }
                    else if(chars2[i]=='n' || chars2[i]=='N')
                    {
                        CreateImg2(R.drawable.n4);
                    }
                    else if(chars2[i]=='o' || chars2[i]=='O')
                    {
                        CreateImg2(R.drawable.o4);
                    }
                    else if(chars2[i]=='p' || chars2[i]=='P')
                    {
                        CreateImg2(R.drawable.p4);
                    }
                    else if(chars2[i]=='q' || chars2[i]=='Q')
                    {
                        CreateImg2(R.drawable.q4);
                    }
                    else if(chars2[i]=='r' || chars2[i]=='R')
                    {
                        CreateImg2(R.drawable.r4);
                    }
                    else if(chars2[i]=='s' || chars2[i]=='S')
                    {
                        CreateImg2(R.drawable.s4);
                    }
                    else if(chars2[i]=='t' || chars2[i]=='T')
                    {
                        CreateImg2(R.drawable.t4);
                    }
                    else if(chars2[i]=='u' || chars2[i]=='U')
                    {
                        CreateImg2(R.drawable.u4);
                    }
                    else if(chars2[i]=='v' || chars2[i]=='V')
                    {
                        CreateImg2(R.drawable.v4);
                    }
                    else if(chars2[i]=='w' || chars2[i]=='W')
                    {
                        CreateImg2(R.drawable.w4);
                    }
                    else if(chars2[i]=='x' || chars2[i]=='X')
                    {
                        CreateImg2(R.drawable.x4);
                    }
                    else if(chars2[i]=='y' || chars2[i]=='Y')
                    {
                        CreateImg2(R.drawable.y4);
                    }
                    else if(chars2[i]=='z' || chars2[i]=='Z')
                    {
                        CreateImg2(R.drawable.z4);
                    }

                }
            }



        }



    }


    /**
     * Adds one letter image to the first row. setAdjustViewBounds lets the view resize to keep the
     * drawable's aspect ratio, and setting both the maximum and minimum width to width pins every
     * image to that one value. Because width is read here, onCreate has to compute it before the
     * first call.
     */
    public void CreateImg(int drawableId)
    {
        img = new ImageView(this);
        img.setAdjustViewBounds(true);
        img.setMaxWidth(width);
        img.setMinimumWidth(width);
        // The resource id passed in comes from the letter and Count branch in onCreate.
        img.setImageResource(drawableId);

        // Each call appends at the end of linImgs, so the order of calls in onCreate fixes the
        // order of the images.
        linImgs.addView(img);
    }


    /**
     * Same as CreateImg but appends to linImgs2. Both rows share the width computed from the
     * longer string, so the shorter string's row ends up shorter rather than having larger images.
     */
    public void CreateImg2(int drawableId)
    {
        img = new ImageView(this);
        img.setAdjustViewBounds(true);
        img.setMaxWidth(width);
        img.setMinimumWidth(width);
        img.setImageResource(drawableId);

        linImgs2.addView(img);
    }


    /**
     * Share entry point: sets the pending action to 2 and goes through the same permission check
     * as saving, since ShareImages also writes into the media store.
     */
    public void shareImage(View view) {
        count_save_or_share = 2;
        isStoragePermissionGranted();
    }

    /**
     * Builds the ten-digit part of the saved file name from Math.random. Each digit is (int)(r *
     * 9) for r in [0, 1), so it lies between 0 and 8; for example r = 0.95 gives 8.55, which is
     * truncated to 8. That allows 9^10 different strings.
     */
    public String myId() {
        StringBuilder s = new StringBuilder();

        for (int i = 0; i < 10; i++) {
            s.append((int)(Math.random() * 9 + 0));
        }
        return s.toString();
    }



    /**
     * Renders the view into a new ARGB_8888 bitmap the size of its current layout by drawing it
     * onto a Canvas backed by that bitmap. The view has to be laid out already, since
     * Bitmap.createBitmap rejects a width or height of 0. At 4 bytes per pixel, a 1000 by 600 view
     * gives a bitmap of 2,400,000 bytes.
     */
    public Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Runs the action named by count_save_or_share when storage permission is held, otherwise asks
     * for it and returns false. Below Android 6.0 (API 23) permissions are granted at install, so
     * the action runs directly and the method returns true. When a prompt is needed, the action
     * waits for onRequestPermissionsResult.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // checkSelfPermission exists only from API 23, which is why it sits inside the version
            // check.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                if (count_save_or_share == 1 )
                {
                    // A failure while saving opens no share screen and is told in a toast.
                    try {
                        SaveImages();
                    } catch (Exception e) {
                        Toast.makeText(this, R.string.ImageNotSaved, Toast.LENGTH_LONG).show();
                    }

                }
                else if (count_save_or_share == 2 )
                {
                    // ShareImages catches its own exceptions, so this call needs no try.
                    ShareImages();
                }

                return true;
            } else {
                // Request code 1 is passed, but onRequestPermissionsResult does not check it; any
                // result whose first entry is granted runs the pending action.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            // Before API 23 the same save-or-share dispatch runs with no permission check at all.
            if (count_save_or_share == 1 )
            {
                try {
                    SaveImages();
                } catch (Exception e) {
                    Toast.makeText(this, R.string.ImageNotSaved, Toast.LENGTH_LONG).show();
                }
            }
            else if (count_save_or_share == 2)
            {
                ShareImages();
            }
            return true;
        }
    }

    /**
     * Finishes the deferred action after the user answers the prompt. Only grantResults[0] is
     * read, matching the single permission requested, and an empty array does nothing. A denial
     * also does nothing, so no message is shown and the pending value stays until the next button
     * press overwrites it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The outer catch discards anything thrown by ShareImages or by the inner toast call,
            // while SaveImages failures are already turned into a toast by the inner catch.
            try {

                if (count_save_or_share == 1 )
            {
                try {
                    SaveImages();
                } catch (Exception e) {
                    Toast.makeText(this, R.string.ImageNotSaved, Toast.LENGTH_LONG).show();
                }
            }
            else if (count_save_or_share == 2)
            {
                ShareImages();
            }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Captures OutputImg and stores it as a PNG, then shows the saved toast, opens SharePics with
     * the new image's Uri and offers an interstitial. Android 10 (API 29) and later insert a
     * MediaStore row with a relative path and stream the bytes into it, while older versions write
     * the file themselves and register it afterwards. Exceptions on the newer branch leave the
     * method for the caller to handle, while the older branch catches its own.
     */
    public void SaveImages() throws IOException {
        // screenShot reads OutputImg's size at this moment, so the saved image matches what is on
        // screen when the button is tapped.
        Bitmap bitmap = screenShot(OutputImg);
        // The resulting name has the form Img_ followed by ten digits and .png, for example
        // Img_0418273650.png.
        String Image_name = "Img" + "_" + myId() + ".png";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            ContentResolver resolver = getContentResolver();
            ContentValues contentValues = new ContentValues();

            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, Image_name);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            // RELATIVE_PATH puts the entry under Pictures/Candle in shared storage, so this branch
            // makes no folder of its own.
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "Candle");


            // insert creates the media row and returns its Uri, which is both the target of the
            // stream below and the data handed to SharePics.
            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // The PNG bytes go straight into the new media entry through this stream, with no
            // separate file path involved.
            OutputStream fos = resolver.openOutputStream(imageUri);
            // Quality 100 is passed, but PNG is lossless, so the quality value does not change the
            // output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            if (fos != null) {
                fos.close();
            }


            // The toast and SharePics come only after compress and close returned without
            // throwing.
            show_saved_Toast();

            // SharePics receives the image through the intent's data Uri rather than through an
            // extra.
            Intent intent2 = new Intent(EditorActivity.this, SharePics.class);
            intent2.setData(imageUri);
            startActivity(intent2);

        } else {
            try {

                // Older versions write into a Candle folder at the root of external storage, which
                // needs the WRITE_EXTERNAL_STORAGE permission checked by the caller.
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root + "/Candle");

                // If the folder cannot be made, FileOutputStream below throws, and the catch at
                // the end skips the saved toast and SharePics and tells the user.
                if (!myDir.exists()) {
                    myDir.mkdirs();
                }

                // The full path joins the folder and the generated name, so each save writes a new
                // file unless the random digits repeat an earlier name.
                File file = new File(myDir.getAbsolutePath() + "/" + Image_name);

                // FileOutputStream creates the file, or overwrites an existing file of the same
                // name.
                FileOutputStream out = new FileOutputStream(file);

                // The bitmap is written and the stream closed before the media row is built, so
                // the SIZE value read from file.length() below is the finished file's length.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();

                // Register the written file with the media store so it shows up in the gallery
                ContentValues values = new ContentValues();
                ContentResolver resolver = getContentResolver();


                values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, Image_name);
                // DATE_ADDED is stored in seconds, so the milliseconds are divided by 1000;
                // 1,234,567 ms becomes 1,234 after integer division.
                values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                // ORIENTATION 0 records the image as upright, since the bitmap is drawn as the
                // view appears on screen.
                values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);

                File parent = file.getParentFile();

                // Both values are lowercased before use, so the bucket name is stored as candle
                // and the bucket id is the hashCode of the lowercase folder path. Every image
                // saved on this branch therefore shares one bucket id.
                String path = parent.toString().toLowerCase();
                String name = parent.getName().toLowerCase();


                values.put(MediaStore.Images.ImageColumns.BUCKET_ID, path.hashCode());
                values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
                // file.length() is the byte count of the PNG just written.
                values.put(MediaStore.Images.ImageColumns.SIZE, file.length());
                // The _data column holds the absolute file path, linking the new row to the file
                // already written instead of copying its bytes.
                values.put("_data", file.getAbsolutePath());


                // The Uri returned here is the one handed to SharePics below.
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                // Reached once the write and the insert have returned without throwing.
                show_saved_Toast();

                Intent intent2 = new Intent(EditorActivity.this, SharePics.class);
                intent2.setData(uri);
                startActivity(intent2);
            } catch (Exception e) {
                // Catching here means the caller's own catch never sees failures from this branch,
                // so the user gets a single not-saved toast.
                e.printStackTrace();
                Toast.makeText(this, R.string.ImageNotSaved, Toast.LENGTH_LONG).show();
            }


        }
      // Reached after either branch completes, including a caught failure before Android 10. An
      // exception on Android 10 and later leaves the method before this line, and the caller
      // tells the user.
      displayInterstitialAd();

    }


    /**
     * Captures OutputImg, inserts it into the media store through insertImage and opens SharePics
     * with the returned Uri. It chooses no file name or folder, unlike SaveImages, and any
     * exception becomes a not-saved toast inside the method, so it never throws to its callers.
     */
    public void ShareImages() {

        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();

            // The capture uses OutputImg's current size, the same as in SaveImages.
            Bitmap bitmap = screenShot(OutputImg);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

            // insertImage returns null when the insert fails. Uri.parse then throws, and the catch
            // skips SharePics and tells the user while the ad below still runs.
            Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(this.getContentResolver(), bitmap, null, null));

            // Reached only when the insert and the parse both succeeded, so SharePics gets a real
            // Uri.
            Intent intent2 = new Intent(EditorActivity.this, SharePics.class);
            intent2.setData(uri);
            startActivity(intent2);
        } catch (Exception e) {
            Toast.makeText(this, R.string.ImageNotSaved, Toast.LENGTH_LONG).show();
        }
        // Runs after both success and failure, so every share attempt ends by offering an
        // interstitial and starting another load.
        displayInterstitialAd();

    }


    /**
     * Shows the saved message using the custom layout R.layout.toast, centered on screen. The
     * layout is inflated with no parent because the toast window hosts it, and its text view is
     * filled before show.
     */
    public void show_saved_Toast() {
        LayoutInflater layoutInflater = getLayoutInflater();
        View layout = layoutInflater.inflate(R.layout.toast, null);

        TextView text = layout.findViewById(R.id.toastId);
        text.setText(R.string.SavedImage);

        Toast toast = new Toast(EditorActivity.this);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();

    }




    /**
     * Builds a new banner each time it runs, and removeAllViews clears the container first so a
     * repeat call does not stack banners. The ad size has to be set before loadAd, and getAdSize
     * needs the container's laid-out width, which is why onCreate posts this method.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id1));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    /**
     * Converts the container's width from pixels to density-independent units for an anchored
     * adaptive banner. Example: a container 1080 px wide at density 2.75 gives 1080 / 2.75 =
     * 392.7, which is truncated to 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates, so the banner never asks for more width than the container has.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }


    /**
     * Requests an interstitial asynchronously. On success the callback stores it and attaches show
     * callbacks that clear the field once the ad is dismissed or fails, so a shown ad is never
     * kept for a second show. Several loads can be in flight at once, and whichever finishes last
     * is the ad that stays stored.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getString(R.string.admob_interstetial_ad), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The interstitialAd reference will be null until
                // an ad is loaded.
                EditorActivity.this.interstitialAd = interstitialAd;

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        EditorActivity.this.interstitialAd = null;
                        // Dismissal clears the field and starts the next load right away.
                        loadInterstitialAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        EditorActivity.this.interstitialAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // This name refers to the activity's field, since the callback has no parameter
                // called interstitialAd, so a failed load also clears any ad stored earlier.
                interstitialAd = null;

            }
        });
    }

    /**
     * Shows the stored ad if there is one and then, whether or not anything was shown, requests
     * another. show does not clear the field itself; that happens in the dismiss or failed-to-show
     * callback attached when the ad loaded.
     */
    public void displayInterstitialAd() {

        if (interstitialAd != null) {
            interstitialAd.show(this);
        }

        loadInterstitialAd();
    }




    /**
     * Starts the full countdown. The null check starts a load when no ad is stored, and in
     * onCreate it is always null at this point, because the earlier load's callback cannot run
     * until onCreate returns.
     */
    private void startInterstitialAdTimer() {
        if (interstitialAd == null) {
           loadInterstitialAd();
        }
        resumeInterstitialAdTimer(INTERSTITIAL_LENGTH_MILLISECONDS);
    }


    /**
     * Cancels any existing timer before replacing it, so only one countdown runs. Each 50 ms tick
     * copies the time left into interstitialTimerMilliseconds for onResume, and onFinish clears
     * interstitialTimerIsInProgress so onResume stops rebuilding it.
     */
    private void createInterstitialAdTimer(final long milliseconds) {
        if (interstitialCountDownTimer != null) {
            interstitialCountDownTimer.cancel();
        }
        interstitialCountDownTimer = new CountDownTimer(milliseconds, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                interstitialTimerMilliseconds = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                interstitialTimerIsInProgress = false;

            }
        };
    }



    /**
     * Marks the countdown as running, records the starting amount, then builds and starts a new
     * timer for that many milliseconds. It is called with the full length from
     * startInterstitialAdTimer and with the last saved remainder from onResume: if 1200 ms were
     * left at the last tick, the new timer runs for 1200 ms.
     */
    private void resumeInterstitialAdTimer(long milliseconds) {
        interstitialTimerIsInProgress = true;
        interstitialTimerMilliseconds = milliseconds;
        createInterstitialAdTimer(milliseconds);
        interstitialCountDownTimer.start();

    }


    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
        // adView is null until the posted loadBanner has run, so the check covers a resume that
        // arrives first.
        if (adView != null) {
            adView.resume();
        }
        // Rebuilds the countdown from the last recorded remainder. The remainder is updated only
        // on ticks 50 ms apart, so time between the last tick and the resume is counted again.
        // onResume also follows onCreate, so the countdown begun there is rebuilt at once from its
        // recorded value.
        if (interstitialTimerIsInProgress) {
            resumeInterstitialAdTimer(interstitialTimerMilliseconds);
        }

    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Releases the banner's resources; the null check covers an activity closed before
        // loadBanner ran.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
