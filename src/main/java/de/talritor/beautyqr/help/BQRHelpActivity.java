/*
 * Builds the help screen as a tab host with three tabs, About, Usage and Pro, each of which shows
 * its own activity through an intent. The three tab specs are all built first and then added. The
 * order of the addTab calls sets the order of the tabs. The activity keeps no state beyond what
 * the tab host holds.
 */
package de.talritor.beautyqr.help;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import de.talritor.beautyqr.R;

public class BQRHelpActivity extends TabActivity {
      
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before getTabHost, because that call looks up the tab host
        // inside it.
        setContentView(R.layout.helptabs);
        
        TabHost tabHost = getTabHost();
        
        // create tabs
        TabSpec aboutspec = tabHost.newTabSpec("About");
        aboutspec.setIndicator("About", getResources().getDrawable(R.drawable.icon_about_tab));
        aboutspec.setContent(new Intent(this, BQRAboutActivity.class));
      
        TabSpec usagespec = tabHost.newTabSpec("Usage");
        usagespec.setIndicator("Usage", getResources().getDrawable(R.drawable.icon_usage_tab));
        usagespec.setContent(new Intent(this, BQRUsageActivity.class));
      
        // This tab is tagged and labelled Pro, but its content is BQRFullActivity.
        TabSpec fullspec = tabHost.newTabSpec("Pro");
        fullspec.setIndicator("Pro", getResources().getDrawable(R.drawable.icon_pro_tab));
        fullspec.setContent(new Intent(this, BQRFullActivity.class));
      
        // add tabs to host
        tabHost.addTab(aboutspec);
        tabHost.addTab(usagespec);
        tabHost.addTab(fullspec);
    }
}
