/*
 * Cocos2dxActivity subclass that supplies default answers for ad queries: each try-to-show and
 * readiness method returns false, meaning nothing was shown or is ready, and videoComplete only
 * logs. Subclasses override these. Game's videoComplete calls this one first and then reports the
 * finished video to native code.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

public class BaseActivity extends Cocos2dxActivity {
    private final String TAG = BaseActivity.class.getSimpleName();


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }








    public boolean tryAwaySizeAdMid() {
        return false;
    }

    public boolean tryAwaySizeAdLow() {
        return false;
    }

    public boolean tryAwaySizeAd() {






        return false;
    }





    public void videoComplete() {

        Log.e("","videoComplete");

    }


    public boolean tryShowFacebookAssemblyRubLow() {
        return false;
    }




    public boolean tryShowFacebookAssemblyRubMid() {
        return false;
    }

    public boolean tryShowFacebookAssemblyRub() {
        return false;
    }


    public boolean ImagineHtmlVideoLowReady() {
        return false;
    }

    public boolean PracticeFacebookDialogueReady() {

        return false;
    }

    public boolean BoyTraverseVideoMidReady() {
        return false;
    }
}
