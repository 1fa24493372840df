/*
 * Ad-facing layer over BaseActivity that exposes public entry points for loading and showing
 * several ad placements. loadHighAd is the one entry point that calls another method of this
 * class, the private loadRewardVideoAd.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

public class AdActivity extends BaseActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);




    }

    public void loadModelingAd() {


    }

    public void loadHighAd() {

        loadRewardVideoAd();

    }

    void LoadTTInAd() {



    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    public void showFullScreenVideoAd() {




    }


    private void loadRewardVideoAd() {








    }


    public void loadTTFullScreenAd() {


    }

    public String TAG = "fff";

    public void showGatekeeperAd() {



    }





    public void showLibraryAd() {



    }

}
