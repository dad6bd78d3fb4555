/*
 * Home screen that opens the wallpaper preview and offers share, rate, more-apps and
 * privacy-policy actions from the options menu. onCreate inflates the layout, then binds views
 * before setting up the toolbar and click listener, since both setup steps read the bound fields.
 * The back key does not leave directly: it shows a confirm dialog whose two buttons are handled by
 * the exit listener classes. Menu titles, including submenu entries, are replaced by spans that
 * draw in the font returned by FontLoader.
 */
package com.torbenia.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.torbenia.util.AppUtils;
import com.torbenia.util.CustomTypefaceSpan;
import com.torbenia.util.FontLoader;
import com.yellowstone.forest3dlivewallpaper.R;

public class MainActivity extends AppCompatActivity implements
        View.OnClickListener{
    Button previewButton;
    Toolbar toolbar;

    /**
     * Wraps the item's current title in a span covering its full length; INCLUSIVE_INCLUSIVE lets
     * text inserted at either edge take the same typeface.
     */
    private void applyFontToMenuItem(MenuItem mi, Typeface font) {
       SpannableString mNewTitle = new SpannableString(mi.getTitle());
       CustomTypefaceSpan cts = new CustomTypefaceSpan("", font);
        mNewTitle.setSpan(cts, 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }

    private void openPreview() {
        Intent intent = new Intent(MainActivity.this, PreviewActivity.class);
        // If a PreviewActivity is already in this task, the activities above it are closed rather
        // than a new instance being pushed on top of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void openPrivacyPolicy() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy"));
        startActivity(browserIntent);
    }

    private void shareApp() {
        Intent share = new Intent(Intent.ACTION_SEND);
        // The store address is built from this package's own name, so it follows whatever
        // application id the build uses.
        String shareBody = "Get free  " + getString(R.string.app_name) + " at here : https://play.google.com/store/apps/details?id=" + getPackageName();
        share.putExtra(Intent.EXTRA_TEXT, shareBody);
        share.setType("text/plain");
        startActivity(share);
    }

    private void rateApp() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent openAppStore = new Intent(Intent.ACTION_VIEW, uri);
        // Devices with no handler for market URIs throw ActivityNotFoundException here; the toast
        // is shown instead of the activity crashing.
        try {
            startActivity(openAppStore);
        } catch(ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    private void moreApps() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Searches the store for the publisher named in AppUtils.appName, with the same
        // missing-store toast as rateApp.
        intent.setData(Uri.parse("market://search?q=pub:" + AppUtils.appName));
        try {
            startActivity(intent);
        } catch(ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the exit prompt; the positive button goes to ExitConfirmListener and the negative one
     * to ExitCancelListener, each holding this activity.
     */
    @SuppressLint("NewApi")
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogAppCompatStyle);
        builder.setTitle(R.string.exit);
        builder.setMessage(R.string.are_sure_you_want_to_exit_from_aquarium_wallpaper_);
        builder.setPositiveButton(R.string.yes, new ExitConfirmListener(this));
        builder.setNegativeButton(R.string.no, new ExitCancelListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void setUpToolbar(){
        // Clears the toolbar's title, then installs the toolbar as this activity's action bar so
        // that onCreateOptionsMenu fills it.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
    }

    public void setUpListeners(){
        previewButton.setOnClickListener(this);
    }

    protected void bindViews(){
        toolbar = findViewById(R.id.toolbar);
        previewButton = findViewById(R.id.btnPreview);
    }

    /**
     * Back never finishes the activity directly; leaving always goes through the confirm dialog.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onClick(View v) {
        // Only the preview button is registered with this listener; any other id falls through and
        // nothing happens.
        switch (v.getId()){
            case R.id.btnPreview:
                openPreview();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // bindViews must run before the setup calls, which dereference toolbar and previewButton
        // and would throw NullPointerException if those fields were still unset.
        bindViews();

        setUpToolbar();
        setUpListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_screen_menu, menu);
        // Walks each top-level item and, when it has a non-empty submenu, each child item too,
        // restyling every title; returning true makes the menu show.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);
            SubMenu subMenu = mi.getSubMenu();
            if(subMenu != null && subMenu.size() > 0) {
                for(int j = 0; j<subMenu.size(); j++){
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyFontToMenuItem(subMenuItem, FontLoader.loadFont(this));
                }
            }
            applyFontToMenuItem(mi, FontLoader.loadFont(this));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_share) {
            shareApp();
            return true;
        }else if(id == R.id.action_rate_us){
            rateApp();
            return true;
        }else if(id == R.id.action_get_more){
            moreApps();
            return true;
        }else if(id == R.id.action_privacy_policy){
            openPrivacyPolicy();
            return true;
        }

        // Ids not matched above are passed on to the superclass's handling.
        return super.onOptionsItemSelected(item);
    }
}
