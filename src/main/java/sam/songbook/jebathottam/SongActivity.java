/*
 * Pages through songs with a ViewPager that makes one SongPageFragment per position. The song list
 * is chosen by CommonAPI.currentPage: pages 0 and 5 use allSongs, and every other page uses
 * songsToShow. Each floating menu action resolves the song under mPager's current item in that
 * same list, then adds it to favorites, opens its video, or loads it through CommonAPI.loadSong
 * before starting a slideshow or mirror screen. Download actions only store a link in url and
 * offer a rewarded video ad. The link is opened in onRewarded. A wake lock and a portrait lock
 * follow CommonAPI settings, and turning to landscape can open the slideshow.
 */
package sam.songbook.jebathottam;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.NavUtils;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class SongActivity extends FragmentActivity implements RewardedVideoAdListener {

    private Context context;
    private ViewPager mPager;

    private PagerAdapter mPagerAdapter;

    PowerManager.WakeLock wakeLock;

    /**
     * This first value is computed when the object is built, before currentPage is checked.
     * onCreate replaces it before the pager is shown at the start position.
     */
    private int NUM_PAGES = CommonAPI.allSongs.size();

    /**
     * Reward Video Ads to download
     */
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Holds the link stored by the last download button. onRewarded opens it, so it stays empty
     * until a download button has been pressed.
     */
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song);
        context = this;

        mPager = findViewById(R.id.pager);
        CommonAPI.applyTheme(mPager, this);
        mPagerAdapter = new SongPageAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);

        // Rebuilding the options menu on every page change recomputes whether "previous" is
        // enabled and whether the last button reads next or finish.
        mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidateOptionsMenu();
            }
        });

        // Position in the chosen list that the pager opens at.
        int songPageIndex = getIntent().getExtras().getInt("SongIndex");
        // Pages 0 and 5 page through allSongs, and the others through songsToShow. The handlers
        // below read the same list.
        if (CommonAPI.currentPage == 0 || CommonAPI.currentPage == 5) {
            NUM_PAGES = CommonAPI.allSongs.size();
        } else {
            NUM_PAGES = CommonAPI.songsToShow.size();
        }

        // The adapter must learn the new NUM_PAGES before setCurrentItem, because ViewPager limits
        // the requested item to the adapter's count.
        mPagerAdapter.notifyDataSetChanged();
        mPager.setCurrentItem(songPageIndex);

        final FrameLayout frameLayout = findViewById(R.id.frame_layout);
        // The overlay behind the menu starts fully transparent.
        frameLayout.getBackground().setAlpha(0);
        final FloatingActionsMenu fabMenu = findViewById(R.id.fab_menu);

        fabMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                // Show the background overlay
                frameLayout.getBackground().setAlpha(240);
                // While the menu is open, any touch on the overlay collapses it. Returning true
                // consumes the touch so the song page beneath does not react.
                frameLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        fabMenu.collapse();
                        return true;
                    }
                });
            }

            @Override
            public void onMenuCollapsed() {
                // that doesn't worth to animate
                frameLayout.getBackground().setAlpha(0);
                // Removing the listener stops the transparent overlay from catching touches once
                // the menu is closed.
                frameLayout.setOnTouchListener(null);
            }
        });

        FloatingActionButton fab_add_favorite = findViewById(R.id.fab_add_favorite);
        fab_add_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fabMenu.collapse();
                // The numeric song id is turned into a string by concatenation with "".
                String songId = CommonAPI.currentPage == 0 || CommonAPI.currentPage == 5
                        ? "" + CommonAPI.allSongs.get(mPager.getCurrentItem()).getSongId()
                        : "" + CommonAPI.songsToShow.get(mPager.getCurrentItem()).getSongId();
                CommonAPI.addToFavorites(songId);
                Toast.makeText(getApplicationContext(), "Added to favorites", Toast.LENGTH_SHORT).show();
            }
        });

        FloatingActionButton fab_watch = findViewById(R.id.fab_watch);
        fab_watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fabMenu.collapse();
                BasicSongInfo info;
                if (CommonAPI.currentPage == 0 || CommonAPI.currentPage == 5) {
                    info = CommonAPI.allSongs.get(mPager.getCurrentItem());
                } else {
                    info = CommonAPI.songsToShow.get(mPager.getCurrentItem());
                }
                // loadSong returns the full song details. A null or empty YouTube field shows a
                // toast instead of starting the player.
                SongInfo songDetails = CommonAPI.loadSong(info);
                if (songDetails.getYoutube() != null && !songDetails.getYoutube().equals("")) {
                    Intent intent = new Intent(SongActivity.this, YoutubeActivity.class);
                    // Only the song id is passed, and YoutubeActivity receives nothing else from
                    // here.
                    intent.putExtra("SongId", info.getSongId());
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "Video not found for this song!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        FloatingActionButton fab_slideshow = findViewById(R.id.fab_slideshow);
        fab_slideshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fabMenu.collapse();
                BasicSongInfo info;
                if (CommonAPI.currentPage == 0 || CommonAPI.currentPage == 5) {
                    info = CommonAPI.allSongs.get(mPager.getCurrentItem());
                } else {
                    info = CommonAPI.songsToShow.get(mPager.getCurrentItem());
                }
                // SlideshowActivity gets no extras. The song reaches it only through
                // CommonAPI.loadSong.
                CommonAPI.loadSong(info);
                Intent intent = new Intent(SongActivity.this, SlideshowActivity.class);
                startActivity(intent);
            }
        });

        FloatingActionButton fab_remote_slideshow = findViewById(R.id.fab_remote_slideshow);
        fab_remote_slideshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fabMenu.collapse();
                BasicSongInfo info;
                if (CommonAPI.currentPage == 0 || CommonAPI.currentPage == 5) {
                    info = CommonAPI.allSongs.get(mPager.getCurrentItem());
                } else {
                    info = CommonAPI.songsToShow.get(mPager.getCurrentItem());
                }
                // As with the slideshow, MirrorActivity gets no extras and relies on the song just
                // loaded.
                CommonAPI.loadSong(info);
                Intent intent = new Intent(SongActivity.this, MirrorActivity.class);
                startActivity(intent);
            }
        });

        FloatingActionButton fab_downloadPpt = findViewById(R.id.fab_download_ppt);
        fab_downloadPpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fabMenu.collapse();
                if (InternetConnection.checkConnection()) {
                    // The link is only stored here. The browser opens it after the user earns the
                    // reward, and "&auto=true" is always appended.
                    url = "https://slides.example/slide/index.php" +
                            "?id=" + getCompleteInfo().getUniqId() +
                            (CommonAPI.isTanglish ? "&tanglish=true" : "") +
                            "&auto=true";
                    showRewardedAd();
                } else {
                    new AlertDialog.Builder(SongActivity.this)
                            .setTitle(getResources().getString(R.string.app_name))
                            .setMessage("No internet connection. Please enable mobile data / WiFi !")
                            .setPositiveButton("OK", null)
                            .show();
                }
            }
        });

        FloatingActionButton fab_downloadPdf = findViewById(R.id.fab_download_pdf);
        fab_downloadPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fabMenu.collapse();
                if (InternetConnection.checkConnection()) {
                    // Same flow as the PPT button, but the link points at the PDF export.
                    url = "https://slides.example/slide/export.php?type=pdf" +
                            "&id=" + getCompleteInfo().getUniqId() +
                            (CommonAPI.isTanglish ? "&tanglish=true" : "") +
                            "&auto=true";
                    showRewardedAd();
                } else {
                    new AlertDialog.Builder(SongActivity.this)
                            .setTitle(getResources().getString(R.string.app_name))
                            .setMessage("No internet connection. Please enable mobile data / WiFi !")
                            .setPositiveButton("OK", null)
                            .show();
                }
            }
        });

        initAds();

        // FULL_WAKE_LOCK keeps the screen on. It is acquired with no timeout, released in onPause
        // and taken again in onResume.
        if (CommonAPI.preventScreenLock) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // Acquired without a timeout, so it is held until onPause or onDestroy releases it.
            wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "Song Page Prevent");
            wakeLock.acquire();
        }

        if (!CommonAPI.rotateScreenToSlide) {
            // With rotate-to-slideshow off, the screen stays portrait, so the landscape branch in
            // onConfigurationChanged is never reached by turning the device.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, when the lock is already held. The isHeld check
        // avoids a second acquire, which would need a second release on a reference-counted wake
        // lock.
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    @Override
    protected void onPause() {
        // The screen may lock again while the song page is in the background
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Let the screen lock again once the song page is gone
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape with the setting on, the current song is loaded and the slideshow is
        // started with an "EXIT_ON_PORTRAIT" extra of "true".
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (CommonAPI.rotateScreenToSlide) {
                BasicSongInfo info;
                if (CommonAPI.currentPage == 0 || CommonAPI.currentPage == 5) {
                    info = CommonAPI.allSongs.get(mPager.getCurrentItem());
                } else {
                    info = CommonAPI.songsToShow.get(mPager.getCurrentItem());
                }
                // If there is no song at the current position, nothing is started.
                if (info != null) {
                    CommonAPI.loadSong(info);
                    Intent intent = new Intent(SongActivity.this, SlideshowActivity.class);
                    intent.putExtra("EXIT_ON_PORTRAIT", "true");
                    startActivity(intent);
                }
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
    }

    public void initAds() {
        MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));
        AdView adView = findViewById(R.id.adSongPage);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Rewarded Ad to download
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(SongActivity.this);
        loadRewardedAd();
    }

    public void loadRewardedAd() {
        mRewardedVideoAd.loadAd(getString(R.string.ad_reward_download), new AdRequest.Builder().build());
    }

    public void showRewardedAd() {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(getString(CommonAPI.isTanglish ? R.string.app_name_english : R.string.lang_app_name));
        alert.setMessage("Watch the \"Rewarded Video Ad\" to download.");
        alert.setPositiveButton(getString(R.string.watch_rewarded_video), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // If no ad has finished loading yet, choosing "watch" only closes the dialog and
                // nothing is downloaded.
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                }
            }
        });
        alert.setNegativeButton("Cancel", null);
        alert.create().show();
    }

    /**
     * Unlike the other handlers, this reads songsToShow no matter which page is current. For
     * example, with autoDownload true and Tanglish on, the link is the choose_download_url string
     * + uniqId + "&tanglish=true&auto=true".
     */
    public void handleDownload(int pageIndex, boolean autoDownload) {
        String uniqId = CommonAPI.songsToShow.get(pageIndex).getUniqId();
        Intent pptIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.choose_download_url)
                        + uniqId
                        + (CommonAPI.isTanglish ? "&tanglish=true" : "")
                        + (autoDownload ? "&auto=true" : "")
                )
        );
        startActivity(pptIntent);
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // Opens the link stored by the last download button, then requests a new ad so the next
        // download can show one.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        loadRewardedAd();
    }

    /**
     * Same list choice as the button handlers, and it returns only the basic info at the current
     * position.
     */
    public BasicSongInfo getInfo() {
        BasicSongInfo info;
        if (CommonAPI.currentPage == 0 || CommonAPI.currentPage == 5) {
            info = CommonAPI.allSongs.get(mPager.getCurrentItem());
        } else {
            info = CommonAPI.songsToShow.get(mPager.getCurrentItem());
        }
        return info;
    }

    public SongInfo getCompleteInfo() {
        BasicSongInfo info;
        if (CommonAPI.currentPage == 0 || CommonAPI.currentPage == 5) {
            info = CommonAPI.allSongs.get(mPager.getCurrentItem());
        } else {
            info = CommonAPI.songsToShow.get(mPager.getCurrentItem());
        }
        // Also loads the song through CommonAPI.loadSong, and the download buttons use the
        // returned details for the unique id.
        return CommonAPI.loadSong(info);
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Preload the next video ad.
        loadRewardedAd();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_screen_slide, menu);
        // "Previous" is disabled on the first song.
        menu.findItem(R.id.action_previous).setEnabled(mPager.getCurrentItem() > 0);

        // The next item is added in code, and its label changes on the last page. For example,
        // with 10 songs and the current item 9 it reads "finish".
        menu.add(0, R.id.action_next, 0, (mPager.getCurrentItem() == mPagerAdapter.getCount() - 1)
                ? R.string.action_finish
                : R.string.action_next).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_previous:
                // Go to the previous song. If there is none, setCurrentItem will do nothing.
                mPager.setCurrentItem(mPager.getCurrentItem() - 1);
                return true;
            case R.id.action_next:
                // Advance to the next song. If there is none, setCurrentItem will do nothing.
                mPager.setCurrentItem(mPager.getCurrentItem() + 1);
                return true;
            case android.R.id.home:
                // Up navigation always goes to MainActivity.
                NavUtils.navigateUpTo(this, new Intent(this, MainActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class SongPageAdapter extends FragmentStatePagerAdapter {
        public SongPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment is created from its position alone.
            return SongPageFragment.create(position);
        }

        @Override
        public int getCount() {
            // The count is read from NUM_PAGES each time, so a new value takes effect when
            // notifyDataSetChanged is called.
            return NUM_PAGES;
        }
    }
}
